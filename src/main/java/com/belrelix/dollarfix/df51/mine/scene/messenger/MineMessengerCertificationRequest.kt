/*
 * Sets a URL request to use the retrying client and SerializationConverter1 with
 * ConverterEnum.THINK_BBS. Its type fits the block parameter of MineMessengerCertificationGet.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.request.UrlRequest
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

internal object MineMessengerCertificationRequest : (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        request.apply {
            setClient(MineMessengerRetryClient)
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        }
    }
}
