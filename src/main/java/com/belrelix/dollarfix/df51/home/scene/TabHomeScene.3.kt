package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.belrelix.dollarfix.basic.dialog.BTFixDialog
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.df51.home.databinding.AdapterCenterIconBinding
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.BluetoothFirmwareFixDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.mine.scene.message.GetCarBand
import com.drake.brv.BindingAdapter
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.constants.supportMake
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.utils.CarIconUtils
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener{

    private var bluetoothFirmwareFixDialog: BluetoothFirmwareFixDialog? = null

    private val centerAdapter: BindingAdapter = BindingAdapter().apply {
        addType<CenterAdapterBean>(com.belrelix.dollarfix.df51.home.R.layout.adapter_center_icon)
        onBind {
            getBinding<AdapterCenterIconBinding>().let {
                it.run {
                    executePendingBindings()
                    val data = getModel<CenterAdapterBean>()
                    ivCenterIcon.setImageResource(data.iconId)
                    tvCenterName.text = resources.getText(data.menuNameId)
                    itemView.setOnClickListener {
                        mMessenger?.input(data.type)
                    }
                }
            }
        }
    }

    private lateinit var centerList: MutableList<CenterAdapterBean>

    private var isNeedUpgradeDownloadBin: Boolean = false

    private var isReset: Boolean = false

    private var mMessenger: CarInfoMessenger? = null

    private var userVehicleEntity: UserVehicleEntity? = null
    private var selectVehicleSoftInfo: SoftPackageEntity? = null
    private var lastVehicleType: String? = ""

    private var resetSoftPackageId: String = ""

    private fun bluetoothFix() {
        scopeNetLife {
            if (!sn.startsWith("9TRP3", true)) {
                return@scopeNetLife
            }
            // Both substrings must parse as integers, so any serial starting with "9TRP3" whose
            // tail is not all digits throws here. The check runs on the scene's network scope.
            val serialFrom9 = sn.substring(9).toInt()
            val serialFrom7 = sn.substring(7).toInt()
            // Only devices inside one of these serial ranges need the firmware fix
            if (serialFrom9 !in 1 until 195 && serialFrom7 !in 1 until 5648) {
                return@scopeNetLife
            }
            // The fix dialogs are built only when the server answers false for this serial; a true
            // answer ends the check with nothing shown.
            val get = Get<Boolean>("") {
                param("sn", sn)
            }.await()
            if (!get) {
                bluetoothFirmwareFixDialog = BluetoothFirmwareFixDialog(requireActivity())
                bluetoothFirmwareFixDialog?.setOnResultListener {
                    bluetoothFirmwareFixDialog?.dismiss()
                }
                initBluetoothFixSdk()
                // Shown as not dismissable on outside touch; the firmware fix dialog opens only
                // from this prompt's callback, after the SDK has been set up above.
                showXpopup(BTFixDialog(requireActivity()) {
                    bluetoothFirmwareFixDialog?.show()
                }, false)
            }
        }
    }

    private fun playAnimation069to875() {
        // Loads the animation for the selected vehicle type before narrowing the range, so the
        // 0.69 to 0.875 segment applies to the new clip.
        binding?.let { loadVehicleJson(it) }
        binding?.ltCar?.setMinAndMaxProgress(0.69f, 0.875f)
        binding?.ltCar?.setRepeatCount(0)
        binding?.ltCar?.playAnimation()
    }

    /**
     * The event arrives as a plain string and is matched against CommonEvent constants on the main
     * thread; strings that match none are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetooth(event: String) {
        when(event){
            CommonEvent.USER_VEHICLE_REFRESH -> {
                getCurSelectVehicle()
                changeAnimation()
            }
            CommonEvent.LOGIN_SUC -> {
                initVehicle()
            }
            CommonEvent.UPGRADE_DOWNLOAD_BIN_SUC -> {
                isNeedUpgradeDownloadBin = false
            }

        }
    }

    fun getCurSelectVehicle(){
        // After a reset the vehicle is a placeholder that carries only the reset soft package id,
        // and the stored selection is not read.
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
                // With no selected vehicle, the first stored vehicle is used instead.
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
                // The download option is started at most once, and only when the manufacturer is
                // in supportMake and a soft package was found for the vehicle.
                for (s in supportMake) {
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
                // When connected, the animation runs inside the network scope and covers progress
                // 0.69 to 0.875; when not, it covers 0.0 to 0.125. Both play once.
                scopeNetLife {
                    loadVehicleJson(binding)
                    playAnimation069to875()
                }
            } else {
                // The value read here is not used; loadVehicleJson reads the selected vehicle
                // again.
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
        val vehicle = userVehicleDao.getSelectVehicle()
        vehicle?.let {
            // A selected vehicle with a null vehicleType throws here. Types not listed keep
            // whatever animation was already set.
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
        mMessenger = getSceneScopeViewModel(CarInfoMessenger::class.java)
    }

    override fun initData() {
        super.initData()
        // The scene is registered with Aria so it receives download callbacks through
        // DownloadTaskListener.
        Aria.download(this).register()
        initVehicle()
        getAd()
        getAPKVer()
        onWmiUpdateEvent()
        mMessenger?.input(GetCarBand())
    }

    private fun initCenterAdapter(){
        // centerList is lateinit, so this must run before setCenterIcon, which clears it.
        centerList = ArrayList()
        binding?.let { binding ->
            binding.rvCenter.adapter = centerAdapter
            binding.rvCenter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHomeIconOfSn()
            binding.smartBar.bindScrollView(binding.rvCenter)
        }
    }
    private fun setHomeIconOfSn() {
        val defaultSn = CarIconUtils.getInstance().defaultSn
        // With no letter SN and no 327 mode, the icon set depends on the stored default SN.
        // Otherwise the link mode decides, with diag SN mode checked before DND mode.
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
     * snType: 1 is the DIAG layout, 2 is the device layout, and 3 is any other linked mode. Top,
     * center and bottom sections are updated together so they always match.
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
                    // Maintenance and the AI chart entry never show together. Maintenance replaces
                    // the chart when there is no default SN or a reset was done.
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
        // The list is cleared first so that switching types does not pile up entries; type 1 ends
        // with an empty list and a hidden center row.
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
            // The adapter is given the same list instance each time, and it is reassigned so the
            // adapter takes the new contents.
            centerAdapter.models = centerList
        }
    }

    private fun setBottomIcon(snType: Int) {
        binding?.let {
            when (snType) {
                1 -> {
                    // In the DIAG layout the smog test shows only for a non-empty default SN that
                    // DiagNameUtil identifies as DriverScan.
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
}
