/*
 * Centered popup that shows one row per permission code in typeList, with cancel and allow
 * buttons. onCreate hides all four rows and then reveals only those named by the codes. Allow
 * dismisses and runs the callback; cancel only dismisses.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class PermissionAllDialog(
    private val typeList: List<String>,
    context: Context,
    val callback: () -> Unit,
) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.permission_diag_layout
    }

    override fun onCreate() {
        super.onCreate()

        // All rows start hidden so that only the codes in typeList end up visible.
        findViewById<View>(R.id.cl_location).visibility = View.GONE
        findViewById<View>(R.id.cl_ble).visibility = View.GONE
        findViewById<View>(R.id.cl_notice).visibility = View.GONE
        findViewById<View>(R.id.cl_file).visibility = View.GONE
        // Empty entries are skipped, unknown codes match no branch, and duplicates just show the
        // same row again. For example ["3", "", "1"] shows the ble and location rows.
        for (i in typeList.indices) {
            if (TextUtils.isEmpty(typeList[i])) {
                continue;
            }
            when (typeList[i]) {
                "1" -> {
                    findViewById<View>(R.id.cl_location).visibility = View.VISIBLE
                }

                "2" -> {
                    findViewById<View>(R.id.cl_file).visibility = View.VISIBLE
                }

                "3" -> {
                    findViewById<View>(R.id.cl_ble).visibility = View.VISIBLE
                }

                "4" -> {
                    findViewById<View>(R.id.cl_notice).visibility = View.VISIBLE
                }
            }
        }

        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnAllow = findViewById<TextView>(R.id.btn_allow)
        btnCancel.setOnClickListener {
            dismiss()
        }
        // The callback runs only from allow and only after dismiss; cancel calls nothing.
        btnAllow.setOnClickListener {
            dismiss()
            callback()
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

}
