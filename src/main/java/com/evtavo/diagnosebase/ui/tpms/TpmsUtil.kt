package com.evtavo.diagnosebase.ui.tpms

import android.content.Context
import com.evtavo.connect.physics.impl.IPhysicsConnectedCallback

/** The TPMS module on a tablet's serial port: a phone has none, so linking it fails. */
object TpmsUtil {
    fun tpmsDiagnoseConnectDriver(context: Context, serialNo: String?, callback: IPhysicsConnectedCallback) {
        callback.connectedFailed()
    }
}
