/*
 * Starts the host on a temporary copy of scripts/me-data, so the server's FAQ and product data
 * come from that folder. The first test waits for both adapters to load, lays out the FAQ list to
 * read its titles, then types into the search scene. The second test stops the server and checks
 * the page after the failed load.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpSearchBinding
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** The help page lists the FAQ titles and the products of the server's data (scripts/me-data); its search finds a FAQ. */
@RunWith(RobolectricTestRunner::class)
class HelpSceneTest {
    @Before
    fun setUp() = MineSceneHost.start(Files.createTempDirectory("help").toFile().also { File("scripts/me-data").copyRecursively(it, true) })

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun listsTheFaqTitlesAndSearchesThem() {
        val activity = MineSceneHost.show(HelpScene::class.java)
        val scene = MineSceneHost.top(activity) as HelpScene
        // The data folder yields three FAQs and one product. Both loads are asynchronous, so the
        // test polls for them.
        MineSceneHost.waitFor("the FAQ and the products") { scene.faqAdapter?.data.orEmpty().size == 3 && scene.deviceListAdapter?.data.orEmpty().size == 1 }
        val binding = scene.binding as SceneHelpBinding
        val rv = binding.rvFaq
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val shown = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("How do I pair the adapter with my phone?", "Why is no fault code read?", "How do I reset the oil service light?"), shown)
        assertEquals("DND adapter", scene.deviceListAdapter!!.data[0].product_name)

        MineSceneHost.click(binding.llSearch)
        val search = MineSceneHost.top(activity) as HelpSearchScene
        (search.binding as SceneHelpSearchBinding).etSearch.setText("oil")
        // Setting the text filters the list at once; only the one title containing "oil" remains.
        assertEquals(listOf("How do I reset the oil service light?"), search.faqAdapter!!.data.map { it.title })
    }

    /** Offline, the FAQs fail: the page shows no search, which only searches the FAQs that came. */
    @Test
    fun noSearchWithoutTheFaqs() {
        // The main screen is brought up while the server still runs, and only then is the server
        // stopped.
        MineSceneHost.main()
        StandInServer.stop()
        // The toast count is taken before the scene opens, so the wait can detect a new toast from
        // the failed request.
        val toasts = ShadowToast.shownToastCount()
        val activity = MineSceneHost.show(HelpScene::class.java)
        MineSceneHost.waitFor("the failure") { ShadowToast.shownToastCount() > toasts }
        assertFalse(((MineSceneHost.top(activity) as HelpScene).binding as SceneHelpBinding).llSearch.isShown)
    }
}
