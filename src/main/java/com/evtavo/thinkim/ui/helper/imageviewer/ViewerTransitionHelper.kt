package com.evtavo.thinkim.ui.helper.imageviewer

import android.widget.ImageView
import java.lang.ref.WeakReference

/** The picture views the viewer opens from, by message localId. */
object ViewerTransitionHelper {
    private val views = HashMap<Long, WeakReference<ImageView>>()

    fun put(id: Long, view: ImageView) {
        views[id] = WeakReference(view)
    }

    fun get(id: Long): ImageView? = views[id]?.get()
}
