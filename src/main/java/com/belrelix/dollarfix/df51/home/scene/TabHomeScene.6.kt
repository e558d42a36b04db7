package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.arialyy.aria.core.download.DownloadTaskListener
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.CenterLoadDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesUnsearchEvent
import com.belrelix.dollarfix.basic.event.GoToGptEvent
import com.belrelix.dollarfix.basic.event.diag.GoDashboardEvent
import com.belrelix.dollarfix.basic.event.diag.GoDatastreamEvent
import com.belrelix.dollarfix.basic.event.diag.GoIMEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.scene.coverage.VehicleCoverageScene
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.mine.scene.message.GetDeviceIcon
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.config.ConstantsConfig
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.FlashUtil
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baseres.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home tab scene. Subscribes to device-scan events on the main thread and wires every home entry
 * point. Most entries go through isLogin, but dashboard, data stream, oil price, vehicle coverage
 * and the ad image do not.
 */
class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener {

    private var centerLoadDialog: CenterLoadDialog? = null
    private var mMessenger: CarInfoMessenger? = null
    private var newDeviceDlg: InfoGlobalBottomDialog? = null
    var notSupportDialog: InfoGlobalBottomDialog? = null
    private lateinit var mConstantsConfig: ConstantsConfig

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesUnsearchEvent(event: DNDDevicesUnsearchEvent) {
        // The scan was stopped, so the car animation is halted, kept from looping, and parked at a
        // fixed frame (progress 0.12) instead of resetting to the start.
        binding?.ltCar?.cancelAnimation()
        binding?.ltCar?.repeatCount = 0
        binding?.ltCar?.progress = 0.12f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesFoundEvent(event: DNDDevicesFoundEvent) {
        // Found-device events are acted on only when DeviceScanManager.unsearch() returns true.
        // Otherwise the event is dropped with no dialog and no connect.
        if (DeviceScanManager.unsearch()) {
            if (event.autoConnect) {
                // With autoConnect set, the connect action is built straight from the event's name
                // and address, and no prompt is shown.
                BTConnectAction(
                    event.name,
                    event.address,
                    true
                )
            } else {
                // The field holds the most recent prompt. A second event replaces the reference
                // without dismissing the earlier dialog.
                newDeviceDlg =
                    InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
                        newDeviceDialogAction(event, this)
                    }
                newDeviceDlg?.let { showXpopup(it) }
            }
        }
    }

    private fun showCenterLoadDialog() {
        // The dialog is built once and then reused. It is shown only when not already showing, so
        // repeated calls never stack copies.
        if (centerLoadDialog == null) {
            centerLoadDialog = CenterLoadDialog(requireActivity())
            centerLoadDialog!!.setMsg(
                R.string.baisc_loading_data_tips
            )
        }
        // Touching outside does not dismiss it, so it stays up until dismissCenterLoadDialog runs.
        if (!centerLoadDialog!!.isShow) showXpopup(centerLoadDialog!!, isDismissOnTouchOutside = false)
    }

    private fun dismissCenterLoadDialog() {
        centerLoadDialog?.dismiss()
    }

    override fun initEvent() {
        super.initEvent()
        initCenterAdapter()
        mMessenger?.input(GetDeviceIcon())
        // Only Int results are handled. 3 means quick diagnosis and 5 means maintenance. Both act
        // only if the default SN has car info, and both leave 327 mode first. 4 is ignored. Any
        // other Int refreshes the home icon and the current vehicle.
        mMessenger?.output(this@TabHomeScene) {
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
                            // This flag and the title are read by the CAR_DOWNLOAD scene, which
                            // then shows only maintenance.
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
            // If no ad URL is stored, an empty string is passed to the loader.
            val adUrl = SPUtils.getInstance().getString("TAB_HOME_AD_URL", "")
            roundedImgLoader(adUrl, ivAd)
            loadVehicleJson()
            tvVehicle.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("NO Vehicle added")
                isLogin(addVehicleAction(this@TabHomeScene))
            }
            ivAddDevice.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("BleConnectButton")
                preparePermissions(this@TabHomeScene, bleConnectAction(this@TabHomeScene))
            }
            llReadCodes.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("OBD Scan")
                isLogin(obdScanAction(this@TabHomeScene))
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
                // The stored state is read before toggling. The hardware, the icon level (1 = on,
                // 0 = off) and the saved flag all receive the same inverted value, so they stay in
                // step.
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
                // The disconnect prompt is offered only while the status text is hidden (GONE). A
                // visible status text makes a click do nothing.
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
                isLogin(maintenanceAction(this@TabHomeScene))
            }
            llChartGpt.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("ThinkGPT")
                isLogin(thinkGptAction(this@TabHomeScene))
            }
            rlSmogTest.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("smog test")
                val sn = CarIconUtils.getInstance().getDefaultSn()
                // With no default SN, the smog test click does nothing. If the SN is not
                // DriverScan, the user is sent to IM instead of the test.
                if (!sn.isNullOrEmpty()) {
                    if (!DiagNameUtil.isDriverScan(sn)) {
                        GoIMEvent().post()
                    } else {
                        isLogin(smogTestAction(this@TabHomeScene))
                    }
                }
            }
            rlVehicleCoverage.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Vehicle coverage query")
                pushScene(VehicleCoverageScene.newInstance())
            }
            llCarReport.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("m.diagnose")
                isLogin(carReportAction(this@TabHomeScene))
            }
            // Clicks within 3000 ms of the previous one are ignored, so the enhanced-diagnostics
            // flow cannot start twice.
            ClickUtils.applySingleDebouncing(tvDfDiagnose, 3000L) {
                StatisticsUtils.getInstance().viewClick("Enhanced Diagnostics")
                isLogin(enhancedDiagAction(this@TabHomeScene))
            }
        }

        setVoltage()
        setFuel()
    }

    /**
     * allCar fills the covers string in the fourth text row. Both the close button and the action
     * button only dismiss the dialog.
     */
    private fun showNotSupDialog(allCar: String) {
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

    companion object {
        /**
         * The index is stored under the "index" argument key.
         */
        fun newInstance(index: Int): TabHomeScene {
            return TabHomeScene().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
        }
    }
}
