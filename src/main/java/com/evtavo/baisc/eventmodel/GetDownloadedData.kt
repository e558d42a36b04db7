/*
 * Builds the list of downloaded car software for the current language. It first empties
 * intent.data and fetches the records on the IO dispatcher. It then looks up each record's car
 * logo entity on the Default dispatcher, one record at a time. Only records that have a logo
 * entity are kept, with vehiclePath set from its softwarePath, and sendResult then delivers the
 * message.
 */
package com.evtavo.baisc.eventmodel

import com.evtavo.baisc.api.user.bean.CarSoftwareBean
import com.evtavo.baisc.utils.AndroidToLan
import com.evtavo.baisc.utils.lang.LangManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadedData(intent: DownloadedDataMessage, messenger: DownloadedDataMessenger)
{
    intent.data = ArrayList()
    val country = LangManager.countryByLan()
    val lan = AndroidToLan.toLan(country)
    val listDownloadedData = withContext(Dispatchers.IO) {
        (messenger as AbsMessenger<*>).loadDownloadedData(
            lan,
            messenger
        )
    }
    listDownloadedData.forEach {
        val carLogoEntity = withContext(Dispatchers.Default) {
            (messenger as AbsMessenger<*>).loadCarLogoEntity(
                messenger,
                it
            )
        }
        if (carLogoEntity != null) {
            it.vehiclePath = carLogoEntity.softwarePath
            (intent.data as ArrayList<CarSoftwareBean>).add(it)
        }
    }
    messenger.sendResult(intent)
}
