package com.belrelix.dollarfix.df51.mine.scene

import android.widget.EditText
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.http.url.ACTIVE_DEVISE
import com.evtavo.baisc.http.url.CENTER_DEVICE_LIST
import com.evtavo.baisc.http.url.CENTER_DEVICE_RENAME
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "My devices" merges the account's devices from the server into the local table and lists them; a device is renamed. */
@RunWith(RobolectricTestRunner::class)
class MyDeviceSceneTest {
    private val sn1 = "98A100012345"
    private val sn2 = "98A100067890"
    /**
     * A getter, so each use fetches EvtaVoDBManager.getDb() again rather than holding one DAO
     * across the test.
     */
    private val dao get() = EvtaVoDBManager.getDb().getCarDeviceListDao()

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("md@mail.example", "secret1")
        MineSceneHost.login("md@mail.example", "secret1")
        runBlocking {
            coroutineScope {
                // Both serials are activated for the signed-in account; each call blocks until the
                // server answers.
                listOf(sn1, sn2).forEach { sn -> Post<String>(ACTIVE_DEVISE) { param("deviceSn", sn) }.await() }
                Post<String>(CENTER_DEVICE_RENAME) { param("deviceSn", sn1); param("deviceName", "Garage adapter") }.await()
            }
        }
        // The table is cleared first so it holds exactly the one row inserted below, whatever
        // earlier steps left in it.
        dao.deleteAllSerialEntity()
        // the first device was connected on this phone before, so the table knows its address
        dao.insertSerialEntity(DeviceListEntity(deviceSn = sn1, deviceName = sn1, address = "00:11:22:33:44:55"))
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun listsTheAccountsDevicesKeepingTheLocalAddress() {
        val activity = MineSceneHost.show(MyDeviceScene::class.java)
        val scene = MineSceneHost.top(activity) as MyDeviceScene
        val rv = scene.myDeviceBinding!!.rvMyDevices
        MineSceneHost.waitFor("the device list") { rv.adapter?.itemCount == 2 }
        // Measuring with 0 specs (unspecified) and laying out at 1080x1920 creates holders for
        // both rows, so findViewHolderForAdapterPosition returns non-null.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { i ->
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.tv_device_name).text.toString() to
                row.findViewById<TextView>(R.id.tv_device_address).text.toString()
        }
        // Compared as a set because the row order is not under test; sn2 has no name on the
        // server, so its name label shows the serial.
        assertEquals(setOf("Garage adapter" to sn1, sn2 to sn2), rows.toSet())
        // The merge must not overwrite the address the local row already had.
        assertEquals("00:11:22:33:44:55", dao.allSerialNo.first { it.deviceSn == sn1 }.address)
    }

    /** A phone that stores no device yet shows the empty view first, then the account's devices once the server answers. */
    @Test
    fun anEmptyPhoneShowsTheAccountsDevicesOnceTheyArrive() {
        // Undoes the row setUp inserted, so the scene starts from an empty table.
        dao.deleteAllSerialEntity()
        val activity = MineSceneHost.show(MyDeviceScene::class.java)
        val scene = MineSceneHost.top(activity) as MyDeviceScene
        val rv = scene.myDeviceBinding!!.rvMyDevices
        MineSceneHost.waitFor("the device list") { rv.adapter?.itemCount == 2 }
        // Once the two devices arrive, the list itself must be visible rather than hidden behind
        // the empty view.
        assertEquals(android.view.View.VISIBLE, rv.visibility)
    }

    /** A row's menu -> Rename takes a typed name, which the row and then the server's list show. */
    @Test
    fun renamesADevice() {
        val activity = MineSceneHost.show(MyDeviceScene::class.java)
        val rv = (MineSceneHost.top(activity) as MyDeviceScene).myDeviceBinding!!.rvMyDevices
        MineSceneHost.waitFor("the device list") { rv.adapter?.itemCount == 2 }
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val row = (0 until 2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_device_address).text.toString() == sn2 }
        // The row's iv_del control opens a popup menu, which Robolectric records as the latest
        // popup window.
        MineSceneHost.click(row.findViewById(R.id.iv_del))
        MineSceneHost.click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.ll_rename))
        // The rename dialog's input and OK button are found through the activity's decor view,
        // where the dialog's views are searched for.
        activity.window.decorView.findViewById<EditText>(com.evtavo.baisc.R.id.et_input).setText("Van adapter")
        MineSceneHost.click(activity.window.decorView.findViewById(com.evtavo.baisc.R.id.ok))
        // The row updates after the server answers, so the test polls its name label.
        MineSceneHost.waitFor("the new name") { row.findViewById<TextView>(R.id.tv_device_name).text.toString() == "Van adapter" }
        val listed = runBlocking { coroutineScope { Post<String>(CENTER_DEVICE_LIST) {}.await() } }
        // The raw JSON of the server's list is searched for the new name; the whole answer is the
        // failure message.
        assertTrue(listed, "\"deviceName\":\"Van adapter\"" in listed)
    }
}
