package com.evtavo.thinkim.ui.helper.imageviewer

import android.util.SparseArray
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import byc.imagewatcher.ImageWatcherHelper
import com.evtavo.thinkim.R
import com.evtavo.thinkim.utils.imageWatcher.GlideSimpleLoader

/** The full-screen viewer of a conversation's pictures and videos (a video by its picture). */
object ViewerHelper {
    fun provideImageViewerBuilder(
        activity: FragmentActivity,
        current: MyData,
        list: List<MyData>,
        callback: SimpleViewerCustomizer.ClickCallback
    ) = ImageViewerBuilder(activity, current, list, SimpleViewerCustomizer(callback))

    class ImageViewerBuilder(
        private val activity: FragmentActivity,
        private val current: MyData,
        private val list: List<MyData>,
        private val customizer: SimpleViewerCustomizer
    ) {
        /** Opens the viewer over the activity at [current], from its view (ViewerTransitionHelper). */
        fun show() {
            val clicked = ViewerTransitionHelper.get(current.id) ?: ImageView(activity)
            val views = SparseArray<ImageView>()
            list.forEachIndexed { i, item -> views.append(i, if (item.id == current.id) clicked else ImageView(activity)) }
            ImageWatcherHelper.with(activity, GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(customizer)
                .show(clicked, views, list.map { it.uri() })
        }
    }
}
