package com.evtavo.thinkim.ui.helper.imageviewer

import android.net.Uri
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import java.io.File

/** A picture or video message in the viewer, by the message's localId. */
data class MyData(val id: Long, val message: ThinkRawMessage) {
    /** The copy on the device, else the server's. */
    fun uri(): Uri {
        val file = message.fileBody ?: return Uri.EMPTY
        val local = File(file.fileLocalPath)
        return if (local.isFile) Uri.fromFile(local) else Uri.parse(file.url.orEmpty())
    }
}
