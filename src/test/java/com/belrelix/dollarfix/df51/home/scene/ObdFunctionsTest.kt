package com.belrelix.dollarfix.df51.home.scene

import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.StandInBluetooth
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.evtavo.baseres.R as BaseR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * The OBD functions that the diagnosis tab's "Read codes" opens and My devices' Connect,
 * as a user taps them from MainActivity, over the link to the stand-in adapter and its
 * vehicle (two stored codes, one pending, 130 km/h).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ObdFunctionsTest {
    @After
    fun finish() = ObdSteps.finish()

    /** A user logs in, connects the adapter and taps "Read codes": the list of the OBD functions. */
    private fun functions(state: String = ObdSteps.VEHICLE): MainActivity {
        val activity = ObdSteps.start(state) {
            MineSceneHost.register("obd@mail.example", "secret1")
            MineSceneHost.login("obd@mail.example", "secret1")
        }
        ObdSteps.connect(activity)
        MineSceneHost.click(activity.findViewById(BaseR.id.ll_read_codes))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.obd_full_model))
        return activity
    }

    /** Opens the function titled [title] of the list and waits until it shows [text]. */
    private fun open(activity: MainActivity, title: Int, text: String) {
        ObdSteps.tap(activity, activity.getString(title))
        ObdSteps.waitForText(activity, text)
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressed()
        MineSceneHost.idle()
    }

    private fun top(activity: MainActivity) = activity.navigationScene!!.currentScene!!.javaClass.simpleName

    /** The list's OBD scan lists the vehicle's codes; a code's row opens its detail. */
    @Test
    fun readCodesScansTheVehicleAndACodeOpensItsDetail() {
        val activity = functions()
        val shown = ObdSteps.texts(activity)
        for (f in listOf(BaseR.string.obd_scan, BaseR.string.data_stream, BaseR.string.smog_test, BaseR.string.freeze_frame,
            BaseR.string.o2_sensor_monitor, BaseR.string.on_board_monitoring_test, BaseR.string.vehicle_information,
            BaseR.string.evap_test, BaseR.string.mil_status)) {
            assertTrue(shown.toString(), activity.getString(f) in shown)
        }
        open(activity, BaseR.string.obd_scan, "P0171")
        assertTrue(ObdSteps.texts(activity).containsAll(listOf("P0133", "P0420")))
        ObdSteps.tap(activity, "P0133")
        MineSceneHost.waitFor("the code's detail") { top(activity) == "ELMDTCDetailScene" }
        assertTrue("P0133" in ObdSteps.texts(activity))
    }

    /** The smog test shows each monitor's readiness as the vehicle reports it (PID 01). */
    @Test
    fun smogTestShowsTheReadiness() {
        val activity = functions()
        open(activity, BaseR.string.smog_test, activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_p01_c0_spart_desc))
        val readiness = ObdSteps.texts(activity)
        // catalyst supported and complete, no heated catalyst on this vehicle
        val catalyst = readiness.indexOf(activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_p01_c0_spart_desc))
        assertEquals(activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_complete), readiness[catalyst + 1])
        val heated = readiness.indexOf(activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_p01_c1_spart_desc))
        assertEquals(activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_notsupport), readiness[heated + 1])
    }

    /** The ELM327 functions of the list each show what the vehicle answers. */
    @Test
    fun eachFunctionShowsTheVehicleAnswers() {
        val activity = functions()
        open(activity, BaseR.string.mil_status, activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_on))
        assertTrue(ObdSteps.texts(activity).contains("2"))
        back(activity)

        open(activity, BaseR.string.freeze_frame, "P0133")
        back(activity)

        open(activity, BaseR.string.vehicle_information, "1G1JC5444R7252367")
        ObdSteps.waitForText(activity, "STANDIN0000CAL01")
        back(activity)

        // the O2 sensor's switch voltage (0.45 V) within its limits; the catalyst's ratio out of them (P0420)
        open(activity, BaseR.string.on_board_monitoring_test, "0.450 (Min 0.400, Max 0.500)")
        assertTrue(ObdSteps.texts(activity).toString(), "820 (Min 0, Max 650)" in ObdSteps.texts(activity))
        back(activity)

        open(activity, BaseR.string.o2_sensor_monitor, activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_p13_a1_desc))
        assertTrue(ObdSteps.texts(activity).toString(), "0.450" in ObdSteps.texts(activity))
        back(activity)

        ObdSteps.tap(activity, activity.getString(BaseR.string.evap_test))
        MineSceneHost.waitFor("the EVAP test") { activity.findViewById<android.view.View>(BaseR.id.start_test) != null }
        MineSceneHost.click(activity.findViewById(BaseR.id.start_test))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.evap_test_started))
    }

    /** The freeze frame shows the values the vehicle kept above PID 20 too: its fuel level (PID 2F). */
    @Test
    fun freezeFrameShowsTheValuesAbovePid20() {
        val activity = functions()
        open(activity, BaseR.string.freeze_frame, "P0133")
        val rows = activity.navigationScene!!.currentScene!!.view!!.findViewById<RecyclerView>(BaseR.id.rv_obd)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        ObdSteps.waitForText(activity, "Fuel tank level input")
    }

    /** The user leaves the app while the freeze frame is read (the vehicle slow to answer) and comes back: the frame shows. */
    @Test
    fun aReadThatTheUserLeftShowsOnReturn() {
        val activity = functions()
        synchronized(StandInBluetooth.adapter!!.vehicle) {
            ObdSteps.tap(activity, activity.getString(BaseR.string.freeze_frame))
            MineSceneHost.waitFor("the freeze frame") { top(activity) == "FreezeFrameScene" }
            ObdSteps.leaveAndReturn()
        }
        ObdSteps.waitForText(activity, "P0133")
    }

    /** A function the vehicle does not answer shows the app's not-supported text. */
    @Test
    fun aFunctionTheVehicleLacksIsNotSupported() {
        val activity = functions(ObdSteps.VEHICLE + "services=01,03,04,07,09,0A\n")
        open(activity, BaseR.string.freeze_frame, activity.getString(com.belrelix.dollarfix.elm327.R.string.obd_notsupport))
        assertTrue("P0133" !in ObdSteps.texts(activity))
    }

    /** With no adapter in range, "Read codes" shows the not-detected sheet. */
    @Test
    fun withNoAdapterReadCodesShowsTheNotDetectedSheet() {
        val activity = ObdSteps.start(null) {
            MineSceneHost.register("obd@mail.example", "secret1")
            MineSceneHost.login("obd@mail.example", "secret1")
        }
        MineSceneHost.click(activity.findViewById(BaseR.id.rl_tab_diag_home))
        MineSceneHost.click(activity.findViewById(BaseR.id.ll_read_codes))
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.device_not_detected))
        assertTrue(activity.getString(BaseR.string.obd_full_model) !in ObdSteps.texts(activity))
    }

    /** My devices' Connect searches, lists the adapter found and connects the one tapped. */
    @Test
    fun myDevicesConnectFindsAndConnectsTheAdapter() {
        // the Me tab shows a signed-in user's rows (it asks a new user to log in)
        val activity = ObdSteps.start(ObdSteps.VEHICLE) {
            MineSceneHost.register("ann@mail.example", "secret1")
            MineSceneHost.login("ann@mail.example", "secret1")
        }
        // the first run's search offers the adapter on the diagnosis tab: not now
        ObdSteps.waitForText(activity, activity.getString(BaseR.string.find_new_device))
        MineSceneHost.click(activity.findViewById(BaseR.id.info_close))
        MineSceneHost.click(activity.findViewById(BaseR.id.rl_tab_mine))
        MineSceneHost.click(activity.findViewById(BaseR.id.rl_my_device))
        MineSceneHost.waitFor("My devices") { top(activity) == "MyDeviceScene" }
        MineSceneHost.click(activity.navigationScene!!.currentScene!!.view!!.findViewById(BaseR.id.tv_connect))
        ObdSteps.waitForText(activity, "DND-OBD 0417")
        ObdSteps.tap(activity, "DND-OBD 0417")
        MineSceneHost.waitFor("the link") { LinkManager.isStateConnected && !LinkManager.isChecking && top(activity) == "MyDeviceScene" }
    }
}
