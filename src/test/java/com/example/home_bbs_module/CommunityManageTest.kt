/*
 * Drives the community management screens end to end through MineSceneHost against the server
 * named by the standin.server property. Before each test, the host starts, the creator registers
 * and signs in, and a community is created over HTTP; its id is kept for every later screen and
 * query. Tests open CommunityManagerScene with that id, move between scenes by clicking bound
 * views, and wait on view text or scene identity. The outcome is checked on the server through the
 * blocking post and get helpers. Tests that need row positions first measure and lay out the
 * window at 1080×1920.
 */
package com.example.home_bbs_module

import android.view.View
import android.widget.EditText
import com.example.home_bbs_module.adapter.CommunityDynamicAdapter
import com.belrelix.dollarfix.df51.MainActivity
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.drake.net.Get
import com.drake.net.Post
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.CommunalTaskListRecord
import com.evtavo.baisc.http.url.BBS_ADD_COMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_GET_COMMUNITY_TASK_LIST
import com.evtavo.baisc.http.url.BBS_JOIN_COMMUNITY
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_QUERY_COMMUNITY_INFO
import com.evtavo.home_bbs.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The creator manages their community: renamed from the edit page, the community's page shows the
 * new name; a name another community has is refused; its tags and introduction; its assessment's tasks.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityManageTest {
    /**
     * This id stays 0 until makeCommunity has run. Each test relies on it for newInstance and for
     * server queries.
     */
    private var id = 0

    @Before
    fun makeCommunity() {
        // The host must start before register and login. The login must come before the create
        // call, so the community belongs to this signed-in user, who is then treated as its
        // creator.
        MineSceneHost.start()
        MineSceneHost.register("ivy@mail.example", "secret1")
        MineSceneHost.login("ivy@mail.example", "secret1")
        id = JSONObject(post(BBS_ADD_COMUNITY_INFO) {
            param("name", "Hybrid drivers")
            param("equipment", "Hybrid cars")
            // The icon is a list holding one temp file of three bytes. The new id is read from
            // data.id of the JSON answer.
            param("images", listOf(File.createTempFile("icon", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
        }).getJSONObject("data").getInt("id")
    }

    @After
    fun stop() = MineSceneHost.stop()

    /**
     * Blocks the test thread until the request's coroutine completes, then returns the raw body.
     * Callers search that body as a string.
     */
    private fun post(url: String, block: com.drake.net.request.BodyRequest.() -> Unit): String =
        runBlocking { coroutineScope { Post<String>(url, block = block).await() } }

    /**
     * Works the same way as post, but with a GET whose query is built in the block.
     */
    private fun get(url: String, block: com.drake.net.request.UrlRequest.() -> Unit): String =
        runBlocking { coroutineScope { Get<String>(url, block = block).await() } }

    /** Opens the community's page, its edit page from the creator's button, and enters [name] in the name dialog. */
    private fun rename(name: String): Pair<MainActivity, CommunityManagerScene> {
        // The scene is opened with the arguments built by newInstance(id), so it receives the id
        // exactly as it would from the app.
        val activity = MineSceneHost.show(CommunityManagerScene::class.java, CommunityManagerScene.newInstance(id).arguments)
        val page = MineSceneHost.top(activity) as CommunityManagerScene
        // Waits for the loaded name before clicking, so the edit page opens for a fully loaded
        // community.
        MineSceneHost.waitFor("the community's page") { page.binding?.tvManagerName?.text?.toString() == "Hybrid drivers" }
        MineSceneHost.click(page.binding!!.tvManager)

        // The edit scene counts as shown only once its binding exists, which means its view has
        // been created.
        MineSceneHost.waitFor("the edit page") { (MineSceneHost.top(activity) as? CommunityEditScene)?.binding != null }
        MineSceneHost.click((MineSceneHost.top(activity) as CommunityEditScene).binding!!.rlCommunityName)
        val decor = activity.window.decorView
        // The name dialog is not part of the scene, so its field and OK button are searched for in
        // the window's decor view.
        MineSceneHost.waitFor("the name dialog") { decor.findViewById<EditText>(com.evtavo.baisc.R.id.et_input) != null }
        decor.findViewById<EditText>(com.evtavo.baisc.R.id.et_input).setText(name)
        MineSceneHost.click(decor.findViewById<TextView>(com.evtavo.baisc.R.id.ok))
        // Returns the page itself so callers can check it is the same instance after going back.
        return activity to page
    }

    @Test
    fun theCreatorRenamesTheCommunity() {
        val (activity, page) = rename("Hybrid and electric")
        // The server's answer is matched as raw text for the new name.
        MineSceneHost.waitFor("the server to keep the name") {
            post(BBS_QUERY_COMMUNITY_INFO) { json("ids" to listOf(id)) }.contains("Hybrid and electric")
        }

        MineSceneHost.click((MineSceneHost.top(activity) as CommunityEditScene).binding!!.ibtnToolbarLeft)
        // The identity check shows the page was returned to rather than rebuilt, so the name
        // checked next must come from the page refreshing itself.
        MineSceneHost.waitFor("the page again") { MineSceneHost.top(activity) === page }
        MineSceneHost.waitFor("the new name") { page.binding?.tvManagerName?.text?.toString() == "Hybrid and electric" }
        assertEquals("Hybrid and electric", page.binding!!.tvManagerName.text.toString())
    }

    /** The edit page's tag sheet lists the community tags; the introduction left unsaved stays, saved it changes. */
    @Test
    fun tagsAndIntroduction() {
        val activity = MineSceneHost.show(CommunityManagerScene::class.java, CommunityManagerScene.newInstance(id).arguments)
        val page = MineSceneHost.top(activity) as CommunityManagerScene
        MineSceneHost.waitFor("the community's page") { page.binding?.tvManagerName?.text?.toString() == "Hybrid drivers" }
        MineSceneHost.click(page.binding!!.tvManager)
        MineSceneHost.waitFor("the edit page") { (MineSceneHost.top(activity) as? CommunityEditScene)?.binding != null }
        val edit = (MineSceneHost.top(activity) as CommunityEditScene).binding!!
        // the user looks at the page a moment (the sheet takes the tags that came before it opens)
        val opened = System.currentTimeMillis()
        // Waits more than 2000 ms of wall-clock time, so the tags that load with the page arrive
        // before the sheet opens.
        MineSceneHost.waitFor("a moment") { System.currentTimeMillis() - opened > 2000 }
        MineSceneHost.click(edit.rlSelectCommunity)
        val decor = activity.window.decorView
        // The flag passed to findViewsWithText is View.FIND_VIEWS_WITH_TEXT. Only a match that is
        // shown counts, which rules out views that are present but hidden.
        MineSceneHost.waitFor("the community tags") { ArrayList<android.view.View>().also { decor.findViewsWithText(it, "Brands", 1) }.any { it.isShown } }
        MineSceneHost.click(decor.findViewById(com.evtavo.baisc.R.id.create_tag))

        MineSceneHost.click(edit.rlCommunityIntroduction)
        activity.onBackPressed()
        MineSceneHost.idle()
        // "Hybrid cars" is the equipment value set in makeCommunity. Leaving the introduction with
        // back must not replace it.
        assertEquals("Hybrid cars", edit.tvCommunityBgNameDesc.text.toString())
        MineSceneHost.click(edit.rlCommunityIntroduction)
        (MineSceneHost.top(activity).view!!.touchables.filterIsInstance<EditText>().single()).setText("Hybrid cars and their care")
        // single() throws unless exactly one touchable TextView reads "Save".
        MineSceneHost.click(MineSceneHost.top(activity).view!!.touchables.filterIsInstance<TextView>().single { it.text == "Save" })
        MineSceneHost.waitFor("the server to keep it") { post(BBS_QUERY_COMMUNITY_INFO) { json("ids" to listOf(id)) }.contains("Hybrid cars and their care") }
    }

    /** The page's assessment lists the community's tasks from the server; a visit to the edit page does the manage task (21), 1 of 5 on its bar. */
    @Test
    fun theAssessmentListsTheTasks() {
        val activity = MineSceneHost.show(CommunityManagerScene::class.java, CommunityManagerScene.newInstance(id).arguments)
        val page = MineSceneHost.top(activity) as CommunityManagerScene
        // Holds -1 until tasks() runs. The second call overwrites the first, so the check at the
        // end uses the reading taken after the visit.
        var bar = -1
        fun tasks(): List<CommunalTaskListRecord> {
            // Both conditions must hold before the click: the page is on top again and its Manage
            // button is labelled.
            MineSceneHost.waitFor("the page") { MineSceneHost.top(activity) === page && page.binding?.tvManager?.text == "Manage" }
            MineSceneHost.click(page.binding!!.rlAssessmentPeriod)
            val scene = MineSceneHost.top(activity) as CommunityAssessmentScene
            // A lambda, so every call reads the adapter again. It gives an empty list while the
            // adapter is missing or unbound.
            val models = { (scene.binding?.rlvCommpetionList?.adapter as? BindingAdapter)?.models.orEmpty().map { it as CommunalTaskListRecord } }
            MineSceneHost.waitFor("the tasks") { models().isNotEmpty() }
            bar = scene.binding!!.horizontalProgress.progress
            return models().also { MineSceneHost.click(scene.binding!!.ibtnToolbarLeft) }
        }
        // The community starts with three tasks, ids 20, 21 and 22, each with a count of 0.
        assertEquals(listOf(20 to 0, 21 to 0, 22 to 0), tasks().map { it.id to it.count })
        // Only opening the edit page is meant to complete task 21.
        MineSceneHost.click(page.binding!!.tvManager)
        MineSceneHost.waitFor("the manage task") {
            JSONObject(get(BBS_GET_COMMUNITY_TASK_LIST) { addQuery("communityId", id) }).getJSONObject("data").getJSONArray("records").getJSONObject(1).getInt("count") == 1
        }
        MineSceneHost.click((MineSceneHost.top(activity) as CommunityEditScene).binding!!.ibtnToolbarLeft)
        assertEquals(1, tasks().single { it.id == 21 }.count)
        // The doc comment describes this as 1 of 5, and 1/5 of 100 is 20.
        assertEquals(20, bar)
    }

    @Test
    fun aNameAnotherCommunityHasIsRefused() {
        // This is a second community with its own name. Its creation answer is ignored.
        post(BBS_ADD_COMUNITY_INFO) {
            param("name", "Diesel club")
            param("images", listOf(File.createTempFile("icon", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
        }
        // The new name differs from the existing one only in case, yet it is still expected to be
        // refused.
        rename("diesel club")
        MineSceneHost.waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.contains("already exists") == true }
        // The refusal must leave the server's name unchanged.
        assertTrue(post(BBS_QUERY_COMMUNITY_INFO) { json("ids" to listOf(id)) }.contains("Hybrid drivers"))
    }

    /** The community's page shows its header in the window above its tabs, and its post (with its picture) in both tabs (popular, newest). */
    @Test
    fun theCommunitysPageShowsItsHeaderAndPosts() {
        // communityIds is sent as a string: an id of 5 becomes "[5]". The picture URL is the
        // server address followed by files/battery.jpg.
        post(BBS_POST_DYNAMIC) { json("title" to "Battery at 8 years", "fileType" to 1, "communityIds" to "[$id]", "contentUrls" to listOf(System.getProperty("standin.server") + "files/battery.jpg")) }
        val activity = MineSceneHost.show(CommunityManagerScene::class.java, CommunityManagerScene.newInstance(id).arguments)
        val page = MineSceneHost.top(activity) as CommunityManagerScene
        // Gives each tab's list of titles from its Newest adapter. An entry is null while that tab
        // is unbound.
        val posts = { MineSceneHost.scenes(activity).filterIsInstance<CommunityDynamicScene>().map { (it.binding?.rlvNewest?.adapter as? CommunityDynamicAdapter)?.data?.map { r -> r.title } } }
        MineSceneHost.waitFor("the page and its posts") { page.binding?.tvManagerName?.text?.toString() == "Hybrid drivers" && posts().any { !it.isNullOrEmpty() } }
        // The tabs can load one after the other, so the test waits until both have posts.
        MineSceneHost.waitFor("both tabs") { posts().all { !it.isNullOrEmpty() } }
        assertEquals(listOf(listOf("Battery at 8 years"), listOf("Battery at 8 years")), posts())
        val decor = activity.window.decorView
        // Measuring and laying out the window gives the views real sizes, so heights and window
        // positions can be compared.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val b = page.binding!!
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // Each header view must be shown and end at or above the indicator's top, and the pager
        // must begin inside the 1920 px height.
        assertTrue(listOf(b.tvManagerName, b.tvManager, b.tvCommunityInfo).all { it.isShown && y(it) + it.height <= y(b.indicator) } && y(b.vp) < 1920)
    }

    /** Another member's More on the creator's post offers Block and Report: Block asks to confirm the block (and pins nothing). */
    @Test
    fun blockFromAnotherMembersMoreAsksToConfirm() {
        // Posted by the creator, because the second account signs in only afterwards.
        post(BBS_POST_DYNAMIC) { json("title" to "Older", "fileType" to 1, "communityIds" to "[$id]") }
        MineSceneHost.register("jon@mail.example", "secret1")
        // From here the page is seen by a member who is not the creator.
        MineSceneHost.login("jon@mail.example", "secret1")
        val activity = MineSceneHost.show(CommunityManagerScene::class.java, CommunityManagerScene.newInstance(id).arguments)
        // Picks the tab whose "type" argument is "2". Its scene can be absent at first, so the
        // result is nullable.
        val scene = { MineSceneHost.scenes(activity).filterIsInstance<CommunityDynamicScene>().firstOrNull { it.arguments?.getString("type") == "2" } }
        val newest = { scene()?.binding?.rlvNewest }
        val rows = { (newest()?.adapter as? CommunityDynamicAdapter)?.data.orEmpty() }
        val decor = activity.window.decorView
        // The list must be idle, with its refresh in state None, before its rows are used.
        MineSceneHost.waitFor("the newest posts") { rows().map { it.title } == listOf("Older") && scene()!!.binding!!.rlRefresh.state == RefreshState.None }
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, which is why
        // the layout just above is needed.
        newest()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        MineSceneHost.idle()
        // Takes the last shown "Block" in depth-first order. last() throws if the menu did not
        // open.
        MineSceneHost.views(decor).filterIsInstance<TextView>().last { it.isShown && it.text == "Block" }.performClick()
        MineSceneHost.waitFor("the block's confirmation") { MineSceneHost.views(decor).any { it is TextView && it.isShown && it.text == activity.getString(com.evtavo.baseres.R.string.once_blocked) } }
        // No row may be marked as pinned.
        assertTrue(rows().none { it.top })
    }

    /** The creator pins an older post of the Newest tab (its More -> Pin): it comes first, marked, and its More offers Unpin. */
    @Test
    fun pinningPutsThePostFirstInNewest() {
        // Posted in order, so "Newer" comes first in the Newest list.
        for (title in listOf("Older", "Newer")) post(BBS_POST_DYNAMIC) { json("title" to title, "fileType" to 1, "communityIds" to "[$id]") }
        val activity = MineSceneHost.show(CommunityManagerScene::class.java, CommunityManagerScene.newInstance(id).arguments)
        val scene = { MineSceneHost.scenes(activity).filterIsInstance<CommunityDynamicScene>().firstOrNull { it.arguments?.getString("type") == "2" } }
        val newest = { scene()?.binding?.rlvNewest }
        val rows = { (newest()?.adapter as? CommunityDynamicAdapter)?.data.orEmpty() }
        val decor = activity.window.decorView
        // Lays out again on every call because the rows change between calls. Row 1 is tapped
        // before pinning and row 0 after.
        fun more(row: Int) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            newest()!!.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
            MineSceneHost.idle()
        }
        // The list takes a new refresh (the pin's reload) only once the first one has ended.
        MineSceneHost.waitFor("the newest posts") { rows().map { it.title } == listOf("Newer", "Older") && scene()!!.binding!!.rlRefresh.state == RefreshState.None }
        // Row 1 is "Older" in the order awaited just above.
        more(1)
        MineSceneHost.views(decor).filterIsInstance<TextView>().last { it.isShown && it.text == "Pin" }.performClick()
        // After the reload, "Older" is first and marked pinned, while "Newer" follows unmarked.
        MineSceneHost.waitFor("the pinned post first") { rows().map { it.title to it.top } == listOf("Older" to true, "Newer" to false) }
        // The pinned post is now row 0, so its menu should offer the reverse action.
        more(0)
        assertTrue(MineSceneHost.views(decor).filterIsInstance<TextView>().any { it.isShown && it.text == "Unpin" })
    }
}
