/*
 * Live data screen. onCreateContentView collects the selected values into items and makes one
 * TextView row for each, inside a ScrollView. While the scene is resumed, poll runs on the main
 * looper every second and posts readJob when it is idle. readJob sends a mode 01 request for each
 * PID group that has a selected value and resolves the answers into those same value objects;
 * show() then rewrites every row on the main thread. onPause ends the loop and asks the job to
 * exit.
 */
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
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.toolbar.bar.CommonBtn

/**
 * ELM327 live data: the selected data-stream items (M01PidUtil, chosen in DataStreamCfgScene),
 * read again every second while the scene is shown. An item the vehicle does not report, or any
 * item without an adapter, shows N/A.
 */
class DataStreamScene : BaseScene() {
    private var items: List<PIDV> = emptyList()
    private val rows = mutableListOf<TextView>()
    private val main = Handler(Looper.getMainLooper())
    private var shown = false

    private val readJob = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            for (pidw in M01PidUtil.getDsPidws()) {
                if (getExitJob()) return
                // Groups with no selected value, or no selected sub-value, are skipped, so only
                // chosen PIDs cost a request.
                if (pidw.pidvs().none { it.isSelected || it.selectedCount > 0 }) continue
                // elmApi may be null, and resolve is then given null instead of an answer.
                M01PidUtil.resolve(pidw, elmApi?.send(OBDMode.m01 + pidw.pid))
            }
            safeRunMain { show() }
        }
    }

    private val poll = object : Runnable {
        override fun run() {
            if (!shown) return
            // A read that is still running is not posted again; the next tick checks again.
            if (readJob.isIdle()) readJob.post()
            // Rescheduling happens on every tick while shown, so the loop lasts until onPause
            // clears shown and removes the callback.
            main.postDelayed(this, 1000)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Flattens group, then value, then sub-values, taking a value itself when it has no
        // sub-values, and keeps only the selected ones. rows and items share indices.
        items = M01PidUtil.getDsPidws().flatMap { w -> w.pidvs().flatMap { it.pidvs().ifEmpty { listOf(it) } } }
            .filter { it.isSelected }
        val list = LinearLayout(requireSceneContext()).apply { orientation = LinearLayout.VERTICAL }
        rows.clear()
        items.forEach { _ ->
            rows += TextView(requireSceneContext()).apply { setPadding(40, 24, 40, 24) }.also { list.addView(it) }
        }
        // Fills the rows once before the first read completes.
        show()
        return ScrollView(requireSceneContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.data_stream)
        // the combined graph of up to four items (OBDCombineSelectScene)
        toolbar.addRightBtns(CommonBtn(text = com.evtavo.baseres.R.string.diag_btn_graph, tag = TAG_GRAPH))
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        if (btn.tag == TAG_GRAPH) pushScene(OBDCombineSelectScene::class.java) else super.onCommonClick(res, btn)
    }

    private fun show() {
        // Each row reads "title: value unit", or the title with the N/A text when value is empty;
        // getOrNull skips an index that has no row.
        items.forEachIndexed { i, pidv ->
            rows.getOrNull(i)?.text = pidv.title + ": " + (pidv.value.ifEmpty { null }?.let { "$it ${pidv.unit}" } ?: LinkManager.getNa())
        }
    }

    override fun onResume() {
        super.onResume()
        shown = true
        // The first tick runs at once rather than after a second.
        poll.run()
    }

    override fun onPause() {
        super.onPause()
        shown = false
        main.removeCallbacks(poll)
        // The job checks getExitJob between groups, so a read in progress stops at the next group.
        readJob.exitJob()
    }

    companion object {
        /**
         * Tag that onCommonClick uses to tell the graph button apart.
         */
        private const val TAG_GRAPH = 0x4B1

        fun newInstance(): DataStreamScene = DataStreamScene().apply { arguments = Bundle() }
    }
}
