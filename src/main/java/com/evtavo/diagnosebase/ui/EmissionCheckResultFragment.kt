/*
 * Shows an emission inspection report for the vehicle read in the current diagnose session, and
 * gathers the same facts into an ObdTestInfo that the report button saves. initView binds the
 * layout and sets up the title actions first. initData then reads vehicle and readiness data from
 * DiagnoseProcessInfoUtil, fills the text fields and sets the radio buttons and check boxes.
 * Listeners registered before those settings copy every check change into obdTestInfo, so the
 * setChecked calls in initData also update it. The pass/fail verdict comes from the MIL lamp state
 * and the readiness data, not from what the user ticks, and the plate comes from a dialog or an
 * external scanner activity.
 */
package com.evtavo.diagnosebase.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bytedance.scene.ktx.startActivityForResult
import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.AbbreviationBean
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.evtavo.diagnosebase.bean.ObdTestInfo
import com.evtavo.diagnosebase.ui.container.ContainerChildScene
import com.evtavo.diagnosebase.utils.report.saveObdTestReport
import com.evtavo.diagnosebase.view.InputPlateDialog
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagLayoutObdEnvironmentReportBinding
import java.util.Locale

/**
 * 检测结果及判断
 */
class EmissionCheckResultFragment : ContainerChildScene() {
    /**
     * Created fresh in initData. The click handlers and check listeners all write into it, so none
     * of them may run before initData.
     */
    private lateinit var obdTestInfo: ObdTestInfo
    override fun getLayoutId(): Int {
        return R.layout.diag_layout_obd_environment_report
    }

    /**
     * Bound in initTitle from the scene's root view. initData and initListener use it, so initView
     * must run before initData.
     */
    lateinit var mBinding: DiagLayoutObdEnvironmentReportBinding

