package com.belrelix.dollarfix.basic.util.spannabletext

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * A text with clickable parts. setParam(text, part1..partN, id1..idN): each part, found in the
 * text, becomes a link that calls the listener with its id.
 */
class SpannableText(context: Context, private val listener: ITextListener) {
    private var text: CharSequence = ""

    /** Whether the clickable parts are underlined. */
    var isUnderLine = false

    fun setParam(txt: String, vararg partsAndIds: String): SpannableText {
        val n = partsAndIds.size / 2
        return setParam(txt, partsAndIds.take(n), partsAndIds.drop(n))
    }

    /** The same with the parts and their ids as two lists of one length. */
    fun setParam(txt: String, parts: List<String>, ids: List<String>): SpannableText {
        val span = SpannableString(txt)
        for (i in parts.indices) {
            val part = parts[i]
            val id = ids[i]
            val start = txt.indexOf(part)
            if (part.isEmpty() || start < 0) continue
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClickText(id)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = LINK_COLOR
                    ds.isUnderlineText = isUnderLine
                }
            }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = span
        return this
    }

    fun setTextView(tv: TextView) {
        tv.text = text
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
    }

    companion object {
        private val LINK_COLOR = Color.parseColor("#FFCF24")
    }
}
