/*
 * Shows a bottom sheet with two buttons that report 1 for btn_ok and 2 for btn_down to listener,
 * and each one then dismisses the sheet. It also keeps a ViewFitUtil callback on its content view,
 * which is registered when inner content is added and removed on destroy.
 */
package com.belrelix.dollarfix.df51.mine.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.df51.mine.R
import com.lxj.xpopup.core.BottomPopupView

class SnRegisterSuccessDialog(context: Context, var listener: (Int) -> Unit) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.sn_reigster_status_layout
    }
    /**
     * Kept so that onDestroy removes the same instance that addInnerContent registered.
     */
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun onCreate() {
        super.onCreate()
        val okView = findViewById<TextView>(R.id.btn_ok)
        val downView = findViewById<TextView>(R.id.btn_down)
        okView.setOnClickListener {
            listener.invoke(1)
            this.dismiss()
        }

        downView.setOnClickListener {
            listener.invoke(2)
            this.dismiss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // Read after super.addInnerContent() so that the container already holds the popup's
        // content.
        val contentView: View = bottomPopupContainer.getChildAt(0)
        fitCallback = object : ViewFitUtil.FitCallback(contentView) {}
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

}
