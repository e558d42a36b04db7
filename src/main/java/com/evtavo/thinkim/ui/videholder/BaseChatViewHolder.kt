/*
 * Binds one chat message to a list row and keeps its send-status views current. convert looks up
 * the timestamp, avatar, bubble and optional progress/error views from the holder, wires their
 * clicks to the listener, loads the avatar and registers this object as item.sendCallBack.
 * onSuccess, onProgress and onFail each reread item.messageStatus and pass it to updateView, which
 * toggles the progress bar and error icon. The lateinit views are only set inside convert, so
 * convert must run before setClickListener or anything else that reads them.
 */
package com.evtavo.thinkim.ui.videholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvishew.xlog.XLog
import com.evtavo.thinkim.R
import com.evtavo.thinkim.adapter.ChatMessageAdapter
import com.evtavo.thinkim.core.im.chat.FAIL
import com.evtavo.thinkim.core.im.chat.MessageStatus
import com.evtavo.thinkim.core.im.chat.PROGRESS
import com.evtavo.thinkim.core.im.chat.SUCCESS
import com.evtavo.thinkim.core.im.chat.ThinkConversation
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.listener.ThinkCallBack
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

@Deprecated("do not use")
abstract class BaseChatViewHolder(private val item: ThinkRawMessage, private val conversation: ThinkConversation, private val listener: MessageListItemClickListener) : ChatMessageAdapter.MsgItemHandler,ThinkCallBack{
    protected lateinit var viewTime: TextView
    protected lateinit var viewAvatar: ImageView
    protected lateinit var bubbleLayout: ViewGroup
    /**
     * These two are nullable because they come from getViewOrNull; a layout without them shows no
     * status, since every status update skips a null view.
     */
    protected var progressBar: ProgressBar? = null
    protected var ivError: ImageView? = null

    override fun onDetachedFromWindow(holder: BaseViewHolder) {
        super.onDetachedFromWindow(holder)
    }

    override fun convert(adapter: ChatMessageAdapter, holder: BaseViewHolder, data: MutableList<ThinkRawMessage>, isSender: Boolean) {
        this.viewTime = holder.getView(R.id.timestamp)
        this.viewAvatar = holder.getView<ImageView>(R.id.iv_userhead)
        this.bubbleLayout = holder.getView<ViewGroup>(R.id.bubble)
        this.progressBar = holder.getViewOrNull(R.id.progress_bar)
        this.ivError = holder.getViewOrNull(R.id.iv_error)
        setClickListener()
        holder.layoutPosition
        // A sender row shows conversation.fromAvatar; any other row shows the conversation user's
        // avatar, which is null when conversationUser is null. Either way the gray placeholder
        // appears while the image loads.
        Glide.with(holder.itemView.context!!).load(if (isSender) conversation.fromAvatar else conversation.conversationUser?.avatar).apply(RequestOptions().placeholder(R.color.gray)).into(viewAvatar)
        // This holder is registered as the message's send callback before the first updateView, so
        // status changes after this bind can reach onSuccess, onProgress or onFail.
        item.sendCallBack = this
        // Applies the status the message already has, so a rebound row shows the right progress or
        // error state at once.
        updateView(item.messageStatus)
    }
    /**
     * 更新布局
     */
    private fun updateView(status: MessageStatus) {

        // 状态
        when(status){
            SUCCESS -> {
                //发送成功，隐藏掉这两个view
                progressBar?.visibility = View.INVISIBLE
                ivError?.visibility = View.INVISIBLE
            }
            PROGRESS -> {
                //消息发送中，显示progressbar，隐藏状态标识
                progressBar?.visibility = View.VISIBLE
                ivError?.visibility = View.INVISIBLE
            }
            // A status other than these three falls into the empty else branch, which leaves both
            // views as they were.
            FAIL -> {
                //消息发送错误，显示状态标识，隐藏progressbar
                progressBar?.visibility = View.INVISIBLE
                ivError?.visibility = View.VISIBLE
            }
            else -> {
            }
        }

    }
    /**
     * 点击事件
     */
    private fun setClickListener() {
        bubbleLayout.setOnClickListener {
            //处理点击
            listener.onBubbleClick(it, item)
        }
        // Returning false leaves the long press unconsumed, so a normal bubble click may still
        // follow it.
        bubbleLayout.setOnLongClickListener {
            listener.onBubbleLongClick(it, item)
            false
        }
        viewAvatar.setOnClickListener {
            listener.onUserAvatarClick(item)
        }
        viewAvatar.setOnLongClickListener {
            // The avatar long press passes conversation.toName rather than the message, whichever
            // side the row belongs to.
            listener.onUserAvatarLongClick(conversation.toName)
            false
        }
        //重发
        ivError?.setOnClickListener {
            listener?.onResendClick(item)
        }
    }

    /**
     * logId is not used: each callback shows whatever item.messageStatus holds, so the status has
     * to be set on the message before the callback fires.
     */
    override fun onSuccess(logId: Long) {
        XLog.e("OnSuccess " + item.content)
        updateView(item.messageStatus)
    }

    override fun onProgress() {
        XLog.e("onProgress " + item.content)
        updateView(item.messageStatus)
    }

    override fun onFail() {
        XLog.e("onFail " + item.content)
        updateView(item.messageStatus)
    }

}
