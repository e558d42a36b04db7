package com.evtavo.diagnosebase.bean

/** A file or folder of a file chooser: its name, path and last change (milliseconds). */
data class FileInfo(val name: String, val path: String, val lastModified: Long)
