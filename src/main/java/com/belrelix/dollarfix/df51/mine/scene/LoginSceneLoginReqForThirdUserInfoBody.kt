/*
 * Configures the third-party login body: it uses the retrying client, sends signId, email and
 * source as a JSON map, and decodes with the THINK_BBS serialization converter.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.request.BodyRequest
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

internal val loginReqForThirdUserInfoBody: BodyRequest.(
    id: String,
    emailStr: String,
    type: String
) -> Unit = { id: String, emailStr: String, type: String ->
    val map = HashMap<String, String>()
    setClient(loginReqForThirdUserInfoClient)
    map["signId"] = id
    map["email"] = emailStr
    map["source"] = type
    json(map)
    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
}
