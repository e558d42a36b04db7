/*
 * Turns incoming intents into network requests that refresh the local Room tables for devices,
 * vehicle makers and software packages, then report back through sendResult. onHandle picks the
 * path by the intent's runtime type. Both software package refreshes follow one cycle: clear
 * softPackageDao, rebuild the rows merged with the vehicle software that CarInfoAllMessenger
 * lists, then save every stored soft as JSON into the current device's row in deviceListDao. When
 * a request fails, the package table is rebuilt from that JSON snapshot, so it holds data only
 * after an earlier refresh has succeeded. getDeviceList carries softList and address over its
 * delete-and-reinsert, so the snapshot survives a device list reload.
 */
package com.belrelix.dollarfix.df51.home.scene.messenger

import android.text.TextUtils
import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.df51.mine.scene.message.DiagnosePoint
import com.belrelix.dollarfix.df51.mine.scene.message.GetCarBand
import com.belrelix.dollarfix.df51.mine.scene.message.GetDeviceIcon
import com.belrelix.dollarfix.df51.mine.scene.message.GetDeviceList
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtavo.baisc.api.download.bean.CarIconData
import com.evtavo.baisc.api.download.bean.SoftPackageBean
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListDataEntity
import com.evtavo.baisc.db.entity.MakerEntity
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.MakerDao
import com.evtavo.baisc.db.roomdao.SoftPackageDao
import com.evtavo.baisc.entity.VehicleBrandListBean
import com.evtavo.baisc.http.url.APP_DIAG_SOFTWARE_LIST
import com.evtavo.baisc.http.url.BBS_USER_TASK
import com.evtavo.baisc.http.url.CENTER_DEVICE_LIST
import com.evtavo.baisc.http.url.CENTER_SHOP_STATE
import com.evtavo.baisc.http.url.VEHICLE_BRAND
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.utils.MLog

/**
 * Intents arrive as Any and are matched by runtime type, so an intent of any unlisted type reaches
 * only the base handler.
 */
class CarInfoMessenger : MviDispatcher<Any>() {
    companion object {
        private const val TAG = "CarInfoMessenger"
    }

    /**
     * Each DAO is taken from the shared database on first use, so the database is not opened until
     * a handler actually runs.
     */
    val softPackageDao: SoftPackageDao by lazy {
        EvtaVoDBManager.getDb().softPackageDao
    }

    val deviceListDao: DeviceListDao by lazy {
        EvtaVoDBManager.getDb().deviceListDao
    }

    val makerDao: MakerDao by lazy {
        EvtaVoDBManager.getDb().makerDao
    }

    val area = arrayOf("ASIA", "CHINA", "EUROPE", "USA", "NEW_ENERGY", "TC", "RESET", "HEAVYDUTY", "COMMON", "BMS", "IMMO")

    /**
     * An Int of 1 selects the dnd package list, and any other Int selects the diag list. For
     * example, 2 runs initDiagSoftPackage(2), which later sends 2 back through sendResult.
     */
    override fun onHandle(intent: Any) {
        super.onHandle(intent)
        if (intent is Int) {
            if(intent == 1){
                initDndSoftPackage()
            }else{
                initDiagSoftPackage(intent)
            }

        } else if (intent is GetDeviceList) {
            getDeviceList()
        } else if (intent is GetDeviceIcon) {
            // These three calls each start their own scope and run concurrently, so they may
            // finish in any order, and each one handles its own errors.
            getDeviceIcon()
            getUserStatisticsInfo()
            getShopState()
        } else if (intent is GetCarBand) {
            getBrandList()
        }else if(intent is DiagnosePoint){
            getExecuteUserTask(intent)
        }
    }

    /**
     * Posts userId and taskId as JSON, retrying up to 3 times and using the THINK_BBS converter.
     * The same DiagnosePoint is sent back only after the response arrives, and this scope has no
     * catch, so a failed request never reaches sendResult.
     */
    private fun getExecuteUserTask(intent: DiagnosePoint) {
        scopeNetLife {
            Post<String>(BBS_USER_TASK) {
                setClient {
                    addInterceptor(RetryInterceptor(3))
                }
                var temp = HashMap<String,Any>()
                temp["userId"] = intent.userId
                temp["taskId"] = intent.taskId
                setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))
                json(temp)
            }.await()

