// Stand-in for the ThinkIM client SDK (not served by any registry): one chat message, as the IM
// server keeps it (its sender and receiver "tc_<user id>", kind, text or file, time) and as this
// client sees it (sent or received, its conversation, its sending state, unread). Java, so that
// callers can set the send callback both as a property and with its setter.
package com.evtavo.thinkim.core.im.chat;

import com.evtavo.thinkim.core.im.listener.ThinkCallBack;
import com.evtavo.thinkim.core.im.utils.ext.FormatsKt;

import java.util.Date;

public class ThinkRawMessage {
    private static long lastLocalId;

    private String type = "chat";
    private String content = "";
    private long localId = nextLocalId();
    private long msgId;
    private String from;
    private String to;
    private String conversationId;
    private boolean sender;
    private String messageType = MessageStatusKt.TXT;
    private long timestamp;
    private String timeLine;
    private MessageStatus messageStatus = MessageStatus.CREATE;
    private ThinkCallBack sendCallBack;
    private String name;
    private String avatar;
    private FileBody fileBody;
    private boolean unread;

    public ThinkRawMessage() {
    }

    /** A message of the raw kind [type] ("chat" or "cmd") with [content]. */
    public ThinkRawMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /** Ids that this client gives its messages: the time in microseconds, never twice the same. */
    private static synchronized long nextLocalId() {
        long id = System.currentTimeMillis() * 1000;
        if (id <= lastLocalId) id = lastLocalId + 1;
        lastLocalId = id;
        return id;
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getLocalId() { return localId; }
    public void setLocalId(long localId) { this.localId = localId; }
    /** The server's id of the message, 0 until the server keeps it. */
    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    /** The other user's IM id: the conversation this message belongs to. */
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    /** Sent by the signed-in user. */
    public boolean isSender() { return sender; }
    public void setSender(boolean sender) { this.sender = sender; }
    /** TXT, IMG, VOICE, VIDEO or FILE. */
    public String getMessageType() { return messageType; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public long getTimestamp() { return timestamp; }

    /** Sets the time, and the time line "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        timeLine = FormatsKt.getDateFormat().format(new Date(timestamp));
    }

    public String getTimeLine() { return timeLine; }
    public MessageStatus getMessageStatus() { return messageStatus; }
    public void setMessageStatus(MessageStatus messageStatus) { this.messageStatus = messageStatus; }
    public ThinkCallBack getSendCallBack() { return sendCallBack; }
    public void setSendCallBack(ThinkCallBack sendCallBack) { this.sendCallBack = sendCallBack; }
    /** The sender's name and avatar. */
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    /** The file of a picture, voice, video or file message; null for text. */
    public FileBody getFileBody() { return fileBody; }
    public void setFileBody(FileBody fileBody) { this.fileBody = fileBody; }
    /** Received and not yet read. */
    public boolean isUnread() { return unread; }
    public void setUnread(boolean unread) { this.unread = unread; }

    /** Sets the sending state and tells the send callback. */
    public void updateStatus(MessageStatus status) {
        messageStatus = status;
        ThinkCallBack callBack = sendCallBack;
        if (callBack == null) return;
        if (status == MessageStatus.SUCCESS) callBack.onSuccess(msgId);
        else if (status == MessageStatus.PROGRESS) callBack.onProgress();
        else if (status == MessageStatus.FAIL) callBack.onFail();
    }

    /** What a list shows of the message: the text, or the kind of file ("[Image]"). */
    public String getSummary() {
        String key;
        String text;
        switch (messageType) {
            case MessageStatusKt.IMG: key = "imageChatType"; text = "[Image]"; break;
            case MessageStatusKt.VOICE: key = "voiceChatType"; text = "[Voice]"; break;
            case MessageStatusKt.VIDEO: key = "videoChatType"; text = "[Video]"; break;
            case MessageStatusKt.FILE: key = "fileChatType"; text = "[File]"; break;
            default: return content;
        }
        String set = ThinkOptions.StringConfig.INSTANCE.getTexts().get(key);
        return set == null || set.isEmpty() ? text : set;
    }
}
