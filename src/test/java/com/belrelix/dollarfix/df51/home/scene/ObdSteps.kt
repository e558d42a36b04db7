package com.belrelix.dollarfix.df51.home.scene

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.StandInBluetooth
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.manager.AlarmManager
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.MainScene
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import com.evtavo.baisc.db.EvtaVoDBManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import standin.obd.StandInObdAdapter
import standin.obd.Vehicle
import standin.server.StandInServer
import java.io.StringReader
import java.util.Properties

/**
 * The OBD jobs' first steps as a user takes them: the app's start (MainActivity) with the stand-in
 * server and the phone's Bluetooth (StandInBluetooth), the stand-in adapter in range with a vehicle
 * state as the start's setting gives it, and the connect from the diagnosis tab.
 */
object ObdSteps {
    /** Two stored codes and one pending code, driving at 130 km/h. */
    const val VEHICLE = "vin=1G1JC5444R7252367\nstored=P0133,P0420\npending=P0171\nspeed=130\nmaf=32\nvoltage=12.6\n"

    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app, with the adapter and the vehicle of [state] in range (none for null); [prepare] runs before the start. */
    fun start(state: String?, prepare: () -> Unit = {}): MainActivity {
        System.setProperty("standin.server", StandInServer.start())
        StartProviders.install()
        // what utilcode's own content provider does when the app starts
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance().clear()
        EvtaVoDBManager.getDb().carDeviceListDao.deleteAllSerialEntity()
        EvtaVoDBManager.getDb().userVehicleDao.deleteAll()
        prepare()
        // a new start of the app: its first screen connects or searches once
        MainScene::class.java.getDeclaredField("autoConnectBluetooth").apply { isAccessible = true }.setBoolean(null, true)
        LinkManager.lastName = ""
        LinkManager.lastAddress = ""
        StandInBluetooth.install(state?.let { StandInObdAdapter(Vehicle(Properties().apply { load(StringReader(it)) })) })
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        MineSceneHost.idle()
        return controller.get()
    }

    /** Ends the link, the activity and the server, and forgets the devices and vehicles, so that the next test starts as the app does. */
    fun finish() {
        BTDisconnectAction(true).post()
        DeviceScanManager.unsearch()
        if (::controller.isInitialized) controller.pause().stop().destroy()
        MineSceneHost.idle()
        StandInServer.stop()
        System.clearProperty("standin.server")
        SPUtils.getInstance().clear()
        EvtaVoDBManager.getDb().carDeviceListDao.deleteAllSerialEntity()
        EvtaVoDBManager.getDb().userVehicleDao.deleteAll()
        AlarmManager.initAlarmManager()
    }

    /** The user leaves the app (Home) and comes back to it. */
    fun leaveAndReturn() {
        controller.pause().stop()
        MineSceneHost.idle()
        controller.restart().resume()
        MineSceneHost.idle()
    }

    /** Every text shown, in the activity and the popups over it. */
    fun texts(activity: MainActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The shown view whose text is [text] (the topmost, popups last), clicked as a tap on it or the row it sits in. */
    fun tap(activity: MainActivity, text: String) {
        var found: View? = null
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.toString() == text) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        var v = found ?: throw AssertionError("\"$text\" not shown in ${texts(activity)}")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        MineSceneHost.click(v)
    }

    fun waitForText(activity: MainActivity, text: String) = MineSceneHost.waitFor("\"$text\" in ${texts(activity)}") { text in texts(activity) }

    /** The diagnosis tab; at the first run the app searches and offers the adapter found: "Connect now", until it answered. */
    fun connect(activity: MainActivity) {
        MineSceneHost.click(activity.findViewById(com.evtavo.baseres.R.id.rl_tab_diag_home))
        waitForText(activity, activity.getString(com.evtavo.baseres.R.string.find_new_device))
        tap(activity, activity.getString(com.evtavo.baseres.R.string.connect_now_ext))
        MineSceneHost.waitFor("the adapter's answers") { LinkManager.isStateConnected && !LinkManager.isChecking }
        MineSceneHost.idle()
        assertTrue(LinkManager.isSupport327Mode())
    }
}
