/*
 * Configures the VIN list GET request with its retry client and the device serial, holding no
 * state between calls.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.request.UrlRequest
import com.evtavo.baisc.utils.CarIconUtils

/**
 *
 * @ClassName:      DriverVinListRequest
 */
internal object DriverVinListRequest : (UrlRequest) -> Unit {
    override fun invoke(p1: UrlRequest) {
        p1.client = DriverVinRetryConfig
        // The serial is read again on each request.
        val defaultSn = CarIconUtils.getInstance().defaultSn
        p1.param("device_sn", defaultSn)
    }

}
