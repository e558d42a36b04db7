package com.belrelix.dollarfix.basic.elm327job

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.elm327.ELMApi
import com.tc.obd327.instruction.General

/** Asks the ELM327 adapter for its description text (AT@1); succ is false when no reply came. */
abstract class DescJob : ELM327Job() {
    abstract fun onResponse(result: String?, succ: Boolean, errorCode: String?)

    override fun command(): String = General.displayDeviceDescription

    override fun reply(bytes: ByteArray?) =
        onResponse(bytes?.decodeToString()?.trim(), bytes != null, if (bytes == null) "NO DATA" else null)
}

/** Sends the ELM327 set-up commands (echo off, protocol auto, ...); told when they are done. */
abstract class ELM327PreJob : ELM327Job() {
    abstract fun onResponse()

    override fun process(elmApi: ELMApi?) {
        elmApi?.reInit()
        onResponse()
    }
}
