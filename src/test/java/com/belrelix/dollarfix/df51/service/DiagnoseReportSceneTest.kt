/*
 * Checks that the reports scene lists a report seeded on StandInReports for a logged-in user, and
 * that Delete removes it. The account is registered and logged in, and a report is added under its
 * e-mail. The test then taps the Me tab and the report entry. Texts are gathered from every view
 * under the scene through MineSceneHost.views.
 */
package com.belrelix.dollarfix.df51.service

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.df51.service.scene.DiagnoseReportScene
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInReports
import com.belrelix.dollarfix.df51.mine.R as MineR

/** The reports list shows the reports the server holds for the user, and deletes one there. */
@RunWith(RobolectricTestRunner::class)
class DiagnoseReportSceneTest {
    private val email = "rp@mail.example"
    /**
     * The VIN is searched for inside the row texts, along with brand, style and year shown joined
     * as Audi A4 2019.
     */
    private val vin = "WAUZZZ8K9KA000001"

    @Before
    fun setUp() = MineSceneHost.start()

    @After
    fun tearDown() = MineSceneHost.stop()

    private fun texts(view: View) = MineSceneHost.views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun listsTheServersReportAndDeletesIt() {
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
        StandInReports.add(email, mapOf("report_id" to "R7", "car_brand" to "Audi", "car_style" to "A4", "car_year" to "2019",
            "vin" to vin, "reportTime" to "2026-12-01 10:00:00"))
        val activity = MineSceneHost.main()
        MineSceneHost.click(activity.findViewById(R.id.rl_tab_mine))
        MineSceneHost.click(activity.findViewById(MineR.id.ll_report))
        val scene = MineSceneHost.top(activity) as DiagnoseReportScene
        // Loading is asynchronous, so the scene's texts are polled until one contains both the VIN
        // and the joined car description.
        MineSceneHost.waitFor("the server's report") { texts(scene.view!!).any { vin in it && "Audi A4 2019" in it } }

        // The first TextView whose text is Delete gets the tap.
        MineSceneHost.click(MineSceneHost.views(scene.view!!).filterIsInstance<TextView>().first { it.text == "Delete" })
        // Once the list is empty it shows No data obtained; the next check then confirms no text
        // still contains the VIN.
        MineSceneHost.waitFor("the list without it") { "No data obtained" in texts(scene.view!!) }
        assertTrue(texts(scene.view!!).none { vin in it })
    }
}
