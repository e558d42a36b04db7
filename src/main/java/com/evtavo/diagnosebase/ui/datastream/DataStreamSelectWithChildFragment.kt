/*
 * Shows data-stream items grouped under class headers in an expandable list, lets the user tick
 * items one at a time, per group or all at once, and sends the chosen serial numbers on as a byte
 * message. initData turns the bundle's BasicSelectDSWithClsBean list into Data headers that own
 * DataChild rows, and can swap in the list remembered in DiagnoseConstants so earlier ticks come
 * back. initView builds the BindingAdapter, whose onBind draws check state and wires the clicks.
 * Clicks go through changeChildCheck or changeParentCheck, which walk adapter.models as a flat run
 * of headers each followed by its visible children, and then refreshData redraws. Confirm on the
 * bottom bar runs sendSelectStream, which counts and collects the selected serials, writes them
 * back into selectList, records them and builds the outgoing frame.
 */
package com.evtavo.diagnosebase.ui.datastream

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemExpand
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.extend.caseArray
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.toolbar.bar.getCustomBottomBtn
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDataStreamSelectWithChildBinding

class DataStreamSelectWithChildFragment : BaseScene() {
    private lateinit var vb: DiagFragmentDataStreamSelectWithChildBinding

    /**
     * Group headers built in initData; assigned to adapter.models when the adapter already exists.
     */
    private lateinit var adapterList: MutableList<Any>
    private lateinit var adapter: BindingAdapter
    /**
     * Source groups from the bundle, or the remembered list from rememberLastData;
     * sendSelectStream writes the final ticks back into its isCheck flags.
     */
    private lateinit var selectList: ArrayList<BasicSelectDSWithClsBean>
    /**
     * When true, rememberLastData is skipped, so the bundle's own check flags are shown as they
     * arrive.
     */
    private var checkAll = false
    /**
     * Running count of every child across all groups, incremented once per child in initData.
     */
    private var total = 0
    /**
     * Both check drawables are loaded once in initView and shared by every row that onBind draws.
     */
    private var normalDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null

