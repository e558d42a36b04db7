/*
 * Fills a UrlRequest from a CheckDriverReset value. It installs RetryClient, then adds the
 * software name, car make (from carBand), model and year as parameters.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.CheckDriverReset
import com.drake.net.request.UrlRequest

class DriverResetQuery(private val bean: CheckDriverReset):(UrlRequest) ->Unit{

    override fun invoke(request: UrlRequest) {
        request.setClient(RetryClient)
        request.run {
            param("soft_name",bean.softName)
            param("car_make",bean.carBand)
            param("car_model",bean.model)
            param("car_year",bean.year)
        }
    }

}
