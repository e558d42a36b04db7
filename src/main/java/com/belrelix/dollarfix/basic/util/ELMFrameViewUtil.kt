/*
 * Shows a vertical list of PIDV readings in a RecyclerView, where each top-level row shows either
 * one value with its unit or, when the item has child PIDVs, a header that expands a nested list
 * drawn by the inner child adapter. Value rows convert to imperial units when Metric2ImperialUnits
 * supports the value and unit, and they write the shown text back into the item's outputValue and
 * outputUnit. An imperial button opens a unit picker through the scene and converts again with the
 * chosen unit. Items come in through add, which appends to the same list the top-level adapter was
 * given in init.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrelix.dollarfix.basic.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.basic.metric2imperial.util.UnitUtil
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/**
 * The scene is kept so row click handlers can show the unit dialog and get the activity it needs.
 */
class ELMFrameViewUtil(context: Context, rv: RecyclerView, private val baseSence: BaseScene) {

    /**
     * Top-level adapter, bound to item_pid rows, that draws every entry of data.
     */
    private val pidAdapter = PidAdapter(R.layout.item_pid)

    /**
     * Backing list handed to the adapter once in init, so add and dataIsEmpty work on the same
     * list the adapter displays.
     */
    private val data: MutableList<PIDV> = ArrayList()

    init {
        rv.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv.adapter = pidAdapter
        // the adapter works directly on this list
        pidAdapter.setNewInstance(data)
    }

    /**
     * Rejects an item the list already holds, as judged by PIDV equality, and returns false;
     * otherwise returns the result of appending it, so an item appears at most once.
     */
    fun add(item: PIDV): Boolean {
        if (data.contains(item)) {
            return false
        }
        return data.add(item)
    }

    fun dataIsEmpty(): Boolean {
        return data.isEmpty()
    }

