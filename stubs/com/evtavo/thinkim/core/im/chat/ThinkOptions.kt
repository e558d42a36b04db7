// Stand-in for the ThinkIM client SDK (not served by any registry): the client's options and the
// texts it shows.
package com.evtavo.thinkim.core.im.chat

class ThinkOptions {
    private var oversea = false
    private var channel = 0
    private var themes: Array<String> = emptyArray()
    private var logEnable = false
    private var debug = false

    fun setOversea(oversea: Boolean) = apply { this.oversea = oversea }
    fun setChannel(channel: Int) = apply { this.channel = channel }
    fun setThemes(themes: Array<String>) = apply { this.themes = themes }
    fun setLogEnable(enable: Boolean) = apply { logEnable = enable }
    fun setDebug(debug: Boolean) = apply { this.debug = debug }
    fun isLogEnable() = logEnable

    /** The texts the client shows, by name. */
    object StringConfig {
        val texts = HashMap<String, String>()
        fun setServiceTip(s: String) { texts["serviceTip"] = s }
        fun setServiceName(s: String) { texts["serviceName"] = s }
        fun setServiceClose(s: String) { texts["serviceClose"] = s }
        fun setSenderRecallTip(s: String) { texts["senderRecallTip"] = s }
        fun setReceiverRecallTip(s: String) { texts["receiverRecallTip"] = s }
        fun setFileChatType(s: String) { texts["fileChatType"] = s }
        fun setImageChatType(s: String) { texts["imageChatType"] = s }
        fun setVideoChatType(s: String) { texts["videoChatType"] = s }
        fun setVoiceChatType(s: String) { texts["voiceChatType"] = s }
    }
}
