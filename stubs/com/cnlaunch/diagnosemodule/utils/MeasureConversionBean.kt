// Stand-in for the diagnostic module of the device maker (not served by any registry): a unit and
// the units a value in it can be shown in, each as value * factor + offset.
package com.cnlaunch.diagnosemodule.utils

class MeasureConversionBean(
    val listUnitForChangeUnit: List<String>,
    val listRatioForChangeUnit: List<Double>,
    private val offsets: List<Double> = List(listRatioForChangeUnit.size) { 0.0 },
) {
    /** [value] converted to the unit at [index], rounded to 2 places; null when not a number. */
    fun toValueForChangeUnit(value: String, index: Int): Double? {
        val number = value.trim().toDoubleOrNull() ?: return null
        return Math.round((number * listRatioForChangeUnit[index] + offsets[index]) * 100) / 100.0
    }

    companion object {
        private val metric = mapOf(
            "km/h" to MeasureConversionBean(listOf("mph"), listOf(0.621371)),
            "km" to MeasureConversionBean(listOf("mile"), listOf(0.621371)),
            "kpa" to MeasureConversionBean(listOf("psi", "bar"), listOf(0.145038, 0.01)),
            "°c" to MeasureConversionBean(listOf("°f"), listOf(1.8), listOf(32.0)),
            "l" to MeasureConversionBean(listOf("gal"), listOf(0.264172)),
        )
        private val imperial = mapOf(
            "mph" to MeasureConversionBean(listOf("km/h"), listOf(1.609344)),
            "mile" to MeasureConversionBean(listOf("km"), listOf(1.609344)),
            "psi" to MeasureConversionBean(listOf("kpa", "bar"), listOf(6.894757, 0.0689476)),
            "°f" to MeasureConversionBean(listOf("°c"), listOf(1 / 1.8), listOf(-32 / 1.8)),
            "gal" to MeasureConversionBean(listOf("l"), listOf(3.785412)),
        )

        /** Lower-case metric unit names to their conversions. */
        @JvmStatic
        fun getMetricMapForChangeUnit(): Map<String, MeasureConversionBean> = metric

        /** Lower-case imperial unit names to their conversions. */
        @JvmStatic
        fun getImperialMapForChangeUnit(): Map<String, MeasureConversionBean> = imperial
    }
}
