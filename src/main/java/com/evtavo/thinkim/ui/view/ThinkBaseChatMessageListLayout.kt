/*
 * Base chat message list view that shows a conversation's messages in a RecyclerView inside a
 * SmartRefreshLayout and opens images and videos in a full-screen viewer. The init block runs in a
 * fixed order: views and adapter first, then the image watcher, then the listeners that use both.
 * Subclasses supply onRefresh and onLoadMore and call initData to bind a conversation. Whenever
 * the viewer opens, mediaMessages is rebuilt newest-first from the conversation's image and video
 * messages. The long-press save handlers later index into that same list, so its order must match
 * what the viewer was given.
 */
package com.evtavo.thinkim.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import byc.imagewatcher.ImageWatcher
import byc.imagewatcher.ImageWatcherHelper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.elvishew.xlog.XLog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.thinkim.R
import com.evtavo.thinkim.adapter.chat.ThinkMessageAdapter
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.chat.IMG
import com.evtavo.thinkim.core.im.chat.ThinkConversation
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.chat.VIDEO
import com.evtavo.thinkim.ease.ThinkMessageTypeSetManager
import com.evtavo.thinkim.ui.dialog.BaseDialog
import com.evtavo.thinkim.ui.dialog.FileBottomDialog
import com.evtavo.thinkim.ui.dialog.LoadingDialog
import com.evtavo.thinkim.ui.helper.imageviewer.MyData
import com.evtavo.thinkim.ui.helper.imageviewer.SimpleViewerCustomizer
import com.evtavo.thinkim.ui.helper.imageviewer.ViewerHelper
import com.evtavo.thinkim.ui.helper.imageviewer.ViewerTransitionHelper
import com.evtavo.thinkim.utils.AdjustQFileUtils
import com.evtavo.thinkim.utils.ResUtils
import com.evtavo.thinkim.utils.imageWatcher.GlideSimpleLoader
import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * Context must be an AppCompatActivity, because the image watcher and the save dialogs cast it
 * directly.
 */
abstract class ThinkBaseChatMessageListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), OnRefreshListener, OnLoadMoreListener,
    ImageWatcher.OnPictureLongPressListener, SimpleViewerCustomizer.ClickCallback {
    protected lateinit var smartRefreshLayout: SmartRefreshLayout
    protected lateinit var recyclerView: RecyclerView
    protected val chatAdapter = ThinkMessageAdapter()
    protected lateinit var layoutManager: LinearLayoutManager
    protected var conversation: ThinkConversation? = null
    protected var iwHelper: ImageWatcherHelper? = null
    protected var loadingDialog: BaseDialog? = null
    protected var msgTouchListener: OnMessageTouchListener? = null
    /**
     * Filled only when a viewer opens, newest first; long-press handlers read it by viewer
     * position, so it must not change while the viewer is showing.
     */
    protected var mediaMessages: ArrayList<ThinkRawMessage> = arrayListOf()

    init {
        View.inflate(context, R.layout.view_chat_message_list_layout, this)
        initViews()
        initImageWatcher()
        initListener()
    }

    /**
     * reverseLayout together with stackFromEnd draws adapter position 0 at the bottom and anchors
     * short lists to the bottom, as a chat expects. registerChatType runs after the adapter is
     * attached so the message types are set before data arrives.
     */
    open fun initViews() {
        smartRefreshLayout = findViewById(R.id.srl_refresh)
        recyclerView = findViewById(R.id.message_list)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = chatAdapter
        registerChatType()
    }

    open fun initListener() {
        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    msgTouchListener?.onViewDragging()
                }
            }
        })
        // Fires on every layout pass and jumps to position 0 when the list height changes, such as
        // when a keyboard opens. For example, 1200 to 700 triggers a seek to 0. The first pass
        // only records the height because the stored value starts at 0, and an empty adapter is
        // never scrolled.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            val newHeight: Int = recyclerView.height
            if (recyclerViewLastHeight == 0) {
                recyclerViewLastHeight = newHeight
            }
            if (recyclerViewLastHeight != newHeight && chatAdapter.data != null && chatAdapter.data.isNotEmpty()) {
                // Posted so the scroll runs after the current layout pass finishes rather than
                // inside it.
                post {
                    smoothSeekToPosition(0)
                }
            }
            recyclerViewLastHeight = newHeight
        }
        // A tap on an item is reported as a touch outside the message content, for example to
        // close an input panel.
        chatAdapter.setOnItemClickListener { v, position ->
            XLog.e("click 点击外面")
            msgTouchListener?.onTouchItemOutside(v)
        }
        // Returning false leaves the long click unconsumed.
        chatAdapter.setOnItemLongClickListener { _, _ ->
            XLog.e("click long 点击外面")
            false
        }
    }

    /**
     * The conversation must already exist in the chat manager; a null result throws here instead
     * of leaving the field null.
     */
    open fun initData(conversationId: String) {
        conversation =
            ThinkClient.getInstance().chatManager.getConversation(conversationId)!!
    }

    /**
     * 注册消息类型的adapter
     */
    private fun registerChatType() {
        // These two reflection exceptions are printed instead of propagated, so construction of
        // the layout still completes.
        try {
            ThinkMessageTypeSetManager.getInstance()
                .registerMessageType(chatAdapter)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mediaMessages.clear()
    }

    /**
     * Last height seen by the global layout listener; 0 means no layout has been measured yet.
     */
    protected var recyclerViewLastHeight = 0

    /**
     * Clamps negative positions to 0, then aligns that item with offset 0. It currently behaves
     * the same as seekToPosition.
     */
    protected fun smoothSeekToPosition(position: Int) {
        if (recyclerView == null) {
            return
        }
        var pos = position
        if (pos < 0) pos = 0
        val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager!!
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }

    /**
     * Only brings the item into view with the minimum scroll, without aligning it to an edge.
     */
    protected fun scrollToPosition(position: Int) {
        if (recyclerView == null) {
            return
        }
        var pos = position
        if (pos < 0) {
            pos = 0
        }
        val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager!!
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPosition(pos)
        }
    }

    protected fun seekToPosition(position: Int) {
        if (recyclerView == null) {
            return
        }
        var pos = position
        if (pos < 0) {
            pos = 0
        }
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }


    fun setMessageTouchListener(messageTouchListener: OnMessageTouchListener) {
        this.msgTouchListener = messageTouchListener
    }

    /**
     * Callbacks that let the host screen react to list gestures, such as hiding the keyboard or
     * panels.
     */
    interface OnMessageTouchListener {
        /**
         * 列表拖动
         */
        fun onViewDragging()

        /**
         * 点击列表项外部
         */
        fun onTouchItemOutside(v: View)
    }

    /**
     * 初始化图片浏览
     */
    private fun initImageWatcher() {
        // ImageWatcher is used by the deprecated showFullPic path; a context that is not an
        // AppCompatActivity throws a ClassCastException here.
        iwHelper = ImageWatcherHelper.with(
            context as AppCompatActivity,  // 必须是AppCompatActivity
            GlideSimpleLoader()
        )
            .setErrorImageRes(R.mipmap.error_picture) // 设置错误图片占位资源
            .setOnPictureLongPressListener(this) // 长按图片
            .setOnStateChangedListener(object : ImageWatcher.OnStateChangedListener {
                override fun onStateChangeUpdate(
                    publicApi: ImageWatcher?,
                    clicked: ImageView?,
                    position: Int,
                    uri: Uri?,
                    animatedValue: Float,
                    actionTag: Int
                ) {
                }

                override fun onStateChanged(publicApi: ImageWatcher?, position: Int, uri: Uri?, actionTag: Int) {
                }
            }) // 设置状态变化监听器
    }

    /**
     * 查看大图
     */
    @Deprecated(message = "use showFullPic1")
    protected fun showFullPic(v: ImageView, message: ThinkRawMessage?) {
        // Collects every image and video in the message's conversation, so the viewer can page
        // through all media rather than only the tapped item.
        if (message == null) return
        val conversation = ThinkClient.getInstance().chatManager.getConversation(message.conversationId)
        if (conversation != null) {
            val images = ArrayList(conversation.getAllMessageByType(IMG))
            val videos = ArrayList(conversation.getAllMessageByType(VIDEO))
            mediaMessages.clear()
            mediaMessages.addAll(images)
            mediaMessages.addAll(videos)
            //按照时间降序
            Collections.sort(mediaMessages, MediaComparator())
            val imageViews = SparseArray<ImageView>() // 将要被图片浏览的 ImageView 都集中起来，一次性告诉 ImageWatcher，方便定位

            val uris = mutableListOf<Uri>()
            // Each index gets an ImageView keyed by its position in mediaMessages. The tapped
            // message uses the real view v so the open animation starts from it, and the others
            // get detached placeholder views.
            for (i in 0 until mediaMessages.size) {
                if (mediaMessages[i].localId == message.localId) {
                    imageViews.append(i, v)
                } else {
                    val imageView = ImageView(context)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageViews.append(i, imageView)
                }
                val fileBody = mediaMessages[i].fileBody
                // A message without a file body yields a null path here.
                val uri = UriUtils.file2Uri(File(fileBody?.fileLocalPath))
                uris.add(uri)
             }
            iwHelper!!.show(v, imageViews, uris)
        }
    }

    /**
     * 查看大图
     */
    protected fun showFullPic1(v: ImageView, message: ThinkRawMessage?) {
        // A message that is null, or whose conversation is not found, opens nothing.
        if (message == null) return
        val conversation = ThinkClient.getInstance().chatManager.getConversation(message.conversationId)
        if (conversation != null) {
            val images = ArrayList(conversation.getAllMessageByType(IMG))
            val videos = ArrayList(conversation.getAllMessageByType(VIDEO))
            mediaMessages.clear()
            mediaMessages.addAll(images)
            mediaMessages.addAll(videos)
            //按照时间降序
            Collections.sort(mediaMessages, MediaComparator())
            val files = mutableListOf<MyData>()
            mediaMessages.forEach {
                files.add(MyData(it.localId, it))
            }
            // The viewer list runs oldest first, the reverse of mediaMessages. For example,
            // mediaMessages [C(300), B(200), A(100)] becomes [A, B, C].
            files.reverse()
            // If the tapped message is not among the media, current stays 0 and the viewer opens
            // on the oldest item. If an id repeats, the last match wins. Tapping B in the example
            // gives current 1.
            var current = 0
            for (i in files.indices) {
                if (files[i].id == message.localId) {
                    current = i
                }
            }
            // Registers the tapped view under its localId so the viewer can animate from it.
            ViewerTransitionHelper.put(message.localId, v)
            ViewerHelper.provideImageViewerBuilder(context as FragmentActivity, files[current], files, this).show()
        }
    }

    /**
     * Sorts by timestamp, newest first. For o1 at 100 and o2 at 200, diff is 100, so compare
     * returns 1 and o1 sorts after o2. Using only the sign of the Long difference avoids
     * truncating it to an Int.
     */
    class MediaComparator : Comparator<ThinkRawMessage> {
        override fun compare(o1: ThinkRawMessage, o2: ThinkRawMessage): Int {
            val diff = o2.timestamp - o1.timestamp
            return if (diff > 0) 1 else if (diff == 0L) 0 else -1
        }
    }

    /**
     * Builds a fresh non-cancelable dialog on each call and stores it; hideLoading dismisses only
     * the dialog stored last.
     */
    protected fun showLoading(message: String = ResUtils.getString(R.string.im_recall)) {
        loadingDialog =
            LoadingDialog.Builder(context).setMessage(message).setCancelable(false)?.create()
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    protected fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * pos is the index given to ImageWatcher, which equals the index in mediaMessages because
     * showFullPic built both lists in the same loop.
     */
    override fun onPictureLongPress(v: ImageView?, uri: Uri?, pos: Int) {
        if (!isAttachedToWindow) {
            return
        }
        val activity = context as AppCompatActivity
        val dialog: FileBottomDialog = FileBottomDialog.newInstance(ResUtils.getString(R.string.im_save_to_local))
        dialog.setOnItemSelectListener {
            // When the path is absent or the file does not exist, nothing is saved, but the dialog
            // is still dismissed.
            val localPath= mediaMessages[pos].fileBody?.fileLocalPath ?: ""
            val file = File(localPath)
            if (FileUtils.isFileExists(file)) {
                AdjustQFileUtils.saveToLocalPic(activity,file)
            }
            dialog.dismiss()}
        dialog.show(activity.supportFragmentManager, "file")
    }

    override fun onClick(position: Int) {

    }

    /**
     * Save option for the viewer opened by showFullPic1; ignored once the view has left the
     * window.
     */
    override fun onLongClick(position: Int) {
        if (!isAttachedToWindow) {
            return
        }
        val activity = context as AppCompatActivity
        val dialog: FileBottomDialog = FileBottomDialog.newInstance(ResUtils.getString(R.string.im_save_to_local))
        dialog.setOnItemSelectListener {
            // the viewer's list runs oldest first, mediaMessages newest first
            val localPath= mediaMessages[mediaMessages.size - 1 - position].fileBody?.fileLocalPath ?: ""
            val file = File(localPath)
            if (FileUtils.isFileExists(file)) {
                AdjustQFileUtils.saveToLocalPic(activity,file)
            }
            dialog.dismiss()}
        dialog.show(activity.supportFragmentManager, "file")
    }
}
