/*
 * Shows a centered popup with the version name and description from data. The upgrade button
 * dismisses it and then runs callback, and the close icon only dismisses it.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.api.download.bean.APKNewVersionBean
import com.evtavo.baisc.base.core.scene.BaseScene

open class APKNewVersionDialog(context: Context, var data: APKNewVersionBean.Data, private val callback: (() -> Unit)? = null) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_apk_new_version
    }

    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvVersionName = findViewById<TextView>(R.id.tv_version_name)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvUpgradeUpp = findViewById<TextView>(R.id.tv_upgrade_apk)

        tvVersionName.text = data.version
        tvContent.text = data.description
        // Dismissal happens inside the let, so with no callback an upgrade tap does nothing and
        // the popup stays open.
        tvUpgradeUpp.setOnClickListener {
            callback?.let {
                dismiss()
                it()
            }
        }
        ivClose.setOnClickListener {
            dismiss()
        }

        // The navigation bar colour is set on the popup's host window after the views are bound.
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }
}
