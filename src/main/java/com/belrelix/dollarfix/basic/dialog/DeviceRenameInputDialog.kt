/*
 * Asks for a new device name in a centered popup and passes it to the callback given to the
 * constructor. An empty field shows a toast and keeps the popup open. Any other text dismisses the
 * popup first, then calls the callback with that text.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.ToastUtil

class DeviceRenameInputDialog(context: Context, val callback: (String) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_rename_input
    }


    override fun onCreate() {
        super.onCreate()
        val et_input = findViewById<TextView>(R.id.et_input)
        val cancel = findViewById<TextView>(R.id.cancel)
        val ok = findViewById<TextView>(R.id.ok)
        cancel.setOnClickListener { dismiss() }
        ok.setOnClickListener {
            val s = et_input.text.toString()
            if (s.isEmpty() || s.length < 1) {
                ToastUtil.show(context, com.evtavo.baseres.R.string.device_rename_tipe)
            } else {
                dismiss()
                // No upper length limit is checked here, unlike in DeviceNameInputDialog.
                callback(s)
            }
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }


}
