/*
 * Configures a request from a TopUpDynamic: copies its communityId, newId and type into
 * parameters.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.request.UrlRequest
import com.example.home_bbs_module.message.TopUpDynamic
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

// 顶置的参数
class TopUpParamsBlock(private val intent: TopUpDynamic) : (UrlRequest) -> Unit {
    override fun invoke(url: UrlRequest) {
        // Overrides whatever converter the request had, so responses decode through this one.
        url.converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        url.param("communityId", intent.communityId)
        url.param("newId", intent.newId)
        url.param("type", intent.type)
    }

}
