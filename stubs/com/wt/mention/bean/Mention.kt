// Stand-in for the @-mention EditText library com.wt.mention (not served by any registry): the
// user and topic that MentionEditText turns into spans, and the list it reports them in.
package com.wt.mention.bean

/** Something a MentionEditText shows as "<prefix><name>" and reports with its id. */
abstract class Mention(val id: String, val name: String) {
    abstract val prefix: Char
    val displayText: String get() = "$prefix$name"
}

class MentionUser(id: String, name: String) : Mention(id, name) {
    override val prefix = '@'
}

class MentionTopic(id: String, name: String) : Mention(id, name) {
    override val prefix = '#'
}

/** One mention in the text: its id and name, where it starts and how many characters it covers. */
class FormatItemResult {
    var id: String = ""
    var name: String = ""
    var fromIndex: Int = 0
    var length: Int = 0
}

class FormatResult(val topicList: MutableList<FormatItemResult>, val userList: MutableList<FormatItemResult>)
