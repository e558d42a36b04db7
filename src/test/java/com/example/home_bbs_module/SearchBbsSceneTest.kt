/*
 * Checks the community search in Robolectric. Setup registers one user and, with that token
 * stored, creates two posts and two communities on the StandInServer; one post and one community
 * contain the word diesel. search() opens SearchBbsScene, types a term and taps search, then hands
 * back a function that reads the scene tree again on every call, because the result pages fill in
 * after network answers. The tests poll that function with until until the adapters hold data,
 * then compare the names shown.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.drake.net.Post
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_ADD_COMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.example.home_bbs_module.adapter.CommunityAdapter
import com.example.home_bbs_module.adapter.FollowAdapter
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The community search: a term typed in SearchBbsScene finds the posts, communities and users that match it. */
@RunWith(RobolectricTestRunner::class)
class SearchBbsSceneTest {
    @Before
    fun postsAndCommunities() {
        MineSceneHost.start()
        val icon = File.createTempFile("icon", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking {
            coroutineScope {
                Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to "hal@mail.example", "type" to 2) }.await()
                val user = Post<UserInfoEntity>(BBS_REGISTER) {
                    json("email" to "hal@mail.example", "code" to StandInServer.lastCode("hal@mail.example"), "password" to "secret1", "name" to "Hal")
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await()
                // The token is stored before the create calls that follow, which run under this
                // session.
                SPUtils.getInstance().put("access_token", user.access_token)
                // Only this title and the first community contain "diesel"; the other two give the
                // search something to leave out.
                Post<String>(BBS_POST_DYNAMIC) { json("title" to "Turbo whistle on the diesel", "fileType" to 1) }.await()
                Post<String>(BBS_POST_DYNAMIC) { json("title" to "New wipers", "fileType" to 1) }.await()
                Post<String>(BBS_ADD_COMUNITY_INFO) { param("name", "Diesel owners"); param("images", icon) }.await()
                Post<String>(BBS_ADD_COMUNITY_INFO) { param("name", "Camper vans"); param("images", icon) }.await()
            }
        }
    }

    @After
    fun stop() {
        MineSceneHost.stop()
    }

    /**
     * Up to 10 seconds of 50 ms main-looper steps with 20 ms pauses; it returns silently on
     * timeout, leaving the next assertion to fail.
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
     * The scene and all scenes nested in GroupScenes below it, parent first.
     */
    private fun tree(scene: Scene): List<Scene> = listOf(scene) + ((scene as? GroupScene)?.sceneList.orEmpty().flatMap { tree(it) })

    /** The result pages of [term] searched in SearchBbsScene. */
    private fun search(term: String): () -> List<Scene> {
        val activity = MineSceneHost.show(SearchBbsScene::class.java)
        val search = activity.navigationScene!!.sceneList.last() as SearchBbsScene
        // The binding stays null until the scene's view exists, so typing waits for it.
        until { search.binding != null }
        search.binding!!.etSearchInfo.setText(term)
        search.binding!!.tvSearch.performClick()
        // Evaluated again on each call, since the result scenes are added after the search starts.
        val results = { activity.navigationScene!!.sceneList.last().let { tree(it) } }
        // The top scene becomes SearchBbsDetailsScene once the search navigates; its nested scenes
        // hold the results for each kind.
        until { results().firstOrNull() is SearchBbsDetailsScene }
        return results
    }

    @Test
    fun aTermFindsThePostsAndCommunities() {
        val results = search("diesel")
        val posts = { results().filterIsInstance<DynamicScene>().single().dynamicAdapter.data.map { it.title } }
        val communities = { results().filterIsInstance<CommunityScene>().single().let { (it.binding!!.rv.adapter as CommunityAdapter).data.map { c -> c.name } } }
        until { posts().isNotEmpty() && communities().isNotEmpty() }
        // The expected lists require matching that ignores case: "Diesel owners" is found by
        // "diesel", while "New wipers" and "Camper vans" are left out.
        assertEquals(listOf("Turbo whistle on the diesel"), posts())
        assertEquals(listOf("Diesel owners"), communities())
    }

    @Test
    fun aNameFindsTheUser() {
        // "ha" is only part of the registered name, so a partial match must find the user from
        // setup.
        val results = search("ha")
        val users = { (results().filterIsInstance<SearchUsersScene>().single().binding!!.rv.adapter as FollowAdapter).data.map { it.name } }
        until { users().isNotEmpty() }
        assertEquals(listOf("Hal"), users())
    }
}
