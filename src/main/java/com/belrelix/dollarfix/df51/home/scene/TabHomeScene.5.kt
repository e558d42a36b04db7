package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.arialyy.aria.core.download.DownloadTaskListener
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.navigationScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.dialog.FirmwareNotSupportedDialog
import com.belrelix.dollarfix.basic.event.DNDDevicesSearchEvent
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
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
import com.belrelix.dollarfix.basic.interceptor.DashboardModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.DiagModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.ELM327ModeInterceptor
import com.belrelix.dollarfix.basic.interceptor.InterceptorCallback
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.mine.scene.message.DiagnosePoint
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.evtavo.DiagMainScene
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.diagnosebase.utils.AutoDiagDownloadUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener {
    companion object {
        fun newInstance(index: Int): TabHomeScene {
            val scene = TabHomeScene()
            val bundle = Bundle()
            // The index is read back from the arguments under the "index" key.
            bundle.putInt("index", index)
            scene.arguments = bundle
            return scene
        }
    }

    fun goDiagAutoSearch() {
        // Clears any earlier auto-search args and captures the link state before the diagnosis
        // scene starts.
        DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
        DiagnoseConstants.driviceConnStatus = LinkManager.isStateConnected()
        val bundle = Bundle()
        // A null or empty sn falls back to the default sn, and that fallback is kept for later
        // calls.
        if (TextUtils.isEmpty(sn)) {
            sn = CarIconUtils.getInstance().defaultSn
        }
        bundle.putString("sn", sn)
        // The language is upper-cased, for example "en" becomes "EN".
        bundle.putString("lan", LangManager.getLanguage().uppercase(Locale.getDefault()))
        bundle.putString("softPId", "AUTOSEARCH")
        bundle.putInt("diagMode",5)
        logEvent("home_diag_click", bundle)
        // SingleTaskPredicate removes any DiagMainScene already on the stack, so only one instance
        // is present after the push.
        val options = PushOptions.Builder().setRemovePredicate(PushOptions.SingleTaskPredicate(
            DiagMainScene::class.java)).setTranslucent(true).build()
        navigationScene?.push(DiagMainScene::class.java, bundle, options)

        mMessenger?.input(DiagnosePoint( SPUtils.getInstance().getString("user_id"), "28"))
    }



    private var isNeedUpgradeDownloadBin = false
    private var isReset = false
    private var mMessenger: CarInfoMessenger? = null


    private var resetSoftPackageId = ""
    private var resetSoftFunc = ""
    private lateinit var interceptorCallback: InterceptorCallback
    private lateinit var elm327ModeInterceptor: ELM327ModeInterceptor
    private lateinit var dashboardModeInterceptor: DashboardModeInterceptor
    private lateinit var diagModeInterceptor: DiagModeInterceptor

    private fun isLogin(callback: () -> Unit) {
        // Defaults to false, so a missing flag counts as logged out and the callback never runs.
        if (!SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            EventBus.getDefault().post(TokenEvent())
        } else {
            callback.invoke()
        }
    }

    // Runs the click through the ELM327 interceptor; a pending bin upgrade shows its dialog instead.
    private fun performClick(onClickListener: View.OnClickListener?) {
        // Set before any interceptor check, so it stays true even when neither interceptor accepts
        // the click.
        isOBD = true
        // An accepted click here exits the other two interceptors and shows the upgrade dialog
        // instead of running the listener. The return keeps the second block from also firing it.
        if (isNeedUpgradeDownloadBin && LinkManager.isSupportDiagMode()) {
            if (elm327ModeInterceptor.setOnClickListener(onClickListener)) {
                dashboardModeInterceptor.exit()
                diagModeInterceptor.exit()
                showUpgradeDownloadBinDialog()
                return
            }
        }
        // Exits the dashboard and diag interceptors before running the listener, so only the
        // ELM327 one stays active.
        if (elm327ModeInterceptor.setOnClickListener(onClickListener)) {
            dashboardModeInterceptor.exit()
            diagModeInterceptor.exit()
            elm327ModeInterceptor.onClick(null)
        }
    }

    private var sn: String? = null
    private var isOBD: Boolean = false


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoFullModelEvent(event: GoOBDFullModelEvent) {
        performClick {
            dismissCenterLoadDialog()
            pushScene("full_model_scene")
            mMessenger?.input(DiagnosePoint( SPUtils.getInstance().getString("user_id"), "28"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoOBDScanEvent(event: GoDiagOBDScanEvent) {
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
        // Oil reset needs a selected vehicle. Without one, the user is sent to vehicle selection
        // and no reset state is stored.
        if (userVehicleDao.selectVehicle == null) {
            vehicleSelect()
            return
        }
        // The manufacturer and function are stored first so the diagnose button's click handler,
        // run below, can read them while isReset is true.
        isReset = true
        resetSoftPackageId = event.manufacturer
        resetSoftFunc = event.func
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
        dashboardClick {
            // The dashboard callback may run off the main thread, so the dialog is dismissed
            // through safeRunMain.
            safeRunMain {
                dismissCenterLoadDialog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoPerformanceTestingEvent(event: GoPerformanceTestingEvent) {
        dashboardClick {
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
        // Clears any pending oil-reset state so the same diagnose button click takes the normal
        // path.
        isReset = false
        getCurSelectVehicle()
        binding?.tvDfDiagnose?.performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenEvent(event: TokenEvent) {
        // Marks the user logged out straight away. The vehicle delete runs on IO without being
        // awaited, so the refresh events below may fire before the rows are gone.
        SPUtils.getInstance().put("IS_LOGIN", false)
        scope {
            withIO {
                userVehicleDao.deleteAll()
            }
        }
        postEvent(CommonEvent.USER_VEHICLE_REFRESH)
        postEvent(CommonEvent.DEVICE_REFRESH)
        postEvent(CommonEvent.MINE_REFRESH)

        // Always ends on the login scene, which is also where a not-logged-in isLogin check ends
        // up, because it posts this same event.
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
        // A device that is disconnected or still being checked is reported as not detected, with
        // null passed to the callback.
        if (!LinkManager.isStateConnected() || LinkManager.isChecking()) {
            interceptorCallback.onDeviceNotDetected(null)
            return
        }
        // Firmware fix opens only for devices that support diag mode. Others get the not-supported
        // dialog.
        if (LinkManager.isSupportDiagMode()) {
            pushScene("d.fix")
        } else {
            showXpopup(FirmwareNotSupportedDialog(requireActivity()))
        }
    }

    /**
     * Mirrors performClick with the dashboard interceptor in charge. There is no upgrade-dialog
     * branch and isOBD is left unchanged.
     */
    private fun dashboardClick(onClickListener: View.OnClickListener?) {
        if (dashboardModeInterceptor.setOnClickListener(onClickListener)) {
            diagModeInterceptor.exit()
            elm327ModeInterceptor.exit()
            dashboardModeInterceptor.onClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesSearchEvent(event: DNDDevicesSearchEvent) {
        // Loops only part of the animation, from 12.5% to 68.75% of its length, with no end.
        binding?.ltCar?.setMinAndMaxProgress(0.125f, 0.6875f)
        binding?.ltCar?.repeatCount = LottieDrawable.INFINITE
        binding?.ltCar?.playAnimation()
    }
}
