package com.evtavo.toolbar.bar

/** Text buttons for a bottom bar, tagged with their index. */
fun getCustomBottomBtn(vararg texts: String): MutableList<CommonBtn> =
    texts.mapIndexed { i, t -> CommonBtn(textStr = t, tag = i) }.toMutableList()

/** Text buttons from string resources, tagged with their index. */
fun getCustomBottomBtn(vararg textRes: Int): MutableList<CommonBtn> =
    textRes.mapIndexed { i, t -> CommonBtn(text = t, tag = i) }.toMutableList()
