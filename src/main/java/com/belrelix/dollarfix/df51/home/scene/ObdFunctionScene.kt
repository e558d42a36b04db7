package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.view.adapter.MonitorParentValue
import com.belrelix.dollarfix.basic.view.adapter.MonitorPidAdapter
import com.belrelix.dollarfix.basic.view.adapter.MonitorPidSonAdapter
import com.belrelix.dollarfix.basic.view.adapter.MonitorSonValue
import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R as BaseR

/**
 * A screen of one ELM327 function that the diagnosis tab opens by its route (MIL status, I/M
 * readiness, freeze frame, vehicle information, on-board monitor test, O2 sensor test): the
 * function's heading, a state line (reading, not supported, communication failed) and its rows.
 * [job] reads the vehicle once on the adapter's link and ends with a show...() or fail().
 */
abstract class ObdFunctionScene : BaseScene() {
    protected lateinit var rv: RecyclerView
    private lateinit var tvState: TextView

    /** The toolbar title. */
    abstract val titleRes: Int

    /** The heading above the list and the lines that describe the function (none by default). */
    open val headRes: Int = 0
    open val descRes: List<Int> = emptyList()

    abstract val job: ELM327Job

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(BaseR.layout.layout_obd_function, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(titleRes)
        if (headRes != 0) {
            view.findViewById<TextView>(BaseR.id.tv_obd_head).run {
                setText(headRes)
                visibility = View.VISIBLE
            }
        }
        if (descRes.isNotEmpty()) {
            view.findViewById<TextView>(BaseR.id.tv_obd_desc).run {
                text = descRes.joinToString("\n") { getString(it) }
                visibility = View.VISIBLE
            }
        }
        tvState = view.findViewById(BaseR.id.tv_obd_state)
        rv = view.findViewById(BaseR.id.rv_obd)
        rv.layoutManager = LinearLayoutManager(requireSceneContext())
        setState(BaseR.string.baisc_loading_data_tips)
        job.post()
    }

    private var stopped = false

    override fun onStart() {
        super.onStart()
        if (stopped) {
            stopped = false
            setState(BaseR.string.baisc_loading_data_tips)
            job.post()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        job.exitJob()
    }

    /** The state line's text; 0 hides it. */
    protected fun setState(res: Int) {
        tvState.visibility = if (res == 0) View.GONE else View.VISIBLE
        if (res != 0) tvState.setText(res)
    }

    /** The function's values, one row each (name, value, unit), built on the main thread while the screen is shown. */
    protected fun showRows(rows: () -> List<MonitorSonValue>) = safeRunMain {
        setState(0)
        rv.adapter = MonitorPidSonAdapter(this, BaseR.layout.baseres_item_monitor_test).apply { setList(rows()) }
    }

    /** The function's values in groups that open and close with a tap. */
    protected fun showGroups(groups: () -> List<MonitorParentValue>) = safeRunMain {
        setState(0)
        rv.adapter = MonitorPidAdapter(this, BaseR.layout.baseres_item_monitor_test).apply { setList(groups()) }
    }

    /**
     * A read that gave no values: a vehicle that answers NO DATA (or "?") does not support the
     * function; any other error is a failed communication.
     */
    protected fun fail(errorCode: String?) = safeRunMain {
        when {
            ELMErrorCodeUtil.isStop(errorCode) -> {}
            ELMErrorCodeUtil.isNoDataErr(errorCode) || ELMErrorCodeUtil.isNotSupportErr(errorCode) -> setState(R.string.obd_notsupport)
            else -> setState(BaseR.string.obd_fail_warmmsg)
        }
    }
}
