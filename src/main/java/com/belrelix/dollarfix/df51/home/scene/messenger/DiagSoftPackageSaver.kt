/*
 * Replaces the stored soft package rows with ones built from a diagnostic software list, then
 * copies the result onto the device record. For each entry, save builds a SoftPackageEntity and
 * fills it through CarIconUtils. It marks the entity downloaded when a locally known car software
 * matches it, then inserts it. Afterward every stored package is serialized to JSON on the device
 * entity found by sn.
 */
package com.belrelix.dollarfix.df51.home.scene.messenger

import android.text.TextUtils
import com.google.gson.Gson
import com.evtavo.baisc.api.download.bean.CarIconData
import com.evtavo.baisc.api.download.bean.DiagSoftList
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils

/**
 * 根据诊断软件列表重建本地软件包数据
 */
internal class DiagSoftPackageSaver(
    private val messenger: CarInfoAllMessenger,
    private val diagSoftList: List<DiagSoftList>,
    private val sn: String,
    private val softPackageBean: CarIconData
) {

    suspend fun save() {
        messenger.softPackageDao.deleteUserVehicleBySn()
        val carSoftwareList = messenger.carSoftwareList
        diagSoftList.forEach {
            SoftPackageEntity().apply {
                this.sn = this@DiagSoftPackageSaver.sn
                // An empty sku on the entry falls back to the sku of softPackageBean's product
                // list, or to an empty string when that is null.
                this.sku = if (TextUtils.isEmpty(it.sku)) {
                    softPackageBean.softProductList?.sku ?: ""
                } else {
                    it.sku
                }
                CarIconUtils.getInstance().setCarSoftInfo(it, this)
                // Icon names are compared with parentSoftPackId after setCarSoftInfo has run on
                // this entity, and if several icons match, the last one's values stay.
                carSoftwareList.forEach { icon ->
                    if (icon.name == this.parentSoftPackId) {
                        this.download = true
                        this.cur_version = icon.maxversion
                        this.path = icon.vehiclePath
                        this.languageList =
                            CarIconUtils.getInstance().getAllLanguageListOfTheCar(this.path, this.versionNo)
                    }
                }
            }.also { diagSoft ->
                messenger.softPackageDao.insertSoftPackageEntity(diagSoft)
            }
        }
        val deviceEntity = messenger.deviceListDao.getEntityByDeviceSn(sn)
        val softList = messenger.softPackageDao.getAllSofts()
        // When no device has this sn, the new rows are still stored but no device record is
        // updated.
        deviceEntity?.softList = Gson().toJson(softList)
        deviceEntity?.let {
            messenger.deviceListDao.updateSelectStatus(it)
        }
    }
}
