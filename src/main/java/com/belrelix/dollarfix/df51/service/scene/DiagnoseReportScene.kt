/*
 * Lists the user's diagnostic reports in a ScrollView that is built in code. Each load first asks
 * the server for up to 100 reports; a failed request counts as an empty list. It then reads this
 * device's reports on the IO dispatcher and drops those whose report_id the server returned. show
 * rebuilds the whole list from the two lists, and a successful delete calls load again, so the
 * screen always reflects the latest fetch.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.ThinkReport
import com.evtavo.baisc.http.url.THINK_DELETE_REPORT
import com.evtavo.baisc.http.url.THINK_REPORT_LIST
import com.evtavo.baseres.R

/**
 * The diagnostic reports, newest first: the user's reports the server holds (THINK_REPORT_LIST),
 * each with its delete (THINK_DELETE_REPORT), then those kept on this device that the server does
 * not hold; vehicle, VIN and time of each.
 */
class DiagnoseReportScene : BaseScene() {
    /**
     * The vertical container that show refills on every load; it is set in onCreateContentView
     * before any load runs.
     */
    private lateinit var list: LinearLayout

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireActivity()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireActivity()).apply { addView(list) }
    }

    /**
     * Loading starts here, after the content view and the list exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.setTitle(getString(R.string.diagnose_report))
        load()
    }

    private fun load() {
        scopeNetLife {
            // without the server, the reports of this device
            val held = runCatching { Post<List<ThinkReport>>(THINK_REPORT_LIST) { json("pageNum" to 1, "pageSize" to 100) }.await() }
                .getOrDefault(emptyList())
            // This set is used to remove server-held reports from the local list, so that no
            // report appears twice.
            val ids = held.map { it.report_id }.toSet()
            // For example, if the server returns ids 7 and 9 and the device holds 5 and 7, only
            // report 5 is shown among the local rows.
            val local = withIO { EvtaVoDBManager.getDb().thinkReportDao.reportListByCompany }.filter { it.report_id !in ids }
            // Server reports are sorted by reportTime, largest first; local reports are only
            // reversed from the order the DAO returns.
            show(held.sortedByDescending { it.reportTime }, local.reversed())
        }
    }

    private fun show(held: List<ThinkReport>, local: List<ThinkReport>) {
        // Clears the old rows so a reload after a delete does not add a second copy.
        list.removeAllViews()
        // The no-data line appears only when both lists are empty.
        if (held.isEmpty() && local.isEmpty()) list.addView(line(getString(R.string.no_data_obtained)))
        for (report in held) {
            list.addView(LinearLayout(requireActivity()).apply {
                // A width of 0 with weight 1 makes the text fill the space that the delete label
                // leaves.
                addView(line(text(report)), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(line(getString(R.string.baisc_delete)).apply { setOnClickListener { delete(report) } })
            })
        }
        // Local rows get no delete action.
        for (report in local) list.addView(line(text(report)))
    }

    private fun delete(report: ThinkReport) {
        scopeNetLife {
            // If the request throws, load is skipped and the report stays on screen.
            Post<String>(THINK_DELETE_REPORT) { json("report_id" to report.report_id) }.await()
            load()
        }
    }

    /**
     * Builds two lines: the brand, style and year on the first, and the VIN and report time,
     * separated by two spaces, on the second.
     */
    private fun text(report: ThinkReport) = "${report.car_brand} ${report.car_style} ${report.car_year}\n${report.vin}  ${report.reportTime}"

    /**
     * setPadding takes raw pixels, so the 40 by 30 padding does not scale with screen density.
     */
    private fun line(text: String) = TextView(requireActivity()).apply { this.text = text; setPadding(40, 30, 40, 30) }
}
