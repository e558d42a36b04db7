package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baseres.R

/** The diagnostic reports kept on this device, newest first: vehicle, VIN and time of each. */
class DiagnoseReportScene : BaseScene() {
    private lateinit var list: LinearLayout

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireActivity()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireActivity()).apply { addView(list) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.setTitle(getString(R.string.diagnose_report))
        scopeLife {
            val reports = withIO { EvtaVoDBManager.getDb().thinkReportDao.reportListByCompany }.reversed()
            val lines = reports.map { "${it.car_brand} ${it.car_style} ${it.car_year}\n${it.vin}  ${it.reportTime}" }
                .ifEmpty { listOf(getString(R.string.no_data_obtained)) }
            for (line in lines) {
                list.addView(TextView(requireActivity()).apply { text = line; setPadding(40, 30, 40, 30) })
            }
        }
    }
}