    override fun initView() {
        super.initView()
        // Binding happens here rather than in initData, so mBinding already exists when initData
        // registers the listeners.
        initTitle()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val vehicleInfo =
            DiagnoseProcessInfoUtil.getInstance().ep_VehicleInfo
        // Listeners go on before any setChecked below, so each programmatic check also passes
        // through them. They only touch obdTestInfo when they fire, which happens after it is
        // assigned on the next line.
        initListener()
        obdTestInfo = ObdTestInfo()
        if (vehicleInfo != null) {
            // Any value other than 0 is handled as compression ignition: that item group is shown
            // and obdTestInfo's list is initialised with 1.
            if (vehicleInfo.getIgnition_Type() == 0) {//点火类型，0：火花，1：压燃
                mBinding.sparkUnreadyitem.visibility = View.VISIBLE
                mBinding.compressionUnreadyitem.visibility = View.GONE
                obdTestInfo.initReadList(0)
            } else {
                mBinding.sparkUnreadyitem.visibility = View.GONE
                mBinding.compressionUnreadyitem.visibility = View.VISIBLE
                obdTestInfo.initReadList(1)
            }
            // The stored VIN comes from DiagnoseConstants, while the VIN shown below is read from
            // the first ECU, so the two can differ.
            obdTestInfo.setVinCode(DiagnoseConstants.VIN_CODE)
            if (vehicleInfo.getArrECU().isNotEmpty()) {
                val arECU = vehicleInfo.getArrECU()[0]
                if (arECU != null && !TextUtils.isEmpty(arECU.getVIN())) {
                    mBinding.tvVin.setText(arECU.getVIN())
                } else {
                    mBinding.tvVin.setText(getString(R.string.diag_ep_unknow))
                }
                //获取ECU信息中的 Calid 和CVN信息
                for (bean in vehicleInfo.getArrECU()) {
                    if (!TextUtils.isEmpty(bean.getName())) {
                        if (bean.getArrCalID().isNotEmpty()) {
                            mBinding.tvPowerCu2.setText(bean.getArrCalID()[0])
                            obdTestInfo.setCalId(bean.getArrCalID()[0])
                        }
                        if (bean.getArrCVN().isNotEmpty()) {
                            mBinding.tvPowerCu4.setText(bean.getArrCVN()[0])
                            obdTestInfo.setCvn(bean.getArrCVN()[0])
                        }
                    }
                }
            }
            //obd通讯是否成功
            if (!TextUtils.isEmpty(vehicleInfo.getObd_req())) {
                //通讯成功
                mBinding.obdCommunication1.isChecked = true
                mBinding.obdCommunication2.isChecked = false
                mBinding.obdCommunication3.isClickable = false
                mBinding.obdCommunication4.isClickable = false
                mBinding.obdCommunication5.isClickable = false
                obdTestInfo.setConnState(true)
            } else {
                //通讯失败
                mBinding.obdCommunication1.isChecked = false
                mBinding.obdCommunication2.isChecked = true
                obdTestInfo.setConnState(false)
            }
            mBinding.obdCommunication1.isClickable = false
            mBinding.obdCommunication2.isClickable = false
            //故障灯状态
            //0：不亮；1：亮
            if (vehicleInfo.getFaultCodeLampStatus() == 0) {
                mBinding.faultLampLight1.isChecked = false
                mBinding.faultLampLight2.isChecked = true
                obdTestInfo.setFaultLightState(false)
            } else {
                mBinding.faultLampLight1.isChecked = true
                mBinding.faultLampLight2.isChecked = false
                obdTestInfo.setFaultLightState(true)
            }
            mBinding.faultLampLight1.isClickable = false
            mBinding.faultLampLight2.isClickable = false
            //里程值显示MIL灯数值
            mBinding.milValue.setText(if (vehicleInfo.getClearDTCODO() == "-1") getString(R.string.diag_ep_unknow) else vehicleInfo.getClearDTCODO())
            //当前里程值
            obdTestInfo.setMileage(vehicleInfo.getClearDTCODO())
            //是否有未完成项
            if (hasUnreadyItem()) {
                //有未完成项
                mBinding.iuprNotfinish1.isChecked = false
                mBinding.iuprNotfinish2.isChecked = true
                //根据未完成项的返回值，显示未完成项于相对应条目,默认勾选处理
                val abbreviationBeanList =
                    DiagnoseProcessInfoUtil.getInstance().arEP_ReadyData
                // Unlike hasUnreadyItem, this uses the unfiltered readiness list. Only
                // abbreviations matching the four names for the current ignition type tick a box;
                // others are ignored.
                val unreadyItemList = getUnreadyItem(abbreviationBeanList)
                if (vehicleInfo.getIgnition_Type() == 0) {//点火类型，0：火花，1：压燃
                    for (bean in unreadyItemList) {
                        if (bean.getAbbreviation().equals("Cata", ignoreCase = true)) {
                            // Checking the box also fires mObdReadyDataListener. That listener
                            // forces iuprNotfinish2 on and calls setReady with the box's label, in
                            // addition to the explicit setReady with the abbreviation.
                            mBinding.sparkIuprNotfinish3.setChecked(true)
                            obdTestInfo.setReady(false, "Cata")
                        } else if (bean.getAbbreviation().equals("O2s", ignoreCase = true)) {
                            mBinding.sparkIuprNotfinish4.setChecked(true)
                            obdTestInfo.setReady(false, "O2s")
                        } else if (bean.getAbbreviation().equals("Ho2s", ignoreCase = true)) {
                            mBinding.sparkIuprNotfinish5.setChecked(true)
                            obdTestInfo.setReady(false, "Ho2s")
                        } else if (bean.getAbbreviation().equals("Egr_vvt", ignoreCase = true)) {
                            mBinding.sparkIuprNotfinish6.setChecked(true)
                            obdTestInfo.setReady(false, "Egr_vvt")
                        }
                    }
                } else {
                    //压燃
                    for (bean in unreadyItemList) {
                        if (bean.getAbbreviation().equals("Nox", ignoreCase = true)) {
                            mBinding.iuprNotfinish3.setChecked(true)
                            obdTestInfo.setReady(false, "Nox")
                        } else if (bean.getAbbreviation().equals("Pm", ignoreCase = true)) {
                            mBinding.iuprNotfinish4.setChecked(true)
                            // A "Pm" entry ticks two boxes, so the ready listener runs once for
                            // each of them.
                            mBinding.iuprNotfinish6.setChecked(true)
                            obdTestInfo.setReady(false, "Pm")
                        } else if (bean.getAbbreviation().equals("Nmhc", ignoreCase = true)) {
                            mBinding.iuprNotfinish5.setChecked(true)
                            obdTestInfo.setReady(false, "Nmhc")
                        } else if (bean.getAbbreviation().equals("Egr_vvt", ignoreCase = true)) {
                            mBinding.iuprNotfinish7.setChecked(true)
                            obdTestInfo.setReady(false, "Egr_vvt")
                        }
                    }
                }
            } else {
                //没有未完成项
                mBinding.iuprNotfinish1.setChecked(true)
                mBinding.iuprNotfinish2.setChecked(false)
            }
            mBinding.iuprNotfinish1.setClickable(false)
            mBinding.iuprNotfinish2.setClickable(false)
            // The verdict uses only the lamp state and the raw readiness data. Later user changes
            // to the boxes do not recompute it.
            if (isCheckQualified(vehicleInfo.getFaultCodeLampStatus())) {
                //合格
                mBinding.checkResult1.isChecked = true
                mBinding.checkResult2.isChecked = false
                obdTestInfo.setTestOk(true)
            } else {
                //不合格
                mBinding.checkResult2.isChecked = true
                mBinding.checkResult1.isChecked = false
                obdTestInfo.setTestOk(false)

            }
            mBinding.checkResult1.setClickable(false)
            mBinding.checkResult2.setClickable(false)
        }
    }

