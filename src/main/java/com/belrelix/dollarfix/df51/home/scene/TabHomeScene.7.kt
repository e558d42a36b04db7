package com.belrelix.dollarfix.df51.home.scene

import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.constate.UnitChangeEvent
import com.belrelix.dollarfix.basic.event.obd.FuelChangeEvent
import com.belrelix.dollarfix.basic.event.obd.VoltageChangeEvent
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.basic.util.SoftNameUtils
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.dialog.VehicleDialog
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baseres.R
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.utils.getDownloadZipPath
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabHomeScene :
    MvvmScene<LayoutTabHomeBinding>(),
    DownloadTaskListener {

    private var stateNone = 0 // 未连接
    private val stateConnecting = 0 // 连接中
    private val stateVehicle = 0 // 已连接 当前车型
    private val stateConnected = 0 // 已连接
    var curDownloadTaskId: Long = 0
    private var isReset = false

    var downLoadingDialog: DownLoadingDialog? = null
    private var selectVehicleSoftInfo: SoftPackageEntity? = null

    fun startDiag() {
        if (selectVehicleSoftInfo?.isDownload == true) {
            // Versions are compared as numbers after dropping every "V". For example, "V2.05"
            // against "V2.10" gives 2.05 < 2.1, so the upgrade prompt appears. A version that is
            // not numeric once the "V" is gone throws NumberFormatException.
            if (selectVehicleSoftInfo!!.cur_version.replace("V","").toFloat() < selectVehicleSoftInfo!!.versionNo.replace(
                    "V",
                    ""
                ).toFloat()
            ) {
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

                            // Cancelling the upgrade still continues into diagnosis with the
                            // installed version.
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
            if (!NetworkUtils.isConnected()) {
                showShortToast(R.string.net_networking_error)
                return
            }

            // The list of supported makes is shown only when nothing is selected and isReset is
            // set. Clearing isReset afterwards limits it to once per reset.
            if (selectVehicleSoftInfo == null && isReset) {
                val dao = getSoftPackageDao()
                val data = dao.getDistinctAllSoftPkgName()
                var allCar = ""
                for (s: String in data) {
                    val softManufacturer = SoftNameUtils.getSoftManufacturer(s)
                    if (!softManufacturer.isNullOrEmpty()) {
                        allCar += "$softManufacturer,"
                    }
                }
                if (allCar.isNotEmpty()) {
                    // Drops the trailing comma, so "A,B," becomes "A,B". With no makes found the
                    // string stays empty and an empty list is shown.
                    allCar = allCar.substring(0, allCar.length - 1)
                }
                showNotSupDialog(allCar)
                isReset = false
            }

            if (selectVehicleSoftInfo != null) {
                MLog.e("weq", "未找到诊断软件，准备下载")
                // While the dialog is showing, a second tap starts no further download task or
                // dialog.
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
                            // State 0 is the retry path. It creates a new task, and
                            // curDownloadTaskId is overwritten with the new id.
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
                            // Closing the dialog cancels only the task whose id matches
                            // curDownloadTaskId.
                            val taskList = Aria.download(this@TabHomeScene).taskList
                            taskList?.forEach {
                                if (curDownloadTaskId == it.id) {
                                    Aria.download(this@TabHomeScene)
                                        .load(curDownloadTaskId)
                                        .ignoreCheckPermissions()
                                        .cancel(true)
                                    // After -1 is set, a later dismissal matches no task, so
                                    // nothing is cancelled twice.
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
        // The id is kept so the dismiss handler can find and cancel this task. The file is saved
        // as "<softPackId>.zip" under the download zip path, and ignoreFilePathOccupy lets a retry
        // write to the same path.
        curDownloadTaskId = Aria.download(this)
            .load(selectVehicleSoftInfo?.link)
            .ignoreFilePathOccupy()
            .setFilePath("${getDownloadZipPath()}${selectVehicleSoftInfo?.softPackId}.zip")
            .ignoreCheckPermissions().create()
        MLog.e("weq", "taskID-$curDownloadTaskId")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStateChangeEvent(event: BTConnectStateChangeEvent) {
        if (event.isStateConnecting) {
            setTVConnectStatus(com.evtavo.connect.R.string.bluetooth_connecting)
            setIVConnectState(stateConnecting)
            // While connecting or searching, the animation loops only the 0.125–0.6875 segment
            // indefinitely.
            binding?.ltCar?.setMinAndMaxProgress(0.125f, 0.6875f)
            binding?.ltCar?.repeatCount = LottieDrawable.INFINITE
            binding?.ltCar?.playAnimation()
            // Scanning stops as soon as a connection attempt begins.
            DeviceScanManager.unsearch()
        } else if (event.isStateConnected) {
            // In 327 mode a link counts as connected only when DPN is available. Otherwise the
            // animation stops on frame 0.12 and OBD failure is reported.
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
            // On failure or disconnect, voltage and fuel are re-read from LinkManager so the
            // display stays in step with the link.
            setVoltage();
            setFuel();
            // A scan still running keeps the looping animation; otherwise it rests on the static
            // frame 0.12.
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
            // Order of fallbacks: first the live fuel value converted to the current unit system.
            // If that value is unsupported, a "0" is formatted the same way so the unit label
            // still follows the setting. Only if that also fails is N/A shown with the metric
            // label.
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


    /**
     * Download callbacks reach this scene only after register().
     */
    override fun onPostResume() {
        super.onPostResume()
        Aria.download(this).register()
        // A state event is built from the current link state, so the screen is correct on return
        // even if events were posted while it was paused.
        onConnectStateChangeEvent(
            BTConnectStateChangeEvent(LinkManager.getState())
        )
        // "--" is shown when no oil price has been stored.
        binding?.tvOilPrice?.text = SPUtils.getInstance().getString("OIL_PRICE", "--")
    }

    private fun setIVConnectState(state: Int) {
        binding?.ivConnectStatus?.setImageLevel(state)
        setSnView(state = state)
    }

    /**
     * Level 2 shows only the serial number, level 0 only the status text, and any other level
     * shows both. The serial number text is refreshed on every call.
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
            // Sets the same image level as setIVConnectState, so this method is complete when
            // called on its own.
            ivConnectStatus.setImageLevel(state)
        }
    }

    private fun setTVConnectStatus(resId: Int) {
        binding?.tvConnectStatus?.setText(resId)
    }

    var vehicleDialog: VehicleDialog? = null
}
