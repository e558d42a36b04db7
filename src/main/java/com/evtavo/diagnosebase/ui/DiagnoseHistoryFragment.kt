/*
 * Shows a device's diagnosis history as two linked lists: a month column with record counts, and a
 * record list grouped under month headers. Records come from HistoryDao, filtered by the stored
 * serial number. They are read once into cacheAllVehicleList and split per month into
 * cacheVehicleMap. refreshAllData rebuilds the month column first and then the record list.
 * Tapping a month scrolls the record list to it, and scrolling the record list moves the month
 * highlight; both go through the shared topMonth. The bottom bar drives selection, kept in each
 * VehicleInfo.selectState, and deletion, which must clear the caches before reloading.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.net.utils.scopeLife
import com.drake.statelayout.StateConfig
import com.evtavo.diagnosebase.DiagEnterLogic
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.custom.Month
import com.evtavo.diagnosebase.bean.custom.MonthInfo
import com.evtavo.diagnosebase.database.HistoryDao
import com.evtavo.diagnosebase.database.VehicleInfo
import com.evtavo.diagnosebase.ui.container.ContainerScene
import com.evtavo.diagnosebase.utils.extend.getBottomBar
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.toolbar.bar.ITitleBarInterface
import com.evtavo.toolbar.bar.getCustomBottomBtn
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDiagnoseHistoryBinding
import com.evtavo.tt.diagnosebases.databinding.DiagItemDiagnoseHistoryRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scene hosted inside a ContainerScene; initView casts its parent to that type, so any other host
 * fails with a ClassCastException.
 */
class DiagnoseHistoryFragment : BaseScene() {
    companion object {
        private const val TAG = "DiagnoseHistory"
        fun newInstance(): DiagnoseHistoryFragment {
            return DiagnoseHistoryFragment()
        }
    }

    /**
     * Bound in initView from the inflated layout, so no method that touches vb may run before
     * initView.
     */
    private lateinit var vb: DiagFragmentDiagnoseHistoryBinding

    /**
     * Adapter for the month column; its models are Month entries set by refreshDate.
     */
    private lateinit var monthAndDayAdapter: BindingAdapter
    /**
     * Adapter for the record list, holding MonthInfo headers and VehicleInfo rows. Selection,
     * deletion and scroll syncing all read its models.
     */
    private lateinit var recordAdapter: BindingAdapter

    private var bottomBar: ITitleBarInterface? = null

    /**
     * Read once when the scene is constructed. Every HistoryDao query here filters by it, so a
     * serial number changed later is not picked up by this instance.
     */
    private val sn = SPUtils.getInstance().getString("serialNo")

    /**
     * Month the user last tapped. refreshRecordDataByDate scrolls to it, and an empty value makes
     * the list start at position 0.
     */
    private var selectedDate = ""

    private lateinit var recordLayoutManager: LinearLayoutManager
    /**
     * Month to highlight in the month column. It is written both by a month tap and by the record
     * list's scroll listener, so the highlight follows whichever happened last.
     */
    private var topMonth = ""

    override fun getLayoutId() = R.layout.diag_fragment_diagnose_history

    /**
     * Takes the toolbar from the parent ContainerScene and routes its clicks here. It starts the
     * bottom bar with the select-all and delete buttons, then builds both lists while the loading
     * state is shown.
     */
    override fun initView() {
        vb = DiagFragmentDiagnoseHistoryBinding.bind(requireView())
        val parent: ContainerScene = getParentScene() as ContainerScene
        val containerToolbar = parent.getContainerToolbar()
        containerToolbar.setBarClickListener(this)
        bottomBar = initBottomBar(toolbar = containerToolbar)
        bottomBar?.refresh(
            getCustomBottomBtn(
                getString(R.string.diag_select_all),
                getString(R.string.diag_btn_del)
            )
        )
        // StateConfig holds the state layout library's global defaults, so these layouts also
        // apply to other StateLayouts that are created after this point.
        StateConfig.emptyLayout = R.layout.diag_layout_empty
        StateConfig.errorLayout = R.layout.diag_layout_error
        StateConfig.loadingLayout = R.layout.diag_layout_loading
        vb.stateLayout.showLoading()
        initDateRecyclerView()
        initRecordRecyclerView()
    }

