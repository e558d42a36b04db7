package com.evtavo.diagnosebase

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.evtavo.diagnosebase.database.HistoryDTCModel
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.blankj.utilcode.util.ZipUtils
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.diagnosebase.utils.getSNPath
import com.evtavo.DiagMainScene
import com.evtavo.MainScene
import com.evtavo.diagnosebase.DiagnosisDrive.click
import com.evtavo.diagnosebase.DiagnosisDrive.row
import com.evtavo.diagnosebase.DiagnosisDrive.text
import com.evtavo.diagnosebase.DiagnosisDrive.waitTop
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.CustomFunctionFragment
import com.evtavo.diagnosebase.ui.DiagnoseHistoryFragment
import com.evtavo.diagnosebase.ui.HistoryRecordFragment
import com.evtavo.diagnosebase.ui.container.ContainerScene
import com.evtavo.diagnosebase.ui.faultcode.FaultCodeFragment
import com.evtavo.tt.diagnosebases.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.util.zip.ZipFile

/**
 * What a diagnosis leaves, from the app's start through a diagnosis behind its licence check: its exit sends
 * the session's diagnostic log to the feedback server, and the module's history lists the session, whose row reopens the codes read.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiagnosisHistoryTest {
    private val data: File = Files.createTempDirectory("standin-hist").toFile()

    @After
    fun finish() {
        DiagnosisDrive.finish()
    }

    @Test
    fun aDiagnosisSendsItsLogAtItsExitAndItsHistoryRowReopensTheCodesRead() {
        val activity = DiagnosisDrive.start(data)
        // the vehicle's package as its download (before the licence check) leaves it: unpacked in the device's folder
        val soft = CarIconUtils.getInstance().getSoftBySoftPackageId("CHEVROLET")!!
        val archive = File(activity.cacheDir, "CHEVROLET.zip").apply { writeBytes(URL(soft.downloadLink).readBytes()) }
        ZipUtils.unzipFile(archive, File(getSNPath(LinkManager.letterSn ?: CarIconUtils.getInstance().defaultSn)))
        row(DiagnosisDrive.enter(activity), 0)
        row(waitTop<CustomFunctionFragment>(activity, "the functions") { text(it, "Read fault codes") != null }, 0)
        // the codes as read (the pending one, read last, completes the screen)
        val faults = waitTop<FaultCodeFragment>(activity, "the fault codes") { text(it, "P0171") != null }
        val read = DiagnosisDrive.all(faults.requireView()).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.matches(Regex("[PCBU][0-9A-F]{4}")) }.toSet()
        assertTrue(read.toString(), "P0171" in read)

        // Back up the module's screens and out of its first one: the diagnosis ends, its scene closes and its log is sent
        DiagnosisDrive.leave(activity)
        MineSceneHost.waitFor("the diagnosis closed") {
            activity.navigationScene!!.sceneList.none { it is DiagMainScene || it is BaseScene || it is ContainerScene }
        }
        // kept by the server with the device's feedback: the zip of the session's log (a file read while the server writes it is not yet)
        var kept: JSONObject? = null
        MineSceneHost.waitFor("the log kept by the server") {
            kept = File(data, "standin.json").takeIf { it.isFile }?.let { runCatching { JSONObject(it.readText()) }.getOrNull() }?.optJSONObject("feedback")?.optJSONArray(DiagnosisDrive.SERIAL)?.optJSONObject(0)
            kept != null
        }
        val zip = File(File(data, "files"), kept!!.getString("file").substringAfterLast('/'))
        val logs = ZipFile(zip).use { file -> file.entries().toList().map { it.name } }
        assertEquals(logs.toString(), 1, logs.count { it.startsWith("CHEVROLET_") && it.endsWith(".dat") })
        assertEquals("CHEVROLET", kept!!.getString("vehicleType"))

        // The module's history (its scene's history entry) lists the session with its VIN; the row reopens its codes
        activity.navigationScene!!.push(MainScene::class.java)
        MineSceneHost.idle()
        click(text("诊断历史记录测试")!!)
        val history = waitTop<ContainerScene>(activity, "the history") {
            it.childScene is DiagnoseHistoryFragment && text(it, "CHEVROLET") != null && text(it, DiagnosisDrive.VIN) != null
        }
        click(text(history, "CHEVROLET")!!.parent as android.view.View)
        waitTop<ContainerScene>(activity, "the session's codes $read") { page ->
            val rows = (page.childScene as? HistoryRecordFragment)?.view?.findViewById<RecyclerView>(R.id.rv_dtc)?.adapter as? BindingAdapter
            val codes = rows?.models?.map { (it as HistoryDTCModel).code }
            codes != null && codes.toSet() == read && text(page, codes.first()) != null
        }
        // the end of the diagnosis sent its log once
        assertEquals(1, JSONObject(File(data, "standin.json").readText()).getJSONObject("feedback").getJSONArray(DiagnosisDrive.SERIAL).length())
    }
}
