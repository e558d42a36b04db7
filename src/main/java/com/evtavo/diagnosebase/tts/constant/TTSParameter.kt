/*
 * Carries one command to the voice service: an action, the text to speak, a priority, a raw media
 * id and a play status, plus optional event fields and an arbitrary object. It is Serializable so
 * that it can travel inside a Bundle. It is Comparable so that sorting puts higher priorities
 * first.
 */
package com.evtavo.diagnosebase.tts.constant

import java.io.Serializable

/**
 * <p>
 *     Description: 用于传TTS相关参数
 */
class TTSParameter private constructor(
    var action: String?,
    var word: String?,  // 播放的内容
    var priority: Int, // 播放的优先级，值越大越先播放
) : Serializable, Comparable<TTSParameter> {
    var playType: String? = null
    var rawMediaId: Int = 0
    var playStatus = 0

    private val serialVersionUID = 294001614023411305L
    private var index: Int = -1
    var eventType: Int = 0
    var eventContent: String? = null
    var obj: Any? = null


    fun getResId(): Int {
        return rawMediaId
    }

    fun getResId(rawId: Int): Int {
        return -1
    }

    /**
     * Use this constructor when a raw media resource goes with the command; the private primary
     * constructor leaves rawMediaId at 0.
     */
    constructor(
        action: String?,
        word: String?,  // 播放的内容
        priority: Int, // 播放的优先级，值越大越先播放
        rawid: Int
    ) : this(action, word, priority) {
        rawMediaId = rawid
    }

    constructor(
        action: String?,
        word: String?,  // 播放的内容
        priority: Int, // 播放的优先级，值越大越先播放
        rawid: Int,
        playStatus: Int
    ) : this(action, word, priority, rawid) {
        this.playStatus = playStatus
    }

    override fun compareTo(other: TTSParameter): Int {
        // The comparison is reversed so that larger priorities sort first. For example, with this
        // at 7 and other at 1, the call is 1.compareTo(7), which gives -1, so this item comes
        // before other.
        return other.priority.compareTo(priority)
    }

    override fun toString(): String {
        // When obj is null, the literal text "null" is printed in its place; otherwise
        // obj.toString() is used.
        if (obj == null) {
            return String.format(
                "action =%s,word =%s,priority =%d,rawMediaId =%d, obj =%s",
                action,
                word,
                priority,
                rawMediaId,
                "null"
            )
        }
        else {
            return String.format(
                "action =%s,word =%s,priority =%d,rawMediaId =%d, obj =%s",
                action,
                word,
                priority,
                rawMediaId,
                obj.toString()
            )
        }
    }

}
