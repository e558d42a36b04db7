package com.example.home_bbs_module.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet to share a post, community or topic (the system share sheet gets [title], the
 * invite text with its link) and to act on it. A tap on an action hands its code to [listener]:
 * 0 report, 1 delete, 2 who can see, 3 block (5 when already blocked: unblock), 4 edit. The
 * owner of the content ([isOwner]) gets delete, visibility and edit; others report and block.
 * Without a [contentId] (communities, topics) only report is offered.
 */
class ShareDialog(
    context: Context,
    private val messenger: DynamicMessenger?,
    private val title: String,
    private val dataList: List<String>,
    private val isOwner: Boolean = false,
    private val isOther: Boolean = !isOwner,
    private val contentId: String = "",
    private val isImg: Boolean = true,
    private val isBlock: Boolean = false,
    private val widgetVisibility: Boolean = false,
    private val addPublish: Boolean = true,
    private val collect: Boolean = true,
    private val listener: (Long) -> Unit = {}
) : BottomPopupView(context) {

    /** The form of the video detail screen. */
    constructor(
        context: Context, messenger: DynamicMessenger, inviteCode: String, funList: List<String>,
        isShowVideo: Boolean, isShowEditeBtn: Boolean, id: String, isShowReport: Boolean,
        isBlockThisAccount: Boolean, shareListener: (Long) -> Unit
    ) : this(
        context, messenger, inviteCode, funList, isShowEditeBtn, isShowVideo && isShowReport, id,
        isBlock = isBlockThisAccount, listener = shareListener
    )

    /** The form of the picture detail screen. */
    constructor(
        context: Context, title: String, dataList: List<String>, createId: Boolean, docWrite: Boolean,
        newId: String, hqEdit: Boolean, isBlock: Boolean, messenger: DynamicMessenger, shareEvent: (Long) -> Unit
    ) : this(context, messenger, title, dataList, docWrite, createId, newId, hqEdit, isBlock, listener = shareEvent)

    /** The form of a user's profile: report and block act on the user, who is no content. */
    constructor(
        context: Context, messenger: DynamicMessenger, title: String, dataList: List<String>, isOwner: Boolean,
        isOther: Boolean, isImg: Boolean, isBlockAccount: Boolean, status: (Long) -> Unit
    ) : this(context, messenger, title, dataList, isOwner, isOther, "", isImg, isBlockAccount, listener = status) {
        isUser = true
    }

    private var isUser = false

    override fun addInnerContent() {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
        }
        fun item(text: String, action: () -> Unit) = list.addView(TextView(context).apply {
            this.text = text
            textSize = 16f
            setPadding(0, 24, 0, 24)
            setOnClickListener { dismiss(); action() }
        })
        item(context.getString(R.string.bbs_share)) { share() }
        dataList.forEach { item(it) {} }
        val content = contentId.isNotEmpty()
        if (isOther) item(context.getString(R.string.report)) { listener(0L) }
        if (content && isOwner) {
            item(context.getString(R.string.bbs_delete)) { listener(1L) }
            item(context.getString(R.string.privacy)) { listener(2L) }
            if (isImg) item(context.getString(R.string.bbs_edit)) { listener(4L) }
        }
        if ((content || isUser) && isOther) {
            if (isBlock) item(context.getString(R.string.bbs_unblock)) { listener(5L) }
            else item(context.getString(R.string.block)) { listener(3L) }
        }
        item(context.getString(R.string.cancel)) {}
        bottomPopupContainer.addView(list)
    }

    /** Hands the invite text to the apps that can send it. */
    private fun share() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title)
        context.startActivity(Intent.createChooser(send, context.getString(R.string.bbs_share))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