    /**
     * Loading starts off the main thread; refreshAllData then launches its own lifecycle-bound
     * coroutine for the actual refresh.
     */
    override fun initData(bundle: Bundle?) {
        scopeLife {
            withContext(Dispatchers.IO) {
                refreshAllData()
            }
        }
    }

    /**
     * Bottom-bar buttons are matched by their current label text, so each branch depends on the
     * labels that earlier clicks and refreshCancelBtnState have set.
     */
    override fun onItemClick(title: String, index: Int) {
        super.onItemClick(title, index)
        // Marks every VehicleInfo in each MonthInfo's sublist as selected. It then swaps the first
        // button to unselect while keeping delete.
        if (title == getString(R.string.diag_select_all)) {
            val models = recordAdapter.models ?: mutableListOf()
            models.forEach {
                if (it is MonthInfo) {
                    val month = it
                    val vehicleList = month.itemSublist ?: mutableListOf()
                    vehicleList.forEach { vehicle ->
                        if (vehicle is VehicleInfo) {
                            vehicle.selectState = 1
                        }
                    }
                }
            }
            recordAdapter.notifyDataSetChanged()
            bottomBar?.refresh(
                getCustomBottomBtn(
                    getString(R.string.diag_unselect),
                    getString(R.string.diag_btn_del)
                )
            )
        } else if (title == getString(R.string.diag_btn_del)) {
            // Delete works on the top-level VehicleInfo entries whose selectState is 1; with none
            // selected, only a toast is shown.
            val selectedList = getRecordSelectedList()
            if (selectedList.isNotEmpty()) {
                showDeleteRecordTipDialog(selectedList)
            } else {
                ToastUtils.showShort(R.string.diag_common_unselect_any)
            }
        } else if (title == getString(R.string.diag_cancel)) {
            val models = recordAdapter.models ?: mutableListOf()
            models.forEach {
                if (it is MonthInfo) {
                    val month = it
                    val vehicleList = month.itemSublist ?: mutableListOf()
                    vehicleList.forEach { vehicle ->
                        if (vehicle is VehicleInfo) {
                            vehicle.selectState = 0
                        }
                    }
                }
            }
            recordAdapter.notifyDataSetChanged()
        } else if (title == getString(R.string.diag_unselect)) {
            val models = recordAdapter.models ?: mutableListOf()
            models.forEach {
                if (it is MonthInfo) {
                    val month = it
                    val vehicleList = month.itemSublist ?: mutableListOf()
                    vehicleList.forEach { vehicle ->
                        if (vehicle is VehicleInfo) {
                            vehicle.selectState = 0
                        }
                    }
                }
            }
            recordAdapter.notifyDataSetChanged()
            bottomBar?.refresh(
                getCustomBottomBtn(
                    getString(R.string.diag_select_all),
                    getString(R.string.diag_btn_del)
                )
            )
        }
    }

