package com.belrelix.dollarfix.basic.util

import com.blankj.utilcode.util.LogUtils

/**
 * The ELM327 session log. While feedback is enabled (during a scan) lines are also kept, so that
 * a feedback can carry them; disableFeedback drops them.
 */
object ELMLog {
    private const val TAG = "ELM327"
    private const val MAX_LINES = 500
    private val lines = ArrayDeque<String>()
    private var feedback = false

    @Synchronized
    fun log(msg: String) {
        LogUtils.dTag(TAG, msg)
        if (!feedback) return
        if (lines.size == MAX_LINES) lines.removeFirst()
        lines.addLast(msg)
    }

    @Synchronized
    fun enableFeedback() {
        feedback = true
    }

    @Synchronized
    fun disableFeedback() {
        feedback = false
        lines.clear()
    }

    /** The lines kept since enableFeedback, oldest first. */
    @Synchronized
    fun feedbackLog(): String = lines.joinToString("\n")
}
