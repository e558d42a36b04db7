/*
 * Tests ActivityDeviceScene as pushed onto MainActivity through MineSceneHost, with a push-result
 * callback that keeps whatever the scene hands back in result. Each test clears the device table
 * after registering the account, drives the confirm button and waits until one of two popups,
 * found by a depth-first walk of the decor view, is shown. The server side is read or set up
 * directly with Post calls: the device list checks an activation, and a prior activation under
 * another account makes the second test's serial refused.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.MainScene
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SnRegisterFragmentBinding
import com.belrelix.dollarfix.df51.mine.dialog.SnRegisterSuccessDialog
import com.belrelix.dollarfix.df51.mine.dialog.SnRegisterTipDialog
import com.bytedance.scene.Scene
import com.bytedance.scene.interfaces.PushOptions
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListDataEntity
import com.evtavo.baisc.http.url.ACTIVE_DEVISE
import com.evtavo.baisc.http.url.CENTER_DEVICE_LIST
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device is activated for the account, stored in the device table and handed back to the scene that asked. */
@RunWith(RobolectricTestRunner::class)
class ActivityDeviceSceneTest {
    /**
     * Used by both tests; the refusal test first activates it under a second account.
     */
    private val sn = "98A100012345"
    /**
     * A getter, so each use asks the database manager again rather than holding a DAO across
     * tests.
     */
    private val dao get() = EvtaVoDBManager.getDb().getCarDeviceListDao()
    /**
     * JUnit makes a new instance per test, so this starts null each time and is set only by the
     * push-result callback.
     */
    private var result: Any? = null

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("dv@mail.example", "secret1")
        // Emptied after registering so allSerialNo reflects only what the scene under test stores.
        dao.deleteAllSerialEntity()
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    private fun push(args: Bundle?): Pair<MainActivity, ActivityDeviceScene> {
        val activity = MineSceneHost.main()
        activity.navigationScene!!.push(ActivityDeviceScene::class.java, args,
            PushOptions.Builder().setPushResultCallback { result = it }.build())
        MineSceneHost.idle()
        return activity to MineSceneHost.top(activity) as ActivityDeviceScene
    }

    /** The popup of [type] shown over [activity], or null. */
    private fun <T : View> popup(activity: MainActivity, type: Class<T>): T? {
        // Depth-first in child order, returning the first view of the type, so with two popups of
        // one type the earlier child wins.
        fun find(v: View): View? = if (type.isInstance(v)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)?.let(type::cast)
    }

    @Test
    fun activatesTheDeviceAndHandsItBack() {
        MineSceneHost.login("dv@mail.example", "secret1")
        // The "sn" argument prefills the serial field, checked on the next lines.
        val (activity, scene) = push(Bundle().apply { putString("sn", sn) })
        val binding = scene.binding as SnRegisterFragmentBinding
        assertEquals(sn, binding.etSn.text.toString())
        MineSceneHost.click(binding.btnConfirm)
        MineSceneHost.waitFor("the success sheet") { popup(activity, SnRegisterSuccessDialog::class.java) != null }
        // Exactly one row, this serial, must have been stored before the sheet is dismissed.
        assertEquals(listOf(sn), dao.allSerialNo.map { it.deviceSn })

        MineSceneHost.click(popup(activity, SnRegisterSuccessDialog::class.java)!!.findViewById(R.id.btn_ok))
        // Dismissing the success sheet pops the scene with the serial as its result, leaving
        // MainScene on top.
        assertEquals(sn, result)
        assertTrue(MineSceneHost.top(activity) is MainScene)
        // Asks the server directly under the logged-in account; records must be non-null or the
        // double bang throws.
        val listed = runBlocking { coroutineScope { Post<DeviceListDataEntity>(CENTER_DEVICE_LIST) {}.await() } }
        assertEquals(listOf(sn), listed.records!!.map { it.deviceSn })
    }

    @Test
    fun aDeviceOfAnotherAccountIsRefused() {
        MineSceneHost.register("other@mail.example", "secret2")
        MineSceneHost.login("other@mail.example", "secret2")
        // The second account activates the serial first, so the first account's attempt below is
        // refused.
        runBlocking { coroutineScope { Post<String>(ACTIVE_DEVISE) { param("deviceSn", sn) }.await() } }
        MineSceneHost.login("dv@mail.example", "secret1")
        val (activity, scene) = push(null)
        val binding = scene.binding as SnRegisterFragmentBinding
        binding.etSn.setText(sn)
        MineSceneHost.click(binding.btnConfirm)
        MineSceneHost.waitFor("the tip sheet") { popup(activity, SnRegisterTipDialog::class.java) != null }
        val tip = popup(activity, SnRegisterTipDialog::class.java)!!
        // The refusal text is expected verbatim in the tip sheet.
        assertEquals("device already activated by another account", tip.findViewById<TextView>(R.id.tv_message).text.toString())
        assertTrue(dao.allSerialNo.isEmpty())
        assertSame(scene, MineSceneHost.top(activity))
        // Refused, the scene stays on top, stores nothing and hands nothing back.
        assertNull(result)
    }
}
