/*
 * A base chat-row view for a message list: subclasses inflate their own layout and bind message
 * content, while this class handles the shared avatar, timestamp, send-status and click handling.
 * Construction runs initView, which calls onInflateView before looking up the shared views, then
 * lets subclasses find their own. setUpView stores the message and listeners, loads the avatar,
 * starts media downloads, wires clicks, shows the status and registers the row as the message's
 * send callback. Send callbacks and file callbacks both lead to onViewUpdate, and detaching clears
 * the file callback.
 */
package com.evtavo.thinkim.ui.chatrow

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.base.AppHelper
import com.evtavo.thinkim.core.im.bean.ThinkIMUser
import com.evtavo.thinkim.core.im.chat.FAIL
import com.evtavo.thinkim.core.im.chat.FileBody
import com.evtavo.thinkim.core.im.chat.IMG
import com.evtavo.thinkim.core.im.chat.MessageStatus
import com.evtavo.thinkim.core.im.chat.PROGRESS
import com.evtavo.thinkim.core.im.chat.SUCCESS
import com.evtavo.thinkim.core.im.chat.ThinkConversation
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.chat.VIDEO
import com.evtavo.thinkim.core.im.chat.VOICE
import com.evtavo.thinkim.core.im.listener.ThinkCallBack
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import com.evtavo.thinkim.core.im.utils.TimeUtils
import com.evtavo.thinkim.core.im.utils.ext.dateFormat
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

import java.io.File
import java.util.TimeZone
import kotlin.math.abs

abstract class BaseChatRow : LinearLayout, ThinkCallBack {


    /**
     * Nullable; it is set from message.isSender, and checks compare with true or false, so a null
     * value matches neither comparison.
     */
    protected var isSender: Boolean? = true
    protected var listener: MessageListItemClickListener? = null
    protected var position = 0
    protected lateinit var viewTime: TextView
    protected lateinit var viewAvatar: ImageView
    protected var message: ThinkRawMessage? = null
    protected var inflate: LayoutInflater? = null
    protected lateinit var bubbleLayout: ViewGroup
    protected var progressBar: ProgressBar? = null
    protected var ivError: ImageView? = null

    /**
     * 消息适配器
     */
    protected var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Leaves message and adapter null until setUpView supplies a message.
     */
    constructor(context: Context, isSender: Boolean) : super(context) {
        inflate = LayoutInflater.from(context)
        this.isSender = isSender
        initView()
    }

    constructor(
        context: Context,
        message: ThinkRawMessage,
        adapter: RecyclerView.Adapter<*>
    ) : super(context) {
        this.message = message
        isSender = message.isSender
        inflate = LayoutInflater.from(context)
        this.adapter = adapter
        initView()
    }


    /**
     * The layout must be inflated first, because the lookups that follow read ids from it;
     * progressBar and ivError are nullable so layouts may omit them, while the other three are
     * held as non-null.
     */
    private fun initView() {
        onInflateView()
        viewTime = findViewById(R.id.timestamp)
        viewAvatar = findViewById(R.id.iv_userhead)
        bubbleLayout = findViewById(R.id.bubble)
        progressBar = findViewById(R.id.progress_bar)
        ivError = findViewById(R.id.iv_error)
        onFindViewById()
    }


    protected abstract fun onInflateView()


    protected abstract fun onFindViewById()


    /**
     * Order matters: base views bind before onSetUpView, and setSendCallBack comes last so status
     * callbacks reach a fully bound row; each rebind points the message's callback at this row.
     */
    fun setUpView(
        message: ThinkRawMessage,
        position: Int,
        listener: MessageListItemClickListener?,
        itemActionCallback: EaseChatRowActionCallback
    ) {
        this.message = message
        this.position = position
        this.listener = listener
        isSender = message.isSender
        this.itemActionCallback = itemActionCallback
        setUpBaseView()
        onSetUpView()
        setClickListener()
        updateStatusView(message.messageStatus)
        message.setSendCallBack(this)
    }