    private fun initTitle() {
        mBinding = DataBindingUtil.bind(requireView())!!
        containerToolbar?.setTitle(R.string.diag_obd_check_report)
        // Reads the plate shown in tv_plate at click time, using an empty string when the view or
        // its text is missing. It then hands the filled obdTestInfo to saveObdTestReport.
        mBinding.tvReport.setOnClickListener {
            val plate =
                findViewById<TextView>(R.id.tv_plate)?.text?.toString() ?: ""
            obdTestInfo.setPlate(plate)
            saveObdTestReport(this, obdTestInfo)
        }
        mBinding.tvPlate.setOnClickListener {
            showInputPlatDialog()
        }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        //点击任意一项都不可取消
        mBinding.radioGroupConn.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.obd_communication_1 -> {
                    //obd通信+
                    mBinding.obdCommunication3.setChecked(false)
                    mBinding.obdCommunication4.setChecked(false)
                    mBinding.obdCommunication5.setChecked(false)
                    obdTestInfo.setConnState(true)
                }
                R.id.obd_communication_2 -> {
                    //obd通信-
                    obdTestInfo.setConnState(false)
                    mBinding.obdCommunication3.isClickable = true
                    mBinding.obdCommunication4.isClickable = true
                    mBinding.obdCommunication5.isClickable = true
                }
            }
            mBinding.obdCommunication1.isClickable = false
            mBinding.obdCommunication2.isClickable = false
        }
        // Choosing "no unready items" locks every item box but leaves their checked state
        // unchanged.
        mBinding.radioGroupReady.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.iupr_notfinish_1 -> {
                    //无未完成项
                    mBinding.sparkIuprNotfinish3.isClickable = false
                    mBinding.sparkIuprNotfinish4.isClickable = false
                    mBinding.sparkIuprNotfinish5.isClickable = false
                    mBinding.sparkIuprNotfinish6.isClickable = false
                    mBinding.iuprNotfinish3.isClickable = false
                    mBinding.iuprNotfinish4.isClickable = false
                    mBinding.iuprNotfinish5.isClickable = false
                    mBinding.iuprNotfinish6.isClickable = false
                    mBinding.iuprNotfinish7.isClickable = false
                    // Both choices lock the two radio buttons afterwards, so the choice made by
                    // initData stays fixed.
                    obdTestInfo.setHasUnReadyItem(false)
                }
                R.id.iupr_notfinish_2 -> {
                    //有未完成项
                    obdTestInfo.setHasUnReadyItem(true)
                }
            }
            mBinding.iuprNotfinish1.setClickable(false)
            mBinding.iuprNotfinish2.setClickable(false)
        }
        mBinding.obdCommunication3.setOnCheckedChangeListener(mObdCommunicationCheckListener)
        mBinding.obdCommunication4.setOnCheckedChangeListener(mObdCommunicationCheckListener)
        mBinding.obdCommunication5.setOnCheckedChangeListener(mObdCommunicationCheckListener)
        mBinding.sparkIuprNotfinish3.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.sparkIuprNotfinish4.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.sparkIuprNotfinish5.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.sparkIuprNotfinish6.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.iuprNotfinish3.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.iuprNotfinish4.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.iuprNotfinish5.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.iuprNotfinish6.setOnCheckedChangeListener(mObdReadyDataListener)
        mBinding.iuprNotfinish7.setOnCheckedChangeListener(mObdReadyDataListener)
    }

    /**
     * Ticking any failure reason forces the failure radio button on. That in turn runs
     * radioGroupConn's listener, which sets the connection state to false. The button label is
     * passed as the reason.
     */
    private val mObdCommunicationCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.obdCommunication2.setChecked(true)
            }
            obdTestInfo.setConnError(isChecked, buttonView.text.toString())
        }
    /**
     * The ready flag is the inverse of the box: ticking a box calls setReady(false, label), and
     * unticking it calls setReady(true, label).
     */
    private val mObdReadyDataListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.iuprNotfinish2.setChecked(true)
            }
            obdTestInfo.setReady(!isChecked, buttonView.text.toString())
        }

    /**
     * 是否有未完成项
     */
    private fun hasUnreadyItem(): Boolean {
        //1.获取self-readiness返回值
        val abbreviationBeanList =
            DiagnoseProcessInfoUtil.getInstance().arEP_ReadyData
        //2.判断是否需要上传readiness信息
        if (abbreviationBeanList.isNotEmpty()) {
            //3.返回需要上传的readiness信息
            val readinessList: MutableList<AbbreviationBean> = ArrayList()
            // Null beans and abbreviations outside readyInfoList are dropped. The method returns
            // true only if one of the remaining entries has value "2". For example, entries cata=2
            // and misf=2 give true through cata alone, since misf is filtered out.
            for (bean in abbreviationBeanList) {
                if (bean != null && isNeedUploadReadyInfo(bean.abbreviation)) readinessList.add(bean)
            }
            //4.获取不合格项目列表
            val unreadyItemList = getUnreadyItem(readinessList)
            //5.判断是否合格
            return unreadyItemList.isNotEmpty()
        }
        // An empty readiness list counts as having no unready items.
        return false
    }

    private fun isNeedUploadReadyInfo(abbreviation: String): Boolean {
        // Matching lowercases with the default locale, so "Egr_VVT" matches "egr_vvt". An empty
        // abbreviation never matches.
        if (!TextUtils.isEmpty(abbreviation)) {
            val readyInfoList = readyInfoList
            return readyInfoList.contains(abbreviation.lowercase(Locale.getDefault()))
        }
        return false
    }

    /**
     * 未完成项目，abbreviationBeanList.value
     * 0：N/A
     * 1：complete
     * 2：not complete
     */
    private fun getUnreadyItem(abbreviationBeanList: List<AbbreviationBean>): List<AbbreviationBean> {
        // Keeps only entries whose value is exactly the string "2". "0", "1" and any other value
        // are skipped, and empty input yields an empty list.
        val listValues: MutableList<AbbreviationBean> = ArrayList()
        if (abbreviationBeanList.isNotEmpty()) {
            for (bean in abbreviationBeanList) {
                if ("2" == bean.value) listValues.add(bean)
            }
        }
        return listValues
    }

    private val readyInfoList: List<String>
        /**
         * 需要单独处理的readiness项，需要项目
         */
        get() {
            // A new list of the seven lowercase names is built on every access.
            val readyInfoList: MutableList<String> = ArrayList()
            readyInfoList.add("cata")
            readyInfoList.add("o2s")
            readyInfoList.add("ho2s")
            readyInfoList.add("egr_vvt")
            readyInfoList.add("nmhc")
            readyInfoList.add("nox")
            readyInfoList.add("pm")
            return readyInfoList
        }

    /**
     * 合格条目判断
     * a)	MIL灯不亮
     * b)	待未完成条目中未完成项<=2项
     */
    private fun isCheckQualified(milLampState: Int): Boolean {
        // The check passes only when the lamp state is 0, exactly four readiness entries appear in
        // readyInfoList, and at most two of those have value "2". For example, four matched
        // entries with values 1, 2, 2, 0 give two unready items and pass. Three unready items
        // fail, and five matched entries fail whatever their values.
        if (milLampState == 0) {
            //MIL灯不亮
            //是否有未完成项
            //1.获取self-readiness返回值
            val abbreviationBeanList =
                DiagnoseProcessInfoUtil.getInstance().arEP_ReadyData
            //2.判断是否需要上传readiness信息
            if (abbreviationBeanList.isNotEmpty()) {
                //3.返回需要上传的readiness信息
                val readinessList: MutableList<AbbreviationBean> = ArrayList()
                for (bean in DiagnoseProcessInfoUtil.getInstance().arEP_ReadyData) {
                    if (isNeedUploadReadyInfo(bean.abbreviation)) readinessList.add(bean)
                }
                //4.readiness项个数=4
                if (readinessList.size == 4) {
                    //5.获取不合格项目列表
                    val unreadyItemList = getUnreadyItem(readinessList)
                    //6.判断是否合格
                    if (unreadyItemList.size <= 2) {
                        return true
                    }
                }
            }
        }
        // A lit lamp, empty readiness data or a matched count other than four all end here as not
        // qualified.
        return false
    }
    private fun showInputPlatDialog() {
        // Confirm writes the typed plate into tvPlate, which the report button reads. Scan starts
        // plateScan and closes the dialog before any result returns. Cancel passes an empty
        // action.
        InputPlateDialog(
            requireActivity(),
            cancelAction = {

            },
            confirmAction = { dialog, plate ->
                mBinding.tvPlate.text = plate
                dialog.dismiss()
            },
            scanAction = {
                plateScan()
                it.dismiss()
            }
        ).show()
    }

    private fun plateScan() {
        val intent =
            Intent().setComponent(ComponentName("com.evtavo.scanner", "com.evtavo.scanner.activity.MainActivity"))
        startActivityForResult(intent, 0) { code, data ->
            if (code == Activity.RESULT_OK) {
                data ?: return@startActivityForResult
                val extras = data.extras ?: return@startActivityForResult
                val result = extras.getString("result")
                DiagnoseConstants.LICENSEPLATE = result
                mBinding.tvPlate.text = result
            }
        }
    }
}
