/*
 * Request config block that checkThirdRegis passes to getStringRequest. It sets the retrying
 * client, the signId and source query params, and the THINK_BBS converter.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.request.UrlRequest
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

internal class ThirdRegisRequestConfig(private val id: String, private val type: String) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.apply {
            setClient(RetryClientConfig)
            param("signId", id)
            param("source", type)
            // This replaces any default converter, and getStringRequest uses it to turn the
            // response into a String.
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        }
    }

}
