package com.evtavo.thinkim.ui.helper.imageviewer

import android.net.Uri
import android.widget.ImageView
import byc.imagewatcher.ImageWatcher

/** Hands the viewer's long presses on a picture, by its position in the viewer's list, to [callback]. */
class SimpleViewerCustomizer(private val callback: ClickCallback) : ImageWatcher.OnPictureLongPressListener {
    interface ClickCallback {
        fun onClick(position: Int)
        fun onLongClick(position: Int)
    }

    override fun onPictureLongPress(v: ImageView?, uri: Uri?, pos: Int) {
        callback.onLongClick(pos)
    }
}
