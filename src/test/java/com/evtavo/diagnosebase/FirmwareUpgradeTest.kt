package com.evtavo.diagnosebase

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.MainScene
import com.belrelix.dollarfix.df51.home.scene.TabHomeScene
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.evtavo.diagnosebase.DiagnosisDrive.back
import com.evtavo.diagnosebase.DiagnosisDrive.click
import com.evtavo.diagnosebase.DiagnosisDrive.find
import com.evtavo.diagnosebase.DiagnosisDrive.text
import com.evtavo.diagnosebase.DiagnosisDrive.until
import com.evtavo.diagnosebase.DiagnosisDrive.waitTop
import com.evtavo.diagnosebase.ui.FirmwareFixScene
import com.evtavo.tt.diagnosebases.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.io.File
import com.evtavo.baseres.R as BaseR

/**
 * The stand-in device's firmware (V1.5) is older than the server's newest (V1.6): the diagnosis
 * tab's Diagnose offers the upgrade, Upgrade runs the repair to its end with its progress, the device
 * then reports V1.6 and the offer no longer shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FirmwareUpgradeTest {
    @After
    fun finish() = DiagnosisDrive.finish()

    @Test
    fun theUpgradeSheetRunsTheRepairAndTheDeviceThenReportsTheNewVersion() {
        val data = kotlin.io.path.createTempDirectory("firmware").toFile()
        File(data, "files").mkdirs()
        File(data, "files/fw.bin").writeBytes("DND DOWNLOAD BIN V1.6\n".toByteArray() + ByteArray(1000) { it.toByte() })
        File(data, "standin.json").writeText("""{"firmware": [{"version": "1.6", "remark": "notes", "file": "fw.bin"}]}""")
        val activity = DiagnosisDrive.start(data)
        // the home's online check of the firmware answers before Diagnose is tapped (as a user sees the device linked)
        val home = (activity.navigationScene!!.currentScene as MainScene).sceneList.filterIsInstance<TabHomeScene>().single()
        val flagged = TabHomeScene::class.java.getDeclaredField("isNeedUpgradeDownloadBin").apply { isAccessible = true }
        MineSceneHost.waitFor("the firmware check") { flagged.getBoolean(home) }
        click(find(activity, R.id.tv_df_diagnose))
        MineSceneHost.waitFor("the upgrade sheet") { text(activity.getString(BaseR.string.new_firmware_version_detected)) != null }
        click(text(activity.getString(BaseR.string.upgrade))!!)
        val scene = waitTop<FirmwareFixScene>(activity, "the repair") { true }
        val progress = scene.requireView().findViewById<TextView>(R.id.tv_progress)
        val seen = mutableListOf<String>()
        progress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { seen += s.toString() }
        })
        val tip = scene.requireView().findViewById<TextView>(R.id.tv_tip)
        if (!until(20000) { tip.text.toString() == activity.getString(BaseR.string.repair_suc) }) throw AssertionError("${tip.text} $seen")
        assertTrue(seen.toString(), seen.any { it != "0%" && it != "100%" } && seen.last() == "100%")
        assertEquals("V1.6", LinkManager.getDownloadVer())
        back(activity)
        assertTrue(activity.navigationScene!!.currentScene is MainScene)
        // past Diagnose's 3 s guard against a double tap, it goes on to the diagnosis
        until(3000) { false }
        click(find(activity, R.id.tv_df_diagnose))
        until(1000) { false }
        assertNull(text(activity.getString(BaseR.string.new_firmware_version_detected)))
    }
}
