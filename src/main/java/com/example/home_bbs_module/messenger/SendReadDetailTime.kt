/*
 * Posts a reading record as JSON and suspends until the String reply returns. The record holds the
 * feed id, two user ids, a read duration and a video duration.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.example.home_bbs_module.message.ReadDetailTime
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_READ_DETAIL_TIME
import kotlinx.coroutines.CoroutineScope

//发送上传用户阅读时长及视频观看时长的请求
internal suspend fun CoroutineScope.sendReadDetailTime(intent: ReadDetailTime) {
    Post<String>(BBS_READ_DETAIL_TIME) {
        // The THINK_BBS converter is set for this request alone, so it parses the reply.
        converter =
            SerializationConverter1(ConverterEnum.THINK_BBS)
        setClient {
            addInterceptor(RetryInterceptor(3))
        }
        // The key names are sent exactly as written and must match what the server expects. Each
        // value is taken straight from the matching ReadDetailTime field.
        json(
            hashMapOf(
                "newsFeedId" to intent.newsFeedId,
                "userId" to intent.userId,
                "clickUserId" to intent.clickUserId,
                "readDuration" to intent.readDuration,
                "videoDuration" to intent.videoDuration,
            )
        )
    }.await()
}
