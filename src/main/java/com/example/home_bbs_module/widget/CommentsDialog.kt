/*
 * Builds the comment sheet in code: an EditText, a picture thumbnail and a send label. The
 * imagePath field is shared by the send handler and the gallery callback, so a picture picked
 * later replaces one passed in at construction. Sending calls onConfirm with the trimmed text and
 * that path but doesn't dismiss the sheet; closing it is up to the caller.
 */
package com.example.home_bbs_module.widget

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.baseres.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.BottomPopupView

/**
 * The comment box: text, an optional picture ([media] when picked before, or from the gallery)
 * and a send button. Sending hands (text, picture path or "") to [onConfirm]; [replyName] shows
 * whom the comment answers.
 */
class CommentsDialog(
    private val activity: Activity,
    media: LocalMedia? = null,
    private val replyName: String = "",
    private val onConfirm: ((String, String) -> Unit)? = null
) : BottomPopupView(activity) {

    /**
     * The secondary forms all start without a picture and differ only in the order of the callback
     * and the reply name; with no reply name the name is "".
     */
    constructor(activity: Activity, commentSubmitListener: ((String, String) -> Unit)?, replyUserName: String = "") :
        this(activity, null, replyUserName, commentSubmitListener)

    constructor(activity: Activity, replyFunction: (String, String) -> Unit) :
        this(activity, null, "", replyFunction)

    constructor(activity: Activity, replyPay: String, onSend: (String, String) -> Unit) :
        this(activity, null, replyPay, onSend)

    /**
     * Prefers the compressed path, then the real path, then the plain path. Without media this is
     * "", which the thumbnail and the send check both treat as no picture.
     */
    private var imagePath = media?.let { it.compressPath ?: it.realPath ?: it.path }.orEmpty()

    override fun addInnerContent() {
        val input = EditText(context).apply {
            // A non-empty reply name replaces the default hint with "@name".
            hint = if (replyName.isEmpty()) context.getString(R.string.ui_say_something) else "@$replyName"
            minLines = 2
            gravity = Gravity.TOP
        }
        val picture = ImageView(context).apply {
            if (imagePath.isEmpty()) setImageResource(android.R.drawable.ic_menu_gallery) else roundedCornersImage(imagePath)
        }
        picture.setOnClickListener { pickImage(picture) }
        val send = TextView(context).apply {
            text = context.getString(R.string.bbs_send)
            setPadding(24, 16, 24, 16)
            setOnClickListener {
                val text = input.text.toString().trim()
                // A comment that is only spaces and has no picture sends nothing.
                if (text.isNotEmpty() || imagePath.isNotEmpty()) onConfirm?.invoke(text, imagePath)
            }
        }
        val bar = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // The sizes are raw pixels, not dp.
            addView(picture, LinearLayout.LayoutParams(96, 96))
            // An empty view with weight 1 takes the spare width, which pushes the send label to
            // the right end.
            addView(android.view.View(context), LinearLayout.LayoutParams(0, 1, 1f))
            addView(send)
        }
        bottomPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(24, 24, 24, 24)
            addView(input)
            addView(bar)
        })
    }

    private fun pickImage(preview: ImageView) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull() ?: return
                    // Uses the same path order as at construction; cancelling the gallery keeps
                    // the earlier picture.
                    imagePath = media.compressPath ?: media.realPath ?: media.path.orEmpty()
                    preview.roundedCornersImage(imagePath)
                }

                override fun onCancel() {}
            })
    }
}
