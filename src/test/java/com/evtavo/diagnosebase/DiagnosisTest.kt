package com.evtavo.diagnosebase

import android.widget.TextView
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.evtavo.DiagMainScene
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.diagnosebase.DiagnosisDrive.VIN
import com.evtavo.diagnosebase.DiagnosisDrive.all
import com.evtavo.diagnosebase.DiagnosisDrive.back
import com.evtavo.diagnosebase.DiagnosisDrive.click
import com.evtavo.diagnosebase.DiagnosisDrive.find
import com.evtavo.diagnosebase.DiagnosisDrive.row
import com.evtavo.diagnosebase.DiagnosisDrive.shown
import com.evtavo.diagnosebase.DiagnosisDrive.shownId
import com.evtavo.diagnosebase.DiagnosisDrive.text
import com.evtavo.diagnosebase.DiagnosisDrive.until
import com.evtavo.diagnosebase.DiagnosisDrive.waitTop
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.CustomFunctionFragment
import com.evtavo.diagnosebase.ui.activetest.ActiveTestFragment
import com.evtavo.diagnosebase.utils.getPublicVehiclesPath
import com.evtavo.diagnosebase.utils.getSNPath
import com.evtavo.tt.diagnosebases.R
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.evtavo.baisc.x5web.X5WebScene
import com.evtavo.diagnosebase.ui.IMReadinessFragment
import com.evtavo.diagnosebase.ui.faultcode.FaultCodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.server.StandInReports
import java.io.File
import java.net.URL

