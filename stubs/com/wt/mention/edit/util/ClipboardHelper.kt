// Stand-in for com.wt.mention (not served by any registry): copies text to the clipboard.
package com.wt.mention.edit.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper private constructor(private val context: Context) {
    fun copyText(label: String, text: CharSequence?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = ClipboardHelper(context.applicationContext)
    }
}
