package com.example.home_bbs_module.richEditor

import android.content.Context
import android.util.AttributeSet

/**
 * The post editor: the library's RichEditor plus the two inserts the publish scene uses.
 * Mentions and topics become links that [RichEditorRead] hands back to the reader:
 * "@name" links to https://at$<userId>/, "#topic#" to https://topic$<topicName>/.
 */
open class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : jp.wasabeef.richeditor.RichEditor(context, attrs, defStyleAttr) {

    /** The editor's html: "" until its page reports a text (the library's is null till then). */
    override fun getHtml(): String = super.getHtml() ?: ""

    /** Inserts [text] as a coloured link to the user (text "@...") or topic (text "#...") [id]. */
    fun insertLinkAt(text: String, id: String, color: String) {
        val kind = if (text.startsWith("#")) "topic" else "at"
        insertHtml(
            "<a href=\"https://$kind\$${escape(id)}/\" style=\"color:${escape(color)};" +
                "text-decoration:none\">${escape(text)}</a>&nbsp;"
        )
    }

    /** Inserts a video with its cover image as poster. */
    fun insertVideo(url: String, coverUrl: String) {
        insertHtml("<video src=\"${escape(url)}\" poster=\"${escape(coverUrl)}\" controls></video><br>")
    }

    private fun insertHtml(html: String) {
        exec("javascript:RE.prepareInsert();")
        exec("javascript:RE.insertHTML('" + html.replace("\\", "\\\\").replace("'", "\\'") + "');")
    }

    private fun escape(s: String) =
        s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