            sendResult(intent)
        }
    }

    /**
     * 获取用户指标统计信息.
     */
    private fun getUserStatisticsInfo(){
        // Failures are sent to onUserStatisticsInfoError instead of escaping the scope.
        scopeNetLife {
            fetchUserStatisticsInfo()
        }.catch { e ->
            onUserStatisticsInfoError(e)
        }
    }
    /**
     * Requests one page (pageNum 0) of up to 1000 brands. Only the records in that single page end
     * up in the makers table.
     */
    private fun getBrandList() {
        scopeNetLife {
            //获取一个有效数据
            val car = Post<VehicleBrandListBean>(VEHICLE_BRAND) {
                setClient {
                    addInterceptor(RetryInterceptor(3))
                }
                var dataObj = HashMap<String,Any>()
                dataObj["pageNum"] = 0
                dataObj["pageSize"] = 1000
                json(dataObj)
            }.await()
            var lastVersion = car

            // The delete runs before the inserts, so after a successful run the table holds
            // exactly this response's records, each stored with its softPackageId and
            // manufacturer.
            withIO {
                makerDao.deleteAllEntity()
                lastVersion.records.forEach {
                    val makerEntity = MakerEntity(0, it.softPackageId, it.manufacturer)
                    makerDao.insertSerialEntity(makerEntity)
                }
            }
        }
    }

    /**
     * 获取设备图标信息
     */
    private fun getDeviceIcon(){
        scopeNetLife {
            fetchDeviceIcon()
        }.catch {e->
            onDeviceIconError(e)
        }
    }
    private fun getShopState(){
        scopeNetLife {
            val state = Get<Map<String,String>>(CENTER_SHOP_STATE){
                deviceIconList(this)
            }.await()

            // The response's flag value is stored in SharedPreferences under shop_state. The log
            // line reads it back from there, not from the response.
            SPUtils.getInstance().put("shop_state",state["flag"])

            MLog.e("qdd","商城状态" + SPUtils.getInstance().getString("shop_state"))

        }.catch { e ->
            onShopStateError(e)
        }
    }

    /**
     * Replaces the stored device list with the server's list and then calls notifyAllDevice.
     */
    private fun getDeviceList() {
        scopeNetLife {
            val result = Post<DeviceListDataEntity>(CENTER_DEVICE_LIST) {
                deviceListRequest(this)
            }.await()
            // If records is null, the scope stops here, so the stored devices and notifyAllDevice
            // are both left alone.
            val deviceListData = result.records ?: return@scopeNetLife
            // The old rows are read before the delete so their softList and address can be copied
            // onto the new records with the same deviceSn. A new device with no earlier row keeps
            // the values from the response.
            val list = deviceListDao.allSerialNo
            deviceListDao.deleteAllSerialEntity()
            for (entity in deviceListData) {
                entity.apply {
                    // Every old row is compared with each new record. If two old rows share a
                    // deviceSn, the values of the later one win.
                    for (device in list) {
                        if (device.deviceSn == this.deviceSn) {
                            softList = device.softList
                            address = device.address
                        }
                    }
                    deviceListDao.insertSerialEntity(this)
                }
            }
            CarIconUtils.getInstance().notifyAllDevice()
        }.catch {
            val curSn = CarIconUtils.getInstance().defaultSn
            val dbDeviceList = deviceListDao.getEntityByDeviceSn(curSn)
            if (dbDeviceList != null && !TextUtils.isEmpty(dbDeviceList.softList)) {
                val list = Gson().fromJson<List<SoftPackageEntity>>(
                    dbDeviceList.softList,
                    object : TypeToken<List<SoftPackageEntity>>() {}.type
                )
                //删除数据库内所有软件包
                softPackageDao.deleteUserVehicleBySn()
                //重新保存本设备序列号下有权限的软件车系
                for (entity in list) {
                    softPackageDao.insertSoftPackageEntity(entity)
                }
            }
            it.printStackTrace()
        }
    }

    /**
     * Loads the diag package list for the default serial number, rewrites the package table and
     * then sends back the same type that was received.
     */
    private fun initDiagSoftPackage(type: Int) {
        scopeNetLife {
            val curSn = CarIconUtils.getInstance().defaultSn
            val result = Get<CarIconData>(APP_DIAG_SOFTWARE_LIST) {
                diagSoftPackageRequest(curSn, this)
            }.await()
            val list = result.list
            if (list == null) {
            } else {
                // All database writes run on the IO dispatcher, and sendResult waits until this
                // block has finished.
                withIO {
                    //删除数据库内所有软件包
                    softPackageDao.deleteUserVehicleBySn()
                    val carSoftWareList = CarInfoAllMessenger().getCarSoftwareList()
                    //重新保存本设备序列号下有权限的软件车系
                    for (softPackageBean in list) {
                        val entityTemp = SoftPackageEntity()
                        entityTemp.sn = curSn
                        // The sku comes from the package itself. If that is empty, it comes from
                        // the response-level softProductList, and if that is missing too, it is an
                        // empty string.
                        entityTemp.sku = if (TextUtils.isEmpty(softPackageBean.sku)) {
                            val skuDataBean = result.softProductList
                            if (skuDataBean == null) {
                                ""
                            } else {
                                skuDataBean.sku ?: ""
                            }
                        } else {
                            softPackageBean.sku
                        }
                        CarIconUtils.getInstance().setCarSoftInfo(softPackageBean, entityTemp)
                        // A package counts as downloaded when an installed vehicle software's name
                        // equals parentSoftPackId as set by setCarSoftInfo. It then takes that
                        // software's maxversion and vehiclePath, and its language list is built
                        // from the path and versionNo.
                        for (vehicleSoft in carSoftWareList) {
                            if (vehicleSoft.name == entityTemp.parentSoftPackId) {
                                entityTemp.download = true
                                entityTemp.cur_version = vehicleSoft.maxversion
                                entityTemp.path = vehicleSoft.vehiclePath
                                entityTemp.languageList = CarIconUtils.getInstance()
                                    .getAllLanguageListOfTheCar(entityTemp.path, entityTemp.versionNo)
                            }
                        }
                        softPackageDao.insertSoftPackageEntity(entityTemp)
                    }

                    //保存以后将所有授权车系数据保存到设备
                    val device = deviceListDao.getEntityByDeviceSn(curSn)
                    val softList = softPackageDao.allSofts
                    val softListStr = Gson().toJson(softList)
                    device?.apply {
                        this.softList = softListStr
                        deviceListDao.updateSelectStatus(this)
                    }
                }
            }
            // Runs on main even when list is null; in that case the table is left unchanged.
            withMain { sendResult(type) }
        }.catch {
            // The fallback parses the cached JSON, merges in the installed software again and
            // still sends back the type, so callers get an answer whether the request succeeds or
            // fails.
            val curSn = CarIconUtils.getInstance().defaultSn
            val dbDeviceList = deviceListDao.getEntityByDeviceSn(curSn)
            val carSoftWareList = CarInfoAllMessenger().getCarSoftwareList()
            if (dbDeviceList != null && !TextUtils.isEmpty(dbDeviceList.softList)) {
                val list = Gson().fromJson<List<SoftPackageEntity>>(
                    dbDeviceList.softList,
                    object : TypeToken<List<SoftPackageEntity>>() {}.type
                )

                //删除数据库内所有软件包
                softPackageDao.deleteUserVehicleBySn()
                //重新保存本设备序列号下有权限的软件车系
                for (entityTemp in list) {
                    for (vehicleSoft in carSoftWareList) {
                        if (vehicleSoft.name == entityTemp.parentSoftPackId) {
                            entityTemp.download = true
                            entityTemp.cur_version = vehicleSoft.maxversion
                            entityTemp.path = vehicleSoft.vehiclePath
                            entityTemp.languageList = CarIconUtils.getInstance()
                                .getAllLanguageListOfTheCar(entityTemp.path, entityTemp.versionNo)
                        }
                    }
                    softPackageDao.insertSoftPackageEntity(entityTemp)
                }
            }
            MLog.e(it.toString())
            sendResult(type)
        }
    }

    /**
     * Loads the dnd package list. sendResult(1) is called only when the response list is non-empty
     * or the request fails, so an empty list produces no result.
     */
    private fun initDndSoftPackage(){
        scopeNetLife {
            val curSn = CarIconUtils.getInstance().defaultSn
            //请求网络数据
            val softPackageBean = Get<SoftPackageBean>(
                ""
            ) {
                dndSoftPackageRequest(curSn, this)
            }.await()
            val list: List<SoftPackageEntity> = softPackageBean.list
            MLog.e("weq","开始处理软件列表")
            if (list.isNotEmpty()) {
                withIO {
                    val carSoftWareList = CarInfoAllMessenger().getCarSoftwareList()
                    //删除数据库内所有软件包
                    softPackageDao.deleteUserVehicleBySn()
                    //重新保存本设备序列号下有权限的软件车系
                    for (softPackageBean in list) {
                        // The rows from the response are changed in place and stored directly,
                        // with no copy made.
                        softPackageBean.sn = curSn
                        // The original softPackId becomes the parent, and a non-empty
                        // sonSoftPackId replaces it as softPackId. For example, softPackId "A" and
                        // sonSoftPackId "A_1" give parent "A" and softPackId "A_1".
                        softPackageBean.parentSoftPackId = softPackageBean.softPackId
                        softPackageBean.softPackId = if(TextUtils.isEmpty(softPackageBean.sonSoftPackId)){
                            softPackageBean.softPackId
                        }else{
                            softPackageBean.sonSoftPackId
                        }
                        softPackageBean.freeUseEndTime = "-100"
                        softPackageBean.purchased = "1"
                        // versionDetailId takes the same value as downloadLink, which has just
                        // been copied from link.
                        softPackageBean.downloadLink = softPackageBean.link
                        softPackageBean.versionDetailId = softPackageBean.downloadLink
                        for (vehicleSoft in carSoftWareList) {
                            if (vehicleSoft.name == softPackageBean.parentSoftPackId) {
                                softPackageBean.download = true
                                // Every "V" is removed, so "V3.10" becomes "3.10". The diag path
                                // stores maxversion unchanged.
                                softPackageBean.cur_version = vehicleSoft.maxversion.replace("V", "")
                                softPackageBean.path = vehicleSoft.vehiclePath
                                softPackageBean.languageList = CarIconUtils.getInstance()
                                    .getAllLanguageListOfTheCar(softPackageBean.path, softPackageBean.versionNo)
                            }
                        }
                        // This check runs after the merge, on the final softPackId. Any id
                        // containing "MT_" is not stored and so never appears in the device
                        // snapshot.
                        if(softPackageBean.softPackId.contains("MT_")){continue}
                        softPackageDao.insertSoftPackageEntity(softPackageBean)
                    }
                    //保存以后将所有授权车系数据保存到设备
                    val device = deviceListDao.getEntityByDeviceSn(curSn)
                    val softList = softPackageDao.allSofts
                    val softListStr = Gson().toJson(softList)
                    device?.apply {
                        this.softList = softListStr
                        deviceListDao.updateSelectStatus(this)
                    }
                    MLog.e("weq","结束处理软件列表")
                    withMain {
                        sendResult(1)
                    }
                }
            }
        }.catch {
            val curSn = CarIconUtils.getInstance().defaultSn
            // The fallback copies link into downloadLink and merges the installed version and
            // path, but unlike the other paths it builds no language list and keeps the raw
            // maxversion.
            val dbDeviceList = deviceListDao.getEntityByDeviceSn(curSn)
            val carSoftWareList = CarInfoAllMessenger().getCarSoftwareList()
            if (dbDeviceList != null && !TextUtils.isEmpty(dbDeviceList.softList)) {
                val list = Gson().fromJson<List<SoftPackageEntity>>(
                    dbDeviceList.softList,
                    object : TypeToken<List<SoftPackageEntity>>() {}.type
                )

                //删除数据库内所有软件包
                softPackageDao.deleteUserVehicleBySn()
                //重新保存本设备序列号下有权限的软件车系
                for (entityTemp in list) {
                    entityTemp.downloadLink = entityTemp.link
                    for (vehicleSoft in carSoftWareList) {
                        if (vehicleSoft.name == entityTemp.parentSoftPackId) {
                            entityTemp.download = true
                            entityTemp.cur_version = vehicleSoft.maxversion
                            entityTemp.path = vehicleSoft.vehiclePath
                        }
                    }
                    softPackageDao.insertSoftPackageEntity(entityTemp)
                }
            }
            sendResult(1)
        }
    }
}
