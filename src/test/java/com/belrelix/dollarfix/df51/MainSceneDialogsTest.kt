package com.belrelix.dollarfix.df51

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.basic.dialog.APKNewVersionDialog
import com.belrelix.dollarfix.basic.dialog.LoginConflictDialog
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baseres.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer
import java.time.Duration

/** The prompts that the app's start shows over its tabs: a new app version and a sign-in elsewhere. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainSceneDialogsTest {
    /**
     * Set only by start(); the isInitialized check in finish covers a test that fails before start
     * runs.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        System.setProperty("standin.server", StandInServer.start())
    }

    @After
    fun finish() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        idle()
        StandInServer.stop()
        System.clearProperty("standin.server")
    }

    private fun start(): MainActivity {
        StartProviders.install()
        // Settings are cleared before setup, so the IS_LOGIN, access_token and
        // LAST_NEW_APK_VERSION values the tests assert on come only from the current test.
        SPUtils.getInstance().clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search in pre-order: the view itself if it is of the type, else the first match
     * among its children in child order, else null. Hidden views match too.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    /** Runs the main thread until [T] shows over the activity (requests answer on other threads). */
    private inline fun <reified T : View> waitForPopup(activity: MainActivity): T {
        // Wall-clock limit of 15 s. Each round advances the paused looper's clock by 50 ms and
        // then sleeps 20 ms of real time so that request threads can post their results.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find<T>(activity.window.decorView)?.let { return it }
            Thread.sleep(20)
        }
        fail("no ${T::class.java.simpleName} shown")
        // fail always throws, but the compiler sees it return Unit, so this throw gives the
        // function its T result type.
        throw AssertionError()
    }

    /** A newer release on the server is offered once, with its version and notes; the upgrade button answers. */
    @Test
    fun newReleaseIsOfferedWithItsNotes() {
        // Version code 200 and not forced. Once the dialog shows, the test expects 200 to be
        // stored under LAST_NEW_APK_VERSION.
        StandInServer.publish("2.0.0", 200, "Faster fault code scans", forced = false)
        val activity = start()
        val dialog = waitForPopup<APKNewVersionDialog>(activity)
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("2.0.0", text(R.id.tv_version_name))
        assertEquals("Faster fault code scans", text(R.id.tv_content))
        assertEquals(activity.getString(R.string.upgrade), text(R.id.tv_upgrade_apk))
        // The first TextView in pre-order, searched from the dialog's root, is taken as the title.
        assertEquals(activity.getString(R.string.apk_new_version_title), find<TextView>(dialog)!!.text.toString())
        assertEquals(200, SPUtils.getInstance().getInt("LAST_NEW_APK_VERSION", 0))

        dialog.findViewById<View>(R.id.tv_upgrade_apk).performClick()
        idle()
        assertFalse(dialog.isShow)
    }

    /** When the IM server reports the account signed in elsewhere, the user is signed out and told so; OK leads to the login. */
    @Test
    fun signInElsewhereSignsOutAndSaysSo() {
        val activity = start()
        // Written after start, so the conflict event meets a signed-in account. The test then
        // expects IS_LOGIN to be false and the token to be the empty string.
        SPUtils.getInstance().put("IS_LOGIN", true)
        SPUtils.getInstance().put("access_token", "token-1")
        LiveEventBus.get("account_change", String::class.java).post("conflict")
        val dialog = waitForPopup<LoginConflictDialog>(activity)
        assertTrue(dialog.isShow)
        assertEquals(activity.getString(R.string.login_conflict_msg), dialog.findViewById<TextView>(R.id.msg).text.toString())
        assertFalse(SPUtils.getInstance().getBoolean("IS_LOGIN", false))
        assertEquals("", SPUtils.getInstance().getString("access_token"))

        val ok = dialog.findViewById<TextView>(R.id.ok)
        assertEquals(activity.getString(R.string.ok), ok.text.toString())
        ok.performClick()
        idle()
        assertFalse(dialog.isShow)
        assertEquals("LoginScene", activity.navigationScene!!.currentScene!!.javaClass.simpleName)
    }
}