    /**
     * Set up views values
     */
    fun setUpBaseView() {
        // The conversation's toId is taken as the peer id; a "tc_" prefix is stripped before the
        // user lookup, e.g. "tc_42" becomes "42".
        message?.let {
            val chatConversation: ThinkConversation? =
                ThinkClient.getInstance().chatManager.getConversation(message!!.conversationId)
            val userId = chatConversation?.toId
            val chatConversationSave: ThinkConversation? =
                ThinkClient.getInstance().chatManager.getConversation(message!!.conversationId)
            val avatar = message!!.avatar

            var iMUser: ThinkIMUser? = null

            val userHead = userId?.replace("tc_", "")
            // A sent row shows the current user; any other value of isSender, null included, looks
            // up the peer.
            iMUser = if (isSender == true) ThinkClient.getInstance().currentIMUser
            else userHead?.let { user -> ThinkUserManager.getUser(user) }
            // For a received row whose peer id is 10086, the avatar comes from the message itself,
            // or from a fixed drawable when that avatar is empty, rather than from a user record.
            if (userId == 10086.toString() && isSender == false) {
                if (!TextUtils.isEmpty(avatar)) {
                    Glide.with(context).load(avatar).error(R.mipmap.pic_default_secret)
                        .into(viewAvatar)
                } else {
                    Glide.with(context).load(R.mipmap.ic_home_custmer)
                        .error(R.mipmap.pic_default_secret).into(viewAvatar)
                }
            } else {
                // A missing user or avatar loads an empty string, with pic_default_secret as the
                // error image.
                Glide.with(context).load(iMUser?.avatar ?: "").error(R.mipmap.pic_default_secret)
                    .into(viewAvatar)
            }
        }
        // Runs even when message is null; the callee returns early if there is no file body.
        setFileDownloadCallback()
    }


    private fun setFileDownloadCallback() {
        val fileBody = message?.fileBody ?: return
        // Replaces any earlier callback on the body, so only the most recently bound row hears
        // about downloads, and only while attached.
        fileBody.fileCallback = object : FileBody.FileCallback {
            override fun onSuccess(absolutePath: String, url: String) {
                if (isAttachedToWindow)
                    onViewUpdate(message!!)
            }

            override fun onFail() {
                if (isAttachedToWindow)
                    onViewUpdate(message!!)
            }

            override fun onLocal(file: File) {
                if (isAttachedToWindow) {
                    onViewUpdate(message!!)
                }
            }

        }

        // Only image, voice and video start a download here; other bodies get the callback but no
        // automatic download.
        if (message?.messageType == IMG
            || message?.messageType == VOICE
            || message?.messageType == VIDEO
        ) fileDownload()
    }


    fun fileDownload() {
        message?.apply { fileBody?.downloadToLocal() }
    }

    /**
     * Statuses other than these three leave both indicators as they were; INVISIBLE keeps the
     * space they take in the layout.
     */
    fun updateStatusView(status: MessageStatus) {
        if (status == SUCCESS) {
            onMessageSuccess()
            progressBar?.visibility = View.INVISIBLE
            ivError?.visibility = View.INVISIBLE
        } else if (status == PROGRESS) {
            onMessageInProgress()
            progressBar?.visibility = View.VISIBLE
            ivError?.visibility = View.INVISIBLE
        } else if (status == FAIL) {
            onMessageError()
            progressBar?.visibility = View.INVISIBLE
            ivError?.visibility = View.VISIBLE
        }
    }

    protected open fun onMessageInProgress() {}


    protected open fun onMessageSuccess() {}


    protected open fun onMessageError() {}


    protected abstract fun onSetUpView()


