/*
 * Fills a BodyRequest from a DriverBuyFirst value. It installs RetryClient, then adds the VIN, the
 * default device serial from CarIconUtils, the car brand and a fixed app name as parameters.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.DriverBuyFirst
import com.drake.net.request.BodyRequest
import com.evtavo.baisc.utils.CarIconUtils

class DriverIsBuyBody(private val data: DriverBuyFirst) :(BodyRequest) -> Unit{
    override fun invoke(request: BodyRequest) {
        request.setClient(RetryClient)
        val sn = CarIconUtils.getInstance().getDefaultSn()
        val vin = data.vin
        // Sent unchanged on every request, whatever the data holds.
        val app_name = "EvtaVo_Pro"
        val brandName = data.carBand
        request.run {
            param("vin",vin)
            param("device_sn",sn)
            param("car_brand",brandName)
            param("app_name",app_name)
        }
    }

}
