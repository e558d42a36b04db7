package com.example.home_bbs_module.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * A part of a post's text shown as a link: characters [start] to [end] ([content]). [color] is a
 * colour ("#rrggbb") or, for a mention ([isAt]), the user's id; a tap calls [click] with
 * (color, content, isAt).
 */
data class HighlightInfo(
    val start: Int,
    val end: Int,
    val color: String,
    val content: String,
    val isAt: Boolean = false,
    val click: (String, String, Boolean) -> Unit
)

/** Shows [text] with each of [list] as a tappable link. */
fun TextView.highlightText(text: String, list: List<HighlightInfo>) {
    val spannable = SpannableString(text)
    list.filter { it.start >= 0 && it.end <= text.length && it.start < it.end }.forEach { info ->
        val linkColor = runCatching { Color.parseColor(info.color) }.getOrDefault(Color.parseColor("#1E6FD9"))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = info.click(info.color, info.content, info.isAt)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
    movementMethod = LinkMovementMethod.getInstance()
}
