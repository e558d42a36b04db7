package com.example.home_bbs_module

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_LIST
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.evtavo.home_bbs.R
import com.example.home_bbs_module.bean.DynamicListBean
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import standin.server.StandInServer

/**
 * The community feed (DynamicScene, as the home tab shows it) with a signed-in user: a post written
 * in PublishScene goes up once and heads the feed; a like from the feed reaches the server and marks
 * the post.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicPublishTest {
    @Before
    fun signIn() {
        MineSceneHost.start()
        val email = "ann@mail.example"
        val user = runBlocking {
            coroutineScope {
                Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await()
                Post<UserInfoEntity>(BBS_REGISTER) {
                    json("email" to email, "code" to StandInServer.lastCode(email), "password" to "secret1", "name" to "Ann")
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await()
            }
        }
        // what LoginScene keeps of a signed-in user
        SPUtils.getInstance().put("access_token", user.access_token)
        SPUtils.getInstance().put("user_id", user.user_id.toString())
        SPUtils.getInstance().put("account_user_name", user.name)
        SPUtils.getInstance().put("IS_LOGIN", true)
        EvtaVoDBManager.db.userInfoDao.insertSerialEntity(user.copy(isLogin = true))
    }

    @After
    fun stop() {
        MineSceneHost.stop()
    }

    /**
     * Runs the main looper, its clock moving on (the refresh animation), until [done] (the network
     * answers come on other threads), at most 10 s.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The home tab's "For you" feed. */
    private fun feed(activity: MainActivity) = MineSceneHost.scenes(activity).filterIsInstance<DynamicScene>()
        .first { it.arguments?.getInt("type") == DynamicScene.TYPE_TAB_DYNAMIC && it.arguments?.getInt("index") == 0 }

    private fun texts(v: View): List<TextView> =
        if (v is TextView) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun aPostWrittenInPublishSceneHeadsTheFeed() {
        val activity = MineSceneHost.main()
        until { feed(activity).isInitializedList() }

        activity.navigationScene!!.push(PublishScene.newInstance(0, ""))
        until { activity.navigationScene!!.sceneList.last() is PublishScene }
        val publish = activity.navigationScene!!.sceneList.last() as PublishScene
        publish.binding!!.etTitle.setText("Brake pads changed")
        publish.binding!!.etContent.setText("Front pads at 40 000 km.")
        publish.binding!!.tvPost.performClick()

        until { feed(activity).dynamicAdapter.data.isNotEmpty() }
        val post = feed(activity).dynamicAdapter.data.first()
        assertEquals("Brake pads changed", post.title)
        assertEquals("Front pads at 40 000 km.", post.content)
        assertEquals("Ann", post.createName)
        // uploaded once, not once by each category page of the feed
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        val onServer = runBlocking { coroutineScope { Post<DynamicListBean>(BBS_GET_DYNAMIC_LIST) { json("current" to 1)
            converter = SerializationConverter1(ConverterEnum.THINK_BBS) }.await() } }
        assertEquals(1, onServer.total)
    }

    /** Publish -> Article, then back with nothing written: the tabs again. */
    @Test
    fun backFromAnUntouchedArticleEditorReturnsToTheTabs() {
        // frames at the display's pace: the editor's page lays itself out again at each layout
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = MineSceneHost.main()
        MineSceneHost.click(activity.findViewById(com.belrelix.dollarfix.R.id.rl_publish))
        val article = activity.window.decorView.findViewById<View>(com.evtavo.baisc.R.id.cv_article)
        until { article.height > 0 }
        MineSceneHost.click(article)
        until { activity.navigationScene!!.currentScene is PublishRichEditorScene }
        activity.onBackPressed()
        until { activity.navigationScene!!.currentScene is com.belrelix.dollarfix.df51.MainScene }
        assertTrue(activity.navigationScene!!.currentScene is com.belrelix.dollarfix.df51.MainScene)
    }

    /** A picture picked in the app's gallery goes up with the post (which then asks its category). */
    @Test
    fun aPicturePickedInTheGalleryGoesWithThePost() {
        val activity = MineSceneHost.main()
        until { feed(activity).isInitializedList() }
        activity.navigationScene!!.push(PublishScene.newInstance(0, ""))
        until { (activity.navigationScene!!.sceneList.last() as? PublishScene)?.binding?.rvImg?.childCount == 1 }
        val publish = activity.navigationScene!!.sceneList.last() as PublishScene
        MineSceneHost.pickInGallery(MineSceneHost.picture(), publish.binding!!.rvImg.getChildAt(0), confirm = true)
        publish.binding!!.etTitle.setText("Battery check")
        publish.binding!!.tvPost.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        listOf("Repair", "OK").forEach { t -> texts(activity.window.decorView).last { it.text == t }.performClick() }

        until { feed(activity).dynamicAdapter.data.isNotEmpty() }
        assertTrue(feed(activity).dynamicAdapter.data.first().contentUrls.single().contains("/files/"))
    }

    @Test
    fun aLikeFromTheFeedReachesTheServer() {
        runBlocking {
            coroutineScope {
                Post<String>(BBS_POST_DYNAMIC) {
                    json("title" to "Winter tyres on", "content" to "Done before the snow.", "fileType" to 1)
                }.await()
            }
        }
        val activity = MineSceneHost.main()
        // the first page (the post is on it), then a pull to refresh
        until { feed(activity).binding != null && feed(activity).dynamicAdapter.data.isNotEmpty() }
        pull(activity)
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        feed(activity).binding!!.rv.getChildAt(0).findViewById<View>(R.id.ll_like).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the like dialog offers the scores 1 to 5
        val dialog = feed(activity).likeDialog
        texts(dialog).first { it.text == "+3" }.performClick()

        // the server keeps the like: the feed loaded again shows the post liked, its count the score given
        until { !dialog.isShow }
        pull(activity)
        val post = feed(activity).dynamicAdapter.data.first()
        assertEquals(1, post.liked)
        assertEquals(3, post.likedCount)
        assertEquals(3, post.points)
    }

    /**
     * Pulls the feed to refresh and waits for the answer to that pull: a page of its own replaces the
     * list, and the layout is idle again. The layout runs one refresh at a time, and the feed asks for
     * nothing else meanwhile.
     */
    private fun pull(activity: MainActivity) {
        val layout = feed(activity).binding!!.smRl
        until { layout.state == RefreshState.None }
        val before = feed(activity).dynamicAdapter.data
        assertTrue(layout.autoRefresh())
        until { feed(activity).dynamicAdapter.data !== before && layout.state == RefreshState.None }
    }

    private fun DynamicScene.isInitializedList() = binding != null && dynamicAdapter.data.isEmpty()
}
