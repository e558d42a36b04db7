/*
 * Rebuilds a saved speed-clock run from the JSON record in the "report" argument and lists it as
 * plain text rows in a scrolling column. The record's data string holds target, time in seconds
 * and samples as [ms from run start, km/h] pairs.
 */
package com.belrelix.dollarfix.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.entity.SpeedClockEntity
import com.google.gson.Gson
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A speed-clock report (route speed_clock_reportdetail_scene, pushed by the reports list with the
 * record as JSON under "report"): the run's target and time, when it ran, and the speeds read on
 * the way, as SpeedClockScene kept them.
 */
class SpeedClockReportDetailScene : BaseScene() {
    private lateinit var list: LinearLayout

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireActivity()).apply { orientation = LinearLayout.VERTICAL }
        // A ScrollView holds a single child, so the rows go into the vertical LinearLayout that
        // line() fills; list must be set here before onActivityCreated calls line().
        return ScrollView(requireActivity()).apply { addView(list) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val record = Gson().fromJson(requireArguments().getString("report"), SpeedClockEntity::class.java)
        // A record without data parses as an empty object, so each opt call falls back to its
        // default.
        val data = JSONObject(record.data ?: "{}")
        toolbar.setTitle(data.optString("target"))
        line(getString(R.string.speed_clock_result, data.optString("target"), data.optDouble("time")))
        // Record time is stored in seconds, so it is scaled to milliseconds for Date.
        line(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(record.time * 1000)))
        val samples = data.optJSONArray("samples")
        // A missing samples array gives 0 iterations, so samples!! is reached only when it is
        // non-null; a pair [1500, 32.0] shows as "1.5 s  32 km/h".
        for (i in 0 until (samples?.length() ?: 0)) {
            val sample = samples!!.getJSONArray(i)
            line("%.1f s  %.0f km/h".format(sample.getLong(0) / 1000.0, sample.getDouble(1)))
        }
    }

    private fun line(text: String) {
        list.addView(TextView(requireActivity()).apply { this.text = text; setPadding(40, 20, 40, 20) })
    }
}
