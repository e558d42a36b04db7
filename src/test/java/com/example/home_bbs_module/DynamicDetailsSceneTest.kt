package com.example.home_bbs_module

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_ADD_COMMENT
import com.evtavo.baisc.http.url.BBS_DEL_COMMENT
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_COMMENT_LIST
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_DETAIL
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.evtavo.baisc.http.url.QUERY_USER_INFO_COUNT
import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.drake.net.Get
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** A post's detail screen: it shows the post from the server, and a comment written in its comment box is kept there. */
@RunWith(RobolectricTestRunner::class)
class DynamicDetailsSceneTest {
    /**
     * Companion state is shared by every test instance and overwritten by each setup, so it always
     * holds the current run's post and author.
     */
    companion object {
        var postId = 0L
        var dee = 0L
    }

    /**
     * Runs a suspending block to completion on the calling thread and returns its value;
     * coroutineScope gives the requests a scope and waits for them.
     */
    private fun <T> net(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = runBlocking { coroutineScope { block() } }

    @Before
    fun signInAndPost() {
        MineSceneHost.start()
        val email = "dee@mail.example"
        val user = net {
            Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await()
            Post<UserInfoEntity>(BBS_REGISTER) {
                json("email" to email, "code" to StandInServer.lastCode(email), "password" to "secret1", "name" to "Dee")
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }
        SPUtils.getInstance().put("access_token", user.access_token)
        SPUtils.getInstance().put("user_id", user.user_id.toString())
        SPUtils.getInstance().put("account_user_name", user.name)
        SPUtils.getInstance().put("IS_LOGIN", true)
        EvtaVoDBManager.db.userInfoDao.insertSerialEntity(user.copy(isLogin = true))
        // Dee's id is used later to read the author's follower count.
        dee = user.user_id.toLong()
        // This post has fileType 1 and no contentUrls. Its id is the subject of most tests below.
        postId = net {
            Post<DynamicListBean.Record>(BBS_POST_DYNAMIC) {
                json("title" to "Noise at 80 km/h", "content" to "A hum from the rear axle.", "fileType" to 1)
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }.id
    }

    @After
    fun stop() {
        MineSceneHost.stop()
    }

    /**
     * Same polling loop as in the other tests: it advances the looper 50 ms per round, gives up
     * silently after 10 s, and leaves the failure to the assertion that follows.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first list of matching views in tree order, so last() picks the most recently attached
     * dialog or input.
     */
    private fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } }.orEmpty())

    @Test
    fun theDetailShowsThePostAndACommentIsKept() {
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(postId).arguments)
        val scene = activity.navigationScene!!.sceneList.last() as DynamicDetailsScene
        // dynamicDetailBean is set only once the detail answer has arrived.
        until { scene.dynamicDetailBean != null }
        assertEquals("Noise at 80 km/h", scene.dynamicDetailBean!!.fdNewsFeedContent.title)

