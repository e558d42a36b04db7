/*
 * Lets the user add a new vehicle, or edit one passed in under "userVehicleEntity", and stores it
 * locally and, when logged in, online. A VIN can come from the diagnostic link, the VIN input
 * dialog, typing or a VinscanEvent. Each path ends in decodeVin, whose lookup reply fills the
 * make, soft package id and year. The dialogs write the mutable fields, and commit reads them to
 * build the entity. After confirmation the entity is inserted, then addVehicleOnline either waits
 * on vehicleMessenger or pops at once, and createVinBrand uploads the VIN's make data.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.diagjob.ReadVINJob
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.dialog.VinInputDialog
import com.belrelix.dollarfix.basic.event.VinscanEvent
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.dao.WMIUpdateEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.ELMLog
import com.belrelix.dollarfix.basic.util.SoftNameUtils
import com.belrelix.dollarfix.df51.home.dialog.MakeWheelDialog
import com.belrelix.dollarfix.df51.home.scene.coverage.VehicleCoverage
import com.belrelix.dollarfix.df51.home.dialog.WheelDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAddVehicleBinding
import com.belrelix.dollarfix.df51.mine.scene.messenger.AutoDiagnoseDataMessenger
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.drake.net.utils.scopeNet
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.constants.getCarType
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.MakerEntity
import com.evtavo.baisc.db.entity.ModelEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.SoftPackageDao
import com.evtavo.baisc.entity.DataVinBean
import com.evtavo.baisc.utils.AllCapTransformationMethod
import com.evtavo.baisc.utils.VinDecodeUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.x5web.X5WebScene
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.downloadbin.util.OrderMontageForCar
import com.evtavo.connect.physics.utils.ByteHexHelper
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.diagnosebase.messenger.AddVehicle
import com.evtavo.diagnosebase.messenger.ErrorVin
import com.evtavo.diagnosebase.messenger.SuccessVin
import com.evtavo.diagnosebase.messenger.UpdateVehicle
import com.evtavo.scanner.vin.activity.CaptureActivity
import com.evtavo.toolbar.bar.CommonBtn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale
import kotlin.text.Charsets

class AddVehicleScene : MvvmScene<LayoutAddVehicleBinding>(), TextWatcher {
    /**
     * Vehicle being edited, read from the arguments; null means a new vehicle. commit replaces it
     * with the entity it builds, keeping only its isOnline flag.
     */
    private var userVehicleEntity: UserVehicleEntity? = null
    private val userVehicleDao = EvtaVoDBManager.db.getUserVehicleDao()
    val softPackageDao: SoftPackageDao by lazy { EvtaVoDBManager.db.getSoftPackageDao() }
    private val wmiDao = EvtaVoDBManager.db.getWmiDao()

    private val makerDao = EvtaVoDBManager.db.getMakerDao()
    private val modelDao = EvtaVoDBManager.db.getModelDao()

    /**
     * Set in initArguments when an entity was passed; addVehicleOnline uses it to choose
     * UpdateVehicle over AddVehicle.
     */
    private var isUpdate = false
    /**
     * Assigned in the confirm dialog's onOk just before dismiss is called; reading it before that
     * would throw, since it is lateinit.
     */
    private lateinit var popupView: BasePopupView

    /**
     * Set only by the make dialog's result, from SoftNameUtils.getSoftManufacturer; while it stays
     * empty, as after a VIN decode alone, createVinBrand uploads nothing.
     */
    var makerCode: String = ""
    var name: String = ""
    var vin: String = ""
    var years: String = ""
    var manufacturer: String = ""
    var softPackageId: String = ""
    var model: String = ""
    /**
     * Defaults to "Sedan", so commit's empty-type check passes unless an edited entity brings an
     * empty type.
     */
    var vehicleType: String = "Sedan"
    /**
     * Rebuilt from VehicleCoverage on each tap of the model row, in the same order as modelList,
     * so one wheel position indexes both.
     */
    private var modelNames: List<ModelEntity>? = null
    private var makerNameDesc: List<MakerEntity>? = null

    private var vehicleMessenger: VehicleChangeMessenger? = null
    lateinit var httpMessenger: AutoDiagnoseDataMessenger

    /**
     * Filled on an IO dispatcher in initData and shown by the year wheel; the picked string
     * becomes years as it stands.
     */
    var yearList = mutableListOf<String>()
    var modelList = mutableListOf<String>()

    override fun isNeedEventBus(): Boolean = true

    override fun initViewModel() {
        vehicleMessenger = getSceneScopeViewModel(VehicleChangeMessenger::class.java)
        httpMessenger = getSceneScopeViewModel(AutoDiagnoseDataMessenger::class.java)
        // Receives the lookup answer for the VIN that decodeVin passes to httpMessenger.input;
        // only DataVinBean replies are handled, other outputs are ignored.
        httpMessenger.output(this, Observer {
            if (it is DataVinBean) {
                //这些接口可能解析为空，无返回数据
                manufacturer = if (TextUtils.isEmpty(it.car_brand)) {
                    it.auto_code
                } else {
                    it.car_brand
                }
                // softPackageId takes auto_code even when car_brand supplied the shown make; e.g.
                // an empty car_brand with auto_code "abc" gives manufacturer "abc" and
                // softPackageId "ABC".
                softPackageId = it.auto_code.uppercase(Locale.ROOT)
                binding?.apply {
                    // An empty year in the reply keeps the year decodeVin already took from the
                    // VIN, but tvYear is refreshed either way.
                    if (!TextUtils.isEmpty(it.year)) {
                        years = it.year
                    }
                    tvYear.text = years
                    tvManufacturer.text = manufacturer
                }
            }
        })
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.layout_add_vehicle)


    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // A non-null entity puts the scene in edit mode; initEvent then fills the form from it and
        // locks the VIN field.
        userVehicleEntity = bundle.getSerializable("userVehicleEntity") as UserVehicleEntity?
        if (null != userVehicleEntity) {
            isUpdate = true
        }
    }

    override fun initData() {
        super.initData()
        // Tag 1015 is the key onCommonClick matches to open the help page.
        toolbar.addRightBtns(
            CommonBtn(
                com.evtavo.baseres.R.drawable.ic_faq_toolbar,
                tag = 1015
            )
        )
        scopeLife {
            withIO {
                // With current year Y, offSet is Y-1995 and the loop adds 1995+i+1 for i in
                // 0..offSet, so the list runs from 1996 to Y+1. Sorting them as strings is correct
                // here because every entry has four digits.
                val end = Calendar.getInstance().get(Calendar.YEAR)
                val offSet = end - 1995
                if (offSet >= 0) {
                    for (i in 0..offSet) {
                        yearList.add((1995 + i + 1).toString())
                    }
                }
                yearList.sort()
            }

        }
        // A transformation method only changes how the text is shown, not the text itself, which
        // is why the VIN is upper-cased again in afterTextChanged and commit.
        binding?.etVin?.transformationMethod = AllCapTransformationMethod(true)
        // The scene itself is the watcher: afterTextChanged copies a 17-character entry into vin.
        binding?.etVin?.addTextChangedListener(this)
        // 新创建的车辆，自动进行VIN读取，这里需要注意VIN是000信息的，补处理
        if (userVehicleEntity == null && LinkManager.isStateConnected() && LinkManager.isSupportDiagMode()) {
            // Only a new vehicle, on a connected link that supports diagnostic mode, gets its VIN
            // read automatically.
            val linkVin: String? = LinkManager.getVin()
            if (linkVin != null) {
                // A link VIN beginning "000" counts as not read, so a fresh read is posted in 327
                // mode; its onResponse fills the field and decodes only when the bytes, read as
                // US-ASCII, do not begin with "000".
                if (linkVin.startsWith("000") || linkVin.isEmpty()) {
                    // 进入327模式重新读取VIN
                    LinkManager.enter327Mode()
                    object : ReadVINJob() {
                        override fun onResponse(datas: ByteArray?) {
                            // A null answer stores "000" in vin and then leaves 327 mode.
                            if (null == datas) {
                                vin = "000"
                            } else {
                                vin = String(datas, Charsets.US_ASCII)
                                if (!vin.startsWith("000")) {
                                    binding?.etVin?.setText(vin)
                                    decodeVin()
                                    ELMLog.log("vin = $vin")
                                } else {
                                    return
                                }
                            }

                            LinkManager.exit327Mode()
                        }
                    }.post()
                }
                // The posted read answers later, so for a "000" link VIN this returns at once; any
                // other link VIN is shown and decoded directly.
                if (linkVin.startsWith("000")) {
                    return
                }
                vin = linkVin
                binding?.etVin?.setText(vin)
                decodeVin()
            }
        }

    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        when (btn.tag) {
            // Logs the click and opens the help page in X5WebScene with the current language in
            // its query; the return skips the default handling in super.
            1015 -> {
                //用户手册
                logEvent("vehicle_guide_click")
                val nav = requireNavigationScene()
                val bundle = Bundle()
                bundle.putString("web_title", getString(com.evtavo.baseres.R.string.mine_help))
                bundle.putString("bundle_key_url", "https://h5.vendor.example/vueh5/online/304?type=3&lang=${LangManager.getLanguage()}&appid=YOUR_APP_ID")
                nav.push(X5WebScene::class.java, bundle)

                return
            }
        }
        super.onCommonClick(res, btn)
    }

    private fun getVin_2() {
        GlobalScope.launch(Dispatchers.Main) {
            withIO {
                val temVin = readVin()
                var vins = temVin?.replace(" ", "")
                if (vins.isNullOrEmpty() || vins.contains("6127") == false) {
                    for (index in 0..3) {
                        readVinIndex++
                        MLog.e("weq", "下位机未返回VIN，等待1s后再此读取")
                        Thread.sleep(1000)
                        vins = readVin()
                        if (!vins.isNullOrEmpty() && vins.contains("6127")&&vin!="0000000000000000000000000000000000") {
                            vin = vins.substring(18, vins.length - 4)
                            vin = ByteHexHelper.hex2String(vin)
                            break
                        }
                    }

                } else {
                    vin = ByteHexHelper.hex2String(vins.substring(18, vins.length - 4))
                }

                if (VinDecodeUtils.regexVinCode(vin)) {
                    withMain {
                        binding?.apply {
                            etVin.text =
                                Editable.Factory.getInstance().newEditable(this@AddVehicleScene.vin)
                            if (etVin.hasFocus()) {
                                etVin.clearFocus()
                                etVin.isFocusable = false
                            }
                            this@AddVehicleScene.vin = this@AddVehicleScene.vin.uppercase(Locale.ROOT)
                            rlYear.requestFocus()
                        }
                    }
                    decodeVin()
                }
                MLog.e("weq", "下位机读到VIN原始数据---$vins")
                MLog.e("weq", "下位机读到VIN---$vin")
            }
        }
    }

    var readVinIndex = 0
    /**
     * Every VIN entry path ends here: years is reset from the VIN's model year, or to empty when
     * none is found, then the VIN goes to httpMessenger. Its reply reaches the observer in
     * initViewModel and may overwrite years, manufacturer and softPackageId. Nothing runs while
     * binding is null.
     */
    private fun decodeVin() {
        binding?.apply {
            scope {
                withMain {
                    years = VinDecodeUtils.getModelYear(vin) ?: ""
                    httpMessenger.input(vin)
                    // Rewriting the field fires afterTextChanged, which copies the text back into
                    // vin when it is 17 characters long.
                    etVin.text = Editable.Factory.getInstance().newEditable(vin)
                }
            }
        }
    }

    /**
     * isNeedEventBus returns true, so this scene receives VinscanEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVinscanEvent(vinscanEvent: VinscanEvent) {
        safeRunMain {
            binding?.apply {
                // setText runs afterTextChanged first, so decodeVin sees the scanned VIN only when
                // it is 17 characters; otherwise vin keeps its earlier value.
                etVin.setText(vinscanEvent.vin)
                decodeVin()
            }
        }
    }

    private fun readVin(): String? {
        val devicePort = DeviceFactoryManager.getInstance().currentDevice
        Tools.writeDPUCommand(OrderMontageForCar.getInstance().setBluetoothName2108(""), devicePort)
        return devicePort.command
    }

    /**
     * Builds the year, make, model and type pickers, fills the form when editing, wires each row
     * to its picker and observes vehicleMessenger for the online save's outcome.
     */
    override fun initEvent() {
        super.initEvent()
        setNavigatorBarColor(com.evtavo.baseres.R.color.bg_color_333333)
        val yearWheelDialog = WheelDialog(requireActivity(), yearList)
        makerNameDesc = makerDao.getMakerNamesDesc()
        val makeDialog = MakeWheelDialog(requireActivity(), makerNameDesc!!, "Choose Make")
        val modelWheelDialog = WheelDialog(requireActivity(), modelList)
        val typeWheelDialog = WheelDialog(requireActivity(), carType)
        toolbar.setTitle(com.evtavo.baseres.R.string.add_vehicle)
        binding?.apply {
            // Edit mode: the form and the shared fields take the stored values, and the VIN can no
            // longer be typed or scanned.
            userVehicleEntity?.let {
                etVehicelName.setText(it.vehicleName)
                etVin.setText(it.vin.uppercase())
                tvYear.text = it.year
                tvManufacturer.text = it.manufacturer
                tvVehicleType.text = it.vehicleType
                years = it.year
                manufacturer = it.manufacturer
                model = it.vehicleModel
                vehicleType = it.vehicleType
                softPackageId = it.softPackageId
                etVin.isFocusable = false
                ivScanVin.visibility = View.GONE
            }
            // Only a new vehicle lets the VIN field open the input dialog; its callback sets vin
            // and decodes it at once.
            if(userVehicleEntity == null) {
                etVin.setOnClickListener {
                    showXpopupAutoOpenInputIsDestroyOnDismiss(
                            VinInputDialog(
                                    requireActivity()
                            ) { vin ->
                                this@AddVehicleScene.vin = vin
                                decodeVin()
                            }
                    )
                }
            }

            rlYear.setOnClickListener {
                showXpopup(yearWheelDialog)
            }
            yearWheelDialog.setOnResultListener(object : WheelDialog.OnResultListener {
                override fun onResult(position: Int) {
                    binding?.tvYear?.text = yearList[position]
                    years = yearList[position]
                }
            })
            rlManufacturer.setOnClickListener {
                // The make dialog opens with the currently shown make as its search text.
                makeDialog.setSearch(tvManufacturer.text.toString())
                XPopup.Builder(requireActivity()).enableDrag(false)
                    .autoFocusEditText(true).autoOpenSoftInput(true)
                    .asCustom(makeDialog).show()
            }
            rlModel.setOnClickListener {
                // the models of the make chosen or decoded, from the coverage data the app ships; a make
                // it lacks (or none) falls through to the brand prompt
                modelNames = VehicleCoverage.get(requireActivity()).models(manufacturer).map { ModelEntity(makerCode = softPackageId, modelEn = it) }
                // modelList is built from modelNames in the same order, so the result listener's
                // position maps back to the same ModelEntity. The wheel is reset to its first
                // entry before each showing.
                modelList = modelNames.orEmpty().mapTo(mutableListOf()) { it.modelEn }
                if(modelList.isNotEmpty()) {
                    modelWheelDialog.setCurPosition(0)
                    modelWheelDialog.setList(modelList)
                    showXpopup(modelWheelDialog)
                } else {
                    showShortToast(com.evtavo.baseres.R.string.please_select_vehicle_brand)
                }
            }


            rlVehicleType.setOnClickListener {
                typeWheelDialog.setCurPosition(0)
                showXpopup(typeWheelDialog)
            }

            // Opens the add-on details for the current make, upper-cased with the root locale.
            rlOemAddOn.setOnClickListener {
                val nav = requireNavigationScene()
                val bundle = Bundle()
                bundle.putString("make", manufacturer.uppercase(Locale.ROOT))
                nav.push(OemAddOnDetailScene::class.java, bundle)
            }
            ivScanVin.setOnClickListener {
                // Started with startActivity, not for a result; a scanned VIN is applied here
                // through onVinscanEvent.
                requireActivity().startActivity(Intent(requireActivity(), CaptureActivity::class.java))
            }


            //品牌选择回调
            makeDialog.setOnResultListener(object : MakeWheelDialog.OnResultListener {
                // Picking a make clears the model, hides the add-on row and its tips, and sets
                // manufacturer, the upper-cased softPackageId and makerCode, which createVinBrand
                // needs before it uploads.
                override fun onResult(name: String, softpackageId: String) {
                    //切换了品牌清空型号
                    rlOemAddOn.visibility = View.GONE
                    tvOemAddOnTips.visibility = View.GONE
                    binding?.tvModel?.text = ""
                    model = ""
                    binding?.tvManufacturer?.text = name
                    manufacturer = name
                    this@AddVehicleScene.softPackageId = softpackageId.uppercase(Locale.ROOT)
                    softPackageDao.getSelectVehicleSoftInfoBySoftId(softpackageId)
                    makerCode = SoftNameUtils.getSoftManufacturer(name)
                    val softInfoBySoftIdLiveData = softPackageDao.getAllSofts()
                    softInfoBySoftIdLiveData.forEach {
                        if (manufacturer == it.packageSoftName) {
                        }
                    }

                }

            })
            modelWheelDialog.setOnResultListener(object : WheelDialog.OnResultListener {
                override fun onResult(position: Int) {
                    val modelName = modelNames?.get(position)?.modelEn ?: ""
                    binding?.tvModel?.text = modelName
                    model = modelName
                }

            })
            typeWheelDialog.setOnResultListener(object : WheelDialog.OnResultListener {
                override fun onResult(position: Int) {
                    // The position indexes carType, the same list typeWheelDialog was built with.
                    binding?.tvVehicleType?.text = carType[position]
                    vehicleType = carType[position]
                }

            })
            tvAddVehicle.setOnClickListener {
                commit()
            }
        }
        // Only the logged-in save in addVehicleOnline waits here: SuccessVin hides loading and
        // pops the scene, ErrorVin hides loading and shows the error, anything else is ignored.
        vehicleMessenger?.output(this, Observer {
            when (it) {
                is SuccessVin -> {
                    hideLoading()
                    pop()
                }
                is ErrorVin -> {
                    hideLoading()
                    showShortToast(it.error)
                }
                else -> {

                }
            }
        })
    }

    /**
     * Checks VIN, year, make and type in that order, stopping with a toast at the first failure.
     * It then fills in a name if none was given, builds the entity and asks for confirmation
     * before anything is stored.
     */
    private fun commit() {
        binding?.let {
            name = it.etVehicelName.text.toString()
            // The field is re-read here, so a VIN typed after any decode is still what gets saved.
            vin = it.etVin.text.toString().uppercase()
            if (!VinDecodeUtils.regexVinCode(vin)) {
                showShortToast(com.evtavo.baseres.R.string.incorrect_vin_code_input)
                return
            }
            if (years.isEmpty()) {
                showShortToast(com.evtavo.baseres.R.string.please_select_vehicle_year)
                return
            }
            if (manufacturer.isEmpty()) {
                showShortToast(com.evtavo.baseres.R.string.please_select_vehicle_brand)
                return
            }
            if (vehicleType.isEmpty()) {
                showShortToast(com.evtavo.baseres.R.string.please_select_vehicle_type)
                return
            }

            if (name.isEmpty()) {
                // The default name is the make plus the VIN from index 13 on, which for a
                // 17-character VIN is its last four characters; e.g. make "ABC" with a VIN ending
                // "4321" gives "ABC-4321".
                name = manufacturer + "-" + vin.substring(13)
                binding?.etVehicelName?.setText(name)
            }
            // isOnline keeps the edited vehicle's value and is true for a new one; the stored make
            // is normalized by SoftNameUtils.getSoftManufacturer, while manufacturer itself stays
            // as shown.
            userVehicleEntity = UserVehicleEntity(
                vin = vin.uppercase(Locale.ROOT),
                vehicleName = name,
                year = years,
                manufacturer = SoftNameUtils.getSoftManufacturer(manufacturer),
                vehicleModel = model.uppercase(Locale.ROOT),
                vehicleType = vehicleType,
                isOnline = userVehicleEntity?.isOnline ?: true,
                softPackageId = softPackageId
            )

            showXpopup(
                CenterCustomDialog(requireActivity()).setMsg(getString(com.evtavo.baseres.R.string.vehicle_confirm_info))
                    .setCancel(com.evtavo.baseres.R.string.baisc_cancel)
                    .setOk(com.evtavo.baseres.R.string.comfirm).setOnActionListener(object : OnActionListener {
                        // The entity is stored and marked checked by VIN before addVehicleOnline,
                        // which pops the scene at once when logged out; createVinBrand and the
                        // refresh event follow. The !! holds because commit assigned the entity
                        // just before showing this dialog.
                        override fun onOk(basePopupView: BasePopupView) {
                            showLoading()
                            popupView = basePopupView
                            userVehicleDao.insertUserVehicleEntity(userVehicleEntity!!)
                            userVehicleDao.setUserVehicleCheckByVin(vin.uppercase(Locale.ROOT))
                            addVehicleOnline()
                            createVinBrand()
                            postEvent(CommonEvent.USER_VEHICLE_REFRESH)
                            showShortToast("Success")
                            popupView.dismiss()

                        }
                    })
            )


        }
    }

    /**
     * Logged in, it logs two analytics events, then sends UpdateVehicle when editing or AddVehicle
     * when new; the outcome comes back to the vehicleMessenger observer set up in initEvent.
     */
    private fun addVehicleOnline() {
        //只有登录状态才进行在线添加
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            val jsonObject = JSONObject()
            // The make is normalized the same way as in the stored entity, so the logged details
            // match what was saved.
            jsonObject.accumulate("manufacturer", SoftNameUtils.getSoftManufacturer(manufacturer))
            jsonObject.accumulate("vehicleModel", model.uppercase(Locale.ROOT))
            jsonObject.accumulate("year", years)
            val bundle = Bundle()
            bundle.putString("vehicle_detail_string", jsonObject.toString())
            logEvent("vehicle_add_click", bundle)

            val bundle1 = Bundle()
            bundle1.putString("vehicle_type_string", vehicleType)
            logEvent("vehicle_type_count", bundle1)
            userVehicleEntity?.let {
                when (isUpdate) {
                    true -> vehicleMessenger?.input(UpdateVehicle(it))
                    else -> vehicleMessenger?.input(AddVehicle(it))
                }
            }
        } else {
            // stored on the phone only: nothing to wait for
            hideLoading()
            pop()
        }
    }


    /**
     * Keeps createVinBrand from starting a second upload while one is in flight; every exit path
     * clears it again.
     */
    private var wmiUploading = false

    //VIN WMI数据上传
    private fun createVinBrand() {
        if (wmiUploading) {
            return
        }
        wmiUploading = true
        // Fields are copied first, so the posted body stays the same even if the form changes
        // while the request runs.
        val tVin = vin
        val tManufacturer = manufacturer
        val tMakerCode = makerCode
        // Skips when the VIN has three characters or fewer, or when make or makerCode is empty, as
        // when the make came only from VIN decoding.
        if (tVin.isEmpty() || tVin.length <= 3 || tManufacturer.isEmpty() || tMakerCode.isEmpty()) {
            wmiUploading = false
            return
        }

        if (!VinDecodeUtils.regexVinCode(tVin)) {
            wmiUploading = false
            return
        }
        scopeNet {
            Post<String>("") {
                json(
                        "makerCode" to tMakerCode,
                        "vin" to tVin,
                        "manufacturer" to tManufacturer
                )
            }.await()
            wmiUploading = false
            // Posted only after the request completes; a failure just clears the flag without
            // posting an event.
            WMIUpdateEvent().post()
        }.catch {
            wmiUploading = false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the view puts the link into 327 mode, whether or not this scene read a VIN.
        LinkManager.enter327Mode()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Only a 17-character entry updates vin, upper-cased; any other length leaves the last
        // value, and commit re-reads the field anyway.
        if (s?.length!! > 0 && s?.length == 17) {
            this.vin = s.toString().uppercase()
            MLog.e("weq", "手动输入，解析VIN")
        }
    }
}

/**
 * A getter rather than a stored value: each read calls getCarType again.
 */
private val carType get() = getCarType()
