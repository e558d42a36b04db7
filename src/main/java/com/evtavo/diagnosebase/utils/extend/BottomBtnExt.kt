/*
 * Attaches a bottom toolbar to a scene's root view and refreshes its buttons. initBottomBar uses
 * the toolbar passed in, or else the shared DiagnoseCreate.BottomBar() unless isCreate is set, or
 * else a new BottomBarFunction. It then inserts the toolbar view into a LinearLayout root or a
 * RelativeLayout root. refreshBottomBar, getBottomBar and getItem all work on the shared bar,
 * never on the bar passed in or returned.
 */
package com.evtavo.diagnosebase.utils.extend

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.get
import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.getDiagnoseBottomBtn
import com.evtavo.toolbar.bar.BottomBarFunction
import com.evtavo.toolbar.bar.ITitleBarInterface

fun BaseScene.initBottomBar(
    bounceId: Int? = null,
    weight: Float = 1f,
    isCreate: Boolean = false,
    toolbar: ITitleBarInterface? = null
): ITitleBarInterface? {
    var bottomBar: ITitleBarInterface? = toolbar
    if (bottomBar == null) {
        // When isCreate is true, a new bar is built even if a shared one exists.
        bottomBar = if (DiagnoseCreate.BottomBar() != null && !isCreate) {
            DiagnoseCreate.BottomBar()
        } else {
            BottomBarFunction(requireActivity(), 1)
        }
    }
    if (bottomBar != null) {
        // If the root is neither a LinearLayout nor a RelativeLayout, the bar is returned without
        // being attached.
        when (requireView()) {
            is LinearLayout -> {
                val beforeViewGroup = (requireView() as LinearLayout)
                beforeViewGroup.addView(
                    bottomBar.initBottomToolBar(
                        null,
                        this,
                        true
                    ),
                )
                // The bar goes last in the LinearLayout. The bounceId view gets height 0 and the
                // given weight, so it fills the space left above the bar. Nothing changes if that
                // view's params are not LinearLayout params.
                bounceId?.let {
                    val param = (requireView().findViewById<View>(
                        bounceId!!
                    ).layoutParams) as? LinearLayout.LayoutParams
                    param?.apply {
                        height = 0
                        this.weight = weight
                    }
                }
            }
            is RelativeLayout -> {
                val beforeViewGroup = (requireView() as RelativeLayout)
                val view = bottomBar.initBottomToolBar(
                    null,
                    this,
                    true
                )
                // The fixed id lets the ABOVE rules below refer to the bar.
                view?.id = 11645361
                // The bar is added last only when bounceId is set and the last child is not
                // full-screen. Otherwise it goes before the last child, so the last child stays
                // drawn on top. For example, with three children, the bar takes index 2 and the
                // old last child moves to index 3.
                if (bounceId != null && !isCoverView(beforeViewGroup, beforeViewGroup.childCount - 1)) {
                    beforeViewGroup.addView(view)
                } else {
                    beforeViewGroup.addView(
                        view,
                        beforeViewGroup.childCount - 1
                    )
                }
                val param = view.layoutParams as RelativeLayout.LayoutParams
                //全屏
                param.width = RelativeLayout.LayoutParams.MATCH_PARENT
                //高度：包裹内容
                param.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                //相对父控件
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                //针对RelativeLayout布局改变其他View高度,使其不被底部菜单挡住
                if (bounceId == null) {
                    // With no bounceId, the last two children are skipped, and one of them is the
                    // bar. Every other child that reaches the bottom is moved above the bar.
                    for (i in 0 until beforeViewGroup.childCount - 2) {
                        if (isViewOnBottom(beforeViewGroup, i)) {
                            val layoutParams = beforeViewGroup.getChildAt(i)
                                .layoutParams as RelativeLayout.LayoutParams
                            layoutParams.addRule(RelativeLayout.ABOVE, 11645361)
                        }
                    }
                } else {
                    // With a bounceId, only that view is placed above the bar.
                    val layoutParams = beforeViewGroup.findViewById<View>(bounceId!!)
                        .layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(RelativeLayout.ABOVE, 11645361)
                }
            }
        }
    }
    return bottomBar
}

/**
 * 判断该view是否覆盖全屏
 */
private fun isCoverView(viewGroup: RelativeLayout, index: Int): Boolean {
    // Full-screen means both width and height are MATCH_PARENT.
    return viewGroup.getChildAt(index).layoutParams.width == RelativeLayout.LayoutParams.MATCH_PARENT &&
            viewGroup.getChildAt(index).layoutParams.height == RelativeLayout.LayoutParams.MATCH_PARENT
}


private fun isViewOnBottom(viewGroup: RelativeLayout, index: Int): Boolean {
    val param = viewGroup.getChildAt(index).layoutParams as RelativeLayout.LayoutParams

    // A child with MATCH_PARENT height would lie under the bar, so it counts as being at the
    // bottom.
    if (param.height == RelativeLayout.LayoutParams.MATCH_PARENT) {
        return true
    }

    // 检查规则中是否含有值为ALIGN_PARENT_BOTTOM的项
    return param.rules.any { it == RelativeLayout.ALIGN_PARENT_BOTTOM }
}

/**
 * An empty buttonList refreshes the bar with no buttons. Otherwise getDiagnoseBottomBtn converts
 * the list together with backFunction and expandButtonList. Nothing happens if no shared bar
 * exists.
 */
fun refreshBottomBar(
    buttonList: List<BasicButtonBean>, backFunction: Boolean = false,
    expandButtonList: MutableList<String> = mutableListOf()
) {
    (DiagnoseCreate.BottomBar())?.refresh(
        if (buttonList.isEmpty()) mutableListOf() else getDiagnoseBottomBtn(
            buttonList,
            backFunction,
            expandButtonList
        )
    )
}

/**
 * Returns the shared bar, which may differ from the one initBottomBar returned when isCreate or a
 * toolbar argument was used.
 */
fun BaseScene.getBottomBar(): ITitleBarInterface? {
    return DiagnoseCreate.BottomBar()
}

/**
 * The receiver is ignored. The result is the child at position in the shared bar's list view, or
 * null when the shared bar is not a BottomBarFunction.
 */
fun ITitleBarInterface?.getItem(position: Int): View? {
    if (DiagnoseCreate.BottomBar() is BottomBarFunction) {
        return (DiagnoseCreate.BottomBar() as? BottomBarFunction)?.mBottomBarRecycleView?.get(position)
    }
    return null
}
