package com.evtavo.diagnosebase.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This time (milliseconds) written in [pattern], such as "yyyy-MM-dd HH:mm:ss". */
fun Long.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
