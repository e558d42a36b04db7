package com.belrelix.dollarfix.df51

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.databinding.LayoutTabCustomerBinding
import com.belrelix.dollarfix.df51.mine.scene.MineSystemMsgScene
import com.bytedance.scene.Scene
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.http.url.BBS_GET_MESSAGE_COUNT
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.example.home_bbs_module.LikesListScene
import com.example.home_bbs_module.MentionScene
import com.example.home_bbs_module.NewFollowersScene
import com.example.home_bbs_module.SearchUsersScene
import org.json.JSONObject

/**
 * The messages tab: rows for service messages, likes, new followers and comments, each with its
 * unread counter (from the app's server, BBS_GET_MESSAGE_COUNT) and opening its list, above the
 * conversation list (empty until the IM conversations come).
 */
class TabCustomerScene : MvvmScene<LayoutTabCustomerBinding>() {

    companion object {
        fun newInstance(index: Int): TabCustomerScene {
            val scene = TabCustomerScene()
            val args = Bundle()
            args.putInt("index", index)
            scene.arguments = args
            return scene
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_tab_customer)
    }

    override fun initViewModel() {
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        binding?.apply {
            // As a tab of MainScene (built with an index) there is nothing to go back to; opened by
            // its route it pops.
            ivBack.visibility = if (arguments?.containsKey("index") == true) View.GONE else View.VISIBLE
            rvMessage.layoutManager = LinearLayoutManager(requireSceneContext())
            rvMessage.adapter = BindingAdapter()
            for (tv in arrayOf(tvUnreadServerNumber, tvUnreadLike, tvUnreadFollow, tvUnreadComment)) {
                setUnread(tv, 0)
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            ivBack.setOnClickListener { requireNavigationScene().pop() }
            ivSearch.setOnClickListener { pushScene(SearchUsersScene.newInstance()) }
            rlServer.setOnClickListener { open(tvUnreadServerNumber, MineSystemMsgScene::class.java, "systemCount") }
            rlLike.setOnClickListener { open(tvUnreadLike, LikesListScene::class.java, "likeCount") }
            rlFollow.setOnClickListener { open(tvUnreadFollow, NewFollowersScene::class.java, "followCount") }
            rlComment.setOnClickListener { open(tvUnreadComment, MentionScene::class.java, "commentCount") }
        }
    }

    override fun onResume() {
        super.onResume()
        count()
    }

    /**
     * Asks the server for the unread counters, first marking the list [read] as read; logged out
     * they stay hidden.
     */
    private fun count(read: String? = null) {
        if (!checkIsLogin()) return
        scopeNetLife {
            val body = Post<String>(BBS_GET_MESSAGE_COUNT) { read?.let { json("read" to it) } }.await()
            val data = JSONObject(body).optJSONObject("data") ?: return@scopeNetLife
            binding?.apply {
                setUnread(tvUnreadServerNumber, data.optInt("systemCount"))
                setUnread(tvUnreadLike, data.optInt("likeCount"))
                setUnread(tvUnreadFollow, data.optInt("followCount"))
                setUnread(tvUnreadComment, data.optInt("commentCount"))
            }
        }
    }

    /**
     * The lists need a login (else the login scene opens); opening one reads it, so its counter
     * goes.
     */
    private fun open(counter: TextView, scene: Class<out Scene>, kind: String) {
        if (checkIsLogin()) {
            setUnread(counter, 0)
            count(kind)
            pushScene(scene)
        } else {
            pushScene("m.Login")
        }
    }

    /**
     * A counter shows only while something is unread, "99+" past two digits.
     */
    private fun setUnread(counter: TextView, count: Int) {
        counter.text = if (count > 99) "99+" else count.toString()
        counter.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
