package com.belrelix.dollarfix.basic.dialog

/** A tag of TagBottomDialog; the JSON handed to its caller carries these field names. */
data class Data(var classifyName: String, var id: Int, var isSelected: Boolean, var type: Int)
