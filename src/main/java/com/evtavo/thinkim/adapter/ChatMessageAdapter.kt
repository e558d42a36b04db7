package com.evtavo.thinkim.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage

/**
 * (Replaced by ThinkMessageAdapter.) A message list whose rows ([layoutOf] each message) are bound
 * by a handler made for each message ([handlerOf]).
 */
@Deprecated("do not use")
class ChatMessageAdapter(
    val data: MutableList<ThinkRawMessage>,
    private val layoutOf: (ThinkRawMessage) -> Int,
    private val handlerOf: (ThinkRawMessage) -> MsgItemHandler
) : RecyclerView.Adapter<BaseViewHolder>() {

    /** Binds one message to its row and follows the row. */
    interface MsgItemHandler {
        fun convert(adapter: ChatMessageAdapter, holder: BaseViewHolder, data: MutableList<ThinkRawMessage>, isSender: Boolean)

        fun onDetachedFromWindow(holder: BaseViewHolder) {}

        fun onViewRecycled(holder: BaseViewHolder) {}
    }

    private val handlers = HashMap<BaseViewHolder, MsgItemHandler>()

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = layoutOf(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val message = data[position]
        val handler = handlerOf(message)
        handlers[holder] = handler
        handler.convert(this, holder, data, message.isSender)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        handlers[holder]?.onDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        handlers.remove(holder)?.onViewRecycled(holder)
    }
}
