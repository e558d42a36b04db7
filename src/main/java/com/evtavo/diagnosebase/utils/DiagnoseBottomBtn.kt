package com.evtavo.diagnosebase.utils

import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.evtavo.toolbar.bar.CommonBtn

/**
 * The bottom bar's buttons for a diagnosis screen's [buttons], each tagged with its index, then
 * the app's own [expandButtonList]. With [backFunction] the screen's first button is its back
 * function and stays out of the bar.
 */
fun getDiagnoseBottomBtn(
    buttons: List<BasicButtonBean>,
    backFunction: Boolean = false,
    expandButtonList: MutableList<String> = mutableListOf()
): MutableList<CommonBtn> {
    val list = ArrayList<CommonBtn>()
    buttons.forEachIndexed { i, button ->
        if (!(backFunction && i == 0)) list.add(CommonBtn(textStr = button.title, tag = i, cmd = button.command))
    }
    expandButtonList.forEach { list.add(CommonBtn(textStr = it, tag = list.size)) }
    return list
}
