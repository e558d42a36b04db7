/*
 * Truncates a TextView's text to fit maxLines and appends a colored trailing label after "...". It
 * runs after layout, when the view's width is known, and then detaches itself so it runs only
 * once.
 */
package com.example.home_bbs_module

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class EllipsizeLayoutListener(
    private val textView: TextView,
    private val endText: String,
    private val maxLines: Int,
    private val originText: String,
    private val context: Context,
    @ColorRes private val endColorId: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val left = textView.paddingLeft
        val right = textView.paddingRight
        val paint = textView.paint
        // 末尾文字宽度
        val endTextWidth = endText.length * textView.textSize
        // 可绘制宽度
        val showWidth = (textView.width - left - right) * maxLines - endTextWidth
        val temp = TextUtils.ellipsize(originText, paint, showWidth, TextUtils.TruncateAt.END)
        if (temp.length < originText.length) {
            // 预留个三个点的位置
            val textString = temp.toString().substring(0, (temp.length - 4).coerceAtLeast(0))
            val newText = "$textString...$endText"
            val ssb = SpannableStringBuilder(newText)
            // Colors only the endText range at the end of newText.
            ssb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, endColorId)),
                newText.length - endText.length,
                newText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = ssb
        } else {
            textView.text = originText
        }
        // Removed in both branches so later layouts don't truncate the already shortened text
        // again.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
