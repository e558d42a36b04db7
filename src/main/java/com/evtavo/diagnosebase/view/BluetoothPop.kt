package com.evtavo.diagnosebase.view

import android.content.Context
import com.evtavo.tt.diagnosebases.R

/** Asks the user to link the TPMS tool over Bluetooth before its diagnosis. */
object BluetoothPop {
    /** The tool is not linked: the user is told to link it in the device settings; [onCancel] ends the diagnosis. */
    fun tpmsConnect(context: Context, onCancel: () -> Unit) {
        MessageDialog(context, context.getString(R.string.diag_common_title_tips), context.getString(R.string.diag_tpms_tool_not_linked), false).apply {
            setAlphaOnClickListener(R.string.diag_sure, true) { onCancel() }
            show()
        }
    }
}
