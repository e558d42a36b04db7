package com.evtavo.thinkim.adapter.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.ease.ThinkChatRowViewHolder
import com.evtavo.thinkim.ease.ThinkMessageDelegate
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

/**
 * The messages of a conversation, the latest first (the list lays them out from the bottom); each
 * row comes from the delegate of its kind, the sender's and the receiver's rows apart.
 */
class ThinkMessageAdapter : RecyclerView.Adapter<ThinkChatRowViewHolder>() {
    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int): Boolean
    }

    val data: MutableList<ThinkRawMessage> = ArrayList()
    private val delegates = ArrayList<ThinkMessageDelegate>()
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null
    private var listItemClickListener: MessageListItemClickListener? = null

    fun addDelegate(delegate: ThinkMessageDelegate) {
        delegates += delegate
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        itemLongClickListener = listener
    }

    /** Hears the taps on the rows' bubbles, avatars and resend marks. */
    fun setListItemClickListener(listener: MessageListItemClickListener) {
        listItemClickListener = listener
    }

    fun setData(messages: List<ThinkRawMessage>) {
        data.clear()
        data.addAll(messages)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val message = data[position]
        val kind = delegates.indexOfFirst { it.isForViewType(message) }.coerceAtLeast(0)
        return kind * 2 + if (message.isSender) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThinkChatRowViewHolder {
        val delegate = delegates[viewType / 2]
        val row = delegate.createChatRow(parent.context, viewType % 2 == 1)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = delegate.createViewHolder(row, listItemClickListener)
        row.setOnClickListener { v -> holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { itemClickListener?.onItemClick(v, it) } }
        row.setOnLongClickListener { v ->
            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { itemLongClickListener?.onItemLongClick(v, it) } ?: false
        }
        return holder
    }

    override fun onBindViewHolder(holder: ThinkChatRowViewHolder, position: Int) {
        holder.setData(data[position], position, data.getOrNull(position + 1))
    }
}
