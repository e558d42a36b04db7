/*
 * Wraps a FullScreenDialog so subclasses can build bottom-anchored content lazily. show calls
 * onCreateView once, before the first display. Subclasses override onCreateView, call super to set
 * the created flag, and call setContentView. The other methods forward to the wrapped dialog.
 */
package com.evtavo.diagnosebase.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

open class BottomDialog(val context: Context, onBack: () -> Unit) {
    private val dialog: FullScreenDialog = FullScreenDialog(context, onBack)
    private var isCreated = false

    open fun onCreateView() {
        isCreated = true
    }

    /**
     * The cast requires the base layout root to be a RelativeLayout. setCancelable(false) keeps
     * the back key from cancelling, but onBack still runs.
     */
    fun setContentView(layoutId: Int) {
        LayoutInflater.from(context).inflate(layoutId, dialog.dialogView as ViewGroup)
        (dialog.dialogView as RelativeLayout).gravity = Gravity.BOTTOM
        dialog.setCancelable(false)
    }

    fun show() {
        if (!isCreated) {
            onCreateView()
        }
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun hasShadowBg(hasShadowBg: Boolean) {
        dialog.hasShadowBg(hasShadowBg)
    }

    fun dismissOnTouchOutside(isDismissOnTouchOutside: Boolean) {
        dialog.dismissOnTouchOutside(isDismissOnTouchOutside)
    }

    fun <T : View?> findViewById(id: Int): T {
        return dialog.dialogView.findViewById(id)
    }
}
