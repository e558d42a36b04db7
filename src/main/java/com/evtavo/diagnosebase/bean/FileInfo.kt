package com.evtavo.diagnosebase.bean

/** A file or folder of a file chooser: its name, path ("" when unknown) and last change (milliseconds). */
class FileInfo(val name: String, path: String?, val lastModified: Long) {
    val path: String = path ?: ""
}
