package com.evtavo.diagnosebase.utils

import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.lzy.okserver.DownloadManagerEx

/** Retry (state 0) of the software download dialog: the download starts again. */
internal class DiagnoseResultListener(
    private val item: SoftPackageEntity,
    private val utils: AutoDiagDownloadUtils,
) : DownLoadingDialog.OnResultListener {
    override fun onResult(callbackState: Int) {
        if (callbackState == 0) DownloadManagerEx.downSoft(item, utils.downloadListener)
    }
}

/** The download dialog closed: once the software is installed, the diagnosis starts. */
internal class DiagnoseDismissListener(
    private val softId: String,
    private val utils: AutoDiagDownloadUtils,
) : DownLoadingDialog.OnDismissListener {
    override fun onDismiss() {
        val item = CarIconUtils.getInstance().diagGetCarBySoftId(softId) ?: return
        if (item.isDownload) utils.startDiagnose(softId, item.sn)
    }
}
