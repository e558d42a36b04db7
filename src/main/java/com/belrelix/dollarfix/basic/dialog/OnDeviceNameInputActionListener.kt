/*
 * Cancel and ok hooks that do nothing by default, so a subclass overrides only the ones it needs.
 */
package com.belrelix.dollarfix.basic.dialog

abstract class OnDeviceNameInputActionListener {
    open fun onCancel() {}
    open fun onOk(s: String) {}
}
