package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.MainActivity
import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineDynamicBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineFollowBinding
import com.drake.brv.BindingAdapter
import com.evtavo.home_bbs.databinding.LayoutLikesListBinding
import com.example.home_bbs_module.NewFollowersScene
import com.example.home_bbs_module.adapter.NewFollowersAdapter
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_CLICK_FOLLOW
import com.evtavo.baisc.http.url.BBS_LIKE
import com.example.home_bbs_module.DynamicScene
import com.example.home_bbs_module.LikesListScene
import com.example.home_bbs_module.adapter.LikesListAdapter
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.QUERY_USER_INFO_COUNT
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another user's profile; the own profile's counters and the lists of users followed and following. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndFollowsTest {
    /**
     * Bob's user id as a string, set in setUp; it is used as the profile argument and, through
     * toInt, as a followeeId.
     */
    private var bob = ""

    /**
     * Runs a suspending request block and blocks the test thread until it returns, handing back
     * its result.
     */
    private fun <T> net(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = runBlocking { coroutineScope { block() } }

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("bob@mail.example", "secret1")
        MineSceneHost.register("ann@mail.example", "secret1")
        bob = MineSceneHost.login("bob@mail.example", "secret1").user_id.toString()
        net { Post<String>(BBS_POST_DYNAMIC) { json("title" to "Oil change at 15 000 km", "fileType" to 1) }.await() }
        MineSceneHost.login("ann@mail.example", "secret1")
        // Post id 1 is bob's post, as the likes test confirms by its content.
        net { Post<String>(BBS_LIKE) { json("newsFeedId" to 1, "thumbType" to 3) }.await() }
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    /**
     * Pushes MineDynamicScene with the userId argument; the binding is read right after show has
     * idled the main looper, so the scene's view already exists.
     */
    private fun profile(userId: String): Pair<MainActivity, LayoutMineDynamicBinding> {
        val activity = MineSceneHost.show(MineDynamicScene::class.java, Bundle().apply { putString("userId", userId) })
        return activity to (MineSceneHost.top(activity) as MineDynamicScene).binding!!
    }

    @Test
    fun anotherUsersProfileShowsThemAndFollowsThem() {
        val (activity, b) = profile(bob)
        // Both the name and the post count come from the server, so the test waits for both before
        // checking the follow label.
        MineSceneHost.waitFor("the profile") { b.tvUname.text == "bob" && b.tvPosts.text == "Posts(1)" }
        assertEquals(activity.getString(com.evtavo.baseres.R.string.follow), b.tvFollowed.text)

        // The tap sends the follow request; the label switches to the following text only after
        // the server answers.
        MineSceneHost.click(b.tvFollowed)
        MineSceneHost.waitFor("the follow") { b.tvFollowed.text == activity.getString(com.evtavo.baseres.R.string.following) }

        // the server keeps it: the profile opened again shows Bob followed, with one follower, and the score of Ann's like on his post
        val (_, again) = profile(bob)
        MineSceneHost.waitFor("the profile again") { again.tvFollowed.text == activity.getString(com.evtavo.baseres.R.string.following) }
        val counts = again.mineDataList.adapter as BindingAdapter
        // Three counters appear on another user's profile; index 0 and index 2 are checked below.
        MineSceneHost.waitFor("the counters") { counts.models?.size == 3 }
        assertEquals("3", (counts.models!![0] as MineDataBean).number.toString())
        assertEquals("1", (counts.models!![2] as MineDataBean).number.toString())
    }

    /** The Me tab's posts counter opens the user's own profile (it pushes the profile with no user id). */
    @Test
    fun theMeTabsPostsCounterOpensTheOwnProfile() {
        // main() returns the running MainActivity once its home feed is laid out, so the Me tab
        // can be tapped at once.
        val activity = MineSceneHost.main()
        MineSceneHost.click(activity.findViewById(com.belrelix.dollarfix.R.id.rl_tab_mine))
        val counters = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mine_data_list)
        // The Me tab shows five counters; child 0 is the posts counter.
        MineSceneHost.waitFor("the counters") { counters.childCount == 5 }
        MineSceneHost.click(counters.getChildAt(0))
        val own = MineSceneHost.top(activity) as MineDynamicScene
        // the own profile's lists (posts, liked, private), not another user's follow and chat row
        assertEquals(View.VISIBLE, own.binding!!.indicator.visibility)
        assertEquals(View.GONE, own.binding!!.llFollowedChat.visibility)
    }

    /** The author of a row of the home feed opens the author's profile. */
    @Test
    fun aFeedRowsAuthorOpensTheProfile() {
        val activity = MineSceneHost.main()
        // Several DynamicScene instances can exist, so the one whose type argument is
        // TYPE_TAB_DYNAMIC is picked.
        val feed = MineSceneHost.scenes(activity).filterIsInstance<DynamicScene>().first { it.arguments?.getInt("type") == DynamicScene.TYPE_TAB_DYNAMIC }
        MineSceneHost.waitFor("the feed") { feed.binding != null && feed.dynamicAdapter.data.isNotEmpty() }
        // Laying the window out at 1080x1920 gives the feed row a size, without which
        // MineSceneHost.click fails.
        activity.window.decorView.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 1920) }
        // The first row is bob's post, the only one on the server, so its ll_bottom area opens
        // bob's profile.
        MineSceneHost.click(feed.binding!!.rv.getChildAt(0).findViewById(com.evtavo.home_bbs.R.id.ll_bottom))
        val profile = MineSceneHost.top(activity) as MineDynamicScene
        assertEquals(bob, profile.arguments?.getString("userId"))
    }

    /** The likes the own posts got (Me -> Likes): the post and who liked it. */
    @Test
    fun theLikesListShowsThePostLiked() {
        // The list shows likes on the signed-in user's own posts, so bob is signed in over ann.
        MineSceneHost.login("bob@mail.example", "secret1")
        val activity = MineSceneHost.show(LikesListScene::class.java)
        val list = ((MineSceneHost.top(activity) as LikesListScene).binding as LayoutLikesListBinding).rv.adapter as LikesListAdapter
        MineSceneHost.waitFor("the likes") { list.data.isNotEmpty() }
        assertEquals(listOf("Oil change at 15 000 km" to "ann"), list.data.map { it.content to it.userName })
    }

    @Test
    fun theFollowingCounterOpensTheUsersFollowed() {
        // Ann, signed in since setUp, follows bob, so her own profile's following counter should
        // read 1.
        net { Post<String>(BBS_CLICK_FOLLOW) { json("followeeId" to bob.toInt()) }.await() }
        val (activity, b) = profile("0")
        val counts = b.mineDataList.adapter as BindingAdapter
        // Polls the model rather than the view, since the rows are not laid out yet.
        MineSceneHost.waitFor("the counters") { (counts.models?.getOrNull(2) as? MineDataBean)?.number == "1" }
        // the counters' row laid out, as on a screen
        b.mineDataList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        b.mineDataList.layout(0, 0, 1080, 400)
        assertEquals("1", b.mineDataList.getChildAt(2).findViewById<TextView>(R.id.tv_number).text)
        assertEquals(activity.getString(com.evtavo.baseres.R.string.mine_following),
            b.mineDataList.getChildAt(2).findViewById<TextView>(R.id.tv_name).text)

        // Tapping the following counter pushes MineFollowingScene on top.
        MineSceneHost.click(b.mineDataList.getChildAt(2))
        val following = MineSceneHost.top(activity) as MineFollowingScene
        val list = (following.binding as LayoutMineFollowBinding).rvFollowing.adapter as BindingAdapter
        MineSceneHost.waitFor("the users followed") { !list.models.isNullOrEmpty() }
        // each row counts the user's posts
        assertEquals(listOf("bob" to 1), list.models!!.map { (it as com.belrelix.dollarfix.df51.mine.bean.FollowUserRecord).let { u -> u.name to u.newsTotal } })
    }

    @Test
    fun theFollowerCounterOpensTheUsersFollowingMe() {
        // The returned id is not needed here; the call leaves ann signed in with bob following
        // her.
        val ann = bobFollowsAnn()
        val (activity, b) = profile("0")
        val counts = b.mineDataList.adapter as BindingAdapter
        // Index 3 is the follower counter, as the label check below confirms.
        MineSceneHost.waitFor("the counters") { (counts.models?.getOrNull(3) as? MineDataBean)?.number == "1" }
        b.mineDataList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        b.mineDataList.layout(0, 0, 1080, 400)
        assertEquals(activity.getString(com.evtavo.baseres.R.string.mine_follower),
            b.mineDataList.getChildAt(3).findViewById<TextView>(R.id.tv_name).text)

        MineSceneHost.click(b.mineDataList.getChildAt(3))
        val followers = MineSceneHost.top(activity) as NewFollowersScene
        val list = (followers.binding as LayoutLikesListBinding).rv.adapter as NewFollowersAdapter
        MineSceneHost.waitFor("the followers") { list.data.isNotEmpty() }
        // Bob is the only follower, listed by name.
        assertEquals(listOf("bob"), list.data.map { it.name })
    }

    /** A follower removed (More -> Remove follower, OK) no longer follows: the list and the count lose them. */
    @Test
    fun aFollowerRemovedNoLongerFollows() {
        // Leaves ann signed in with bob as her only follower, so the list shows exactly one row.
        val ann = bobFollowsAnn()
        val activity = MineSceneHost.show(NewFollowersScene::class.java)
        val list = ((MineSceneHost.top(activity) as NewFollowersScene).binding as LayoutLikesListBinding).rv
        MineSceneHost.waitFor("the follower") { list.childCount == 1 }
        MineSceneHost.click(list.getChildAt(0).findViewById(com.evtavo.home_bbs.R.id.iv_more))
        val decor = activity.window.decorView
        // The last TextView in the window with the remove-follower text is tapped, so any earlier
        // view with the same text is passed over.
        MineSceneHost.click(MineSceneHost.views(decor).filterIsInstance<TextView>().last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_remove_follower) })
        // The confirmation dialog's iv_ok sends the removal.
        MineSceneHost.click(decor.findViewById(com.evtavo.baseres.R.id.iv_ok))
        MineSceneHost.waitFor("the list without him") { (list.adapter as NewFollowersAdapter).data.isEmpty() }
        // The server's own count for ann's id must report zero fans; the raw JSON is searched for
        // the field.
        assertTrue(net { Post<String>(QUERY_USER_INFO_COUNT) { json("userId" to ann) }.await() }.contains("\"fansCount\":0"))
    }

    /** bob follows ann, and ann is signed in; her user id. */
    private fun bobFollowsAnn(): Long {
        // Ann signs in only to learn her user id.
        val ann = MineSceneHost.login("ann@mail.example", "secret1").user_id
        // Bob must be signed in for the follow request to be sent as him.
        MineSceneHost.login("bob@mail.example", "secret1")
        net { Post<String>(BBS_CLICK_FOLLOW) { json("followeeId" to ann) }.await() }
        // Ann signs back in last, so the scenes each test shows act as her.
        MineSceneHost.login("ann@mail.example", "secret1")
        return ann
    }
}
