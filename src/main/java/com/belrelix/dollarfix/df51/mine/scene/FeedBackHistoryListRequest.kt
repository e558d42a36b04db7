/*
 * Configures a BodyRequest as a one-argument function. It sends the default serial number with
 * beginTime and endTime as a JSON body.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.request.BodyRequest
import com.evtavo.baisc.http.converter.SerializationConverter
import com.evtavo.baisc.utils.CarIconUtils
import kotlin.jvm.internal.Lambda

internal class FeedBackHistoryListRequest(private val startTime: Long, private val endTime: Long) : Lambda<Unit>(1),
        Function1<BodyRequest, Unit> {
    override fun invoke(request: BodyRequest) {

        request.json(HashMap<String, Any?>().apply {
            this["serialNo"] = CarIconUtils.instance.getDefaultSn()
            this["beginTime"] = startTime
            this["endTime"] = endTime
        })
        // The converter is told which value marks success and where the code, message and payload
        // sit.
        request.converter = SerializationConverter().apply {
            success = "S0000"
            code = "appCode"
            message = "appMesg"
            dataKey = "result"
        }
    }
}
