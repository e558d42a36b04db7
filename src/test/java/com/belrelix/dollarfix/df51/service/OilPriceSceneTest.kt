/*
 * Walks the fuel-price flow from the diagnosis tab. The oil-price scene first shows the
 * choose-city prompt. The choose button then leads through a country row and a city row, and the
 * same scene returns with Berlin's prices. After the scene is popped, the tab's own oil-price
 * label must show the same price line.
 */
package com.belrelix.dollarfix.df51.service

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.df51.service.scene.OilPriceScene
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diagnosis tab's fuel price asks for a city, shows the prices of the city chosen, and the tab then shows its price. */
@RunWith(RobolectricTestRunner::class)
class OilPriceSceneTest {
    @Before
    fun setUp() = MineSceneHost.start()

    @After
    fun tearDown() = MineSceneHost.stop()

    /**
     * Builds an exact measure spec, used to give the window a fixed 1080 by 1920 size.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun showsTheChosenCitysPricesThenTheTabShowsThem() {
        val activity = MineSceneHost.main()
        MineSceneHost.click(activity.findViewById(R.id.rl_tab_diag_home))
        MineSceneHost.click(activity.findViewById(R.id.rl_oil_price))
        val scene = MineSceneHost.top(activity) as OilPriceScene
        fun text(id: Int) = scene.view!!.findViewById<TextView>(id).text.toString()
        assertEquals(activity.getString(R.string.ui_choose_city), text(R.id.tv_city))
        MineSceneHost.click(scene.view!!.findViewById(R.id.tv_choose))
        for (place in listOf("Germany", "Berlin")) {
            // Each poll measures and lays out the whole window so list rows are bound, then looks
            // in the top scene's views for a TextView with the place's name.
            fun row() = activity.window.decorView.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
                .let { MineSceneHost.views(MineSceneHost.top(activity).view!!) }.filterIsInstance<TextView>().firstOrNull { it.text == place }
            MineSceneHost.waitFor(place) { row() != null }
            // The click goes to the TextView's parent, first for Germany and then for Berlin.
            MineSceneHost.click(row()!!.parent as View)
        }
        // === requires the same scene instance to be back on top, not a new one, and its prices
        // text must contain the Berlin line.
        MineSceneHost.waitFor("Berlin's prices") { MineSceneHost.top(activity) === scene && "Super 95: 1.79 EUR/L" in text(R.id.tv_prices) }
        assertEquals("Berlin", text(R.id.tv_city))
        // The scene is popped through navigationScene, and the host idles so the tab is updated
        // before its label is read.
        activity.navigationScene!!.pop()
        MineSceneHost.idle()
        assertEquals("Super 95: 1.79 EUR/L", activity.findViewById<TextView>(R.id.tv_oil_price).text.toString())
    }
}