    /**
     * Draws the child rows of an expanded header with item_pid_son, using the same value,
     * conversion and layout logic as the single-value branch of PidAdapter but with no colour or
     * expander handling.
     */
    inner class PidSonAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId) {
        /**
         * One converter instance per adapter, reused for every row it binds.
         */
        private val metric2ImperialUtil = object : Metric2ImperialUtil() {}

        override fun convert(holder: BaseViewHolder, item: PIDV) {
            holder.setText(R.id.tv_title, item.title)
            // Decides both whether the value is converted and, with the check below, whether the
            // imperial button is shown.
            val canChange = Metric2ImperialUnits.support(item.value, item.unit)
            val ivImperial = holder.getView<ImageView>(R.id.imperial)
            val tvVal = holder.getView<TextView>(R.id.tv_val)
            val tvUnit = holder.getView<TextView>(R.id.tv_unit)
            val baseline = holder.getView<View>(R.id.baseline)
            // Set again on every bind, so the click always acts on the item now bound to this
            // holder; if the unit has no measures entry at click time, the click does nothing.
            ivImperial.setOnClickListener {
                val measuresEntity = Metric2ImperialUnits.getMeasuresEntity(item.unit)
                if (measuresEntity != null) {
                    baseSence.showXpopup(
                        UnitUtil.buildImperialUnitChangeDialog(
                            baseSence.requireActivity(),
                            measuresEntity,
                            item.imperialUnit
                        ) { imperialUnit ->
                            // convert again with the chosen imperial unit
                            item.imperialUnit = imperialUnit
                            // Converts again with the unit just picked and updates both the item
                            // and the views captured during this bind.
                            metric2ImperialUtil.setValue(
                                item.value.toFloat(),
                                item.unit,
                                item.valueFormat,
                                item.imperialUnit
                            ) { outputValue, outputUnit ->
                                item.outputValue = outputValue
                                item.outputUnit = outputUnit
                                tvVal.text = outputValue
                                tvUnit.text = outputUnit
                            }
                        }
                    )
                }
            }
            val mes = Metric2ImperialUnits.getMeasuresEntity(item.unit)
            // The button only appears when there is another unit to choose; for example, a measure
            // whose units list has exactly one entry hides it.
            if (canChange && mes != null && mes.units.size > 1) {
                ivImperial.visibility = View.VISIBLE
            } else {
                ivImperial.visibility = View.GONE
            }

            // Each branch removes the opposite rule first because a recycled holder keeps the
            // params of the item it showed before, and both rules would otherwise be active
            // together.
            val layoutParams = baseline.layoutParams
            if (layoutParams != null) {
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                if (item.unit.isNullOrEmpty()) {
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    layoutParams.addRule(RelativeLayout.START_OF, R.id.tv_val)
                } else {
                    layoutParams.removeRule(RelativeLayout.START_OF)
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                baseline.layoutParams = layoutParams
            }

            // Mirrors the baseline rules: with no unit the value is centred and the baseline sits
            // to its start; with a unit the baseline is centred and the value sits to its start,
            // so the value and unit sit on either side of the centre.
            val valParams = tvVal.layoutParams
            if (valParams != null) {
                val valParams = valParams as RelativeLayout.LayoutParams
                if (item.unit.isNullOrEmpty()) {
                    valParams.removeRule(RelativeLayout.START_OF)
                    valParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                } else {
                    valParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    valParams.addRule(RelativeLayout.START_OF, R.id.baseline)
                }
                tvVal.layoutParams = valParams
            }
            // When the value can't be converted, the raw value and unit are shown unchanged and
            // still copied into the output fields, so those fields always hold what the row
            // displays.
            if (canChange) {
                metric2ImperialUtil.setValue(
                    item.value.toFloat(),
                    item.unit,
                    item.valueFormat,
                    item.imperialUnit
                ) { outputValue, outputUnit ->
                    item.outputValue = outputValue
                    item.outputUnit = outputUnit
                    tvVal.text = outputValue
                    tvUnit.text = outputUnit
                }
            } else {
                item.outputValue = item.value
                item.outputUnit = item.unit
                tvVal.text = item.value
                tvUnit.text = item.unit
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
        }
    }

    /**
     * Binds top-level rows, switching each holder between a value row and an expandable header
     * depending on whether the bean has children.
     */
    inner class PidAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId) {
        private val metric2ImperialUtil = object : Metric2ImperialUtil() {}

        /**
         * Shows the hide arrow while the target is visible and the expand arrow otherwise, so it
         * must be called after the visibility changes.
         */
        private fun setExpandImage(target: View, imageView: ImageView) {
            imageView.setImageResource(
                if (target.visibility == View.VISIBLE) R.drawable.icon_arraw_hide else R.drawable.icon_arraw_expand
            )
        }

        override fun convert(holder: BaseViewHolder, bean: PIDV) {
            holder.setText(R.id.tv_title, bean.title)
            val ivExpand = holder.getView<ImageView>(R.id.expand)
            val ivImperial = holder.getView<ImageView>(R.id.imperial)
            val recyclerView = holder.getView<RecyclerView>(R.id.rvSon)
            // A null or empty child list makes this a plain value row; any children make it a
            // header.
            if (bean.pidvs().isNullOrEmpty()) {
                ivExpand.setImageResource(R.drawable.icon_arraw_expand)
                holder.setVisible(R.id.tv_val, true)
                holder.setVisible(R.id.tv_unit, true)
                val canChange = Metric2ImperialUnits.support(bean.value, bean.unit)
                val tvVal = holder.getView<TextView>(R.id.tv_val)
                val tvUnit = holder.getView<TextView>(R.id.tv_unit)
                val baseline = holder.getView<View>(R.id.baseline)
                // Colours are set on every bind because a holder reused from a header row would
                // otherwise keep that row's colours.
                holder.setTextColor(
                    R.id.tv_title,
                    context.getColor(R.color.text_color_ff7e868c)
                )
                holder.setTextColor(
                    R.id.tv_val,
                    context.getColor(R.color.text_color_000000)
                )
                holder.setTextColor(
                    R.id.tv_unit,
                    context.getColor(R.color.text_color_000000)
                )
                ivImperial.setOnClickListener {
                    val measuresEntity = Metric2ImperialUnits.getMeasuresEntity(bean.unit)
                    if (measuresEntity != null) {
                        baseSence.showXpopup(
                            UnitUtil.buildImperialUnitChangeDialog(
                                baseSence.requireActivity(),
                                measuresEntity,
                                bean.imperialUnit
                            ) { imperialUnit ->
                                // convert again with the chosen imperial unit
                                bean.imperialUnit = imperialUnit
                                metric2ImperialUtil.setValue(
                                    bean.value.toFloat(),
                                    bean.unit,
                                    bean.valueFormat,
                                    bean.imperialUnit
                                ) { outputValue, outputUnit ->
                                    bean.outputValue = outputValue
                                    bean.outputUnit = outputUnit
                                    tvVal.text = outputValue
                                    tvUnit.text = outputUnit
                                }
                            }
                        )
                    }
                }
                // Same rule as in the child adapter: the button needs a convertible value and a
                // measure with more than one unit.
                val mes = Metric2ImperialUnits.getMeasuresEntity(bean.unit)
                if (canChange && mes != null && mes.units.size > 1) {
                    ivImperial.visibility = View.VISIBLE
                } else {
                    ivImperial.visibility = View.GONE
                }
                if (canChange) {
                    metric2ImperialUtil.setValue(
                        bean.value.toFloat(),
                        bean.unit,
                        bean.valueFormat,
                        bean.imperialUnit
                    ) { outputValue, outputUnit ->
                        bean.outputValue = outputValue
                        bean.outputUnit = outputUnit
                        tvVal.text = outputValue
                        tvUnit.text = outputUnit
                    }
                } else {
                    bean.outputValue = bean.value
                    bean.outputUnit = bean.unit
                    tvVal.text = bean.value
                    tvUnit.text = bean.unit
                }

                // The layout rules are reset per bind for the same reason as in the child adapter,
                // because recycled params carry the previous item's rules.
                val layoutParams = baseline.layoutParams
                if (layoutParams != null) {
                    val layoutParams = layoutParams as RelativeLayout.LayoutParams
                    if (bean.unit.isNullOrEmpty()) {
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                        layoutParams.addRule(RelativeLayout.START_OF, R.id.tv_val)
                    } else {
                        layoutParams.removeRule(RelativeLayout.START_OF)
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    baseline.layoutParams = layoutParams
                }

                val valParams = tvVal.layoutParams
                if (valParams != null) {
                    val valParams = valParams as RelativeLayout.LayoutParams
                    if (bean.unit.isNullOrEmpty()) {
                        valParams.removeRule(RelativeLayout.START_OF)
                        valParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    } else {
                        valParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                        valParams.addRule(RelativeLayout.START_OF, R.id.baseline)
                    }
                    tvVal.layoutParams = valParams
                }

                // The empty listener replaces the expand toggle that a holder reused from a header
                // row would still carry.
                holder.itemView.setOnClickListener { }
                // A value row never shows the nested list or the expander, even if the holder
                // showed them before.
                recyclerView.visibility = View.GONE
                ivExpand.visibility = View.GONE
                return
            } else {
                // Header rows hide the value, unit and imperial button and only show the title and
                // the expander.
                ivImperial.visibility = View.GONE
                holder.setGone(R.id.tv_val, true)
                holder.setGone(R.id.tv_unit, true)
                ivExpand.visibility = View.VISIBLE
                // Tapping the header toggles the nested list and then updates the arrow to match
                // the new state.
                holder.itemView.setOnClickListener {
                    recyclerView.visibility =
                        if (recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    setExpandImage(recyclerView, ivExpand)
                }
                recyclerView.layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                // A fresh child adapter is made on every bind, so the nested list always shows
                // this bean's children.
                val sonAdapter = PidSonAdapter(R.layout.item_pid_son)
                recyclerView.adapter = sonAdapter
                val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                divider.setDrawable(ColorDrawable(context.getColor(R.color.bg_color_404040)))
                divider.setHeight(context.resources.getDimensionPixelSize(R.dimen.dp_1))
                // The holder's RecyclerView keeps its decorations across binds, so the divider is
                // only added the first time to avoid stacking several lines.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(divider)
                }

                // Copies the children so the child adapter gets its own list instead of the one
                // the bean holds.
                val list = mutableListOf<PIDV>()
                for (pidv in bean.pidvs()) {
                    list.add(pidv)
                }
                // Every bind opens the nested list, so a header comes back expanded when it is
                // bound again, and the arrow is set to match.
                recyclerView.visibility = View.VISIBLE
                sonAdapter.setNewInstance(list)
                setExpandImage(recyclerView, ivExpand)
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
        }
    }
}
