/*
 * Shows a bottom sheet that narrows a report list by report type, vehicle name and a start and end
 * date, and writes the choices back into a ThinkReportFilterInfoBean. On creation, the bean's
 * vehicle names are copied into a local list with an added "other" entry. The views are then
 * looked up, and updateUI lights each toggle from the bean. Until confirm, each toggle's state
 * lives only in its view's activated flag; confirm then has getFilterInfo rebuild the bean's lists
 * from those flags and passes that same bean instance to the result listener. Reset clears both
 * the bean and the toggles, while setFilterInfo swaps in another bean and redraws.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.api.thinkfile.enums.ThinkReportType
import com.evtavo.baisc.db.entity.FilterReportTypeBean
import com.evtavo.baisc.db.entity.FilterVehicleNameBean
import com.evtavo.baisc.db.entity.ThinkReportFilterInfoBean

class ReportFilterDialog(
    context: Context,
    filterInfoBean: ThinkReportFilterInfoBean
) :
    BottomPopupView(context) {

    /**
     * Set through setOnResultListener; confirm calls it only when set and dismisses the dialog
     * either way.
     */
    private var mOnResultListener: OnResultListener? = null
    /**
     * Created in addInnerContent and removed in onDestroy with the same activity, so it stays
     * registered only while the popup lives.
     */
    private var fitCallback: ViewFitUtil.FitCallback? = null
    /**
     * Replaced by setFilterInfo; getFilterInfo and clearFilterInfo change this object in place, so
     * whoever holds the bean sees their edits.
     */
    private var mFilterInfoBean = filterInfoBean

    /**
     * Holds the same FilterVehicleNameBean objects as the bean's list plus the "other" entry, so
     * check changes made on an item land on the shared object.
     */
    var mVehicleNameDataList: MutableList<FilterVehicleNameBean> = mutableListOf()

    var closeIv: ImageView? = null

    var obdScanBt: Button? = null
    var smogTestBt: Button? = null
    var freezeFrameBt: Button? = null
    var dataStreamBt: Button? = null
    var onBoardMonitoringTestBt: Button? = null
    var o2SensorMonitorBt: Button? = null
    var vehicleInformationBt: Button? = null
    var enhancedDiagnosisBt: Button? = null

    @JvmField
    var startDate: Long = 0
    @JvmField
    var endDate: Long = 0

    var btnStartDate: TextView? = null
    var btnEndDate: TextView? = null
    var resetBt: TextView? = null
    var confirmBt: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_report_filter
    }

    /**
     * Matching is by the localized other_text string, so if several entries carry that name only
     * the last one is updated, and if none does, a new entry is appended at the end. Its check
     * always mirrors isTypeContainsOther rather than a stored flag.
     */
    fun dealWithOther() {
        var otherBean: FilterVehicleNameBean? = null
        for (bean in mVehicleNameDataList) {
            if (bean.name.equals(context.resources.getString(com.evtavo.baseres.R.string.other_text))) {
                otherBean = bean
            }
        }

        if (otherBean == null) {
            val bean = FilterVehicleNameBean()
            bean.name = context.resources.getString(com.evtavo.baseres.R.string.other_text)
            bean.isCheck = mFilterInfoBean.isTypeContainsOther
            mVehicleNameDataList.add(bean)
        } else {
            otherBean.isCheck = mFilterInfoBean.isTypeContainsOther
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    /**
     * The popup's inflated layout is the first child of bottomPopupContainer; the fit callback
     * needs that view and the activity, so registration waits until the content is added.
     */
    override fun addInnerContent() {
        super.addInnerContent()
        val contentView = bottomPopupContainer.getChildAt(0)
        fitCallback = ContentFitCallback(contentView)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    /**
     * Uses each row's activated state as its check mark; a click flips both the view and
     * item.isCheck, so no separate save step is needed before getFilterInfo reads the list.
     */
    class VehicleNameAdapter constructor(layoutResId: Int) :
        BaseQuickAdapter<FilterVehicleNameBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: FilterVehicleNameBean) {
            val textView = holder.getView<TextView>(R.id.item_bt)
            textView.text = item.name
            textView.isActivated = item.isCheck
            textView.setOnClickListener {
                textView.isActivated = !textView.isActivated
                item.isCheck = textView.isActivated
            }
        }
    }

    /**
     * Order matters: the list is filled and completed before the views are wired, and updateUI
     * runs last because it needs the buttons found here.
     */
    override fun onCreate() {
        super.onCreate()
        mVehicleNameDataList.addAll(mFilterInfoBean.vehicleNameList)
        dealWithOther()

        closeIv = findViewById<ImageView>(R.id.close_iv)
        obdScanBt = findViewById<Button>(R.id.obd_scan_bt)
        smogTestBt = findViewById<Button>(R.id.smog_test_bt)
        freezeFrameBt = findViewById<Button>(R.id.freeze_frame_bt)
        dataStreamBt = findViewById<Button>(R.id.data_stream_bt)
        onBoardMonitoringTestBt = findViewById<Button>(R.id.on_board_monitoring_test_bt)
        o2SensorMonitorBt = findViewById<Button>(R.id.o2_sensor_monitor_bt)
        vehicleInformationBt = findViewById<Button>(R.id.vehicle_information_bt)
        enhancedDiagnosisBt = findViewById<Button>(R.id.bt_enhanced_diagnosis)
        resetBt = findViewById(R.id.reset_bt)
        confirmBt = findViewById(R.id.confirm_bt)
        btnStartDate = findViewById(R.id.btn_start_date)
        btnEndDate = findViewById(R.id.btn_end_time)

        closeIv?.setOnClickListener {
            dismiss()
        }

        // The start picker receives endDate as its time argument, and StartDateListener gets this
        // dialog so it can reach the fields above.
        btnStartDate?.setOnClickListener {
            showXpopup(
                DateTimePickDialog(
                    context, endDate, StartDateListener(
                        this
                    )
                )
            )
        }

        btnEndDate?.setOnClickListener {
            // the picker's time argument is left at its default
            showXpopup(
                DateTimePickDialog(
                    context, listener = EndDateListener(
                        this
                    )
                )
            )
        }

        // Reset changes the bean at once but neither calls the listener nor dismisses the dialog.
        resetBt?.setOnClickListener {
            clearFilter()
        }

        // getFilterInfo runs first so the listener receives the rebuilt bean.
        confirmBt?.setOnClickListener {
            //获取勾选的信息
            getFilterInfo()
            mOnResultListener?.onResult(mFilterInfoBean)
            dismiss()
        }

        // Each report-type button is a plain toggle; nothing is stored until getFilterInfo reads
        // the activated flags at confirm.
        o2SensorMonitorBt?.setOnClickListener {
            o2SensorMonitorBt?.isActivated = !(o2SensorMonitorBt?.isActivated ?: false)
        }

        onBoardMonitoringTestBt?.setOnClickListener {
            onBoardMonitoringTestBt?.isActivated = !(onBoardMonitoringTestBt?.isActivated ?: false)
        }

        dataStreamBt?.setOnClickListener {
            dataStreamBt?.isActivated = !(dataStreamBt?.isActivated ?: false)
        }

        freezeFrameBt?.setOnClickListener {
            freezeFrameBt?.isActivated = !(freezeFrameBt?.isActivated ?: false)
        }

        smogTestBt?.setOnClickListener {
            smogTestBt?.isActivated = !(smogTestBt?.isActivated ?: false)
        }

        obdScanBt?.setOnClickListener {
            obdScanBt?.isActivated = !(obdScanBt?.isActivated ?: false)
        }

        vehicleInformationBt?.setOnClickListener {
            vehicleInformationBt?.isActivated = !(vehicleInformationBt?.isActivated ?: false)
        }

        enhancedDiagnosisBt?.setOnClickListener {
            enhancedDiagnosisBt?.isActivated = !(enhancedDiagnosisBt?.isActivated ?: false)
        }

        updateUI()
    }

    /**
     * Rebuilds the bean from the current view states: reportTypeList is cleared and refilled, so
     * any type whose button is unlit drops out entirely.
     */
    fun getFilterInfo() {
        // The vehicle names are taken back from the dialog's list, with their check states; the
        // other entry stays out of the bean's list and sets isTypeContainsOther when checked.
        mFilterInfoBean.reportTypeList.clear()
        mFilterInfoBean.isTypeContainsOther = false
        mFilterInfoBean.vehicleNameList.clear()
        mFilterInfoBean.vehicleNameList.addAll(mVehicleNameDataList.filter { !it.name.equals(context.resources.getString(com.evtavo.baseres.R.string.other_text)) })

        for (bean in mVehicleNameDataList) {
            if (bean.isCheck) {
                if (bean.name.equals(context.resources.getString(com.evtavo.baseres.R.string.other_text))) {
                    mFilterInfoBean.isTypeContainsOther = true
                }
            }
        }

        // With the start button lit and startDate = 5000, bean.startDate becomes 5000; with it
        // unlit, the bean keeps whatever date it already had.
        if (btnStartDate?.isActivated == true) {
            mFilterInfoBean.startDate = this.startDate
        }

        if (btnEndDate?.isActivated == true) {
            mFilterInfoBean.endDate = this.endDate
        }

        // Each lit button adds one bean with isCheck true, in this fixed order; for example, OBD
        // scan and smog test lit gives [ELM_OBD_SCAN, ELM_Smog_Test].
        if (obdScanBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_OBD_SCAN
            mFilterInfoBean.reportTypeList.add(bean)
        }

        if (smogTestBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_Smog_Test
            mFilterInfoBean.reportTypeList.add(bean)
        }

        if (freezeFrameBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_Freeze_Frame
            mFilterInfoBean.reportTypeList.add(bean)
        }

        if (dataStreamBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_Data_Stream
            mFilterInfoBean.reportTypeList.add(bean)
        }

        if (onBoardMonitoringTestBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_OnBoard_Monitoring_Test
            mFilterInfoBean.reportTypeList.add(bean)
        }

        if (o2SensorMonitorBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_O2_Sensor_Monitor
            mFilterInfoBean.reportTypeList.add(bean)
        }

        if (vehicleInformationBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.ELM_Vehicle_Information
            mFilterInfoBean.reportTypeList.add(bean)
        }

        // One button maps to three report types, and setReportTypeButtonState folds any checked
        // one of the three back into this single button.
        if (enhancedDiagnosisBt?.isActivated == true) {
            val bean = FilterReportTypeBean()
            bean.isCheck = true
            bean.reportType = ThinkReportType.FAULT_CODE
            mFilterInfoBean.reportTypeList.add(bean)

            val beanDataStreams = FilterReportTypeBean()
            beanDataStreams.isCheck = true
            beanDataStreams.reportType = ThinkReportType.DATASTREAMS
            mFilterInfoBean.reportTypeList.add(beanDataStreams)

            val beanAllSystemDiagnose = FilterReportTypeBean()
            beanAllSystemDiagnose.isCheck = true
            beanAllSystemDiagnose.reportType = ThinkReportType.ALL_SYSTEM_DIAGNOSE
            mFilterInfoBean.reportTypeList.add(beanAllSystemDiagnose)
        }
    }

    /**
     * Clears data first, then the views; it does not call updateUI, so the toggles stay off rather
     * than being redrawn from the bean.
     */
    fun clearFilter() {
        clearFilterInfo()
        clearReportTypeBtnState()
    }

    /**
     * Rebuilds every toggle from mFilterInfoBean, starting from all off. A date button is lit only
     * when its stored value is above 0, so 0 means no bound; the dialog's dates start from the
     * stored ones, so a confirm without a new pick keeps them.
     */
    fun setReportTypeButtonState() {
        clearReportTypeBtnState()
        btnStartDate?.isActivated = mFilterInfoBean.startDate > 0
        btnEndDate?.isActivated = mFilterInfoBean.endDate > 0
        startDate = mFilterInfoBean.startDate
        endDate = mFilterInfoBean.endDate
        for (reportTypeBean in mFilterInfoBean.reportTypeList) {
            // The three enhanced types light the button only when checked; the types in the when
            // light their button whatever isCheck says, and an unchecked FAULT_CODE falls through
            // to else and lights nothing.
            if ((reportTypeBean.reportType == ThinkReportType.FAULT_CODE
                        || reportTypeBean.reportType == ThinkReportType.DATASTREAMS
                        || reportTypeBean.reportType == ThinkReportType.ALL_SYSTEM_DIAGNOSE)
                && reportTypeBean.isCheck
            ) {
                enhancedDiagnosisBt?.isActivated = true
            } else {
                when (reportTypeBean.reportType) {
                    ThinkReportType.ELM_OBD_SCAN -> obdScanBt?.isActivated = true
                    ThinkReportType.ELM_Smog_Test -> smogTestBt?.isActivated = true
                    ThinkReportType.ELM_Freeze_Frame -> freezeFrameBt?.isActivated = true
                    ThinkReportType.ELM_Data_Stream -> dataStreamBt?.isActivated = true
                    ThinkReportType.ELM_OnBoard_Monitoring_Test -> onBoardMonitoringTestBt?.isActivated =
                        true
                    ThinkReportType.ELM_O2_Sensor_Monitor -> o2SensorMonitorBt?.isActivated = true
                    ThinkReportType.ELM_Vehicle_Information -> vehicleInformationBt?.isActivated = true
                    else -> {}
                }
            }
        }
    }

    /**
     * Vehicle names are unchecked through the shared beans; report-type entries stay in the list
     * but are unchecked, so the list keeps its length until the next confirm rebuilds it. The date
     * labels return to the start_date and end_time strings.
     */
    fun clearFilterInfo() {
        for (bean in mVehicleNameDataList) {
            bean.isCheck = false
        }

        for (bean in mFilterInfoBean.reportTypeList) {
            bean.isCheck = false
        }

        mFilterInfoBean.isTypeContainsOther = false
        startDate = 0
        endDate = 0
        btnStartDate?.isActivated = false
        btnEndDate?.isActivated
        mFilterInfoBean.startDate = 0
        mFilterInfoBean.endDate = 0
        btnStartDate?.text = context.getString(com.evtavo.baseres.R.string.start_date)
        btnEndDate?.text = context.getString(com.evtavo.baseres.R.string.end_time)
    }

    /**
     * Touches only the views; the bean and the dialog's date fields are left as they are.
     */
    fun clearReportTypeBtnState() {
        btnStartDate?.isActivated = false
        btnEndDate?.isActivated = false
        obdScanBt?.isActivated = false
        smogTestBt?.isActivated = false
        freezeFrameBt?.isActivated = false
        dataStreamBt?.isActivated = false
        onBoardMonitoringTestBt?.isActivated = false
        o2SensorMonitorBt?.isActivated = false
        vehicleInformationBt?.isActivated = false
        enhancedDiagnosisBt?.isActivated = false
    }

    /**
     * A null argument gives a fresh bean that is then cleared; a non-null one is used as given.
     * Either way mVehicleNameDataList is not rebuilt, so it keeps the entries copied in onCreate.
     */
    fun setFilterInfo(info: ThinkReportFilterInfoBean?) {
        if (info != null) {
            this.mFilterInfoBean = info
        } else {
            this.mFilterInfoBean = ThinkReportFilterInfoBean()
            clearFilter()
        }
        updateUI()
    }

    /**
     * Before onCreate the view fields are still null, so the ?. calls skip every button and only
     * the date fields are copied from the bean.
     */
    fun updateUI() {
        setReportTypeButtonState()
    }

    fun setOnResultListener(onResultListener: OnResultListener) {
        this.mOnResultListener = onResultListener
    }

    interface OnResultListener {
        fun onResult(bean: ThinkReportFilterInfoBean)
    }

    /**
     * Every tap builds a new picker and shows it through a fresh XPopup builder with dragging
     * turned off.
     */
    fun showXpopup(wheelDialog: BasePopupView) {
        val builder = XPopup.Builder(context).enableDrag(false)
        val popupView = builder.asCustom(wheelDialog)
        popupView.show()
    }
}
