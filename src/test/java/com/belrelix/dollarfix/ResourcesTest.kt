package com.belrelix.dollarfix

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun committedIdsReachTheResourcesThatAapt2Built() {
        val context = RuntimeEnvironment.getApplication()
        // an id from a committed R.java and one from a generated R name the same string
        assertEquals(context.getString(R.string.app_name), context.getString(com.evtavo.vinscanner.R.string.app_name))
        assertEquals("Car Diagnostics", context.getString(com.evtavo.vinscanner.R.string.app_name))
    }

    /** The lists of the community, me and data-stream replay screens stand in their refresh layouts (pulling reloads them). */
    @Test
    fun eachListStandsInItsRefreshLayout() {
        val context = RuntimeEnvironment.getApplication()
        fun id(type: String, name: String) = context.resources.getIdentifier(name, type, context.packageName)
        for (layout in ("layout_community:rv layout_choose_community:rv layout_community_block_list:rv_list layout_community_personnel:rv_list " +
            "layout_community_task:rv layout_mine_community:rv_community layout_mine_follow:rv_following layout_mine_system_msg:rv_list " +
            "layout_blocked_account:rv_list layout_integral:rv layout_likes_list:rv layout_mine_liked:rv_liked layout_mine_dynamic_list:rv " +
            "diag_fragment_replay_list:rv_data_stream").split(' ')) {
            val list = android.view.LayoutInflater.from(context).inflate(id("layout", layout.substringBefore(':')), null).findViewById<android.view.View>(id("id", layout.substringAfter(':')))
            assertTrue(layout, generateSequence(list.parent) { it.parent }.any { it is com.scwang.smart.refresh.layout.SmartRefreshLayout })
        }
    }

    /** A list's page holds none of the views that its rows bind (a More, Follow or delete above the list would do nothing). */
    @Test
    fun aListsPageHoldsNoViewOfItsRows() {
        val context = RuntimeEnvironment.getApplication()
        fun id(type: String, name: String) = context.resources.getIdentifier(name, type, context.packageName)
        for (page in "layout_community_dynamic:iv_more layout_search_users:tv_follow layout_drafts:iv_like layout_likes_list:iv_icon layout_likes_list:iv_more layout_likes_list:tv_reply".split(' ')) {
            assertEquals(page, null, android.view.LayoutInflater.from(context).inflate(id("layout", page.substringBefore(':')), null).findViewById<android.view.View>(id("id", page.substringAfter(':'))))
        }
    }
}
