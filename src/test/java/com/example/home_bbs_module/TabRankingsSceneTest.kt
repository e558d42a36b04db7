/*
 * Checks the rankings tab against data built in setup. Three users register in turn, and each
 * posts once per entry of their topic list, so the server holds six posts naming three topics. The
 * test opens TabRankingsScene and waits until its IntegralScene and TopicScene both have views. It
 * then refreshes each by hand and compares the top three contributors and their points, then each
 * topic with its count.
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
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.example.home_bbs_module.adapter.TopicAdapter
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

/** The rankings tab: the contributors ranked by their points and the topics by their posts, from the server. */
@RunWith(RobolectricTestRunner::class)
class TabRankingsSceneTest {
    @Before
    fun threeWriters() {
        MineSceneHost.start()
        // Eve writes three posts, Fay two, Gus one; the topics are named in them
        val writers = listOf("Eve" to listOf("#EV", "#EV", "#Tyres"), "Fay" to listOf("#EV", "#Tyres"), "Gus" to listOf("#Brakes"))
        runBlocking {
            coroutineScope {
                for ((name, topics) in writers) {
                    // The email is the lowercased name plus the shared domain, so every writer
                    // gets a distinct address.
                    val email = name.lowercase() + "@mail.example"
                    Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await()
                    val user = Post<UserInfoEntity>(BBS_REGISTER) {
                        json("email" to email, "code" to StandInServer.lastCode(email), "password" to "secret1", "name" to name)
                        converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                    }.await()
                    // The token is switched before this writer's posts, so each batch is sent
                    // under a different session.
                    SPUtils.getInstance().put("access_token", user.access_token)
                    for (topic in topics) {
                        // topicNames carries the tag with its leading #; the topic names expected
                        // at the end are without it.
                        Post<String>(BBS_POST_DYNAMIC) { json("title" to "About $topic", "topicNames" to listOf(topic), "fileType" to 1) }.await()
                    }
                }
            }
        }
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

    private fun tree(scene: Scene): List<Scene> = listOf(scene) + ((scene as? GroupScene)?.sceneList.orEmpty().flatMap { tree(it) })

    @Test
    fun contributorsAndTopicsAreRanked() {
        val activity = MineSceneHost.show(TabRankingsScene::class.java, TabRankingsScene.newInstance(0).arguments)
        val scenes = { activity.navigationScene!!.sceneList.flatMap { tree(it) } }
        // Both child pages need their bindings before their refresh callbacks can be used.
        until { scenes().any { it is IntegralScene && it.binding != null } && scenes().any { it is TopicScene && it.binding != null } }

        val points = scenes().filterIsInstance<IntegralScene>().first()
        points.onRefresh(points.binding!!.smRl)
        // The first name shown before the refresh is kept; the wait ends when it changes, which is
        // when the refreshed ranking is on screen.
        val before = points.binding!!.tvName1.text.toString()
        until { points.binding!!.tvName1.text.toString() != before }
        points.binding!!.run {
            assertEquals(listOf("Eve", "Fay", "Gus"), listOf(tvName1, tvName2, tvName3).map { it.text.toString() })
            // The expected points are ten per post here: three posts give 30, two give 20, one
            // gives 10.
            assertEquals(listOf("30", "20", "10"), listOf(tvIntegral1, tvIntegral2, tvIntegral3).map { it.text.toString() })
        }

        val topics = scenes().filterIsInstance<TopicScene>().first()
        topics.onRefresh(topics.binding!!.smRl)
        val adapter = { topics.binding!!.rv.adapter as TopicAdapter }
        until { adapter().data.isNotEmpty() }
        // Each topic pairs with the number of posts naming it, highest first: EV 2+1=3, Tyres
        // 1+1=2, Brakes 1.
        assertEquals(listOf("EV" to 3, "Tyres" to 2, "Brakes" to 1), adapter().data.map { it.topicName to it.userRefCount })
    }
}
