/*
 * Adapts Glide to the image viewer's Loader: each request loads the Uri into a Drawable target
 * whose start, ready and failed events go straight to the viewer's callback.
 */
package com.evtavo.thinkim.utils.imageWatcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import byc.imagewatcher.ImageWatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads the image viewer's pictures with Glide. */
class GlideSimpleLoader : ImageWatcher.Loader {
    override fun load(context: Context, uri: Uri, callback: ImageWatcher.LoadCallback) {
        Glide.with(context).load(uri).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = callback.onResourceReady(resource)

            override fun onLoadStarted(placeholder: Drawable?) = callback.onLoadStarted(placeholder)

            override fun onLoadFailed(errorDrawable: Drawable?) = callback.onLoadFailed(errorDrawable)

            // Clearing is not forwarded, so the callback hears nothing when Glide releases this
            // target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
