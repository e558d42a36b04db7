/*
 * Runs the home tab of a vehicle diagnostic app. It shows the Bluetooth link state in a Lottie car
 * animation and in status texts, and picks which entry tiles to show from the mode the connected
 * device supports. Taps and EventBus events pass through one of three mode interceptors before the
 * target scene is pushed. The selected vehicle and its matching software package are kept in
 * fields that most flows read. When the package is missing, it is downloaded with Aria, unzipped,
 * given its vehicle option file and licence from the network, and then DiagMainScene is entered. A
 * CarInfoMessenger carries integer requests out and integer results back, which initEvent turns
 * into quick diagnosis, maintenance or a refresh.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.belrelix.dollarfix.basic.dialog.APKNewVersionDialog
import com.belrelix.dollarfix.basic.dialog.BTFixDialog
import com.belrelix.dollarfix.basic.dialog.CenterAdDialog
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.CenterLoadDialog
import com.belrelix.dollarfix.basic.dialog.DeviceNotSupportedDialog
import com.belrelix.dollarfix.basic.dialog.FirmwareNotSupportedDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.AppMessageEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesSearchEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesUnsearchEvent
import com.belrelix.dollarfix.basic.event.DiagnosisChangeEvent
import com.belrelix.dollarfix.basic.event.FlashLightEvent
import com.belrelix.dollarfix.basic.event.GoToGptEvent
import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.constate.GetDiagCarModeEvent
import com.belrelix.dollarfix.basic.event.constate.SpeedErrMsgEvent
import com.belrelix.dollarfix.basic.event.constate.SupportModeEvent
import com.belrelix.dollarfix.basic.event.constate.UnitChangeEvent
import com.belrelix.dollarfix.basic.event.dao.WMIUpdateEvent
import com.belrelix.dollarfix.basic.event.diag.GoDashboardEvent
import com.belrelix.dollarfix.basic.event.diag.GoDatastreamEvent
import com.belrelix.dollarfix.basic.event.diag.GoDiagOBDScanEvent
import com.belrelix.dollarfix.basic.event.diag.GoEVAPTestEvent
import com.belrelix.dollarfix.basic.event.diag.GoEnhancedDiagnosticsEvent
import com.belrelix.dollarfix.basic.event.diag.GoFirmwareFixEvent
import com.belrelix.dollarfix.basic.event.diag.GoFreezeFrameEvent
import com.belrelix.dollarfix.basic.event.diag.GoIMEvent
import com.belrelix.dollarfix.basic.event.diag.GoMilEvent
import com.belrelix.dollarfix.basic.event.diag.GoMonitorTestEvent
import com.belrelix.dollarfix.basic.event.diag.GoO2Event
import com.belrelix.dollarfix.basic.event.diag.GoOBDFullModelEvent
import com.belrelix.dollarfix.basic.event.diag.GoOBDScanEvent
import com.belrelix.dollarfix.basic.event.diag.GoPerformanceTestingEvent
import com.belrelix.dollarfix.basic.event.diag.GoVehicleInfoEvent
import com.belrelix.dollarfix.basic.event.diag.ResetOilEvent
import com.belrelix.dollarfix.basic.event.diag.TokenEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTReconnectAction
import com.belrelix.dollarfix.basic.event.obd.FuelChangeEvent
import com.belrelix.dollarfix.basic.event.obd.VoltageChangeEvent
import com.belrelix.dollarfix.basic.interceptor.DashboardModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.DiagModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.ELM327ModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.InterceptorCallback
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.actionBottomId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.actionId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.closeId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.tv2Id
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.tv3Id
import com.belrelix.dollarfix.basic.util.SoftNameUtils
import com.belrelix.dollarfix.df51.home.databinding.AdapterCenterIconBinding
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.BluetoothFirmwareFixDialog
import com.belrelix.dollarfix.df51.home.dialog.CreateVehicleDialog
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.dialog.VehicleDialog
import com.belrelix.dollarfix.df51.home.dialog.setOnResultListener
import com.belrelix.dollarfix.df51.home.dialog.setTips
import com.belrelix.dollarfix.df51.home.scene.coverage.VehicleCoverageScene
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.belrelix.dollarfix.df51.mine.scene.message.DiagnosePoint
import com.belrelix.dollarfix.df51.mine.scene.message.GetCarBand
import com.belrelix.dollarfix.df51.mine.scene.message.GetDeviceIcon
import com.belrelix.dollarfix.df51.mine.scene.message.GetDeviceList
import com.belrelix.dollarfix.elm327.util.StringTools
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.scene.interfaces.PopOptions
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.navigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.bytedance.scene.navigation.OnBackPressedListener
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.drake.brv.BindingAdapter
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.evtavo.baisc.api.download.bean.APKNewVersionBean
import com.evtavo.baisc.api.download.bean.DownLoadBinBean
import com.evtavo.baisc.api.download.bean.OptionJsonBean
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.DiagMainScene
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.config.ConstantsConfig
import com.evtavo.baisc.constants.getSupportMake
import com.evtavo.baisc.db.AppDatabase
import com.evtavo.baisc.db.entity.ADBean
import com.evtavo.baisc.db.entity.BaseInfoBean
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.SoftPackageDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.db.roomdao.VinDecodeBrandDao
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.http.url.H5_GPT
import com.evtavo.baisc.ui.pop.CenterAppMessagePopup
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.DeviceUtils
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.FlashUtil
import com.evtavo.baisc.utils.OptionDecodeUtils
import com.evtavo.baisc.utils.PathUtils
import com.evtavo.baisc.utils.StringUtils
import com.evtavo.baisc.utils.VinDecodeUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baisc.x5web.GptWebScene
import com.evtavo.baseres.R
import com.evtavo.baseres.R.string
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.messenger.VehicleList
import com.evtavo.diagnosebase.utils.AutoDiagDownloadUtils
import com.evtavo.diagnosebase.utils.extend.isNumber
import com.evtavo.diagnosebase.utils.getDownloadZipPath
import com.evtavo.diagnosebase.utils.getLicensePath
import com.evtavo.diagnosebase.utils.getLicenseRootPath
import com.evtavo.diagnosebase.utils.getPublicVehiclesPath
import com.evtavo.diagnosebase.utils.getSNPath
import com.feasycom.common.utils.MsgLogger
import com.feasycom.ota.utils.XmodemUtils
import com.feasycom.spp.controler.FscSppCentralApi
import com.feasycom.spp.controler.FscSppCentralApiImp
import com.feasycom.spp.controler.FscSppCentralCallbacksImp
import com.google.gson.Gson
import com.kunminx.architecture.data.config.utils.KeyValueProvider
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.mibevik.expedition.cto.CToJavaImplements
import com.xiaojinzi.component.impl.Router
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Home tab scene. Subscribes to device-scan events on the main thread and wires every home entry
 * point. Most entries go through isLogin, but dashboard, data stream, oil price, vehicle coverage
 * and the ad image do not.
 *
 * Home tab scene. It is also the listener for Aria download callbacks, so the registration is
 * dropped in onDestroy.
 */
class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(),DownloadTaskListener {

    /**
     * Holds the persisted flash-light flag. The flash button in initEvent reads it, switches the
     * torch to the opposite state, sets the icon level to match and writes the inverted value
     * back.
     */
    private var mConstantsConfig = KeyValueProvider.get(
        ConstantsConfig::class.java
    )
    /**
     * Image level for the disconnected state. With stateConnecting 1, stateConnected 2 and
     * stateVehicle 3 it selects the drawable level of ivConnectStatus. In setSnView, level 0 hides
     * the sn text and level 2 hides the status text.
     */
    private var stateNone = 0

    //读车架号索引
    var readVinIndex = 0

    /**
     * Holds an app message that arrived while DiagnoseConstants.IS_DIAGNOSE was set. A later
     * message replaces an earlier one, so at most one is replayed when the scene resumes.
     */
    private var appMessageEvent: AppMessageEvent? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 1000