    /**
     * Filled from the bundle's "SelectList" key when present; stays an empty list otherwise.
     */
    private var lstChoice = ArrayList<String>()
    private var dataType = ""

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_data_stream_select_with_child
    }

    override fun initView() {
        vb = DiagFragmentDataStreamSelectWithChildBinding.bind(requireView())
        // The three button labels set here are the same strings onItemClick compares the tapped
        // title against, so changing one means changing both.
        initBottomBar()?.apply {
            refresh(
                getCustomBottomBtn(
                    getString(R.string.diag_common_select), getString(
                        R.string.diag_common_unselect
                    ), getString(R.string.diag_common_confirm)
                )
            )
            title = getMainTitle()
        }

        normalDrawable = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.diag_no_check
        )
        normalDrawable?.setBounds(
            0,
            0,
            ConvertUtils.dp2px(18f),
            ConvertUtils.dp2px(18f)
        ) // 18dp*18dp
        selectedDrawable = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.diag_check
        )
        selectedDrawable?.setBounds(
            0,
            0,
            ConvertUtils.dp2px(18f),
            ConvertUtils.dp2px(18f)
        ) // 18dp*18dp

        //设置列数，此为列数大于 1 ，item 的列数会随着 span 数变化而变化
        if (ProjectConfigProperties.getInstance().menuSize > 1) {
            val hoverLayoutManager = HoverGridLayoutManager(
                requireActivity(),
                ProjectConfigProperties.getInstance().menuSize
            )
            // Header rows span every column and child rows take one column each, so the children
            // of a group lay out in a grid of menuSize columns under a full-width header; with
            // menuSize 3, a group of 7 children fills rows of 3, 3 and 1.
            hoverLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A negative position falls back to a single span instead of asking the
                    // adapter for a view type.
                    return if (position < 0) 1 else if (vb.rvData.bindingAdapter.getItemViewType(
                            position
                        ) == R.layout.diag_item_data_stream_select
                    ) ProjectConfigProperties.getInstance().menuSize else 1
                }
            })
            vb.rvData.layoutManager = hoverLayoutManager
        } else {
            vb.rvData.linear()
        }
        vb.rvData.divider(R.drawable.diag_divider_table)
        adapter = BindingAdapter()
        adapter.modelId = BR.data
        // Expand animation is off, so expanding or collapsing a group redraws at once.
        adapter.isExpandAnimationEnabled = false
        /**
         * 添加 ViewType
         */
        // 绑定多类型Item页面
        adapter.addType<Data>(R.layout.diag_item_data_stream_select)
        adapter.addType<DataChild>(R.layout.diag_item_data_stream_select_child)
        /**
         * 添加布局刷新逻辑
         */
        adapter.onBind {
            when (itemViewType) {
                R.layout.diag_item_data_stream_select -> {
                    // Header row: arrow shows itemExpand, and the check icon and card background
                    // follow the children rather than the header's own isChecked.
                    val mModel = getModel<Data>()

                    findView<TextView>(R.id.tv_content).text =
                        TranslateUtils.fixTranslateContent(
                            translateMap, mModel.content, isTranslate
                        )

                    findView<AppCompatImageView>(R.id.iv_option).apply {
                        if (mModel.itemExpand) {
                            this.setImageResource(R.drawable.baseres_arrow_bottom)
                        } else {
                            this.setImageResource(R.drawable.baseres_arrow_top)
                        }
                    }
                    findView<AppCompatImageView>(R.id.iv_check).apply {
                        setImageDrawable(normalDrawable)
                        // Counts ticked children in the group's sublist, so the header shows
                        // checked as soon as one child is ticked; with 0 of 4 ticked it shows the
                        // plain icon and card.
                        val checkList: ArrayList<DataChild> = caseArray(mModel.itemSublist)
                        var checkOkCount = 0
                        for (data in checkList) {
                            if (data.isChecked) {
                                checkOkCount++
                            }
                        }

                        if (checkOkCount > 0) {
                            this.setImageDrawable(selectedDrawable)
                            itemView.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_home_red_bg_card) // 背景框线
                        } else {
                            this.setImageDrawable(normalDrawable)
                            itemView.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_home_bg_card) // 背景框线
                        }

                        // Tapping the header's check icon toggles the whole group, while tapping
                        // anywhere else on the header row expands or collapses it.
                        setOnClickListener {
                            changeParentCheck(mModel.itemGroupPosition)
                        }
                    }
                    itemView.setOnClickListener {
                        expandOrCollapse()
                    }
                }
                R.layout.diag_item_data_stream_select_child -> {
                    // Child row: both the check icon and the whole row toggle this one item
                    // through its group index and its position inside the group.
                    val mModel = getModel<DataChild>()
                    findView<TextView>(R.id.tv_content).text =
                        TranslateUtils.fixTranslateContent(
                            translateMap, mModel.content, isTranslate
                        )

                    findView<AppCompatImageView>(R.id.iv_check).apply {
                        if (mModel.isChecked) {
                            this.setImageDrawable(selectedDrawable)
                            itemView.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_home_red_bg_card) // 背景框线
                        } else {
                            this.setImageDrawable(normalDrawable)
                            itemView.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_home_bg_card) // 背景框线
                        }

                        setOnClickListener {
                            changeChildCheck(mModel.itemGroupPosition, mModel.position)
                        }

                    }

                    itemView.setOnClickListener {
                        changeChildCheck(mModel.itemGroupPosition, mModel.position)
                    }
                }
            }
        }
        vb.rvData.adapter = adapter
    }

    private fun getMainTitle(): String {
        return getString(R.string.diag_fragment_title_datastreamselect)
    }

    // 修改子项选中状态
    private fun changeChildCheck(itemGroupPosition: Int, position: Int) {
        // Walks the flat model list, where each Data header opens a group and the DataChild rows
        // after it belong to that group until the next header.
        val models = adapter.models ?: arrayListOf()

        var selectCount = 0
        var mParent = 0
        var mChild = 0
        var mSelect = 0

        // A header at index i closes the group before it: mParent counts headers seen so far, so
        // it equals itemGroupPosition only while the target group is the one being closed.
        for (i in models.indices) {
            if (adapter.models!![i] is Data) {
                // 先把上一个设置好  再来统计下一个
                if (i != 0) {
                    // For the target group, the header becomes checked when at least one of its
                    // visible children is ticked; with children [false, true] it ends checked.
                    if (mParent == itemGroupPosition) {
                        // 先判断mParent是否是当前组 再去单体赋值
                        for (v in 0 until mChild) {
                            (adapter.models!![mSelect] as Data).isChecked =
                                selectCount != 0
                        }
                    }
                    // Advances to the next group index; the header at index 0 is skipped so the
                    // first group keeps index 0.
                    mParent++
                }
                // mSelect remembers where the current header sits so its isChecked can be set once
                // its children have been counted.
                mSelect = i
                mChild = 0
                selectCount = 0
            } else if (adapter.models!![i] is DataChild) {
                val mData = adapter.models!![i] as DataChild
                // Only the child matching both the group index and the in-group position is
                // flipped; every other child is only counted.
                if (mData.position == position && mData.itemGroupPosition == itemGroupPosition) {
                    mData.isChecked = !mData.isChecked
                }
                mChild++
                if (mData.isChecked) {
                    selectCount++
                }

                // 最后一个的判断
                // 先判断mParent是否是当前组 再去单体赋值
                if (i == adapter.models!!.size - 1 && mParent == itemGroupPosition) {
                    (adapter.models!![mSelect] as Data).isChecked = selectCount != 0
                }
            }
        }

        refreshData()

    }

    // 修改父项选中状态
    private fun changeParentCheck(itemGroupPosition: Int) {
        // Uses the same flat walk as changeChildCheck, but decides the group's new state from the
        // header's isChecked saved in first at the moment the header was reached.
        if (adapter.models == null) return
        var countChecked = 0
        var mParent = 0
        var mChild = 0
        var mSelect = 0

        // Reads index 0 as a header, so the model list must not be empty and must start with a
        // Data item.
        var first: Boolean = (adapter.models!![0] as Data).isChecked
        for (i in 0 until adapter.models!!.size) {
            if (adapter.models!![i] is Data) {
                // 先把上一个设置好  再来统计下一个
                if (i != 0) {
                    // When the target group is closed by the next header, the new state depends on
                    // whether its children are in the flat list.
                    if (mParent == itemGroupPosition) {
                        // 先判断mParent是否是当前组 再去单体赋值
                        if (mChild == 0) {
                            (adapter.models!![mSelect] as Data).isChecked =
                                !first
                            val data = (adapter.models!![mSelect] as Data).itemSublist
                            for (datum in data.orEmpty()) {
                                val data1 = datum as DataChild
                                data1.isChecked = !first
                            }
                        } else {
                            // Expanded group: if the header was checked, it is cleared and each
                            // visible child becomes checked unless all of them were already
                            // checked; with 2 of 3 ticked all three end ticked, and with 3 of 3
                            // all end clear. If the header was unchecked, the header and all
                            // children become checked.
                            for (v in 0 until mChild) {
                                val data = adapter.models!![mSelect + v + 1] as DataChild
                                if (first) {
                                    (adapter.models!![mSelect] as Data).isChecked =
                                        false
                                    data.isChecked = countChecked != mChild
                                } else {
                                    (adapter.models!![mSelect] as Data).isChecked =
                                        true
                                    data.isChecked = true
                                }
                            }
                        }
                    }
                    mParent++
                }


                mSelect = i
                // Saves this header's state before any of its children are counted; the branches
                // above and below compare against it.
                first = (adapter.models!![i] as Data).isChecked
                mChild = 0
                countChecked = 0

                // A header in the last slot has no children after it, so when it is the target it
                // is flipped together with its sublist right here.
                if (i == adapter.models!!.size - 1) {
                    // 先判断mParent是否是当前组 再去单体赋值

                    if (mParent == itemGroupPosition) {
                        (adapter.models!![i] as Data).isChecked =
                            !first
                        val data = (adapter.models!![i] as Data).itemSublist
                        for (datum in data.orEmpty()) {
                            val data1 = datum as DataChild
                            data1.isChecked = !first
                        }
                    }
                    mParent++
                }
            } else if (adapter.models!![i] is DataChild) {
                val data = adapter.models!![i] as DataChild
                mChild++
                if (data.isChecked) {
                    countChecked++
                }
                // The last child closes the final group: when it is the target, the header and its
                // whole sublist flip to the opposite of first, without the counting rule used for
                // groups closed by a header.
                if (i == adapter.models!!.size - 1 && itemGroupPosition == mParent) { // last
                    (adapter.models!![mSelect] as Data).isChecked =
                        !first
                    val datas = (adapter.models!![mSelect] as Data).itemSublist
                    for (d in datas.orEmpty()) {
                        val d1 = d as DataChild
                        d1.isChecked = !first
                    }
                }
            }
        }

        refreshData()
    }

    private fun refreshSelectCount() {
        val models = adapter.models ?: arrayListOf()
        for (m in models) {
            if (m is Data) {
                if (!m.itemExpand) {
                    val data = m.itemSublist
                    for (datum in data.orEmpty()) {
                        (datum as DataChild).isChecked
                    }
                }
            } else if (m is DataChild) {
                m.isChecked
            }
        }
    }


    /**
     * Reads the groups and flags from the bundle, then flattens each group into one Data header
     * holding its DataChild rows.
     */
    override fun initData(bundle: Bundle?) {
        bundle?.let {
            selectList = caseArray(it.getSerializable("DataStreamSelect"))
            checkAll = it.getBoolean("CheckAll")
            if (it.containsKey("SelectList")) {
                lstChoice = it.getStringArrayList("SelectList") ?: arrayListOf()
            }
            if (it.containsKey("dataType")) {
                dataType = it.getString("dataType", "")
            }
            // Unless CheckAll is set, the remembered list may replace selectList so that earlier
            // ticks are shown again.
            if (!checkAll) {
                rememberLastData()
            }
            DiagnoseCreate.getDiagnoseRunningInfo()?.subTitle =
                StringUtils.getString(R.string.diag_fragment_title_datastreamselect)
            adapterList = mutableListOf()
            for (i in selectList.indices) {
                // Set when any child of the group arrives checked; it becomes the header's
                // isChecked, while every header starts with itemExpand false, so all groups open
                // collapsed.
                var isExpand = false
                val childList = mutableListOf<Any>()
                for (j in selectList[i].arrayListSelect.indices) {
                    // Each child keeps its group index i and in-group index j, which the click
                    // handlers use to find it again, plus diagSn, the serial that is sent on
                    // confirm.
                    childList.add(
                        DataChild(
                            selectList[i].arrayListSelect[j].title,
                            selectList[i].arrayListSelect[j].isCheck,
                            selectList[i].arrayListSelect[j].diagSn,
                            i,
                            j
                        )
                    )
                    if (selectList[i].arrayListSelect[j].isCheck) {
                        isExpand = true
                    }
                    total++
                }
                adapterList.add(
                    Data(
                        selectList[i].clsName,
                        isExpand,
                        false,
                        i,
                        childList
                    )
                )
            }
            // initData can run before initView has created the adapter, so the models are only
            // assigned when the adapter exists.
            if (::adapter.isInitialized) {
                adapter.models = adapterList
            }
        }
    }


    // 记录匹配最后一次的状态
    private fun rememberLastData() {
        // 将新的值给 当前 判断记录和选中条目
        if (DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS == null) {
            DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS = selectList
        } else if (!listCompare(selectList, DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS!!)) {
            DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS = selectList
        }
        // With matching size and first and last group names, selectList is swapped for the stored
        // object, so isCheck values written by an earlier sendSelectStream are shown. This indexes
        // element 0, so at least one group is expected.
        if (selectList.size == DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS!!.size &&
            selectList[0].clsName == DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS!![0].clsName
            && (selectList[selectList.size - 1].clsName ==
                    DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS!![DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS!!.size - 1].clsName)
        ) {
            selectList = DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS!!
        }

    }

    /**
     * Compares only group names, never children: a cheap check of the first, middle and last
     * names, then a full pass in order. Lists of sizes 4 and 5 fail at once, and two lists of size
     * 5 are checked at index 0, 4 and 2 before the full loop.
     */
    private fun listCompare(
        lList: ArrayList<BasicSelectDSWithClsBean>,
        rList: ArrayList<BasicSelectDSWithClsBean>
    ): Boolean {
        if (lList.size != rList.size) return false
        if (lList[0].clsName == rList[0].clsName
            && lList[lList.size - 1].clsName == rList[rList.size - 1].clsName
            && lList[lList.size / 2].clsName == rList[rList.size / 2].clsName
        ) {
            for (i in lList.indices) {
                if (lList[i].clsName != rList[i].clsName) return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Select and unselect set every header and child alike; a collapsed group's children are
     * reached through its sublist because they are not in the flat list.
     */
    override fun onItemClick(title: String, index: Int) {
        if (title == getString(R.string.diag_common_select)) {
            adapter.models?.let { models ->
                models.forEach {
                    if (it is Data) {
                        it.isChecked = true
                        if (!it.itemExpand) {
                            val child = it.itemSublist
                            for (datum in child.orEmpty()) {
                                (datum as DataChild).isChecked = true
                            }
                        }
                    } else if (it is DataChild) {
                        it.isChecked = true
                    }
                }
                refreshData()
            }
        } else if (title == getString(R.string.diag_common_unselect)) {
            adapter.models?.let { models ->
                models.forEach {
                    if (it is Data) {
                        it.isChecked = false
                        if (!it.itemExpand) {
                            val child = it.itemSublist
                            for (datum in child.orEmpty()) {
                                (datum as DataChild).isChecked = false
                            }
                        }
                    } else if (it is DataChild) {
                        it.isChecked = false
                    }
                }
                refreshData()
            }
        } else if (title == getString(R.string.diag_common_confirm)) {
            sendSelectStream()
        }
    }

    /**
     * Records the first checked group and the count in the running info before anything else, so
     * these are updated even when nothing is selected and only the toast is shown.
     */
    fun sendSelectStream() {
        DiagnoseCreate.getDiagnoseRunningInfo()?.datastreamSelectIndex = getCheckFirstPosition()
        DiagnoseCreate.getDiagnoseRunningInfo()?.dataStreamJumpType =
            0

        val selectCount = getSelectMaskCount()
        DiagnoseCreate.getDiagnoseRunningInfo()?.dataStreamCount = selectCount
        if (selectCount == 0) {
            ToastUtils.showLong(R.string.diag_toast_need_one_item)
        } else {
            // Every source item is cleared, then ticked again when its diagSn is among the
            // selected serials, so selectList ends up matching the screen. When selectList is the
            // remembered object, the next visit shows the same ticks.
            val selectListSerialNo = getSelectListSerialNo()
            // 将标记回填给选中的位置
            selectList.forEach {
                it.arrayListSelect.forEach { select ->
                    select.isCheck = false
                    selectListSerialNo.forEach { items ->
                        if (items == select.diagSn) {
                            select.isCheck = true
                            // This ends only the current call of the innermost lambda, so the
                            // remaining serials are still compared and isCheck stays true.
                            return@forEach
                        }
                    }
                }
            }

            DiagnoseProcessInfoUtil.getInstance().setListAllReqDataStreamSN(selectListSerialNo)

            retDiagDataForDataStreamSelect94Type(selectListSerialNo)
        }
    }

    /**
     * 获取已选数据流个数，即选中的流的条数,如果为数据流自动选择则为全部条目
     */
    private fun getSelectMaskCount(): Int {
        var count = 0
        adapterList.forEach {
            if (it is Data) {
                if (!it.itemExpand) {
                    it.itemSublist?.forEach { child ->
                        val data = child as DataChild
                        if (ProjectConfigProperties.getInstance().isDataStreamAutoSelect || data.isChecked
                        ) {
                            count++
                        }
                    }
                }
            } else if (it is DataChild) {
                if (ProjectConfigProperties.getInstance().isDataStreamAutoSelect || it.isChecked) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * 获取第一条被选中的数据流所在的分组位置
     */
    private fun getCheckFirstPosition(): Int {
        if (ProjectConfigProperties.getInstance().isDataStreamAutoSelect) return 0
        adapterList.forEach {
            if (it is Data) {
                if (!it.itemExpand) {
                    it.itemSublist?.forEach { child ->
                        val data = child as DataChild
                        if (data.isChecked) {
                            return data.itemGroupPosition
                        }
                    }
                }
            } else if (it is DataChild) {
                if (it.isChecked) {
                    return it.itemGroupPosition
                }
            }
        }
        return 0
    }

    /**
     * 获取选中数据流的序号列表
     */
    private fun getSelectListSerialNo(): ArrayList<Int> {
        val selectArSerNo = arrayListOf<Int>()
        adapterList.forEach {
            if (it is Data) {
                if (!it.itemExpand) {
                    it.itemSublist?.forEach { child ->
                        val data = child as DataChild
                        if (ProjectConfigProperties.getInstance().isDataStreamAutoSelect) {
                            selectArSerNo.add(data.diagSn)
                        } else if (data.isChecked) {
                            selectArSerNo.add(data.diagSn)
                        }
                    }
                }
            } else if (it is DataChild) {
                if (ProjectConfigProperties.getInstance().isDataStreamAutoSelect) {
                    selectArSerNo.add(it.diagSn)
                } else if (it.isChecked) {
                    selectArSerNo.add(it.diagSn)
                }
            }
        }

        return selectArSerNo
    }


    /**
     * Frame layout: byte 0 is 0x00, bytes 1 and 2 hold sendSize big-endian, byte 3 is 0x01, bytes
     * 4 and 5 hold the count, then two big-endian bytes per serial. sendSize counts the bytes from
     * index 3 onward (1 + 2 + 2n), so the array is sendSize + 3 long.
     */
    private fun retDiagDataForDataStreamSelect94Type(selectArSerialNo: ArrayList<Int>) {
        val listSize = selectArSerialNo.size
        // With three serials, sendSize is 3 × 2 + 3 = 9 and the array holds 12 bytes, with the
        // serials at indexes 6 to 11.
        val sendSize = listSize * 2 + 3
        val sendPro = ByteArray(sendSize + 3)
        sendPro[0] = 0x00.toByte()
        sendPro[1] = (sendSize shr 8 and 0xff).toByte()
        sendPro[2] = (sendSize and 0xff).toByte()
        sendPro[3] = 0x01.toByte()

        // select total count
        sendPro[4] = (listSize shr 8 and 0xff).toByte()
        sendPro[5] = (listSize and 0xff).toByte()

        // select serial no
        var index = 6
        for (i in 0 until listSize) {
            val sn = selectArSerialNo[i]
            // Only the low 16 bits of each serial are written, high byte first.
            sendPro[index++] = (sn shr 8 and 0xff).toByte()
            sendPro[index++] = (sn and 0xff).toByte()
        }

        DiagnoseCreate.sendDiagnoseByteMessage("82", sendPro)
    }

    /**
     * Redraws every row so onBind recomputes icons and backgrounds from the changed check flags.
     */
    private fun refreshData() {
        adapter.notifyDataSetChanged()
        refreshSelectCount()
    }

    /**
     * Group header row; itemSublist holds the group's DataChild items, and itemGroupPosition is
     * the group's index in selectList.
     */
    data class Data(
        var content: String,
        var isChecked: Boolean,
        override var itemExpand: Boolean,
        override var itemGroupPosition: Int,
        override var itemSublist: List<Any?>?
    ) : BaseObservable(), ItemExpand

    /**
     * One selectable item; itemGroupPosition and position index
     * selectList[itemGroupPosition].arrayListSelect[position].
     */
    data class DataChild(
        var content: String,
        var isChecked: Boolean,
        var diagSn: Int,
        var itemGroupPosition: Int, // 分组的ID
        var position: Int // 组内的位置
    ) : BaseObservable()

    /**
     * Texts to translate in list order: each group name followed by the titles of its items.
     */
    override fun getTranslateContent(): ArrayList<String> {
        val list = arrayListOf<String>()
        selectList.forEach {
            list.add(it.clsName)
            it.arrayListSelect.forEach {
                list.add(it.title)
            }
        }
        return list
    }

    override fun translateFinish(map: MutableMap<String, String>) {
        super.translateFinish(map)
        // Redraws all rows so onBind runs the text through the new translation map.
        adapter.notifyDataSetChanged()
    }
}
