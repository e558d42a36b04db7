/*
 * Posts one feed item's share statistic as a JSON body and suspends until the server's reply
 * arrives as a String.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.example.home_bbs_module.message.DynamicDetailStatistics
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_DYNAMIC_SHARE_STATISTICS
import kotlinx.coroutines.CoroutineScope

//发送动态详情分享统计的请求
internal suspend fun CoroutineScope.sendDynamicDetailStatistics(statistics: DynamicDetailStatistics) {
    Post<String>(BBS_DYNAMIC_SHARE_STATISTICS) {
        converter =
            SerializationConverter1(ConverterEnum.THINK_BBS)
        setClient {
            // The retry interceptor, given 3 as its limit, is added only to this request's client
            // setup.
            addInterceptor(RetryInterceptor(3))
        }
        // The body carries only the newsFeedId key. Nothing catches errors here, so any failure
        // from await reaches the calling coroutine.
        json(
            hashMapOf(
                "newsFeedId" to statistics.newsFeedId,
            )
        )
    }.await()
}
