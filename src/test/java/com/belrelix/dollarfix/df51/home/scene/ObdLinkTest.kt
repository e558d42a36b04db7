/*
 * Each test starts the app on a vehicle state through ObdSteps, with null for no adapter in range.
 * Some tests set SPUtils keys or database rows in the block given to start, and finish() ends the
 * run after each test. The tests drive the diagnosis tab by clicks and check the result in the
 * shown texts, the tv_connect_status label, LinkManager, ELMApi and the database. The looper is
 * paused, so MineSceneHost.idle and idleFor move queued work and time forward.
 * StandInBluetooth.inRange changes the adapter's reach within a test and is set back after the
 * failure is seen.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.belrelix.dollarfix.basic.dialog.AlarmDialog
import com.belrelix.dollarfix.basic.manager.AlarmManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.elm327.ELMApi
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baseres.R as BaseR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.belrelix.dollarfix.StandInBluetooth

/**
 * The Bluetooth OBD link from the diagnosis tab, with the stand-in adapter: the first run
 * finds the adapter and connects it (its connecting dialog, its voltage and fuel), the
 * VIN read picks the vehicle, disconnect, a vehicle alarm, the repair of the adapter's
 * Bluetooth module (Settings), and a tap with no adapter.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ObdLinkTest {
    @After
    fun finish() = ObdSteps.finish()

    /**
     * The link state as the tab shows it, compared against string resources.
     */
    private fun status(activity: com.belrelix.dollarfix.df51.MainActivity) =
        activity.findViewById<TextView>(BaseR.id.tv_connect_status).text.toString()

    @Test
    fun firstRunFindsTheAdapterConnectsItAndShowsItsVoltageAndFuel() {
        // metric units
        val activity = ObdSteps.start(ObdSteps.VEHICLE) { SPUtils.getInstance().put("Measuresion", 0) }
        // With no device stored, the tab's first run searches and offers the adapter by its name.
        MineSceneHost.click(activity.findViewById(BaseR.id.rl_tab_diag_home))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.find_new_device))
        assertTrue("DND-OBD 0417" in ObdSteps.texts(activity))
        ObdSteps.tap(activity, activity.getString(BaseR.string.connect_now_ext))
        // the connecting dialog was shown (the adapter answers at once)
        val loading = activity.mainScene!!.bottomLoadDialog!!
        MineSceneHost.waitFor("the connected status") { status(activity) == activity.getString(BaseR.string.bluetooth_connected) }
        MineSceneHost.idle()
        assertFalse(loading.isShow)
        // Exact strings, so a change in rounding or units fails the check.
        assertEquals("12.6", activity.findViewById<TextView>(BaseR.id.tv_voltage).text.toString())
        // 32 g/s of air at 130 km/h
        assertEquals("8.15", activity.findViewById<TextView>(BaseR.id.tv_fuel).text.toString())
        // The VIN read on connecting is kept in LinkManager.vin.
        assertEquals("1G1JC5444R7252367", LinkManager.vin)
        // no vehicle of that VIN yet: the app offers to add it
        assertTrue(ObdSteps.texts(activity).toString(), activity.getString(BaseR.string.create_vehicle) in ObdSteps.texts(activity))
    }

    @Test
    fun theStartConnectsTheDeviceOfTheDeviceList() {
        val activity = ObdSteps.start(ObdSteps.VEHICLE) {
            // A selected device row stored before start makes the tab connect to that address
            // without showing the search sheet.
            EvtaVoDBManager.getDb().carDeviceListDao.insertSerialEntity(
                DeviceListEntity("DND000000417", "DND-OBD 0417", 1, "00:1D:A5:00:04:17", isSelect = true)
            )
        }
        MineSceneHost.click(activity.findViewById(BaseR.id.rl_tab_diag_home))
        MineSceneHost.waitFor("the connected status") { status(activity) == activity.getString(BaseR.string.bluetooth_connected) }
        assertFalse(activity.getString(BaseR.string.find_new_device) in ObdSteps.texts(activity))
        // The address connected to must be the stored row's address.
        assertEquals("00:1D:A5:00:04:17", LinkManager.lastConnectAddress())
    }

    @Test
    fun theVinReadSelectsTheMatchingVehicle() {
        // Golf is the selected vehicle and Cavalier holds the VIN the vehicle reports, so
        // connecting is expected to switch the selection.
        val activity = ObdSteps.start(ObdSteps.VEHICLE) {
            EvtaVoDBManager.getDb().userVehicleDao.apply {
                insertUserVehicleEntity(UserVehicleEntity(vin = "WVWZZZ1JZXW000001", vehicleName = "Golf", isSelect = true, id = 1))
                insertUserVehicleEntity(UserVehicleEntity(vin = "1G1JC5444R7252367", vehicleName = "Cavalier", id = 2))
            }
        }
        // Before connecting, the tab shows the selected vehicle.
        assertEquals("Golf", activity.findViewById<TextView>(BaseR.id.tv_vehicle).text.toString())
        ObdSteps.connect(activity)
        MineSceneHost.waitFor("the VIN's vehicle") { activity.findViewById<TextView>(BaseR.id.tv_vehicle).text.toString() == "Cavalier" }
        // The switch is kept in the database, not only shown.
        assertEquals("1G1JC5444R7252367", EvtaVoDBManager.getDb().userVehicleDao.selectVehicle.vin)
    }

    @Test
    fun disconnectReturnsTheTabToNotConnected() {
        val activity = ObdSteps.start(ObdSteps.VEHICLE)
        ObdSteps.connect(activity)
        // Tapping the status opens a confirm, and iv_ok confirms the disconnect.
        MineSceneHost.click(activity.findViewById(BaseR.id.ll_connect_status))
        MineSceneHost.click(activity.findViewById(BaseR.id.iv_ok))
        MineSceneHost.waitFor("not connected") { status(activity) == activity.getString(BaseR.string.bluetooth_no_connected) }
        // Besides the label, ELMApi.current must be cleared and LinkManager not connected.
        assertNull(ELMApi.current)
        assertFalse(LinkManager.isStateConnected())
    }

    @Test
    fun theBluetoothModuleRepairSucceedsAndOutOfRangeFailsWithRetry() {
        val activity = ObdSteps.start(ObdSteps.VEHICLE)
        ObdSteps.connect(activity)
        // SettingScene is pushed directly rather than reached by taps.
        activity.navigationScene!!.push(com.belrelix.dollarfix.df51.mine.scene.SettingScene::class.java)
        MineSceneHost.idle()
        MineSceneHost.click(activity.findViewById(BaseR.id.ll_bluetooth_firmware_fix))
        MineSceneHost.click(activity.findViewById(BaseR.id.tv_fix_now))
        val repaired = activity.getString(BaseR.string.repair_suc)
        MineSceneHost.waitFor("the repair") { ShadowToast.getTextOfLatestToast() == repaired }
        StandInBluetooth.inRange = false
        // idleFor moves the paused clock on by 300 ms, so work posted with such a delay runs
        // before the next repair is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        MineSceneHost.click(activity.findViewById(BaseR.id.tv_fix_now))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.repair_fail))
        StandInBluetooth.inRange = true
        // The toast count is taken before Retry, as the text alone would still match the earlier
        // success toast.
        val toasts = ShadowToast.shownToastCount()
        ObdSteps.tap(activity, activity.getString(BaseR.string.retry))
        MineSceneHost.waitFor("the repair retried") { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == repaired }
    }

    @Test
    fun withNoAdapterInRangeATapShowsTheNotDetectedSheet() {
        // null starts the app with no adapter in range.
        val activity = ObdSteps.start(null)
        MineSceneHost.click(activity.findViewById(BaseR.id.rl_tab_diag_home))
        MineSceneHost.click(activity.findViewById(BaseR.id.iv_add_device))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.device_not_detected))
        ObdSteps.tap(activity, activity.getString(BaseR.string.connect_now_ext))
        // the search ends with nothing found
        MineSceneHost.waitFor("the search's end") { !com.belrelix.dollarfix.basic.manager.DeviceScanManager.isSearching() }
        // After the search, neither the found-device sheet nor a connected status shows.
        assertFalse(activity.getString(BaseR.string.find_new_device) in ObdSteps.texts(activity))
        assertEquals(activity.getString(BaseR.string.bluetooth_no_connected), status(activity))
    }

    @Test
    fun aSpeedAboveItsThresholdRaisesTheAlarm() {
        val activity = ObdSteps.start(ObdSteps.VEHICLE) { SPUtils.getInstance().put("IS_LOGIN", true) }
        ObdSteps.connect(activity)
        // the speed alarm (120 km/h) is switched on in the alarm management, the third function
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(BaseR.id.rv_center).scrollToPosition(2)
        MineSceneHost.idle()
        ObdSteps.tap(activity, activity.getString(BaseR.string.alarm_management))
        val rows = activity.navigationScene!!.currentScene!!.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(BaseR.id.rv)
        // The switch of row 1 is clicked; AlarmManager.isSpeedCheck proves it switched the speed
        // alarm on.
        MineSceneHost.click(rows.getChildAt(1).findViewById<CompoundButton>(BaseR.id.check))
        assertTrue(AlarmManager.isSpeedCheck)
        activity.onBackPressed()
        MineSceneHost.idle()
        // the alarm closes itself after three seconds, and the link's threads move the test clock on:
        // each alarm shown is kept, over this activity or the one utilcode takes for the top (in a
        // test JVM, activities of earlier test classes may still be alive)
        val alarms = mutableListOf<AlarmDialog>()
        val keep = object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is AlarmDialog) alarms += child
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        }
        // The set holds one entry when the top activity is this one; a null activity or a decor
        // view that is not a ViewGroup is skipped. setOnHierarchyChangeListener replaces any
        // listener set before.
        for (shown in setOf(activity, com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
            (shown?.window?.decorView as? ViewGroup)?.setOnHierarchyChangeListener(keep)
        }
        // an OBD function (the dashboard) puts the adapter in ELM327 mode, where the heartbeat reads the alarms' PIDs
        MineSceneHost.click(activity.findViewById(BaseR.id.ll_dash_board))
        // Each poll moves the paused looper on by one second, so timed work runs between the
        // checks.
        MineSceneHost.waitFor("the alarm") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            alarms.isNotEmpty()
        }
        // The first alarm kept must be the speed alarm; DND_IM_WARM in SPUtils and the shown
        // ic_warm icon check the warning outside the dialog.
        assertEquals(activity.getString(BaseR.string.alarm_speed), alarms[0].findViewById<TextView>(BaseR.id.title).text.toString())
        assertTrue(SPUtils.getInstance().getBoolean("DND_IM_WARM"))
        assertTrue(activity.findViewById<View>(BaseR.id.ic_warm).isShown)
    }
}
