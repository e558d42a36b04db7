// Stand-in for the diagnostic module of the device maker (not served by any registry): turns the
// diagnosis' messages into screens. No diagnosis runs here, so there is nothing to show.
package com.cnlaunch.diagnosemodule

import android.util.Log

class DiagnoseUIDataBusiness {
    var isDiagnoseFlagAfterMenuIsDisplay = false
    private var listener: Any? = null
    private var canShowDialog = true
    private var notAllowReconnectDialog = false

    fun setCallbackListener(listener: Any?) {
        this.listener = listener
    }

    fun setbCanShowDialog(can: Boolean) {
        canShowDialog = can
    }

    fun setNotAllowShowReconnectDialog(notAllow: Boolean) {
        notAllowReconnectDialog = notAllow
    }

    /** Dialogs are only opened by a running diagnosis, so none is open. */
    fun closeAlertDialog(type: String, all: Boolean) {}

    fun stdJsonToUI(json: String?) {
        Log.w("DiagnoseUIDataBusiness", "diagnosis not available, screen not shown")
    }
}
