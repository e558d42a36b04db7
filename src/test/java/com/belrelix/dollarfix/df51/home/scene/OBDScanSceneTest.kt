package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.elm327.ELMApi
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reading fault codes over ELM327 (D2): the scan lists the vehicle's stored codes by kind. */
@RunWith(RobolectricTestRunner::class)
class OBDScanSceneTest {
    /** A vehicle with one confirmed code (P0133), none pending, no permanent-code support. */
    private val vehicle = object : ELMApi() {
        override fun send(command: String): String = when (command) {
            "03" -> "43 01 33 00 00 00 00\r\r>"
            "07" -> "47 00 00 00 00 00 00\r\r>"
            else -> "NO DATA\r\r>"
        }
    }

    @Before
    fun start() {
        MineSceneHost.start()
    }

    @After
    fun unplug() {
        MineSceneHost.stop()
        ELMApi.current = null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheStoredCodes() {
        ELMApi.current = vehicle
        val activity = MineSceneHost.show(OBDScanScene::class.java)
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && "P0133" !in texts(root)) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        val shown = texts(root)
        assertTrue(shown.toString(), "P0133" in shown)
        assertTrue(shown.toString(), activity.getString(com.evtavo.baseres.R.string.comfirm_dtc) in shown)
    }
}
