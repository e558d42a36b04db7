/*
 * Opens the language scene, runs the main looper's queued work, and lays out its RecyclerView at a
 * fixed size to create the rows. It then taps the second row. The choice is checked in two SPUtils
 * stores: the default store holds the language code, and the "CurrentLanguage" store holds the
 * selected position.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.df51.mine.R
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language screen (an MvvmScene: its layout through its binding) lists the languages, and a
 *  tap saves and applies the chosen one. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageSceneTest {

    @Before
    fun setUp() = MineSceneHost.start()

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun choosingALanguageSavesAndAppliesIt() {
        val activity = MineSceneHost.show(ChangeLanguageScene::class.java)
        // Runs the work queued on the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = MineSceneHost.top(activity).requireView().findViewById<RecyclerView>(R.id.rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("English", "Deutsch", "Español", "Français"), rows.map { it.findViewById<TextView>(R.id.tv_list_title).text.toString() })

        // Row 1 is Deutsch, so the expected code is "de" and the saved position is 1.
        rows[1].performClick()
        // The click's effects are posted, so the looper is idled again before the stores and the
        // check box are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", SPUtils.getInstance().getString("language_type"))
        assertEquals(1, SPUtils.getInstance("CurrentLanguage").getInt("position"))
        assertTrue(rows[1].findViewById<CheckBox>(R.id.cb_list_select).isChecked)
    }
}
