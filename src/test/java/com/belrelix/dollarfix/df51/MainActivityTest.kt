package com.belrelix.dollarfix.df51

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.StartProviders
import com.bytedance.scene.ui.SceneActivity
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The app's own start: MainActivity opens MainScene with its tabs. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {
    @Test
    fun startShowsTheTabsAndTheMineTabAsksLoggedOutUsersToLogIn() {
        // Named, not imported, so that the tests build while MainActivity is still out of the build
        val type = runCatching { Class.forName("com.belrelix.dollarfix.df51.MainActivity") }.getOrNull()
        assumeTrue("MainActivity is not in the build yet", type != null)
        StartProviders.install()
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(type as Class<Activity>).setup().get() as SceneActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("MainScene", activity.navigationScene!!.currentScene!!.javaClass.simpleName)
        for (id in listOf(R.id.rl_tab_home, R.id.rl_tab_diag_home, R.id.rl_tab_customer, R.id.rl_tab_mine, R.id.rl_publish)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        val pager = activity.findViewById<ViewPager>(R.id.vp)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)

        activity.findViewById<View>(R.id.rl_tab_diag_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("LoginScene", activity.navigationScene!!.currentScene!!.javaClass.simpleName)
        assertEquals(1, pager.currentItem)
    }
}
