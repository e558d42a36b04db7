package com.belrelix.dollarfix.df51

import com.evtavo.baisc.db.EvtaVoDBManager

/**
 * The stored diagnostic reports waiting for upload. Their upload (ReportRequestBuilder) comes with
 * the reports issue; until then they stay stored and this only counts them.
 */
suspend fun uploadReportsData(): Int = EvtaVoDBManager.getDb().thinkReportDao.reportListByCompany.size
