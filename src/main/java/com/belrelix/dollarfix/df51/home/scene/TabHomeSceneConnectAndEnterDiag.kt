/*
 * Writes RESET_OPTION.JSON holding the selected make and resetSoftFunc into the public vehicles
 * path, built from the serial and the selected soft package id and version.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.evtavo.baisc.utils.FileUtils
import com.evtavo.diagnosebase.utils.getPublicVehiclesPath

import java.io.File

/**
 * The make is looked up by the vehicle's softPackageId first, then by its manufacturer;
 * selectVehicleSoftInfo must be set, or the path call throws.
 */
internal suspend fun TabHomeScene.writeResetOption(): File {
    return FileUtils.writeTxtToFile(
        "{ \"make\":\"${
            softPackageDao.getSelectVehicleSoftInfoBySoftId(
                userVehicleDao.selectVehicle.softPackageId
            )?.softPackId ?: softPackageDao.getSelectVehicleSoftInfoBySoftId(
                userVehicleDao.selectVehicle.manufacturer
            )?.softPackId
        }\", \"func\":\"$resetSoftFunc\"}",
        getPublicVehiclesPath(sn, selectVehicleSoftInfo!!.softPackId, selectVehicleSoftInfo!!.versionNo),
        "RESET_OPTION.JSON"
    )
}
