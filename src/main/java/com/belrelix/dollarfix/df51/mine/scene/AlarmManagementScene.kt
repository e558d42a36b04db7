/*
 * Lists the coolant temperature and speed alarms, lets each row's switch turn its alarm on or off,
 * and edits its threshold through AlarmInputDialog. The rows are (string resource, AlarmManager
 * alarm) pairs. The adapter writes the switch state straight into the alarm, and a click on a
 * row's alarm view opens the dialog for that position. The dialog's range is the alarm's metric
 * min and max, converted for display when the shown unit differs from the metric one. Its answer
 * is written back to alarm.value before the row is rebound.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelix.dollarfix.basic.dialog.AlarmInputDialog
import com.belrelix.dollarfix.basic.dialog.OnAlarmInputActionListener
import com.belrelix.dollarfix.basic.manager.AlarmManager
import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAlarmManagementBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baseres.R.string as BResString
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The vehicle alarms (coolant temperature, speed), each with its switch and its threshold; the
 * threshold is shown and typed in the unit system of the settings and stored in metric.
 */
class AlarmManagementScene : MvvmScene<LayoutAlarmManagementBinding>() {

    private val adapter = AlarmAdapter(R.layout.item_alarm_management)

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_alarm_management)
    }

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(BResString.alarm_management)
        binding?.rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.rv?.adapter = adapter
        // The list order fixes the positions that showInput later reads back with getItem.
        adapter.setList(listOf(BResString.alarm_coolant_temperature to AlarmManager.temp, BResString.alarm_speed to AlarmManager.speed))
    }

    override fun initEvent() {
        super.initEvent()
        adapter.addChildClickViewIds(R.id.alarm)
        adapter.setOnItemChildClickListener { _, _, position -> showInput(position) }
    }

    private fun showInput(position: Int) {
        val (name, alarm) = adapter.getItem(position)
        val unit = shownUnit(alarm)
        // A shown unit other than the alarm's metric unit is taken as imperial display.
        val imperial = unit != alarm.metricUnit
        // The range in the unit typed: rounded inwards, so that every accepted input lies in min..max.
        val min = if (imperial) ceil(toShown(alarm, alarm.min)) else alarm.min.toDouble()
        // For example, converted bounds of 18.6 and 74.6 give an input range of 19 to 74.
        val max = if (imperial) floor(toShown(alarm, alarm.max)) else alarm.max.toDouble()
        showXpopup(
            AlarmInputDialog(requireActivity(), min.toFloat(), max.toFloat(), unit, alarm.metricUnit, imperial)
                .setTitle(name)
                .setMsg(getString(BResString.alarm_input_range, min.toInt().toString(), max.toInt().toString(), unit))
                .setCancel(BResString.baisc_cancel)
                .setOk(BResString.ok)
                .setOnActionListener(object : OnAlarmInputActionListener() {
                    override fun onOk(imperial: Boolean, value: String, unit: String, input: String) {
                        // The value string is parsed and then truncated, so "98.7" stores 98; a
                        // string that is not a number throws NumberFormatException here.
                        alarm.value = value.toFloat().toInt()
                        adapter.notifyItemChanged(position)
                    }
                })
        )
    }

    private fun shownUnit(alarm: AlarmManager.Alarm): String {
        var shown = alarm.metricUnit
        // Formats a zero only to learn which unit the utility would show; if the callback does not
        // run before the return, the metric unit is kept.
        object : Metric2ImperialUtil() {}.setValue(0f, alarm.metricUnit, "0", null) { _, unit -> shown = unit }
        return shown
    }

    /**
     * Only reached for imperial display; the !! throws if no measures entity exists for the metric
     * unit.
     */
    private fun toShown(alarm: AlarmManager.Alarm, metric: Int): Double =
        Metric2ImperialUnits.getMeasuresEntity(alarm.metricUnit)!!.conversion(null).toImperial(metric.toDouble())

    class AlarmAdapter(layoutResId: Int) : BaseQuickAdapter<Pair<Int, AlarmManager.Alarm>, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: Pair<Int, AlarmManager.Alarm>) {
            val alarm = item.second
            holder.setText(R.id.name, item.first)
            // The shown value and unit both come from the callback, so they appear in whatever
            // unit system the utility picks.
            object : Metric2ImperialUtil() {}.setValue(alarm.value.toFloat(), alarm.metricUnit, "0", null) { value, unit ->
                holder.setText(R.id.value, value).setText(R.id.unit, unit)
            }
            // A recycled row keeps the previous row's listener: it goes before the state is set.
            val check = holder.getView<CompoundButton>(R.id.check)
            check.setOnCheckedChangeListener(null)
            check.isChecked = alarm.check
            check.setOnCheckedChangeListener { _, isChecked -> alarm.check = isChecked }
        }
    }
}
