package com.evtavo.diagnosebase.utils.report

import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.ObdTestInfo
import com.drake.net.utils.withIO
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The folder of the diagnosis reports of [type] kept on the device. */
internal fun reportDir(scene: BaseScene, type: String): File =
    File(scene.requireSceneContext().filesDir, "reports/$type").apply { mkdirs() }

/** The running diagnosis' vehicle and software, the head of every report. */
internal fun reportHead(type: String): JSONObject = JSONObject().apply {
    put("type", type)
    put("time", System.currentTimeMillis())
    DiagnoseCreate.diagnoseRunningInfo?.let {
        put("serialNo", it.serialNum)
        put("softPackageId", it.softPackageid)
        put("softVersion", it.softVersion)
        put("vehicle", it.carSoftName)
        put("year", it.year)
    }
}

/** Keeps the fault codes [codes] as a report file; returns the file. */
suspend fun saveFaultCodeReport(scene: BaseScene, codes: List<BasicFaultCodeBean>): File {
    val report = reportHead("fault_code").put("codes", JSONArray().apply {
        codes.forEach { put(JSONObject().put("code", it.title).put("description", it.context).put("status", it.status)) }
    })
    val file = File(reportDir(scene, "fault_code"), "${report.getLong("time")}.json")
    withIO { file.writeText(report.toString()) }
    ToastUtils.showShort(scene.getString(com.evtavo.baseres.R.string.im_file_saved) + file.path)
    return file
}

/** Keeps the emission check [info] as a report file; returns the file. */
fun saveObdTestReport(scene: BaseScene, info: ObdTestInfo): File {
    val report = reportHead("obd_test")
        .put("vin", info.vinCode).put("plate", info.plate).put("mileage", info.mileage)
        .put("calId", info.calId).put("cvn", info.cvn).put("connected", info.isConnState)
        .put("faultLight", info.isFaultLightState).put("passed", info.isTestOk)
        .put("unready", info.isHasUnReadyItem).put("monitors", JSONObject(info.ready as Map<*, *>))
    val file = File(reportDir(scene, "obd_test"), "${report.getLong("time")}.json")
    file.writeText(report.toString())
    ToastUtils.showShort(scene.getString(com.evtavo.baseres.R.string.im_file_saved) + file.path)
    return file
}
