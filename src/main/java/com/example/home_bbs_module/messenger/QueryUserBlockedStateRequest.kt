/*
 * Fills a BodyRequest from a QueryUserBlockedState: it attaches the retrying client setup, sets
 * the THINK_BBS serialization converter and sends userId, pageNum and pageSize as a JSON body.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.request.BodyRequest
import com.example.home_bbs_module.message.QueryUserBlockedState
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

/**
 * 用户模块参数封装
 */
internal class QueryUserBlockedStateRequest(private val intent: QueryUserBlockedState) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        val params = HashMap<String, Any?>()

        request.apply {
            setClient(RetryClientConfig)
            params["userId"] = intent.userId
            params["pageNum"] = intent.pageNum
            params["pageSize"] = intent.pageSize
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            // Called only after the map is filled, so the body holds all three fields.
            json(params)
        }
    }
}
