package com.belrelix.dollarfix.df51.home.scene.messenger

import com.evtavo.baisc.api.user.bean.CarSoftwareBean
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.SoftPackageDao
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.StringUtils
import com.evtavo.diagnosebase.utils.getPublicVehiclesRootPath
import com.evtavo.diagnosebase.utils.getSNPath
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The vehicle software of the current device: what the tables hold and what is installed. */
class CarInfoAllMessenger : MviDispatcher<Any>() {
    val softPackageDao: SoftPackageDao by lazy { EvtaVoDBManager.getDb().softPackageDao }

    val deviceListDao: DeviceListDao by lazy { EvtaVoDBManager.getDb().deviceListDao }

    @get:JvmName("carSoftwareList")
    val carSoftwareList: List<CarSoftwareBean>
        get() = getCarSoftwareList()

    /**
     * The software installed for the current device: each package folder with its newest version
     * folder (VEHICLES/<package>/V<version>).
     */
    fun getCarSoftwareList(): List<CarSoftwareBean> {
        val sn = CarIconUtils.getInstance().defaultSn
        if (sn.isNullOrEmpty()) return emptyList()
        val root = File(getSNPath(sn), "VEHICLES")
        return FileUtils.listFilesInDir(root.absolutePath).filter { it.isDirectory }.mapNotNull { pkg ->
            val newest = FileUtils.listFilesInDir(getPublicVehiclesRootPath(sn, pkg.name))
                .filter { it.isDirectory && it.name.startsWith("V") }
                .maxWithOrNull { a, b -> StringUtils.compareVersionParts(a.name, b.name) } ?: return@mapNotNull null
            CarSoftwareBean(pkg.name, newest.name.removePrefix("V"), newest.name, newest.absolutePath)
        }
    }
}

/** The step DndSoftPackageSaver runs on the main thread once the packages are stored: the observers get result 1. */
internal fun mainThreadBlock(messenger: CarInfoAllMessenger): suspend CoroutineScope.() -> Unit = { messenger.sendResult(1) }
