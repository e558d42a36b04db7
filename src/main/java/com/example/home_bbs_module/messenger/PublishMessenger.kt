/*
 * Turns the publish-screen intents into BBS requests. onHandle matches the intent type and runs
 * one request block; the block's finally sends HideLoading with the error message or an empty
 * string. Searches, checks and the ranking send the parsed bean back as it is, and UploadFile
 * sends the upload result. PostDynamic and PostDynamicForEdit both go through publish, which
 * uploads the local media first and then posts to the create or the edit endpoint. CreateTopic
 * sends no result of its own. Every request sets the THINK_BBS converter.
 */
package com.example.home_bbs_module.messenger

import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.drake.net.Post
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.IntegralBean
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.bean.SearchUserBean
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.bean.UploadFileBean
import com.example.home_bbs_module.bean.UploadProgressBean
import com.example.home_bbs_module.bean.UserOperationCheckBean
import com.example.home_bbs_module.message.CreateTopic
import com.example.home_bbs_module.message.GetCommunity
import com.example.home_bbs_module.message.GetTopic
import com.example.home_bbs_module.message.GetUser
import com.example.home_bbs_module.message.GetUserIntegral
import com.example.home_bbs_module.message.PostDynamic
import com.example.home_bbs_module.message.PostDynamicForEdit
import com.example.home_bbs_module.message.UploadFile
import com.example.home_bbs_module.message.UserOperationCheck
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_CREATE_TOPIC_LIST
import com.evtavo.baisc.http.url.BBS_GET_FOLLOW_COMMUNITY
import com.evtavo.baisc.http.url.BBS_GET_TOPIC_LIST
import com.evtavo.baisc.http.url.BBS_GET_USER_LIST
import com.evtavo.baisc.http.url.BBS_INTEGRAL
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC_EDIT
import com.evtavo.baisc.http.url.BBS_PUBLISH_CHECK
import com.evtavo.baisc.http.url.BBS_UPLOAD_FILE
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Requests of the publish screens: topics, users and communities to mention, file uploads and
 * the post itself, plus the contribution ranking.
 */
class PublishMessenger : MviDispatcher<Any>() {

    override fun onHandle(intent: Any) {
        super.onHandle(intent)
        // An intent of no listed type starts no request, so no HideLoading follows it.
        when (intent) {
            is GetTopic -> request {
                // pageNum and type default to curPage and topicSearchType, so GetTopic(curPage =
                // 2) asks for page 2.
                sendResult(Post<SearchTopicBean>(BBS_GET_TOPIC_LIST) {
                    bbs()
                    json(
                        "topicName" to intent.topicName,
                        "pageNum" to intent.pageNum,
                        "pageSize" to intent.pageSize,
                        "type" to intent.type
                    )
                }.await())
            }
            is CreateTopic -> request {
                // The answer is awaited but not sent, so the screen hears only HideLoading.
                Post<String>(BBS_CREATE_TOPIC_LIST) { bbs(); json("topicName" to intent.topicName) }.await()
            }
            is GetUser -> request {
                sendResult(Post<SearchUserBean>(BBS_GET_USER_LIST) {
                    bbs()
                    // The request is always page 1 with 20 users; no later page is asked for.
                    json("nickName" to intent.nickName, "pageNum" to 1, "pageSize" to 20)
                }.await())
            }
            is GetCommunity -> request {
                // The name filter and page come from the intent; the page size is fixed at 30.
                sendResult(Post<SelectCommunityBean>(BBS_GET_FOLLOW_COMMUNITY) {
                    bbs()
                    json("name" to intent.name, "pageNum" to intent.pageNum, "pageSize" to 30)
                }.await())
            }
            is UserOperationCheck -> request {
                sendResult(Get<UserOperationCheckBean>(BBS_PUBLISH_CHECK) { bbs() }.await())
            }
            is GetUserIntegral -> request {
                // Unlike the other queries here, pageSize comes from the intent, 30 by default.
                sendResult(Post<IntegralBean>(BBS_INTEGRAL) {
                    bbs()
                    json("pageNum" to intent.pageNum, "pageSize" to intent.pageSize)
                }.await())
            }
            is UploadFile -> request { sendResult(upload(intent.files)) }
            is PostDynamic -> request { sendResult(publish(intent.data, BBS_POST_DYNAMIC, null)) }
            is PostDynamicForEdit -> request {
                // This takes the same path as PostDynamic but uses the edit endpoint and the post
                // id; PostDynamic passes null.
                sendResult(publish(intent.saveCreateDynamicBean, BBS_POST_DYNAMIC_EDIT, intent.id))
            }
        }
    }

    private fun request(block: suspend CoroutineScope.() -> Unit) {
        // finally runs on both success and failure. On success the throwable is null, which gives
        // an empty message.
        scopeNetLife(block = block).finally { sendResult(HideLoading(it?.message ?: "")) }
    }

    private fun com.drake.net.request.BaseRequest.bbs() =
        setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))

    private suspend fun CoroutineScope.upload(files: List<File>): UploadFileBean =
        Post<UploadFileBean>(BBS_UPLOAD_FILE) {
            bbs()
            // All files go in one form field, files. The records of the bean are the addresses
            // that publish sends as contentUrls.
            param("files", files)
        }.await()

    /**
     * Uploads the post's media (the first one decides the kind: video, else images), then sends
     * the post; the record the server made comes back with the draft it was written from.
     */
    private suspend fun CoroutineScope.publish(
        bean: SaveCreateDynamicBean,
        url: String,
        id: String?
    ): DynamicListBean.Record {
        // Each item uses a non-empty compressPath, else realPath, else path. Paths that are not
        // files on disk, such as http addresses, are dropped.
        val files = bean.mediaFile.mapNotNull { m ->
            (m.compressPath?.takeIf { it.isNotEmpty() } ?: m.realPath ?: m.path)?.let { File(it) }
        }.filter { it.exists() }
        // media already on the server (an edited post's) keep their addresses
        val kept = bean.mediaFile.mapNotNull { it.path }.filter { it.startsWith("http") }
        // The kept addresses come first, then the uploaded records. For example, one http image
        // plus two local photos gives [http, r1, r2]. With no local files, nothing is uploaded.
        val urls = kept + if (files.isEmpty()) emptyList() else upload(files).records
        // Progress 100 is posted under the draft's currentTime once uploads are done, before the
        // post is sent.
        UploadProgressBean(bean.currentTime, 100).post()
        // Only the first item's mimeType is checked, so a list that starts with an image counts as
        // images.
        val video = bean.mediaFile.firstOrNull()?.mimeType?.startsWith("video") == true
        val record = Post<DynamicListBean.Record>(url) {
            bbs()
            // fileType 3 (rich text) wins over the media kind; otherwise it is 2 for video and 1
            // for images. visibleRange is 2 when private and 1 otherwise. Null lists are sent as
            // empty ones.
            json(
                "id" to id,
                "title" to bean.strTitle,
                "content" to bean.strContent,
                "contentUrls" to urls,
                "fileType" to if (bean.isRichEditor) 3 else if (video) 2 else 1,
                "topicNames" to bean.topicList.orEmpty().map { it.name },
                "userIds" to bean.userList.orEmpty().map { it.id },
                "communityIds" to bean.communities.orEmpty().map { it.id },
                "classifyIds" to bean.classifyIds,
                "visibleRange" to if (bean.isPrivate) 2 else 1
            )
        }.await()
        // The draft path is copied from the bean onto the server's record before the record is
        // returned.
        record.draftFilePath = bean.draftFilePath
        return record
    }
}