    /**
     * Month column: each row shows the month and its record count. The row equal to topMonth gets
     * the pressed background and white text; every other row gets the normal background and black
     * text.
     */
    private fun initDateRecyclerView() {
        monthAndDayAdapter = BindingAdapter().apply {
            addType<Month>(R.layout.diag_item_diagnose_history_month)
            onBind {
                val month = getModel<Month>()
                findView<TextView>(R.id.tv_month).text = month.month
                findView<TextView>(R.id.tv_count).text = month.count.toString()
                // Both branches set the background and both text colours, because a recycled row
                // may still carry the other style.
                if (month.month == topMonth) {
                    itemView.setBackgroundResource(R.drawable.diag_month_item_bg_press)
                    findView<TextView>(R.id.tv_month).setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.white
                        )
                    )
                    findView<TextView>(R.id.tv_count).setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.white
                        )
                    )

                } else {
                    itemView.setBackgroundResource(R.drawable.diag_month_item_bg_normal)
                    findView<TextView>(R.id.tv_month).setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.black
                        )
                    )
                    findView<TextView>(R.id.tv_count).setTextColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.black
                        )
                    )
                }
                // A tap makes this month both the scroll target and the highlight, repaints the
                // whole column to move the highlight, and reloads the record list. The reload is a
                // suspend function, hence the coroutine.
                itemView.setOnClickListener {
                    scopeLife {
                        selectedDate = month.month
                        topMonth = month.month
                        this@apply.notifyDataSetChanged()
                        refreshRecordDataByDate(selectedDate)
                    }
                }
            }
        }
        vb.rvDate.linear().divider {
            setDrawable(R.drawable.lib_view_gray_line_vertical_2dp)
            orientation = DividerOrientation.VERTICAL
        }
        vb.rvDate.adapter = monthAndDayAdapter
    }

    /**
     * Record list with two view types. MonthInfo headers show only the month; VehicleInfo rows
     * show the software name, VIN and timestamp, plus a selection checkbox, a quick-access button
     * and a tap that opens the record detail.
     */
    private fun initRecordRecyclerView() {
        recordAdapter = BindingAdapter().apply {
            addType<MonthInfo>(R.layout.diag_item_diagnose_history_record_with_month)
            addType<VehicleInfo>(R.layout.diag_item_diagnose_history_record)
            // Used by setDifferModels: rows match on vehicleId and headers match on month. A row
            // and a header never count as the same item, so a change of type is treated as a
            // removal plus an insertion.
            itemDifferCallback = object : ItemDifferCallback {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return if (oldItem is VehicleInfo && newItem is VehicleInfo) {
                        oldItem.vehicleId == newItem.vehicleId
                    } else if (oldItem is MonthInfo && newItem is MonthInfo) {
                        oldItem.month == newItem.month
                    } else {
                        false
                    }
                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.diag_item_diagnose_history_record -> {
                        val vehicle = getModel<VehicleInfo>()
                        getBinding<DiagItemDiagnoseHistoryRecordBinding>().setVariable(
                            BR.data,
                            vehicle
                        )
                        itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item)
                        // getStringIdByName returns 0 when no string resource has that name, and
                        // the raw vehicleUID is shown instead.
                        val resource = ResourceUtils.getStringIdByName(vehicle.vehicleUID)
                        val softName = if (resource != 0) {
                            getString(resource)
                        } else {
                            vehicle.vehicleUID
                        }
                        findView<TextView>(R.id.tv_soft_name).text = softName
                        findView<TextView>(R.id.tv_vin).text = vehicle.vin ?: ""
                        findView<TextView>(R.id.tv_date).text = vehicle.timeStamp
                        findView<CheckBox>(R.id.cb_select).apply {
                            // The listener is removed before isChecked is set. Otherwise, on a
                            // recycled row, setting the value would fire the previous item's
                            // listener and overwrite that item's selectState.
                            this.setOnCheckedChangeListener(null)
                            isChecked = vehicle.selectState == 1
                            // Unchecking a row passes the unselect and select-all labels to the
                            // bar's setText. refreshCancelBtnState then recomputes the cancel
                            // state and the label from the full list.
                            this.setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked) {
                                    vehicle.selectState = 1
                                } else {
                                    vehicle.selectState = 0
                                    this@DiagnoseHistoryFragment.getBottomBar()?.setText(
                                        getString(R.string.diag_unselect),
                                        getString(R.string.diag_select_all)
                                    )
                                }
                                refreshCancelBtnState()
                            }
                        }
                        // Enters the diagnosis-history flow for this vehicle's software unless a
                        // diagnosis is already running. NoClassDefFoundError is caught because the
                        // class behind DiagnoseCreate.getSoftState may not be loadable at runtime.
                        findView<View>(R.id.iv_quick_access).setOnClickListener {
                            try {
                                if (DiagEnterLogic.isDiaging()) {
                                    ToastUtils.showShort(R.string.diag_dialog_exit_function)
                                } else {
                                    DiagnoseCreate.getSoftState()?.enterDiagHistory(
                                        vehicle.vehicleUID,
                                        this@DiagnoseHistoryFragment
                                    )
                                }
                            } catch (e: NoClassDefFoundError) {
                                e.printStackTrace()
                            }
                        }
                        // Opens HistoryRecordFragment for this vehicle inside a new
                        // ContainerScene, again blocked while a diagnosis runs.
                        itemView.setOnClickListener {
                            if (DiagEnterLogic.isDiaging()) {
                                ToastUtils.showShort(R.string.diag_dialog_exit_function)
                            } else {
                                requireNavigationScene().push(
                                    ContainerScene().apply {
                                        childScene = HistoryRecordFragment.newInstance(vehicle)
                                    })
                            }
                        }
                    }
                    R.layout.diag_item_diagnose_history_record_with_month -> {
                        val month = getModel<MonthInfo>()
                        findView<TextView>(R.id.tv_date).text = month.month
                    }
                }
            }
        }
        recordLayoutManager = LinearLayoutManager(requireActivity())
        vb.rvMain.layoutManager = recordLayoutManager
        vb.rvMain.adapter = recordAdapter
        // Keeps the month column in step with scrolling. When the first visible entry is a
        // MonthInfo header for a month other than topMonth, that month becomes the highlight. Rows
        // that are not headers leave the highlight unchanged.
        vb.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    recordLayoutManager.findFirstVisibleItemPosition()
                // The position is -1 when nothing is visible, e.g. after the list became empty
                val any = recordAdapter.models?.getOrNull(firstVisibleItemPosition)
                if (any != null && any is MonthInfo) {
                    val monthInfo: MonthInfo = any
                    if (monthInfo.month != topMonth) {
                        topMonth = monthInfo.month
                        scopeLife {
                            // Repainting happens only for a non-empty month, so a header with an
                            // empty month updates topMonth without redrawing.
                            if (topMonth.isNotEmpty()) {
                                monthAndDayAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Click listeners are wired by hand here; initView routes toolbar clicks through
     * setBarClickListener.
     */
    override fun isNeedInitClickListener(): Boolean {
        return false
    }

    /**
     * The button whose tag is 1000 leaves this screen. With the isActivity argument set to true,
     * it finishes the hosting activity; otherwise it pops the navigation scene.
     */
    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        if (btn.tag == 1000) {
            if (arguments?.getBoolean("isActivity") == true) {
                activity?.finish()
            } else {
                getNavigationScene()?.pop()
            }
        }
    }

    /**
     * Back presses are not consumed here.
     */
    override fun onKeyBack(): Boolean {
        return false
    }

    /**
     * Scans only the adapter's top-level models, so it collects VehicleInfo entries that are
     * present in models with selectState 1.
     */
    private fun getRecordSelectedList(): MutableList<VehicleInfo> {
        val list = mutableListOf<VehicleInfo>()
        val models = recordAdapter.models ?: mutableListOf()
        models.forEach {
            if (it is VehicleInfo && it.selectState == 1) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * On confirm, each selected record is removed by vehicleId. The caches are cleared before
     * reloading; without that, getVehicleList and getAllVehicleList would return the deleted
     * records from memory.
     */
    private fun showDeleteRecordTipDialog(selectedList: MutableList<VehicleInfo>) {
        val dialog = MessageDialog(
            requireActivity(), R.string.diag_history_clear_history_record
        )
        dialog.setAlphaOnClickListener(R.string.diag_cancel, true) {
        }
        dialog.setBetaOnClickListener(R.string.diag_sure, true) {
            selectedList.forEach {
                HistoryDao.getInstance(requireActivity())
                    .removeVehicle(it.vehicleId)
            }
            cleanCache()
            refreshAllData()
        }
        dialog.show()
    }

    private fun getItemBackgroundResource(parentIndex: Int, childIndex: Int): Int {
        val monthInfo = recordAdapter.models!![parentIndex] as MonthInfo
        if (monthInfo.itemExpand) {
            return when (monthInfo.count) {
                1 -> {
                    R.drawable.diag_bg_recycler_view_item
                }

                2 -> {
                    when (childIndex - parentIndex) {
                        1 -> {
                            R.drawable.diag_bg_recycler_view_item_top
                        }

                        else -> {
                            R.drawable.diag_bg_recycler_view_item_bottom
                        }
                    }
                }

                else -> {
                    when (childIndex - parentIndex) {
                        1 -> {
                            R.drawable.diag_bg_recycler_view_item_top
                        }

                        monthInfo.count -> {
                            R.drawable.diag_bg_recycler_view_item_bottom
                        }

                        else -> {
                            Log.e(
                                "DiagnoseHistory",
                                "getItemBackgroundResource: parent:$parentIndex,child:$childIndex,parentCount:${monthInfo.count}"
                            )
                            R.drawable.diag_bg_recycler_view_item_center
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Every record for this serial number, read on the first call to getAllVehicleList and kept
     * until cleanCache.
     */
    private val cacheAllVehicleList = mutableListOf<VehicleInfo>()

    /**
     * Returns the records whose timeStamp contains the given month string, and caches the result
     * per month. A cached empty list does not count as a hit, so an empty month is searched again
     * on every call.
     */
    private fun getVehicleList(date: String): MutableList<VehicleInfo> {
        if (cacheVehicleMap[date] != null && cacheVehicleMap[date]!!.isNotEmpty()) {
            return cacheVehicleMap[date]!!
        }
        val allList = getAllVehicleList()
        val list = mutableListOf<VehicleInfo>()
        allList.forEach {
            if (it.timeStamp.contains(date)) {
                list.add(it)
            }
        }
        Log.e(TAG, "getVehicleList: ${list.size}")
        cacheVehicleMap[date] = list
        return list
    }

    /**
     * Queries the database only while the cache is empty. If the query returns nothing, the next
     * call queries again.
     */
    private fun getAllVehicleList(): MutableList<VehicleInfo> {
        Log.e(TAG, "getAllVehicleList: Start")
        val time = System.currentTimeMillis()
        if (cacheAllVehicleList.isEmpty()) {
            cacheAllVehicleList.addAll(
                HistoryDao.getInstance(requireActivity()).getVehicleInfoByDate("", sn, true, 2)
            )
        }
        Log.e(TAG, "getAllVehicleList: End-${System.currentTimeMillis() - time}")
        return cacheAllVehicleList
    }

    /**
     * Not cached: each call queries HistoryDao for the month strings of this serial number.
     */
    private fun getAllMonthList(): MutableList<String> {
        return HistoryDao.getInstance(requireActivity()).getOutlineOrderByMonth(sn)
    }

    /**
     * Month string to record list. getMonthList and getMonthAndVehicleList share it, so one
     * refresh splits the records only once per month.
     */
    private val cacheVehicleMap = HashMap<String, MutableList<VehicleInfo>>()
    /**
     * Builds one MonthInfo per month, in the order HistoryDao returns them, with the record count,
     * the list position and the records themselves. It reuses the same cached lists that feed the
     * month counts.
     */
    private fun getMonthAndVehicleList(): MutableList<MonthInfo> {
        val allMonthList = getAllMonthList()
        val monthInfoList = mutableListOf<MonthInfo>()
        allMonthList.forEachIndexed { index, s ->
            val vehicleList = getVehicleList(s)
            monthInfoList.add(
                MonthInfo(
                    s,
                    vehicleList.size,
                    true,
                    index,
                    vehicleList
                )
            )
        }
        return monthInfoList
    }

    /**
     * Refreshes the month column before the record list, because refreshRecordDataByDate checks
     * whether the month adapter has models to decide whether to show rvDate.
     */
    private fun refreshAllData() {
        scopeLife {
            refreshDate()
            refreshRecordDataByDate(selectedDate)
        }
        vb.stateLayout.showContent()
    }

    /**
     * With no months, the empty state is shown and select-all, unselect and delete are disabled.
     * Otherwise the months become the column's models and those buttons are enabled.
     */
    private suspend fun refreshDate() {
        Log.e(TAG, "refreshDate: Start")
        val time = System.currentTimeMillis()
        val dateList =
            withContext(Dispatchers.IO) {
                getMonthList()
            }
        if (dateList.isEmpty()) {
            vb.stateLayout.showEmpty()
            bottomBar?.setEnable(getString(R.string.diag_select_all), false)
            bottomBar?.setEnable(getString(R.string.diag_unselect), false)
            bottomBar?.setEnable(getString(R.string.diag_btn_del), false)
        } else {
            monthAndDayAdapter.models = dateList
            bottomBar?.setEnable(getString(R.string.diag_select_all), true)
            bottomBar?.setEnable(getString(R.string.diag_unselect), true)
            bottomBar?.setEnable(getString(R.string.diag_btn_del), true)
        }
        Log.e(TAG, "refreshDate: End-${System.currentTimeMillis() - time}")
    }

    /**
     * Pairs each month with its record count, e.g. a month with three matching records becomes
     * Month(month, 3).
     */
    private fun getMonthList(): MutableList<Month> {
        val monthList = mutableListOf<Month>()
        getAllMonthList().forEach {
            monthList.add(Month(it, getVehicleList(it).size))
        }
        return monthList
    }

    /**
     * Rebuilds the grouped record list through the differ, then scrolls so the first entry
     * belonging to date sits at the top of the list.
     */
    private suspend fun refreshRecordDataByDate(date: String) {
        Log.e(TAG, "refreshRecordDataByDate: Start")
        val time = System.currentTimeMillis()
        val list =
            withContext(Dispatchers.IO) {
                getMonthAndVehicleList()
            }
        recordAdapter.setDifferModels(list)

        // rvDate is made visible once the month column has models; this method never hides it.
        if ((monthAndDayAdapter.models?.size ?: 0) != 0) {
            vb.rvDate.visibility = View.VISIBLE
        }
        var tempMonth = ""
        var index: Int? = null
        // index ends at the first position, in list order, whose month equals date. A VehicleInfo
        // counts with its timeStamp cut before the last '-', e.g. "A-B-C" gives "A-B"; a MonthInfo
        // counts with its month field.
        for (i in 0 until (recordAdapter.models ?: mutableListOf()).size) {
            when (val any = (recordAdapter.models ?: mutableListOf())[i]) {
                is VehicleInfo -> {
                    val info: VehicleInfo = any
                    // substring(0, -1) would throw if a timeStamp had no '-', so each VehicleInfo
                    // here must have at least one.
                    val month = info.timeStamp.substring(0, info.timeStamp.lastIndexOf("-"))
                    if (index == null && month == date) {
                        index = i
                    }
                    if (tempMonth.isEmpty() || !info.timeStamp.contains(tempMonth)) {
                        tempMonth = month
                    }
                }

                is MonthInfo -> {
                    val info: MonthInfo = any
                    if (index == null && info.month == date) {
                        index = i
                    }
                }
            }
        }
        // With no match, including an empty date after cleanCache, the list is scrolled to
        // position 0.
        recordLayoutManager.scrollToPositionWithOffset(index ?: 0, 0)
        Log.e(TAG, "refreshRecordDataByDate: End-${System.currentTimeMillis() - time}")
    }

    /**
     * Also resets selectedDate and topMonth, so the next refresh starts at the top and highlights
     * no month until the user taps one or scrolls.
     */
    private fun cleanCache() {
        cacheVehicleMap.clear()
        cacheAllVehicleList.clear()
        selectedDate = ""
        topMonth = ""
    }

    /**
     * Enables cancel when at least one record is selected. It shows the unselect label only when
     * every VehicleInfo in models is selected; e.g. 3 of 3 gives unselect and 2 of 3 gives
     * select-all. With no records at all, it shows select-all.
     */
    private fun refreshCancelBtnState() {
        val vehicleList = recordAdapter.models ?: mutableListOf()
        val vehicleNumber = vehicleList.count { it is VehicleInfo }
        val selectedNumber = vehicleList.count { it is VehicleInfo && it.selectState == 1 }
        val cancelEnable = selectedNumber > 0
        getBottomBar()?.setEnable(
            getString(R.string.diag_cancel),
            cancelEnable
        )

        if (selectedNumber == vehicleNumber && selectedNumber != 0) {
            bottomBar?.setText(
                getString(R.string.diag_select_all),
                getString(R.string.diag_unselect)
            )
        } else {
            bottomBar?.setText(
                getString(R.string.diag_unselect),
                getString(R.string.diag_select_all)
            )
        }
    }
}
