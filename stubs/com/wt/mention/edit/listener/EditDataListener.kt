// Stand-in for com.wt.mention (not served by any registry): what the user is typing after "@" or "#".
package com.wt.mention.edit.listener

interface EditDataListener {
    /** "@" was typed at pos; key is the text after it, rawPos the cursor. */
    fun onEditAddAt(key: String, pos: Int, rawPos: Int)

    /** The text after the "#" at pos is now key. */
    fun onEditAddHashtag(pos: Int, key: String)

    /** The cursor left the "@" or "#" being typed. */
    fun onCloseEdit()
}
