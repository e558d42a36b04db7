/*
 * Shows a centered dialog with the agreement text and Cancel and Agree buttons, all built in code.
 * Cancel only dismisses. Agree only calls the listener, so the caller decides whether the dialog
 * closes.
 */
package com.example.home_bbs_module.widget

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.scene.Scene
import com.evtavo.baseres.R
import com.lxj.xpopup.core.CenterPopupView

/** Asks the user to accept the community building protocol before a community is created. */
class CommunityAgreementDialog(scene: Scene) : CenterPopupView(scene.requireActivity()) {

    /**
     * As a fun interface it can be passed as a Kotlin lambda.
     */
    fun interface OnAgreeClickListener {
        fun onClick()
    }

    /**
     * Null until setOnAgreeClickListener is called; tapping Agree does nothing before then.
     */
    private var listener: OnAgreeClickListener? = null

    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        this.listener = listener
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 24)
            addView(TextView(context).apply { setText(R.string.bbs_community_agreement) })
            addView(LinearLayout(context).apply {
                gravity = Gravity.END
                addView(TextView(context).apply {
                    setText(R.string.cancel)
                    setPadding(32, 32, 32, 16)
                    setOnClickListener { dismiss() }
                })
                addView(TextView(context).apply {
                    setText(R.string.bbs_agree)
                    setPadding(32, 32, 32, 16)
                    // This button doesn't dismiss; the listener has to do it if the dialog should
                    // close.
                    setOnClickListener { listener?.onClick() }
                })
            })
        })
    }
}