        /**
         * Builds the scene and stores its tab position in the arguments under the key index.
         */
        fun newInstance(index: Int): TabHomeScene {
            val fragment = TabHomeScene()
            val arguments = Bundle()
            arguments.putInt("index", index)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Becomes true when getOnlineVer finds a newer firmware with upgrades available. It is cleared
     * by the UPGRADE_DOWNLOAD_BIN_SUC string event, by a later check that finds nothing newer, or
     * by closing the upgrade sheet. While it is true, performClick in diag mode and the diagnose
     * interceptor show the upgrade sheet instead of going on.
     */
    private var isNeedUpgradeDownloadBin = false
    /**
     * Kept so showUpgradeDownloadBinDialog can skip building a second sheet while one is showing,
     * and so the sheet's own buttons can dismiss it.
     */
    private var upgradeDownloadBinDialog: InfoGlobalBottomDialog? = null
    /**
     * Kept between calls so pushDevicesFoundSence and onInterrupt can tell whether the
     * not-detected sheet is already on screen.
     */
    private var deviceNotDetectedDlg: InfoGlobalBottomDialog? = null
    /**
     * Holds the latest not-supported sheet so its close and OK buttons can dismiss that same
     * instance.
     */
    private var notSupportDialog: InfoGlobalBottomDialog? = null

    /**
     * Reset mode, entered by onResetOilEvent and left by onGoEnhancedDiagnosticsEvent or when no
     * package matches. While it is set, getCurSelectVehicle builds a bare vehicle from
     * resetSoftPackageId instead of reading the database, and connectAndEnterDiag writes the reset
     * option before entering diagnosis.
     */
    var isReset = false
    var resetSoftPackageId = ""
    var resetSoftFunc = ""

    /**
     * The vehicle all diagnosis paths work on; null means no vehicle was found.
     * getCurSelectVehicle fills it from the database, or in reset mode from resetSoftPackageId.
     */
    var userVehicleEntity: UserVehicleEntity? = null
    private var vehicleDialog: VehicleDialog? = null
    /**
     * Package matched to the vehicle's softPackageId through CarIconUtils. Its isDownload flag,
     * its versionNo and cur_version pair, and its softPackId and parentSoftPackId choose between
     * download, upgrade prompt and licence steps, and they build every file path. Many later steps
     * use !! on it, so it must be set before startDiag and the licence flow run.
     */
    var selectVehicleSoftInfo: SoftPackageEntity? = null

    /**
     * Records the vehicle type last shown by getCurSelectVehicle.
     */
    var lastVehicleType = ""
    /**
     * Set when the Bluetooth firmware transfer reports its begin status, and cleared when it
     * reports finish or failure.
     */
    private var isUpgrading = false
    private var wmiUpdating = false

    /**
     * setCenterIcon clears this list, so initCenterAdapter must assign it before any call to
     * setHomeIconOfSn; otherwise the lateinit access throws.
     */
    private lateinit var centerList: MutableList<CenterAdapterBean>
    /**
     * Single-type BRV adapter for the horizontal centre row. onBind copies each bean's icon and
     * name into the item. A tap on the item root is dispatched by the bean id, and those ids are
     * the same ones getCenterBean assigns.
     */
    private val centerAdapter = BindingAdapter().apply {
        addType<CenterAdapterBean>(R.layout.home_center_item)
        onBind {
            if (itemViewType == R.layout.home_center_item) {
                val model = _data as CenterAdapterBean
                findView<ImageView>(R.id.img_icon).setImageResource(model.icon)
                findView<TextView>(R.id.txt_text).setText(model.name)
            }
        }

        onClick(R.id.ll_read_codes) {
            // Ids 1 to 9 match getCenterBean. setCenterIcon only adds beans 2, 3 and 4, so the
            // other branches run only if more beans are added to the list.
            when (getModel<CenterAdapterBean>().id) {
                // ThinkGPT
                1 -> {
                    StatisticsUtils.getInstance().viewClick("ThinkGPT")
                    goToGpt()
                }
                // Performance Testing
                2 -> {
                    StatisticsUtils.getInstance().viewClick("Performance Testing")
                    // Posting the event hands the work to onGoPerformanceTestingEvent, which goes
                    // through the dashboard interceptor with the speed clock on.
                    GoPerformanceTestingEvent().post()
                }
                // Mil Status
                3 -> {
                    StatisticsUtils.getInstance().viewClick("Mil Status")
                    GoMilEvent().post()
                }
                // Recalls Record
                4 -> {
                    // navigateScene can return null when the route is not resolved. In that case
                    // nothing is pushed, and for this id no click statistic is recorded either,
                    // because the statistic call sits inside the let.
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
                    // Opens the page on the H5 host in the in-app web scene, with the localized
                    // recalls title as the toolbar text.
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
                    val language: String = LangManager.getLanguage()
                    // The lan query takes the current app language from LangManager, so the
                    // fault-light list opens in the same language as the app.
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
     * All DAOs are created lazily from the application context of the hosting activity.
     * requireActivity throws if the scene is detached, so the first access to each DAO must happen
     * while the scene is attached.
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
    /**
     * The user id seen at the last resume. onResume compares it with the stored id and asks for
     * the device list again only when the account has changed. It starts empty, so the first
     * resume with a logged-in id triggers a fetch.
     */
    private var userId = ""
    /**
     * One callback shared by all three interceptors. onContinue resumes the held action through
     * startNext, and each on… method shows the sheet that matches why an interceptor stopped the
     * tap.
     */
    private val interceptorCallback = object : InterceptorCallback {
        override fun onContinue() {
            startNext()
        }

        override fun onInterrupt(exception: Exception?) {
            // The sheet is only built by pushDevicesFoundSence. Before that has run, the ?. call
            // does nothing and no sheet appears.
            if (deviceNotDetectedDlg?.isShow != true) {
                deviceNotDetectedDlg?.showDeviceNotDetected()
            }
        }

        // What the interceptors report when they stop a tap: no device, a device that cannot do
        // it, its firmware, or a vehicle it cannot reach.
        private val dpnSheets by lazy { TabHomeSceneInterceptorCallback(this@TabHomeScene) }

        // Unlike onInterrupt, this builds and shows the not-detected sheet itself, and it returns
        // early if one is already showing.
        override fun onDeviceNotDetected(v: View?) = pushDevicesFoundSence()

        override fun onDeviceNotSupported(v: View?) = showXpopup(DeviceNotSupportedDialog(requireActivity()))

        override fun onFirmwareAbnormal(v: View?) = showXpopup(FirmwareNotSupportedDialog(requireActivity()))

        override fun onDpnUnknown(v: View?) = dpnSheets.onDpnUnknown(v)
    }
    /**
     * The three interceptors compete for the held click. performClick and dashboardClick call exit
     * on the other two before starting one, so only one chain holds a pending listener at a time.
     */
    internal val elm327ModeInterceptor = ELM327ModeInterceptor(interceptorCallback, this)
    internal val dashboardModeInterceptor = object : DashboardModeInterceptor(interceptorCallback) {}
    /**
     * Runs once the diagnose interceptor lets a tap through. It first requires a vehicle, then a
     * firmware that needs no upgrade, and then it splits between reset mode and normal mode.
     */
    internal val diagModeInterceptor = DiagModeInterceptor(interceptorCallback, this, { v: View?->
        if (userVehicleEntity == null) {
            vehicleSelect()
        } else {
            if (isNeedUpgradeDownloadBin) {
                showUpgradeDownloadBinDialog()
                return@DiagModeInterceptor
            }
            // In reset mode the package is resolved again from the current vehicle. If it is not
            // downloaded yet, startDiag starts the download. Otherwise the vehicle is replaced by
            // a bare entity that carries only resetSoftPackageId, and the package is looked up
            // once more from that id.
            if(isReset){
                userVehicleEntity = userVehicleEntity?.let {
                    selectVehicleSoftInfo = CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
                    it
                }
                if (selectVehicleSoftInfo?.isDownload != true) {
                    startDiag()
                } else {
                    userVehicleEntity = UserVehicleEntity(
                        softPackageId = resetSoftPackageId,
                        diagSoftPackageId = resetSoftPackageId,
                    )

                    userVehicleEntity?.let {
                        selectVehicleSoftInfo = CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
                    }

                    // Builds a comma list of manufacturers from every distinct package name and
                    // drops names that map to none. For example, names mapping to X, an empty
                    // value and Y become "X,Y,", and the substring step trims this to "X,Y" before
                    // the not-supported sheet shows it.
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
            }else{
                // Normal mode reads the selected vehicle from the database on every tap, so a
                // vehicle chosen elsewhere since the last refresh is used.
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
    /**
     * The one download or upgrade dialog. The Aria callbacks write progress into whichever
     * instance this field holds.
     */
    private var downLoadingDialog: DownLoadingDialog? = null
    /**
     * Id of the Aria task started by downloadSoft, where -1 means no task. onTaskFail acts only
     * when the id is not -1, and the dialog's dismiss handler resets it after cancelling the task.
     */
    private var curDownloadTaskId: Long = -1L
    /**
     * Created on first use by showCenterLoadDialog and reused after that.
     */
    private var centerLoadDialog: CenterLoadDialog? = null
    private val stateConnecting = 1
    private val stateConnected = 2
    private val stateVehicle = 3
    /**
     * The device letter serial, refreshed from the letter_sn preference. It is the first part of
     * every licence, package and unzip path, and goDiagAutoSearch falls back to the default sn
     * when it is empty.
     */
    var sn: String = ""

    internal var bluetoothFirmwareFixDialog: BluetoothFirmwareFixDialog? = null
    internal var newDeviceDlg: InfoGlobalBottomDialog? = null
    /**
     * Starts true. The catch of downloadLicense sets it to false, and only whiteLicense sets it
     * back to true. The finally block of downloadLicense reads it to choose between entering
     * diagnosis and arming the retry button.
     */
    internal var LICENCE_SUC = true

    /**
     * Firmware version data from the last getOnlineVer. The string form fills the upgrade sheet's
     * version text.
     */
    private var newDownloadBinVer = 1.0f
    private var newDownloadBinVerStr = ""
    private var newDownloadBinUpgradeTips = ""

    /**
     * Scene-scoped messenger. Integer inputs 1 to 4 and message objects ask for work, and the
     * results come back through the output observer registered in initEvent.
     */
    internal var mMessenger: CarInfoMessenger? = null
    /**
     * Kept so a new app message is dropped while the previous popup is still showing.
     */
    private var centerPopup: CenterAppMessagePopup? = null

    /**
     * Chooses how startNext and the close button of the upgrade sheet resume a held tap: true
     * replays the ELM327 chain, false taps the diagnose button. performClick sets it to true.
     */
    internal var isOBD = true

    internal var mSppCentralApi: FscSppCentralApi? = null

    /**
     * Type 2 starts quick diagnosis. It shows loading and sends request 3, whose output branch in
     * initEvent hides the loading and pushes the auto-search diagnosis.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDiagnosisEvent(event: DiagnosisChangeEvent) {
        if (event.type == 2) {
            showLoading()
            mMessenger?.input(3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppMessageEvent(event: AppMessageEvent) {
        requireNavigationScene().currentScene
        // While a diagnosis is running, the message is parked and onResume posts it again later.
        // Otherwise it is shown immediately.
        if (DiagnoseConstants.IS_DIAGNOSE) {
            this.appMessageEvent = event
        } else {
            if (centerPopup != null && centerPopup!!.isShow) {
                return;
            }
            val map = StatisticsUtils.getInstance().getDataJsonBaseParams()
            // event.bean is unwrapped with !!, so every AppMessageEvent reaching this branch must
            // carry a bean.
            map["push_id"] = event.bean!!.pushId
            map["push_type"] = "1"
            map["linkUrl"] = event.bean!!.linkUrl
            map["innerUrl"] = event.bean!!.innerUrl
            val jumpUrl = event.bean!!.innerUrl
            // For an inner link with the app's deep-link marker, the type, innerId and
            // newsfeedType query values go into the exposure record, and missing values are stored
            // as empty strings. innerId and newsfeedType are read only when type is present.
            if (jumpUrl.contains("scheme://deeplink.example")) {
                val uri = Uri.parse(jumpUrl)
                val pathType = uri.getQueryParameter("type")
                if (!TextUtils.isEmpty(pathType)) {
                    val innerId = uri.getQueryParameter("innerId")
                    val newsfeedType = uri.getQueryParameter("newsfeedType")
                    map["jump_type"] = pathType ?: ""
                    map["jump_innerId"] = innerId ?: ""
                    map["newsfeedType"] = newsfeedType ?: ""
                }
            }
            // The exposure is uploaded at once, before the popup is shown.
            StatisticsUtils.getInstance()
                .clickAndUploadNow("push_impression", map, StatisticsState.EXPOSURE_TYPE)
            centerPopup = CenterAppMessagePopup(activity!!, event.bean)
            // The popup ignores drags, back presses and outside touches, so only its own controls
            // close it.
            XPopup.Builder(this.activity)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerPopup)
                .show()
        }
    }

    @Suppress("LocalVariableName")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpeedErrMsgEvent(event: SpeedErrMsgEvent) {
        // Only the first set flag is handled, in the order firmware, Bluetooth, then DPN. An event
        // with none of them set does nothing.
        when {
            event.isFirmwareErr -> {
                interceptorCallback.onFirmwareAbnormal(null)
            }
            event.isBtErr -> {
                interceptorCallback.onDeviceNotDetected(null)
            }
            event.isDPNErr -> {
                interceptorCallback.onDpnUnknown(null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlashLightEvent(@Suppress("Unused") event: FlashLightEvent) {
        // Sets the flash icon to level 0, the level the flash button uses for the off state.
        binding?.ivFlashLight?.setImageLevel(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // HOME_REFRESH clears the vehicle first so getCurSelectVehicle reads it again. Any other
        // string is ignored here, although onBluetooth also receives every String event.
        when (event) {
            CommonEvent.HOME_REFRESH -> {
                userVehicleEntity = null
                getCurSelectVehicle()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCarInfo(@Suppress("UNUSED_PARAMETER") event: GetDiagCarModeEvent) {
        // Request 4 has an empty branch in the output observer, so only the icon refresh has a
        // visible effect here.
        mMessenger?.input(4)
        setHomeIconOfSn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSupportModeEvent(event: SupportModeEvent) {
        // A device that supports diag mode but reports abnormal firmware gets the firmware sheet,
        // unless it is in diag-sn mode.
        if (LinkManager.isSupportDiagMode && !LinkManager.isFirmwareNormal && !LinkManager.isSupportDiagSnMode) { //多支持一个诊断模式判断  还是要弹全局
            interceptorCallback.onFirmwareAbnormal(null)
        }
        // In ELM327 mode without DPN, the car animation stops at the resting frame 0.12 and the
        // status shows that OBD failed to connect. Otherwise the status becomes connected and the
        // one-shot arrival segment plays.
        if (!LinkManager.isDPNAvailiable && LinkManager.isSupport327Mode) {
            binding?.ltCar?.cancelAnimation()
            binding?.ltCar?.repeatCount = 0
            binding?.ltCar?.progress = 0.12f
            setIVConnectState(stateVehicle)
            setTVConnectStatus(R.string.fail_to_connect_obd)
        } else {
            setTVConnectStatus(com.evtavo.connect.R.string.bluetooth_connected)
            setIVConnectState(stateConnected)
            playAnimation069to875()
        }
        // For diag-capable devices, both serials are saved to preferences, and sn is read back
        // from the letter serial so later paths use the stored value.
        if (LinkManager.isSupportDiagMode) {
            val ln = LinkManager.letterSn
            SPUtils.getInstance().put("letter_sn", ln)
            SPUtils.getInstance().put("number_sn", LinkManager.numberSn)
            sn = SPUtils.getInstance().getString("letter_sn")
            PathUtils.hasDiagFile(sn)
            // A diag-sn device that is not yet in the user's device list opens the device scene
            // after 100 ms. When that scene returns a non-null result, the event is posted again.
            // The early return defers package, firmware and vehicle setup to that second pass.
            if (LinkManager.isSupportDiagSnMode && !hasDevice(sn)) {
                scopeNetLife {
                    delay(100)
                    Router.with("m.activity_device").navigateScene()?.let {
                        val bundle = Bundle()
                        bundle.putString("sn", sn)
                        pushScene(it.javaClass, bundle, PushOptions.Builder().also {
                            it.setPushResultCallback {
                                if (it != null) {
                                    SupportModeEvent().post()
                                }
                            }
                        }.build())
                    }
                }
                return
            }
            // Asks for the package list, sets the current sn and checks the online firmware.
            // bluetoothFix then queries the repair state for serials in its ranges.
            initSoftPackage()
            DeviceUtils.setCurrentSn(StringTools.Instance.safeString(ln))
            getOnlineVer()
            bluetoothFix()
            val vin = LinkManager.vin ?: ""
            // Diag-sn devices skip the VIN handling and only refresh the vehicle from the
            // database.
            if (LinkManager.isSupportDiagSnMode) {
                getCurSelectVehicle()
                showShortToast(R.string.vehicle_switching_successful)
                return
            }

            if (VinDecodeUtils.regexVinCode(vin)) {
                // A VIN that passes the pattern but starts with "0" is treated like a failed scan.
                // A new VIN offers to create a vehicle, and a known VIN becomes the selected
                // vehicle.
                if (!vin.startsWith("0")) {
                    if (userVehicleDao.getVehicleForVin(vin)==null) {
                        showHasVinAddVehiclDialog()
                    } else {
                        userVehicleDao.setUserVehicleCheckByVin(vin)
                        getCurSelectVehicle()
                        showShortToast(R.string.vehicle_switching_successful)
                    }
                } else {
                    showXpopup(
                        CenterCustomDialog(requireSceneContext())
                            .setTitle(R.string.notes)
                            .setMsg(R.string.vin_scan_failed)
                            .setCancel(R.string.correct)
                            .setOk(R.string.check_vehicle)
                            .setOnActionListener(object : OnActionListener {
                                // Either branch of the failed-scan dialog leads to the vehicle
                                // picker through OK. Passing false to showXpopup is the same flag
                                // the other calls pass by name as isDismissOnTouchOutside.
                                override fun onOk(v: BasePopupView) {
                                    v.dismiss()
                                    this@TabHomeScene.vehicleSelect()
                                }
                            }),
                        false
                    )
                }
            } else {
                showXpopup(
                    CenterCustomDialog(requireSceneContext())
                        .setTitle(R.string.notes)
                        .setMsg(R.string.vin_scan_failed)
                        .setCancel(R.string.correct)
                        .setOk(R.string.check_vehicle)
                        .setOnActionListener(object : OnActionListener {
                            override fun onOk(v: BasePopupView) {
                                v.dismiss()
                                this@TabHomeScene.vehicleSelect()
                            }
                        }),
                    false
                )
            }
        } else {
            // Devices without diag mode only get their tiles updated.
            setHomeIconOfSn()
        }
    }

    /**
     * Scans every stored serial and returns true if any equals sn; an empty list gives false.
     */
    private fun hasDevice(sn: String): Boolean {
        var flag = false
        for (d in carDeviceListDao.getAllSerialNo()) {
            if (d.deviceSn == sn) {
                flag = true
            }
        }
        return flag
    }

    /**
     * Asks the server about Bluetooth firmware repair only for serials with the fixed prefix,
     * matched ignoring case. It runs in the scene's network scope.
     */
    private fun bluetoothFix() {
        scopeNetLife {
            if (!sn.startsWith("9TRP3", true)) {
                return@scopeNetLife
            }
            // Both tails must parse as integers. The check passes when either value falls in its
            // range. For example, if the characters from index 9 give 120, the first range 1 until
            // 195 accepts it even if the tail from index 7 is 9000.
            val serialFrom9 = sn.substring(9).toInt()
            val serialFrom7 = sn.substring(7).toInt()
            // Only devices inside one of these serial ranges need the firmware fix
            if (serialFrom9 !in 1 until 195 && serialFrom7 !in 1 until 5648) {
                return@scopeNetLife
            }
            val get = Get<Boolean>("") {
                param("sn", sn)
            }.await()
            // A false answer from the server means the device still needs repair. The SDK
            // callbacks are set first, then a prompt appears whose confirm action opens
            // BluetoothFirmwareFixDialog.
            if (!get) {
                bluetoothFirmwareFixDialog = BluetoothFirmwareFixDialog(requireActivity())
                bluetoothFirmwareFixDialog?.setOnResultListener {
                    bluetoothFirmwareFixDialog?.dismiss()
                }
                initBluetoothFixSdk()
                showXpopup(BTFixDialog(requireActivity()) {
                    bluetoothFirmwareFixDialog?.show()
                }, false)
            }
        }
    }

    /**
     * Loads the animation for the selected vehicle type, then plays the 0.69 to 0.875 segment
     * once. Loading first keeps the segment from playing on the previous vehicle's animation.
     */
    private fun playAnimation069to875() {
        binding?.let { loadVehicleJson(it) }
        binding?.ltCar?.setMinAndMaxProgress(0.69f, 0.875f)
        binding?.ltCar?.setRepeatCount(0)
        binding?.ltCar?.playAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetooth(event: String) {
        when(event){
            // After a vehicle change, the name is refreshed and the animation is reloaded for the
            // new vehicle type.
            CommonEvent.USER_VEHICLE_REFRESH -> {
                getCurSelectVehicle()
                changeAnimation()
            }
            // After login, the vehicle list is requested again from the server.
            CommonEvent.LOGIN_SUC -> {
                initVehicle()
            }
            CommonEvent.UPGRADE_DOWNLOAD_BIN_SUC -> {
                isNeedUpgradeDownloadBin = false
            }

        }
    }

    /**
     * Picks the vehicle in this order: the bare reset entity in reset mode, the selected vehicle,
     * then the first stored vehicle. With no vehicles stored, the label shows that none is added.
     * selectVehicleSoftInfo is updated only when a vehicle is found; otherwise it keeps its
     * earlier value.
     */
    fun getCurSelectVehicle(){
        if(isReset){
            userVehicleEntity = UserVehicleEntity("", "", "", resetSoftPackageId, "")
        } else {
            userVehicleEntity = userVehicleDao.getSelectVehicle()
        }
        if (userVehicleEntity == null) {
            val vehicleList = userVehicleDao.getAllVehicle()
            if (vehicleList.isEmpty()) {
                // 没有车辆添加
                binding?.tvVehicle?.text = resources.getText(com.evtavo.baseres.R.string.no_vechile_added)
            } else {
                userVehicleEntity = vehicleList[0]
            }
        }
        userVehicleEntity?.let {
            selectVehicleSoftInfo = CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
        }
        binding?.let { binding ->
            userVehicleEntity?.let { vehicle ->
                lastVehicleType = vehicle.vehicleType
                binding.tvVehicle.text = vehicle.vehicleName
                binding.tvVehicle.setTextColor(requireActivity().resources.getColor(com.evtavo.baisc.R.color.white))
                // downloadOption runs at most once, and only when the vehicle's manufacturer is
                // one of the supported makes and a package was matched.
                for (s in getSupportMake()) {
                    if (selectVehicleSoftInfo != null && s == vehicle.manufacturer ) {
                        downloadOption()
                        break
                    }
                }
            }
        }

    }

    /**
     * 变换动画
     */
    fun changeAnimation() {
        binding?.let { binding ->
            //加载本车连接状态的动画
            if (LinkManager.isStateConnected()) {
                scopeNetLife {
                    loadVehicleJson(binding)
                    playAnimation069to875()
                }
            } else {
                userVehicleDao.getSelectVehicle()
                loadVehicleJson(binding)
                binding.ltCar.setMinAndMaxProgress(0.0f, 0.125f)
                binding.ltCar.setRepeatCount(0)
                binding.ltCar.playAnimation()
            }
        }
    }

    /**
     * 根据连接的车加载动画
     */
    private fun loadVehicleJson(binding: LayoutTabHomeBinding) {
        // The animation always follows the selected vehicle in the database, not
        // userVehicleEntity. The type is compared lower-cased with the ROOT locale, so "SUV" and
        // "suv" both match. An unknown type leaves the current animation, and a null type throws
        // on the !!.
        val vehicle = userVehicleDao.getSelectVehicle()
        vehicle?.let {
            when(it.vehicleType!!.lowercase(Locale.ROOT)) {
                "truck" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.truck)
                }
                "suv" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.suv)
                }
                "sedan" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.car)
                }
                "van" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.van)
                }
                "minivan" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.minivan)
                }
                "station wagon" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.station_wagon)
                }
                "motorcycle" -> {
                    binding.ltCar.setAnimation(com.evtavo.baseres.R.raw.motorcycle)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.belrelix.dollarfix.df51.home.R.layout.layout_tab_home)
    }

    override fun initViewModel() {
        // The messenger is scoped to this scene, so its outputs stop when the scene is gone.
        mMessenger = getSceneScopeViewModel(CarInfoMessenger::class.java)
    }

    override fun initData() {
        super.initData()
        // Registering here, before any download can start, lets Aria deliver progress, completion
        // and failure to this scene. onPostResume registers again.
        Aria.download(this).register()
        initVehicle()
        getAd()
        getAPKVer()
        onWmiUpdateEvent(null)
        mMessenger?.input(GetCarBand())
    }

    private fun initCenterAdapter(){
        centerList = ArrayList()
        binding?.let { binding ->
            binding.rvCenter.adapter = centerAdapter
            // A horizontal list. smartBar is bound to it so its indicator follows the scroll.
            binding.rvCenter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHomeIconOfSn()
            binding.smartBar.bindScrollView(binding.rvCenter)
        }
    }
    /**
     * Maps the device to one of three tile layouts: 1 for diag devices, 2 for DND devices, 3 for
     * everything else. With no letter serial and no ELM327 mode, the default serial decides
     * between 1 and 2. Otherwise diag-sn mode is checked before DND mode, so a device reporting
     * both gets layout 1.
     */
    private fun setHomeIconOfSn() {
        val defaultSn = CarIconUtils.getInstance().defaultSn
        if (TextUtils.isEmpty(LinkManager.letterSn) && !LinkManager.isSupport327Mode()) {
            if (DiagNameUtil.isDNDDevice(defaultSn)) {
                // 和下位机
                setIcon(2)
            } else {
                // DIAG
                setIcon(1)
            }
        } else {
            when {
                LinkManager.isSupportDiagSnMode() -> {
                    setIcon(1)
                }
                LinkManager.isSupportDndMode() -> {
                    setIcon(2)
                }
                else -> {
                    setIcon(3)
                }
            }
        }
    }

    /**
     * Applies one tile layout to the top, centre and bottom areas. The centre step needs
     * centerList to be initialised.
     */
    private fun setIcon(snType: Int) {
        setTopIcon(snType)
        setCenterIcon(snType)
        setBottomIcon(snType)
    }

    private fun setTopIcon(snType: Int) {
        binding?.let {
            when (snType) {
                1 -> {
                    // In layout 1, maintenance replaces ThinkGPT when there is no default serial
                    // or when CarIconUtils reports a reset.
                    if (TextUtils.isEmpty(CarIconUtils.getInstance().defaultSn)
                        || CarIconUtils.getInstance().haseReset()
                    ) {
                        //显示维护
                        it.llMaintenance.visibility = View.VISIBLE
                        it.llChartGpt.visibility = View.GONE
                    } else {
                        it.llMaintenance.visibility = View.GONE
                        it.llChartGpt.visibility = View.VISIBLE
                    }
                    //显示报告
                    it.llCarReport.visibility = View.VISIBLE
                    it.llDataStream.visibility = View.GONE
                    it.llDashBoard.visibility = View.GONE
                }
                2 -> {
                    //显示维护
                    it.llMaintenance.visibility = View.VISIBLE
                    it.llCarReport.visibility = View.GONE
                    it.llDataStream.visibility = View.GONE
                    //显示看板
                    it.llDashBoard.visibility = View.VISIBLE

                    it.llChartGpt.visibility = View.GONE
                }
                3 -> {
                    it.llMaintenance.visibility = View.GONE
                    //显示报告
                    it.llCarReport.visibility = View.VISIBLE
                    it.llDataStream.visibility = View.GONE
                    //显示看板
                    it.llDashBoard.visibility = View.VISIBLE
                    // AI图表
                    it.llChartGpt.visibility = View.GONE
                }
            }
        }
    }
    private fun setCenterIcon(snType: Int) {
        // The list is always cleared. Layout 1 hides the row and hands the adapter an empty list.
        // An unknown type leaves the row's visibility unchanged but still empties it.
        centerList.clear()

        binding?.let {
            when (snType) {
                1 -> {
                    it.llCenter.visibility = View.GONE
                }
                2 -> {
                    it.llCenter.visibility = View.VISIBLE
                    centerList.add(getCenterBean(2))
                    centerList.add(getCenterBean(3))
                    centerList.add(getCenterBean(4))

                }
                3 -> {
                    it.llCenter.visibility = View.VISIBLE
                    centerList.add(getCenterBean(2))
                    centerList.add(getCenterBean(3))
                    centerList.add(getCenterBean(4))

                }
            }
            centerAdapter.models = centerList
        }
    }

    /**
     * Layout 1 shows the smog tile only for driver-scan serials and never shows voltage. Layouts 2
     * and 3 show both, and any other value hides both.
     */
    private fun setBottomIcon(snType: Int) {
        binding?.let {
            when (snType) {
                1 -> {
                    val defaultSn = CarIconUtils.getInstance().defaultSn
                    if (!TextUtils.isEmpty(defaultSn)) {
                        if (DiagNameUtil.isDriverScan(defaultSn)) {
                            it.rlSmogTest.visibility = View.VISIBLE
                        } else {
                            it.rlSmogTest.visibility = View.GONE
                        }
                    } else {
                        it.rlSmogTest.visibility = View.GONE
                    }
                    it.rlVoltage.visibility = View.GONE
                }
                2 -> {
                    //显示尾气检测
                    it.rlSmogTest.visibility = View.VISIBLE
                    it.rlVoltage.visibility = View.VISIBLE

                }
                3 -> {
                    //显示尾气检测
                    it.rlSmogTest.visibility = View.VISIBLE
                    it.rlVoltage.visibility = View.VISIBLE
                }
                else -> {
                    it.rlSmogTest.visibility = View.GONE
                    it.rlVoltage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The id passed to each bean equals the type chosen here, and the adapter's click handler
     * switches on that id. An unknown type falls back to the ThinkGPT bean with id 1.
     */
    private fun getCenterBean(type : Int) : CenterAdapterBean{
        val bean : CenterAdapterBean
        when(type){
            1->{
                bean = CenterAdapterBean(R.drawable.ic_home_gpt, getString(R.string.thinkgpt),1)
            }
            2->{
                bean = CenterAdapterBean(R.drawable.ic_home_testing, getString(R.string.performance_testing),2)
            }
            3->{
                bean = CenterAdapterBean(R.drawable.ic_home_mil, getString(R.string.mil_status),3)
            }
            4->{
                bean = CenterAdapterBean(R.drawable.ic_home_alarm, getString(R.string.alarm_management),4)
            }
            5->{
                bean = CenterAdapterBean(R.drawable.ic_home_report, getString(R.string.diagnose_report),5)
            }
            6->{
                bean = CenterAdapterBean(R.drawable.ic_home_recalls, getString(R.string.recalls_record),6)
            }
            7->{
                bean = CenterAdapterBean(R.drawable.ic_home_safety, getString(R.string.vehicle_safety_ratings),7)
            }
            8->{
                bean = CenterAdapterBean(R.drawable.ic_home_fault_light, getString(R.string.fault_light),8)
            }
            9->{
                bean = CenterAdapterBean(R.drawable.ic_home_fault_code, getString(R.string.fault_code_library),9)
            }
            else->{
                bean = CenterAdapterBean(R.drawable.ic_home_gpt, getString(R.string.thinkgpt),1)
            }
        }
        return bean
    }

    override fun onResume() {
        super.onResume()
        // Reposts the pending event once and clears it; while it is null nothing is sent.
        val pendingAppMessageEvent = appMessageEvent
        appMessageEvent = null
        pendingAppMessageEvent?.post()
        // A changed stored user id means a different account, so the device list is fetched again
        // and the new id is remembered.
        val currentUserId = SPUtils.getInstance().getString("user_id")
        if (userId != currentUserId) {
            mMessenger?.input(GetDeviceList())
            userId = currentUserId
        }

        setHomeIconOfSn()
        setLastValue()
        // After a language change the package list is requested again, and the flag is cleared so
        // this happens only once per change.
        if (CarIconUtils.getInstance().isChangeLanguage) {
            initSoftPackage()
            CarIconUtils.getInstance().isChangeLanguage = false
        }
    }

    private fun setLastValue() {
        binding?.apply {
            // 0 shows N/A, 1 pass and 2 fail. Any other stored value leaves the previous text in
            // place.
            val value = SPUtils.getInstance().getInt("im_test_state", 0)
            when (value) {
                0 -> {
                    tvLastValue.setText(R.string.na)
                }
                1 -> {
                    tvLastValue.setText(R.string.basic_pass)
                }
                2 -> {
                    tvLastValue.setText(R.string.fail)
                }

            }
        }

    }

    /**
     * Prompts for a newer app version at most once per version code. The last code seen is saved
     * before the decision. For example, with installed 10, server 12 and last seen 0, the dialog
     * shows and 12 is stored. On the next launch last seen equals 12, so nothing shows.
     */
    private fun getAPKVer() {
        scopeNetLife {
            val s = Get<String>("https://user.vendor.example/api/get/new_version") {
            }.await()
            val bean = Gson().fromJson(s, APKNewVersionBean::class.java)
            if (bean.code == 0) {
                val appVersionCode = AppUtils.getAppVersionCode()
                val ver = bean.data
                val lastNewVer = SPUtils.getInstance().getInt("LAST_NEW_APK_VERSION", 0)
                SPUtils.getInstance().put("LAST_NEW_APK_VERSION", ver.version_code)
                val newVersionDialog = APKNewVersionDialog(requireActivity(), ver) {
                    showShortToast(getString(R.string.diff_tips))
                }
                // a forced update must not be dismissed by touching outside
                if (appVersionCode < ver.version_code && lastNewVer != ver.version_code) {
                    showXpopup(newVersionDialog, isDismissOnTouchOutside = ver.is_forced != 1)
                }
            }
        }
    }

    /**
     * Fetches the ads. Only type "3" ads pop up, and each is shown only if more than its timing,
     * in seconds, has passed since LAST_AD_TIME. For example, timing 3600 allows one popup per
     * hour.
     */
    private fun getAd() {
        scopeNetLife {
            val s = Get<String>("https://user.vendor.example/api/get/advertise/show") {
            }.await()
            val bean = Gson().fromJson(s, ADBean::class.java)
            if (bean!=null && bean.code == 0) {
                bean.data.advertising.forEach {
                    // type "3" ads pop up in the centre, at most once per timing period
                    if (it.type == "3") {
                        if (System.currentTimeMillis() - SPUtils.getInstance()
                                .getLong("LAST_AD_TIME", 0) > (it.timing * 1000)
                        ) {
                            showXpopup(CenterAdDialog(requireActivity(), it) { view ->
                                if (view?.id == R.id.lay_1) {
                                    Log.e("TabHomeScene", "id_lay_1")
                                }
                            })
                            // The time is saved as soon as an ad is shown, so a second type 3 ad
                            // in the same response is compared against that fresh time.
                            SPUtils.getInstance()
                                .put("LAST_AD_TIME", System.currentTimeMillis())
                        }
                    }
                }
            } else {
                // A null bean or a nonzero code shows the server message as a toast.
                showShortToast(bean?.message.toString())
            }
        }
    }

    fun pushDevicesFoundSence(){
        if (deviceNotDetectedDlg?.isShow() == true){
            return
        }
        // The sheet offers two ways on. Connect now asks for permissions and reconnects to the
        // last device, then requests the package list if that succeeds. Activate device opens the
        // device scene.
        deviceNotDetectedDlg = InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()){
            it
                .setText(tv2Id,R.string.device_not_detected)
                .setText(tv3Id,R.string.add_device_warmmsg)
                .setTextGravity(tv3Id,Gravity.CENTER)
                .setText(actionId,R.string.connect_now_ext)
                .setText(actionBottomId,R.string.activate_device)
                .setIconImage({ })
                .setOnClickListener(closeId){
                    deviceNotDetectedDlg?.dismiss()
                }
                .setOnClickListener(actionId){
                    deviceNotDetectedDlg?.dismiss()
                    preparePermissions {
                        connectToLast { res ->
                            if (res) {
                                initSoftPackage()
                            }
                        }
                    }
                }
                .setOnClickListener(actionBottomId){
                    deviceNotDetectedDlg?.dismiss()
                    pushScene("m.activity_device")
                }
        }
        deviceNotDetectedDlg?.run { showXpopup(this) }
    }

    fun goDiagAutoSearch() {
        // Clears any leftover auto-search arguments and records the current link state for the
        // diagnose module.
        DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
        DiagnoseConstants.driviceConnStatus = LinkManager.isStateConnected()
        val bundle = Bundle()
        // Falls back to the default serial when no letter serial has been loaded.
        if (TextUtils.isEmpty(sn)) {
            sn = CarIconUtils.getInstance().defaultSn
        }
        bundle.putString("sn", sn)
        bundle.putString("lan", LangManager.getLanguage().uppercase(Locale.getDefault()))
        bundle.putString("softPId", "AUTOSEARCH")
        bundle.putInt("diagMode",5)
        logEvent("home_diag_click", bundle)
        // SingleTaskPredicate removes an existing DiagMainScene before pushing, so only one
        // diagnosis scene is on the stack. The push is translucent.
        val options = PushOptions.Builder().setRemovePredicate(PushOptions.SingleTaskPredicate(
            DiagMainScene::class.java)).setTranslucent(true).build()
        navigationScene?.push(DiagMainScene::class.java, bundle, options)

        mMessenger?.input(DiagnosePoint( SPUtils.getInstance().getString("user_id"), "28"))
    }

    /**
     * When logged out, the callback is dropped and a TokenEvent is posted instead. onTokenEvent
     * then clears local vehicles and pushes the login scene. The callback does not run after
     * login.
     */
    private fun isLogin(callback: () -> Unit) {
        if (!SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            EventBus.getDefault().post(TokenEvent())
        } else {
            callback.invoke()
        }
    }

    // Runs the click through the ELM327 interceptor; a pending bin upgrade shows its dialog instead.
    internal fun performClick(onClickListener: View.OnClickListener?) {
        isOBD = true
        // When a firmware upgrade is pending on a diag device, the listener is still handed to the
        // ELM327 interceptor, but the upgrade sheet replaces the click. Closing that sheet replays
        // the chain because isOBD is true.
        if (isNeedUpgradeDownloadBin && LinkManager.isSupportDiagMode()) {
            if (elm327ModeInterceptor.setOnClickListener(onClickListener)) {
                dashboardModeInterceptor.exit()
                diagModeInterceptor.exit()
                showUpgradeDownloadBinDialog()
                return
            }
        }
        // setOnClickListener returns false when the interceptor will not take the listener, and
        // then nothing happens. Otherwise the other two chains are cleared and the ELM327 chain is
        // started.
        if (elm327ModeInterceptor.setOnClickListener(onClickListener)) {
            dashboardModeInterceptor.exit()
            diagModeInterceptor.exit()
            elm327ModeInterceptor.onClick(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoFullModelEvent(event: GoOBDFullModelEvent) {
        // Like the other Go… handlers below, the pushed action runs only after the ELM327
        // interceptor lets it through. Dismissing the loading dialog first keeps it from staying
        // behind the new scene.
        performClick {
            dismissCenterLoadDialog()
            pushScene("full_model_scene")
            mMessenger?.input(DiagnosePoint( SPUtils.getInstance().getString("user_id"), "28"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoOBDScanEvent(event: GoDiagOBDScanEvent) {
        // Skips the interceptors and starts the EOBD2 package directly with the current letter
        // serial.
        dismissCenterLoadDialog()
        AutoDiagDownloadUtils(this).startDiagnose("EOBD2",sn)
        mMessenger?.input(DiagnosePoint( SPUtils.getInstance().getString("user_id"), "28"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoOBDScanEvent(event: GoOBDScanEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene(OBDScanScene.newInstance())
            mMessenger?.input(DiagnosePoint( SPUtils.getInstance().getString("user_id"), "28"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetOilEvent(event: ResetOilEvent) {
        // Reset needs a selected vehicle; without one the picker opens instead.
        if (userVehicleDao.selectVehicle == null) {
            vehicleSelect()
            return
        }
        isReset = true
        resetSoftPackageId = event.manufacturer ?: ""
        resetSoftFunc = event.func ?: ""
        // Reset mode is entered by tapping the diagnose button in code. The tap passes through the
        // 3000 ms debounce and the login check, so it is ignored within 3 seconds of an accepted
        // tap.
        binding?.tvDfDiagnose?.performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoIMEvent(event: GoIMEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("im_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoMilEvent(event: GoMilEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("mil_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoDashboardEvent(event: GoDashboardEvent) {
        // The dashboard interceptor holds the listener. Its dismiss call is wrapped in safeRunMain
        // so the dialog is closed on the main thread.
        dashboardClick {
            safeRunMain {
                dismissCenterLoadDialog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoPerformanceTestingEvent(event: GoPerformanceTestingEvent) {
        dashboardClick(speedClock = true) {
            safeRunMain {
                dismissCenterLoadDialog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoDatasteamEvent(event: GoDatastreamEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene(DataStreamScene.newInstance())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoFreezeFrameEvent(event: GoFreezeFrameEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("freeze_frame_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoVehicleInfoEvent(event: GoVehicleInfoEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("vehicle_infor_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoMonitorTestEvent(event: GoMonitorTestEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("monitor_test_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoEVAPTestEvent(event: GoEVAPTestEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("evap_test_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoEnhancedDiagnosticsEvent(event: GoEnhancedDiagnosticsEvent) {
        // Leaves reset mode and reloads the real selected vehicle before tapping the diagnose
        // button, so a vehicle from an earlier reset is not used.
        isReset = false
        getCurSelectVehicle()
        binding?.tvDfDiagnose?.performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenEvent(event: TokenEvent) {
        // Marks the user as logged out and deletes local vehicles in an IO block. The refresh
        // events are posted without waiting for that delete to finish.
        SPUtils.getInstance().put("IS_LOGIN", false)
        scope {
            withIO {
                userVehicleDao.deleteAll()
            }
        }
        postEvent(CommonEvent.USER_VEHICLE_REFRESH)
        postEvent(CommonEvent.DEVICE_REFRESH)
        postEvent(CommonEvent.MINE_REFRESH)

        pushScene("m.Login")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoO2Event(event: GoO2Event) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("o2_scene")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoFirmwareEvent(event: GoFirmwareFixEvent) {
        // Firmware repair needs a connected link that is not being checked. Otherwise the
        // not-detected sheet opens.
        if (!LinkManager.isStateConnected() || LinkManager.isChecking()) {
            interceptorCallback.onDeviceNotDetected(null)
            return
        }
        if (LinkManager.isSupportDiagMode()) {
            pushScene("d.fix")
        } else {
            showXpopup(FirmwareNotSupportedDialog(requireActivity()))
        }
    }

    /**
     * Counterpart of performClick for the dashboard chain. speedClock is passed into its onClick,
     * and only the performance-testing event sets it to true.
     */
    private fun dashboardClick(speedClock: Boolean = false, onClickListener: View.OnClickListener?) {
        if (dashboardModeInterceptor.setOnClickListener(onClickListener)) {
            diagModeInterceptor.exit()
            elm327ModeInterceptor.exit()
            dashboardModeInterceptor.onClick(speedClock)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesSearchEvent(event: DNDDevicesSearchEvent) {
        // While DND devices are searched, the middle segment 0.125 to 0.6875 loops without end.
        binding?.ltCar?.setMinAndMaxProgress(0.125f, 0.6875f)
        binding?.ltCar?.repeatCount = LottieDrawable.INFINITE
        binding?.ltCar?.playAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesUnsearchEvent(event: DNDDevicesUnsearchEvent) {
        // Stops the loop and parks the animation on the resting frame 0.12.
        binding?.ltCar?.cancelAnimation()
        binding?.ltCar?.repeatCount = 0
        binding?.ltCar?.progress = 0.12f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesFoundEvent(event: DNDDevicesFoundEvent) {
        // The result is handled only when unsearch returns true. Auto-connect devices are
        // connected straight away; otherwise a sheet lets the user choose.
        if (DeviceScanManager.unsearch()) {
            if (event.autoConnect) {
                BTConnectAction(
                    event.name,
                    event.address,
                    true
                ).post()
            } else {
                newDeviceDlg =
                    InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
                        TabHomeSceneDevicesFoundAction(event, this)(it)
                    }
                newDeviceDlg?.let { showXpopup(it) }
            }
        }
    }

    private fun showCenterLoadDialog() {
        if (centerLoadDialog == null) {
            centerLoadDialog = CenterLoadDialog(requireActivity())
            centerLoadDialog!!.setMsg(
                R.string.baisc_loading_data_tips
            )
        }
        // Shown only if not already showing, and it ignores outside touches.
        if (!centerLoadDialog!!.isShow) showXpopup(centerLoadDialog!!, isDismissOnTouchOutside = false)
    }

    internal fun dismissCenterLoadDialog() {
        centerLoadDialog?.dismiss()
    }

    override fun initEvent() {
        super.initEvent()
        // The adapter must exist before any setHomeIconOfSn call, including the one inside the
        // output observer below.
        initCenterAdapter()
        mMessenger?.input(GetDeviceIcon())
        mMessenger?.output(this@TabHomeScene) {
            // Output 3 starts quick diagnosis and output 5 starts maintenance. Both hide the
            // loading first, and both run only when the default serial has car info. Both leave
            // ELM327 mode before pushing. 4 is ignored, and every other integer refreshes the
            // tiles and the vehicle.
            if (it is Int) {
                when (it) {
                    3 -> {//触发快诊,已配车型进入诊断流程
                        hideLoading()
                        if (CarIconUtils.getInstance()
                                .hasCarInfo(CarIconUtils.getInstance().getDefaultSn())
                        ) {
                            LinkManager.exit327Mode()
                            goDiagAutoSearch()
                        }
                    }
                    5 -> {
                        hideLoading()
                        //触发保养,已配车型进入保养流程
                        if (CarIconUtils.getInstance()
                                .hasCarInfo(CarIconUtils.getInstance().getDefaultSn())
                        ) {
                            LinkManager.exit327Mode()
                            val bundle = Bundle()
                            bundle.putBoolean("isOnlyShowMaintenance", true)
                            bundle.putString(
                                "title",
                                getString(R.string.app_maintenance)
                            )
                            pushScene("m.CAR_DOWNLOAD", bundle)
                        }
                    }
                    4 -> {
                        //不处理
                    }
                    else -> {
                        //刷新首页图标和当前车型
                        setHomeIconOfSn()
                        getCurSelectVehicle()
                    }
                }
            }
        }
        binding?.apply {
            getBaseInfo()
            // The cached ad image is shown at once, while getBaseInfo fetches a newer URL and
            // loads it again.
            val adUrl = SPUtils.getInstance().getString("TAB_HOME_AD_URL", "")
            roundedImgLoader(adUrl, ivAd)
            loadVehicleJson(this)
            tvVehicle.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("NO Vehicle added")
                isLogin(addVehicleAction(this@TabHomeScene))
            }
            ivAddDevice.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("BleConnectButton")
                preparePermissions(this@TabHomeScene, ConnectDiagAction(this@TabHomeScene))
            }
            llReadCodes.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("OBD Scan")
                isLogin(TabHomeSceneObdPermissionAction(this@TabHomeScene))
            }
            llDashBoard.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Dashboard")
                logEvent("home_dashboard_click")
                GoDashboardEvent().post()
            }
            llDataStream.setOnClickListener {
                logEvent("home_datastream_click")
                StatisticsUtils.getInstance().viewClick("Data Stream")
                GoDatastreamEvent().post()
            }
            ivFlashLight.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Flash")
                val status = mConstantsConfig.flashLightStatus().get()
                FlashUtil.changeFlashLight(!status, requireActivity())
                ivFlashLight.setImageLevel(if (!status) 1 else 0)
                mConstantsConfig.flashLightStatus().set(!status)
            }
            ivAd.setOnClickListener {
                logEvent("home_gpt_click")
                GoToGptEvent().post()
            }
            llConnectStatus.setOnClickListener {
                // The disconnect dialog is offered only while the status text is hidden, which
                // setSnView does only for the connected level.
                if (tvConnectStatus.visibility == View.GONE) {
                    StatisticsUtils.getInstance().viewClick("home disconnect")
                    showDisconnectDialog()
                }
            }
            rlOilPrice.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Oil Price")
                pushScene("s.OIL_PRICE")
            }
            llMaintenance.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Maintenance Function")
                isLogin(DiagPermissionAction(this@TabHomeScene))
            }
            llChartGpt.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("ThinkGPT")
                isLogin(GptAction(this@TabHomeScene))
            }
            rlSmogTest.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("smog test")
                val sn = CarIconUtils.getInstance().getDefaultSn()
                if (!sn.isNullOrEmpty()) {
                    if (!DiagNameUtil.isDriverScan(sn)) {
                        GoIMEvent().post()
                    } else {
                        isLogin(ObdScanPermissionAction(this@TabHomeScene))
                    }
                }
            }
            rlVehicleCoverage.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Vehicle coverage query")
                pushScene(VehicleCoverageScene.newInstance())
            }
            llCarReport.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("m.diagnose")
                isLogin(DiagnoseSceneAction(this@TabHomeScene))
            }
            // Taps within 3000 ms of an accepted one are ignored, which also limits the taps made
            // in code by reset and licence flows.
            ClickUtils.applySingleDebouncing(tvDfDiagnose, 3000L) {
                StatisticsUtils.getInstance().viewClick("Enhanced Diagnostics")
                isLogin(TabHomeSceneResetModesAction(this@TabHomeScene))
            }
        }

        // Fills voltage and fuel from LinkManager at once, before any change event arrives.
        setVoltage()
        setFuel()
    }

    private fun showNotSupDialog(allCar: String) {
        // A new sheet is built each time, and the field holds the latest one for its buttons.
        notSupportDialog =
            InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
                it.setText(InfoGlobalUtil.Ids.tv1Id, R.string.notes)
                    .setTextGravity(InfoGlobalUtil.Ids.tv3Id, Gravity.CENTER_HORIZONTAL)
                    .setText(InfoGlobalUtil.Ids.tv3Id, R.string.not_support_vehicle_tips)
                    .setText(InfoGlobalUtil.Ids.tv4Id, getString(R.string.covers,allCar))
                    .setTV4Style(InfoGlobalUtil.TV4Style.Shapebg)
                    .setText(InfoGlobalUtil.Ids.actionId, R.string.ok)
                    .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                        notSupportDialog?.dismiss()
                    }
                    .setOnClickListener(InfoGlobalUtil.Ids.actionId){
                        notSupportDialog?.dismiss()
                    }
            }
        showXpopup(notSupportDialog!!)
    }

    fun startDiag() {
        // A downloaded package either prompts for an upgrade or goes straight on. Cancelling the
        // prompt still enters diagnosis with the installed version.
        if (selectVehicleSoftInfo?.isDownload == true) {
            // Versions are compared part by part as numbers, ignoring the "V". For example, "V1.9"
            // against "V1.10" gives 9 < 10, so the upgrade prompt appears.
            if (StringUtils.compareVersion(selectVehicleSoftInfo!!.versionNo, selectVehicleSoftInfo!!.cur_version)) {
                showXpopup(
                    CenterCustomDialog(requireActivity())
                        .setTitle(R.string.baisc_common_title_tips)
                        .setMsg(R.string.detected_the_latest)
                        .setOk(R.string.upgrade)
                        .setOnActionListener(object : OnActionListener {
                            override fun onOk(v: BasePopupView) {
                                showUpgradeSoftDialog()
                                v.dismiss()
                            }

                            override fun onCancel() {
                                super.onCancel()
                                connectAndEnterDiag()
                            }
                        }),
                    false
                )
            } else {
                connectAndEnterDiag()
            }
        } else { // 未匹配诊断软件
            // Without a downloaded package, the network is required.
            if (!NetworkUtils.isConnected()) {
                showShortToast(R.string.net_networking_error)
                return
            }

            // In reset mode with no matching package, the not-supported sheet lists the covered
            // manufacturers and reset mode ends.
            if (selectVehicleSoftInfo == null && isReset) {
                val dao = softPackageDao
                val data = dao.getDistinctAllSoftPkgName()
                var allCar = ""
                for (s: String in data) {
                    val softManufacturer = SoftNameUtils.getSoftManufacturer(s)
                    if (!softManufacturer.isNullOrEmpty()) {
                        allCar += "$softManufacturer,"
                    }
                }
                if (allCar.isNotEmpty()) {
                    allCar = allCar.substring(0, allCar.length - 1)
                }
                showNotSupDialog(allCar)
                isReset = false
            }

            if (selectVehicleSoftInfo != null) {
                MLog.e("weq", "未找到诊断软件，准备下载")
                // Starts the download before showing the dialog. Retry state 0 from the dialog
                // starts a fresh task and hides the retry button again.
                if (downLoadingDialog?.isShow != true) {
                    downloadSoft()
                    downLoadingDialog = DownLoadingDialog(
                        requireActivity(),
                        selectVehicleSoftInfo!!.softName!!,
                        selectVehicleSoftInfo!!.versionNo!!,
                        getString(R.string.downloading_dialog_tips)
                    )
                    downLoadingDialog!!.setProgressColor(R.color.bg_color_ffcf24)
                    downLoadingDialog?.setOnResultListener(object : DownLoadingDialog.OnResultListener {
                        override fun onResult(callbackState: Int) {
                            if (callbackState == 0) {
                                downloadSoft()
                                downLoadingDialog?.setProgressColor(R.color.bg_color_ffcf24)
                                downLoadingDialog?.isShowRetry(false)
                            }
                        }
                    })
                    downLoadingDialog?.setOnDismissListener(object :
                        DownLoadingDialog.OnDismissListener {
                        override fun onDismiss() {
                            // Closing the dialog cancels the running task only if Aria still lists
                            // it under curDownloadTaskId, and then clears that id.
                            val taskList = Aria.download(this@TabHomeScene).taskList
                            taskList?.forEach {
                                if (curDownloadTaskId == it.id) {
                                    Aria.download(this@TabHomeScene)
                                        .load(curDownloadTaskId)
                                        .ignoreCheckPermissions()
                                        .cancel(true)
                                    curDownloadTaskId = -1
                                }
                            }
                        }
                    })
                    showXpopup(downLoadingDialog!!, false)
                }
            }
        }
    }

    private fun downloadSoft() {
        // The zip is named after softPackId in the download folder. unzip reads the same path, so
        // both must use the same package.
        curDownloadTaskId = Aria.download(this)
            .load(selectVehicleSoftInfo?.link)
            .ignoreFilePathOccupy()
            .setFilePath("${getDownloadZipPath()}${selectVehicleSoftInfo?.softPackId}.zip")
            .ignoreCheckPermissions().create()
        MLog.e("weq", "taskID-$curDownloadTaskId")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStateChangeEvent(event: BTConnectStateChangeEvent) {
        // Connecting loops the search segment and stops device scanning.
        if (event.isStateConnecting) {
            setTVConnectStatus(com.evtavo.connect.R.string.bluetooth_connecting)
            setIVConnectState(stateConnecting)
            binding?.ltCar?.setMinAndMaxProgress(0.125f, 0.6875f)
            binding?.ltCar?.repeatCount = LottieDrawable.INFINITE
            binding?.ltCar?.playAnimation()
            DeviceScanManager.unsearch()
        } else if (event.isStateConnected) {
            // In ELM327 mode, a connection without DPN stops on the resting frame with the OBD
            // failure text. Diag-sn devices show connected at once. Any other device keeps the
            // connecting look here, and onSupportModeEvent later switches it to connected.
            if (LinkManager.isSupport327Mode) {
                if (LinkManager.isDPNAvailiable) {
                    setTVConnectStatus(com.evtavo.connect.R.string.bluetooth_connected)
                    setIVConnectState(stateConnected)
                    playAnimation069to875()
                } else {
                    binding?.ltCar?.cancelAnimation()
                    binding?.ltCar?.repeatCount = 0
                    binding?.ltCar?.progress = 0.12f
                    setIVConnectState(stateVehicle)
                    setTVConnectStatus(R.string.fail_to_connect_obd)
                }
            } else if (LinkManager.isSupportDiagSnMode) {
                setTVConnectStatus(com.evtavo.connect.R.string.bluetooth_connected)
                setIVConnectState(stateConnected)
                playAnimation069to875()
            } else {
                setTVConnectStatus(com.evtavo.connect.R.string.bluetooth_connecting)
                setIVConnectState(stateConnecting)
                binding?.ltCar?.setMinAndMaxProgress(0.125f, 0.6875f)
                binding?.ltCar?.repeatCount = LottieDrawable.INFINITE
                binding?.ltCar?.playAnimation()
            }
            DeviceScanManager.unsearch()
        } else if (event.isStateFail || event.isStateNone) {
            setTVConnectStatus( com.evtavo.connect.R.string.bluetooth_no_connected)
            setIVConnectState(stateNone)
            setVoltage();
            setFuel();
            if (DeviceScanManager.isSearching()) {
                binding?.ltCar?.setMinAndMaxProgress(0.125f, 0.6875f)
                binding?.ltCar?.repeatCount = LottieDrawable.INFINITE
                binding?.ltCar?.playAnimation()
            } else {
                binding?.ltCar?.cancelAnimation()
                binding?.ltCar?.repeatCount = 0
                binding?.ltCar?.progress = 0.12f
            }
        }
    }
    private fun setVoltage(){
        binding?.tvVoltage?.text = LinkManager.getVoltage()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoltageChangeEvent(event: VoltageChangeEvent) {
        setVoltage();
    }

    private fun setFuel() {
        binding?.run {
            val fule = LinkManager.getFule()
            // Converts the reported fuel figure from L/100KM when the converter supports it; if
            // not, it converts 0 instead. If that is also unsupported, it shows N/A with the raw
            // unit text.
            if (Metric2ImperialUnits.support(fule, "L/100KM")) {
                val util = object : Metric2ImperialUtil() {}
                util.setValue(
                    fule!!.toFloat(),
                    "L/100KM",
                    "0.##",
                    null
                ) { value, unit ->
                    tvFuel.text = value
                    fuelUnit.text = unit
                }
            } else if (Metric2ImperialUnits.support("0", "L/100KM")) {
                val util = object : Metric2ImperialUtil() {}
                util.setValue(
                    "0".toFloat(),
                    "L/100KM",
                    "0.##",
                    null
                ) { value, unit ->
                    tvFuel.text = value
                    fuelUnit.text = unit
                }
            } else {
                tvFuel.text = LinkManager.getNa();
                fuelUnit.text = "L/100KM"
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnitChangeEvent(event: UnitChangeEvent) {
        setFuel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFuelChangeEvent(event: FuelChangeEvent) {
        setFuel();
    }

    override fun onPostResume() {
        super.onPostResume()
        // Registers again with Aria and replays the current link state as an event, so the status
        // and animation catch up with changes made while the scene was hidden.
        Aria.download(this).register()
        onConnectStateChangeEvent(
            BTConnectStateChangeEvent(LinkManager.getState())
        )
        // Shows the last stored oil price, or "--" when none has been saved.
        binding?.tvOilPrice?.text = SPUtils.getInstance().getString("OIL_PRICE", "--")
    }

    private fun setIVConnectState(state: Int) {
        binding?.ivConnectStatus?.setImageLevel(state)
        setSnView(state = state)
    }

    /**
     * Level 2 shows the serial and hides the status text. Level 0 shows only the status text, and
     * the other levels show both.
     */
    private fun setSnView(state: Int) {
        binding?.run {
            tvHomeSn.text = CarIconUtils.instance.getDefaultSn()
            when (state) {
                2 -> {
                    tvHomeSn.visibility = (View.VISIBLE)
                    tvConnectStatus.visibility = View.GONE
                }

                0 -> {
                    tvHomeSn.visibility = (View.GONE)
                    tvConnectStatus.visibility = View.VISIBLE
                }

                else -> {
                    tvHomeSn.visibility = (View.VISIBLE)
                    tvConnectStatus.visibility = View.VISIBLE
                }
            }
            ivConnectStatus.setImageLevel(state)
        }
    }

    private fun setTVConnectStatus(resId: Int) {
        binding?.tvConnectStatus?.setText(resId)
    }

    private fun vehicleSelect() {
        logEvent("home_vehicle_click")
        // A new dialog is built on every call. Editing opens the vehicle scene, and picking a
        // vehicle refreshes the name and the animation.
        vehicleDialog = VehicleDialog(requireActivity())
        vehicleDialog?.setOnVehicleDialogListener(object : VehicleDialog.OnVehicleDialogListener {
            override fun onClick() {
                logEvent("home_vehicle_edit_click")
                pushScene("m.VEHICLE")
                vehicleDialog!!.dismiss()
            }

            override fun login() {
                pushScene("m.Login")
                vehicleDialog!!.dismiss()
            }

            override fun onResult(userVehicleEntity: UserVehicleEntity) {
                logEvent(event = "home_vehicle_switch_click")
                getCurSelectVehicle()
                showShortToast(com.evtavo.baseres.R.string.vehicle_switching_successful)
                changeAnimation()
            }
        })
        if (vehicleDialog?.isShow()!!.not())
            showXpopup(vehicleDialog  as BasePopupView)

    }

    private fun showDisconnectDialog() {
            showXpopup(CenterCustomDialog(requireActivity())
                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                .setMsg(com.evtavo.baseres.R.string.bt_disconnect_warmmsg)
                .setOnActionListener(TabHomeSceneDisconnectListener()),true)
    }

    private fun connectAndEnterDiag() {
            // In reset mode the reset option is written on IO before anything else. runBlocking
            // holds the calling thread until the write returns.
            if (isReset)
                runBlocking {
                    withIO {
                        writeResetOption()
                    }
                }
            val softName = selectVehicleSoftInfo?.softPackId ?: ""
            val softPId = selectVehicleSoftInfo?.softPackId ?: ""
            val modelYear = userVehicleEntity?.year ?: ""
            val vinCode = userVehicleDao.selectVehicle.vin ?: ""
            val manufacturer = userVehicleEntity?.manufacturer ?: ""
            val auto = userVehicleEntity?.vehicleModel ?: ""
            // DND devices need licence files in the licence folder for this package version. If
            // the folder is empty, the loading dialog is shown and downloadLicense runs. Its
            // finally block calls back here, or taps diagnose in reset mode, once the licence is
            // in place.
            if (FileUtils.listFilesInDir(
                    getLicensePath(
                        sn,
                        selectVehicleSoftInfo!!.parentSoftPackId,
                        selectVehicleSoftInfo!!.cur_version
                    )
                )
                    .isNullOrEmpty() && LinkManager.isSupportDndMode()
            ) {
                showCenterLoadDialog()
                downloadLicense(null)
                return
            }
            // For DND devices the licence is copied into the public vehicle folder, which is also
            // passed to the diagnose module as softPath.
            if (LinkManager.isSupportDndMode()) {
                MLog.e("weq", "开始拷贝LICENSE")
                FileUtils.copyLicense(
                    getLicensePath(
                        sn,
                        selectVehicleSoftInfo!!.parentSoftPackId,
                        selectVehicleSoftInfo!!.cur_version
                    ),
                    getPublicVehiclesPath(
                        sn,
                        selectVehicleSoftInfo!!.parentSoftPackId,
                        selectVehicleSoftInfo!!.cur_version
                    )
                );
                MLog.e("weq", "拷贝LICENSE完成")
            }
            // These diagnose-module globals must be set before DiagMainScene starts. The VIN comes
            // from the selected vehicle in the database, and the input type and connection flag
            // are fixed.
            DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
            DiagnoseConstants.INPUT_VIN = vinCode
            DiagnoseConstants.DIAG_INPUT_TYPE = "17"
            DiagnoseConstants.driviceConnStatus = true
            val args = Bundle()
            args.putString("sn", sn)
            args.putString("lan", LangManager.getLanguage().uppercase())
            // cur_version is stored without the V prefix, so it is added here. For example, 2.10
            // is sent as V2.10.
            args.putString("version", "V${selectVehicleSoftInfo!!.cur_version}")
            args.putString("softName", softName)
            args.putString("softPId", softPId)
            args.putString("modelYear", modelYear)
            args.putString("manufacturer", manufacturer)
            args.putString("mode", auto)
            args.putString(
                "softPath",
                getPublicVehiclesPath(
                    sn,
                    selectVehicleSoftInfo!!.parentSoftPackId,
                    selectVehicleSoftInfo!!.cur_version
                )
            )
            args.putString("vinCode", vinCode)
            args.putBoolean("diagnose",false)
            logEvent("home_diag_click",args)
            val pushOptions = PushOptions.Builder()
                .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
                .setTranslucent(true).build()
            getNavigationScene()?.push(DiagMainScene::class.java, args, pushOptions)
            mMessenger?.input(DiagnosePoint(SPUtils.getInstance().getString("user_id"),"28"))
    }

    override fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            (parentScene as BaseScene).setNavigatorBarBackground(ColorDrawable(Color.BLACK))
            setAppearanceLightStatusBars(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigatorBarColor(com.evtavo.baseres.R.color.bg_color_333333)
        // The first back press only shows a hint and is consumed. A second press within the window
        // finishes the activity. Seconds are truncated, so a gap of 2.9 s counts as 2 and exits,
        // while 3.0 s counts as 3 and shows the hint again.
        requireNavigationScene().addOnBackPressedListener(this, object : OnBackPressedListener {
            var time: Long = 0
            override fun onBackPressed(): Boolean {
                if (time == 0L || TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - time) > 2) {
                    showShortToast(getString(com.evtavo.baseres.R.string.nav_interrupt_tip))
                    time = System.currentTimeMillis()
                    return true
                } else {
                    requireActivity().finish()
                    return false
                }
            }
        });
        // Data loading starts here, once the view exists.
        initData()
    }

    override fun onToolbarBack() {
        super.onToolbarBack()
    }

    /**
     * Marks the download as 100 percent and moves the same dialog into the install step.
     */
    override fun onTaskComplete(task: DownloadTask) {
        MLog.e("weq", "下载完成")
        downLoadingDialog?.apply {
            setProgressStr("100")
            setProgress(100)
            unzip(this)
        }
    }

    /**
     * The close button is disabled while installing. The zip is extracted into the serial folder
     * on a separate IO scope that does not depend on the scene's lifecycle. The listener receives
     * the extraction results.
     */
    private fun unzip(it: DownLoadingDialog) {
        it.ivClose?.isClickable = false
        it.setTitle(com.evtavo.baseres.R.string.installing)
        it.setProgressStr("0")
        it.setProgress(0)
        it.setProgressColor(com.evtavo.baseres.R.color.bg_color_1CD6B1)
        CoroutineScope(Dispatchers.IO).launch {
            FileUtils.unZipEx(
                getDownloadZipPath() + selectVehicleSoftInfo!!.softPackId + ".zip",
                getSNPath(sn),
                true,
                TabHomeSceneUnzipListener(this@TabHomeScene, it)
            )
        }
    }

    /**
     * Internal so the unzip listener can call it. The option file is requested first, then the
     * licence. The licence step also enters diagnosis when it finishes.
     */
    internal fun setOptionAndLicense(it:DownLoadingDialog) {
        MLog.e("weq", "解压完成，下载配置文件和LICENSE")
        downloadOption()
        downloadLicense(it)
    }

    /**
     * 下载option
     */
    private fun downloadOption() {
        // 如果有就不再重复下载
        if (FileUtils.isFileExits(
                "${
                    getPublicVehiclesPath(
                        sn,
                        selectVehicleSoftInfo?.parentSoftPackId!!,
                        selectVehicleSoftInfo?.cur_version!!
                    )
                }${userVehicleEntity?.vin}.JSON"
            )
        ) return
        if (!NetworkUtils.isConnected()) {
            showShortToast(R.string.net_networking_error)
            return
        }
        scopeNetLife {
            val vehicleOption = Post<OptionJsonBean>("") {
                VehicleOptionRequest(this@TabHomeScene)(this)
            }.await()
            // An empty info field gives an empty option, and nothing is written.
            val option = if (vehicleOption.info.isNullOrEmpty()) "" else {
                OptionDecodeUtils.getVinSystemConfigPo(vehicleOption.info)
            }
            if (!option.isNullOrEmpty()) {
                withIO {
                    writeVinSystemConfig(option)
                }
            }
        }.catch {
            handleError(it)
        }
    }

    /**
     * 车型授权
     */
    private fun downloadLicense(dialog: DownLoadingDialog?) {
        if (!NetworkUtils.isConnected()) {
            showShortToast(R.string.net_networking_error)
            return
        }
        scopeNetLife {
            sn = SPUtils.getInstance().getString("letter_sn")
            userVehicleEntity?.let {
                selectVehicleSoftInfo =
                    CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
            }
            val license = Post<OptionJsonBean>("") {
                DownloadLicenseRequest(this@TabHomeScene)(this)
            }.await()
            val info = license.info

            MLog.e("weq", "写LICENSE")
            FileUtils.whiteFileText(
                CToJavaImplements.hex2bytes(info),
                getPublicVehiclesPath(
                    sn,
                    selectVehicleSoftInfo!!.parentSoftPackId,
                    selectVehicleSoftInfo!!.cur_version
                ), "LICENSE.DAT"
            )

            FileUtils.copyLicense(
                getPublicVehiclesPath(
                    sn,
                    this@TabHomeScene.selectVehicleSoftInfo!!.parentSoftPackId,
                    this@TabHomeScene.selectVehicleSoftInfo!!.cur_version
                ),
                getLicensePath(
                    sn,
                    this@TabHomeScene.selectVehicleSoftInfo!!.parentSoftPackId,
                    this@TabHomeScene.selectVehicleSoftInfo!!.cur_version
                )
            )

            MLog.e("weq", "LICENSE完成")
            getCurSelectVehicle()
            MLog.e("weq", "配置完成")

                // The download dialog closes once the licence is in place.
                if (downLoadingDialog != null) {
                    if (downLoadingDialog?.isShow!!) {
                        this@TabHomeScene.downLoadingDialog?.dismiss()
                    }
                }

            // Keeps only the current version's licence folder. For cur_version 2.10, folder V2.10
            // stays, other subfolders such as V2.09 are deleted, and plain files are left alone.
            FileUtils.listFilesInDir(
                getLicenseRootPath(
                    sn,
                    selectVehicleSoftInfo!!.parentSoftPackId
                )
            ).forEach {
                //文件夹名与当前车型文件夹名不同就删除
                if (it.name != "V" + selectVehicleSoftInfo?.cur_version && it.isDirectory) {
                    FileUtils.deleteDirectory(it)
                }
            }
        }.catch {

            handleError(it)
            LICENCE_SUC= false
            if (downLoadingDialog != null) {
                downLoadingDialog?.ivClose?.isClickable = true
            }
        }.finally {
            // On success, progress stops at 99 and diagnosis is entered directly, or through the
            // diagnose button in reset mode. On failure, the dialog switches to licence-failed and
            // its retry goes through performClick to whiteLicense.
            if (LICENCE_SUC) {
                downLoadingDialog?.setProgressStr("99")
                downLoadingDialog?.setProgress(99)

                if (isReset) {
                    binding?.tvDfDiagnose?.performClick()
                } else {
                    connectAndEnterDiag()
                }
            } else {
                //License下载失败，点击重试
                downLoadingDialog?.let {
                    it.setLicenseFail(true)
                    downLoadingDialog?.setOnLicenseRetryListener(object :
                        DownLoadingDialog.OnLicenseRetryListener {
                        override fun onRetry() {
                            performClick { whiteLicense() }
                        }

                    })
                }
            }
            // 隐藏loading
            dismissCenterLoadDialog()
        }
    }

    /**
     * 显示更新软件 弹窗
     *
     */
    private fun showUpgradeSoftDialog() {
        // The new download starts before the check, so calling this while a dialog is showing
        // starts a task without building another dialog.
        MLog.e("weq", "更新诊断软件")
        downloadSoft()

        if (downLoadingDialog?.isShow == true) return

        downLoadingDialog = DownLoadingDialog(
            requireActivity(),
            selectVehicleSoftInfo!!.softName!!,
            selectVehicleSoftInfo!!.versionNo!!,
            getString(R.string.detected_the_latest_oem_add_on),
            "Upgrading"
        )

        downLoadingDialog?.setProgressColor(R.color.bg_color_ffcf24)

        downLoadingDialog?.setOnDismissListener(object :
            DownLoadingDialog.OnDismissListener {
            // Closing the upgrade dialog cancels whatever task curDownloadTaskId names.
            override fun onDismiss() {
                Aria.download(this@TabHomeScene).load(curDownloadTaskId).ignoreCheckPermissions()
                    .cancel(true)
            }

        })

        showXpopup(downLoadingDialog!!, false)

    }

    /**
     * 获取线上固件版本，判断是否需要升级
     */
    private fun getOnlineVer() {
        // Runs only for a connected diag device. The first character of the reported version is
        // dropped and the rest is compared as a float. For example, V1.05 gives 1.05; with a
        // server version of 1.10 and upgrades available, the upgrade flag is set. A non-numeric
        // remainder is treated as 1.0.
        if (LinkManager.isStateConnected() && LinkManager.isSupportDiagMode()) {
            scopeNetLife {
                sn = SPUtils.getInstance().getString("letter_sn")
                var version = LinkManager.getDownloadVer()
                if (version == null) {
                    version = "0.01"
                }
                val substring = version.substring(1)
                val currentVer = if (substring.isNumber()) substring else "1.0"
                val deferred = Get<DownLoadBinBean>("") {
                    setQuery("sn", checkNotNull(LinkManager.getSn()))
                    setQuery("version", (LinkManager.getDownloadVer() ?: ""))
                }
                val bean = deferred.await()

                // State is updated only while the view exists, and any failure is swallowed by the
                // empty catch.
                binding?.let {

                    if (currentVer.toFloat() < bean.version.toFloat() && bean.upgradesAvailable) {
                        newDownloadBinVer = bean.version.toFloat()
                        newDownloadBinVerStr = bean.version
                        isNeedUpgradeDownloadBin = true
                        newDownloadBinUpgradeTips = bean.remark
                    } else {
                        isNeedUpgradeDownloadBin = false
                    }
                }
            }.catch { }
        }
    }

    /**
     * 提示创建车型
     */
    private fun showHasVinAddVehiclDialog() {
        // Confirming opens the add-vehicle scene. A fresh dialog is built on each call.
        val dialog = CreateVehicleDialog(requireActivity())
        dialog.setOnJumpTOAddVehicle(object : CreateVehicleDialog.OnJumpTOAddVehicle {
            override fun jump() {
                pushScene("m.ADD_VEHICLE")
            }
        })
        if (!dialog.isShow) {
            showXpopup(dialog, false)
        }
    }

    private fun getBaseInfo() { // 获取首页广告图
        scopeNetLife {

            val deferred =
                Get<BaseInfoBean>("") {
                    // The tenant id is sent as an integer. A missing or non-numeric stored value
                    // is sent as 0.
                    setQuery(
                        "tenantId",
                        SPUtils.getInstance().getString(USER_TENANTID).toIntOrNull() ?: 0
                    )
                }
            val bean = deferred.await()

            // The multi-channel flag, ad image and version flag are cached in preferences. The ad
            // image is reloaded from the saved value.
            SPUtils.getInstance().put("MULTI_CHANNEL_OPEN", bean.multiChannel)
            SPUtils.getInstance().put("TAB_HOME_AD_URL", bean.image)
            SPUtils.getInstance().put("HAS_UPGRADE", bean.version)

            val urlNow = SPUtils.getInstance().getString("TAB_HOME_AD_URL", "")
            roundedImgLoader(urlNow, binding?.ivAd!!)
        }.catch { }
    }

    private fun showUpgradeDownloadBinDialog() {
        if (upgradeDownloadBinDialog != null && upgradeDownloadBinDialog!!.isShow) {
            return
        }
        upgradeDownloadBinDialog = InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
            it.setText(InfoGlobalUtil.Ids.tv2Id, R.string.new_firmware_version_detected)
                .setText(InfoGlobalUtil.Ids.tv3Id, getString(R.string.new_version, newDownloadBinVerStr))
                .setTextGravity(InfoGlobalUtil.Ids.tv3Id, Gravity.CENTER_HORIZONTAL)
                .setText(InfoGlobalUtil.Ids.tv4Id, R.string.when_upgrading)
                .setText(InfoGlobalUtil.Ids.actionId, R.string.upgrade)
                .setTV4Style(InfoGlobalUtil.TV4Style.Shapebg)
                .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                    // Closing the sheet skips the upgrade for now and resumes the held tap, the
                    // ELM327 chain or the diagnose button depending on isOBD. Choosing upgrade
                    // opens the firmware scene instead.
                    isNeedUpgradeDownloadBin = false
                    upgradeDownloadBinDialog?.dismiss()
                    if (isOBD) {
                        elm327ModeInterceptor!!.onClick(null)
                    } else {
                        binding?.tvDfDiagnose?.performClick()
                    }
                }
                .setOnClickListener(InfoGlobalUtil.Ids.actionId) {
                    pushScene("d.fix")
                    upgradeDownloadBinDialog?.dismiss()
                }
        }
        upgradeDownloadBinDialog?.let { showXpopup(it, false) }
    }

    private fun initBluetoothFixSdk() {
        // The SPP API instance is taken once and then reused. Its callbacks are replaced on every
        // call, and only the OTA progress callback does anything.
        if (mSppCentralApi == null) mSppCentralApi = FscSppCentralApiImp.getInstance()
        mSppCentralApi?.setCallbacks(object : FscSppCentralCallbacksImp() {
            override fun bondIng() {

            }

            override fun otaProgressUpdate(address: String?, percentage: Float, status: Int) {
                uiOTAProgressUpdate(percentage, status)
                MLog.e("weq", "progress::$percentage-----$status")
            }

            override fun packetReceived(
                address: String,
                strValue: String,
                hexString: String,
                data: ByteArray
            ) {

            }

            override fun sppPeripheralDisconnected(address: String?) {

            }
        })
    }

    fun initSoftPackage() {
        // Request 1 asks for the DND package list and request 2 for the other device types.
        if (LinkManager.isSupportDndMode()) {
            mMessenger?.input(1)
        } else {
            mMessenger?.input(2)
        }
    }

    fun initVehicle() {
        // 初始化车型
        if (SPUtils.getInstance().getBoolean("IS_LOGIN")) {
            VehicleChangeMessenger().input(VehicleList())
        }
        getCurSelectVehicle()
    }

    override fun onTaskRunning(task: DownloadTask?) {
        MLog.e("weq", "下载进度==${task?.percent}-----下载速度==${task?.convertSpeed}")
        // Copies the percent and the upper-cased speed into the dialog while both exist.
        if (downLoadingDialog != null && task != null) {
            downLoadingDialog!!.setProgressStr(task.percent.toString())
            downLoadingDialog!!.setProgress(task.percent)
            downLoadingDialog!!.setVelocity(task.convertSpeed.uppercase())
        }
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        // On failure the task is cancelled, and the dialog shows retry with a blank speed. The
        // retry starts a new task through the dialog's result listener.
        if (curDownloadTaskId > -1L) {
            downLoadingDialog?.setVelocity("")
            Aria.download(this)
                .load(curDownloadTaskId)
                .ignoreCheckPermissions()
                .cancel(true)
            downLoadingDialog?.isShowRetry(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // The download listener stays registered while stopped, so a download that finishes in
        // the background still reaches onTaskComplete; it is released in onDestroy.
    }

    private var index by bundle(0)
    private var grantShare = false
    private var gptHeight = 0

    /**
     * The remaining Aria callbacks need no action. Progress and end states are handled in
     * onTaskRunning, onTaskComplete and onTaskFail.
     */
    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onTaskStart(task: DownloadTask?) {
    }

    override fun onTaskStop(task: DownloadTask?) {
    }

    override fun onTaskCancel(task: DownloadTask?) {
    }

    override fun onPre(task: DownloadTask?) {
    }

    override fun onTaskPre(task: DownloadTask?) {

    }

    override fun onTaskResume(task: DownloadTask?) {
    }

    override fun onWait(task: DownloadTask?) {
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isNeedAlarm(): Boolean {
        return false
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWmiUpdateEvent(wmiUpdateEvent: WMIUpdateEvent?) {
    }

    /**
     * When logged in, the first stored user info must exist, or indexing it throws. The page URL
     * carries name, email, id, access token, default serial and language. When logged out, the
     * login scene opens.
     */
    fun goToGpt() {
        val access_token = SPUtils.getInstance().getString("access_token")
        val defaultSn = CarIconUtils.getInstance().defaultSn
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            val infoEntity =  userInfoDao.userInfo[0]
            val email = SPUtils.getInstance().getString("account_email")
            val bundle = Bundle()
            bundle.putString("bundle_key_url", "$H5_GPT&user_name=${infoEntity.name}&email=$email&user_id=${infoEntity.id}&token=$access_token&appid=9205&serialNo=$defaultSn&sn=$defaultSn&lang=${LangManager.getLocaleLanguage()}")
            pushScene(GptWebScene::class.java, bundle)
        }else{
            pushScene("m.Login")
        }
    }

    /**
     * SDK progress may arrive off the main thread, so it is moved onto it. Only positive
     * percentages update the bar.
     */
    private fun uiOTAProgressUpdate(percentage: Float, status: Int) {
        ThreadUtils.runOnUiThread {
            if (percentage > 0) {
                bluetoothFirmwareFixDialog?.setProgress(percentage.toInt())
                bluetoothFirmwareFixDialog?.setProgressStr(percentage.toInt().toString())
            }

            // When the transfer finishes, a toast is shown, the dialog closes and HomeSceneModel
            // refreshes the home. The adapter is then reconnected and scanning resumes. Failures
            // and verify errors show a repair-failed text with a suffix and enable retry.
            if (status == XmodemUtils.OTA_STATUS_FINISH) {
                ThreadUtils.runOnUiThread {
                    showShortToast(string.repair_suc)
                    bluetoothFirmwareFixDialog?.dismiss()
                    scope {
                        val homeSceneModel = sceneModel<HomeSceneModel>()
                        homeSceneModel.refreshAfterRepair(this@TabHomeScene)
                    }
                }
                BTReconnectAction().post()
                DeviceScanManager.unlockAndSearch();
                isUpgrading = false
            } else if (status == XmodemUtils.OTA_STATUS_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail))
                bluetoothFirmwareFixDialog?.isShowRetry(true)
                isUpgrading = false
            } else if (status == XmodemUtils.OTA_STATUS_BEGIN) {
                MsgLogger.e("uiOTAProgressUpdate => 开始升级")
                isUpgrading = true
            } else if (status == XmodemUtils.OTA_STATUS_PROCESSING) {

            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_MODEL_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail) + " nameNotMatch")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_APP_VERSION_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail) + " versionIsLow")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail) + " versionIsHigh")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            }
        }
    }

    /**
     * The id chooses the branch in the adapter's click handler.
     */
    data class CenterAdapterBean(
        @DrawableRes val icon: Int,
        val name: String,
        val id: Int
    ){

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the download listener that initData and onPostResume registered.
        Aria.download(this).unRegister()
    }

    /**
     * Goes on with the entry the interceptors held up, as closing the upgrade dialog does: the
     * ELM327 chain in OBD mode, otherwise the diagnose button.
     */
    private fun startNext() {
        if (isOBD) elm327ModeInterceptor.onClick(null) else binding?.tvDfDiagnose?.performClick()
    }

    /**
     * The licence retry: clears the failed state and downloads the licence again.
     */
    private fun whiteLicense() {
        LICENCE_SUC = true
        downloadLicense(downLoadingDialog)
    }

    private fun roundedImgLoader(url: String, iv: ImageView) {
        // Rounds the image corners with a 16 pixel radius. Glide ties the request to the view, so
        // loading stops when the view goes away.
        Glide.with(iv).load(url).transform(RoundedCorners(16)).into(iv)
    }

    // The vehicle row opens the vehicle dialog, where a vehicle is added, edited or picked.
    private fun addVehicleAction(scene: TabHomeScene): () -> Unit = { scene.vehicleSelect() }
}
