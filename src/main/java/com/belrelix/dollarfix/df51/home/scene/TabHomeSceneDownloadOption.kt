/*
 * Writes the given config text to a file named after the vehicle VIN, under the public vehicles
 * path built from the parent soft package id and version.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.evtavo.baisc.utils.FileUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.utils.getPublicVehiclesPath

import java.io.File

internal suspend fun TabHomeScene.writeVinSystemConfig(vinSystemConfigPo: String): File {
    MLog.e("weq", "写配置")
    return FileUtils.writeTxtToFile(
        vinSystemConfigPo,
        getPublicVehiclesPath(sn, selectVehicleSoftInfo!!.parentSoftPackId, selectVehicleSoftInfo!!.versionNo),
        "${userVehicleEntity?.vin}.JSON"
    )
}
