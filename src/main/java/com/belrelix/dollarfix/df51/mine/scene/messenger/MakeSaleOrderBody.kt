/*
 * Builds the body of a POST request for a driver sale order. An instance is used as the request
 * block: it switches the request to RetryClient, then copies the order's fields and the device
 * serial into named parameters.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.DriverMakeSaleOrder
import com.drake.net.request.BodyRequest
import com.evtavo.baisc.utils.CarIconUtils

internal class MakeSaleOrderBody(val order: DriverMakeSaleOrder) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.setClient(RetryClient)
        // The serial comes from the shared CarIconUtils instance at the time of the call, not from
        // the order.
        val sn = CarIconUtils.getInstance().defaultSn
        post.param("vin", order.vin)
        post.param("device_sn", sn)
        post.param("car_brand", order.carBand)
        post.param("car_model", order.carBand)
        post.param("days", order.days)
        post.param("car_year", order.year)
        post.param("product_name", "1")
        post.param("client_from", "1")
        post.param("app_name", "EvtaVo_Pro")
    }
}
