package com.belrelix.dollarfix.df51.home.scene

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.arialyy.aria.core.download.DownloadTaskListener
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.interfaces.PopOptions
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.AppMessageEvent
import com.belrelix.dollarfix.basic.event.DiagnosisChangeEvent
import com.belrelix.dollarfix.basic.event.FlashLightEvent
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.constate.GetDiagCarModeEvent
import com.belrelix.dollarfix.basic.event.constate.SpeedErrMsgEvent
import com.belrelix.dollarfix.basic.event.constate.SupportModeEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.elm327.util.StringTools
import com.drake.net.utils.scopeNetLife
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.SoftPackageDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.db.roomdao.VinDecodeBrandDao
import com.evtavo.baisc.ui.pop.CenterAppMessagePopup
import com.evtavo.baisc.utils.DeviceUtils
import com.evtavo.baisc.utils.PathUtils
import com.evtavo.baisc.utils.VinDecodeUtils
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baseres.R
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener {
    internal var mMessenger: CarInfoMessenger? = null
    val userVehicleDao: UserVehicleDao by lazy { DfBaseApplication.INSTANCE.createUserVehicleDao() }
    private lateinit var sn: String
    var notSupportDialog: InfoGlobalBottomDialog? = null
    private val stateConnected = 0   //已连接 状态
    private val stateVehicle = 0   //车辆图片
    private var appMessageEvent: AppMessageEvent? = null
    var downLoadingDialog: DownLoadingDialog? = null
    val softPackageDao: SoftPackageDao by lazy { DfBaseApplication.INSTANCE.createSoftPackageDao() }
    val carDeviceListDao: DeviceListDao by lazy { DfBaseApplication.INSTANCE.createCarDeviceListDao() }
    private val interceptorCallback = object : NavigationInterceptorCallback {
        // Leaves the plug animation stopped at progress 0.12, shows the OBD failure text and
        // closes open activities. The unsupported-vehicle screen is only opened when a keep scene
        // is given; it starts from that scene's pop result callback, so it opens after the scene
        // is gone.
        override fun onDpnUnknown(ks: AlertKeepScene?) {
            ltPlugSensor.cancelAnimation()
            ltPlugSensor.setRepeatCount(0)
            ltPlugSensor.progress = 0.12f
            setIVConnectState(stateVehicle)
            setTVConnectStatus(R.string.fail_to_connect_obd)
            DfBaseApplication.INSTANCE.finishActivites()
            if (ks != null) {
                ks.requireNavigationScene()
                    .pop(ks, PopOptions.Builder().setResultCallback {
                        ks.requireNavigationScene().startActivity(
                            Intent(ks.requireActivity(), VehicleUnSupportActivity::class.java)
                                .apply {
                                    putExtra(CopyRight::class.java.name,
                                        if (DfBaseApplication.DPNCODE == DfBaseApplication.COUNTRYCODE) {
                                            "+ ${LocationUtils.COUNTRY_CODE_TEL}"
                                        } else {
                                            DfBaseApplication.DPNCODE.replace(
                                                "+",
                                                ""
                                            )
                                        })
                                    putExtra(NavigationTitle::class.java.name,
                                        R.string.diag_err_27270.getLiText())
                                    putExtra(
                                        RawText::class.java.name,
                                        R.string.diag_err_27230.getLiText()
                                    )
                                    putExtra(TextImage::class.java.name,
                                        R.mipmap.ic_err_diag_common)
                                    putExtra(ContactUs::class.java.name, false)
                                })
                    }.build())
                // The scan activity is finished right after the pop is requested, not inside the
                // callback.
                ks.requireNavigationScene()
                    .finishActivity(DeviceScanActivity::class.java)
            }
        }
    }
    val vinDecodeBrandDao: VinDecodeBrandDao by lazy { DfBaseApplication.INSTANCE.createVinDecodeBrandDao() }
    private var centerPopup: CenterAppMessagePopup? = null
    val userInfoDao: UserInfoDao by lazy { DfBaseApplication.INSTANCE.createUserInfoDao() }
    val thinkReportDao :ThinkReportDao by lazy { DfBaseApplication.INSTANCE.createThinkReportDao() }
    private var userVehicleEntity: UserVehicleEntity? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDiagnosisEvent(event: DiagnosisChangeEvent) {
        // Only type 2 starts the loading indicator and sends input 3 to the messenger.
        if (event.type == 2) {
            showLoading()
            mMessenger?.input(3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppMessageEvent(event: AppMessageEvent) {
        requireNavigationScene().currentScene
        // While a diagnosis runs the message is only kept in appMessageEvent, so no popup covers
        // the diagnosis screen.
        if (DiagnoseConstants.IS_DIAGNOSE) {
            this.appMessageEvent = event
        } else {
            // Only one message popup is shown at a time; later messages are dropped while it is
            // visible.
            if (centerPopup != null && centerPopup!!.isShow) {
                return;
            }
            val map = StatisticsUtils.getInstance().dataJsonBaseParams
            map["push_id"] = event.bean!!.pushId
            map["push_type"] = "1"
            map["linkUrl"] = event.bean!!.linkUrl
            map["innerUrl"] = event.bean!!.innerUrl
            val jumpUrl = event.bean!!.getInnerUrl()
            // Only deep links in the app's own scheme add jump fields to the statistics map, and
            // only when they carry a non-empty "type" parameter. Missing innerId or newsfeedType
            // values are stored as empty strings.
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
            // The impression is uploaded at once, before the popup is shown.
            StatisticsUtils.getInstance()
                .clickAndUploadNow("push_impression", map, StatisticsState.EXPOSURE_TYPE)
            centerPopup = CenterAppMessagePopup(activity!!, event.bean)
            // Drag, back press and outside touch are all turned off, so the popup closes only
            // through its own controls.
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
        // Only the first matching error is handled, in the order firmware, Bluetooth, DPN. A null
        // keep scene means onDpnUnknown does not open the unsupported-vehicle screen.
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
        binding?.ivFlashLight?.imageLevel = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        when (event) {
            CommonEvent.HOME_REFRESH -> {
                // Clearing the cached vehicle makes getCurSelectVehicle load it again instead of
                // reusing the old entity.
                userVehicleEntity = null
                getCurSelectVehicle()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCarInfo(@Suppress("UNUSED_PARAMETER") event: GetDiagCarModeEvent) {
        // Input 4 asks the messenger for car information before the home icon is refreshed from
        // the serial.
        mMessenger?.input(4)
        setHomeIconOfSn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSupportModeEvent(event: SupportModeEvent) {
        // Firmware problems raise the global dialog only when the device supports diagnosis mode
        // but not the serial-number diagnosis mode.
        if (LinkManager.isSupportDiagMode && !LinkManager.isFirmwareNormal && !LinkManager.isSupportDiagSnMode) { //多支持一个诊断模式判断  还是要弹全局
            interceptorCallback.onFirmwareAbnormal(null)
        }
        // With 327 mode supported but no usable DPN, the car animation stops at frame progress
        // 0.12 and the screen shows the OBD connection failure instead of the connected state.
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
        // Without diagnosis mode the preferences are left as they are and only the home icon is
        // refreshed from the serial.
        if (LinkManager.isSupportDiagMode) {
            val ln = LinkManager.letterSn
            SPUtils.getInstance().put("letter_sn", ln)
            SPUtils.getInstance().put("number_sn", LinkManager.numberSn)
            // The serial is read back from preferences rather than taken from LinkManager, so sn
            // always holds the value just stored under "letter_sn".
            sn = SPUtils.getInstance().getString("letter_sn")
            PathUtils.hasDiagFile(sn)
            // A device in serial mode whose serial is not in the local device list is sent to the
            // device scene first, and the rest of the setup is skipped. When that scene returns a
            // non-null result, a new SupportModeEvent is posted so this handler runs again with
            // the device now known.
            if (LinkManager.isSupportDiagSnMode && !hasDevice(sn)) {
                scopeNetLife {
                    // The short delay lets the current event dispatch finish before a new scene is
                    // pushed.
                    delay(100)
                    Router.with("m.activity_device").navigateScene()?.let {
                        val bundle = Bundle()
                        bundle.putString("sn", getSn())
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
            // Package setup, current serial, online version and Bluetooth handling run only for
            // devices already in the device list, or when serial mode is off.
            initSoftPackage()
            DeviceUtils.setCurrentSn(StringTools.Instance.safeString(ln))
            getOnlineVer()
            bluetoothFix()
            val vin = LinkManager.vin ?: ""
            // In serial mode the vehicle is picked from the stored selection, so the VIN checks
            // below are never reached.
            if (LinkManager.isSupportDiagSnMode) {
                getCurSelectVehicle()
                showShortToast(R.string.vehicle_switching_successful)
                return
            }

            if (VinDecodeUtils.regexVinCode(vin)) {
                // A well-formed VIN that starts with "0" is treated like a failed scan and the
                // user is asked to pick the vehicle by hand.
                if (!vin.startsWith("0")) {
                    // An unknown VIN offers to add a vehicle; a known one is marked as checked and
                    // then reloaded as the current vehicle.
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
            setHomeIconOfSn()
        }
    }

    /**
     * True when any stored device serial equals sn exactly; an empty list gives false.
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

}
