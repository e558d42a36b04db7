package com.belrelix.dollarfix.basic.dialog

import com.lxj.xpopup.core.BasePopupView

/**
 * What the buttons of a dialog do. Every hook has a default, so callers override only the ones
 * they need; the ok button calls onOk(v), which by default closes the dialog and calls onOk().
 */
interface OnActionListener {
    fun onOk() {}

    fun onOk(v: BasePopupView) {
        v.dismiss()
        onOk()
    }

    fun onCancel() {}
}
