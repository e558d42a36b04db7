package com.evtavo.diagserver.server

import org.json.JSONObject

/** The screen told about the state of an OBD function: connection, support, results. */
interface OBDStateInterface {
    fun onMenu()
    fun onFirFixFinsh()
    fun onConnection(isConnect: Boolean)
    fun onSupportDiag(isSupport: Boolean)
    fun onObdSwitch(obdFunctionError: OBDFunctionError, packageId: String?)
    fun onVoltage(volt: String)
    fun onCarInfo(make: String)
    fun onImResultData(json: JSONObject?)
    fun showWaitDialog(onDismissListener: (Boolean) -> Unit)
    fun onObdStartCheck()
}
