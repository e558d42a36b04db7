/*
 * Rebuilds the stored soft package rows from a DND software list, changing each incoming entity
 * before inserting it. It then stores the full package list as JSON on the device record and
 * finishes by running the block from mainThreadBlock on the main thread. The entities are modified
 * in place, so the caller's list reflects the changes, including entries that are never inserted.
 */
package com.belrelix.dollarfix.df51.home.scene.messenger

import android.text.TextUtils
import com.drake.net.utils.withMain
import com.google.gson.Gson
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.utils.MLog

/**
 * 根据DND软件列表重建本地软件包数据，处理完成后切回主线程
 */
internal class DndSoftPackageSaver(
    private val messenger: CarInfoAllMessenger,
    private val softList: List<SoftPackageEntity>,
    private val sn: String
) {

    suspend fun save() {
        val carSoftwareList = messenger.carSoftwareList
        messenger.softPackageDao.deleteUserVehicleBySn()
        softList.forEach { software ->
            software.parentSoftPackId = software.softPackId
            software.softPackId =
                if (TextUtils.isEmpty(software.sonSoftPackId)) {
                    software.softPackId
                } else {
                    software.sonSoftPackId
                }

            software.freeUseEndTime = "-100"
            software.purchased = "1"
            software.downloadLink = software.link
            // versionDetailId gets the same link value as downloadLink.
            software.versionDetailId = software.downloadLink

            carSoftwareList.forEach { icon ->
                if (icon.name == software.parentSoftPackId) {
                    software.download = true
                    software.cur_version = icon.maxversion
                    software.path = icon.vehiclePath
                    software.languageList =
                        CarIconUtils.getInstance().getAllLanguageListOfTheCar(software.path, software.versionNo)
                }
            }

            // Packages whose final id contains MT_ are changed above but never stored.
            if (!software.softPackId.contains("MT_")) {
                messenger.softPackageDao.insertSoftPackageEntity(software)
            }
        }
        val deviceEntity = messenger.deviceListDao.getEntityByDeviceSn(sn)
        // Reads back every stored row, not just the incoming list, and shadows the constructor
        // parameter of the same name.
        val softList = messenger.softPackageDao.getAllSofts()
        if (deviceEntity != null) {
            deviceEntity.softList = Gson().toJson(softList)
            messenger.deviceListDao.updateSelectStatus(deviceEntity)
        }
        MLog.e("weq", "结束处理软件列表")
        // Runs after the database writes above, within the same coroutine.
        withMain(mainThreadBlock(messenger))
    }
}
