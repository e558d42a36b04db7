/*
 * Sets up a body request that sets certification visibility. It copies each non-null show flag
 * from the intent into a map, sets the retry client and a THINK_BBS serialization converter, and
 * sends the map as the JSON body.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.SetCertification
import com.drake.net.request.BodyRequest
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

/**
 * Implements a function type, so an instance can be passed wherever a BodyRequest configuration
 * lambda is expected.
 */
internal class SetCertificationRequest(private val intent: SetCertification) :
    (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        // Only the visibility flags that were set are sent
        val params = HashMap<String, String>()
        intent.carOwnerShow?.let {
            params["carOwnerShow"] = it
        }
        intent.socialShow?.let {
            params["socialShow"] = it
        }
        intent.technicianShow?.let {
            params["technicianShow"] = it
        }

        request.setClient(RetryClient)
        request.converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        request.json(params)
    }
}
