package com.belrelix.dollarfix.basic.elm327job

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil

/**
 * Asks the vehicle which of [pids] it supports in one service ([mode]): the "supported PIDs"
 * requests (00, 20, 40, ...) as far as the highest of them. succ is true when the vehicle answered
 * the first one; [supportPids] then holds the supported ones. errorCode is an ELMErrorCodeUtil text
 * when succ is false.
 */
abstract class PidTestJob(private val mode: String, private val pids: List<String>) : ELM327Job() {
    abstract fun onResponse(succ: Boolean, errorCode: String?)

    /** The PIDs of the list that the vehicle said it supports at the last run. */
    val supportPids = mutableListOf<String>()

    override fun process(elmApi: ELMApi?) {
        supportPids.clear()
        if (elmApi == null) return onResponse(false, ELMErrorCodeUtil.BT_NOT_CONNECTED)
        val wanted = pids.mapNotNull { it.toIntOrNull(16) }
        val highest = wanted.maxOrNull() ?: 0
        val supported = mutableSetOf<Int>()
        var base = 0
        while (base < highest || base == 0) {
            if (getExitJob()) return onResponse(false, ELMErrorCodeUtil.STOPPED)
            val request = "%02X".format(base)
            val answer = elmApi.send(mode + request)
            val bits = bitmap(answer, OBDMode.answer(mode) + request)
            if (bits == null) {
                if (base == 0) return onResponse(false, ELMErrorCodeUtil.errorOf(answer))
                break
            }
            for (i in 0 until 32) if (bits and (1L shl (31 - i)) != 0L) supported += base + i + 1
            // the last bit tells whether the vehicle answers the next range
            if (bits and 1L == 0L) break
            base += 0x20
        }
        wanted.filter { it in supported }.mapTo(supportPids) { "%02X".format(it) }
        onResponse(true, null)
    }

    /** The four bytes after [head] ("4100") in an answer, or null when it has none. */
    private fun bitmap(answer: String?, head: String): Long? {
        val hex = answer?.uppercase()?.replace(" ", "")?.replace(">", "") ?: return null
        val at = hex.indexOf(head)
        if (at < 0) return null
        return hex.substring(at + head.length).lineSequence().first().take(8).takeIf { it.length == 8 }?.toLongOrNull(16)
    }
}
