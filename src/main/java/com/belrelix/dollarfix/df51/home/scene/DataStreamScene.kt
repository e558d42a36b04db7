package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.evtavo.baisc.base.core.scene.BaseScene

/**
 * ELM327 live data: the common mode 01 values of the vehicle, read again every second while the
 * scene is shown. A value the vehicle does not report, or any value without an adapter, shows N/A.
 */
class DataStreamScene : BaseScene() {
    private class Pid(val pid: String, val name: String, val unit: String, val value: (IntArray) -> Double)

    private val pids = listOf(
        Pid("04", "Calculated engine load", "%") { it[0] * 100.0 / 255 },
        Pid("05", "Engine coolant temperature", "°C") { it[0] - 40.0 },
        Pid("0C", "Engine speed", "rpm") { (it[0] * 256 + it[1]) / 4.0 },
        Pid("0D", "Vehicle speed", "km/h") { it[0].toDouble() },
        Pid("0F", "Intake air temperature", "°C") { it[0] - 40.0 },
        Pid("10", "Mass air flow", "g/s") { (it[0] * 256 + it[1]) / 100.0 },
        Pid("11", "Throttle position", "%") { it[0] * 100.0 / 255 },
        Pid("2F", "Fuel level", "%") { it[0] * 100.0 / 255 }
    )
    private val values = arrayOfNulls<String>(pids.size)
    private val rows = mutableListOf<TextView>()
    private val main = Handler(Looper.getMainLooper())
    private var shown = false

    private val readJob = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            pids.forEachIndexed { i, pid ->
                if (getExitJob()) return
                values[i] = elmApi?.send(OBDMode.m01 + pid.pid)?.let { decode(pid, it) }
            }
            safeRunMain { show() }
        }
    }

    private val poll = object : Runnable {
        override fun run() {
            if (!shown) return
            if (readJob.isIdle()) readJob.post()
            main.postDelayed(this, 1000)
        }
    }

    /** The value of a mode 01 answer ("41 0C 1A F8" -> 1726 rpm), or null when it is none. */
    private fun decode(pid: Pid, answer: String): String? {
        val hex = answer.uppercase().replace(" ", "").replace(">", "").trim()
        val at = hex.indexOf("41" + pid.pid)
        if (at < 0) return null
        val data = hex.substring(at + 4).chunked(2).mapNotNull { it.toIntOrNull(16) }.toIntArray()
        return if (data.isEmpty()) null else "%.1f %s".format(pid.value(data), pid.unit)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireSceneContext()).apply { orientation = LinearLayout.VERTICAL }
        rows.clear()
        pids.forEach { _ ->
            rows += TextView(requireSceneContext()).apply { setPadding(40, 24, 40, 24) }.also { list.addView(it) }
        }
        show()
        return ScrollView(requireSceneContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.data_stream)
    }

    private fun show() {
        pids.forEachIndexed { i, pid ->
            rows.getOrNull(i)?.text = pid.name + ": " + (values[i] ?: LinkManager.getNa())
        }
    }

    override fun onResume() {
        super.onResume()
        shown = true
        poll.run()
    }

    override fun onPause() {
        super.onPause()
        shown = false
        main.removeCallbacks(poll)
        readJob.exitJob()
    }

    companion object {
        fun newInstance(): DataStreamScene = DataStreamScene().apply { arguments = Bundle() }
    }
}
