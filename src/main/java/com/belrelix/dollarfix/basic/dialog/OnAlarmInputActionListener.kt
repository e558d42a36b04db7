package com.belrelix.dollarfix.basic.dialog

/**
 * Told what the alarm input dialog gave: onOk(imperial, value, unit, input) has the value and
 * unit to store (converted back to metric when imperial) and the text the user typed.
 */
abstract class OnAlarmInputActionListener {
    open fun onCancel() {}
    open fun onOk(imperial: Boolean, value: String, unit: String, input: String) {}
}
