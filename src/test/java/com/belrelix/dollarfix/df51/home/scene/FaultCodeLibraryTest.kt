package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.MainActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.df51.service.scene.DtcLibScene
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fault-code library and a code's explanation with its likes and dislikes, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FaultCodeLibraryTest {
    @Before
    fun start() {
        MineSceneHost.start()
    }

    @After
    fun stop() = MineSceneHost.stop()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the window out, so lists make their rows. */
    private fun layout(activity: MainActivity): View = activity.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The view of the top scene with [id], else one of a popup. */
    private fun <T : View> find(activity: MainActivity, id: Int): T = MineSceneHost.top(activity).view?.findViewById<T>(id) ?: activity.findViewById(id)

    private fun text(activity: MainActivity, id: Int) = find<TextView>(activity, id).text.toString()

    /** Types P030[last] on the library's keypad and opens the explanation of the entry it lists. */
    private fun explain(last: Int): MainActivity {
        val activity = MineSceneHost.show(DtcLibScene::class.java)
        for (key in listOf(R.id.key_p, R.id.key_0, R.id.key_3, R.id.key_0, last)) MineSceneHost.click(find(activity, key))
        MineSceneHost.waitFor("the entry") { "OBD-II" in texts(layout(activity)) }
        MineSceneHost.click(find<ViewGroup>(activity, com.belrelix.dollarfix.df51.service.R.id.rv).getChildAt(0))
        MineSceneHost.waitFor("the explanation") { MineSceneHost.top(activity) is ELMDTCDetailScene && MineSceneHost.top(activity).view?.findViewById<TextView>(R.id.tv_like)?.text == "0" }
        return activity
    }

    /** The code typed on the library's keypad lists its entry; tapping it opens the code's explanation. */
    @Test
    fun searchedCodeOpensItsExplanation() {
        val activity = explain(R.id.key_0)
        assertEquals("P0300", text(activity, R.id.tv_id))
        assertEquals("Random/Multiple Cylinder Misfire Detected", text(activity, R.id.dtc_title))
        assertTrue(text(activity, R.id.dtc_reason), text(activity, R.id.dtc_reason).contains("spark plugs"))
    }

    /** A code of the generic table that the app ships (not one of the server's detailed five) is found too. */
    @Test
    fun findsACodeOfTheShippedGenericTable() {
        val activity = explain(R.id.key_1)
        assertEquals("Cylinder 1 Misfire Detected", text(activity, R.id.dtc_title))
    }

    /**
     * A scanned code (as the OBD scan's row opens it) shows its explanation; a like counts; a dislike with its
     * reason replaces it, and the server keeps it for the next visit.
     */
    @Test
    fun scannedCodeExplainedThenLikedThenDisliked() {
        val args = Bundle().apply {
            putString("dtcId", "P0133")
            putString("dtcDesc", "O2 Sensor Circuit Slow Response (Bank 1 Sensor 1)")
            putInt("dtcType", 1)
            putInt("page_from", ELMDTCDetailScene.PAGE_FROM_OBD_SCAN)
        }
        var activity = MineSceneHost.show(ELMDTCDetailScene::class.java, args)
        MineSceneHost.waitFor("the explanation and counts") { text(activity, R.id.tv_like) == "0" && "rich and lean" in text(activity, R.id.tv_description) }
        assertTrue(text(activity, R.id.dtc_reason), "oxygen sensor" in text(activity, R.id.dtc_reason))
        MineSceneHost.click(find(activity, R.id.ll_like))
        MineSceneHost.waitFor("the like") { text(activity, R.id.tv_like) == "1" }
        assertTrue(find<View>(activity, R.id.img_like).isSelected)

        MineSceneHost.click(find(activity, R.id.ll_dislike))
        MineSceneHost.waitFor("the reason dialog") { activity.findViewById<View>(R.id.feedback_t) != null }
        find<EditText>(activity, R.id.description_et).setText("Code came back after a new converter")
        MineSceneHost.click(find(activity, R.id.feedback_t))
        MineSceneHost.waitFor("the dislike") { text(activity, R.id.tv_dislike) == "1" }
        assertEquals("0", text(activity, R.id.tv_like))
        assertEquals(View.VISIBLE, find<View>(activity, R.id.tv_tip_share_result).visibility)

        activity = MineSceneHost.show(ELMDTCDetailScene::class.java, args)
        MineSceneHost.waitFor("the kept dislike") { text(activity, R.id.tv_dislike) == "1" && find<View>(activity, R.id.img_dislike).isSelected }
        assertEquals("0", text(activity, R.id.tv_like))
    }
}
