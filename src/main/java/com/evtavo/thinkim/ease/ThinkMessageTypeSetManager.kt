package com.evtavo.thinkim.ease

import com.evtavo.thinkim.adapter.chat.ThinkMessageAdapter

/** The kinds of chat message a message list shows: text, picture, video, voice, file. */
class ThinkMessageTypeSetManager private constructor() {
    private val delegates = listOf(
        ThinkTextDelegate::class.java, ThinkImageDelegate::class.java, ThinkVideoDelegate::class.java,
        ThinkVoiceDelegate::class.java, ThinkFileDelegate::class.java
    )

    /** Gives [adapter] one delegate of each kind (the first, text, also serves kinds it does not know). */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    fun registerMessageType(adapter: ThinkMessageAdapter) {
        for (type in delegates) adapter.addDelegate(type.getDeclaredConstructor().newInstance())
    }

    companion object {
        private val instance = ThinkMessageTypeSetManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
