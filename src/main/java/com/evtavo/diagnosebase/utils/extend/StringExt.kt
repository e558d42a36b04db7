package com.evtavo.diagnosebase.utils.extend

/** Whether the text is a decimal number, such as "12" or "1.05". */
fun String.isNumber(): Boolean = toBigDecimalOrNull() != null

/** Whether [value] is a decimal number once its spaces are removed; null is not. */
@JvmName("isNumberOrNull")
fun isNumber(value: String?): Boolean = value?.replace(" ", "")?.isNumber() == true
