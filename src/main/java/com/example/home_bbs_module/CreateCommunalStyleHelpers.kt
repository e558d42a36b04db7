package com.example.home_bbs_module

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.bean.TagData
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/* The pieces of CreateCommunalStyleScene: its tag chips, its notice and its picture picking. */

/** Shows a picked board or tag on its chip. */
internal object TagFlowAdapter : (View, TagData, Int) -> Unit {
    override fun invoke(view: View, item: TagData, position: Int) {
        (view as? TextView ?: view.findViewById(com.evtavo.home_bbs.R.id.tv_tag_text))?.text = item.classifyName
    }
}

/** The notice has only an ok button, which closes it. */
internal class TipsActionListener : OnActionListener

/** Keeps the picked picture as the community's icon ([type] "1") or background ("2"). */
internal class ImgRvResultCallback(private val type: String, private val scene: CreateCommunalStyleScene) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull() ?: return
        val path = media.compressPath?.takeIf { it.isNotEmpty() } ?: media.realPath ?: media.path ?: return
        if (type == "1") scene.communalIcon = File(path) else scene.communalBackground = File(path)
    }

    override fun onCancel() {}
}
