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

/** ELM327 live data (DS1): the screen asks the adapter for each item and shows the values. */
@RunWith(RobolectricTestRunner::class)
class DataStreamSceneTest {
    /** An engine idling at 1726 rpm with the coolant at 90 °C; other PIDs are not supported. */
    private val engine = object : ELMApi() {
        override fun send(command: String): String = when (command) {
            "010C" -> "41 0C 1A F8\r\r>"
            "0105" -> "41 05 82\r\r>"
            else -> "NO DATA\r\r>"
        }
    }

    @Before
    fun start() = MineSceneHost.start()

    @After
    fun unplug() {
        MineSceneHost.stop()
        ELMApi.current = null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheValuesTheVehicleReports() {
        ELMApi.current = engine
        val activity = MineSceneHost.show(DataStreamScene::class.java)
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && "Engine speed: 1726.0 rpm" !in texts(root)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = texts(root)
        assertTrue(shown.toString(), "Engine speed: 1726.0 rpm" in shown)
        assertTrue(shown.toString(), "Engine coolant temperature: 90.0 °C" in shown)
        assertTrue(shown.toString(), "Vehicle speed: N/A" in shown)
    }
}
