package com.belrelix.dollarfix

import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * StartApp's runner: Robolectric's, with two parts of the phone's world added. The stand-in servers
 * (package standin.server) are not the app's: they stay outside its sandbox and run on while the app
 * restarts. And the app's process is the sandbox: when the app ends its process to start again
 * (StartApp sets [PROCESS] on), the start runs on in a new sandbox, whose classes load afresh as in a
 * new process.
 */
class StartRunner(type: Class<*>) : RobolectricTestRunner(type) {
    companion object {
        /** The number of the app's process, counted from 1 (a system property: it outlives the sandbox). */
        const val PROCESS = "start.process"
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin.server")
            // a name that no class has, one a process: each process gets a sandbox of its own
            .doNotAcquireClass("process." + System.getProperty(PROCESS, "1"))
            .build()

    override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
        do {
            val process = System.getProperty(PROCESS, "1")
            super.runChild(method, notifier)
        } while (System.getProperty(PROCESS, "1") != process)
    }
}
