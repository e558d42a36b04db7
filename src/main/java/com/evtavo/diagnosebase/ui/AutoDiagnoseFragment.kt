/*
 * Runs a VIN-driven vehicle diagnosis screen. The user types a VIN, picks a stored vehicle or uses
 * auto search, and the decoded brand, model, year and package id fill the car panel, the history
 * slots and the action buttons. A package id then goes from decodeVinSuccess through checkDriver
 * to startDiagnose, which either launches diagnosis or first downloads and installs the package
 * and continues from the download dialog's dismiss callback. Typed VINs are kept as one
 * comma-joined MMKV string under "vin_list" that feeds a filterable dropdown, and stored vehicles
 * come from the Room user vehicle table. The vin, brand, model, year and softPackageId fields are
 * set here but not declared here, and every selection path overwrites them.
 */
package com.evtavo.diagnosebase.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.Formatter
import android.text.method.NumberKeyListener
import android.text.method.ReplacementTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.evtavo.diagnosebase.utils.CommonUtils as CommonUtil
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.dialog.SoftIdSelectDialog
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.basic.util.FastClickUtil
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoAllMessenger
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.drake.net.utils.scopeLife
import com.lzy.okgo.model.Progress
import com.lzy.okserver.DownloadManagerEx
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.common.State
import com.evtavo.baisc.base.mvvm.common.StateHolder
import com.evtavo.baisc.config.MMKVKeyValueTool
import com.evtavo.baisc.db.AppDatabase
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.WindowUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.DiagnoseMode
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.messenger.AddVehicle
import com.evtavo.diagnosebase.ui.adapter.AutoDownloadAdapter
import com.evtavo.diagnosebase.ui.dialog.VehicleListDialog
import com.evtavo.diagnosebase.utils.VinTools
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagnosebase.view.widgets.UpDownTextview
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentAutoDiagnoseBinding

import java.io.File

import kotlinx.coroutines.delay

/**
 * Owns the VIN box, the history panel, the software list and the download dialog, and reaches the
 * base class through setCarVin, decodeVinSuccess, startDiagnose and enterVinInput.
 */
