/*
 * Displays one row per BasicDataStreamBean in a list of live data stream values. Each row shows a
 * translated title and its value and unit in two font sizes, plus a checkbox when selection mode
 * is on. When a row is bound, a DataStreamAdapterEvent is set as the layout's event variable, and
 * renderItem then fills the views. In selection mode a tap toggles the row in selectPositionList,
 * which holds at most four numeric rows. Outside selection mode a tap asks the fragment to show
 * one graph. A tap on the value or the unit label opens a unit picker, which rescales the title's
 * standard min and max in standardValueHelper, records the chosen unit index and redraws the row.
 */
package com.evtavo.diagnosebase.ui.datastream.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.utils.MeasureConversionBean
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.ItemDifferCallback
import com.lxj.xpopup.XPopup
import com.evtavo.diagnosebase.ui.datastream.DataStreamShowFragment
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.diagnosebase.utils.extend.isNumber
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.diagnosebase.view.dialog.ImperialUnitChangeForDiagDialog
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R

import java.math.BigDecimal

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Reads translation state and paging from the fragment, and keeps standard ranges keyed by data
 * stream title in standardValueHelper, which unit changes update in place.
 */
open class DataStreamAdapter(
    protected val scene: DataStreamShowFragment,
    val standardValueHelper: StandardValueHelper
) :
    BindingAdapter() {

    /**
     * Holds real positions, which are page-adjusted for stream type "800", not adapter positions,
     * so a selection still points at the same item after the page changes.
     */
    var selectPositionList = ArrayList<Int>()

    /**
     * This is a plain var, so changing it does not redraw rows by itself; rows pick up the new
     * mode on their next bind.
     */
    var selectMode = false


    init {
        // Binds each model to the layout's data variable.
        modelId = BR.data
        addType<BasicDataStreamBean>(getLayoutId())
        // This anonymous object overrides nothing, so the interface's default comparisons decide
        // row changes.
        itemDifferCallback = object : ItemDifferCallback {}
        onBind {
            // The event is set before renderItem so that layout click bindings always have a
            // handler built from this holder and model.
            getBinding<ViewDataBinding>()
                .setVariable(BR.event, DataStreamAdapterEvent(this, getModel()))
            renderItem(this)
        }
    }

    /**
     * Subclasses can swap the layout, but it must contain title, cb, tv_value and iv_not_select;
     * tv_standard_value_label is optional.
     */
    open fun getLayoutId() = R.layout.diag_item_datastrem_value


    open fun renderItem(holder: BindingViewHolder) {
        val data = holder.getModel<BasicDataStreamBean>()
        holder.itemView.apply {
            val tvName = holder.findView<TextView>(R.id.title)
            val cb = holder.findView<CheckBox>(R.id.cb)
            val tvValue = holder.findView<TextView>(R.id.tv_value)
            val ivNotSelect = holder.findView<ImageView>(R.id.iv_not_select)

            tvName.text = TranslateUtils.fixTranslateContent(
                scene.translateMap, data.title, scene.isTranslate
            )

            // Only numeric values can be graphed, so this decides whether a row may be selected.
            val isNumber = isNumber(data.value)
            if (selectMode) {
                if (isNumber) {
                    cb.visibility = View.VISIBLE
                    ivNotSelect.visibility = View.GONE
                    // Compares by real position; on type "800", page 2 with pageSize 10 and
                    // modelPosition 3 gives 13.
                    cb.isChecked = selectPositionList.contains(getRealPosition(holder.modelPosition))
                    if (selectPositionList.contains(getRealPosition(holder.modelPosition))) {
                    } else {
                    }
                } else {
                    cb.visibility = View.GONE
                    ivNotSelect.visibility = View.VISIBLE
                }
            } else {
                cb.visibility = View.GONE
                ivNotSelect.visibility = View.GONE
                if (selectPositionList.contains(getRealPosition(holder.modelPosition))) {
                } else {
                }
            }

            // Inside apply this resets itemView's own selected state, because recycled views may
            // carry it from another row.
            isSelected = false

            // Looked up as nullable because layouts from subclasses may omit the label, and every
            // later use is null-safe.
            val tvStandardValueLabel: ImageView? =
                holder.findView(R.id.tv_standard_value_label)

            if (data.isCanChangeUnit) {
                tvStandardValueLabel?.visibility = View.VISIBLE
            } else {
                tvStandardValueLabel?.visibility = View.GONE
            }

            // All spaces are stripped, so "12 .5" with unit "km / h" shows "12.5" at 20sp followed
            // directly by "km/h" at 12sp, with no separator.
            if (data.value != null && data.value.replace(" ", "").isNotEmpty()) {
                SpanUtils
                    .with(tvValue)
                    .append((data.value ?: "").replace(" ", ""))
                    .setFontSize(AutoSizeUtils.sp2px(holder.itemView.context, 20f))
                    .apply {
                        if (!data.unit.isNullOrEmpty() && data.unit.replace(" ", "").isNotEmpty()) {
                            this.append((data.unit ?: "").replace(" ", ""))
                                .setFontSize(AutoSizeUtils.sp2px(holder.itemView.context, 12f))
                        }
                    }
                    .create()
            } else {
                // A blank value also hides the unit, because the unit is only appended inside the
                // span branch.
                tvValue.text = ""
            }

            // The label and the value open the same picker; showSelectUnit does nothing unless the
            // bean allows unit changes.
            tvStandardValueLabel?.setOnClickListener {
                showSelectUnit(data, holder)
            }

            tvValue?.setOnClickListener {
                showSelectUnit(data, holder)
            }
        }
    }

    /**
     * Opens a picker of data.unitList. On a choice it rescales the standard range for this title,
     * if one exists, then stores the chosen index and refreshes the row.
     */
    private fun showSelectUnit(data: BasicDataStreamBean, holder: BindingViewHolder) {
        if (data.isCanChangeUnit) {
            XPopup.Builder(holder.context).enableDrag(false)
                .asCustom(
                    ImperialUnitChangeForDiagDialog(
                        holder.context,
                        data.unitList.toMutableList(),
                        data.unit
                    ) { index ->
                        standardValueHelper[data.title]?.let {
                            var isFind = false
                            // The units are lowercased so that map lookups and list comparisons
                            // ignore case, and the stored unit ends up lowercase.
                            val srcUnitLowerCase = (data.unit ?: "").lowercase()
                            val curUnitLowerCase = (data.unitList[index] ?: "").lowercase()
                            val resultUnitLowerCase = (data.srcUnit ?: "").lowercase()
                            if (srcUnitLowerCase.isNotEmpty() && curUnitLowerCase.isNotEmpty()) {
                                val measureObjectList =
                                    if (BasicDataStreamBean.currconversionType == 0) {
                                        MeasureConversionBean.getMetricMapForChangeUnit()
                                    } else {
                                        MeasureConversionBean.getImperialMapForChangeUnit()
                                    }
                                val measureObject = measureObjectList[srcUnitLowerCase]
                                val resultUnitMeasureObject =
                                    measureObjectList[resultUnitLowerCase]
                                if (measureObject != null) {
                                    // First pass: the chosen unit is looked up among the targets
                                    // of the current unit's group, and its index selects the
                                    // conversion that toValueForChangeUnit applies.
                                    for (i in 0 until measureObject.listUnitForChangeUnit.size) {
                                        if (measureObject.listUnitForChangeUnit[i]?.lowercase() == curUnitLowerCase) {
                                            isFind = true
                                            it.unit = curUnitLowerCase
                                            if (it.min != null) {
                                                it.min =
                                                    measureObject.toValueForChangeUnit(
                                                        it.min.toString(),
                                                        i
                                                    )
                                            }
                                            if (it.max != null) {
                                                it.max =
                                                    measureObject.toValueForChangeUnit(
                                                        it.max.toString(),
                                                        i
                                                    )
                                            }
                                            // Writes the changed range back under the same title;
                                            // break keeps the first matching target.
                                            standardValueHelper[data.title] = it
                                            break
                                        }
                                    }
                                    // Not directly convertible: convert through the ratios of the source unit's group
                                    if (!isFind && resultUnitMeasureObject != null) {
                                        // Second pass: both units are looked up in the group of
                                        // data.srcUnit, and their ratios relative to that base are
                                        // used.
                                        var srcToResultRatio: Double? = null
                                        var curToResultRatio: Double? = null
                                        for (i in 0 until resultUnitMeasureObject.listUnitForChangeUnit.size) {
                                            if (resultUnitMeasureObject.listUnitForChangeUnit[i]?.lowercase() == srcUnitLowerCase) {
                                                srcToResultRatio =
                                                    resultUnitMeasureObject.listRatioForChangeUnit[i]
                                            }
                                            if (resultUnitMeasureObject.listUnitForChangeUnit[i]?.lowercase() == curUnitLowerCase) {
                                                curToResultRatio =
                                                    resultUnitMeasureObject.listRatioForChangeUnit[i]
                                            }
                                            // The loop stops early once both ratios are found; if
                                            // either is missing, the range stays unchanged.
                                            if (srcToResultRatio != null && curToResultRatio != null) break
                                        }
                                        // For example, if the source ratio is 1000, the chosen
                                        // ratio is 1 and min is 2, then min becomes 2 × 1 / 1000 =
                                        // 0.002, rounded half-up to 4 decimals.
                                        if (srcToResultRatio != null && curToResultRatio != null) {
                                            it.unit = curUnitLowerCase
                                            if (it.min != null) {
                                                it.min =
                                                    BigDecimal(it.min!!.times(curToResultRatio) / srcToResultRatio).setScale(
                                                        4,
                                                        BigDecimal.ROUND_HALF_UP
                                                    ).toDouble()
                                            }
                                            if (it.max != null) {
                                                it.max =
                                                    BigDecimal(it.max!!.times(curToResultRatio) / srcToResultRatio).setScale(
                                                        4,
                                                        BigDecimal.ROUND_HALF_UP
                                                    ).toDouble()
                                            }
                                            standardValueHelper[data.title] = it
                                        }
                                    }
                                }
                            }
                        }
                        // The key is a one-entry map of id to conversion type, so each data stream
                        // keeps a separate choice for metric and for imperial. This runs even when
                        // no standard range was found.
                        val map = HashMap<String, Int>()
                        map[data.id] = BasicDataStreamBean.currconversionType
                        BasicDataStreamBean.mapDataStreamID2ChoiceUnit[map] = index
                        // Redraws only this row so that it shows the newly chosen unit.
                        notifyItemChanged(holder.modelPosition)
                    })
                .show()
        }
    }

    /**
     * For stream type "800" the list is paged, so on currentPage 3 with pageSize 20, modelPosition
     * 5 maps to 45. Other types use the position unchanged.
     */
    private fun getRealPosition(modelPosition: Int): Int {
        return if (scene.currentDataStreamType == "800") {
            modelPosition + (scene.currentPage - 1) * scene.pageSize
        } else {
            modelPosition
        }
    }

    /**
     * Non-numeric values cannot be plotted, so they get a toast instead of a graph.
     */
    private fun showSingleGraph(data: BasicDataStreamBean, position: Int) {
        val isNumber = isNumber(data.value)
        if (isNumber) {
            scene.showSingleGraph(getRealPosition(position))
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.diag_value_is_not_a_number))
        }
    }


    /**
     * One instance is created per bind, so holder and data are the pair that was current when the
     * row was bound.
     */
    inner class DataStreamAdapterEvent(
        val holder: BindingViewHolder,
        val data: BasicDataStreamBean
    ) {

        val showGraphOrSelectClick: View.OnClickListener = View.OnClickListener {
            val isNumber = isNumber(data.value)
            if (selectMode) {
                if (isNumber) {
                    // A tap on a row that is already selected deselects it; otherwise the row is
                    // added only while fewer than four rows are selected.
                    if (selectPositionList.contains(getRealPosition(holder.modelPosition))) {
                        selectPositionList.remove(getRealPosition(holder.modelPosition))
                    } else {
                        if (selectPositionList.size < 4) {
                            selectPositionList.add(getRealPosition(holder.modelPosition))
                        } else {
                            ToastUtils.showShort(
                                StringUtils.getString(
                                    R.string.diag_graph_over_limit_with_number,
                                    4
                                )
                            )
                            selectPositionList.remove(getRealPosition(holder.modelPosition))
                        }
                    }
                } else {
                    // A non-numeric row is never kept selected, and the tap only shows a toast.
                    ToastUtils.showShort(StringUtils.getString(R.string.diag_value_is_not_a_number))
                    selectPositionList.remove(getRealPosition(holder.modelPosition))
                }
                // Refreshes this row so that its checkbox matches the list; other rows are not
                // redrawn.
                notifyItemChanged(holder.modelPosition)
            } else {
                showSingleGraph(data, holder.modelPosition)
            }
        }


    }

}
