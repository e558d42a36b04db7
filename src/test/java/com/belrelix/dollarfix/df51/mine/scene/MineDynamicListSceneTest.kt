package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineDynamicListBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.MineDynamicAdapter
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.home_bbs.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The own-posts list shows the drafts entry, then the user's posts only; the entry opens the drafts. */
@RunWith(RobolectricTestRunner::class)
class MineDynamicListSceneTest {
    /**
     * Publishes a text post (fileType 1) as the account signed in last, blocking until the server
     * answers; the answer is discarded.
     */
    private fun post(title: String) = runBlocking { coroutineScope { Post<String>(BBS_POST_DYNAMIC) { json("title" to title, "fileType" to 1) }.await() } }

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("jon@mail.example", "secret1")
        MineSceneHost.register("ivy@mail.example", "secret1")
        MineSceneHost.login("jon@mail.example", "secret1")
        post("Jon's brakes")
        MineSceneHost.login("ivy@mail.example", "secret1")
        post("Winter tyres on")
        post("New wipers")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun showsTheUsersPostsAfterTheDraftsEntry() {
        val activity = MineSceneHost.show(MineDynamicListScene::class.java, MineDynamicListScene.newInstance(1).arguments)
        val scene = MineSceneHost.top(activity) as MineDynamicListScene
        val adapter = (scene.binding as LayoutMineDynamicListBinding).rv.adapter as MineDynamicAdapter
        MineSceneHost.waitFor("the posts") { adapter.data.size == 3 }
        // The first row, with an empty title, is the drafts entry; ivy's two posts follow, the
        // later one first, and jon's post is absent.
        assertEquals(listOf("", "New wipers", "Winter tyres on"), adapter.data.map { it.title })
        // public posts with no video: no card carries the private, lock or video mark
        val rv = (scene.binding as LayoutMineDynamicListBinding).rv
        // Card views appear after the data does, so the test waits for three laid-out children
        // before searching their view trees.
        MineSceneHost.waitFor("the cards") { rv.childCount == 3 }
        assertTrue(MineSceneHost.views(rv).none { it.isShown && it.id in listOf(R.id.iv_private, R.id.iv_lock, R.id.iv_is_video) })

        // Position 0 is the drafts entry, so tapping it must push MineDraftsScene.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, scene.view!!, 0)
        MineSceneHost.idle()
        assertTrue(MineSceneHost.top(activity) is MineDraftsScene)
    }
}
