package com.belrelix.dollarfix.df51.home.scene

import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.Scene
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.report.obdscan.OBDScan
import com.belrelix.dollarfix.elm327.report.obdscan.OBDScanItem
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.entity.DtcBean
import kotlinx.coroutines.CoroutineScope
import java.io.File

/* What OBDScanScene uses beside the ELM327 jobs: the adapter API, the database, the report. */

typealias ELMApi = com.belrelix.dollarfix.elm327.ELMApi

object ConstantValue {
    /** Clearing the stored codes (service 04). */
    const val MODE61_CLS = OBDMode.m04
}

object ConstValue {
    const val OBD_SCAN_REPORT = "OBD_SCAN"
}

/** Hands out the app's shared instances: the database's DAOs by their type. */
object IocInjectUtils {
    @Suppress("UNCHECKED_CAST")
    fun <T> getInjectInstance(clazz: Class<T>): T {
        val db = EvtaVoDBManager.getDb()
        val getter = db.javaClass.methods.first { it.parameterCount == 0 && it.returnType == clazz }
        return getter.invoke(db) as T
    }
}

/** The data binding of an included layout of the scene's view, or null when it has none. */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewDataBinding?> Scene.bindView(id: Int): T? =
    view?.findViewById<View>(id)?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) ?: DataBindingUtil.bind<ViewDataBinding>(it) } as T?

/** Fills the report's codes (grouped by code) with the explanations of the fault-code lookup. */
internal suspend fun CoroutineScope.reportBlock(map: Map<String, MutableList<OBDScanItem>>, scene: OBDScanScene) {
    if (map.isEmpty()) return
    val answer = Post<DtcBean>("") { json("faultCodes" to map.keys.toList(), "carBrand" to "OBD") }.await()
    for (dtc in answer.list ?: answer.data ?: emptyList()) {
        map[dtc.faultCode ?: continue]?.forEach {
            it.define = dtc.define
            it.reason = dtc.reason
            it.suggest = dtc.repairSuggestions
            it.brand = dtc.carBrand
            if (it.desc.isNullOrEmpty()) it.desc = dtc.description
        }
    }
}

/** Writes a report as a PDF (A4 pages of text) into the app's reports folder. */
class PdfUtils(private val type: String) {
    fun createReport(obdScan: OBDScan): File {
        val lines = mutableListOf("$type report", "")
        for ((title, kind) in listOf("Confirmed" to obdScan.comfirmed, "Pending" to obdScan.pending, "Permanent" to obdScan.permanent)) {
            val dtcs = kind?.dtcs ?: continue
            lines += "$title (${dtcs.size})"
            dtcs.forEach { lines += "  ${it.id}  ${it.desc ?: ""}" }
            lines += ""
        }
        val dir = File(Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir, "reports").apply { mkdirs() }
        val file = File(dir, "${type}_${System.currentTimeMillis()}.pdf")
        val pdf = PdfDocument()
        val paint = Paint().apply { textSize = 12f }
        lines.chunked(50).forEachIndexed { i, pageLines ->
            val page = pdf.startPage(PdfDocument.PageInfo.Builder(595, 842, i + 1).create())
            pageLines.forEachIndexed { n, line -> page.canvas.drawText(line, 40f, 50f + n * 15f, paint) }
            pdf.finishPage(page)
        }
        file.outputStream().use { pdf.writeTo(it) }
        pdf.close()
        return file
    }
}
