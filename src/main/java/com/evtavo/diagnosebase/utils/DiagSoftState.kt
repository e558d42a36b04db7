package com.evtavo.diagnosebase.utils

import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import java.util.Locale

/** The installed vehicle software as the app's download layer knows it: the device's packages of CarIconUtils. */
class DiagSoftState : DiagnoseCreate.SoftState {
    override fun getSoftInfo(softPackageId: String): Triple<String, String, String>? =
        CarIconUtils.getInstance().diagGetCarBySoftId(softPackageId)?.takeIf { it.isDownload }
            ?.let { Triple(it.path, it.versionNo, LangManager.getLanguage().uppercase(Locale.getDefault())) }

    /** Diagnoses the vehicle software [vehicleUid] of a history row again, downloading it first when it is missing. */
    override fun enterDiagHistory(vehicleUid: String?, scene: Scene) {
        if (vehicleUid.isNullOrEmpty()) return
        val sn = SPUtils.getInstance().getString("serialNo").ifEmpty { CarIconUtils.getInstance().defaultSn.orEmpty() }
        AutoDiagDownloadUtils(scene).startDiagnose(vehicleUid, sn)
    }

    override fun isSupport(softPackageId: String): Boolean? =
        CarIconUtils.getInstance().diagGetCarBySoftId(softPackageId)?.isDownload

    override fun showSubPackDiag(softPackageId: String, vciSoftId: String?, serialNo: String, softIds: List<String>) {
        MLog.i("DiagSoftState", "sub packages of $softPackageId: $softIds")
    }
}
