package com.belrelix.dollarfix.basic.manager

/**
 * A request to the OBD adapter over the Bluetooth link: post() sends it, the reply (or null when
 * none came) goes to reply(). The adapter transport is not part of the app yet, so a posted job
 * gets no reply; every job then finds the link down, as it is until an adapter connects.
 */
abstract class ELM327Job {
    @Volatile private var running = false
    @Volatile private var exit = false

    fun getBtConnected() = LinkManager.isStateConnected
    fun getExitJob() = exit
    fun isIdle() = !running

    /** The job's answer is dropped and a running chain stops at its next step. */
    fun exitJob() {
        exit = true
    }

    open fun getTimeout(): Int = 3000
    open fun isRepeatProtocol(): Boolean = true
    open fun getRepeatCount(): Int = 1

    fun post() {
        exit = false
        running = true
        running = false
        reply(null)
    }

    protected abstract fun reply(bytes: ByteArray?)
}
