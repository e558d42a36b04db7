/*
 * Reuses the not-supported bottom sheet layout to warn that the firmware is not supported, capped
 * at 509 dp tall. onCreate rewrites that layout: it swaps in the repair warning text, hides the
 * description, and relabels tv_buy as an OK button that only closes the sheet. The ViewFitUtil
 * callback added in addInnerContent is removed again in onDestroy.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import me.jessyan.autosize.utils.AutoSizeUtils

class FirmwareNotSupportedDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_notsupported
    }

    override fun getMaxHeight(): Int {
        return AutoSizeUtils.dp2px(context, 509f)
    }

    private var fitCallback: ViewFitUtil.FitCallback? = null
    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback);
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val contentView = bottomPopupContainer.getChildAt(0);
        fitCallback = AddInnerContentFitCallback(contentView);
        ViewFitUtil.Helper.addCallback(activity, fitCallback);
    }

    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }

        val msgText = findViewById<TextView>(R.id.enhancedDiagnoseWarnmsg)
        msgText.setText(com.evtavo.baseres.R.string.repair_warmmsg)

        findViewById<TextView>(R.id.enhancedDiagnoseDesc).visibility = View.GONE

        // cancelText and the lookup below both refer to the same tv_buy view, so this is where its
        // label and its click action both change.
        val cancelText = findViewById<TextView>(R.id.tv_buy)
        cancelText.setText(com.evtavo.baseres.R.string.ok)
        findViewById<View>(R.id.tv_buy).setOnClickListener { dismiss() }

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

}
