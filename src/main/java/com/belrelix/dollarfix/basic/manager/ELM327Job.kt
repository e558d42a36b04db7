package com.belrelix.dollarfix.basic.manager

import com.belrelix.dollarfix.elm327.ELMApi
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * A request to the OBD adapter over the Bluetooth link: post() runs process() with the adapter's
 * API (ELMApi.current), one job at a time on the link's thread. Without an adapter (the API is
 * null) the job runs at once and finds the link down. The default process sends command() and
 * gives the answer (or null when none came) to reply().
 */
abstract class ELM327Job {
    @Volatile private var running = false
    @Volatile private var exit = false

    fun getBtConnected() = LinkManager.isStateConnected
    fun getExitJob() = exit
    fun isIdle() = !running

    /** The same as isIdle(), for callers that read it as a property. */
    @get:JvmName("idleNow")
    val isIdle: Boolean
        get() = !running

    /** The job's answer is dropped and a running chain stops at its next step. */
    fun exitJob() {
        exit = true
    }

    /** Whether exitJob() was called since the last post(), for callers that read it as a property. */
    @get:JvmName("exitJobNow")
    val exitJob: Boolean
        get() = exit

    open fun getTimeout(): Int = 3000
    open fun isRepeatProtocol(): Boolean = true
    open fun getRepeatCount(): Int = 1
    open fun getSearchingTimeout(): Int = getTimeout()

    /** Around each run of the job, on the thread that runs it. */
    open fun onStart() {}
    open fun onEnd() {}

    /** The adapter command of a job that uses the default process(). */
    open fun command(): String? = null

    open fun post() {
        exit = false
        running = true
        val api = ELMApi.current
        val run = Runnable {
            busy.incrementAndGet()
            try {
                onStart()
                process(api)
            } finally {
                onEnd()
                running = false
                busy.decrementAndGet()
            }
        }
        if (api == null) run.run() else link.execute(run)
    }

    open fun process(elmApi: ELMApi?) {
        reply(command()?.let { elmApi?.send(it) }?.encodeToByteArray())
    }

    protected open fun reply(bytes: ByteArray?) {}

    companion object {
        private val link = Executors.newSingleThreadExecutor()
        private val busy = AtomicInteger()

        /** True while no job is running on the link. */
        fun linkIdle() = busy.get() == 0
    }
}
