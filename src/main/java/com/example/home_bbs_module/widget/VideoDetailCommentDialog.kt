/*
 * Shows one post as a bottom popup built in code: a title, the post text with its topics and
 * mentioned users turned into links by links, the comment list fed through
 * videoDetailCommentAdapter, and a bar that calls onWrite. addInnerContent stacks these in one
 * white column two thirds of the display tall, then calls onReady.
 */
package com.example.home_bbs_module.widget

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.scene.Scene
import com.example.home_bbs_module.adapter.CommentsAdapter
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.utils.HighlightInfo
import com.example.home_bbs_module.utils.highlightText
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * The text and the comments of a video post, over the video. Topics and mentioned users in the
 * text are links ([onTopic] gets the topic, [onUser] the user id); the bar at the bottom opens
 * the comment box ([onWrite]). The scene fills [videoDetailCommentAdapter] and is told by
 * [onReady] when the list is on screen.
 */
class VideoDetailCommentDialog(
    scene: Scene,
    private val messenger: DynamicMessenger,
    private val detail: DynamicDetailBean?,
    private val onReady: () -> Unit,
    private val onTopic: (String) -> Unit,
    private val onUser: (String) -> Unit,
    private val onWrite: () -> Unit
) : BottomPopupView(scene.requireActivity()) {

    val videoDetailCommentAdapter = CommentsAdapter()

    override fun addInnerContent() {
        val content = detail?.fdNewsFeedContent
        val body = TextView(context).apply { setPadding(0, 16, 0, 16) }
        // With no content the body stays blank, and the title below falls back to an empty string.
        if (content != null) body.highlightText(content.content, links(content))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = videoDetailCommentAdapter
        }
        val write = TextView(context).apply {
            text = context.getString(R.string.bbs_send)
            setPadding(0, 24, 0, 24)
            setOnClickListener { onWrite() }
        }
        bottomPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            addView(TextView(context).apply { this.text = content?.title.orEmpty(); textSize = 16f })
            addView(body)
            // Height 0 with weight 1 lets the list take whatever height the title, the body and
            // the send bar leave.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(write)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.displayMetrics.heightPixels * 2 / 3))
        // Called last, after the adapter is attached to the list and every view has been added.
        onReady()
    }

    private fun links(content: DynamicDetailBean.FdNewsFeedContent): List<HighlightInfo> {
        val text = content.content
        // Only the first occurrence of each topic is linked, and a topic not found in the text
        // gets no link. A name's own '#' signs are dropped before one is put in front, so "cars#"
        // becomes "#cars", and in "Love #cars" it spans 5 to 10.
        val topics = content.topicNames.mapNotNull { name ->
            val topic = "#" + name.replace("#", "")
            val start = text.indexOf(topic)
            if (start < 0) null else HighlightInfo(start, start + topic.length, "", topic) { _, c, _ -> onTopic(c) }
        }
        val users = content.users.mapNotNull { user ->
            val start = text.indexOf("@" + user.userName)
            if (start < 0) null
            else HighlightInfo(start, start + user.userName.length + 1, user.id.toString(), user.userName, true) { id, _, _ -> onUser(id) }
        }
        return topics + users
    }
}
