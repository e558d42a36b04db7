/*
 * Fills a UrlRequest from a DelDynamic with DelDynamicClient, the THINK_BBS converter and request
 * parameters.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.request.UrlRequest
import com.example.home_bbs_module.message.DelDynamic
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

internal class DelDynamicFollowUserRequest(private val delDynamic: DelDynamic) :  Function1<UrlRequest, Unit> {
    override fun invoke(p1: UrlRequest) {
    p1.setClient(DelDynamicClient)
    p1.converter = SerializationConverter1(ConverterEnum.THINK_BBS);
        // id is always sent.
        p1.param("id", delDynamic.id)
        // communityId and communityUserId are each sent only when non-empty, so an empty string
        // omits that parameter.
        if (delDynamic.communityId.isNotEmpty()) {
            p1.param("communityId", delDynamic.communityId)
        }
        if (delDynamic.communityUserId.isNotEmpty()) {
            p1.param("communityUserId", delDynamic.communityUserId)
        }
    }

}
