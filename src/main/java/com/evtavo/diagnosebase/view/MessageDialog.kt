/*
 * A BaseDialog with no content of its own, so only the frame's title, message and buttons show;
 * the constructors fill these before show.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.view.View

/** A dialog of a title, a message and its buttons. */
open class MessageDialog(context: Context) : BaseDialog(context) {
    constructor(context: Context, messageId: Int) : this(context) {
        setMessage(messageId)
    }

    constructor(context: Context, message: String?) : this(context) {
        setMessage(message)
    }

    /**
     * context must not be null: the !! throws before anything is built.
     */
    constructor(context: Context?, title: String?, message: String?, cancelable: Boolean) : this(context!!) {
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
    }

    override fun createContentView(): View? = null
}
