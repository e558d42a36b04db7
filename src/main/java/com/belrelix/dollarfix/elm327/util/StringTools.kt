package com.belrelix.dollarfix.elm327.util

/** Text helpers of the ELM327 layer. */
class StringTools private constructor() {
    /** The text, or "" for null. */
    fun safeString(text: String?) = text ?: ""

    companion object {
        @JvmField
        val Instance = StringTools()
    }
}
