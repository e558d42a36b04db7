package com.belrelix.dollarfix.df51.mine.scene.message

/** A failed store request; [state] 1 is the software list. */
class ErrorBean(val state: Int, val message: String = "")
