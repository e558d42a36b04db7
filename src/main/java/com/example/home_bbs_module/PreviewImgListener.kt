/*
 * Preview event listener whose handlers do nothing: a delete is ignored and both long-press
 * handlers return false.
 */
package com.example.home_bbs_module

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

class PreviewImgListener : OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {
    }

    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
        return false
    }

    fun onLongPressDownload(media: LocalMedia?): Boolean {
        return false
    }
}
