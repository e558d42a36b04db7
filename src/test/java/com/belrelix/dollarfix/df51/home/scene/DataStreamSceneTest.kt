package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.event.diag.GoDatastreamEvent
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** ELM327 live data and its combined graph, as the OBD functions open it, over the link to the stand-in adapter: the values its vehicle reports. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DataStreamSceneTest {
    @After
    fun finish() = ObdSteps.finish()

    @Test
    fun showsTheValuesTheVehicleReports() {
        val activity = ObdSteps.start("rpm=1726\ncoolant=90\nspeed=0\n")
        ObdSteps.connect(activity)
        GoDatastreamEvent().post()
        ObdSteps.waitForText(activity, "Engine speed: 1726.0 rpm")
        val shown = ObdSteps.texts(activity)
        assertTrue(shown.toString(), "Engine coolant temperature: 90.0 °C" in shown)
        assertTrue(shown.toString(), "Vehicle speed: 0.0 km/h" in shown)

        // "Graph" picks items for the combined graph
        ObdSteps.tap(activity, "Graph")
        ObdSteps.waitForText(activity, "Engine speed")
        ObdSteps.tap(activity, "Engine speed")
        MineSceneHost.click(activity.findViewById(R.id.combine))
        MineSceneHost.waitFor("the combined graph") { activity.navigationScene!!.currentScene is OBDCombineGraphScene }
    }
}
