package com.belrelix.dollarfix.df51.mine.scene

/** A job the user may pick on sign-up, and whether it is picked. */
data class JobTag(val tagName: String, var tagSelect: Boolean)
