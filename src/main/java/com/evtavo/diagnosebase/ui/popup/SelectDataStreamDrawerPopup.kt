/*
 * Shows a side drawer that lists data stream entries and lets the user choose which to chart,
 * keeping between one and maxSelect of them chosen. All selection state lives in one
 * DataStreamIndex built from the given list. Row binding reads it to set each title's checked
 * state. Taps change it by row position, report its selectMap to the listener, and rebind that
 * row. The drawer is as wide as 45% of the screen.
 */
package com.evtavo.diagnosebase.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.evtavo.diagnosebase.config.DataStreamConfiguration
import com.evtavo.diagnosebase.ui.datastream.utils.DataStreamIndex
import com.evtavo.diagnosebase.utils.extend.isNumber
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagPopupDrawerSelectDataStreamBinding
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * @description : 数据流选择的侧滑弹窗
 */
class SelectDataStreamDrawerPopup(
    context: Context,
    dataStreamList: List<BasicDataStreamBean>,
    private val maxSelect: Int = DataStreamConfiguration.getGraphPageNum()
) : DrawerPopupView(context) {

    /**
     * Builds the drawer with an empty list, so it shows no rows and uses the default maxSelect.
     */
    constructor(context: Context) : this(context, arrayListOf())

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: DiagPopupDrawerSelectDataStreamBinding

    private lateinit var mEvent: SelectDataStreamDrawerPopupEvent

    /**
     * Shared by binding and tap handling; rows are addressed by their position in its expandList.
     */
    private val dataStreamIndex = DataStreamIndex(dataStreamList)

    private var selectChangeListener: ((LinkedHashMap<Int, ArrayList<Int>>) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.diag_popup_drawer_select_data_stream
    }

    override fun onCreate() {
        super.onCreate()
        vb = DiagPopupDrawerSelectDataStreamBinding.bind(popupImplView)
        mEvent = SelectDataStreamDrawerPopupEvent()
        // mEvent is created first so the layout's event variable is bound to a live object.
        vb.setVariable(BR.event, mEvent)

        vb.drawerTitle.text = StringUtils.getString(
            R.string.diag_graph_over_limit_with_number,
            maxSelect
        )
        // 添加数据流
        vb.rvDataStream.linear().setup {
            // Both checks use equals, so the differ does not redraw a row whose model is
            // unchanged; selection changes are shown through notifyItemChanged instead.
            setItemDifferCallback(object : ItemDifferCallback {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem
                }
            })
            addType<BasicDataStreamBean>(R.layout.diag_item_popup_select_data_stream)

            onBind {
                val model = getModel<BasicDataStreamBean>()
                val title = findView<TextView>(R.id.tv_data_stream_title)
                title.text = model.title

                val drawable = ContextCompat.getDrawable(context, R.drawable.diag_check_select)
                title.setOnClickListener {
                    // A selected row is unselected unless it is the only one left. An unselected
                    // row is selected only while under the limit and only if its value is
                    // non-empty and numeric. With maxSelect 4 and three rows chosen, a fourth tap
                    // selects, but a fifth shows the limit toast.
                    if (dataStreamIndex.isSelectWhenExpand(modelPosition)) {
                        // at least one item has to stay selected
                        if (dataStreamIndex.selectCount == 1) {
                            ToastUtils.showShort(StringUtils.getString(R.string.diag_toast_need_one_item))
                        } else {
                            dataStreamIndex.removeSelectPositionWhenExpand(modelPosition)
                            selectChange()
                        }
                    } else {
                        if (dataStreamIndex.selectCount < maxSelect) {
                            if (model.value.isNullOrEmpty()) {
                                ToastUtils.showShort(R.string.diag_data_stream_value_is_null_or_empty)
                            } else {
                                if (isNumber(model.value)) {
                                    dataStreamIndex.addSelectPositionWhenExpand(modelPosition)
                                    selectChange()
                                } else {
                                    ToastUtils.showShort(R.string.diag_value_is_not_a_number)
                                }
                            }
                        } else {
                            ToastUtils.showShort(
                                StringUtils.getString(
                                    R.string.diag_graph_over_limit_with_number,
                                    maxSelect
                                )
                            )
                        }
                    }

                    // Runs even when a toast blocked the change, so the row is redrawn from the
                    // index either way.
                    notifyItemChanged(modelPosition)
                }
                // Recomputed on every bind, so recycled views never keep another row's checked
                // state.
                title.isActivated = dataStreamIndex.isSelectWhenExpand(modelPosition)
                val checkBoxSize = resources.getDimension(R.dimen.diag_check_box_size)
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // before it is attached.
                drawable?.setBounds(
                    0,
                    0,
                    ConvertUtils.dp2px(checkBoxSize),
                    ConvertUtils.dp2px(checkBoxSize)
                )
                title.setCompoundDrawables(drawable, null, null, null)
            }
        }

        // The list is handed over once, when the drawer is created; later selection changes only
        // rebind single rows.
        vb.rvDataStream.setDifferModels(dataStreamIndex.expandList)
    }

    override fun getPopupWidth(): Int {
        // With a 1080 px wide screen this gives 486 px.
        return (ScreenUtils.getScreenWidth() * 0.45).toInt()
    }

    fun onSelectChangeListener(listener: (LinkedHashMap<Int, ArrayList<Int>>) -> Unit) {
        this.selectChangeListener = listener
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old checked state until they
     * are bound again.
     */
    fun setSelectMap(selectMap: LinkedHashMap<Int, ArrayList<Int>>) {
        dataStreamIndex.selectMap = selectMap
    }

    private fun selectChange() {
        // Does nothing when no listener was registered.
        selectChangeListener?.invoke(dataStreamIndex.selectMap)
    }

    inner class SelectDataStreamDrawerPopupEvent {
        /**
         * Used by the layout's close control to dismiss the drawer.
         */
        val closeClick = View.OnClickListener { dismiss() }
    }
}
