package com.evtavo.diagnosebase.utils.extend

/** Whether the text is a decimal number, such as "12" or "1.05". */
fun String.isNumber(): Boolean = toBigDecimalOrNull() != null
