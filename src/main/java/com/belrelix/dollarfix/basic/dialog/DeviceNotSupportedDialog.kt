/*
 * Shows a bottom sheet saying the device is not supported, capped at 509 dp tall after
 * AutoSizeUtils converts that value to pixels. Its tv_buy action opens a web page by posting a
 * GoAnySceneEvent that names X5WebScene and carries the page address in a Bundle, then closes the
 * sheet. As in the other bottom sheets here, the ViewFitUtil callback added in addInnerContent is
 * removed in onDestroy.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.belrelix.dollarfix.basic.event.GoAnySceneEvent
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.x5web.X5WebScene
import me.jessyan.autosize.utils.AutoSizeUtils

class DeviceNotSupportedDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_notsupported
    }

    override fun getMaxHeight(): Int {
        return AutoSizeUtils.dp2px(context, 509f);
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

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)

        findViewById<View>(R.id.tv_buy).setOnClickListener {
            // The keys web_title and bundle_key_url are what the target scene receives through the
            // event, and the title is left empty.
            val bundle = Bundle().apply {
                putString("web_title", "")
                putString("bundle_key_url", "https://static.vendor.example/dnd_app/disseminate")
            }
            GoAnySceneEvent(null, X5WebScene::class.java, bundle).post()
            dismiss()
        }
    }

}
