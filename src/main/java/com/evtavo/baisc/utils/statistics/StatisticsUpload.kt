package com.evtavo.baisc.utils.statistics

import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.http.url.STATISTICS_UPLOAD
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** How often the stored events are sent while the app runs. */
private const val UPLOAD_INTERVAL_MS = 5 * 60 * 1000L

private var periodicStarted = false

@Volatile
private var sending = false

/**
 * Sends the stored statistics events now, once; rows are deleted only after the server took
 * them. Does nothing while an upload is running or when nothing is stored.
 */
fun startStatisticsForOnce() {
    if (sending) return
    sending = true
    scopeNet(Dispatchers.IO) {
        val rows = EvtaVoDBManager.db.statisticsDao.getAll()
        if (rows.isNotEmpty()) {
            Post<String>(STATISTICS_UPLOAD) { json(Gson().toJson(rows)) }.await()
            EvtaVoDBManager.db.statisticsDao.deleteUpTo(rows.last().id)
        }
    }.finally {
        sending = false
    }
}

/** Sends the stored events every few minutes until the process ends. */
fun startStatisticsForWhile() {
    if (periodicStarted) return
    periodicStarted = true
    scope(Dispatchers.IO) {
        while (true) {
            delay(UPLOAD_INTERVAL_MS)
            withContext(Dispatchers.Main) { startStatisticsForOnce() }
        }
    }
}
