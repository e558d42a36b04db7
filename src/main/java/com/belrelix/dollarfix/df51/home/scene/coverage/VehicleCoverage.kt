package com.belrelix.dollarfix.df51.home.scene.coverage

import android.content.Context
import org.json.JSONObject

/**
 * The vehicles the app covers (the data file assets/vehicle_coverage.json): by make, its models with
 * their years and the maintenance (reset) functions, named by their software package ids.
 */
class VehicleCoverage private constructor(private val json: JSONObject) {

    /** The models of [make] (none when the app does not cover it). */
    fun models(make: String): List<String> =
        json.getJSONObject("makes").optJSONObject(make.uppercase())?.getJSONObject("models")?.keys()?.asSequence()?.toList().orEmpty()

    fun years(make: String, model: String): List<String> {
        val years = json.getJSONObject("makes").optJSONObject(make.uppercase())?.getJSONObject("models")?.optJSONArray(model)
            ?: return emptyList()
        return (0 until years.length()).map { years.getString(it) }
    }

    /** The maintenance functions of [make], as their package ids ("RESETOIL"). */
    fun functions(make: String): List<String> {
        val ids = json.getJSONObject("makes").optJSONObject(make.uppercase())?.optJSONArray("functions") ?: return emptyList()
        return (0 until ids.length()).map { ids.getString(it) }
    }

    /** The name of a maintenance function ("Oil reset"), else its id. */
    fun functionName(id: String): String = json.getJSONObject("functions").optString(id.uppercase(), id)

    /** The makes whose vehicles have the function [id], each with its models. */
    fun makesWith(id: String): Map<String, List<String>> =
        json.getJSONObject("makes").keys().asSequence().filter { make -> id.uppercase() in functions(make) }
            .associateWith { models(it) }

    companion object {
        private var loaded: VehicleCoverage? = null

        fun get(context: Context): VehicleCoverage = loaded ?: VehicleCoverage(
            JSONObject(context.assets.open("vehicle_coverage.json").bufferedReader().use { it.readText() })
        ).also { loaded = it }
    }
}
