/*
 * Builds the list of car software still to download and sends it through the messenger's
 * sendResult. A record with no stored logo entity is included as it is. A record whose stored
 * versionNo differs is marked upgrade = 1, written back through CarSoftwareDao and included. A
 * record whose version matches is left out.
 */
package com.evtavo.baisc.eventmodel

import android.util.Log
import com.evtavo.baisc.api.user.bean.CarSoftwareBean
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.CarSoftwareDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadingDataFromDB(intent: DownloadingDataMessage, messenger: DownloadingDataMessenger)
{
    intent.data = ArrayList<CarSoftwareBean>()
    val listDownloadingData = withContext(Dispatchers.Default) {
        (messenger as AbsMessenger<*>).loadDownloadingData(
            messenger
        )
    }
    for (it in listDownloadingData) {
        val carLogoEntity = withContext(Dispatchers.Default) {
            (messenger as AbsMessenger<*>).loadCarLogoEntity(
                messenger,
                it
            )
        }
        Log.d("Downloading", "getDownloadingData: $carLogoEntity")
        if (carLogoEntity == null) { //没有库表数据
            (intent.data as ArrayList<CarSoftwareBean>).add(it)
        } else {
            if (carLogoEntity.versionNo != it.versionNo) { // 有数据版本号不一致
                it.upgrade = 1
                // This database write runs on the caller's dispatcher, not inside withContext like
                // the lookups.
                val carDetailDao: CarSoftwareDao = EvtaVoDBManager.getDb().carSoftwareDao
                carDetailDao.upDataCarSoftware(it)
                (intent.data as ArrayList<CarSoftwareBean>).add(it)
            }
        }
    }
    messenger.sendResult(intent)
}
