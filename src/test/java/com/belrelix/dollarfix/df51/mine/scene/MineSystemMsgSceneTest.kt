package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.bean.MsgRecord
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineSystemMsgBinding
import com.drake.brv.BindingAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The system messages of the messages tab: the account's messages, newest first. */
@RunWith(RobolectricTestRunner::class)
class MineSystemMsgSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("gus@mail.example", "secret1")
        MineSceneHost.login("gus@mail.example", "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun listsTheAccountsMessages() {
        val activity = MineSceneHost.show(MineSystemMsgScene::class.java)
        val binding = (MineSceneHost.top(activity) as MineSystemMsgScene).binding as LayoutMineSystemMsgBinding
        // The adapter is read null-safely because the list may have no adapter until the scene's
        // request answers.
        MineSceneHost.waitFor("the messages") { binding.rvList.adapter?.itemCount == 1 }
        // The models are MsgRecord objects, so the titles are read from the data rather than from
        // the row views.
        val messages = (binding.rvList.adapter as BindingAdapter).models!!.map { (it as MsgRecord).title }
        assertEquals(listOf("Welcome"), messages)
    }
}
