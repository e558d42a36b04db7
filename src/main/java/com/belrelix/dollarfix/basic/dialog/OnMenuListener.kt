package com.belrelix.dollarfix.basic.dialog

import com.lxj.xpopup.core.BasePopupView

/** Told which row of a BottomMenuDialog was tapped; v is the dialog. */
interface OnMenuListener {
    fun onClick(tag: String, v: BasePopupView)
}
