package com.evtavo.thinkim.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinner with a message while the IM screens wait; made by its Builder. */
class LoadingDialog private constructor(context: Context) : BaseDialog(context) {

    class Builder(private val context: Context) {
        private var message: String? = null
        private var cancelable = true

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun create(): BaseDialog = LoadingDialog(context).apply {
            val box = LinearLayout(context)
            box.orientation = LinearLayout.VERTICAL
            box.gravity = Gravity.CENTER
            box.setPadding(48, 48, 48, 48)
            box.addView(ProgressBar(context))
            message?.let { box.addView(TextView(context).apply { text = it }) }
            setContentView(box)
            setCancelable(cancelable)
        }
    }
}
