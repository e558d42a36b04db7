package com.evtavo.diagnosebase.utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.blankj.utilcode.util.ToastUtils

/**
 * Keeps an input to [maxLength] characters of letters and digits (and [allowed]); a character
 * refused is dropped and [context]'s user told once.
 */
class InputFilterChar(private val context: Context, private val maxLength: Int, private val allowed: String) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || allowed.contains(it) }
        val room = maxLength - (dest.length - (dend - dstart))
        if (room <= 0) return ""
        val result = if (kept.length > room) kept.substring(0, room) else kept
        if (result.length == end - start) return null
        ToastUtils.showShort(context.getString(com.evtavo.tt.diagnosebases.R.string.diag_input_char_refused, maxLength))
        return result
    }
}

/** Whether the text is made of letters and digits only. */
fun String.isLetterDigit(): Boolean = isNotEmpty() && all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
