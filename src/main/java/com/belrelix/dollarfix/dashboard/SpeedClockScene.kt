/*
 * Reads PID 0D in a repeating job and feeds each answer, stamped with elapsedRealtime, to onSpeed
 * on the main thread. The job's onEnd queues the next round POLL_MS later while the scene is
 * shown, so onResume starts the loop and onPause stops it. onSpeed moves state through WAIT_STOP,
 * READY and RUNNING and collects samples during a run. save writes the finished run to the
 * database, and show redraws speed, state text and live time after each read.
 */
package com.belrelix.dollarfix.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.basic.elm327job.PidDataJob
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.df51.service.scene.SpeedClockReportListScene
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.constant.Pid
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.SpeedClockEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Performance testing (route speed_clock_scene): reads the vehicle speed over and over and times
 * the run from standstill to 100 km/h (60 mph when the user chose imperial units). A run starts
 * when the vehicle leaves standstill and ends when it reaches the target; each finished run is kept
 * as a speed-clock record (speedClockDao, not yet uploaded), which the reports list shows.
 */
class SpeedClockScene : BaseScene() {
    private val main = Handler(Looper.getMainLooper())
    private val speedPidw: PIDW? = M01PidUtil.getPIDW(Pid.p0D)
    /**
     * Read anew on each use, so a unit change applies at once; with nothing stored, the default 1
     * counts as imperial.
     */
    private val imperial get() = SPUtils.getInstance().getInt(Metric2ImperialUtil.KEY, 1) == 1
    /** The target speed in km/h, and as shown. */
    private val targetKmh get() = if (imperial) 60 * KMH_PER_MPH else 100.0
    /**
     * The imperial target above is 60 × 1.609344 = 96.56064 km/h; this text also labels saved
     * records.
     */
    private val targetText get() = if (imperial) "0-60 mph" else "0-100 km/h"

    @Volatile private var shown = false
    /**
     * Starts in WAIT_STOP, so no run begins until a standstill has been seen.
     */
    private var state = State.WAIT_STOP
    private var lastStillAt = 0L
    private val samples = mutableListOf<Pair<Long, Double>>()

    private enum class State { WAIT_STOP, READY, RUNNING }

    private val speedJob = object : PidDataJob(OBDMode.m01, listOfNotNull(speedPidw), true) {
        override fun onResponse(pidw: PIDW?, succ: Boolean, responseCode: String?) {
            val kmh = if (succ) pidw?.pidvs()?.firstOrNull()?.value?.toDoubleOrNull() else null
            // The time is taken on arrival, before the hop to the main thread, so queue delay does
            // not add to the measured time.
            val at = SystemClock.elapsedRealtime()
            safeRunMain { onSpeed(kmh, at) }
        }

        override fun onEnd() {
            // Re-checking shown and isIdle when the delay ends stops a pause, or a loop already
            // restarted by onResume, from leading to a second job.
            if (shown) main.postDelayed({ if (shown && isIdle()) post() }, POLL_MS)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scene_speed_clock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.performance_testing)
        findViewById<TextView>(R.id.speed_clock_target)?.text = targetText
        findViewById<View>(R.id.speed_clock_reports)?.setOnClickListener {
            pushScene(SpeedClockReportListScene::class.java)
        }
        show(null)
    }

    override fun onResume() {
        super.onResume()
        shown = true
        if (speedJob.isIdle()) speedJob.post()
    }

    override fun onPause() {
        super.onPause()
        shown = false
        // Clearing shown first stops onEnd from queuing another round after exitJob.
        speedJob.exitJob()
    }

    /** A speed read (null: none came); moves the run on. */
    private fun onSpeed(kmh: Double?, at: Long) {
        // A missing read leaves state and samples as they are, so a run survives a dropped answer.
        if (kmh == null) {
            show(null)
            return
        }
        when (state) {
            // Moving reads are ignored until the vehicle stands still, which also forces a stop
            // between finished runs.
            State.WAIT_STOP -> if (kmh <= 0.0) {
                state = State.READY
                lastStillAt = at
            }
            State.READY -> if (kmh <= 0.0) {
                lastStillAt = at
            } else {
                // The run is seeded with the last zero read and this first moving read: standing
                // still at 10 000 ms and 8 km/h at 10 200 ms give [(10000, 0.0), (10200, 8.0)].
                state = State.RUNNING
                samples.clear()
                samples += lastStillAt to 0.0
                samples += at to kmh
            }
            State.RUNNING -> {
                samples += at to kmh
                // Stopping before the target drops the run unsaved, and the stop becomes the next
                // start.
                if (kmh <= 0.0) {
                    state = State.READY
                    lastStillAt = at
                } else if (kmh >= targetKmh) {
                    save(at - lastStillAt)
                    state = State.WAIT_STOP
                }
            }
        }
        // show sees the new state, so after a save the state is WAIT_STOP and the live timer no
        // longer overwrites the result.
        show(kmh, at)
    }

    /** Keeps a finished run: its time, target and the speeds read on the way (ms from the start, km/h). */
    private fun save(ms: Long) {
        // In RUNNING, samples holds at least the two seed entries, so first() has an element;
        // stored times are relative to it, the first being 0.
        val start = samples.first().first
        val data = JSONObject().apply {
            put("target", targetText)
            put("time", ms / 1000.0)
            put("samples", JSONArray().apply { samples.forEach { put(JSONArray().put(it.first - start).put(it.second)) } })
        }
        EvtaVoDBManager.db.speedClockDao.insertSpeedClockEntity(
            SpeedClockEntity(
                userId = SPUtils.getInstance().getString("user_id"),
                data = data.toString(),
                time = System.currentTimeMillis() / 1000
            )
        )
        findViewById<TextView>(R.id.speed_clock_result)?.text = getString(R.string.speed_clock_result, targetText, ms / 1000.0)
    }

    private fun show(kmh: Double?, at: Long = 0L) {
        val speed = findViewById<TextView>(R.id.speed_clock_speed) ?: return
        if (kmh == null) {
            speed.text = "--"
        } else if (imperial) {
            speed.text = "%.0f mph".format(kmh / KMH_PER_MPH)
        } else {
            speed.text = "%.0f km/h".format(kmh)
        }
        findViewById<TextView>(R.id.speed_clock_state)?.setText(
            when {
                kmh == null -> R.string.speed_clock_no_speed
                state == State.WAIT_STOP -> R.string.speed_clock_stop
                state == State.READY -> R.string.speed_clock_ready
                else -> R.string.speed_clock_running
            }
        )
        // The live elapsed time: 3 200 ms after lastStillAt shows 3.2 s.
        if (state == State.RUNNING && kmh != null) {
            findViewById<TextView>(R.id.speed_clock_result)?.text = "%.1f s".format((at - lastStillAt) / 1000.0)
        }
    }

    companion object {
        private const val POLL_MS = 200L
        private const val KMH_PER_MPH = 1.609344
    }
}
