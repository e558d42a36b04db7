/*
 * Runs the app from MainActivity, via MineSceneHost.main(). MineSceneHost is started before and
 * stopped after each test. The looper is paused, so the tests idle the main looper themselves.
 * Accounts and server data are made with direct Post calls before the activity starts; scenes are
 * then reached by clicks and read by walking the view tree. find and textView search depth first
 * for the first shown view of a type or a text, and popup uses find on the window's decor view to
 * reach XPopup dialogs. top reads the navigation's current scene, which the waits and back steps
 * check.
 */
package com.belrelix.dollarfix.df51

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.basic.dialog.CommunityPeriodFinishDialog
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_ADD_COMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.example.home_bbs_module.DynamicScene
import com.example.home_bbs_module.DynamicVideoDetailsScene
import com.example.home_bbs_module.widget.ShareDialog
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer

/**
 * From the app's start: a task reported from a post adds points that the Me tab shows, a
 * community whose assessment period ended tells its creator, and the Google and Facebook
 * buttons show and fail softly offline.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TasksAndSignInTest {
    /**
     * The one account that signIn registers and logs in.
     */
    private val email = "tia@mail.example"

    @Before
    fun startServer() = MineSceneHost.start()

    @After
    fun finish() = MineSceneHost.stop()

    /**
     * Data that the activity should load when it opens is made before this call.
     */
    private fun start(): MainActivity = MineSceneHost.main()

    /**
     * Registers then logs in, so the post helper's requests after it act for this account.
     */
    private fun signIn() {
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
    }

    /**
     * Blocks until the response arrives and returns its body as a String; block sets the request's
     * body or params.
     */
    private fun post(url: String, block: com.drake.net.request.BodyRequest.() -> Unit): String =
        runBlocking { coroutineScope { Post<String>(url, block = block).await() } }

    /**
     * With LooperMode PAUSED, queued main-thread work runs only when the looper is idled here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun top(activity: MainActivity): Scene = activity.navigationScene!!.currentScene!!

    /**
     * The view itself is checked before its children, and the first shown match in child order
     * wins; isShown is false under a hidden parent, so views there are never returned.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private inline fun <reified T : BasePopupView> popup(activity: MainActivity): T? = find(activity.window.decorView, T::class.java)

    /**
     * Same walk as find, matching a shown TextView whose whole text equals text; Buttons match
     * too, being TextViews.
     */
    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Acting on one's video post from its share menu reports the task; its points add to the post's on the Me tab. */
    @Test
    fun aTaskReportedFromAPostAddsPointsThatTheMeTabShows() {
        signIn()
        // The post carries a video url and fileType 2, and the test expects its card to open
        // DynamicVideoDetailsScene.
        post(BBS_POST_DYNAMIC) { json("title" to "Idle at a light", "content" to "Rough idle", "fileType" to 2, "contentUrls" to listOf("https://www.example/idle.mp4")) }
        val activity = start()
        // The feed is looked up anew on each call, as the home's pages may not exist or have a
        // binding yet; index 0 with a binding is the first page once it is built.
        val feed = { MineSceneHost.scenes(activity).filterIsInstance<DynamicScene>().firstOrNull { it.arguments?.getInt("index") == 0 && it.binding != null } }
        MineSceneHost.waitFor("the home feed") { feed() != null }
        // onRefresh is called directly so the feed loads the post made before the app started.
        feed()!!.onRefresh(feed()!!.binding!!.smRl)
        MineSceneHost.waitFor("the video post") { feed()!!.dynamicAdapter.data.isNotEmpty() }
        val rv = feed()!!.binding!!.rv
        // The adapter's data can fill before the RecyclerView binds row 0, so the view holder is
        // awaited on its own.
        MineSceneHost.waitFor("its card") { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        MineSceneHost.waitFor("the video's page") { top(activity) is DynamicVideoDetailsScene && (top(activity) as DynamicVideoDetailsScene).binding != null }
        (top(activity) as DynamicVideoDetailsScene).binding!!.ivShare.performClick()
        MineSceneHost.waitFor("the share menu") { popup<ShareDialog>(activity) != null }
        // The menu entry is found by its string resource and clicked; idle lets the resulting work
        // run.
        textView(popup<ShareDialog>(activity)!!, activity.getString(com.evtavo.baseres.R.string.privacy))!!.performClick()
        idle()

        // At most three back presses are made, each idled so the pop completes before the next
        // check of the top scene.
        repeat(3) { if (top(activity) !is MainScene) { activity.onBackPressed(); idle() } }
        assertEquals("MainScene", top(activity).javaClass.simpleName)
        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        // tv_points is found after the Me tab's click, and its text is waited for, as the tab
        // fills it asynchronously.
        val points = activity.findViewById<TextView>(com.belrelix.dollarfix.df51.mine.R.id.tv_points)
        // 10 for the post, 5 for the task
        MineSceneHost.waitFor("the points") { points.text.toString() == "15" }
    }

    /** The creator of a community whose assessment period ended is told so on its page. */
    @Test
    fun aCommunityWhosePeriodEndedShowsItsNotice() {
        signIn()
        // The community is sent with a name and a small temp file as its image.
        post(BBS_ADD_COMUNITY_INFO) {
            param("name", "Hybrid drivers")
            param("images", listOf(File.createTempFile("icon", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
        }
        // The community's assessment is ended before the app starts, so its page should show the
        // notice on first load.
        StandInServer.endAssessment("Hybrid drivers")
        val activity = start()
        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        idle()
        val counters = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.belrelix.dollarfix.df51.mine.R.id.mine_data_list)
        // Five children means the counters list is laid out; the fifth, index 4, opens the user's
        // communities.
        MineSceneHost.waitFor("the counters") { counters.childCount == 5 }
        counters.getChildAt(4).performClick()
        MineSceneHost.waitFor("my communities") { textView(top(activity).view!!, "Hybrid drivers") != null }
        var row: View = textView(top(activity).view!!, "Hybrid drivers")!!
        // The name's TextView may take no clicks, so the walk goes up to the first ancestor with a
        // click listener, the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        MineSceneHost.waitFor("the notice") { popup<CommunityPeriodFinishDialog>(activity) != null }
    }

    /** The login screen shows the Google and Facebook buttons; offline each fails without leaving the screen. */
    @Test
    fun signInButtonsShowAndFailSoftly() {
        // No account is signed in, so the Me tab shows LoginScene.
        val activity = start()
        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        idle()
        assertEquals("LoginScene", top(activity).javaClass.simpleName)
        val google = activity.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.google_singin)
        val facebook = activity.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.fb_singin)
        // width > 0 checks that the buttons were laid out, not only set visible.
        assertTrue(google.isShown && google.width > 0 && facebook.isShown && facebook.width > 0)

        facebook.performClick()
        idle()
        // shadowOf records the started intent instead of running it; its component must be the
        // Facebook SDK's activity.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity?.component?.className)
        google.performClick()
        idle()
        // Google's click must leave LoginScene on top, failing without navigating away.
        assertEquals("LoginScene", top(activity).javaClass.simpleName)
    }
}
