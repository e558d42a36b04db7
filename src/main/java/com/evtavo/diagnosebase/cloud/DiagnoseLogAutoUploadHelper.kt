package com.evtavo.diagnosebase.cloud

import com.evtavo.baisc.utils.DiagnoseLogInfoSearchUtil
import com.evtavo.connect.physics.utils.MLog

/**
 * After a diagnosis: checks for the diagnostic logs it left, to be uploaded. The upload goes
 * through the feedback screen, which the user opens; here the logs found are only counted.
 */
object DiagnoseLogAutoUploadHelper {
    fun startTestAndUpload() {
        val logs = DiagnoseLogInfoSearchUtil.getAllDiagnoseLogFileList()
        MLog.d("DiagnoseLogAutoUpload", "${logs?.size ?: 0} diagnostic logs kept for upload")
    }
}
