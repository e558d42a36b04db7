/*
 * Checks the OBD scan scene through ObdSteps, which starts the app on a vehicle state, connects
 * the adapter and reads the shown texts. scan() posts GoOBDScanEvent after connecting and waits
 * until P0171 shows, so each test begins on a finished scan. The first test checks where the
 * confirmed and pending headings sit among the codes, then clears the codes and rescans. The
 * second test makes the report from the toolbar menu and reads the PDF at the path its toast
 * names.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belrelix.dollarfix.basic.event.diag.GoOBDScanEvent
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baseres.R as BaseR
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Reading and clearing fault codes over ELM327 and the scan's report: the OBD scan as the
 * OBD functions open it (GoOBDScanEvent), over the link to the stand-in adapter, whose vehicle has
 * two stored codes and one pending code.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OBDScanSceneTest {
    @After
    fun finish() = ObdSteps.finish()

    private fun scan(): MainActivity {
        // IS_LOGIN is put into SPUtils in the block given to start.
        val activity = ObdSteps.start(ObdSteps.VEHICLE) { SPUtils.getInstance().put("IS_LOGIN", true) }
        ObdSteps.connect(activity)
        GoOBDScanEvent().post()
        // The label's texts are taken when waitFor is called, not when it fails.
        MineSceneHost.waitFor("the codes in ${ObdSteps.texts(activity)}") { "P0171" in ObdSteps.texts(activity) }
        return activity
    }

    @Test
    fun listsTheCodesWithTheirTextsAndClearsThem() {
        val activity = scan()
        val shown = ObdSteps.texts(activity)
        val confirmed = shown.indexOf(activity.getString(BaseR.string.comfirm_dtc))
        val pending = shown.indexOf(activity.getString(BaseR.string.pending_dtc))
        // confirmed in 0 until the index of P0133 also rules out a missing heading (-1). The
        // pending heading must fall between P0420 and P0171, so P0171 is listed as pending and the
        // other two as confirmed.
        assertTrue(shown.toString(), confirmed in 0 until shown.indexOf("P0133") && shown.indexOf("P0420") < pending && pending < shown.indexOf("P0171"))
        assertTrue(shown.toString(), "O2 Sensor Circuit Slow Response (Bank 1 Sensor 1)" in shown)
        assertTrue(shown.toString(), "System Too Lean (Bank 1)" in shown)

        // clear is looked up in the current scene's view and iv_ok in the whole activity, where
        // the confirm dialog shows.
        MineSceneHost.click(activity.navigationScene!!.currentScene!!.view!!.findViewById(BaseR.id.clear))
        MineSceneHost.click(activity.findViewById(BaseR.id.iv_ok))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.clear_fault_code_success))
        // a second read finds none
        ObdSteps.tap(activity, activity.getString(BaseR.string.rescan))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.obdscan_no_fault_code))
        // P0133's absence shows the rescan replaced the list rather than adding the no-code text
        // to it.
        assertFalse("P0133" in ObdSteps.texts(activity))
    }

    @Test
    fun theReportIsWrittenAndTheUserToldWhere() {
        val activity = scan()
        // the toolbar's "more" button, right of its title
        val toolbar = (activity.navigationScene!!.currentScene as OBDScanScene).toolbar.toolbarView
        // Only clickable, shown ImageViews count; the last of them in tree order is clicked.
        MineSceneHost.click(images(toolbar).last { it.hasOnClickListeners() && it.isShown })
        ObdSteps.tap(activity, activity.getString(BaseR.string.generate_report))
        MineSceneHost.waitFor("the report's toast") { ShadowToast.getTextOfLatestToast()?.contains(".pdf") == true }
        // The text after " to " in the toast is the file path; the file must start with the PDF
        // header and hold both codes as plain text.
        val path = ShadowToast.getTextOfLatestToast().substringAfter(" to ")
        assertTrue(path, File(path).readText().let { it.startsWith("%PDF") && "P0133" in it && "P0171" in it })
    }

    /**
     * Collects every ImageView under v depth first, whatever its visibility; the caller filters.
     */
    private fun images(v: View): List<ImageView> = when (v) {
        is ImageView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { images(v.getChildAt(it)) }
        else -> emptyList()
    }
}
