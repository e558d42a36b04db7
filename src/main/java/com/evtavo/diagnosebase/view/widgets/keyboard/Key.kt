package com.evtavo.diagnosebase.view.widgets.keyboard

import com.evtavo.tt.diagnosebases.R

/** What a key of the on-screen keyboard does. */
enum class KeyTag { TEXT, DELETE, SKIP, OK, EMPTY }

/**
 * A key of the on-screen keyboard: its text or icon, what it does, its look (text size, colour,
 * background as resources; padding in pixels, or dimension resources for icon keys) and its share
 * of the row's width, height and margins (dimension resources).
 */
data class Key(
    val text: String = "",
    val tag: KeyTag = KeyTag.TEXT,
    val icon: Int = 0,
    val textBold: Boolean = false,
    val textSize: Int = R.dimen.dp_14,
    val textColor: Int = android.R.color.black,
    val background: Int = android.R.drawable.btn_default,
    val paddingLeft: Int = 0,
    val paddingTop: Int = 0,
    val paddingRight: Int = 0,
    val paddingBottom: Int = 0,
    val widthWeight: Float = 1f,
    val height: Int = R.dimen.dp_38,
    val left: Int = R.dimen.dp_2,
    val top: Int = R.dimen.dp_2,
    val right: Int = R.dimen.dp_2,
    val bottom: Int = R.dimen.dp_2,
)

private fun keys(chars: String) = chars.map { Key(it.toString()) }

/** The VIN keyboard: digits and the letters a VIN may hold (no I, O or Q), delete, skip and OK. */
val vinInput: List<List<Key>> = listOf(
    keys("1234567890"),
    keys("ABCDEFGHJK"),
    keys("LMNPRSTUVW"),
    keys("XYZ") + Key(tag = KeyTag.EMPTY, widthWeight = 2f) +
        Key(tag = KeyTag.DELETE, icon = android.R.drawable.ic_input_delete, paddingLeft = R.dimen.dp_5,
            paddingTop = R.dimen.dp_5, paddingRight = R.dimen.dp_5, paddingBottom = R.dimen.dp_5, widthWeight = 2f) +
        Key("SKIP", KeyTag.SKIP, widthWeight = 1.5f) + Key("OK", KeyTag.OK, textBold = true, widthWeight = 1.5f),
)
