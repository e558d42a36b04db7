// Stand-in for the diagnostic module of the device maker (not served by any registry): holds the
// app's statistics service, which the module's screens report to.
package com.cnlaunch.diagnosemodule.service

class StatisticsHelper private constructor() {
    var service: StatisticsIService? = null
        private set

    fun initInstance(service: StatisticsIService) {
        this.service = service
    }

    fun diagnosisClick(functionName: String) {
        service?.diagnosisClick(functionName)
    }

    fun diagnosisError(errorInfo: String, errorUrl: String) {
        service?.diagnosisError(errorInfo, errorUrl)
    }

    companion object {
        private val instance = StatisticsHelper()

        @JvmStatic
        fun getInstance(): StatisticsHelper = instance
    }
}