        // Tapping the comment bar opens an input. After idling, the last EditText and the last
        // send label in the decor view belong to that input.
        scene.binding!!.rlInputCommentCenter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        all(decor, EditText::class.java).last().setText("Check the wheel bearing.")
        all(decor, TextView::class.java).last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_send) }.performClick()

        // Each call fetches page 1 of the post's comments again and maps them to (content, author)
        // pairs, so until keeps polling the server until the comment is stored.
        val comments = {
            net {
                Post<DynamicDetailCommentBean>(BBS_GET_DYNAMIC_COMMENT_LIST) {
                    json("newsFeedId" to postId, "action" to 0, "current" to 1)
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await()
            }.records.map { it.commentContent to it.userName }
        }
        until { comments().isNotEmpty() }
        // The list must hold exactly the one comment, credited to Dee.
        assertEquals(listOf("Check the wheel bearing." to "Dee"), comments())
    }

    /**
     * Another user sees the post's title, text, author, date and comment input in the window; a like
     * counts 1, Follow turns to Following (the author has the follower), a reply shows under its comment.
     */
    @Test
    fun thePageShowsThePostInTheWindowAndItsActionsWork() {
        // The comment is added as Dee before switching to eve, so the list has a row for the reply
        // later.
        net { Post<String>(BBS_ADD_COMMENT) { json("newsFeedId" to postId, "commentContent" to "Front or rear?", "type" to 0) }.await() }
        MineSceneHost.register("eve@mail.example", "secret1")
        MineSceneHost.login("eve@mail.example", "secret1")
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(postId).arguments)
        val b = (activity.navigationScene!!.sceneList.last() as DynamicDetailsScene).binding!!
        // Waits for both the title and at least one comment row.
        until { b.tvTitle.text.isNotEmpty() && (b.rv.adapter?.itemCount ?: 0) > 0 }
        val decor = activity.window.decorView
        // A real measure and layout at 1080x1920 makes isShown and window positions meaningful.
        // Each view's bottom must be within 1920, so everything fits on the first screen; for
        // example, a view at y=1800 with height 150 ends at 1950 and fails.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        for (v in listOf(b.tvTitle, b.tvContent, b.tvUserName, b.publishTime, b.rlInputCommentCenter))
            assertTrue(v.isShown && IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= 1920)
        // "just now" is expected because the post was made moments earlier, in setup.
        assertEquals(listOf("Noise at 80 km/h", "A hum from the rear axle.", "Dee", "just now"), listOf(b.tvTitle, b.tvContent, b.tvUserName, b.publishTime).map { it.text.toString() })

        // The like opens a score choice; picking "+1" should make the count 1.
        b.llLike.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        all(decor, TextView::class.java).last { it.text == "+1" }.performClick()
        until { b.tvLikeCount.text == "1" }
        b.tvFollow.performClick()
        until { b.tvFollow.text == activity.getString(com.evtavo.baseres.R.string.following) }
        // The follow must reach the server: Dee's fansCount becomes 1.
        assertTrue(net { Post<String>(QUERY_USER_INFO_COUNT) { json("userId" to dee) }.await() }.contains("\"fansCount\":1"))

        // Replies to the first row's comment. The reply is typed into the input this opens and
        // sent the same way as a comment.
        b.rv.getChildAt(0).findViewById<View>(com.evtavo.home_bbs.R.id.tv_reply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        all(decor, EditText::class.java).last().setText("Rear, at 80.")
        all(decor, TextView::class.java).last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_send) }.performClick()
        until { all(b.rv, TextView::class.java).any { it.text == "Rear, at 80." } }
        // Only tv_content views are compared, so the comment and its reply must appear in this
        // order.
        assertEquals(listOf("Front or rear?", "Rear, at 80."), all(b.rv, TextView::class.java).filter { it.id == com.evtavo.home_bbs.R.id.tv_content }.map { it.text.toString() })
    }

    /** A tap on the post's picture opens it full screen, in PictureSelector's preview. */
    @Test
    fun aTapOnThePicturePreviewsItFullScreen() {
        // A post with a single picture URL, so the preview's counter should read 1 of 1.
        val id = net {
            Post<DynamicListBean.Record>(BBS_POST_DYNAMIC) {
                json("title" to "Worn pads", "content" to "Front left.", "fileType" to 1, "contentUrls" to listOf("https://www.example/pads.png"))
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }.id
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(id).arguments)
        val b = (activity.navigationScene!!.sceneList.last() as DynamicDetailsScene).binding!!
        // The banner's image only gets a click listener once it is filled, so the test waits for
        // that.
        until { all(b.banner1, ImageView::class.java).any { it.hasOnClickListeners() } }
        all(b.banner1, ImageView::class.java).first { it.hasOnClickListeners() }.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PictureSelectorTransparentActivity::class.java.name, intent.component!!.className)
        // declared, as a phone needs to start it
        activity.packageManager.getActivityInfo(intent.component!!, 0)
        // Starts the preview from the same intent the scene sent.
        val preview = Robolectric.buildActivity(PictureSelectorTransparentActivity::class.java, intent).setup().get()
        until { preview.findViewById<View>(com.luck.picture.lib.R.id.preview_image)?.isShown == true }
        assertEquals("1/1", preview.findViewById<TextView>(com.luck.picture.lib.R.id.ps_tv_title).text.toString())
    }

    /** The author deletes the post from the detail's menu, only after confirming it; the server drops it. */
    @Test
    fun deletingThePostAsksFirstAndTakesItOffTheServer() {
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(postId).arguments)
        val scene = activity.navigationScene!!.sceneList.last() as DynamicDetailsScene
        until { scene.dynamicDetailBean != null }
        // A post counts as present when its detail answer carries "code":0.
        val exists = { net { Post<String>(BBS_GET_DYNAMIC_DETAIL) { json("newsFeedId" to postId) }.await() }.contains("\"code\":0") }
        assertTrue(exists())

        // ivShare opens a menu with a delete entry. That entry opens a confirmation dialog whose
        // title, message and confirm texts are checked, and iv_ok confirms it.
        scene.binding!!.ivShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        fun str(id: Int) = activity.getString(id)
        all(decor, TextView::class.java).last { it.text == str(com.evtavo.baseres.R.string.bbs_delete) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only texts that are actually shown count, so texts in hidden views cannot satisfy the
        // check.
        val texts = all(decor, TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.containsAll(listOf(str(com.evtavo.baseres.R.string.baisc_common_title_tips),
            str(com.evtavo.baseres.R.string.are_you_sure_to_delete_the_post), str(com.evtavo.baseres.R.string.comfirm))))
        all(decor, View::class.java).last { it.id == com.evtavo.baseres.R.id.iv_ok }.performClick()
        until { !exists() }
        assertTrue(!exists())
    }

    /** The post's page, laid out as on a phone once its comments came. */
    private fun page(): Pair<MainActivity, DynamicDetailsScene> {
        // Opens the post's detail scene and lays out the window at phone size.
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(postId).arguments)
        val scene = activity.navigationScene!!.sceneList.last() as DynamicDetailsScene
        // Waits for the detail and at least one laid-out comment row, so getChildAt(0) works for
        // callers.
        until { scene.dynamicDetailBean != null && (scene.binding?.rv?.adapter?.itemCount ?: 0) > 0 }
        activity.window.decorView.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 1920) }
        return activity to scene
    }

    /**
     * Returns the raw answer text so tests can check it with contains.
     */
    private fun comments() = net { Post<String>(BBS_GET_DYNAMIC_COMMENT_LIST) { json("newsFeedId" to postId, "action" to 0) }.await() }

    /** A comment's like (+3) is kept: the page opened again shows its count, the score given, and the reader's like (level 1, Liked). */
    @Test
    fun aCommentsLikeIsKept() {
        net { Post<String>(BBS_ADD_COMMENT) { json("newsFeedId" to postId, "commentContent" to "Front or rear?", "type" to 0) }.await() }
        val (activity, scene) = page()
        scene.binding!!.rv.getChildAt(0).findViewById<View>(com.evtavo.home_bbs.R.id.ll_comment_like).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picks the score 3, which the server should keep as likedCount 3.
        all(activity.window.decorView, TextView::class.java).last { it.text == "+3" }.performClick()
        until { comments().contains("\"likedCount\":3") }

        // page() pushes a fresh detail scene, so row 0 shows the stored state: count 3, and the
        // like icon at drawable level 1.
        val row = page().second.binding!!.rv.getChildAt(0)
        assertEquals("3", row.findViewById<TextView>(com.evtavo.home_bbs.R.id.tv_like_count).text.toString())
        assertEquals(1, row.findViewById<ImageView>(com.evtavo.home_bbs.R.id.iv_like).drawable.level)
    }

    /** The author of a comment deletes it (held: Delete) with its reply; another user's comment is refused. */
    @Test
    fun aCommentIsDeletedByItsAuthorOnly() {
        // The new comment's id is read from data.id in Dee's answer and used for the refused
        // delete further down.
        val dees = JSONObject(net { Post<String>(BBS_ADD_COMMENT) { json("newsFeedId" to postId, "commentContent" to "Rear axle?", "type" to 0) }.await() }).getJSONObject("data").getLong("id")
        MineSceneHost.register("eve@mail.example", "secret1")
        MineSceneHost.login("eve@mail.example", "secret1")
        val eves = JSONObject(net { Post<String>(BBS_ADD_COMMENT) { json("newsFeedId" to postId, "commentContent" to "Front left.", "type" to 0) }.await() }).getJSONObject("data").getLong("id")
        // type 1 with eve's comment id in newsFeedId adds a reply under that comment.
        net { Post<String>(BBS_ADD_COMMENT) { json("newsFeedId" to eves, "commentContent" to "The pads.", "type" to 1) }.await() }
        val (activity, scene) = page()
        // The test relies on row 0 being eve's comment; a long press opens the menu holding
        // Delete.
        scene.binding!!.rv.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        all(activity.window.decorView, TextView::class.java).last { it.text == "Delete" }.performClick()
        until { !comments().contains("Front left.") }
        // Deleting the comment also removes its reply from the server's list.
        assertTrue(!comments().contains("Front left.") && !comments().contains("The pads."))

        // eve's direct delete of Dee's comment must be answered with 403, and the comment has to
        // stay.
        assertTrue(net { Get<String>(BBS_DEL_COMMENT) { addQuery("commentId", dees) }.await() }.contains("\"code\":403"))
        assertTrue(comments().contains("Rear axle?"))
    }

    /** A post's picture that a run on another port kept (its standin.json) is answered from this run's address. */
    @Test
    fun aPictureKeptByAnEarlierRunComesFromThisRun() {
        val id = net {
            Post<DynamicListBean.Record>(BBS_POST_DYNAMIC) {
                // The picture URL points at another address and port.
                json("title" to "Worn pads", "fileType" to 1, "contentUrls" to listOf("http://127.0.0.1:1/files/pads.png"))
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }.id
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(id).arguments)
        val scene = activity.navigationScene!!.sceneList.last() as DynamicDetailsScene
        until { scene.dynamicDetailBean != null }
        assertEquals(listOf(System.getProperty("standin.server") + "files/pads.png"), scene.dynamicDetailBean!!.fdNewsFeedContent.contentUrls)
    }
}
