package com.evtavo.diagserver.server

import android.content.Context

/** The report file service of the diagnosis module (a component service). */
interface ThinkFileService {
    /** Keeps the image at [path] as an image report. */
    fun saveImageReport(path: String, context: Context)
}
