// Stand-in for com.wt.mention (not served by any registry): an EditText in which "@user" and
// "#topic" are spans bound to a MentionUser or MentionTopic. Typing "@" or "#" tells the
// EditDataListener; insert(mention) replaces the "@..."/"#..." being typed with the mention; a
// mention that loses a character is deleted whole; formatResult lists the mentions in the text.
package com.wt.mention.edit

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.wt.mention.bean.FormatItemResult
import com.wt.mention.bean.FormatResult
import com.wt.mention.bean.Mention
import com.wt.mention.bean.MentionTopic
import com.wt.mention.edit.listener.EditDataListener

class MentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private class MentionSpan(val mention: Mention, val length: Int) : ForegroundColorSpan(Color.parseColor("#0000FF"))

    private var listener: EditDataListener? = null
    private var editing = false
    private var changing = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!changing && count == 1 && s != null && s[start] == '@') {
                    listener?.onEditAddAt("", start, start + 1)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (changing) return
                dropBrokenMentions(s)
                val trigger = pendingTrigger(s)
                if (trigger >= 0 && s[trigger] == '#') {
                    editing = true
                    listener?.onEditAddHashtag(trigger, s.substring(trigger + 1, selectionEnd))
                } else if (trigger >= 0) {
                    editing = true
                } else if (editing) {
                    editing = false
                    listener?.onCloseEdit()
                }
            }
        })
    }

    fun setEditDataListener(listener: EditDataListener?) {
        this.listener = listener
    }

    /** Inserts plain text at the cursor. */
    fun insert(text: CharSequence) {
        val editable = this.text ?: return
        val start = maxOf(selectionStart, 0)
        val end = maxOf(selectionEnd, 0)
        editable.replace(minOf(start, end), maxOf(start, end), text)
    }

    /** Puts the mention at the cursor, in place of the "@..." or "#..." being typed there. */
    fun insert(mention: Mention) {
        val editable = text ?: return
        val cursor = maxOf(selectionEnd, 0)
        val trigger = pendingTrigger(editable)
        val from = if (trigger >= 0 && editable[trigger] == mention.prefix) trigger else cursor
        val shown = mention.displayText
        changing = true
        editable.replace(from, cursor, "$shown ")
        editable.setSpan(MentionSpan(mention, shown.length), from, from + shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        changing = false
        setSelection(from + shown.length + 1)
        if (editing) {
            editing = false
            listener?.onCloseEdit()
        }
    }

    /** Makes the length characters from fromIndex, already in the text, the given mention. */
    fun insertConvert(mention: Mention, fromIndex: Int, length: Int) {
        val editable = text ?: return
        if (fromIndex < 0 || length <= 0 || fromIndex + length > editable.length) return
        editable.getSpans(fromIndex, fromIndex + length, MentionSpan::class.java).forEach { editable.removeSpan(it) }
        editable.setSpan(MentionSpan(mention, length), fromIndex, fromIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The mentions in the text, topics and users, in text order. */
    val formatResult: FormatResult
        get() {
            val editable = text
            val topics = mutableListOf<FormatItemResult>()
            val users = mutableListOf<FormatItemResult>()
            editable?.getSpans(0, editable.length, MentionSpan::class.java)
                ?.sortedBy { editable.getSpanStart(it) }
                ?.forEach { span ->
                    val item = FormatItemResult().apply {
                        id = span.mention.id
                        name = span.mention.name
                        fromIndex = editable.getSpanStart(span)
                        length = editable.getSpanEnd(span) - fromIndex
                    }
                    if (span.mention is MentionTopic) topics.add(item) else users.add(item)
                }
            return FormatResult(topics, users)
        }

    /** Index of the "@" or "#" that the word ending at the cursor starts with, or -1. */
    private fun pendingTrigger(s: Editable): Int {
        val cursor = selectionEnd
        if (cursor <= 0 || cursor > s.length) return -1
        for (i in cursor - 1 downTo 0) {
            val c = s[i]
            if (c.isWhitespace()) return -1
            if (c == '@' || c == '#') {
                return if (s.getSpans(i, i + 1, MentionSpan::class.java).isEmpty()) i else -1
            }
        }
        return -1
    }

    /** Deletes what is left of a mention whose text was changed. */
    private fun dropBrokenMentions(s: Editable) {
        for (span in s.getSpans(0, s.length, MentionSpan::class.java)) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            if (start < 0 || end - start == span.length) continue
            s.removeSpan(span)
            if (end - start < span.length) {
                changing = true
                s.delete(start, end)
                changing = false
            }
        }
    }
}
