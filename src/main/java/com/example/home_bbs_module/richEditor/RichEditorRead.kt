/*
 * Swaps in its own WebViewClient so that each navigation in the read-only view is checked against
 * the mention and topic prefixes before the library handles it. The listener is optional and can
 * be replaced at any time.
 */
package com.example.home_bbs_module.richEditor

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Read-only rich text of a post: input is off, and a tap on a mention link (https://at$<id>/) or
 * a topic link (https://topic$<name>/) goes to the [OnAtOrTopicListener] with the link's url.
 */
open class RichEditorRead @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : jp.wasabeef.richeditor.RichEditor(context, attrs, defStyleAttr) {

    interface OnAtOrTopicListener {
        fun OnAtListener(text: String)
        fun OnTopicListener(text: String)
    }

    /**
     * Null until setAtOrTopicListener is called; a null listener also turns off the link
     * interception.
     */
    private var atOrTopicListener: OnAtOrTopicListener? = null

    init {
        // Turned off in init, so the post's html can't be edited from the first load.
        setInputEnabled(false)
    }

    fun setAtOrTopicListener(listener: OnAtOrTopicListener?) {
        atOrTopicListener = listener
    }

    override fun createWebviewClient(): EditorWebViewClient = LinkClient()

    private inner class LinkClient : EditorWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Decoding means an encoded dollar sign (%24) still matches the prefix; the listener
            // is handed url as received, not the decoded text.
            val decoded = java.net.URLDecoder.decode(url, "UTF-8")
            val listener = atOrTopicListener
            return when {
                // If there is no listener, or the url has any other prefix, the url goes to the
                // library's own handling.
                decoded.startsWith("https://at$") && listener != null -> {
                    listener.OnAtListener(url); true
                }
                decoded.startsWith("https://topic$") && listener != null -> {
                    listener.OnTopicListener(url); true
                }
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }
    }
}
