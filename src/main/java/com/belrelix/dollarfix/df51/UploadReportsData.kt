package com.belrelix.dollarfix.df51

import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Uploads the stored diagnostic reports one by one (ReportRequestBuilder builds each request);
 * the first failure ends the run.
 */
suspend fun CoroutineScope.uploadReportsData() {
    for (report in EvtaVoDBManager.getDb().thinkReportDao.reportListByCompany) {
        val dataJson = Ref.ObjectRef<String>().apply { element = report.getDataJSON() }
        Post<String>("/report/api", block = ReportRequestBuilder(report, dataJson)).await()
    }
}
