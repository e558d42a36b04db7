package com.belrelix.dollarfix.basic.metric2imperial.unit

/**
 * The metric units that have imperial counterparts, with the conversions. A MeasuresEntity lists
 * the imperial units a metric unit can be shown in (the first is the default).
 */
object Metric2ImperialUnits {
    class Conversion(val unit: String, val toImperial: (Double) -> Double, val toMetric: (Double) -> Double)

    class MeasuresEntity(val metricUnit: String, val conversions: List<Conversion>) {
        val units: List<String> get() = conversions.map { it.unit }
        fun conversion(unit: String?) = conversions.firstOrNull { it.unit == unit } ?: conversions[0]
    }

    private fun factor(unit: String, f: Double) = Conversion(unit, { it * f }, { it / f })

    private val entities = listOf(
        MeasuresEntity("km/h", listOf(factor("mph", 0.621371))),
        MeasuresEntity("km", listOf(factor("mile", 0.621371))),
        MeasuresEntity("m", listOf(factor("ft", 3.28084))),
        MeasuresEntity("°C", listOf(Conversion("°F", { it * 1.8 + 32 }, { (it - 32) / 1.8 }))),
        MeasuresEntity("kPa", listOf(factor("psi", 0.145038), factor("inHg", 0.2953))),
        MeasuresEntity("L", listOf(factor("gal", 0.264172))),
        MeasuresEntity("g/s", listOf(factor("lb/min", 0.132277))),
        MeasuresEntity("Nm", listOf(factor("lb·ft", 0.737562))),
        MeasuresEntity("L/100KM", listOf(Conversion("MPG", { if (it == 0.0) 0.0 else 235.215 / it }, { if (it == 0.0) 0.0 else 235.215 / it }))),
    )

    /** The entity of a metric unit (case and the ℃ sign tolerated), or null when it has none. */
    fun getMeasuresEntity(unit: String?): MeasuresEntity? {
        val u = unit?.trim()?.replace("℃", "°C") ?: return null
        return entities.firstOrNull { it.metricUnit.equals(u, ignoreCase = true) }
    }

    /** True when value is a number and unit can be converted. */
    fun support(value: String?, unit: String?): Boolean =
        value?.trim()?.toDoubleOrNull() != null && getMeasuresEntity(unit) != null
}
