package com.belrelix.dollarfix.df51

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.basic.event.linkaction.BTStrategyEvent
import android.Manifest
import com.belrelix.dollarfix.basic.event.permission.PermissionEvent
import com.blankj.utilcode.util.SPUtils
import com.example.home_bbs_module.bean.FirstEnterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode

/** The app's own start: MainActivity opens MainScene with its tabs, and what MainScene answers. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>

    private fun start(): MainActivity {
        StartProviders.install()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller.get()
    }

    /** Each test's activity goes, so that its scenes leave the event buses before the next test, and its settings go. */
    @After
    fun finish() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        idle()
        SPUtils.getInstance().clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun top(activity: MainActivity) = activity.navigationScene!!.currentScene!!.javaClass.simpleName

    @Test
    fun startShowsTheTabsAndTheMineTabAsksLoggedOutUsersToLogIn() {
        val activity = start()
        assertEquals("MainScene", top(activity))
        for (id in listOf(R.id.rl_tab_home, R.id.rl_tab_diag_home, R.id.rl_tab_customer, R.id.rl_tab_mine, R.id.rl_publish)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        val pager = activity.findViewById<ViewPager>(R.id.vp)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)

        activity.findViewById<View>(R.id.rl_tab_diag_home).performClick()
        idle()
        assertEquals(1, pager.currentItem)

        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        idle()
        assertEquals("LoginScene", top(activity))
        assertEquals(1, pager.currentItem)
    }

    /** The first-run guide shows its four layers one after the other. */
    @Test
    fun firstRunGuideShowsItsLayersInTurn() {
        val activity = start()
        FirstEnterApp().post()
        idle()
        val layers = listOf(R.id.rl_bootstrap1, R.id.rl_bootstrap2, R.id.rl_bootstrap3, R.id.rl_bootstrap4)
        val gotIt = listOf(R.id.iv_got_it1, R.id.iv_got_it2, R.id.iv_got_it3, R.id.iv_got_it4)
        for (i in layers.indices) {
            assertTrue(activity.findViewById<View>(layers[i]).isShown)
            activity.findViewById<View>(gotIt[i]).performClick()
            idle()
            assertFalse(activity.findViewById<View>(layers[i]).isShown)
        }
        assertFalse(SPUtils.getInstance().getBoolean("first_enter_app", true))
    }

    /** While the link connects a bottom dialog says so; once it gives up, the disconnected dialog. */
    @Test
    fun bluetoothStatusShowsConnectingThenDisconnected() {
        val activity = start()
        val scene = activity.mainScene!!
        BTStrategyEvent(1, true).post()
        idle()
        val loading = scene.bottomLoadDialog!!
        assertTrue(loading.isShow)
        assertEquals(
            activity.getString(com.doolarfix.bbs.R.string.bluetooth_connecting),
            loading.findViewById<TextView>(com.doolarfix.bbs.R.id.msg).text.toString()
        )
        BTStrategyEvent(0, true).post()
        idle()
        assertFalse(loading.isShow)
        assertTrue(scene.btDisconnectedDialog!!.isShow)
    }

    /** A notification's URL opens as a web page over the tabs. */
    @Test
    fun notificationUrlOpensItsWebPage() {
        val activity = start()
        controller.newIntent(Intent().putExtra("bundle_key_url", "https://www.example/news"))
        idle()
        assertEquals("X5WebScene", top(activity))
    }

    /** A logged-in user's Me tab lists its rows (no vehicle software without a device); the last opens the settings. */
    @Test
    fun meTabListsItsRowsAndOpensTheSettings() {
        SPUtils.getInstance().put("IS_LOGIN", true)
        val activity = start()
        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        idle()
        val rows = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMine)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_setting_name).text.toString() }
        assertEquals(listOf("My orders", "My test lab", "Help and feedback", "Settings"), names)
        rows.getChildAt(3).performClick()
        idle()
        assertEquals("SettingScene", top(activity))
    }

    /** The diagnosis tab opens the fuel price, and for a logged-in user the reports, by their routes. */
    @Test
    fun diagnosisTabOpensTheFuelPriceAndTheReports() {
        val activity = start()
        activity.findViewById<View>(R.id.rl_tab_diag_home).performClick()
        activity.findViewById<View>(R.id.rl_oil_price).performClick()
        idle()
        assertEquals("OilPriceScene", top(activity))
        activity.onBackPressed()
        idle()
        activity.findViewById<View>(R.id.ll_car_report).performClick()
        idle()
        assertEquals("LoginScene", top(activity))
        activity.onBackPressed()
        SPUtils.getInstance().put("IS_LOGIN", true)
        activity.findViewById<View>(R.id.ll_car_report).performClick()
        idle()
        assertEquals("DiagnoseReportScene", top(activity))
    }

    /** A permission that the link needs is explained (location) before Android asks for it. */
    @Test
    fun permissionRequestExplainsTheLocationPermission() {
        val activity = start()
        PermissionEvent({ }, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)).post()
        idle()
        val decor = activity.window.decorView
        assertTrue(decor.findViewById<View>(com.evtavo.baisc.R.id.cl_location).isShown)
        assertFalse(decor.findViewById<View>(com.evtavo.baisc.R.id.cl_file).isShown)
        assertTrue(decor.findViewById<View>(com.evtavo.baisc.R.id.btn_allow).isShown)
    }
}
