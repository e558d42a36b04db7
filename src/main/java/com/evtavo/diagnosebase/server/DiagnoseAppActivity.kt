package com.evtavo.diagnosebase.server

import android.content.ActivityNotFoundException
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.Scene

/** The action of the diagnosis app's screens; [type] says which one ("exit", "printPreview", ...). */
const val DIAGNOSE_APP_ACTION = "com.evtavo.diagnose.action.APP"

private fun startAppActivity(type: String): Boolean {
    val intent = Intent(DIAGNOSE_APP_ACTION).putExtra("type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        Utils.getApp().startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        LogUtils.e("no diagnosis app screen for $type")
        false
    }
}

/** Opens the diagnosis app's screen [type]. */
fun startDiagnoseAppActivity(type: String) {
    startAppActivity(type)
}

/** Opens the diagnosis app's screen [type] from [scene]; [result] says whether it opened. */
fun startExpandAppActivity(scene: Scene, type: String, result: (Boolean) -> Unit) {
    result(startAppActivity(type))
}
