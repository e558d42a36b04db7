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
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.http.url.BBS_GET_MESSAGE_COUNT
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.example.home_bbs_module.LikesListScene
import com.example.home_bbs_module.MentionScene
import com.example.home_bbs_module.NewFollowersScene
import com.example.home_bbs_module.SearchUsersScene
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.chat.ThinkConversation
import com.evtavo.thinkim.ui.activity.ChatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DateFormat
import java.util.Date
import org.json.JSONObject

/**
 * The messages tab: rows for service messages, likes, new followers and comments, each with its
 * unread counter (from the app's server, BBS_GET_MESSAGE_COUNT) and opening its list, above the
 * IM conversations (the other user, the last message, its time, the unread count); a conversation
 * opens the chat.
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
            rvMessage.adapter = BindingAdapter().apply {
                addType<ThinkConversation>(R.layout.item_im_conversation)
                onBind { bindConversation(this) }
                onClick(R.id.ll_conversation) {
                    ChatActivity.start(requireActivity(), getModel<ThinkConversation>().toId.removePrefix("tc_"))
                }
            }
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
        LiveEventBus.get("message_received", String::class.java).observe(this) { showConversations() }
    }

    override fun onResume() {
        super.onResume()
        count()
        showConversations()
    }

    /** The IM conversations, the latest first; none while logged out. */
    private fun showConversations() {
        binding?.rvMessage?.bindingAdapter?.models =
            if (checkIsLogin()) ThinkClient.getInstance().chatManager.allConversations else emptyList()
    }

    private fun bindConversation(holder: BindingAdapter.BindingViewHolder) {
        val conversation = holder.getModel<ThinkConversation>()
        val user = conversation.conversationUser
        Glide.with(holder.context).load(user?.avatar).placeholder(R.drawable.icon_def_user)
            .error(R.drawable.icon_def_user).into(holder.findView(R.id.iv_avatar))
        holder.findView<TextView>(R.id.tv_name).text = conversation.toName ?: user?.name ?: conversation.toId
        holder.findView<TextView>(R.id.tv_last_message).text = conversation.lastMessage?.summary
        holder.findView<TextView>(R.id.tv_time).text =
            conversation.lastMessage?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(it.timestamp)) }
        setUnread(holder.findView(R.id.tv_unread), conversation.unreadMsgCount)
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
