package com.evtavo.diagnosebase.basic.logic

import android.os.Bundle
import com.cnlaunch.diagnosemodule.bean.BasicBean
import com.cnlaunch.diagnosemodule.bean.BasicMultFileDownLoadBean
import com.cnlaunch.diagnosemodule.bean.BasicOnlineArithBean
import com.cnlaunch.diagnosemodule.bean.BasicOnlineCodeLib
import com.cnlaunch.diagnosemodule.bean.BasicQueryWebSiteBean
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.IReLoginResultCallback
import com.evtavo.diagnosebase.listenter.DiagnoseCallback

// The steps of a diagnosis that need the user's account: once the login asked for succeeds they
// send their web request, else the module is told the step found nothing.

/** The FT data query (types 64/68). */
internal class DealWithFTQueryDataReLoginCallback(
    private val listdata: ArrayList<BasicBean>?, private val dataType: String, private val listener: DiagnoseCallback?,
) : IReLoginResultCallback {
    override fun onReLoginResult(success: Boolean) {
        val title = listdata?.firstOrNull() as? BasicQueryWebSiteBean
        if (!success || title == null) return noAnswer(listener)
        DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(Bundle().apply {
            putInt("RequestCode", 60004)
            putString("db_key", title.title)
            putString("data_type", dataType)
            putString("filePathBWM_FP_download", title.value)
        }, listener)
    }
}

/** The online calculation (type 80). */
internal class OnLineArithReLoginCallback(
    private val bean: BasicOnlineArithBean, private val listener: DiagnoseCallback?,
) : IReLoginResultCallback {
    override fun onReLoginResult(success: Boolean) {
        if (!success) return noAnswer(listener)
        DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(Bundle().apply {
            putInt("RequestCode", 600016)
            putSerializable("data", bean)
        }, listener)
    }
}

/** The online fault code texts (type 81); without a login the codes are shown as they came. */
internal class OnLineFaultCodeReLoginCallback(
    private val codes: ArrayList<BasicOnlineCodeLib>, private val dataType: String, private val listener: DiagnoseCallback?,
) : IReLoginResultCallback {
    override fun onReLoginResult(success: Boolean) {
        if (!success) {
            TransDiagInfoLogic.doWithNoLoginOnLineFaultCodeData(dataType, codes, listener)
            return
        }
        DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(Bundle().apply {
            putInt("RequestCode", 600015)
            putSerializable("data", codes)
            putString("data_type", dataType)
        }, listener)
    }
}

/** The download of several files (type 116). */
internal class MultiFileDownloadReLoginCallback(
    private val listdata: ArrayList<BasicBean>, private val listener: DiagnoseCallback?,
) : IReLoginResultCallback {
    override fun onReLoginResult(success: Boolean) {
        val data = listdata.firstOrNull() as? BasicMultFileDownLoadBean
        if (!success || data == null) return noAnswer(listener)
        DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(Bundle().apply {
            putInt("RequestCode", 600037)
            putSerializable("data", data)
        }, listener)
    }
}

/** Takes the ADAS configuration file fetched for the device [serialNum]: its path, or null when none came. */
internal class ADASFileCallback(private val listener: DiagnoseCallback?, private val serialNum: String) : (String?) -> Unit {
    override fun invoke(path: String?) {
        if (path != null) TransDiagInfoLogic.ADASFileData2Diangnose(path) else noAnswer(listener)
    }
}

private fun noAnswer(listener: DiagnoseCallback?) {
    listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
}
