// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// statistics callbacks that the module reports diagnosis clicks and errors through.
package com.cnlaunch.diagnosemodule.service

interface StatisticsIService {
    fun diagnosisClick(functionName: String)

    fun diagnosisError(errorInfo: String, errorUrl: String)
}
