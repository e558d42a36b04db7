package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** T5: the help page lists the FAQ titles the server publishes, one row each. */
@RunWith(RobolectricTestRunner::class)
class HelpSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        StandInServer.faqs("How do I pair the adapter?", "Why is no fault code read?")
    }

    @After
    fun tearDown() {
        StandInServer.faqs()
        MineSceneHost.stop()
    }

    @Test
    fun listsTheFaqTitles() {
        val activity = MineSceneHost.show(HelpScene::class.java)
        val scene = MineSceneHost.top(activity) as HelpScene
        MineSceneHost.waitFor("the FAQ") { scene.faqAdapter?.data.orEmpty().size == 2 }
        val rv = (scene.binding as SceneHelpBinding).rvFaq
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val shown = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("How do I pair the adapter?", "Why is no fault code read?"), shown)
    }
}