    fun setTimestamp(pre: ThinkRawMessage?) {
        if (pre != null) {
            // The time label appears only when the gap to the previous message exceeds 120000 ms:
            // a 90 s gap hides it, a 3 min gap shows it.
            if (abs(pre.timestamp - message?.timestamp!!) > 2 * 60 * 1000) {
                // A null timeLine clears the text and an empty one sets ""; otherwise it is parsed
                // with the shared dateFormat and turned into a display string.
                viewTime.text = if (message?.timeLine == null) {
                    null
                } else if (message?.timeLine?.isEmpty() == true) {
                    ""
                } else {
                    var time =
                        TimeUtils.getTimestampString(
                            AppHelper.getInstance(),
                            dateFormat.run {
                                // The shared formatter's time zone is set to the device default
                                // before each parse.
                                dateFormat.timeZone = TimeZone.getDefault()
                                dateFormat.parse(message?.timeLine!!)
                            }
                        )
                    // If TimeUtils yields null, the raw timeLine is passed to the formatter
                    // instead.
                    if (time == null) {
                        time = dateFormat.format(message?.timeLine)
                    }
                    time
                }
                viewTime.visibility = View.VISIBLE
            } else {
                viewTime.visibility = View.GONE
            }
        } else {
            // The first message has no predecessor, so it shows no time.
            viewTime.visibility = View.GONE
        }
    }

    /**
     * Handle message item click
     */
    private fun setClickListener() {
        // Bubble
        bubbleLayout.setOnClickListener {
            // A bubble click notifies the listener and the action callback independently, so
            // either or both may be set.
            if (listener != null) {
                listener!!.onBubbleClick(it, message)
            }
            if (itemActionCallback != null) {
                itemActionCallback!!.onBubbleClick(message)
            }
            // For images and video, the view with id image is also passed on when the subclass
            // layout has one.
            if (message?.messageType == IMG || message?.messageType == VIDEO) {
                var imageView: ImageView? = findViewById(R.id.image)
                if (imageView != null && listener != null) {
                    listener!!.onBubbleClickImage(imageView, message)
                }
            }
        }
        // The long click is consumed in both branches, so no further long-click handling runs.
        bubbleLayout.setOnLongClickListener {
            if (listener != null) {
                listener!!.onBubbleLongClick(it, message)
                true
            } else {
                true
            }
        }
        // Avatar
        viewAvatar.setOnClickListener {
            if (listener != null) {
                listener!!.onUserAvatarClick(message)
            }
        }
        viewAvatar.setOnLongClickListener {
            if (listener != null) {
                // Unlike the other handlers, this passes only the conversation id.
                listener!!.onUserAvatarLongClick(message?.conversationId)
            }
            true
        }
        // Message Error
        ivError?.setOnClickListener {
            // Tapping the error icon asks both the listener and the action callback to resend.
            if (message != null) {
                if (listener != null) {
                    listener!!.onResendClick(message!!)
                }
                itemActionCallback?.onResendClick(message)
            }
        }
    }

    /**
     * 发送/接收消息的回调方法
     *
     * @param message
     */
    fun onViewUpdate(message: ThinkRawMessage) {
        // Re-registers this row as the send callback, then refreshes status; content is rebound
        // only while attached.
        message.setSendCallBack(this)
        updateStatusView(message.messageStatus)
        if (this.isAttachedToWindow) {
            onSetUpView()
        }
    }

    /**
     * Each send callback refreshes the row from its current message.
     */
    override fun onFail() {
        message?.let { onViewUpdate(it) }
    }


    override fun onProgress() {
        message?.let { onViewUpdate(it) }
    }

    override fun onSuccess(logId: Long) {
        message?.let { onViewUpdate(it) }
    }

    /**
     * A second per-bind callback alongside the listener, also told when the row detaches.
     */
    interface EaseChatRowActionCallback {
        fun onDetachedFromWindow()
        fun onResendClick(message: ThinkRawMessage?)
        fun onBubbleClick(message: ThinkRawMessage?)
    }

    protected var itemActionCallback: EaseChatRowActionCallback? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (itemActionCallback != null) {
            itemActionCallback!!.onDetachedFromWindow()
        }

        // Clearing the file callback stops download results from updating a detached row; the send
        // callback set on the message is not cleared here.
        val fileBody = message?.fileBody ?: return
        fileBody.fileCallback = null

    }

}
