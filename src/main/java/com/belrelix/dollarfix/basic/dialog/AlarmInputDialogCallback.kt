package com.belrelix.dollarfix.basic.dialog

/** Hands the imperial input, converted back to metric, to the alarm dialog's listener. */
class AlarmInputDialogCallback(
    private val listener: OnAlarmInputActionListener,
    dialog: AlarmInputDialog,
    private val input: String
) : (String, String) -> Unit {
    override fun invoke(value: String, unit: String) = listener.onOk(true, value, unit, input)
}
