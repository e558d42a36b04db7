/*
 * Sets up two accounts, signs in as ivy and blocks jon with a direct BLOCK_FANS request, so the
 * blocked accounts scene opens with one entry. The test then waits for the list to load, lays it
 * out and taps unblock on that row.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutBlockedAccountBinding
import com.drake.net.Post
import com.evtavo.baisc.http.url.BLOCK_FANS
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The blocked accounts list shows the users blocked, and "unblock" lifts a block. */
@RunWith(RobolectricTestRunner::class)
class BlockedAccountSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("ivy@mail.example", "secret1")
        // register's JSON response carries jon's user_id under data, and the block request needs
        // it as toId.
        val jon = JSONObject(MineSceneHost.register("jon@mail.example", "secret1")).getJSONObject("data").getLong("user_id")
        MineSceneHost.login("ivy@mail.example", "secret1")
        // runBlocking waits for the request, so the block exists on the server before any scene
        // opens.
        runBlocking { coroutineScope { Post<String>(BLOCK_FANS) { json("toId" to jon, "block" to 1) }.await() } }
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun unblocksABlockedUser() {
        val activity = MineSceneHost.show(BlockedAccountScene::class.java)
        val list = ((MineSceneHost.top(activity) as BlockedAccountScene).binding as LayoutBlockedAccountBinding).rvList
        // The list loads asynchronously, so the test polls until the adapter holds the one blocked
        // user before it lays out the rows.
        MineSceneHost.waitFor("the blocked user") { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("jon", row.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())

        MineSceneHost.click(row.findViewById(R.id.tv_unblock))
        // Success means the row has left the adapter, not just that the tap was handled.
        MineSceneHost.waitFor("the unblock") { list.adapter?.itemCount == 0 }
    }
}
