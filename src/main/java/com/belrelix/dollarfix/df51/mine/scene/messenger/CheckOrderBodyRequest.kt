/*
 * Fills a body request for a vehicle check order, setting the client configuration and adding the
 * order's vin, brand and year, the device serial and fixed client fields as parameters.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.DriverCheckOrder
import com.drake.net.request.BodyRequest
import com.evtavo.baisc.utils.CarIconUtils

/**
 *
 * @ClassName:      CheckOrderBodyRequest
 */
internal class CheckOrderBodyRequest(private val  order: DriverCheckOrder) :((BodyRequest)->Unit){
    override fun invoke(p1: BodyRequest) {
        p1.client = CheckOrderRetryConfig
        // The serial is fetched from the shared CarIconUtils instance on each invocation, not
        // captured at construction.
        val defaultSn: String =
            CarIconUtils.getInstance().getDefaultSn()
        p1.param("vin", order.vin)
        p1.param("device_sn", defaultSn)
        p1.param("car_brand", order.carBand)
        p1.param("car_model", order.carBand)
        p1.param("car_year", order.year)
        p1.param("product_name", "1")
        p1.param("client_from", "1")
        p1.param("reset_info", "")
        p1.param("app_name", "EvtaVo_Pro")
    }


}
