/*
 * Builds the JSON body for a dynamic-list query, choosing its keys by the scene in
 * getDynamicList.type. Paging is always included. Keys such as id, title, topicName, queryType,
 * liked, visibleRange and operator are added only for particular scenes.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.request.BodyRequest
import com.example.home_bbs_module.DynamicScene
import com.example.home_bbs_module.message.GetDynamicListNew
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

internal class DynamicListRequest(private val getDynamicList: GetDynamicListNew)  : Function1<BodyRequest, Unit> {
    override fun invoke(p1: BodyRequest) {
        val map = hashMapOf<String, Any?>()
        // Type 1 and the nine listed scenes send no id. Any other type sends an id.
        if (getDynamicList.type != 1 && getDynamicList.type != DynamicScene.TYPE_DYNAMIC_RANKINGS
            && getDynamicList.type != DynamicScene.TYPE_DYNAMIC_FOLLOW
            && getDynamicList.type != DynamicScene.TYPE_DYNAMIC_TOPIC
            && getDynamicList.type != DynamicScene.TYPE_SEARCH_DYNAMIC
            && getDynamicList.type != DynamicScene.TYPE_MINE_POST
            && getDynamicList.type != DynamicScene.TYPE_MINE_LIKE
            && getDynamicList.type != DynamicScene.TYPE_MINE_PRIVATE
            && getDynamicList.type != DynamicScene.TYPE_MINE_THIRD
            && getDynamicList.type != DynamicScene.TYPE_TAB_DYNAMIC
        ) {
            // The community-search scene sends comminityId with type "2", while every other
            // remaining type sends keyword as id.
            if (getDynamicList.type == DynamicScene.TYPE_SEARCH_COMMUNITY_DYNAMIC) {
                map["id"] = getDynamicList.comminityId
                map["type"] = "2"

            } else {
                map["id"] = getDynamicList.keyword
            }

        }
        map["pageNum"] = getDynamicList.pageNum
        map["pageSize"] = getDynamicList.pageSize
        // Both topicName checks are false for null or empty. For example, topicName "cat" becomes
        // topicName on most scenes but title under TYPE_SEARCH_DYNAMIC or
        // TYPE_SEARCH_COMMUNITY_DYNAMIC.
        if (getDynamicList.topicName?.isNotEmpty() == true) {
            if (getDynamicList.type != DynamicScene.TYPE_SEARCH_DYNAMIC && getDynamicList.type != DynamicScene.TYPE_SEARCH_COMMUNITY_DYNAMIC) {
                map["topicName"] = getDynamicList.topicName
            }
        }
        if (getDynamicList.topicName?.isNotEmpty() == true) {
            if (getDynamicList.type == DynamicScene.TYPE_SEARCH_DYNAMIC || getDynamicList.type == DynamicScene.TYPE_SEARCH_COMMUNITY_DYNAMIC) {
                map["title"] = getDynamicList.topicName
            }
        }
        // TYPE_MINE_POST and TYPE_MINE_PRIVATE both send queryType "self", and the private scene
        // adds visibleRange 2.
        if (getDynamicList.type == DynamicScene.TYPE_MINE_POST) {
            map["queryType"] = "self"
        }
        if (getDynamicList.type == DynamicScene.TYPE_MINE_LIKE) {
            map["liked"] = 1
        }
        if (getDynamicList.type == DynamicScene.TYPE_MINE_PRIVATE) {
            map["queryType"] = "self"
            map["visibleRange"] = 2
        }
        // TYPE_MINE_THIRD sends keyword as operator instead of id, because this scene is excluded
        // from the id branch above.
        if (getDynamicList.type == DynamicScene.TYPE_MINE_THIRD) {
            map["queryType"] = "other"
            map["operator"] = getDynamicList.keyword

        }
        // The client and converter are set after the map is built, and json runs last with the
        // finished map.
        p1.setClient(DynamicListClient)
        p1.converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        p1.json(map)
    }

}
