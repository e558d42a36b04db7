package com.example.home_bbs_module

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.MainScene
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_QUERY_COMMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * Creating a community: its name in CreateCommunalScene, its icon (picked in the app's gallery)
 * and the protocol in CreateCommunalStyleScene; the server makes it and the community's page
 * opens on it, with no error.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCommunalSceneTest {
    @Before
    fun signIn() {
        MineSceneHost.start()
        val user = runBlocking {
            coroutineScope {
                Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to "ivy@mail.example", "type" to 2) }.await()
                Post<UserInfoEntity>(BBS_REGISTER) {
                    json("email" to "ivy@mail.example", "code" to StandInServer.lastCode("ivy@mail.example"), "password" to "secret1", "name" to "Ivy")
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await()
            }
        }
        // These keys, together with the database row marked isLogin = true, make the app treat the
        // user as signed in before any scene is shown.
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
     * Polls for up to 10 seconds of wall time. Each round moves the main looper's clock 50 ms
     * ahead, checks done, then sleeps 20 ms so work on other threads can post its results. On
     * timeout it returns without failing, so the next assertion reports the problem.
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
     * Collects v and all its descendants of the given type, depth first in tree order. So [0] and
     * [1] are the first two fields in layout order, and last finds the most recently attached
     * view.
     */
    private fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } }.orEmpty())

    @Test
    fun aNewCommunityIsMadeAndItsPageOpens() {
        val activity = MineSceneHost.show(CreateCommunalScene::class.java)
        val navigation = activity.navigationScene!!
        val create = navigation.sceneList.last() as CreateCommunalScene
        until { create.view != null }
        val first = create.view!!
        all(first, EditText::class.java)[0].setText("Hybrid drivers")
        all(first, EditText::class.java)[1].setText("Hybrid cars")
        // single() throws if the first scene holds more than one Button.
        all(first, Button::class.java).single().performClick()

        until { navigation.sceneList.last() is CreateCommunalStyleScene }
        val style = navigation.sceneList.last() as CreateCommunalStyleScene
        until { style.binding != null }
        // its icon, picked in the app's gallery
        MineSceneHost.pickInGallery(MineSceneHost.picture(), style.binding!!.rlSelectCommunityPhoto, confirm = true)
        style.binding!!.createCommunalNext.performClick()
        // Runs the posted work so the protocol dialog's views are attached to the decor view
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        // the building protocol is accepted
        all(activity.window.decorView, android.widget.TextView::class.java)
            .last { it.text == activity.getString(com.evtavo.baseres.R.string.bbs_agree) }.performClick()

        until { navigation.sceneList.last() is CommunityManagerScene }
        val page = navigation.sceneList.last() as CommunityManagerScene
        // The name is bound only after the answer arrives, so the test waits for it before
        // asserting.
        until { page.binding?.tvManagerName?.text?.toString() == "Hybrid drivers" }
        assertEquals("Hybrid drivers", page.binding!!.tvManagerName.text.toString())
        val id = page.arguments!!.getInt("id")
        // The community id comes from the manager scene's arguments. Its stored record must
        // mention a path under /files/, which shows the picked icon was uploaded with it.
        assertTrue(runBlocking { coroutineScope { Post<String>(BBS_QUERY_COMMUNITY_INFO) { json("ids" to listOf(id)) }.await() } }.contains("/files/"))
        // Null means no toast appeared at any point during the flow, error toasts included.
        assertNull(ShadowToast.getTextOfLatestToast())
        // the creation scenes are gone from the stack
        assertEquals(listOf(MainScene::class.java, CommunityManagerScene::class.java), navigation.sceneList.map { it.javaClass })
    }
}
