/*
 * Fetches the driver VIN list on the IO dispatcher, parses the JSON into a DriverVinInfoBean and
 * sends it through the messenger. An empty response still sends a result: a new bean with free_num
 * 10 and days left unset.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import android.text.TextUtils
import com.belrelix.dollarfix.df51.mine.scene.message.GetDriverVinList
import com.drake.net.internal.NetDeferred
import com.google.gson.Gson
import com.evtavo.baisc.entity.DriverVinInfoBean
import com.evtavo.baisc.http.url.DRIVER_VIN_LIST
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 *
 * @ClassName:      LoadDriverVinList
 */
suspend fun CoroutineScope.loadDriverVinList(
    list: GetDriverVinList,
    messenger: AutoDiagnoseDataMessenger
) {
    // With SupervisorJob, a failure here does not cancel the caller's scope, but await still
    // rethrows it.
    val deferred: Deferred<Any?> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        getDriverVinListString(
            DRIVER_VIN_LIST,
            block = DriverVinListRequest
        )
    })
    // The cast holds because getDriverVinListString returns a String.
    val vinResStr:String = deferred.await() as String
    var vinResBean=DriverVinInfoBean()
    // This default survives only when the response is empty, since Gson otherwise replaces the
    // whole bean.
    vinResBean.free_num=10
    if(!TextUtils.isEmpty(vinResStr)){
        vinResBean= Gson().fromJson(vinResStr,DriverVinInfoBean::class.java)
        // The days value is copied from the incoming message only after a successful parse.
        vinResBean.days=list.days
    }
    messenger.sendResult(vinResBean)
}
