/*
 * Shows a bottom sheet with the text given at construction in tv_message. Both bt_sure and the
 * iv_close icon only dismiss it and report nothing. It registers a ViewFitUtil callback on its
 * content when inner content is added and removes that same callback on destroy.
 */
package com.belrelix.dollarfix.df51.mine.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.df51.mine.R
import com.lxj.xpopup.core.BottomPopupView

class SnRegisterTipDialog(context: Context, var text: String): BottomPopupView(context){


    override fun getImplLayoutId(): Int {
        return R.layout.sn_regist_tip_layout
    }
    /**
     * Kept so that onDestroy removes exactly the instance that addInnerContent registered.
     */
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun onCreate() {
        super.onCreate()
        setView()
        setClick()
        // setClick has already wired the close icon, and bt_sure is wired here. Either path only
        // dismisses the sheet.
        val btSure = findViewById<TextView>(R.id.bt_sure)
        val message = findViewById<TextView>(R.id.tv_message)
        message.text = text

        btSure.setOnClickListener {
            this.dismiss()
        }
    }
    private fun setClick() {
        val btIvClose = findViewById<ImageView>(R.id.iv_close)
        btIvClose.setOnClickListener {
            this.dismiss()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }


    override fun addInnerContent() {
        super.addInnerContent()
        // Taken after super.addInnerContent() so that the first child is the popup's content view.
        val contentView: View = bottomPopupContainer.getChildAt(0)
        fitCallback = object : ViewFitUtil.FitCallback(contentView) {}
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    private fun setView() {
    }



    interface ClickSureListener {
        fun click(sn: String)
    }
}
