// Stand-in for the ThinkIM client SDK (not served by any registry): an IM user as the chat shows
// it; uid is the app's user id (the IM names the user "tc_<uid>").
package com.evtavo.thinkim.core.im.bean

data class ThinkIMUser(val uid: String, var name: String?, var avatar: String?)