/**
 * The enhanced diagnosis from the app's start with the stand-in diagnostic-serial device: the
 * selected vehicle's package downloads from the stand-in server, its option arrives and its licence
 * is refused, and so is the device-side licence; behind the checks (as the app goes on after a check
 * that passed) the module's screens run an actuation test and a special function's table, and
 * back leaves the module. Fault codes and the data stream: DataStreamRecordTest. The OBD package's
 * readiness with its report and exit, and the fault codes' translation.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiagnosisTest {
    @After
    fun finish() {
        DiagnosisDrive.finish()
    }

    @Test
    fun enhancedDiagnosisIsRefusedItsLicenceAndBehindTheChecksTheModuleShowsTheVehicle() {
        val activity = DiagnosisDrive.start()
        val sn = LinkManager.letterSn ?: CarIconUtils.getInstance().defaultSn
        // The package downloads and unpacks, the option arrives, the licence is refused
        click(find(activity, R.id.tv_df_diagnose))
        if (!until(20000) { shownId("rl_license_fail") }) throw AssertionError("no licence refusal; shown: " + shown())
        val packageDir = File(getPublicVehiclesPath(sn, "CHEVROLET", "1.00"))
        assertTrue("unpacked: " + File(getSNPath(sn)).walk().toList(), File(packageDir, "FUNCFG.INI").isFile)
        // the package is recorded as downloaded, at the folder it was unpacked to
        assertEquals(packageDir.absolutePath, com.evtavo.baisc.db.EvtaVoDBManager.db.softPackageDao.getSelectVehiclePSoftInfo("CHEVROLET").path)
        // the option is asked for beside the licence: its answer may come after the refusal shows
        assertTrue(until(5000) { File(packageDir, "$VIN.JSON").isFile })
        assertFalse(File(packageDir, "LICENSE.DAT").exists())
        click(find(activity, R.id.iv_close1))

        // the diagnosis as connectAndEnterDiag opens it: the device-side licence is refused, then it goes on behind the checks
        val menu = DiagnosisDrive.enter(activity) {
            if (!until(20000) { text(activity.getString(R.string.diag_license_error_refused_plain)) != null }) {
                throw AssertionError("no device-side refusal; shown: " + shown())
            }
        }
        row(menu, 0)
        var functions = waitTop<CustomFunctionFragment>(activity, "the functions") { text(it, "Actuation test") != null }

        // an actuation test: the cooling fan switched on, its value then reads ON beside its button
        row(functions, 3)
        fun ons(test: ActiveTestFragment) = all(test.requireView()).count { it.isShown && it is TextView && it.text.toString() == "ON" }
        val test = waitTop<ActiveTestFragment>(activity, "the actuation test") { text(it, "Cooling fan") != null }
        assertEquals(1, ons(test))
        click(all(test.requireView()).first { it is TextView && it.text.toString() == "ON" })
        waitTop<ActiveTestFragment>(activity, "the fan on") { ons(it) == 2 }
        back(activity)

        // a special function's table: the service data the vehicle counts
        functions = waitTop(activity, "the functions after the test") { text(it, "Special function") != null }
        row(functions, 4)
        val table = waitTop<CustomFunctionFragment>(activity, "the service data") { text(it, "1200 km") != null }
        // each row lays its columns side by side, each with its width
        assertTrue(text(table, "1200 km")!!.width > 0)

        // back up to the systems, and out of the module
        DiagnosisDrive.leave(activity)
        assertTrue(activity.navigationScene!!.sceneList.none { it is DiagMainScene || it is BaseScene })
        assertEquals(null, DiagnoseCreate.diagEnterLogic)
    }

    /** Read codes opens the OBD package, whose readiness fails on the EVAP monitor; Report uploads it and opens its page; the exit dialog ends it. */
    @Test
    fun theObdPackageShowsTheReadinessItsReportOpensTheServersPageAndTheExitDialogEndsIt() {
        val activity = DiagnosisDrive.start()
        val before = DiagnoseCreate.diagEnterLogic
        click(find(activity, R.id.ll_read_codes))
        DiagnosisDrive.behindChecks(before) {
            if (!until(30000) { text(activity.getString(R.string.diag_license_error_refused_plain)) != null }) throw AssertionError("no refusal; shown: " + shown())
        }
        val im = waitTop<IMReadinessFragment>(activity, "the readiness") { it.view?.findViewById<RecyclerView>(R.id.rv1)?.adapter != null }
        fun shows(id: Int) = im.requireView().findViewById<TextView>(id).text.toString()
        val monitors = (im.requireView().findViewById<RecyclerView>(R.id.rv1).adapter as IMReadinessFragment.ReadinessAdapter).data
        assertEquals(listOf("Evaporative system"), monitors.filter { it.value == "2" }.map { it.title })
        assertEquals(listOf("Fail", "1", "6"), listOf(shows(R.id.tv_states), shows(R.id.tv_not1), shows(R.id.tv_test1)))

        // Report uploads the readiness; the page the server made of it opens
        click(im.requireView().findViewById(R.id.tv_report))
        val page = waitTop<X5WebScene>(activity, "the report's page") { true }.requireArguments().getString(X5WebScene.BUNDLE_KEY_URL)!!
        assertTrue(page, URL(page).readText().contains("Evaporative system 2"))

        // back to the readiness; its back asks, and the dialog's Exit ends the diagnosis as back at its first screen does
        back(activity)
        waitTop<IMReadinessFragment>(activity, "the readiness again") { true }
        back(activity)
        click(text(activity.getString(R.string.diag_connector_disconnect_exit_action))!!)
        MineSceneHost.waitFor("the diagnosis ended") { activity.navigationScene!!.sceneList.none { it is DiagMainScene || it is BaseScene } }
        assertEquals(null, DiagnoseCreate.diagEnterLogic)
    }

    /** On a phone in German the fault codes' Translate sends their texts to the translation service and shows what it returned. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun theFaultCodesTranslateThroughTheTranslationService() {
        val activity = DiagnosisDrive.start()
        StandInReports.translation("de", "Powertrain (generic), ignition system or misfire", "Antriebsstrang (generisch), Zündung oder Fehlzündung")
        row(DiagnosisDrive.enter(activity), 0)
        row(waitTop<CustomFunctionFragment>(activity, "the functions") { text(it, "Read fault codes") != null }, 0)
        val faults = waitTop<FaultCodeFragment>(activity, "the fault codes") { text(it, "P0171") != null }
        click(text(activity.getString(R.string.diag_translate)) ?: throw AssertionError("no Translate: " + shown()))
        waitTop<FaultCodeFragment>(activity, "the translation") { text(it, "Antriebsstrang (generisch), Zündung oder Fehlzündung") != null }
        // a text the service returned unchanged shows as it was
        assertTrue(text(faults, "Powertrain (generic), fuel and air metering") != null)
    }
}
