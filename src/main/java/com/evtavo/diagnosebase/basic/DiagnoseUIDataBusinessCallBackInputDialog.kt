/*
 * Turns the single-field input dialog's buttons into feedback messages of type 3 under tempType,
 * sent through the callback's listener. Confirm sends the typed text, cancel and close send a
 * fixed step code, and scanning only closes the dialog.
 */
package com.evtavo.diagnosebase.basic

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.diagnosebase.view.InputVINDialog

class DiagnoseUIDataBusinessCallBackInputDialog(title: String, hint: String,
                                                private val callBack: DiagnoseUIDataBusinessCallBack,
                                                private val tempType: String, private val uiType: String,
                                                context: Context, inputType: Int)
    : InputVINDialog(context, title, hint, inputType, true) {
    override fun yesOnClick(inputVinStr: String) {
        var inputVinStr = inputVinStr
        // Empty input shows a toast and returns before dismissing, so the dialog stays open and
        // nothing is sent.
        if (TextUtils.isEmpty(inputVinStr)) {
            ToastUtils.showLong(com.evtavo.tt.diagnosebases.R.string.diag_dialog_input_no_null)
            return
        }
        dismissDiaglog()

        // A leading "1" marks the reply here, e.g. "ABC" is sent as "1ABC".
        if (callBack.mInputAfterMask) {
            inputVinStr = "1$inputVinStr"
        }
        if (callBack.mListener != null) {
            callBack.mListener!!.SendFeedbackMessage(tempType, inputVinStr, 3)
        }
    }

    override fun noOnClick() {
        dismissDiaglog()
        // The format gives "00" when mInputAfterMask is set and "0" otherwise; uiType "220"
        // replaces both with "-1".
        var strNextStep = if (callBack.mInputAfterMask) String.format("%d%s", 0, 0) else String.format("%d", 0)
        if (uiType == "220"){
            strNextStep= String.format("-1");
        }
        callBack.mListener!!.SendFeedbackMessage(tempType, strNextStep, 3)
    }

    override fun onCloseClick() {
        noOnClick()
    }

    override fun scanVIN() {
        dismissDiaglog()
    }
}
