/*
 * Shows a bottom sheet that explains which permissions are needed. It has a close button and an
 * open-permissions button, which dismisses the sheet and then runs the callback passed in. The
 * text can be set through setPermissions before or after the layout exists, because onCreate
 * applies the stored value again. A ViewFitUtil callback is registered when the content is added
 * and removed on destroy.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.df51.home.R
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene

class PermissionDialog(
    context: Context,
    private val callback: () -> Unit
) : BottomPopupView(context) {

    private var permissions: String? = null
    private var fitCallback: ViewFitUtil.FitCallback? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission
    }

    /**
     * Stores the text first so onCreate can apply it if the views are not inflated yet, and
     * returns this so calls can be chained.
     */
    fun setPermissions(permissions: String?): PermissionDialog {
        this.permissions = permissions
        findViewById<TextView>(R.id.permissions)?.text = this.permissions
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val childAt = bottomPopupContainer.getChildAt(0)
        fitCallback = AddInnerContentCallback(childAt)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.openPermissions).setOnClickListener {
            dismiss()
            callback()
        }
        this.permissions?.let {
            findViewById<TextView>(R.id.permissions)?.text = it
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }
}
