package com.belrelix.dollarfix.basic.dialog

import android.view.View
import com.lxj.xpopup.core.BasePopupView

/**
 * What the buttons of a dialog do. Every hook has a default, so callers override only the ones
 * they need; the ok button calls onOk(v), which by default closes the dialog and calls onOk().
 * The other hooks are the forms that callers of other versions use; CenterCustomDialog calls
 * each of them too: ok is the right-hand (sure) button, cancel the left-hand one.
 */
interface OnActionListener {
    fun onOk() {}

    fun onOk(v: BasePopupView) {
        v.dismiss()
        onOk()
    }

    fun onCancel() {}

    /** Ok, with the dialog's message. */
    fun onOk(msg: String?, dialog: CenterCustomDialog?) {}

    fun onSure(dialog: CenterCustomDialog) {}

    fun onCancel(dialog: CenterCustomDialog) {}

    fun onSureClick() {}

    fun onCancelClick() {}

    /** v is the tapped button (id iv_ok or iv_cancel). */
    fun onActionListener(v: View, vararg values: Any?) {}

    fun onActionCallback(isLeft: Boolean, isDismiss: Boolean) {}

    fun clickLeft(parms: Int) {}

    fun clickRight(parms: Int) {}
}
