package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.arialyy.aria.core.download.DownloadTaskListener
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.CenterLoadDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.AppMessageEvent
import com.belrelix.dollarfix.basic.event.diag.GoMilEvent
import com.belrelix.dollarfix.basic.event.diag.GoPerformanceTestingEvent
import com.belrelix.dollarfix.basic.interceptor.DashboardModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.DiagModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.ELM327ModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.InterceptorCallback
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.SoftNameUtils
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.BluetoothFirmwareFixDialog
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.dialog.VehicleDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.drake.brv.BindingAdapter
import com.feasycom.spp.controler.FscSppCentralApi
import com.kunminx.architecture.data.config.utils.KeyValueProvider
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.config.ConstantsConfig
import com.evtavo.baisc.db.AppDatabase
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.ui.pop.CenterAppMessagePopup
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.VinDecodeUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.xiaojinzi.component.impl.Router

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(),DownloadTaskListener {

    private var mConstantsConfig = KeyValueProvider.get(
        ConstantsConfig::class.java
    )
    private var stateNone = 0

    //读车架号索引
    var readVinIndex = 0

    private var appMessageEvent: AppMessageEvent? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 1000

        /**
         * The index is kept in the arguments bundle so it survives the scene being recreated.
         */
        fun newInstance(index: Int): TabHomeScene {
            val fragment = TabHomeScene()
            val arguments = Bundle()
            arguments.putInt("index", index)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var isNeedUpgradeDownloadBin = false
    private var upgradeDownloadBinDialog: InfoGlobalBottomDialog? = null
    private var deviceNotDetectedDlg: InfoGlobalBottomDialog? = null
    private var notSupportDialog: InfoGlobalBottomDialog? = null

    /**
     * While isReset is true, diagnosis uses resetSoftPackageId rather than the vehicle selected in
     * the database.
     */
    var isReset = false
    var resetSoftPackageId = ""
    var resetSoftFunc = ""


    var userVehicleEntity: UserVehicleEntity? = null
    private var vehicleDialog: VehicleDialog? = null
    var selectVehicleSoftInfo: SoftPackageEntity? = null

    var lastVehicleType = ""
    private var isUpgrading = false
    private var wmiUpdating = false


    private var centerList: MutableList<CenterAdapterBean>? = null
    private val centerAdapter = BindingAdapter().apply {
        addType<CenterAdapterBean>(R.layout.home_center_item)
        onBind {
            // Only the center item type is bound, so other layouts added later would show unbound
            // views.
            if (itemViewType == R.layout.home_center_item) {
                val model = _data as CenterAdapterBean
                findView<ImageView>(R.id.img_icon).setImageResource(model.icon)
                findView<TextView>(R.id.txt_text).setText(model.name)
            }
        }



        onClick(R.id.ll_read_codes) {
            // Item ids pick the action, so each CenterAdapterBean id must match one case here; ids
            // with no case do nothing on click.
            when (getModel<CenterAdapterBean>().id) {
                // ThinkGPT
                1 -> {
                    StatisticsUtils.getInstance().viewClick("ThinkGPT")
                    goToGpt()
                }
                // Performance Testing
                2 -> {
                    StatisticsUtils.getInstance().viewClick("Performance Testing")
                    GoPerformanceTestingEvent().post()
                }
                // Mil Status
                3 -> {
                    StatisticsUtils.getInstance().viewClick("Mil Status")
                    GoMilEvent().post()
                }
                // Recalls Record
                4 -> {
                    // The click is counted only when the route resolves to a scene, unlike case 5,
                    // which counts before resolving.
                    Router.with("m.alarm_manager").navigateScene()?.let {
                        StatisticsUtils.getInstance().viewClick("Recalls Record")
                        requireNavigationScene().push(it)
                    }

                }

                // Diagnostic Report
                5 -> {
                    StatisticsUtils.getInstance().viewClick("Diagnostic Report")
                    Router.with("m.diagnose").navigateScene()?.let {
                        requireNavigationScene().push(it)
                    }

                }

                //recalls
                6 -> {
                    StatisticsUtils.getInstance().viewClick("Recalls Record")
                    // If the selected vehicle has no manufacturer the value becomes an empty
                    // string; otherwise it is expanded to the full soft name. The URL built below
                    // does not use it.
                    val engineStringMap = userVehicleDao?.selectVehicle?.manufacturer.let {
                        if (it.isNullOrEmpty()) {
                            ""
                        } else {
                            SoftNameUtils.toFullName(userVehicleDao.selectVehicle.manufacturer)
                        }
                    }
                    // A missing or empty year becomes an empty string rather than null.
                    val year = userVehicleDao?.selectVehicle?.year.let {
                        if (it.isNullOrEmpty()) {
                            ""
                        } else {
                            userVehicleDao.selectVehicle.year
                        }
                    }
                    val urlStr =
                        "${com.evtavo.baisc.http.url.THINK_H5_HOST}car_callback/home?themetype=yellow"
                    this@TabHomeScene.startWebForUrl(
                        urlStr,
                        title = this@TabHomeScene.getString(com.evtavo.baseres.R.string.recalls_record)
                    )
                }

                //Vehicle Safety Ratings
                7 -> {
                    StatisticsUtils.getInstance().viewClick("Vehicle Safety Ratings")
                    val engineStringMap = userVehicleDao?.selectVehicle?.manufacturer.let {
                        if (it.isNullOrEmpty()) {
                            ""
                        } else {
                            SoftNameUtils.toFullName(userVehicleDao.selectVehicle.manufacturer)
                        }
                    }
                    val year = userVehicleDao?.selectVehicle?.year.let {
                        if (it.isNullOrEmpty()) {
                            ""
                        } else {
                            userVehicleDao.selectVehicle.year
                        }
                    }
                    val urlStr =
                        "${com.evtavo.baisc.http.url.THINK_H5_HOST}car_callback/security_rating?themetype=yellow"
                    this@TabHomeScene.startWebForUrl(
                        urlStr,
                        title = this@TabHomeScene.getString(com.evtavo.baseres.R.string.vehicle_safety_ratings)
                    )
                }

                //Fault Light Description
                8 -> {
                    StatisticsUtils.getInstance().viewClick("Fault Light Description")
                    // The current app language is passed as the lan query parameter, so the page
                    // follows the user's language setting.
                    val language: String = LangManager.getLanguage()
                    val url =
                        ("${com.evtavo.baisc.http.url.THINK_H5_HOST}maintenance_database/fault_light/list?logintype=androidapp&welcomename=DollarFix&lan=$language&cssType=white")
                    this@TabHomeScene.startWebForUrl(
                        url,
                        title = this@TabHomeScene.getString(com.evtavo.baseres.R.string.fault_light)
                    )
                }


                //Fault Code Library
                9 -> {
                    StatisticsUtils.getInstance().viewClick("Fault Code Library")
                    Router.with("m.DTC_LIB").navigateScene()?.let {
                        requireNavigationScene().push(it)
                    }
                }
            }
        }
    }

    /**
     * The DAOs are built lazily because requireActivity fails until the scene is attached; first
     * use must come after attachment.
     */
    val userVehicleDao: UserVehicleDao by lazy {

        AppDatabase.getInstance(requireActivity().applicationContext).vehicleInfoDao()
    }
    val softPackageDao by lazy {
        AppDatabase.getInstance(requireActivity().applicationContext).softPackageDao()
    }
    private val carDeviceListDao by lazy {
        AppDatabase.getInstance(requireActivity().applicationContext).carDeviceListDao()
    }
    private val vinDecodeBrandDao by lazy {
        AppDatabase.getInstance(requireActivity().applicationContext).vinDecodeBrandDao()
    }
    private val userInfoDao by lazy {
        AppDatabase.getInstance(requireActivity().applicationContext).userInfoDao()
    }
    private val thinkReportDao by lazy {
        AppDatabase.getInstance(requireActivity().applicationContext).thinkReportDao()
    }
    private var userId = ""
    private val interceptorCallback = object : InterceptorCallback {
        // Every interceptor shares this callback, so any of them passing lets the flow go on to
        // the next step.
        override fun onContinue() {
            startNext()
        }

        // The not-detected dialog is shown only when it is not already visible, so repeated
        // interrupts do not stack it; nothing happens if it was never created.
        override fun onInterrupt(exception: Exception?) {
            if (deviceNotDetectedDlg?.isShow != true) {
                deviceNotDetectedDlg?.showDeviceNotDetected()
            }
        }

    }
    internal val elm327ModeInterceptor = ELM327ModeInterceptor(interceptorCallback, this)
    internal val dashboardModeInterceptor = object : DashboardModeInterceptor(interceptorCallback) {}
    internal val diagModeInterceptor = DiagModeInterceptor(interceptorCallback, this, { v: View?->
        if (userVehicleEntity == null) {
            vehicleSelect()
        } else {
            // A pending download-bin upgrade blocks diagnosis: the upgrade dialog is shown and the
            // lambda returns before any vehicle or soft lookup.
            if (isNeedUpgradeDownloadBin) {
                showUpgradeDownloadBinDialog()
                return@DiagModeInterceptor
            }
            // In reset mode the soft package is first resolved from the current vehicle; the
            // database's selected vehicle is not reread here.
            if(isReset){
                userVehicleEntity = userVehicleEntity?.let {
                    selectVehicleSoftInfo = CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
                    it
                }
                // If the current vehicle's soft is missing or not downloaded, diagnosis starts at
                // once with that vehicle; only a downloaded soft leads to rebuilding the entity
                // from the reset ids.
                if (selectVehicleSoftInfo?.isDownload != true) {
                    startDiag()
                } else {
                    // The rebuilt entity carries only the reset package id, used for both
                    // softPackageId and diagSoftPackageId, so it holds no vin.
                    userVehicleEntity = UserVehicleEntity(
                        softPackageId = resetSoftPackageId,
                        diagSoftPackageId = resetSoftPackageId,
                    )

                    userVehicleEntity?.let {
                        selectVehicleSoftInfo = CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
                    }

                    // Reached when no soft package matches the id; the dialog lists every known
                    // manufacturer instead of starting diagnosis.
                    if (userVehicleEntity == null || selectVehicleSoftInfo == null) {
                        var allCar = ""
                        softPackageDao.getDistinctAllSoftPkgName().forEach {
                            val softManufacturer = SoftNameUtils.getSoftManufacturer(it)
                            if (!softManufacturer.isNullOrEmpty())
                                allCar = allCar + softManufacturer + ","
                        }
                        // Drops the trailing comma, so "A,B," becomes "A,B"; an empty list stays
                        // empty rather than failing on substring.
                        if (allCar.isNotEmpty()) allCar = allCar.substring(0, allCar.length - 1)
                        showNotSupDialog(allCar)
                    } else if (!isReset && VinDecodeUtils.regexVinCode(LinkManager.vin ?: "") && userVehicleEntity?.vin != LinkManager.vin) {
                        showXpopup(
                            CenterCustomDialog(requireActivity())
                                .setTitle(com.evtavo.baseres.R.string.notes)
                                .setMsg(com.evtavo.baseres.R.string.vin_is_different)
                                .setOk(com.evtavo.baseres.R.string.create_vehicle)
                                .setCancel(com.evtavo.baseres.R.string.yes_enter)
                                .setOnActionListener(object : OnActionListener {
                                    // Choosing to create a vehicle returns to selection and does
                                    // not start diagnosis.
                                    override fun onOk() {
                                        vehicleSelect()
                                    }

                                    // Choosing to continue accepts the differing VIN and diagnoses
                                    // with the stored vehicle.
                                    override fun onCancel() {
                                        startDiag()
                                    }
                                })
                        )
                    } else {
                        startDiag()
                    }
                }
            }else{
                // Outside reset mode the selected vehicle is always reloaded from the database,
                // replacing any value held in memory.
                userVehicleEntity = userVehicleDao.getSelectVehicle()
                userVehicleEntity?.let {
                    selectVehicleSoftInfo = CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
                }

                if (userVehicleEntity == null || selectVehicleSoftInfo == null) {
                    var allCar = ""
                    softPackageDao.getDistinctAllSoftPkgName().forEach {
                        val softManufacturer = SoftNameUtils.getSoftManufacturer(it)
                        if (!softManufacturer.isNullOrEmpty())
                            allCar = allCar + softManufacturer + ","
                    }
                    if (allCar.isNotEmpty()) allCar = allCar.substring(0, allCar.length - 1)
                    showNotSupDialog(allCar)
                } else if (!isReset && VinDecodeUtils.regexVinCode(LinkManager.vin ?: "") && userVehicleEntity?.vin != LinkManager.vin) {
                    showXpopup(
                        CenterCustomDialog(requireActivity())
                            .setTitle(com.evtavo.baseres.R.string.notes)
                            .setMsg(com.evtavo.baseres.R.string.vin_is_different)
                            .setOk(com.evtavo.baseres.R.string.create_vehicle)
                            .setCancel(com.evtavo.baseres.R.string.yes_enter)
                            .setOnActionListener(object : OnActionListener {
                                override fun onOk() {
                                    vehicleSelect()
                                }

                                override fun onCancel() {
                                    startDiag()
                                }
                            })
                    )
                } else {
                    startDiag()
                }
            }
        }
    })
    private var downLoadingDialog: DownLoadingDialog? = null
    /**
     * -1 means no download task is in progress.
     */
    private var curDownloadTaskId: Long = -1L
    private var centerLoadDialog: CenterLoadDialog? = null
    /**
     * Connection states rise in order, from stateNone (0) through connecting and connected up to
     * stateVehicle (3).
     */
    private val stateConnecting = 1
    private val stateConnected = 2
    private val stateVehicle = 3
    private var sn = ""

    internal var bluetoothFirmwareFixDialog: BluetoothFirmwareFixDialog? = null
    internal var newDeviceDlg: InfoGlobalBottomDialog? = null
    /**
     * Starts true, so the licence counts as valid until something sets it false.
     */
    internal var LICENCE_SUC = true

    /**
     * The version is a float, so it is compared numerically; 1.0 is the starting value before any
     * newer version is known.
     */
    private var newDownloadBinVer = 1.0f
    private var newDownloadBinVerStr = ""
    private var newDownloadBinUpgradeTips = ""

    internal var mMessenger: CarInfoMessenger? = null
    private var centerPopup: CenterAppMessagePopup? = null

    /**
     * Starts true, so the OBD mode is assumed until something sets it false.
     */
    internal var isOBD = true

    internal var mSppCentralApi: FscSppCentralApi? = null
}
