package com.belrelix.dollarfix.df51.home.scene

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

/** Writes a report as a PDF (A4 pages of text in Helvetica, written as the format lays it out) into the app's reports folder. */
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
        // objects: 1 catalog, 2 page tree, 3 font, then a page and its text for each 50 lines
        val pages = lines.chunked(50)
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        )
        pages.forEachIndexed { i, pageLines ->
            val text = pageLines.joinToString("\n", "BT /F1 12 Tf 15 TL 40 792 Td\n", "\nET") { line ->
                "(" + line.map { if (it.code in 32..126) it else '?' }.joinToString("")
                    .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T*"
            }
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        file.writeText(out.toString(), Charsets.ISO_8859_1)
        return file
    }
}
