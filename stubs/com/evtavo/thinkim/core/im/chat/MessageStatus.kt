// Stand-in for the ThinkIM client SDK (not served by any registry): a message's sending state and
// the kinds of chat message.
package com.evtavo.thinkim.core.im.chat

enum class MessageStatus { CREATE, PROGRESS, SUCCESS, FAIL }

val CREATE = MessageStatus.CREATE
val PROGRESS = MessageStatus.PROGRESS
val SUCCESS = MessageStatus.SUCCESS
val FAIL = MessageStatus.FAIL

const val TXT = "TXT"
const val IMG = "IMG"
const val VOICE = "VOICE"
const val VIDEO = "VIDEO"
const val FILE = "FILE"
