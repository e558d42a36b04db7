/*
 * Drives the Messages tab (TabCustomerScene) and the mentions list through MineSceneHost. Test
 * data is made by direct Net Post calls. setUp registers kim and lee, makes lee follow kim and
 * leaves kim logged in, so each test starts as kim with one follower. The first test reads the
 * four counters by their shown text. It opens and closes the system messages to see that counter
 * clear, then shows the tab anew to see the clear kept. The second test posts as kim and comments
 * as lee, then as kim replies through the mentions list and opens the post; each Post call sits
 * after the login whose account it acts for.
 */
package com.belrelix.dollarfix.df51

import android.view.View
import com.belrelix.dollarfix.databinding.LayoutTabCustomerBinding
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.df51.mine.scene.MineSystemMsgScene
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_ADD_COMMENT
import com.evtavo.baisc.http.url.BBS_CLICK_FOLLOW
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_COMMENT_LIST
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.home_bbs.databinding.LayoutLikesListBinding
import com.example.home_bbs_module.DynamicDetailsScene
import com.example.home_bbs_module.MentionScene
import com.example.home_bbs_module.adapter.MentionAdapter
import org.robolectric.shadows.ShadowToast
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

/** The Messages tab shows the unread counters the server keeps; a list opened is read. */
@RunWith(RobolectricTestRunner::class)
class TabCustomerSceneTest {
    @Before
    fun setUp() {
        // start() comes before every other MineSceneHost call here, and tearDown calls stop()
        // after each test.
        MineSceneHost.start()
        // kim's user_id is read from the register response's data object, to be the followee of
        // the follow below.
        val kim = JSONObject(MineSceneHost.register("kim@mail.example", "secret1")).getJSONObject("data").getLong("user_id")
        MineSceneHost.register("lee@mail.example", "secret1")
        // lee is logged in before the follow request and kim after it, so the tests begin as kim
        // with lee's follow on record.
        MineSceneHost.login("lee@mail.example", "secret1")
        // runBlocking around coroutineScope waits for the response, so the follow exists before
        // any scene loads its counters.
        runBlocking { coroutineScope { Post<String>(BBS_CLICK_FOLLOW) { json("followeeId" to kim) }.await() } }
        MineSceneHost.login("kim@mail.example", "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun showsTheUnreadCountersAndReadsAList() {
        val activity = MineSceneHost.show(TabCustomerScene::class.java)
        // The scene's binding is cast to the tab's layout binding to reach its counter views
        // directly.
        val binding = (MineSceneHost.top(activity) as TabCustomerScene).binding as LayoutTabCustomerBinding
        // A counter that is not VISIBLE reads as an empty string, so a count and a hidden badge
        // compare in one list.
        fun shown(v: android.widget.TextView) = if (v.visibility == View.VISIBLE) v.text.toString() else ""
        // Order is server messages, likes, follows, comments; for example listOf("1", "", "1", "")
        // is one unread message and one unread follow, with likes and comments hidden.
        fun counters() = listOf(binding.tvUnreadServerNumber, binding.tvUnreadLike, binding.tvUnreadFollow, binding.tvUnreadComment).map(::shown)
        // the welcome message and lee's follow
        MineSceneHost.waitFor("the counters") { counters() == listOf("1", "", "1", "") }

        // The server row pushes MineSystemMsgScene; popping it and idling puts the tab back on top
        // before the counters are read again.
        MineSceneHost.click(binding.rlServer)
        assertTrue(MineSceneHost.top(activity) is MineSystemMsgScene)
        activity.navigationScene!!.pop()
        MineSceneHost.idle()
        assertTrue(MineSceneHost.top(activity) is TabCustomerScene)
        // waitFor is used rather than an assertion, as the counter changes only after the
        // returning tab refreshes.
        MineSceneHost.waitFor("the message read") { counters() == listOf("", "", "1", "") }

        // the server keeps it read: the tab shown anew counts the follow only
        val again = MineSceneHost.show(TabCustomerScene::class.java)
        // A second show builds a fresh scene, so its counters come only from what the server
        // reports now.
        val binding2 = (MineSceneHost.top(again) as TabCustomerScene).binding as LayoutTabCustomerBinding
        MineSceneHost.waitFor("the counters again") { binding2.tvUnreadFollow.visibility == View.VISIBLE }
        // The server-message badge is checked only after the follow badge shows, so GONE is not
        // read from a scene that has not loaded yet.
        assertEquals(View.GONE, binding2.tvUnreadServerNumber.visibility)
    }

    /**
     * Runs a suspending request block to completion on the test thread and returns its String
     * result.
     */
    private fun net(block: suspend kotlinx.coroutines.CoroutineScope.() -> String): String = runBlocking { coroutineScope { block() } }

    /** Messages -> Comments and mentions lists a comment on the user's post; Reply answers it under the comment; the row opens the post. */
    @Test
    fun theMentionsListShowsACommentOnTheUsersPost() {
        // kim, logged in since setUp, creates the post; its id from data.id is the target of lee's
        // comment.
        val post = JSONObject(net { Post<String>(BBS_POST_DYNAMIC) { json("title" to "Idle at 600 rpm", "fileType" to 1) }.await() }).getJSONObject("data").getLong("id")
        MineSceneHost.login("lee@mail.example", "secret1")
        // lee comments on kim's post; kim then logs back in so the comment appears in kim's
        // mentions list.
        net { Post<String>(BBS_ADD_COMMENT) { json("newsFeedId" to post, "commentContent" to "Check the plugs.", "type" to 0) }.await() }
        MineSceneHost.login("kim@mail.example", "secret1")
        val activity = MineSceneHost.show(TabCustomerScene::class.java)
        MineSceneHost.click(((MineSceneHost.top(activity) as TabCustomerScene).binding as LayoutTabCustomerBinding).rlComment)
        val list = ((MineSceneHost.top(activity) as MentionScene).binding as LayoutLikesListBinding).rv
        // The list fills asynchronously; childCount > 0 means at least one row has been laid out.
        MineSceneHost.waitFor("the comment") { list.childCount > 0 }
        // The adapter's data is compared, not the row views, as pairs of comment text and author
        // name.
        assertEquals(listOf("Check the plugs." to "lee"), (list.adapter as MentionAdapter).data.map { it.commentContent to it.userName })

        // Reply on the first row opens an input; the last EditText and the last Send text found
        // under the decor view are the ones used.
        MineSceneHost.click(list.getChildAt(0).findViewById(com.evtavo.home_bbs.R.id.tv_reply))
        val box = MineSceneHost.views(activity.window.decorView)
        box.filterIsInstance<android.widget.EditText>().last().setText("Done, thanks.")
        box.filterIsInstance<android.widget.TextView>().last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_send) }.performClick()
        MineSceneHost.waitFor("the reply") { ShadowToast.getTextOfLatestToast() == activity.getString(com.evtavo.baseres.R.string.reply_success) }
        // The post's comment list, fetched with action 0, must hold the reply, so the reply is
        // proven sent and not only toasted.
        assertTrue(net { Post<String>(BBS_GET_DYNAMIC_COMMENT_LIST) { json("newsFeedId" to post, "action" to 0) }.await() }.contains("Done, thanks."))

        // The same row, clicked as a whole, opens the post itself.
        MineSceneHost.click(list.getChildAt(0))
        assertTrue(MineSceneHost.top(activity) is DynamicDetailsScene)
    }
}
