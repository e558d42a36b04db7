package com.belrelix.dollarfix.df51

import android.view.View
import com.belrelix.dollarfix.databinding.LayoutTabCustomerBinding
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.df51.mine.scene.MineSystemMsgScene
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_CLICK_FOLLOW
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

/** I5: the Messages tab shows the unread counters the server keeps; a list opened is read. */
@RunWith(RobolectricTestRunner::class)
class TabCustomerSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        val kim = JSONObject(MineSceneHost.register("kim@mail.example", "secret1")).getJSONObject("data").getLong("user_id")
        MineSceneHost.register("lee@mail.example", "secret1")
        MineSceneHost.login("lee@mail.example", "secret1")
        runBlocking { coroutineScope { Post<String>(BBS_CLICK_FOLLOW) { json("followeeId" to kim) }.await() } }
        MineSceneHost.login("kim@mail.example", "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun showsTheUnreadCountersAndReadsAList() {
        val activity = MineSceneHost.show(TabCustomerScene::class.java)
        val binding = (MineSceneHost.top(activity) as TabCustomerScene).binding as LayoutTabCustomerBinding
        fun shown(v: android.widget.TextView) = if (v.visibility == View.VISIBLE) v.text.toString() else ""
        fun counters() = listOf(binding.tvUnreadServerNumber, binding.tvUnreadLike, binding.tvUnreadFollow, binding.tvUnreadComment).map(::shown)
        // the welcome message and lee's follow
        MineSceneHost.waitFor("the counters") { counters() == listOf("1", "", "1", "") }

        MineSceneHost.click(binding.rlServer)
        assertTrue(MineSceneHost.top(activity) is MineSystemMsgScene)
        activity.navigationScene!!.pop()
        MineSceneHost.idle()
        assertTrue(MineSceneHost.top(activity) is TabCustomerScene)
        MineSceneHost.waitFor("the message read") { counters() == listOf("", "", "1", "") }

        // the server keeps it read: the tab shown anew counts the follow only
        val again = MineSceneHost.show(TabCustomerScene::class.java)
        val binding2 = (MineSceneHost.top(again) as TabCustomerScene).binding as LayoutTabCustomerBinding
        MineSceneHost.waitFor("the counters again") { binding2.tvUnreadFollow.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding2.tvUnreadServerNumber.visibility)
    }
}
