package com.evtavo.diagnosebase.cloud

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.drake.net.utils.withIO
import com.evtavo.baisc.api.diagnose.bean.DiagnoseLogFileInfo
import com.evtavo.baisc.http.url.AUTO_UPLOAD_FEEDBACK
import com.evtavo.baisc.utils.DiagnoseLogInfoSearchUtil
import com.evtavo.baisc.utils.PathUtils
import com.evtavo.connect.physics.utils.MLog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.io.File

/**
 * After a diagnosis: the diagnostic logs not sent yet go to the feedback server, zipped by device
 * and vehicle software; a log sent is renamed *_upload.dat and is not sent again.
 */
object DiagnoseLogAutoUploadHelper {
    private const val TAG = "DiagnoseLogAutoUpload"
    /** One sending at a time: the end of a diagnosis asks more than once, and a later one finds the logs already sent. */
    private val sending = Mutex()

    fun startTestAndUpload() {
        scopeNet {
            sending.withLock {
                val groups = withIO { zipLogs() }
                groups.forEach { info ->
                    val answer = Post<String>(AUTO_UPLOAD_FEEDBACK, block = DiagnoseLogUploadRequestInit(mutableListOf(info))).await()
                    withIO {
                        FileUtils.delete(info.zipFilePath)
                        if (JSONObject(answer).optString("appCode") == "S0000") {
                            info.logFiles.forEach { it.renameTo(File(it.path.replace(".dat", "_upload.dat"))) }
                        }
                    }
                }
            }
        }.catch {
            MLog.e(TAG, "diagnostic logs not sent: $it")
        }
    }

    /** The logs not sent yet, one zip each device and vehicle software. */
    private fun zipLogs(): List<DiagnoseLogFileInfo> =
        DiagnoseLogInfoSearchUtil.getAllDiagnoseLogFileList().orEmpty()
            .filter { !it.filename.contains("upload") }
            .groupBy { it.deviceSN + "_" + it.vehicleSoftname }
            .values.map { logs ->
                logs.first().copy(logFiles = logs.map { File(it.fullFilePath) }.toMutableList()).apply {
                    zipFilePath = PathUtils.getLogZipPath() + File.separator + (deviceSN + "_" + vehicleSoftname + "_" + createDate).trim('_') + ".zip"
                    ZipUtils.zipFiles(logFiles, File(zipFilePath))
                }
            }
}
