/*
 * A full-screen dialog that hosts a shared base layout and lets callers control shading,
 * outside-tap dismissal and back handling. The setters can be called before or after onCreate: the
 * flags are stored, and onCreate applies them once bindView exists. Touches on the content area
 * either dismiss the dialog or go to the content's own touch handling. Touches the dialog does not
 * consume are sent to the top activity.
 */
package com.evtavo.diagnosebase.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.evtavo.tt.diagnosebases.R

class FullScreenDialog(context: Context, var onBack: () -> Unit) :
    Dialog(context, R.style.FullScreenDialogStyle) {
    val dialogView: View =
        LayoutInflater.from(context).inflate(R.layout.diag_dialog_base, null)
    private var hasShadowBg = true
    private var isDismissOnTouchOutside = true
    var bindView: View? = null
        private set

    fun hasShadowBg(hasShadowBg: Boolean) {
        this.hasShadowBg = hasShadowBg
        if (hasShadowBg) {
            // Before onCreate, bindView is null, so only the stored flag changes; onCreate then
            // applies it through this same method.
            bindView?.setBackgroundColor(Color.parseColor("#66000000"))
        } else {
            bindView?.setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    fun dismissOnTouchOutside(isDismissOnTouchOutside: Boolean) {
        this.isDismissOnTouchOutside = isDismissOnTouchOutside
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { BarUtils.setStatusBarVisibility(it, false) }
        setContentView(dialogView)
        val content = findViewById<View>(R.id.dialog_content) as RelativeLayout
        bindView = content
        hasShadowBg(hasShadowBg)
        // After a dismiss, returning true consumes the touch; otherwise the content view's own
        // onTouchEvent result decides whether it is consumed.
        content.setOnTouchListener { _, event ->
            if (isDismissOnTouchOutside) {
                dismiss()
                true
            } else {
                content.onTouchEvent(event)

            }
        }
        bindView = content
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event) || passThrough(event)
    }

    // Hands unconsumed touches to the activity underneath the dialog
    private fun passThrough(ev: MotionEvent): Boolean {
        return ActivityUtils.getTopActivity()?.dispatchTouchEvent(ev) ?: false
    }

    override fun onBackPressed() {
        // The callback runs after the default handling, which cancels the dialog only when it is
        // cancelable.
        super.onBackPressed()
        onBack.invoke()
    }
}
