/*
 * Fills a BodyRequest for the follow-for-other call with ClickFollowForOtherClient, the THINK_BBS
 * converter and a JSON body built from the intent's three ids.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.request.BodyRequest
import com.example.home_bbs_module.message.ClickFollowForOther
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

internal class ClickFollowForOtherRequest(private val intent: ClickFollowForOther) : Function1<BodyRequest, Unit> {
    override fun invoke(p1: BodyRequest) {
        val map = hashMapOf<String, Any?>()
        p1.setClient(ClickFollowForOtherClient)
        map["newsFeedId"] = intent.newsFeedId
        // The body key is createrId, but its value comes from intent.createId.
        map["createrId"] = intent.createId
        map["userId"] = intent.userId
        p1.converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        // json is called last, so the map must be complete before this line.
        p1.json(map)
    }
}
