package com.belrelix.dollarfix.basic.metric2imperial.util

import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits
import com.blankj.utilcode.util.SPUtils
import java.text.DecimalFormat

/**
 * Shows a metric value in the unit system the user chose in the settings ("Measuresion": 0
 * metric, 1 imperial, the default as in the settings). The result goes to the callback as (formatted value, unit); once
 * unlisten() was called (its row was recycled) the util delivers nothing more.
 */
abstract class Metric2ImperialUtil {
    private var listening = true

    /** value in unit; imperialUnit picks one of the unit's imperial units (null: the first). */
    fun setValue(value: Float, unit: String?, format: String?, imperialUnit: String?, callback: (String, String) -> Unit) {
        if (!listening) return
        val entity = Metric2ImperialUnits.getMeasuresEntity(unit)
        if (entity == null || SPUtils.getInstance().getInt(KEY, 1) != 1) {
            callback(format(value.toDouble(), format), unit ?: "")
            return
        }
        val conversion = entity.conversion(imperialUnit)
        callback(format(conversion.toImperial(value.toDouble()), format), conversion.unit)
    }

    /** The other way: value in the imperial unit back to metricUnit. */
    fun reverse(value: Float, unit: String, metricUnit: String, format: String?, callback: (String, String) -> Unit) {
        if (!listening) return
        val entity = Metric2ImperialUnits.getMeasuresEntity(metricUnit)
        val metric = entity?.conversions?.firstOrNull { it.unit == unit }?.toMetric?.invoke(value.toDouble())
            ?: value.toDouble()
        callback(format(metric, format), metricUnit)
    }

    fun unlisten() {
        listening = false
    }

    private fun format(v: Double, format: String?): String =
        DecimalFormat(if (format.isNullOrEmpty()) "0.##" else format).format(v)

    companion object {
        const val KEY = "Measuresion"
    }
}
