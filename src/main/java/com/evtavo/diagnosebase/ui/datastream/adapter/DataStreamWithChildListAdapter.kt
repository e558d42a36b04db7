/*
 * Draws one child row of a data stream list that has parent and child entries. It shows the
 * translated title and records the current value in the standard value helper, keyed by the parent
 * title followed by the child title. It then reads back and shows that key's min and max. When the
 * scene shows value status, or a standard value has been chosen, it works out a standard range and
 * uses it to color the min, max and value text. Tapping the value opens a list of units, and the
 * picked index is saved in a shared map on BasicDataStreamBean.
 */
package com.evtavo.diagnosebase.ui.datastream.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.evtavo.diagnosebase.ui.datastream.DataStreamChildShowFragment
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.diagnosebase.utils.getApplicationMeasuresion
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagItemDataStreamValueChild1Binding

/**
 * Reuses the parent adapter's grouping and only swaps in the child layout and rendering; scene
 * supplies the translation map and the display flags.
 */
class DataStreamWithChildListAdapter(
    private val scene: DataStreamChildShowFragment,
    standardValueHelper: StandardValueHelper
) : DataStreamWithChildAdapter(scene, standardValueHelper) {
    override fun getChildLayout(): Int {
        return R.layout.diag_item_data_stream_value_child1
    }

    override fun renderChild(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<DiagItemDataStreamValueChild1Binding>()
        val model = holder.getModel<DataStreamChild>()
        binding.setVariable(BR.event, DataStreamWithChildAdapterEvent(holder, model))
        val title = holder.findView<TextView>(R.id.title)
        val value = holder.findView<TextView>(R.id.tv_value)
        title.text = TranslateUtils.fixTranslateContent(
            scene.translateMap,
            model.dataStreamBean.title,
            scene.isTranslate
        )
        var fatherName: String? = null
        // If models is null or the item at the group position is not a DataStreamWithChild, the
        // key falls back to the child title alone. The two titles are joined with no separator, so
        // "Engine" and "Speed" give "EngineSpeed".
        val father = models?.get(model.itemGroupPosition) as? DataStreamWithChild
        if (father != null) {
            fatherName = father.dataStreamBean.title + model.dataStreamBean.title
        } else {
            fatherName = model.dataStreamBean.title
        }

        // This write uses the same key as the min/max lookup below, so it runs before that lookup.
        standardValueHelper[fatherName, model.dataStreamBean.value] = model.dataStreamBean.unit
        // A null dataStreamIndex leaves the row unselected.
        holder.itemView.setSelected(
            dataStreamIndex?.isSelectWhenNotExpand(
                model.itemGroupPosition,
                model.position
            ) ?: false
        )

        val minAndMax = standardValueHelper[fatherName]
        if (minAndMax != null) {
            // A missing bound shows as "/". The min text ends in " - " so that min and max read as
            // one range.
            binding.tvMax.text = if (minAndMax.max == null) "/" else minAndMax.max.toString() + ""
            binding.tvMin.text =
                if (minAndMax.min == null) "/ - " else minAndMax.min.toString() + " - "
        } else {
            holder.findView<TextView>(R.id.tv_max).text = ""
            holder.findView<TextView>(R.id.tv_min).text = ""
        }

        // Both bounds stay 0.0 when there is no standard value or it cannot be parsed, and
        // getNowValueColor then gets 0.0 and 0.0.
        var standardValueon1: Double = 0.0
        var standardValueon2: Double = 0.0
        val standardValue = holder.findView<TextView>(R.id.standard_value)
        binding.tvMin.setTextColor(Color.parseColor("#FF333333"))
        binding.tvMax.setTextColor(Color.parseColor("#FF333333"))
        if (scene.haveValueStatus || standardValueHelper.isChooseStandardValue) {
            holder.findView<TextView>(R.id.standard_value).visibility = View.VISIBLE

            standardValue.text = model.dataStreamBean.standardvalue

            if (model.dataStreamBean.standardvalue != null) {
                // Ranges look like "a-b", "-a-b" or "-a--b"; a leading "-" yields an empty part
                val values =
                    model.dataStreamBean.standardvalue!!.replace(" ", "").split("-")
                try {
                    // For "-5-10" the split gives ["", "5", "10"], size 3, so the bounds become
                    // -5.0 and 10.0. For "-5--2" it gives ["", "5", "", "2"], so they become -5.0
                    // and -2.0. Any other size keeps the defaults.
                    if (values.size == 2) {
                        standardValueon1 = values[0].toDouble()
                        standardValueon2 = values[1].toDouble()
                    } else if (values.size == 3) {
                        standardValueon1 = -values[1].toDouble()
                        standardValueon2 = values[2].toDouble()
                    } else if (values.size == 4) {
                        standardValueon1 = -values[1].toDouble()
                        standardValueon2 = -values[3].toDouble()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }


            standardValue.setTextColor(Color.parseColor("#FF333333"))
            if (standardValueHelper.isChooseStandardValue) {
                // The chosen standard values are looked up by the child title only, not by the
                // parent-plus-child key used for min and max.
                val it = standardValueHelper.standardValueMap[model.dataStreamBean.title]
                // A chosen range applies only when both bounds are set. It then replaces the
                // parsed bounds and the shown text, and gets its own text color.
                if (it?.min != null && it.max != null) {
                    standardValueon1 = it.min ?: 0.0
                    standardValueon2 = it.max ?: 0.0

                    standardValue.text = it.min.toString() + "-" + it.max.toString()
                    standardValue.setTextColor(Color.parseColor("#FF273D8E"))
                    if (minAndMax != null) {
                        // The min view changes color when the chosen min is above the recorded
                        // min, meaning a reading fell below the range. For example, chosen 10 and
                        // recorded 8 gives 10 > 8. A null recorded min counts as 0.0.
                        if ((it.min ?: 0.0) > (minAndMax.min ?: 0.0)) {
                            binding.tvMin.setTextColor(Color.parseColor("#FFB50009"))
                        } else {
                            binding.tvMin.setTextColor(Color.parseColor("#FF333333"))
                        }
                    } else {
                        binding.tvMin.setTextColor(Color.parseColor("#FF333333"))
                    }

                    if (minAndMax != null) {
                        // The max view changes color when the chosen max is below the recorded
                        // max, with a null recorded max counted as 0.0.
                        if ((it.max ?: 0.0) < (minAndMax.max ?: 0.0)) {
                            binding.tvMax.setTextColor(Color.parseColor("#FFB50009"))
                        } else {
                            binding.tvMax.setTextColor(Color.parseColor("#FF333333"))
                        }
                    } else {
                        binding.tvMax.setTextColor(Color.parseColor("#FF333333"))
                    }
                }
            }

        } else {
            holder.findView<TextView>(R.id.standard_value).visibility = View.GONE
        }
        // getDimension returns pixels, which are cut to Int for setFontSize.
        val value_sp = holder.context.resources.getDimension(R.dimen.diag_data_stream_show_text_value)
        val unit_sp = holder.context.resources.getDimension(R.dimen.diag_data_stream_show_text_unit)

        // A value that is null or made only of spaces clears the text and builds no span.
        if (model.dataStreamBean.value == null || model.dataStreamBean.value!!.replace(
                " ",
                ""
            ).length <= 0
        ) {
            value.text = ""
        } else {
            SpanUtils.with(value)
                .append(
                    (if (model.dataStreamBean.value == null) ""
                    else model.dataStreamBean.value!!)
                        .replace(
                            " ",
                            ""
                        )
                )
                .setFontSize(value_sp.toInt())
                .setForegroundColor(
                    getNowValueColor(
                        model.dataStreamBean,
                        holder.context,
                        standardValueon1,
                        standardValueon2
                    )
                )
                .apply {
                    // The unit is appended at its own size only when it has text other than
                    // spaces.
                    if (model.dataStreamBean.unit != null && model.dataStreamBean.unit!!.replace(
                            " ",
                            ""
                        ).length > 0
                    ) {
                        append(
                            (if (model.dataStreamBean.unit == null) ""
                            else model.dataStreamBean.unit!!)
                                .replace(" ", "")
                        )
                            .setFontSize(unit_sp.toInt())
                    }
                }
                .create()
        }
        // Each bind sets a new listener, which replaces the one from the row's earlier model.
        value.setOnClickListener { view ->
            if (model.dataStreamBean.isCanChangeUnit) {
                // Rows whose unit cannot change ignore the tap.
                XPopup.Builder(holder.context)
                    .atView(value)
                    .popupWidth(ConvertUtils.dp2px(200f))
                    .hasShadowBg(false)
                    .asAttachList(
                        model.dataStreamBean.unitList.toTypedArray(),
                        IntArray(0),
                        object : OnSelectListener {
                            override fun onSelect(position: Int, text: String) {
                                // The key is a map of the bean id to the current measurement
                                // setting, so the choice is kept per id and per setting. HashMap
                                // equality compares contents, so an equal map made later finds it.
                                // The stored position is an index into unitList.
                                val map = HashMap<String, Int>()
                                map[model.dataStreamBean.id] = getApplicationMeasuresion()
                                BasicDataStreamBean.mapDataStreamID2ChoiceUnit[map] = position
                            }
                        })
                    .show()
            }
        }
    }
}
