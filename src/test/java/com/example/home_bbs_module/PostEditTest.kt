/*
 * Drives post editing end to end in Robolectric against the StandInServer. The @Before step
 * registers a user through the app's own Net calls, records the session, and creates a picture
 * post whose id lands in postId. Each test opens DynamicDetailsScene for a post and goes through
 * edit() to reach PublishForEditeScene; retitle() submits from there. saved() then reads the post
 * back from the server, so the assertions check stored data and not only the screen. The until
 * loop lets queued main-looper work and background network answers meet.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_ADD_COMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_DETAIL
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.widget.SelectCommunityDialog
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import standin.server.StandInServer
import java.io.File

/** The author opens "edit" in the menu of their picture post, changes the title and posts; the post keeps its picture. */
@RunWith(RobolectricTestRunner::class)
class PostEditTest {
    companion object {
        /**
         * Id of the post created in the setup step; it is written again before every test, so no
         * test depends on another test's post.
         */
        var postId = 0L
    }

    /**
     * Full URL of the post's image, built from the server base, so the last check can compare the
     * stored contentUrls with exactly this one-element list.
     */
    private lateinit var picture: String

    /**
     * Net's Post is called on a CoroutineScope, so this wraps the block in runBlocking plus
     * coroutineScope; the test thread blocks until every await inside has an answer or throws.
     */
    private fun <T> net(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = runBlocking { coroutineScope { block() } }

    @Before
    fun signInAndPost() {
        MineSceneHost.start()
        // Base address of the StandInServer, read from the system property; the picture URL below
        // is built by appending a path to it.
        val base = System.getProperty("standin.server")
        val email = "eve@mail.example"
        val user = net {
            // Registering needs an email code, so one is requested first and
            // StandInServer.lastCode supplies it to the register call.
            Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await()
            Post<UserInfoEntity>(BBS_REGISTER) {
                json("email" to email, "code" to StandInServer.lastCode(email), "password" to "secret1", "name" to "Eve")
                // The THINK_BBS converter is what parses the reply into a UserInfoEntity, here and
                // in the other typed calls below.
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }
        // The session goes into these keys and into a logged-in row of the user table before any
        // scene opens; the token is stored before the post request that follows.
        SPUtils.getInstance().put("access_token", user.access_token)
        SPUtils.getInstance().put("user_id", user.user_id.toString())
        SPUtils.getInstance().put("account_user_name", user.name)
        SPUtils.getInstance().put("IS_LOGIN", true)
        EvtaVoDBManager.db.userInfoDao.insertSerialEntity(user.copy(isLogin = true))
        picture = base + "files/mirror.jpg"
        postId = net {
            Post<DynamicListBean.Record>(BBS_POST_DYNAMIC) {
                // One entry in contentUrls gives the post a single picture, which is the state the
                // edit must keep.
                json("title" to "Mirror rattles", "content" to "Left mirror at speed.", "fileType" to 1, "contentUrls" to listOf(picture))
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }.id
    }

    @After
    fun stop() {
        MineSceneHost.stop()
    }

    /**
     * Polls [done] for up to 10 seconds: each round runs 50 ms of main-looper time, then sleeps 20
     * ms so network threads can deliver. It returns quietly when time runs out, so a condition
     * that is never met shows up as the failure of the assertion that follows.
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
     * Every TextView under [v], collected depth first with a parent before its children; callers
     * use last, which picks the match that comes latest in that order.
     */
    private fun texts(v: View): List<TextView> =
        (if (v is TextView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty())

    /** The post's page, its menu's Edit: the edit page. */
    private fun edit(activity: MainActivity): PublishForEditeScene {
        val nav = activity.navigationScene!!
        val detail = nav.sceneList.last() as DynamicDetailsScene
        until { detail.dynamicDetailBean != null }
        // ivShare opens the post's menu; idling the looper lets the menu show before its entry is
        // looked up by the localized bbs_edit text.
        detail.binding!!.ivShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        texts(activity.window.decorView).last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_edit) }.performClick()
        // The edit page is pushed onto the navigation stack, so once it is on top it is the scene
        // returned.
        until { nav.sceneList.last() is PublishForEditeScene }
        return nav.sceneList.last() as PublishForEditeScene
    }

    /** A new [title] on the edit page, posted: the edit asks for the post's category (of those of the home tab); back on the post's page. */
    private fun retitle(activity: MainActivity, edit: PublishForEditeScene, detail: DynamicDetailsScene, title: String) {
        // Only the title changes; content and pictures stay as loaded, which the later server
        // checks rely on.
        edit.binding!!.etTitle.setText(title)
        edit.binding!!.tvPost.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Posting opens a category choice; the CheckBox labelled Repair is ticked, then the choice
        // is confirmed through the bbs_ok text.
        texts(activity.window.decorView).last { it is android.widget.CheckBox && it.text == "Repair" }.performClick()
        texts(activity.window.decorView).last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_ok) }.performClick()
        // Done when the very same DynamicDetailsScene instance (===) is back on top and its bean
        // carries the new title, so the detail was refreshed and no new scene was pushed.
        until { activity.navigationScene!!.sceneList.last() === detail && detail.dynamicDetailBean!!.fdNewsFeedContent.title == title }
    }

