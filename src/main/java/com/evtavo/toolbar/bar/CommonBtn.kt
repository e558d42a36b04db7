package com.evtavo.toolbar.bar

import android.view.View

/**
 * A button of the title bar: an icon (res) or a text (string id text, or textStr), a tag that
 * click handlers test, and an optional icon shown at its right. view is the button once shown.
 * A button of the diagnosis carries its command (cmd), which a click reports to the diagnosis.
 */
class CommonBtn @JvmOverloads constructor(
    val res: Int = 0,
    val text: Int = 0,
    val textColor: Int = 0,
    val textStr: String? = null,
    val tag: Int = 0,
    val rightRes: Int = 0,
    val cmd: String? = null
) {
    var view: View? = null
}
