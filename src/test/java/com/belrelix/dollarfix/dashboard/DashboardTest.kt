package com.belrelix.dollarfix.dashboard

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.StandInBluetooth
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.MainActivity
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ui.SceneActivity
import com.evtavo.baisc.db.EvtaVoDBManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import standin.obd.StandInObdAdapter
import standin.obd.Vehicle
import standin.server.StandInServer
import java.time.Duration
import java.util.Properties

/**
 * The dashboard and performance testing, from the diagnosis tab with the stand-in
 * adapter connected.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardTest {
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private lateinit var vehicle: Vehicle

    @Before
    fun startServer() {
        System.setProperty("standin.server", StandInServer.start())
    }

    @After
    fun finish() {
        // the dashboard closes as a user leaves it, then the app
        while (controllers.size > 1) close()
        controllers.lastOrNull()?.pause()?.stop()?.destroy()
        // the link and the search are static: no other test finds them running
        BTDisconnectAction().post()
        idle()
        DeviceScanManager.unsearch()
        SPUtils.getInstance().clear()
        StandInServer.stop()
        System.clearProperty("standin.server")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread (the link answers on other threads) until [done] holds, or fails. */
    private fun waitFor(what: String, shown: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; shown: ${shown()}")
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup && root.isShown) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else if (root.isShown) listOf(root) else emptyList()

    private fun text(activity: Activity, text: String): View? =
        views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }

    /** Taps the row that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        var v = text(activity, text) ?: return fail("no \"$text\" shown")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    private val front get() = controllers.last().get()

    /** The activity that the app started comes to the front. */
    private fun follow(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return front
        @Suppress("UNCHECKED_CAST")
        controllers.last().pause().stop()
        controllers += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        idle()
        return front
    }

    /** The front activity finishes; the one below comes back. */
    private fun close() {
        controllers.removeAt(controllers.size - 1).pause().stop().destroy()
        controllers.last().restart().resume()
        idle()
    }

    /** From the start: the diagnosis tab finds the stand-in adapter (standing vehicle at 2400 rpm) and connects it. */
    private fun connected(): MainActivity {
        vehicle = Vehicle(Properties().apply { put("speed", "0"); put("rpm", "2400") })
        StartProviders.install()
        StandInBluetooth.install(StandInObdAdapter(vehicle))
        controllers += Robolectric.buildActivity(MainActivity::class.java).setup()
        // the home tab's lists end their first refresh (its animation) while the user looks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val main = front as MainActivity
        main.findViewById<View>(R.id.rl_tab_diag_home).performClick()
        // the app searches by itself at its first start only (an earlier test may have been that):
        // else the add-device control says that no adapter is detected and its Connect now searches
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && !DeviceScanManager.isSearching() && text(main, "Connect now") == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        if (!DeviceScanManager.isSearching() && text(main, "Connect now") == null) {
            main.findViewById<View>(R.id.iv_add_device).performClick()
            idle()
            tap(main, "Connect now")
        }
        waitFor("the found adapter") { text(main, "Connect now") != null }
        tap(main, "Connect now")
        waitFor("the link") { LinkManager.isStateConnected && !LinkManager.isChecking }
        idle()
        return main
    }

    private fun gauges(activity: Activity): List<String> = views(activity.window.decorView)
        .filterIsInstance<DashboardView>().map { it.contentDescription.toString() }

    /** Adds the data item first offered, in the style first offered. */
    private fun addGauge(dash: Activity) {
        dash.findViewById<View>(R.id.dashboard_add).performClick()
        idle()
        tap(dash, "Next")
        tap(dash, "Confirm")
    }

    private fun items(dash: Activity) = views(dash.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.rv }

    @Test
    fun dashboardGaugesFollowTheVehicleKeepTheirChangesAndTimeARun() {
        val main = connected()
        main.findViewById<View>(R.id.ll_dash_board).performClick()
        idle()
        var dash = follow()
        assertEquals("DashboardScene", (dash as SceneActivity).navigationScene!!.currentScene!!.javaClass.simpleName)

        // Two gauges follow the vehicle's speed and rpm (in the default imperial units)
        addGauge(dash)
        addGauge(dash)
        waitFor("the gauges' values", { gauges(dash) }) { gauges(dash) == listOf("Vehicle speed 0 mph", "Engine speed 2400 rpm") }
        vehicle.live["speed"] = 80.0
        waitFor("the speed of 80 km/h", { gauges(dash) }) { gauges(dash).first() == "Vehicle speed 49.7 mph" }

        // A third gauge, swapped through Edit for the next free item, then deleted
        addGauge(dash)
        waitFor("the third gauge") { gauges(dash).size == 3 }
        items(dash).getChildAt(2).performLongClick()
        idle()
        views(items(dash).getChildAt(2)).first { it.id == R.id.edit }.performClick()
        idle()
        tap(dash, "Next")
        tap(dash, "Confirm")
        waitFor("the swapped gauge", { gauges(dash) }) { gauges(dash).getOrNull(2)?.startsWith("Calculated engine load") == true }
        views(items(dash).getChildAt(2)).first { it.id == R.id.del }.performClick()
        idle()
        assertEquals(2, gauges(dash).size)
        close()

        // opened again, the panel holds the two gauges
        main.findViewById<View>(R.id.ll_dash_board).performClick()
        idle()
        dash = follow()
        waitFor("the kept gauges", { gauges(dash) }) { gauges(dash) == listOf("Vehicle speed 49.7 mph", "Engine speed 2400 rpm") }
        assertEquals(2, EvtaVoDBManager.db.dashboardItemDao.getDashboardItemEntitys(1).size)

        // HUD mirrors the gauges; landscape lays them out six spans wide
        dash.findViewById<View>(R.id.dashboard_hud).performClick()
        idle()
        assertTrue(views(dash.window.decorView).filterIsInstance<DashboardView>().all { it.hudMode })
        assertTrue(views(dash.window.decorView).filterIsInstance<MirroredTextView>().all { it.isMirrorMode })
        dash.findViewById<View>(R.id.dashboard_landscape).performClick()
        idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dash.requestedOrientation)
        assertEquals(6, (items(dash).layoutManager as GridLayoutManager).spanCount)
        close()

        // a panel that holds every data item: Add -> Next -> Confirm adds nothing, and the dashboard stays
        main.findViewById<View>(R.id.ll_dash_board).performClick()
        idle()
        dash = follow()
        tap(dash, "Panel 3")
        val all = DashboardBeanUtil.getDashboardDataBeans().size
        repeat(all + 1) { addGauge(dash) }
        assertEquals(all, EvtaVoDBManager.db.dashboardItemDao.getDashboardItemEntitys(3).size)
        assertTrue(dash.findViewById<View>(R.id.dashboard_add).isShown)
        close()

        // Performance testing (in the same run: the app connects by itself only at its first start)
        // opens the speed clock
        vehicle.live["speed"] = 0.0
        tap(main, "Performance testing")
        dash = follow() as SceneActivity
        waitFor("the speed clock") { dash.navigationScene!!.currentScene is SpeedClockScene }
        val state = dash.findViewById<TextView>(R.id.speed_clock_state)
        waitFor("a standing vehicle", { state.text }) { state.text == dash.getString(R.string.speed_clock_ready) }
        // the run: the vehicle moves off and passes 60 mph (96.6 km/h)
        val speed = dash.findViewById<TextView>(R.id.speed_clock_speed)
        for (kmh in listOf(30, 60, 90, 110)) {
            vehicle.live["speed"] = kmh.toDouble()
            waitFor("$kmh km/h", { speed.text }) { speed.text == "%.0f mph".format(kmh / 1.609344) }
        }
        val result = dash.findViewById<TextView>(R.id.speed_clock_result).text.toString()
        assertTrue(result, result.startsWith("0-60 mph: "))
        assertEquals(1, EvtaVoDBManager.db.speedClockDao.getOfflineSpeedClockEntitys().size)
        dash.findViewById<View>(R.id.speed_clock_reports).performClick()
        waitFor("the reports") { dash.navigationScene!!.currentScene!!.javaClass.simpleName == "SpeedClockReportListScene" }
        val months = views(dash.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.rv }
        waitFor("the month of the run") { months.childCount == 1 }
        months.getChildAt(0).performClick()
        idle()
        val runs = months.getChildAt(0).findViewById<RecyclerView>(R.id.sonRv)
        assertEquals(1, runs.adapter!!.itemCount)
        assertTrue(runs.isShown)
        // the run's report
        waitFor("the run's row") { runs.childCount == 1 }
        runs.getChildAt(0).performClick()
        waitFor("the run's report") { dash.navigationScene!!.currentScene is SpeedClockReportDetailScene }
        assertTrue(views(dash.navigationScene!!.currentScene!!.view!!).any { it is TextView && it.text.toString() == result })
    }
}