    /** The post as the server keeps it. */
    private fun saved(id: Long) = net {
        // Asks the server directly, apart from any scene, so the result shows what was stored.
        Post<DynamicDetailBean>(BBS_GET_DYNAMIC_DETAIL) {
            json("newsFeedId" to id)
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        }.await()
    }.fdNewsFeedContent

    @Test
    fun theAuthorEditsTheTitleAndThePictureStays() {
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(postId).arguments)
        val nav = activity.navigationScene!!
        val detail = nav.sceneList.last() as DynamicDetailsScene
        val edit = edit(activity)
        // The edit page must open already filled with the post's current title and content.
        assertEquals("Mirror rattles", edit.binding!!.etTitle.text.toString())
        assertEquals("Left mirror at speed.", edit.binding!!.etContent.text.toString())

        retitle(activity, edit, detail, "Mirror rattles (fixed)")
        assertEquals("Mirror rattles (fixed)", detail.dynamicDetailBean!!.fdNewsFeedContent.title)

        val saved = saved(postId)
        assertEquals("Mirror rattles (fixed)", saved.title)
        // The picture list must come back unchanged: one URL, equal to the one posted.
        assertEquals(listOf(picture), saved.contentUrls)
    }

    /** A post in a community: on its edit page the community's row opens the community picker, and the edited post stays in its community. */
    @Test
    fun theEditedPostStaysInItsCommunity() {
        // Creates a community with a multipart request (name, equipment and a three-byte icon
        // file) and reads its id from the data object of the raw JSON reply.
        val community = JSONObject(net {
            Post<String>(BBS_ADD_COMUNITY_INFO) {
                param("name", "Mirror fixers")
                param("equipment", "Mirrors")
                param("images", listOf(File.createTempFile("icon", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
            }.await()
        }).getJSONObject("data").getInt("id")
        val inCommunity = net {
            Post<DynamicListBean.Record>(BBS_POST_DYNAMIC) {
                // communityIds is sent as a bracketed string; for example, id 7 gives "[7]". This
                // puts the post in the new community.
                json("title" to "Mirror glass", "content" to "Cracked.", "fileType" to 1, "communityIds" to "[$community]", "contentUrls" to listOf(picture))
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }.id
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(inCommunity).arguments)
        val nav = activity.navigationScene!!
        val detail = nav.sceneList.last() as DynamicDetailsScene
        val edit = edit(activity)
        // The edit page shows the post's current community by name.
        assertEquals("Mirror fixers", edit.binding!!.tvSelectCommunityName.text.toString())
        edit.binding!!.rlSelectCommunity.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Like texts(), but it keeps every View, so the picker can be found by its type.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
        // single() fails unless exactly one SelectCommunityDialog is in the tree, which shows that
        // the row click opened the picker once.
        val picker = all(activity.window.decorView).filterIsInstance<SelectCommunityDialog>().single()
        // The picker is closed without a choice, so the post's community must survive unchanged.
        picker.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        retitle(activity, edit, detail, "Mirror glass (replaced)")
        val saved = saved(inCommunity)
        assertEquals("Mirror glass (replaced)", saved.title)
        // The community ids as stored must still be exactly the one community.
        assertEquals(listOf(community), saved.communities.map { it.id })
    }

    /** The keyboard opens over the edit page (the window shows only its upper 60%): the page's tool row shows. */
    @Test
    fun theKeyboardShowsTheToolRow() {
        val activity = MineSceneHost.show(DynamicDetailsScene::class.java, DynamicDetailsScene.newInstance(postId).arguments)
        val edit = edit(activity)
        val decor = activity.window.decorView
        // Shrinks the display to six tenths of the window height, as a keyboard covering the rest
        // would; a 1000 px decor view gives 600 px.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.height * 6 / 10)
        // Runs the global-layout listeners at once, so the page can react to the smaller display
        // without waiting for a new layout pass.
        decor.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(View.VISIBLE, edit.binding!!.ll1.visibility)
    }
}
