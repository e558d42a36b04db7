/*
 * Configures a GET request for renewing a check order with a retry client, the vehicle vin and the
 * device serial.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.DriverCheckOrderRenew
import com.drake.net.request.UrlRequest
import com.evtavo.baisc.utils.CarIconUtils

/**
 *
 * @ClassName:      CheckOrderRenewRequest
 */
internal class CheckOrderRenewRequest (private val renew: DriverCheckOrderRenew):(UrlRequest)->Unit {
    override fun invoke(p1: UrlRequest) {
        // Set per request, so only calls built with this block get the retry client.
        p1.client = CheckOrderRenewRetryConfig
        val defaultSn: String =
            CarIconUtils.getInstance().getDefaultSn()
        p1.param("vin", renew.vin)
        p1.param("device_sn", defaultSn)
    }

}