class AutoDiagnoseFragment :
    BaseAutoDiagnoseFragment<DiagFragmentAutoDiagnoseBinding>() {

    companion object {
        var instance1: AutoDiagnoseFragment? = null

        /**
         * Creates a new fragment on every call and overwrites instance1 with it, so instance1
         * always points at the most recently created fragment rather than a shared single
         * instance.
         */
        fun getInstance(): AutoDiagnoseFragment {
            instance1 = AutoDiagnoseFragment()
            return instance1 as AutoDiagnoseFragment
        }
    }

    private lateinit var mState: AutoSceneState
    private lateinit var mEvent: AutoSceneEvent
    /**
     * Passed to the DownloadListener constructor below while the object is being built, so the
     * listener keeps the value tag had then; the reassignment in startDiagnose does not reach the
     * listener already built.
     */
    var tag = ""
    var sn = ""
    /**
     * Latest text in the VIN field; AutoAdapter.getView reads it to highlight matching characters
     * in each dropdown row.
     */
    var queryValue = ""
    lateinit var adapter: AutoAdapter
    lateinit var autoDownloadAdapter: AutoDownloadAdapter
    var downLoadingDialog: DownLoadingDialog? = null
    private var mVinTools: VinTools? = null
    private var layoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Opened on first use, so the database is touched only when history or vehicle rows are first
     * needed.
     */
    private val userVehicleDao: UserVehicleDao by lazy { AppDatabase.getInstance().userVehicleDao() }
    private val TAG = "AutoDiagnoseFragment"
    private var mMessenger: CarInfoAllMessenger? = null
    private var vehicleMessenger: VehicleChangeMessenger? = null

    /**
     * In-memory copy of the "vin_list" history; it stays null until onResume runs
     * getHistoryVinList, and saveVin edits it in place.
     */
    var vinList: MutableList<String>? = null

    /**
     * An empty VIN resets the seventeen cells to static '*' placeholders; any other VIN is written
     * into the current cells. In both cases the value is then recorded in the VIN history.
     */
    override fun setCarVin(vin: String, softPackageId: String, year: String) {
        super.setCarVin(vin, softPackageId, year)
        if (TextUtils.isEmpty(vin)){
            initOrStartVinView(0)
        }else {
            setVinByShow()
        }
        saveVin(vin)
    }

    /**
     * Both messengers come from the scene-scoped store, so other scenes that ask for the same
     * class share these instances; the event holder is local to this fragment.
     */
    override fun initViewModel() {
        mState = getSceneScopeViewModel(AutoSceneState::class.java)
        mEvent = AutoSceneEvent()
        mMessenger = getSceneScopeViewModel(CarInfoAllMessenger::class.java)
        vehicleMessenger=getSceneScopeViewModel(VehicleChangeMessenger::class.java)
        mMessenger?.output(this) {
            // Only Int payloads are handled. They end the loading state started in initAdapter's
            // download callback and reload the software list for the current sn.
            if (it is Int) {
                hideLoading(this)
                var autoSearchSoftList =
                    CarIconUtils.getInstance().getAutoSearchSoftList(sn)
                autoDownloadAdapter.setModels(autoSearchSoftList)
            }

        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Exposes the state holder as BR.states and the event holder as BR.events, so the layout's
        // bindings can read the visibilities and route clicks to AutoSceneEvent.click.
        return DataBindingConfig(R.layout.diag_fragment_auto_diagnose, BR.states, mState)
            .addBindingParam(BR.events, mEvent)
    }

    override fun initData() {
        // sn must be set first, because initAdapter filters the software list by it.
        sn = CarIconUtils.getInstance().defaultSn
        initCarTitle()
        initInputVinView()
        // Starts with seventeen static '*' cells, so tvList stays empty until a selection switches
        // the view to scrolling cells.
        initOrStartVinView(0)
        initAdapter()
        initHistoryClick()
    }

    /**
     * The edit icon passes null, which opens the full vehicle list. Each slot passes its own
     * hisOne, hisTow or hisThree field, so tapping a slot that initVehicleInfo left empty also
     * opens the list.
     */
    private fun initHistoryClick(){
        binding?.apply {
            ivHisEdit.setOnClickListener {
                startForSelectVehicle(null)
            }
            clOne.setOnClickListener {
                startForSelectVehicle(hisOne)
            }
            clTow.setOnClickListener {
                startForSelectVehicle(hisTow)
            }
            clThree.setOnClickListener {
                startForSelectVehicle(hisThree)
            }
        }
    }

    private fun vehicleSelect(){
        // The dialog is dismissed before the chosen vehicle is applied, so the decode and the cell
        // animation run with the dialog already closed.
        val dialog=VehicleListDialog(requireActivity())
        dialog.setOnVehicleDialogListener(object : VehicleListDialog.OnVehicleDialogListener {
            override fun onResult(vehicle: UserVehicleEntity) {
                dialog.dismiss()
                startForSelectVehicle(vehicle)
            }
        })
        showXpopup(dialog,true)
    }

    /**
     * The first three vehicle rows, filled by initVehicleInfo; slots with no row stay null.
     */
    var hisOne:UserVehicleEntity?=null
    var hisTow:UserVehicleEntity?=null
    var hisThree:UserVehicleEntity?=null

    fun startForSelectVehicle(data: UserVehicleEntity?) {
        // isChange set means the entity already holds decoded data, so its fields are copied and
        // decoding is skipped. Otherwise only the VIN is taken and decodeVin resolves the rest.
        if (null != data) {
            if(data.isChange){
                softPackageId=data.softPackageId
                brand=data.vehicleName
                year=data.year
                model=data.vehicleModel
                vin=data.vin
                decodeVinSuccess()
                setCarVin(data.vin,softPackageId,year)
            }else{
                vin=data.vin
                decodeVin(vin)
            }
            // Rebuilds the cells as seventeen scrolling views and then writes the VIN into them;
            // setVinByShow needs the cells that this mode puts into tvList.
            initOrStartVinView(1)
            setVinByShow()
        } else {
            vehicleSelect()
        }
    }

    fun initAdapter() {
        var autoSearchSoftList =
            CarIconUtils.getInstance().getAutoSearchSoftList(sn)
        // The adapter's callback posts 2 to the car info messenger and shows a loading state; the
        // Int handler in initViewModel hides it again.
        autoDownloadAdapter = AutoDownloadAdapter(getActivity()!!, this) {
            mMessenger?.input(2)
            showLoading(this)
        }
        binding?.apply {
            rlSoftware.adapter = autoDownloadAdapter
            // For driver devices the list is not filled here; it is filled only once an Int comes
            // back through the messenger.
            if (!DiagNameUtil.isDriver(sn)) {
                autoDownloadAdapter.setModels(autoSearchSoftList)
            }
            rlSoftware.layoutManager = LinearLayoutManager(getActivity())
            rlSoftware.setHasFixedSize(true)
            rlSoftware.setItemViewCacheSize(10)
            rlSoftware.setDrawingCacheEnabled(true)
            (rlSoftware.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
            rlSoftware.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            // With no stored vehicles the history panel stays hidden until insertVehicleInfo adds
            // the first one and shows it.
            if (userVehicleDao.allVehicle.size==0){
                clHistory.visibility=View.GONE
            }else{
                clHistory.visibility=View.VISIBLE
                initVehicleInfo()
            }
        }
    }

    /**
     * Fills at most three slots from the table order, so rows after the third are never shown.
     * Slots beyond the list size keep their earlier text and entity.
     */
    private fun initVehicleInfo(){
        val list=userVehicleDao.allVehicle
        binding?.apply {
            if(list.size==1){
                hisOne=list[0]
                val vin=list[0].vin
                tvHisNameOne.text=list[0].vehicleName
                if (vin.length>6){
                    // Shows only the last six VIN characters behind a mask: a 17-character VIN is
                    // shown as "***" followed by characters 12 to 17. A VIN of six or fewer
                    // characters leaves the label text unchanged.
                    tvHisVinOne.text="***"+vin.substring(vin.length-6)
                }
            }else if (list.size==2){
                hisOne=list[0]
                val vin=list[0].vin
                tvHisNameOne.text=list[0].vehicleName
                if (vin.length>6){
                    tvHisVinOne.text="***"+vin.substring(vin.length-6)
                }
                hisTow=list[1]
                val vin2=list[1].vin
                tvHisNameTow.text=list[1].vehicleName
                if (vin2.length>6){
                    tvHisVinTow.text="***"+vin2.substring(vin2.length-6)
                }
            }else if (list.size>2){
                hisOne=list[0]
                val vin=list[0].vin
                tvHisNameOne.text=list[0].vehicleName
                if (vin.length>6){
                    tvHisVinOne.text="***"+vin.substring(vin.length-6)
                }
                hisTow=list[1]
                val vin2=list[1].vin
                tvHisNameTow.text=list[1].vehicleName
                if (vin2.length>6){
                    tvHisVinTow.text="***"+vin2.substring(vin2.length-6)
                }
                hisThree=list[2]
                val vin3=list[2].vin
                tvHisNameThree.text=list[2].vehicleName
                if (vin3.length>6){
                    tvHisVinThree.text="***"+vin3.substring(vin3.length-6)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the VIN history on every resume, so VINs saved while the screen was away show up
        // in the dropdown.
        getHistoryVinList()
    }

    /**
     * Moves a VIN to the front of the stored history. Presence is tested on the joined string, so
     * any substring match takes the reorder branch.
     */
    private fun saveVin(editVin: String) {
        val vins = MMKVKeyValueTool().getString("vin_list")
        var vinLists = vins.split(",")
        if (!vins.contains(editVin)) {
            // The new-VIN branch prepends to the stored string directly, so the ten-entry limit of
            // the list overload applies only on the reorder path.
            MMKVKeyValueTool().put("vin_list", "$editVin,$vins")
            vinList?.add(0,editVin)
        } else {
            // 如果输入的数据已经存在之前，则把该数据移动到最前面
            vinList?.clear()
            vinList?.add(editVin)
            for (vin in vinLists) {
                if (vin != editVin) {
                    vinList?.add(vin)
                }
            }
            // Persists the reordered list through the overload below, which also applies the
            // ten-entry limit.
            saveVin(vinList!!)
        }
    }

    /**
     * Joins the list with commas, keeping at most the first ten entries. With 12 entries it writes
     * entries 0 to 9 separated by nine commas; an empty list writes an empty string.
     */
    private fun saveVin(vinList: List<String>) {
        var size = vinList.size
        if (size > 10) {
            val typeBuilder: StringBuilder = StringBuilder()
            for (i in 0 until 10) {
                typeBuilder.append(vinList.get(i))
                if (i != 9) {
                    typeBuilder.append(",")
                }
            }
            MMKVKeyValueTool().put("vin_list", typeBuilder.toString())
        } else {
            val typeBuilder: StringBuilder = StringBuilder()
            for (vin in vinList) {
                if (typeBuilder.length > 0) {
                    typeBuilder.append(",")
                }
                typeBuilder.append(vin)
            }
            MMKVKeyValueTool().put("vin_list", typeBuilder.toString())
        }
    }

    private fun getHistoryVinList() {
        // Kotlin's split returns at least one element, so the size check passes even when nothing
        // is stored. A new AutoAdapter replaces the previous one on every resume.
        vinList = MMKVKeyValueTool().getString("vin_list").split(",").toMutableList()
        if (vinList!!.size > 0) {
            binding!!.inputVin.setAdapter(
                AutoAdapter(getActivity()!!, R.layout.item_list_vin_dropdown, vinList!!)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_auto_diagnose
    }

    override fun enterVinInput() {
        binding?.inputVin?.requestFocus()
    }

    override fun initView() {
    }

    /**
     * Mode 0 draws seventeen static '*' cells and leaves tvList empty. Mode 1 draws seventeen
     * auto-scrolling cells and records them in tvList for setVinByShow. Any other value leaves the
     * box empty.
     */
    fun initOrStartVinView(start: Int) {
        binding?.tvVinShow?.let {
            it.removeAllViews()
        }
        if (null == mVinTools) {
            mVinTools = VinTools()
        }
        // Usable width is the screen width minus five dp_10 margins.
        val screenWidth =
            WindowUtils.getDisplayScreenWidthAndHeight(getActivity())[0] - getActivity()!!.resources.getDimension(
                R.dimen.dp_10
            ).toInt() * 5
        // Each of the 17 cells gets an equal share after subtracting 17 dp_2 gaps. For example, a
        // 1080 px screen with dp_10 at 30 px and dp_2 at 6 px gives (1080 - 150 - 102) / 17 = 48
        // px per cell with integer division.
        val textWidth =
            (screenWidth - getActivity()!!.resources.getDimension(R.dimen.dp_2).toInt() * 17) / 17
        val textHeight: Int = getActivity()!!.resources.getDimension(R.dimen.dp_38).toInt()
        layoutParams = RelativeLayout.LayoutParams(textWidth, textHeight)
        // Margins are raw pixels here, so the right gap is 2 px at any screen density.
        layoutParams!!.setMargins(0, 0, 2, 0)
        if (tvList.isNotEmpty()) {
            tvList.clear()
        }
        for (i in 0 until 17) {
            // A ten-character random string that serves as the scrolling content of a mode 1 cell.
            var randomValue = mVinTools!!.getStringRandom(10)
            when (start) {
                0 -> {
                    val textView = mVinTools!!.createVinTextView(
                        getActivity(),
                        '*',
                        com.evtavo.baseres.R.color.bg_color_333333,
                        18
                    )
                    if (null != layoutParams) {
                        binding?.tvVinShow?.addView(textView, layoutParams!!)
                    }
                }
                1 -> {
                    val textView = mVinTools!!.createScrollTextView(
                        getActivity(),
                        randomValue,
                        com.evtavo.baseres.R.color.bg_color_333333,
                        16
                    )
                    tvList.add(textView)
                    textView.startAutoScroll()
                    if (null != layoutParams) {
                        binding?.tvVinShow?.addView(textView, layoutParams!!)
                    }
                }
            }
        }
    }

    /**
     * Holds the scrolling cells created by mode 1, in left-to-right order; cleared each time the
     * cells are rebuilt.
     */
    private val tvList: MutableList<UpDownTextview> = ArrayList()
    fun setVinByShow() {
        if (null == binding?.tvVinShow || TextUtils.isEmpty(vin)) {
            return
        }
        // A VIN shorter than 17 characters is padded with '*'; a longer one is cut to its first 17
        // characters by the loop bound.
        var showVin = if (vin.length < 17) getComplementVin() else vin
        var vinList = showVin.toCharArray();
        (scopeLife() {
            for (i in 0 until 17) {
                val upDownTextview = tvList[i]
                upDownTextview.stopAutoScroll()
                upDownTextview.setText(vinList[i].toString())
                delay(100)
            }
        })
    }

    /**
     * Pads the current VIN with '*' up to 17 characters; for example, a 12-character VIN gets five
     * stars. A VIN of 17 or more characters is returned unchanged.
     */
    private fun getComplementVin(): String {
        var vin: String = vin
        val len = 17 - vin.length
        if (len > 0) {
            for (i in 0 until len) {
                vin += "*"
            }
        }
        return vin
    }

    override fun onKeyBack(): Boolean {
        // Ends the diagnosis session before the base class handles the back key.
        DiagnoseCreate.exitDiagnose()
        return super.onKeyBack()
    }

    private fun initInputVinView() {
        binding?.inputVin?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Stores the text for highlighting and shows the clear icon only while the field
                // has content.
                queryValue = charSequence.toString()
                binding?.ivClear?.visibility = if (TextUtils.isEmpty(charSequence))
                    View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // 输入的小写字母显示为大写
        binding?.inputVin?.setTransformationMethod(object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray {
                return "abcdefghijklmnopqrstuvwxyz".toCharArray()
            }

            override fun getReplacement(): CharArray {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
            }
        })
        // Accepts upper- and lowercase letters except I, O and Q, plus digits and space. The
        // transformation above changes only how letters are displayed, so the stored text can
        // still contain lowercase letters.
        var contentStr: String = "ABCDEFGHJKLMNPRSTUVWXYZabcdefghjklmnprstuvwxyz1234567890 "

        binding?.inputVin?.setOnFocusChangeListener { view, b ->
            val text = binding?.inputVin?.text
            if (TextUtils.isEmpty(text)) {
                binding?.inputVin?.setText("")
            }
        }
        binding?.inputVin?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null &&
                KeyEvent.KEYCODE_ENTER == event.keyCode
            ) {
                sureVinDecodeFailDialog()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding?.inputVin?.setOnClickListener {
            // A tap opens the dropdown even before anything is typed, so the whole VIN history can
            // be picked.
            binding?.inputVin?.showDropDown()
        }
        // 只允许输入VIN码可用的字符
        binding?.inputVin?.setKeyListener(object : NumberKeyListener() {
            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT
            }

            override fun getAcceptedChars(): CharArray {
                return contentStr.toCharArray()
            }
        })
        binding?.ivClear?.setOnClickListener { binding?.inputVin?.setText("") }
    }

    /**
     * Sets only the labels; setCarInfo fills the values once a VIN is decoded.
     */
    private fun initCarTitle() {
        binding?.vehicleInfoVinViewYear?.setTitle(com.evtavo.baseres.R.string.car_year)
        binding?.vehicleInfoVinViewMake?.setTitle(com.evtavo.baseres.R.string.car_make)
        binding?.vehicleInfoVinViewModel?.setTitle(com.evtavo.baseres.R.string.car_model)
    }

    /**
     * Runs on every successful lookup, both from decodeVinSuccess and from startDiagnose, and each
     * run also updates the vehicle table.
     */
    private fun setCarInfo() {
        binding?.llCarInfo?.visibility = View.VISIBLE
        binding?.tvTip?.visibility = View.GONE;
        binding?.vehicleInfoVinViewYear?.setValue(year)
        binding?.vehicleInfoVinViewMake?.setValue(brand)
        binding?.vehicleInfoVinViewModel?.setValue(model)
        insertVehicleInfo()
    }

    private fun insertVehicleInfo(){
        // A new, non-empty VIN becomes a stored vehicle. A known VIN, or an empty one, goes to
        // setUserVehicleCheckByVin instead.
        if (null== userVehicleDao.getVehicleForVin(vin)&&!TextUtils.isEmpty(vin)){
            val data=UserVehicleEntity().apply {
                this.vin=this@AutoDiagnoseFragment.vin
                this.vehicleModel=this@AutoDiagnoseFragment.model
                this.year=this@AutoDiagnoseFragment.year
                this.manufacturer=this@AutoDiagnoseFragment.brand
                // The brand is used both as manufacturer and as the display name shown in the
                // history slots.
                this.vehicleName=this@AutoDiagnoseFragment.brand
                this.isSelect=true
                this.softPackageId=this@AutoDiagnoseFragment.softPackageId
            }
            // Other scenes that hold the shared vehicle messenger are told about the vehicle
            // before the row is written.
            vehicleMessenger?.input(AddVehicle(data))
            userVehicleDao.insertUserVehicleEntity(data)
            binding?.clHistory?.visibility=View.VISIBLE
        }else{
            userVehicleDao.setUserVehicleCheckByVin(vin)
        }
        // Refreshes the history slots in both branches, so a new first row shows up right away.
        initVehicleInfo()
    }

    private fun startDiagnose(path: String, softId: String, type: DiagnoseMode) {
        // Starts a standard diagnosis from an installed package path, in the current locale, with
        // the link state read at launch time.
        DiagnoseCreate.Start(
            requireActivity(),
            sn,
            softId,
            softId,
            path,
            this,
            false,
            LangManager.getLocaleLanguage(),
            type,
            diagnoseBean = DiagnoseBean().apply {
                this.driverConnStatus = LinkManager.isStateConnected()
            })
    }


    /**
     * mList is the full source list and data is what is currently shown. setList replaces only
     * mList, so the visible rows change only after the next filter pass.
     */
    inner class AutoAdapter constructor(
        var mContext: Context, var mResource: Int, var mList: List<String>
    ) : BaseAdapter(), Filterable {
        var data: List<String>? = mList
        fun setList(list: List<String>) {
            mList = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            // Reports the full list until publishResults has run at least once.
            return if (data == null) 0 else data!!.size
        }

        override fun getItem(position: Int): Any? {
            return data!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates a new row on every call and ignores convertView, which is why the ViewHolder
         * lint check is suppressed. Reads queryValue from the enclosing fragment to highlight the
         * typed text in the theme color.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            @SuppressLint("ViewHolder") val layout =
                LayoutInflater.from(mContext).inflate(mResource, null)
            val textView: TextView = layout.findViewById(R.id.username)
            if (!TextUtils.isEmpty(queryValue)) {
                textView.text = CommonUtil.getSpannable(
                    mContext,
                    data!![position],
                    queryValue,
                    R.color.theme_color
                )
            } else {
                textView.text = data!![position]
            }
            return layout
        }

        /**
         * Builds a new Filter object on every call; it always filters the current mList.
         */
        override fun getFilter(): Filter {
            val filter = object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val results = FilterResults()
                    val list = ArrayList<String>()
                    for (item in mList) {
                        // Case-insensitive substring match, so "abc" matches an entry "XABCY"; a
                        // null constraint keeps every entry.
                        if (constraint == null || item.contains(constraint, true)) {
                            list.add(item)
                        }
                    }
                    results.values = list
                    results.count = list.size
                    return results
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // getCount and getItem read this filtered list, not mList. The adapter shows
                    // the full list until a filter pass has published results.
                    data = results?.values as List<String>?
                    notifyDataSetChanged()
                }
            }
            return filter
        }
    }

    /**
     * Shows the typed text with a correctness tip. OK passes the raw field text to the
     * one-argument setCarVin; cancel only closes the dialog.
     */
    fun sureVinDecodeFailDialog() {
        val dialog =
            MessageDialog(
                activity,
                binding!!.inputVin.text.toString(),
                activity!!.getString(com.evtavo.baseres.R.string.vin_correct_tips),
                false
            )
        dialog.setAlphaOnClickListener(com.evtavo.baseres.R.string.ok, true) {
            setCarVin(binding!!.inputVin.text.toString())
        }
        dialog.setBetaOnClickListener(com.evtavo.baseres.R.string.cancel, true) {

        }
        dialog.show()
    }

    /**
     * Ends the loading state and starts the package from getSoftPackId in auto-search mode.
     */
    override fun startDiagnose() {
        hideLoading(this)
        startDiagnose(getSoftPackId(),true)
    }

    override fun decodeVinSuccess() {
        // softPackageId may hold several ids separated by commas. More than one id goes to the
        // selection dialog; a single id is looked up directly.
        var softpackageIds = softPackageId.split(",");
        if (softpackageIds.size > 1) {
            showSelectSoftDialog(softpackageIds);
        } else {
            val entity = CarIconUtils.getInstance().diagGetCarBySoftId(softPackageId)
            if (entity == null) {
                // No local package matches this id, so only a not-supported message is shown and
                // nothing starts.
                val dialog= CenterCustomDialog(ActivityUtils.getTopActivity())
                val msg=ActivityUtils.getTopActivity().getString(R.string.not_support_vehicle)
                showXpopup(dialog.setMsg(msg).setOk(com.evtavo.baseres.R.string.ok).setCancelVisible(false).setOnActionListener(object : OnActionListener {}),true)
            } else {
                setCarInfo()
                // Only a purchase flag of "1" together with an unexpired package shows the OBD
                // test button and continues to checkDriver. Anything else shows the renew button
                // and stops.
                var isBuy = entity.isPurchased == "1"
                if (isBuy && !entity.isExpired) {
                    binding!!.checkVinRenewNow.visibility = View.GONE
                    binding!!.readVinInfoObdTest.visibility = View.VISIBLE
                    binding!!.btnAutoSearch.visibility = View.GONE
                    checkDriver(softPackageId, true)
                } else {
                    binding!!.checkVinRenewNow.visibility = View.VISIBLE
                    binding!!.readVinInfoObdTest.visibility = View.GONE
                    binding!!.btnAutoSearch.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Copies brand, model and year into the running info, the DiagnoseInfo singleton and the
     * static CAR_BRAND before launch. The cast requires the parent scene to be a GroupScene and
     * throws otherwise.
     */
    fun startDiagnoseAndByVin(path: String) {
        DiagnoseCreate.getDiagnoseRunningInfo()?.setCarSoftName(brand)
        DiagnoseInfo.getInstance().setMake(brand)
        DiagnoseConstants.CAR_BRAND = brand
        DiagnoseCreate.getDiagnoseRunningInfo()?.setCar_series(model)
        DiagnoseInfo.getInstance().setModel(model)
        DiagnoseCreate.getDiagnoseRunningInfo()?.setYear(year)
        DiagnoseInfo.getInstance().setYear(year)
        val data = Intent()
        data.putExtra("softPackageId", softPackageId)
        data.putExtra("DiagInputType", "1")
        data.putExtra("AUTO_DIAGNOSE_RESULT", brand)
        data.putExtra("filePaths", path)
        data.putExtra("language", LangManager.getLocaleLanguage())
        DiagnoseCreate.dealDiagnoseWithVin(parentScene as GroupScene, data)
    }

    /**
     * Ids with no local package are dropped. If none are left, nothing happens.
     */
    private fun showSelectSoftDialog(packageids: List<String>) {
        val softPackEntityList = ArrayList<SoftPackageEntity>()
        for (packageId in packageids) {
            val temp = CarIconUtils.getInstance().diagGetCarBySoftId(packageId)
            if (temp != null) {
                softPackEntityList.add(temp)
            }
        }
        if (softPackEntityList.size == 1) {
            //校对到一个诊断软件，直接进行操作
            softPackageId = softPackEntityList[0].softPackId
            checkDriver(softPackageId, true)
        } else if (softPackEntityList.size > 1) {
            //校对到多个诊断软件，弹出选择列表
            var dialog = SoftIdSelectDialog(getActivity()!!, softPackEntityList) { selectPackageId ->
                softPackageId = selectPackageId
                // The chosen id replaces the comma list, so this rerun of decodeVinSuccess takes
                // the single-id branch with its purchase check.
                decodeVinSuccess()
            }
            showXpopup(dialog,true)
        }
    }

    val downloadListener: DownloadListener = object : DownloadListener(tag) {
        override fun onStart(progress: Progress) {

        }

        // fraction runs from 0 to 1 and is shown as a whole percent, so 0.437 becomes 43. Speed is
        // formatted as a file size per update.
        override fun onProgress(progress: Progress) {
            downLoadingDialog?.apply {
                val velocity: String = Formatter.formatFileSize(this@AutoDiagnoseFragment.getActivity(), progress.speed)
                setProgressStr((progress.fraction * 100).toInt().toString())
                setProgress((progress.fraction * 100).toInt())
                setVelocity(velocity)
            }
        }

        override fun onFinish(t: File, progress: Progress) {
            downLoadingDialog?.apply {
                setProgressStr("100")
                setProgress(100)
            }
        }

        override fun onError(progress: Progress) {
        }

        override fun onRemove(progress: Progress) {
        }

        // Installation reuses the same dialog: close is disabled, the title switches to
        // installing, and progress restarts at 0 in a different color.
        override fun startUnZip(progress: Progress) {
            downLoadingDialog?.apply {
                ivClose?.isClickable = false
                setTitle(com.evtavo.baseres.R.string.installing)
                setProgressStr("0")
                setProgress(0)
                setProgressColor(com.evtavo.baseres.R.color.bg_color_1CD6B1)
            }
        }

        override fun startProgress(
            progress: Progress,
            currentProgress: Int,
            totalProgress: Int
        ) {
            downLoadingDialog?.apply {
                // Percent of the install steps, done in float and then truncated, so 3 of 8 gives
                // 37.5 and shows 37.
                val addr = (currentProgress * 100.0f / totalProgress).toInt()
                setProgressStr(addr.toString())
                setProgress(addr)
                setVelocity("")
            }
        }

        override fun zipFinish(progress: Progress) {
            // Closes the dialog once installation ends. The onDismiss callback registered in
            // startDiagnose checks isDownload again, so a dismissal without an installed package
            // starts nothing.
            downLoadingDialog?.apply {
                dismiss()
            }
        }

        override fun zipFail(progress: Progress) {
            downLoadingDialog?.dismiss()
        }
    }

    /**
     * Driver devices go to checkDriverVinBuy with the softPackageId field, not the softId
     * argument. A new Mini default device with the reset flag on runs the reset package instead of
     * softId.
     */
    private fun checkDriver(softId: String, isAutoSearch: Boolean) {
        if (DiagNameUtil.isDriver(sn)) {
            checkDriverVinBuy(softPackageId,vin)
        } else {
            //新款Mini设备在重置自动搜索时，使用指定的软件包
            if (DiagNameUtil.isNewMini(CarIconUtils.getInstance().defaultSn)) {
                if (DiagnoseConstants.START_RESET_AUTO_SEARCH == true) {
                    startDiagnose(DiagnoseConstants.RESET_SOFT_PACKAGE_ID, isAutoSearch)
                    return
                }
            }
            startDiagnose(softId, isAutoSearch)
        }
    }

    /**
     * Refreshes the car panel even when no package is found. An installed package launches now; a
     * missing one is downloaded, and the launch happens from the dialog's dismiss callback.
     */
    private fun startDiagnose(softId: String, isAutoSearch: Boolean) {
        val entity = CarIconUtils.getInstance().diagGetCarBySoftId(softId)
        setCarInfo()
        if (entity != null) {
            // No branch changes the mode, so every launch through this method uses DEFAULT.
            var mMode: DiagnoseMode = DiagnoseMode.DEFAULT
            if (entity.isDownload) {
                //当前车型已下载，直接进入到诊断界面逻辑
                if (softId == "AUTOSEARCH") {
                    initOrStartVinView(1)
                }
                if(isAutoSearch){
                    startDiagnoseAndByVin(entity.path)
                }else{
                    startDiagnose(entity.path,entity.softPackId,mMode)
                }
            } else {
                //没有当前车型的安装文件，则进行下载，并进行安装
                if (null == downLoadingDialog || !downLoadingDialog!!.isShow) {
                    downLoadingDialog = DownLoadingDialog(
                        requireActivity(),
                        entity.softName,
                        entity.versionNo.replace("V", ""),
                        getString(com.evtavo.baseres.R.string.downloading_dialog_tips)
                    );
                }
                downLoadingDialog?.apply {
                    setProgressColor(com.evtavo.baseres.R.color.bg_color_ffcf24)
                    setOnResultListener(object : DownLoadingDialog.OnResultListener {
                        override fun onCancel() {
                            // Cancel pauses the task instead of removing it, and the pause check
                            // further down resumes it on the next request.
                            if (DownloadManagerEx.hasTask(entity)) {
                                DownloadManagerEx.getTask(entity).pause()
                            }
                            downLoadingDialog?.dismiss()
                        }
                    })
                    setOnDismissListener(object : DownLoadingDialog.OnDismissListener {
                        override fun onDismiss() {
                            // 安装完成后继续进入诊断
                            val softEntity = CarIconUtils.getInstance().diagGetCarBySoftId(softId)
                            if (softEntity != null && softEntity.isDownload) {
                                if (isAutoSearch) {
                                    startDiagnoseAndByVin(softEntity.path)
                                } else {
                                    startDiagnose(softEntity.path, softEntity.softPackId, mMode)
                                }
                            }
                        }
                    })
                }?.let {
                    showXpopup(
                        it,false
                    )
                }
                tag = entity.sn + entity.versionDetailId
                DownloadManagerEx.downSoft(entity, downloadListener)
                // If the task for this package is paused, for example after an earlier cancel, it
                // is started again; tasks in any other state are left as they are.
                var isHas: Boolean = DownloadManagerEx.hasTask(entity)
                if (isHas) {
                    var downloadTask: DownloadTask = DownloadManagerEx.getTask(entity)
                    var status: Int = downloadTask.progress.status
                    if (status == Progress.PAUSE) {
                        downloadTask.start()
                    }
                }
            }
        }
    }

    /**
     * Initial visibilities exposed to the layout; the code in this class changes button visibility
     * through the binding views directly.
     */
    class AutoSceneState : StateHolder() {
        val scanVinVisibility: State<Int> = State(View.VISIBLE)
        val renewVisibility: State<Int> = State(View.GONE)
        val diagnoseVisibility: State<Int> = State(View.GONE)
    }

    inner class AutoSceneEvent : StateHolder() {
        /**
         * One listener serves several buttons and tells them apart by comparing the clicked id
         * with each bound view's id.
         */
        val click = View.OnClickListener { v ->
            val id = v.id
            val btn_auto_search: View? = binding?.btnAutoSearch
            val check_vin_renew_now: View? = binding?.checkVinRenewNow
            val read_vin_info_obd_test: View? = binding?.readVinInfoObdTest
            val toolbar: View? = binding?.ibtnToolbarLeft
            if (null != btn_auto_search && id == btn_auto_search.id) {
                // Auto search uses the literal "AUTOSEARCH" package id and a standard launch
                // rather than the VIN launch.
                startDiagnose("AUTOSEARCH", false)
            }else if (null != check_vin_renew_now && id == check_vin_renew_now.id) {
                val car = CarIconUtils.getInstance().diagGetCarBySoftId(softPackageId)
                if (car != null) {
                    // Opens the store page for the current package, passing its sku, id, version,
                    // name, expiry link and size as query parameters.
                    this@AutoDiagnoseFragment.startWebForUrl(THINK_H5_HOST+"community_app/mallDetails?sku=${car.sku}&softPackageID=${car.softPackId}&versionNo=${car.versionNo}&softName=${car.softName}&expiration_end=${car.link}&fileSize=${car.size}" ,sn, getString(com.evtavo.baseres.R.string.software_detail))
                }
            } else if (null != read_vin_info_obd_test && id == read_vin_info_obd_test.id) {
                // Ignores rapid repeat taps so that one diagnosis is not started twice.
                if (FastClickUtil.isFastClick()){
                    return@OnClickListener
                }
                checkDriver(softPackageId, true)
            } else if (null != toolbar && id == toolbar.id) {
                DiagnoseCreate.exitDiagnose()
            }
        }
    }
}
