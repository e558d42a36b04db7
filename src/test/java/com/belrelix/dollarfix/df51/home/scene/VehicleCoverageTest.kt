/*
 * Drives the diagnosis tab's vehicle coverage query in a Robolectric MainActivity whose main
 * looper is paused, so work posted by a click runs only when the test idles the looper. The test
 * starts a local server, publishes its address in the "standin.server" property before the
 * activity exists, then walks make, model and year through pickers read from the decor view's last
 * child. finish tears down the activity, the stored preferences and the server so the next test
 * starts empty.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.df51.MainActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer
import java.time.Duration

/** The vehicle coverage query of the diagnosis tab. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VehicleCoverageTest {
    /**
     * Built only inside the test, so finish checks isInitialized to still tear down after a test
     * that failed before setup.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun finish() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Runs whatever the destroy posted to the main thread before the preferences are cleared
        // and the server is stopped.
        idle()
        SPUtils.getInstance().clear()
        StandInServer.stop()
        System.clearProperty("standin.server")
    }

    /**
     * In PAUSED mode nothing posted to the main thread runs until this call, which is why every
     * click and text change below is followed by it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The double bang fails the test if the activity has no navigation scene or nothing is on its
     * stack.
     */
    private fun top(activity: MainActivity) = activity.navigationScene!!.currentScene!!.javaClass.simpleName

    /** The rows of the picker shown on top (MakeDialog / VehicleCoverageDialog). */
    private fun pickerRows(activity: MainActivity): List<TextView> {
        val decor = activity.window.decorView as ViewGroup
        // The open picker is expected as the decor view's last child; with no popup open this
        // would be the activity's own content.
        val popup = decor.getChildAt(decor.childCount - 1)
        val list = popup.findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows the RecyclerView has laid out are returned, and every row must itself be a
        // TextView or the cast throws.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun search(activity: MainActivity, text: String) {
        val decor = activity.window.decorView as ViewGroup
        // The search field filters the picker; idle lets the filtered rows be laid out before they
        // are read.
        decor.getChildAt(decor.childCount - 1).findViewById<EditText>(R.id.et_search).setText(text)
        idle()
    }

    private fun pick(activity: MainActivity, name: String) {
        // first throws when no laid-out row has exactly this text, so the name must be visible,
        // not merely in the data.
        pickerRows(activity).first { it.text.toString() == name }.performClick()
        idle()
    }

    @Test
    fun aMakeListsItsVehiclesAndOneWithoutAnyShowsNoResult() {
        System.setProperty("standin.server", StandInServer.start())
        StartProviders.install()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the home tab's lists end their first refresh (its animation) while the user looks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val activity = controller.get()
        activity.findViewById<View>(R.id.rl_tab_diag_home).performClick()
        activity.findViewById<View>(R.id.rl_vehicle_coverage).performClick()
        idle()
        assertEquals("VehicleCoverageScene", top(activity))

        activity.findViewById<View>(R.id.coverage_make).performClick()
        idle()
        // Typed in lower case while "FORD" is expected, so the filter ignores case.
        search(activity, "for")
        assertTrue(pickerRows(activity).map { it.text.toString() }.contains("FORD"))
        pick(activity, "FORD")
        assertEquals(listOf("F-150", "FOCUS", "TRANSIT"), pickerRows(activity).map { it.text.toString() })
        pick(activity, "F-150")
        pick(activity, "2018")
        val result = activity.findViewById<TextView>(R.id.coverage_result).text.toString()
        assertTrue(result, result.startsWith("FORD F-150 2018 is covered"))
        assertTrue(result, result.contains("Oil reset"))

        activity.findViewById<View>(R.id.coverage_make).performClick()
        idle()
        search(activity, "kia")
        pick(activity, "KIA")
        // A make with no vehicles swaps in NoResultScene instead of opening its models.
        assertEquals("NoResultScene", top(activity))
        activity.findViewById<View>(R.id.tv_model_selection).performClick()
        idle()
        assertEquals("VehicleCoverageScene", top(activity))
        // Back on the coverage scene, the picker on top lists FORD first again.
        assertEquals("FORD", pickerRows(activity).first().text.toString())
    }
}
