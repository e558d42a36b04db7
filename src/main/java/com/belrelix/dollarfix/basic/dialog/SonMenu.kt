package com.belrelix.dollarfix.basic.dialog

/** One row of a BottomMenuDialog: its tag (handed to the listener), text and text colour resources. */
data class SonMenu(val tag: String, val textRes: Int = 0, val textColor: Int = 0)
