/*
 * Exercises the community home screen. Setup registers a user, stores its token, creates one post
 * and one community through Net, then records the full session in SPUtils and the user table. The
 * first test opens the main screen through MineSceneHost.main() and counts the category feeds
 * built from the server. The second switches the token to a new user, loads the community tab,
 * taps join on the first row and reloads to confirm the server kept the membership. scenes()
 * flattens every navigation scene tree, so nested tabs can be found by type and arguments.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_ADD_COMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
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
import standin.server.StandInServer

/**
 * The community home (the first tab of the main screen): its post categories come from the
 * server, each with its feed; its community tab lists the communities, and joining one
 * reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class TabBBSHomeSceneTest {
    @Before
    fun signIn() {
        MineSceneHost.start()
        val email = "bob@mail.example"
        val icon = File.createTempFile("icon", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val user = runBlocking {
            coroutineScope {
                Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await()
                val user = Post<UserInfoEntity>(BBS_REGISTER) {
                    json("email" to email, "code" to StandInServer.lastCode(email), "password" to "secret1", "name" to "Bob")
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await()
                SPUtils.getInstance().put("access_token", user.access_token)
                // what is on the server already: a post and a community of another member's making
                Post<String>(BBS_POST_DYNAMIC) { json("title" to "Oil change", "content" to "5W-30", "fileType" to 1) }.await()
                Post<String>(BBS_ADD_COMUNITY_INFO) { param("name", "Diesel owners"); param("images", icon) }.await()
                // The registered user is the block's result, so the rest of the session is written
                // only after all the network calls have finished.
                user
            }
        }
        // Session keys and a logged-in user row are written before any screen is opened.
        SPUtils.getInstance().put("user_id", user.user_id.toString())
        SPUtils.getInstance().put("account_user_name", user.name)
        SPUtils.getInstance().put("IS_LOGIN", true)
        EvtaVoDBManager.db.userInfoDao.insertSerialEntity(user.copy(isLogin = true))
    }

    @After
    fun stop() {
        MineSceneHost.stop()
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Every scene under [scene], itself included. */
    private fun tree(scene: Scene): List<Scene> =
        listOf(scene) + ((scene as? GroupScene)?.sceneList.orEmpty().flatMap { tree(it) })

    /**
     * Flattens all scenes on the navigation stack, each with its nested scenes, so tabs inside the
     * main screen can be found by type.
     */
    private fun scenes(activity: MainActivity) = activity.navigationScene!!.sceneList.flatMap { tree(it) }

    @Test
    fun theCategoriesComeFromTheServerAndTheFeedShowsThePosts() {
        val activity = MineSceneHost.main()
        // one feed for each category of the server (For you, Repair, Modding, Driving, Electric cars)
        until { scenes(activity).count { it is DynamicScene && it.arguments?.getInt("type") == DynamicScene.TYPE_TAB_DYNAMIC } == 5 }
        val feeds = scenes(activity).filterIsInstance<DynamicScene>().filter { it.arguments?.getInt("type") == DynamicScene.TYPE_TAB_DYNAMIC }
        assertEquals(5, feeds.size)
        // The feed whose index argument is 0 is the first category.
        val forYou = feeds.first { it.arguments?.getInt("index") == 0 }
        // The refresh is triggered by hand through the scene's own callback with its refresh
        // layout, so the feed loads now.
        forYou.onRefresh(forYou.binding!!.smRl)
        until { forYou.dynamicAdapter.data.isNotEmpty() }
        // Only the post created in setup exists, so it is the whole feed.
        assertEquals(listOf("Oil change"), forYou.dynamicAdapter.data.map { it.title })
    }

    @Test
    fun theCommunityTabListsTheCommunitiesAndJoiningOneReachesTheServer() {
        // another user opens the community tab
        runBlocking {
            coroutineScope {
                Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to "cy@mail.example", "type" to 2) }.await()
                val other = Post<UserInfoEntity>(BBS_REGISTER) {
                    json("email" to "cy@mail.example", "code" to StandInServer.lastCode("cy@mail.example"), "password" to "secret2")
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await()
                // Only token and user_id are replaced; IS_LOGIN and the user row from setup stay.
                // The app is therefore still signed in, but with the new user's token, and that
                // user is not yet a member.
                SPUtils.getInstance().put("access_token", other.access_token)
                SPUtils.getInstance().put("user_id", other.user_id.toString())
            }
        }
        val activity = MineSceneHost.main()
        // The community list is the CommunityScene whose type argument is 1; it is looked up on
        // each call because it may not exist yet.
        val board = { scenes(activity).filterIsInstance<CommunityScene>().firstOrNull { it.arguments?.getInt("type") == 1 } }
        until { board()?.binding != null }
        val list = board()!!
        list.onRefresh(list.binding!!.rlRefresh)
        val adapter = { list.binding!!.rv.adapter as com.example.home_bbs_module.adapter.CommunityAdapter }
        // the tab's own first load is answered too, so no older answer comes after the join's
        until { adapter().data.isNotEmpty() && com.drake.net.NetConfig.okHttpClient.dispatcher.runningCallsCount() == 0 }
        assertEquals(listOf("Diesel owners"), adapter().data.map { it.name })
        // The new user has not joined the only community yet.
        assertEquals(false, adapter().data[0].join)

        val screen = activity.window.decorView
        // RecyclerView creates row views only during layout, so the window is measured and laid
        // out at 1080 by 1920 pixels before rows are searched.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the first laid-out child that holds a tv_join view; with a single community, that
        // is its row.
        val row = (0 until list.binding!!.rv.childCount).map { list.binding!!.rv.getChildAt(it) }
            .first { it.findViewById<View>(com.evtavo.home_bbs.R.id.tv_join) != null }
        row.findViewById<View>(com.evtavo.home_bbs.R.id.tv_join).performClick()
        // Waits until the shown item reports join after the tap.
        until { adapter().data[0].join }

        // the server has the new member: the list loaded again says so
        val shown = adapter().data[0]
        list.onRefresh(list.binding!!.rlRefresh)
        // Waits for a different object at the top of the list (!==), which shows that the reload
        // replaced the data and did not merely edit the item in place.
        until { adapter().data.firstOrNull().let { it != null && it !== shown } }
        assertEquals(true, adapter().data[0].join)
        // Two members are expected on the server after this one join.
        assertEquals(2, adapter().data[0].userTotal)
    }
}
