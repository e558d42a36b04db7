// Stand-in for the app's HTTP servers (the *.example hosts of ApiConfig, not reachable from here): one server
// on 127.0.0.1 that keeps accounts, e-mail codes, profiles, uploads, system messages, vehicles, devices, follows and
// feedback, and answers the account endpoints from them; it also keeps the community (posts, likes, comments,
// communities, topics) and answers its endpoints, and the store's ads, goods and software (never sold here),
// task points, lucky draws and statistics events.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.UUID
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Requests come as `<base>/<original host>/<original path>` (see StandInHostInterceptor); the host
 * segment is dropped and the path picks the endpoint. Answers use the app's envelope
 * `{code, msg, data}` with code 0 for success. The data lives in memory and, when a data folder is
 * given, in `standin.json` there; uploads are kept in its `files` folder and served from `<base>/files/`.
 */
object StandInServer {
    /** Users by e-mail as the app's user JSON, "salt:hash" passwords by e-mail, e-mails by token. */
    private class Store(
        val users: MutableMap<String, JsonObject> = mutableMapOf(),
        val passwords: MutableMap<String, String> = mutableMapOf(),
        val tokens: MutableMap<String, String> = mutableMapOf(),
        val codes: MutableMap<String, String> = mutableMapOf(),
        val releases: MutableList<JsonObject> = mutableListOf(),
        var nextId: Long = 10001,
        /** By e-mail: system messages, vehicles, devices. */
        val messages: MutableMap<String, MutableList<JsonObject>> = mutableMapOf(),
        val vehicles: MutableMap<String, MutableList<JsonObject>> = mutableMapOf(),
        val devices: MutableMap<String, MutableList<JsonObject>> = mutableMapOf(),
        /** Feedback by device serial number. */
        val feedback: MutableMap<String, MutableList<JsonObject>> = mutableMapOf(),
        /** By e-mail: the user ids blocked. */
        val blocked: MutableMap<String, MutableSet<String>> = mutableMapOf(),
        /** By e-mail: the user ids followed. */
        val follows: MutableMap<String, MutableSet<String>> = mutableMapOf(),
        var bbs: Bbs = Bbs(),
        // ---- shop: the store, ads, tasks ----
        /** Whether the store is open (openMall answers flag "0", else "1", which hides the store's entries). */
        var mallOpen: Boolean = true,
        /** Ads as the app reads them: id, type (1 store banner, 2 the diagnosis tab's picture, 3 home pop-up, 4 and 5 store tiles), img (URLs), url, timing (s). */
        val ads: MutableList<JsonObject> = mutableListOf(),
        /** Goods of the store: id, name, pay_price, origin_price, goods_cover, and list ("group", "hot" or "select"). */
        val goods: MutableList<JsonObject> = mutableListOf(),
        /** The vehicle software sold: one package a make (softPackId, softName, manufacturer, area, versionNo, size, price, sku, links). */
        val software: MutableList<JsonObject> = makeSoftware(),
        /** The maintenance (reset) functions sold: one package each (softPackId RESET..., softName, area RESET, price, sku). */
        val maintenance: MutableList<JsonObject> = makeMaintenance(),
        /** By device serial number: the packages bought, with the end of their period (ms); set only by [purchase]. */
        val purchases: MutableMap<String, MutableMap<String, Long>> = mutableMapOf(),
        /** The points each user task earns (taskId / type): 16 sharing a post, 28 a diagnosis. */
        val tasks: MutableMap<String, Int> = mutableMapOf("16" to 5, "28" to 10),
        /** The connectors' firmware (download bin) releases: version ("1.6"), remark (its notes), file (among the files). */
        val firmware: MutableList<JsonObject> = mutableListOf(),
        /** Help: the FAQ titles (id: their place from 1) and the products with their manuals (product_name, img, h5_url). */
        val faqs: MutableList<String> = mutableListOf(),
        val products: MutableList<JsonObject> = mutableListOf(),
        /** Fuel prices: continents (name) with their countries (countryId, countryEnName), cities (cityId, cityEnName) and prices (grade, price, currency, unit). */
        val fuel: com.google.gson.JsonArray = makeFuel()
    )

    /**
     * The community: posts and comments as the app's records; likes (score by user id) by post id, and
     * by comment id; communities with their members' user ids; topics with the number of posts naming them.
     */
    private class Bbs(
        val posts: MutableList<JsonObject> = mutableListOf(),
        val likes: MutableMap<String, MutableMap<String, Int>> = mutableMapOf(),
        val commentLikes: MutableMap<String, MutableMap<String, Int>> = mutableMapOf(),
        val comments: MutableList<JsonObject> = mutableListOf(),
        val communities: MutableList<JsonObject> = mutableListOf(),
        val members: MutableMap<String, MutableSet<String>> = mutableMapOf(),
        val topics: MutableMap<String, Int> = mutableMapOf(),
        var nextId: Long = 1,
        /** By post id: the users who opened it (appNewsFeedSign); the reading and follow events of the posts' pages (core-system/recom). */
        val readers: MutableMap<String, MutableSet<String>> = mutableMapOf(),
        val events: MutableList<JsonObject> = mutableListOf()
    )

    private class Call(val ex: HttpExchange, val params: Map<String, String>, val files: List<Pair<String, ByteArray>>) {
        fun token(): String? = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?: ex.requestHeaders.getFirst("token") ?: params["token"] ?: params["access_token"]
    }

    private class Fail(val code: Int, message: String, val data: Any? = null) : Exception(message)

    private val gson = Gson()
    private val random = SecureRandom()
    private val editable = listOf("name", "avatar", "bg", "bio", "birthday", "job", "sex")
    private var server: HttpServer? = null
    private var store = Store()
    private var dataFile: File? = null
    private lateinit var filesDir: File
    private var mailFile: File? = null
    private lateinit var base: String

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        "api/send/emailCode" to ::sendCode,
        "core-userinfo/user_center/login" to ::login,
        "core-userinfo/user_center/register" to ::register,
        "core-userinfo/user_center/getUserBaseInfoByToken" to { c -> user(c) },
        "core-userinfo/user_center/updateUserInfo" to ::update,
        "core-system/sys_file/uploadFile" to ::upload,
        "api/user/forgetPassword" to ::resetPassword,
        "equipment/api" to ::equipment,
        // the base URL also answers the fault-code lookup (a faultCode, no method): the code's explanation, empty when unknown
        // and, with a tenantId and no method, the diagnosis tab's settings (shop: homeInfo); with a device's sn and version, its newest firmware;
        // the fuel prices (fuel)
        "" to { c -> c.params["faultCode"]?.takeIf { c.params["method"] == null }?.let { code -> dtcCodes.firstOrNull { it["faultCode"] == code.uppercase() } ?: mapOf("faultCode" to code) }
            ?: c.params["tenantId"]?.takeIf { c.params["method"] == null }?.let { homeInfo() }
            ?: c.params["version"]?.takeIf { c.params["method"] == null && "sn" in c.params }?.let { firmwareFor(it) } ?: fuel(c) ?: equipment(c) },
        "core-userinfo/user_info/queryUserInfoCount" to { c -> mapOf("records" to counts(target(c))) },
        "core-userinfo/user_info/queryUserBaseInfo" to { c ->
            target(c).let { u -> listOf("bio", "bg", "carOwnerAuth", "technicianAuth", "socialAuth").associateWith { u[it]?.asString.orEmpty() } }
        },
        "core-userinfo/user_center/queryUserDetail" to { c ->
            val u = target(c)
            val me = user(c)["email"].asString
            val id = u["user_id"].asString
            u.deepCopy().apply { addProperty("isFollow", if (id in store.blocked[me].orEmpty()) 2 else if (id in store.follows[me].orEmpty()) 0 else 1) }
        },
        // no data: the post pages read the answer as an empty bean
        "core-userinfo/user_follows/saveUserFollowsInfo" to { c -> follows(c) += followee(c); null },
        "core-userinfo/user_follows/abolishUserFollowsInfo" to { c -> follows(c) -= followee(c); null },
        // the follower fansId no longer follows the signed-in user
        "core-userinfo/user_follows/removeUserFollowsInfo" to { c ->
            val uid = user(c)["user_id"].asString
            val fan = store.users.values.firstOrNull { it["user_id"].asString == c.params["fansId"] } ?: throw Fail(400, "user not exist")
            store.follows[fan["email"].asString]?.remove(uid)
            null
        },
        "core-userinfo/user_follows/queryFollowUserInfoPage" to { c ->
            val ids = store.follows[target(c)["email"].asString].orEmpty()
            val name = c.params["name"].orEmpty()
            page(store.users.values.filter { it["user_id"].asString in ids && it["name"].asString.contains(name, true) }.map { followRecord(it, c) }, c)
        },
        // the users who follow the userId user (else the signed-in one), as the follow lists show them
        "core-userinfo/user_follows/queryMyFansInfoPage" to { c ->
            val id = target(c)["user_id"].asString
            val name = c.params["name"].orEmpty()
            page(store.users.filter { (email, u) -> id in store.follows[email].orEmpty() && u["name"].asString.contains(name, true) }.values.map { followRecord(it, c) }, c)
        },
        "core-userinfo/user_follows/queryPushUserInfo" to { c ->
            val me = user(c)
            val ids = follows(c)
            page(store.users.values.filter { it !== me && it["user_id"].asString !in ids }.map { followRecord(it, c) }, c)
        },
        "core-userinfo/user_points/queryUserPointsInfo" to { c ->
            user(c).let { mapOf("points" to points(it), "reputations" to (it["reputations"]?.asInt ?: 0)) }
        },
        "core-system/sys_reputation_level/queryReputationLevelList" to { _ -> mapOf("records" to levels) },
        "core-userinfo/user_info/queryUserMedalList" to { c ->
            val reputations = target(c)["reputations"]?.asInt ?: 0
            mapOf("records" to levels.filter { it["reputationMin"] as Int <= reputations }
                .map { mapOf("id" to it["id"], "medalName" to it["levelName"], "remark" to it["remark"], "iconUrl" to it["iconUrl"]) })
        },
        "core-system/pushMsg/querySystemMsgPage" to { c -> page(store.messages[user(c)["email"].asString].orEmpty().reversed(), c) },
        // The Messages tab's unread counters: what came since the user last opened each list ("read" names one just opened).
        "core-userinfo/user_info/queryUserMessageCount" to { c ->
            val u = user(c)
            val uid = u["user_id"].asString
            val posts = store.bbs.posts.filter { it["createId"].asString == uid }.map { it["id"].asString }
            val totals = mapOf("systemCount" to store.messages[u["email"].asString].orEmpty().size,
                "likeCount" to posts.sumOf { p -> store.bbs.likes[p].orEmpty().keys.count { it != uid } },
                "followCount" to store.follows.values.count { uid in it },
                "commentCount" to mentions(uid).size)
            c.params["read"]?.let { k -> totals[k]?.let { u.addProperty("read_$k", it) } }
            totals.mapValues { (k, n) -> maxOf(0, n - (u["read_$k"]?.asInt ?: 0)) }
        },
        "core-userinfo/user_info/queryProveBadges" to { c -> listOf(badges(target(c))) },
        "core-userinfo/user_info/setDisplayBadges" to { c ->
            val u = user(c)
            for (key in listOf("carOwnerShow", "socialShow", "technicianShow")) c.params[key]?.let { u.addProperty(key, it) }
            badges(u)
        },
        "core-userinfo/user_vehicle/queryUserVehicleInfoList" to { c -> mapOf("records" to vehicles(c)) },
        "core-userinfo/user_vehicle/add" to { c ->
            val list = vehicles(c)
            val vin = c.params["vin"].orEmpty()
            if (vin.isNotEmpty() && list.any { it["vin"].asString == vin }) throw Fail(400, "vehicle already exists")
            JsonObject().apply {
                addProperty("id", store.nextId++)
                vehicleFields.forEach { addProperty(it, c.params[it].orEmpty()) }
                list += this
            }
        },
        "core-userinfo/user_vehicle/update" to { c ->
            val v = vehicles(c).firstOrNull { it["vin"].asString == c.params["vin"] } ?: throw Fail(400, "vehicle not exist")
            vehicleFields.forEach { k -> c.params[k]?.let { v.addProperty(k, it) } }
            v
        },
        "core-userinfo/user_vehicle/del" to { c ->
            val id = c.params["id"] ?: c.params["body"]
            if (!vehicles(c).removeIf { it["id"].asString == id }) throw Fail(400, "vehicle not exist")
            id
        },
        // VIN decode: the maker named by the VIN's first three characters (its WMI), from a few real ones
        "api/getBrandByVin" to { c ->
            val vin = c.params["vin"].orEmpty().uppercase()
            val brand = mapOf("WVW" to "Volkswagen", "WAU" to "Audi", "WBA" to "BMW", "WDD" to "Mercedes-Benz", "1FA" to "Ford",
                "1G1" to "Chevrolet", "JHM" to "Honda", "JTD" to "Toyota", "KMH" to "Hyundai", "VF1" to "Renault", "ZFA" to "Fiat")[vin.take(3)]
                ?: throw Fail(404, "unknown VIN")
            mapOf("vin" to vin, "car_brand" to brand, "auto_code" to brand.uppercase(), "car_model" to "", "year" to "")
        },
        "api/api/feedbackInfo/addDiagFeedbackInfo" to { c ->
            JsonObject().apply {
                listOf("serialNo", "logType", "subLogType", "description", "vin", "vehicleType", "model", "year", "lang").forEach { addProperty(it, c.params[it].orEmpty()) }
                addProperty("files", c.files.size)
                addProperty("createTime", System.currentTimeMillis())
                store.feedback.getOrPut(c.params["serialNo"].orEmpty()) { mutableListOf() } += this
            }
        },
        // the diagnostic logs a diagnosis left, sent by itself: kept with the device's feedback, the zip in the files folder
        "api/api/feedbackInfo/autoUploadDiagLog" to { c ->
            val (name, bytes) = c.files.firstOrNull() ?: throw Fail(400, "no file")
            val saved = UUID.randomUUID().toString().replace("-", "") + name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
            File(filesDir, saved).writeBytes(bytes)
            JsonObject().apply {
                listOf("serialNo", "logType", "description", "vin", "vehicleType", "model", "year", "lang").forEach { addProperty(it, c.params[it].orEmpty()) }
                addProperty("file", base + "files/" + saved)
                addProperty("createTime", System.currentTimeMillis())
                store.feedback.getOrPut(c.params["serialNo"].orEmpty()) { mutableListOf() } += this
            }
        },
        // no licence is ever sold here: the FCA licence of every device ends at 0 (never bought)
        "api/api/fcaBuyInfo/getFcaValidityTime" to { _ -> 0 },
        "api/api/feedbackInfo/queryDiagFeedbackInfoList" to { c ->
            val from = c.params["beginTime"]?.toLongOrNull() ?: 0
            val to = c.params["endTime"]?.toLongOrNull() ?: Long.MAX_VALUE
            store.feedback[c.params["serialNo"].orEmpty()].orEmpty().filter { it["createTime"].asLong in from..to }
        },
        "core-community/community/queryPushCommunityInfoPage" to { c ->
            val found = store.bbs.communities.mapNotNull { community(c, it["id"].asString) }.filter { !it["join"].asBoolean }
            page(found, c)
        },
        "core-userinfo/user_follows/queryBlockedUsersPage" to { c ->
            val ids = store.blocked[user(c)["email"].asString].orEmpty()
            page(store.users.values.filter { it["user_id"].asString in ids }
                .map { mapOf("id" to it["user_id"].asLong, "name" to it["name"].asString, "avatar" to it["avatar"].asString) }, c)
        },
        // block 1 blocks toId, 0 lifts the block (without it: toggles)
        "core-userinfo/user_follows/blockUserFollowsInfo" to { c ->
            val set = store.blocked.getOrPut(user(c)["email"].asString) { mutableSetOf() }
            val id = c.params["toId"] ?: c.params["userId"] ?: throw Fail(400, "no user")
            when (c.params["block"]) {
                "1" -> set += id
                "0" -> set -= id
                else -> if (!set.remove(id)) set += id
            }
            id in set
        },
        "core-userinfo/user_center/queryUserDeviceList" to { c -> mapOf("records" to devices(c)) },
        "core-userinfo/user_device/updateDeviceName" to { c ->
            val d = devices(c).firstOrNull { it["deviceSn"].asString == c.params["deviceSn"] } ?: throw Fail(400, "device not exist")
            d.addProperty("deviceName", c.params["deviceName"].orEmpty())
            d
        },
        // activates a device for the user (it then lists it); a serial number another account holds is refused
        "api/device/active" to { c ->
            val sn = c.params["deviceSn"].orEmpty().trim()
            if (sn.isEmpty()) throw Fail(400, "serial number is empty")
            val me = user(c)["email"].asString
            if (store.devices.any { (email, list) -> email != me && list.any { it["deviceSn"].asString == sn } }) throw Fail(400, "device already activated by another account")
            devices(c).firstOrNull { it["deviceSn"].asString == sn } ?: JsonObject().apply {
                addProperty("deviceSn", sn)
                addProperty("deviceName", sn)
                addProperty("id", store.nextId++)
                devices(c) += this
            }
        },
        "api/get/new_version" to ::newVersion,
        // ---- shop: the store, ads, statistics, tasks, lucky draw, third-party sign-in ----
        // the home tab's ads (the app shows type "3" as a pop-up) in the vendor envelope {code, message, data}
        "api/get/advertise/show" to { _ -> mapOf("advertising" to store.ads) },
        "api/newAdvertise" to { _ -> mapOf("advertising" to store.ads) },
        // the store shows the hot and selected lists together: both stay out while neither has goods
        "api/v2/goods/get_community_list" to { _ ->
            val lists = listOf("group", "hot", "select").associateWith { l -> store.goods.filter { it["list"]?.asString == l } }
            val both = lists.getValue("hot").isNotEmpty() || lists.getValue("select").isNotEmpty()
            mapOf("group_goods" to lists["group"], "hot_goods" to lists["hot"]?.takeIf { both }, "select_goods" to lists["select"]?.takeIf { both })
        },
        "core-system/sys_dictionary/openMall" to { _ -> mapOf("flag" to if (store.mallOpen) "0" else "1") },
        // the makes: each make's package id and name
        "core-userinfo/user_vehicle_softpackage/queryPage" to { c ->
            page(store.software.map { mapOf("softPackageId" to it["softPackId"].asString, "manufacturer" to it["manufacturer"].asString) }, c)
        },
        // statistics events, kept in memory; answers how many were taken
        "core-datapoint/datapoint/send" to { c ->
            val rows = c.params["body"]?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonArray }?.asJsonArray ?: throw Fail(400, "no events")
            rows.forEach { datapoints += it }
            rows.size()
        },
        // the pictures of the serial numbers' devices (a device may carry an imgUrl)
        "core-system/snImg/querySnImgUrlList" to { c ->
            val sns = c.params["snList"].orEmpty().split(',').filter { it.isNotEmpty() }
            store.devices.values.flatten().filter { it["deviceSn"].asString in sns }
                .map { mapOf("sn" to it["deviceSn"].asString, "imgUrl" to (it["imgUrl"]?.asString ?: "")) }
        },
        "core-userinfo/user_info/queryUserAppInfo" to { c -> target(c).let { u -> counts(u) + ("points" to points(u)) } },
        // a task done (CarInfoMessenger: userId, taskId; DynamicMessenger: customerId, type) adds its points
        "core-userinfo/user_task/executeUserTask" to { c ->
            val u = me(c) ?: throw Fail(401, "token invalid")
            val earned = store.tasks[c.params["taskId"] ?: c.params["type"]] ?: throw Fail(400, "task not exist")
            u.addProperty("taskPoints", (u["taskPoints"]?.asInt ?: 0) + earned)
            mapOf("points" to points(u))
        },
        // the draws the user has left (grantDraws)
        "core-system/sys_invite/verifyRemainingTimes" to { c -> mapOf("times" to (me(c)?.get("draws")?.asInt ?: 0).toString()) },
        // the account bound to a Google or Facebook id (signId, source), else code 1
        "core-userinfo/user_info/checkThirdAccount" to { c -> mapOf("email" to (thirdAccount(c) ?: throw Fail(1, "third account not bound"))) },
        // logs in the account bound to the id; with the code mailed to the e-mail, binds the id to that account first
        "core-userinfo/user_center/thirdLogin" to { c ->
            val email = thirdAccount(c) ?: c.params["email"].orEmpty().also { email ->
                if (email !in store.users) throw Fail(400, "user not exist")
                checkCode(email, c.params["verifiable_code"].orEmpty())
                store.users.getValue(email).addProperty("third_" + c.params["source"].orEmpty(), c.params["signId"].orEmpty())
            }
            session(email)
        },
        "core-newsfeed/newsfeed/publishNewsfeed" to ::publishPost,
        "core-newsfeed/newsfeed/updateNewsFeedInfo" to ::editPost,
        "core-newsfeed/newsfeed/queryHomeNewsfeedPage" to { c -> postPage(c) },
        "core-newsfeed/newsfeed/queryNewsfeedPage" to { c -> postPage(c) },
        "core-newsfeed/newsfeed/queryRankingNewsfeedPage" to { c -> postPage(c, ranking = true) },
        "core-newsfeed/newsfeed/queryMyFocusNewsfeedPage" to { c -> postPage(c) { it["createId"].asString == me(c)?.get("user_id")?.asString } },
        // a community's posts (id): type 1 the popular ones (most liked first), 2 the newest (the pinned ones first)
        "core-newsfeed/newsfeed/queryCommunityNewsfeedPage" to { c -> postPage(c, ranking = c.params["type"] == "1", category = false, pinned = true) { p -> p["communities"].asJsonArray.any { it.asJsonObject["id"].asString == c.params["id"] } } },
        // the community's creator pins a post of it first in its newest list; the app names the post only, so each call turns its pin over
        "core-newsfeed/newsfeed/topUpFeedNew" to { c ->
            val uid = user(c)["user_id"].asString
            val post = post(c.params["newsFeedId"])
            if (store.bbs.communities.none { cm -> cm["createId"].asString == uid && post["communities"].asJsonArray.any { it.asJsonObject["id"].asString == cm["id"].asString } })
                throw Fail(403, "not the community's creator")
            post.addProperty("top", post["top"]?.asBoolean != true)
            null
        },
        "core-newsfeed/newsfeed/queryDetail" to ::postDetail,
        "core-newsfeed/newsfeed/deleteNewFeedInfo" to ::deletePost,
        "core-newsfeed/thumb_feed/upThumbsNews" to { c -> like(c, true) },
        "core-newsfeed/thumb_feed/abolishThumbFeed" to { c -> like(c, false) },
        "core-newsfeed/thumb_comment/upThumbComment" to { c -> like(c, true, comment = true) },
        "core-newsfeed/thumb_comment/abolishThumbComment" to { c -> like(c, false, comment = true) },
        "core-newsfeed/comment/queryCommentList" to ::commentPage,
        // the comments of others on the user's posts and their replies to the user's comments (Messages -> Comments and mentions), newest first
        "core-newsfeed/comment/queryAboutMyCommentList" to { c ->
            page(mentions(user(c)["user_id"].asString).map { m ->
                val p = post(m["newsFeedId"].asString)
                mapOf("userId" to m["userId"].asLong, "userName" to m["userName"].asString, "avatar" to m["avatar"].asString, "mention" to 0,
                    "createTime" to m["createTime"].asLong, "newsFeedId" to p["id"].asLong, "newsUrl" to (p["contentUrls"].asJsonArray.firstOrNull()?.asString ?: ""),
                    "content" to p["title"].asString.ifEmpty { p["content"].asString }, "fileType" to p["fileType"].asInt,
                    "commentId" to m["id"].asLong, "commentContent" to m["commentContent"].asString, "commentUrl" to m["commentUrl"].asString)
            }, c)
        },
        // the user's own comment, with its replies; another user's is refused
        "core-newsfeed/comment/deleteCommentInfo" to { c ->
            val comment = store.bbs.comments.firstOrNull { it["id"].asString == c.params["commentId"] } ?: throw Fail(400, "comment not exist")
            if (comment["userId"].asString != user(c)["user_id"].asString) throw Fail(403, "not your comment")
            store.bbs.comments.removeIf { it === comment || it["parentId"]?.asString == comment["id"].asString }
            null
        },
        // the reader opened the post; the post page's reading time and the follows made from it
        "core-newsfeed/newsfeed/appNewsFeedSign" to { c ->
            val uid = me(c)?.get("user_id")?.asString ?: throw Fail(401, "token invalid")
            store.bbs.readers.getOrPut(post(c.params["newsFeedId"])["id"].asString) { mutableSetOf() } += uid
            null
        },
        "core-system/recom/addView" to { c -> event(c, "view") },
        "core-system/recom/addFollow" to { c -> event(c, "follow") },
        "core-system/recom/addFollowOrNotCommunity" to { c -> event(c, "community") },
        // who liked the posts of userId (else the signed-in user): a post a row, its last liker first among all
        "core-newsfeed/thumb_feed/queryLikedUserInfoPage" to { c ->
            val u = target(c)
            page(store.bbs.posts.filter { it["createId"].asString == u["user_id"].asString && store.bbs.likes[it["id"].asString].orEmpty().isNotEmpty() }.map { p ->
                val likers = store.bbs.likes.getValue(p["id"].asString).keys.reversed().mapNotNull { id -> store.users.values.firstOrNull { it["user_id"].asString == id } }
                mapOf("userId" to likers[0]["user_id"].asLong, "userName" to likers[0]["name"].asString, "avatars" to likers.map { it["avatar"].asString },
                    "newsFeedId" to p["id"].asLong, "newsUrl" to (p["contentUrls"].asJsonArray.firstOrNull()?.asString ?: ""),
                    "content" to p["title"].asString.ifEmpty { p["content"].asString }, "fileType" to p["fileType"].asInt, "createTime" to p["createTime"].asLong)
            }, c)
        },
        // users found by name (search: userName, the mention list: nickName), of communityId if given
        "core-userinfo/user_info/queryUserInfoPage" to { c ->
            val name = (c.params["userName"] ?: c.params["nickName"]).orEmpty()
            val members = c.params["communityId"]?.takeIf { it != "null" }?.let { store.bbs.members[it].orEmpty() }
            page(store.users.values.filter { it["name"].asString.contains(name, true) && (members == null || it["user_id"].asString in members) }
                .map { followRecord(it, c) + ("nickName" to it["name"].asString) }, c)
        },
        "core-newsfeed/comment/addCommentInfo" to ::addComment,
        "core-newsfeed/topics/queryTopics" to ::topicPage,
        "core-newsfeed/topics/save" to { c -> c.params["topicName"]?.let { store.bbs.topics.putIfAbsent(it.trim('#'), 0) } },
        "core-newsfeed/classify_info/queryClassifyList" to { c -> categories(c.params["type"]) },
        "core-community/community/queryCommunityPage" to { c -> communityPage(c) },
        "core-community/community/queryRankingCommunityPage" to { c -> communityPage(c, ranking = true) },
        "core-community/community/queryMyFocusCommunityPage" to { c -> communityPage(c, mine = true) },
        "core-community/community/addCommunityInfo" to ::addCommunity,
        "core-community/community/queryCommunityInfo" to { c -> mapOf("records" to ids(c).mapNotNull { id -> community(c, id) }) },
        // the creator edits name, brief, icon (uploadType 1) or background (2); a name another community has answers code 1
        "core-community/community/updateCommunityInfo" to { c ->
            val uid = me(c)?.get("user_id")?.asString ?: throw Fail(401, "token invalid")
            val community = store.bbs.communities.firstOrNull { it["id"].asString == c.params["id"] } ?: throw Fail(400, "community not exist")
            if (community["createId"].asString != uid) throw Fail(403, "not the community's creator")
            val name = c.params["name"]?.trim().orEmpty()
            if (store.bbs.communities.any { it !== community && it["name"].asString.equals(name, true) }) throw Fail(1, "the field value already exists")
            if (name.isNotEmpty()) community.addProperty("name", name)
            c.params["brief"]?.let { community.addProperty("brief", it) }
            if (c.files.isNotEmpty()) community.addProperty(if (c.params["uploadType"] == "2") "bgUrl" else "iconUrl", ((upload(c) as Map<*, *>)["records"] as List<*>)[0].toString())
            null
        },
        // the creator's visit to the edit page: the assessment's manage task (21) is done
        "core-community/community/communityManagerTask" to { c -> me(c) ?: throw Fail(401, "token invalid"); store.bbs.communities.firstOrNull { it["id"].asString == c.params["communityId"] }?.addProperty("managed", 1); null },
        // the creator's member list (state 1 members, 2 blocked, by keyWord) and its operations on a member: 1 remove, 2 block or unblock, 3 make creator
        "core-community/community/queryCommunityUsersDetail" to { c ->
            val community = store.bbs.communities.firstOrNull { it["id"].asString == c.params["communityId"] } ?: throw Fail(400, "community not exist")
            val blocked = community["blocked"]?.asJsonArray?.map { it.asString }.orEmpty()
            val ids = if (c.params["state"] == "2") blocked else store.bbs.members[community["id"].asString].orEmpty().filter { it != community["createId"].asString }
            page(store.users.values.filter { it["user_id"].asString in ids && it["name"].asString.contains(c.params["keyWord"].orEmpty(), true) }.map { u ->
                mapOf("userId" to u["user_id"].asLong, "name" to u["name"].asString, "avatar" to u["avatar"].asString,
                    "fansTotal" to store.follows.values.count { u["user_id"].asString in it }, "newsTotal" to store.bbs.posts.count { it["createId"].asString == u["user_id"].asString })
            }, c)
        },
        "core-community/user_community/manageCommunityUser" to { c ->
            val community = store.bbs.communities.firstOrNull { it["id"].asString == c.params["communityId"] } ?: throw Fail(400, "community not exist")
            if (community["createId"].asString != me(c)?.get("user_id")?.asString) throw Fail(403, "not the community's creator")
            val uid = c.params["userId"].orEmpty()
            val members = store.bbs.members.getOrPut(community["id"].asString) { mutableSetOf() }
            val blocked = community["blocked"]?.asJsonArray ?: com.google.gson.JsonArray().also { community.add("blocked", it) }
            when (c.params["type"]) {
                "1" -> members -= uid
                "2" -> if (!blocked.remove(com.google.gson.JsonPrimitive(uid))) { blocked.add(uid); members -= uid }
                "3" -> if (uid in members) community.addProperty("createId", uid.toLong()) else throw Fail(400, "not a member")
            }
            null
        },
        "core-community/user_community/joinCommunity" to { c -> join(c, true) },
        "core-community/user_community/secedeCommunity" to { c -> join(c, false) },
        "core-userinfo/user_points/userOperationCheck" to { c -> me(c); mapOf("records" to emptyList<String>()) },
        "core-userinfo/user_ranking/queryPointsRankingPage" to ::pointsPage,
        "api/get/commonList" to { _ -> store.faqs.mapIndexed { i, title -> mapOf("id" to (i + 1).toString(), "title" to title) } },
        "api/v2/product/list" to { _ -> mapOf("list" to store.products) },
        // The fault-code library (its envelope says 200 on success) and the likes/dislikes of a code's explanation.
        "dtcMas/pwd" to { c -> dtcCodes.filter { it["faultCode"] == c.params["verifyCode"].orEmpty().uppercase() } },
        "api/fault_code_comment/info" to { c ->
            val list = dtcComments[c.params["fault_code"].orEmpty()].orEmpty()
            val who = c.params["email"] ?: c.params["device_sn"].orEmpty()
            fun mine(status: Int) = list.firstOrNull { it["status"].asInt == status && it["who"].asString == who }
            mapOf("up_id" to mine(1)?.get("id")?.asString, "down_id" to mine(2)?.get("id")?.asString,
                "up_sum" to list.count { it["status"].asInt == 1 }, "down_sum" to list.count { it["status"].asInt == 2 },
                "is_up" to if (mine(1) != null) 1 else 0, "is_down" to if (mine(2) != null) 1 else 0)
        },
        "api/fault_code_comment/add" to { c ->
            val list = dtcComments.getOrPut(c.params["fault_code"] ?: throw Fail(400, "no fault code")) { mutableListOf() }
            val who = c.params["email"] ?: c.params["deviceSn"].orEmpty()
            list.removeIf { it["who"].asString == who && it["status"].asString == c.params["status"] }
            JsonObject().apply {
                addProperty("id", (store.nextId++).toString())
                addProperty("who", who)
                listOf("status", "soft_package_id", "vin", "car_model", "car_year", "comment").forEach { addProperty(it, c.params[it].orEmpty()) }
                addProperty("comment_type", c.params["comment_type"]?.let { JsonParser.parseString(it).asJsonObject["id"].asString })
                list += this
            }["id"].asString
        },
        "api/fault_code_comment/edit" to { c ->
            val comment = dtcComments.values.flatten().firstOrNull { it["id"].asString == c.params["id"] } ?: throw Fail(400, "comment not exist")
            comment.addProperty("comment_type", c.params["comment_type"].orEmpty())
            comment.addProperty("comment", c.params["comment"].orEmpty())
            comment["id"].asString
        },
        "api/fault_code_comment/del" to { c ->
            if (dtcComments.values.none { l -> l.removeIf { it["id"].asString == c.params["id"] } }) throw Fail(400, "comment not exist")
            c.params["id"]
        },
        // certification applications: kept on the user as "<auth>Applied"; they wait for review
        // (state 1) until the reviewer grants them with approve() (state 2)
        "core-userinfo/user_carowner_auth/saveUserCarOwnerInfo" to { c -> apply(c, "carOwnerAuth", "vin") },
        "core-userinfo/user_technician_auth/saveTechnicianAuthInfo" to { c -> apply(c, "technicianAuth", "img") },
        "core-userinfo/user_socialauth/createSocialAuth" to { c -> apply(c, "socialAuth", "socialMedias") },
        "core-userinfo/user_carowner_auth/queryUserCarOwnerInfo" to { c -> application(user(c), "carOwnerAuth") },
        "core-userinfo/user_technician_auth/queryTechnicianAuthInfo" to { c -> application(user(c), "technicianAuth") },
        "core-userinfo/user_socialauth/querySocialAuth" to { c -> application(user(c), "socialAuth") }
    ) + diagRoutes() + assessmentRoutes() + StandInReports.routes.mapValues { (_, route) ->
        // the diagnostic reports, the I/M report upload and translation (StandInReports.kt)
        { c: Call -> try { route(c.params, me(c)?.get("email")?.asString) } catch (e: StandInReports.Refused) { throw Fail(e.code, e.message.orEmpty()) } }
    }

    /** The fault-code comments (likes status 1, dislikes status 2 with a kind and a text) by code; not kept in the data file. */
    private val dtcComments = mutableMapOf<String, MutableList<JsonObject>>()

    /** Generic OBD-II (SAE J2012) codes, the same for every make. */
    private val dtcCodes: List<Map<String, String>> = listOf(
        listOf("P0300", "Random/Multiple Cylinder Misfire Detected", "The engine computer saw misfires on more than one cylinder, or on no fixed one.",
            "Worn spark plugs or coils, vacuum leaks, low fuel pressure, clogged injectors.", "Check plugs, coils and injectors; look for vacuum leaks; test fuel pressure."),
        listOf("P0171", "System Too Lean (Bank 1)", "The fuel trim of bank 1 reached its limit adding fuel: too much air or too little fuel.",
            "Vacuum leak, dirty mass airflow sensor, weak fuel pump, clogged fuel filter.", "Look for vacuum leaks, clean the MAF sensor, test fuel pressure."),
        listOf("P0420", "Catalyst System Efficiency Below Threshold (Bank 1)", "The downstream oxygen sensor shows the catalytic converter no longer stores oxygen well.",
            "Worn catalytic converter, faulty oxygen sensor, exhaust leak, misfires.", "Fix misfires and exhaust leaks first, check the oxygen sensors, then the converter."),
        listOf("P0133", "O2 Sensor Circuit Slow Response (Bank 1 Sensor 1)", "The upstream oxygen sensor switches between rich and lean too slowly.",
            "Aged or contaminated oxygen sensor, exhaust leak before the sensor, wiring fault.", "Check for exhaust leaks and wiring; replace the sensor if it stays slow."),
        listOf("P0128", "Coolant Thermostat (Coolant Temperature Below Thermostat Regulating Temperature)", "The engine takes too long to reach its working temperature.",
            "Thermostat stuck open, faulty coolant temperature sensor, low coolant.", "Check the coolant level and sensor, replace the thermostat if it stays open.")
    ).map { (code, define, description, reason, repair) ->
        mapOf("faultCode" to code, "carBrand" to "OBD-II", "define" to define, "description" to description, "reason" to reason, "repairSuggestions" to repair)
    }.let { it + shippedDtcs(it) }

    /** The generic code texts that the app ships (its res/raw/dtcs.txt: a code, a tab, the text), less those of [known]. */
    private fun shippedDtcs(known: List<Map<String, String>>) = File("src/main/res/raw/dtcs.txt").takeIf { it.isFile }?.readLines().orEmpty()
        .filter { '\t' in it && !it.startsWith("#") }.map { it.split('\t', limit = 2) }.filter { (code) -> known.none { it["faultCode"] == code } }
        .map { (code, text) -> mapOf("faultCode" to code, "carBrand" to "OBD-II", "define" to text, "description" to text) }

    // ---- fuel prices (CountrySelectScene, CitySelectScene, OilPriceScene: the base URL with no parameter, a countryId or a cityId) ----

    /** A new server's fuel prices: continent, country id and name, then each city: id, name, currency, unit and its grades' prices. */
    private fun makeFuel(): com.google.gson.JsonArray = gson.toJsonTree(listOf(
        "Europe|DE|Germany|DE-BER|Berlin|EUR|L|Super 95=1.79,Super 98=1.89,Diesel=1.69",
        "Europe|DE|Germany|DE-MUC|Munich|EUR|L|Super 95=1.75,Super 98=1.86,Diesel=1.65",
        "Europe|FR|France|FR-PAR|Paris|EUR|L|SP95=1.85,SP98=1.95,Gazole=1.72",
        "North America|US|United States|US-LAX|Los Angeles|USD|gal|Regular=4.89,Premium=5.49,Diesel=5.29",
        "North America|US|United States|US-HOU|Houston|USD|gal|Regular=2.79,Premium=3.49,Diesel=3.29",
        "Asia|JP|Japan|JP-TYO|Tokyo|JPY|L|Regular=175,High octane=186,Diesel=155"
    ).map { it.split('|') }.groupBy { it[0] }.map { (continent, rows) ->
        mapOf("name" to continent, "country" to rows.groupBy { it[1] }.map { (id, cities) ->
            mapOf("countryId" to id, "countryEnName" to cities[0][2], "cities" to cities.map { c ->
                mapOf("cityId" to c[3], "cityEnName" to c[4], "prices" to c[7].split(',').map { g ->
                    mapOf("grade" to g.substringBefore('='), "price" to g.substringAfter('='), "currency" to c[5], "unit" to c[6]) })
            })
        })
    }).asJsonArray

    /** The continents with their countries (no parameter), a country's cities (countryId), a city's prices (cityId); else null. */
    private fun fuel(c: Call): Any? {
        val countries = store.fuel.flatMap { it.asJsonObject["country"].asJsonArray }.map { it.asJsonObject }
        val cities = countries.flatMap { it["cities"].asJsonArray }.map { it.asJsonObject }
        return when {
            c.params.isEmpty() -> mapOf("list" to store.fuel)
            "countryId" in c.params -> countries.firstOrNull { it["countryId"].asString == c.params["countryId"] }?.get("cities") ?: throw Fail(400, "country not exist")
            "cityId" in c.params -> cities.firstOrNull { it["cityId"].asString == c.params["cityId"] }?.get("prices") ?: throw Fail(400, "city not exist")
            else -> null
        }
    }


    private fun apply(c: Call, auth: String, detail: String): Any? {
        if (c.params[detail].isNullOrEmpty() && detail != "vin") throw Fail(400, "$detail missing")
        return user(c).addProperty(auth + "Applied", c.params[detail].orEmpty())
    }

    private fun application(u: JsonObject, auth: String) = mapOf("userId" to u["user_id"].asInt,
        "state" to if (u[auth]?.asString == "1") 2 else if (u.has(auth + "Applied")) 1 else 0)

    private val vehicleFields = listOf("vehicleName", "vehicleType", "vin", "year", "manufacturer", "softPackageId")

    /** The medal levels: a medal is held from its reputation on. */
    private val levels: List<Map<String, Any>> = listOf(0 to "Newcomer", 100 to "Regular", 500 to "Expert", 2000 to "Luminary").mapIndexed { i, (min, name) ->
        mapOf("id" to (i + 1).toString(), "levelName" to name, "reputationMin" to min, "remark" to "Reputation $min",
            "description" to "Reached at a reputation of $min", "iconUrl" to "", "blackUrl" to "")
    }

    /** Starts on a free loopback port, with the data of [dataDir] if given; returns the base URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(dataDir: File? = null): String {
        stop()
        val dir = dataDir ?: java.nio.file.Files.createTempDirectory("standin").toFile()
        filesDir = File(dir, "files").apply { mkdirs() }
        mailFile = File(dir, "mail.txt")
        dataFile = dataDir?.let { File(it, "standin.json") }
        store = dataFile?.takeIf { it.exists() }?.let { gson.fromJson(it.readText(), Store::class.java) } ?: Store()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
        server = http
        base = "http://127.0.0.1:${http.address.port}/"
        filesBase = startFiles()
        ImServer.start(dataDir, filesDir, base)
        StandInReports.start(dataDir, filesDir, base)
        return base
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        files?.close()
        files = null
        ImServer.stop()
    }

    /** For the IM stand-in: the account of a session [token], or of a [userId]. */
    @JvmStatic
    fun account(token: String? = null, userId: String? = null): JsonObject? = synchronized(lock) {
        (token?.let { store.tokens[it] }?.let { store.users[it] }
            ?: userId?.let { id -> store.users.values.firstOrNull { it["user_id"].asString == id } })?.deepCopy()
    }

    /**
     * "Mails" a new code to [email]: keeps it for the check, and writes the mail (to, subject, code)
     * to the log and to `mail.txt` in the data folder, where a user of the start reads it.
     */
    private fun mail(email: String, subject: String) {
        val code = (100000 + random.nextInt(900000)).toString()
        store.codes[email] = code
        val line = "to=$email subject=\"$subject\" code=$code"
        println("stand-in server mail: $line")
        mailFile?.appendText(line + "\n")
    }

    /** The last code "mailed" to [email], or null. */
    @JvmStatic
    fun lastCode(email: String): String? = synchronized(lock) { store.codes[email] }

    /** Publishes an app release; api/get/new_version answers the newest one. */
    @JvmStatic
    fun publish(version: String, versionCode: Int, description: String, forced: Boolean) = synchronized(lock) {
        store.releases += JsonObject().apply {
            addProperty("version", version)
            addProperty("version_code", versionCode)
            addProperty("description", description)
            addProperty("is_forced", if (forced) 1 else 0)
            addProperty("url", "${base}files/app-$version.apk")
        }
        dataFile?.writeText(gson.toJson(store))
    }

    /** The reviewer grants [email]'s certification [auth] ("carOwnerAuth", "socialAuth" or "technicianAuth"). */
    @JvmStatic
    fun approve(email: String, auth: String) = synchronized(lock) {
        store.users[email]?.addProperty(auth, "1")
        dataFile?.writeText(gson.toJson(store))
    }

    // ---- shop: the store's data, tasks, draws, community periods ----

    private const val ASSESSMENT_MS = 30L * 24 * 60 * 60 * 1000

    /** The statistics events sent (core-datapoint); not kept in the data file. */
    private val datapoints = mutableListOf<com.google.gson.JsonElement>()

    /** The vehicle software of a new server: a package for each make of the VIN table, none bought. */
    private fun makeSoftware(): MutableList<JsonObject> = listOf(
        "Volkswagen" to "2", "Audi" to "2", "BMW" to "2", "Mercedes-Benz" to "2", "Renault" to "2", "Fiat" to "2",
        "Ford" to "1", "Chevrolet" to "1", "Honda" to "0", "Toyota" to "0", "Hyundai" to "0"
    ).mapTo(mutableListOf()) { (make, area) ->
        JsonObject().apply {
            addProperty("softPackId", make.uppercase())
            addProperty("sonSoftPackId", "")
            addProperty("softName", make)
            addProperty("packageSoftName", make)
            addProperty("manufacturer", make)
            // the store's region filter: 1 American, 2 European, 0 Asian makes
            addProperty("area", area)
            addProperty("versionNo", "1.00")
            addProperty("size", "52428800")
            addProperty("price", "29.99")
            addProperty("sku", "SW-" + make.uppercase())
            addProperty("hotModel", 0)
            addProperty("link", "")
            addProperty("downloadLink", "")
            addProperty("versionDetailId", "")
        }
    }

    /** The maintenance functions of a new server (those of the vehicle coverage data), none bought. */
    private val maintenanceFunctions get() = listOf("RESETOIL" to "Oil reset", "RESETBRAKE" to "Brake pad reset", "RESETBMS" to "Battery matching")

    private fun makeMaintenance(): MutableList<JsonObject> = maintenanceFunctions.mapTo(mutableListOf()) { (id, name) ->
        JsonObject().apply {
            listOf("softPackId" to id, "sonSoftPackId" to "", "softName" to name, "packageSoftName" to name, "manufacturer" to "", "area" to "RESET",
                "versionNo" to "1.00", "price" to "9.99", "sku" to "SW-$id", "link" to "", "downloadLink" to "", "versionDetailId" to "").forEach { (k, v) -> addProperty(k, v) }
            addProperty("hotModel", 0)
        }
    }

    /**
     * The software as the device [sn] sees it: each make's and maintenance function's package, bought (isPurchased "1",
     * freeUseEndTime in ms, isExpired) only as [purchase] set it or on a Driver device (serial
     * 9898.../9897...), which comes with them; then the free packages (generic OBD-II, the automatic
     * search). Each with its download link on this server.
     */
    private fun softwareOf(sn: String): List<JsonObject> {
        val driver = sn.startsWith("9898") || sn.startsWith("9897")
        val makes = (store.software + store.maintenance).map { pkg ->
            pkg.deepCopy().apply {
                val end = store.purchases[sn]?.get(pkg["softPackId"].asString)
                addProperty("isPurchased", if (end != null || driver) "1" else "0")
                addProperty("freeUseEndTime", end?.toString() ?: "")
                addProperty("isExpired", end != null && end < System.currentTimeMillis())
            }
        }
        val free = diagPackages.filter { it.third }.map { (id, name, _) ->
            JsonObject().apply {
                listOf("softPackId" to id, "softName" to name, "packageSoftName" to name, "manufacturer" to name, "area" to "COMMON",
                    "price" to "0", "sku" to "SKU-$id", "isPurchased" to "1", "freeUseEndTime" to "-100").forEach { (k, v) -> addProperty(k, v) }
                addProperty("isExpired", false)
            }
        }
        return (makes + free).onEach { pkg ->
            val id = pkg["softPackId"].asString
            if (diagPackages.none { it.first == id }) return@onEach
            val link = "${filesBase}diag-soft.example/diag/package?id=$id&version=$DIAG_PACKAGE_VERSION"
            pkg.addProperty("link", link)
            pkg.addProperty("downloadLink", link)
            pkg.addProperty("versionNo", DIAG_PACKAGE_VERSION)
            pkg.addProperty("versionDetailId", "$id-$DIAG_PACKAGE_VERSION")
            pkg.addProperty("size", diagPackage(id).size.toString())
        }
    }

    /** The diagnosis tab's settings: its picture (the first type 2 ad), whether a release is out; one channel. */
    private fun homeInfo() = mapOf("multiChannel" to false, "version" to store.releases.isNotEmpty(),
        "image" to (store.ads.firstOrNull { it["type"].asInt == 2 }?.get("img")?.asJsonArray?.firstOrNull()?.asString ?: ""))

    /** The e-mail of the account that the call's Google or Facebook id (signId of source) is bound to. */
    private fun thirdAccount(c: Call): String? {
        val id = c.params["signId"]?.takeIf { it.isNotEmpty() } ?: return null
        return store.users.entries.firstOrNull { it.value["third_" + c.params["source"].orEmpty()]?.asString == id }?.key
    }

    private fun save() = dataFile?.writeText(gson.toJson(store))

    /** Opens or closes the store (its entries show only while it is open). */
    @JvmStatic
    fun openMall(open: Boolean) = synchronized(lock) { store.mallOpen = open; save() }

    /** Adds an ad of [type] (1 store banner, 2 the diagnosis tab's picture, 3 home pop-up shown again after [timing] s, 4 and 5 store tiles) with its picture and link. */
    @JvmStatic
    @JvmOverloads
    fun advertise(type: Int, img: String, url: String, timing: Long = 0) = synchronized(lock) {
        store.ads += JsonObject().apply {
            addProperty("id", (store.ads.size + 1).toString())
            addProperty("type", type)
            add("img", gson.toJsonTree(listOf(img)))
            addProperty("url", url)
            addProperty("timing", timing)
        }
        save()
    }

    /** Adds goods to the store's [list] ("group", "hot" or "select"). */
    @JvmStatic
    fun stock(list: String, name: String, price: String, originPrice: String, cover: String) = synchronized(lock) {
        store.goods += JsonObject().apply {
            addProperty("id", (store.goods.size + 1).toString())
            addProperty("name", name)
            addProperty("pay_price", price)
            addProperty("origin_price", originPrice)
            addProperty("goods_cover", cover)
            addProperty("list", list)
        }
        save()
    }

    /** Records that the device [sn] bought the package [softPackId] until [until] (ms). Nothing else buys here: for tests. */
    @JvmStatic
    fun purchase(sn: String, softPackId: String, until: Long) = synchronized(lock) {
        store.purchases.getOrPut(sn) { mutableMapOf() }[softPackId] = until
        save()
    }

    /** Gives [email]'s account [times] lucky draws (verifyRemainingTimes). */
    @JvmStatic
    fun grantDraws(email: String, times: Int) = synchronized(lock) { store.users[email]?.addProperty("draws", times); save() }

    /** Ends the assessment period of the community named [name] now. */
    @JvmStatic
    fun endAssessment(name: String) = synchronized(lock) {
        store.bbs.communities.firstOrNull { it["name"].asString == name }?.addProperty("periodEnd", System.currentTimeMillis())
        save()
    }

    // ---- the connectors' firmware ----

    private fun versionParts(v: String) = v.trim().trimStart('V', 'v').split('.').map { it.toIntOrNull() ?: 0 }

    private fun compareVersions(a: String, b: String) = versionParts(a).let { x -> versionParts(b).let { y ->
        (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0 } }

    /** The newest firmware release, with its file's URL; upgradesAvailable when the device's [version] ("V1.5") is older. */
    private fun firmwareFor(version: String): Any {
        val newest = store.firmware.maxWithOrNull { a, b -> compareVersions(a["version"].asString, b["version"].asString) } ?: throw Fail(404, "no firmware")
        return mapOf("version" to newest["version"].asString, "remark" to (newest["remark"]?.asString ?: ""),
            "upgradesAvailable" to (compareVersions(version, newest["version"].asString) < 0), "url" to base + "files/" + newest["file"].asString)
    }

    /** Held while a request is answered; not the object's own lock, which stop() holds while it waits for the server thread. */
    private val lock = Any()

    private fun handle(ex: HttpExchange) = synchronized(lock) { answer(ex) }

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path.trim().trim('/')
        if (path.startsWith("files/")) {
            val file = File(filesDir, path.substringAfterLast('/'))
            if (!file.isFile) return send(ex, 404, "not found".toByteArray(), "text/plain")
            return send(ex, 200, file.readBytes(), URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
        }
        diagRaw(path.substringAfter('/', ""))?.let { raw -> val (type, bytes) = raw(read(ex)); return send(ex, 200, bytes, type) }
        val route = routes[path.substringAfter('/', "")]
            ?: return reply(ex, 404, JsonObject().apply { addProperty("code", 404); addProperty("msg", "no endpoint $path") })
        val answer = JsonObject()
        // the feedback server's envelope is {appCode: "S0000", appMesg, result}
        val (code, msg, key) = if (path.substringAfter('/').startsWith("api/api/")) Triple("appCode", "appMesg", "result") else Triple("code", "msg", "data")
        try {
            val call = read(ex)
            val data = route(call)
            // the device server's methods answer 10000
            if (code == "appCode") answer.addProperty(code, "S0000") else answer.addProperty(code,
                if (path.endsWith("/dtcMas/pwd")) 200 else if (call.params["method"].orEmpty().startsWith("dndsoft.equipment.")) 10000 else 0)
            if (code == "appCode") answer.addProperty("success", true)
            answer.addProperty(msg, "success")
            answer.add(key, gson.toJsonTree(data))
            dataFile?.writeText(gson.toJson(store))
        } catch (e: Exception) {
            answer.addProperty(code, (e as? Fail)?.code ?: 500)
            answer.addProperty(msg, e.message ?: e.toString())
            (e as? Fail)?.data?.let { answer.add(key, gson.toJsonTree(it)) }
        }
        reply(ex, 200, answer)
    }

    private fun sendCode(c: Call): Any {
        val email = c.params["email"].orEmpty()
        if (!email.contains('@')) throw Fail(400, "email address incorrect")
        val known = email in store.users
        when (c.params["type"]) {
            "1" -> if (!known) throw Fail(10001, "user not registered", mapOf("interval" to 0, "t" to 1))
            "2" -> if (known) throw Fail(400, "email already registered")
            "3" -> if (!known) throw Fail(400, "user not exist")
        }
        mail(email, when (c.params["type"]) { "1" -> "Your login code"; "2" -> "Your sign-up code"; else -> "Your password reset code" })
        return mapOf("interval" to 60, "t" to 0)
    }

    private fun login(c: Call): Any {
        val email = c.params["user_name"] ?: c.params["email"].orEmpty()
        val password = c.params["password"].orEmpty()
        if (email !in store.users) throw Fail(400, "user not exist")
        if (c.params["verifiable_type"] == "2") checkCode(email, password)
        else {
            val saved = store.passwords[email] ?: throw Fail(400, "not set password")
            if (hash(password, saved.substringBefore(':')) != saved) throw Fail(400, "incorrect account or password")
        }
        return session(email)
    }

    private fun register(c: Call): Any {
        val email = c.params["email"].orEmpty()
        if (!email.contains('@')) throw Fail(400, "email address incorrect")
        if (email in store.users) throw Fail(400, "email already registered")
        checkCode(email, c.params["code"] ?: c.params["verifiable_code"].orEmpty())
        store.users[email] = JsonObject().apply {
            addProperty("user_id", store.nextId++)
            addProperty("email", email)
            editable.forEach { addProperty(it, "") }
            addProperty("name", email.substringBefore('@'))
        }
        edit(email, c.params)
        c.params["password"]?.takeIf { it.isNotEmpty() }?.let { store.passwords[email] = hash(it, salt()) }
        message(email, "Welcome", "Your account $email is ready.")
        return session(email)
    }

    /** Sets the password of the e-mail whose code is given. */
    private fun resetPassword(c: Call): Any {
        val email = c.params["email"].orEmpty()
        if (email !in store.users) throw Fail(400, "user not exist")
        checkCode(email, c.params["code"].orEmpty())
        setPassword(email, c.params["password"].orEmpty())
        store.codes.remove(email)
        return email
    }

    /** The account server's methods (e-mail check, reset code, password change signed with the MD5 of its parameters). */
    private fun equipment(c: Call): Any? {
        val email = c.params["username"].orEmpty()
        return when (c.params["method"]) {
            "dndsoft.user.emailExists" -> email in store.users
            "dndsoft.user.sendCode" -> {
                if (email !in store.users) throw Fail(400, "user not exist")
                mail(email, "Your password reset code")
                email
            }
            "dndsoft.user.checkCode" -> checkCode(email, c.params["code"].orEmpty())
            // the old password, or the code mailed for a reset (then no session is needed)
            "dndsoft.user.updatePwd" -> {
                val old = c.params["oldPwd"].orEmpty()
                val new = c.params["updatePwd"].orEmpty()
                if (c.params["password"] != md5("id=$email&oldPwd=$old&updatePwd=$new")) throw Fail(400, "sign error")
                if (old.isEmpty() || store.codes[email] != old) {
                    if (user(c)["email"].asString != email) throw Fail(401, "token invalid")
                    val saved = store.passwords[email]
                    if (saved != null && hash(old, saved.substringBefore(':')) != saved) throw Fail(400, "incorrect old password")
                }
                setPassword(email, new)
                store.codes.remove(email)
                message(email, "Password changed", "The password of $email was changed.")
                email
            }
            // the account's devices (id, deviceSn, deviceName), and the id of one of them; another is not activated
            "dndsoft.equipment.list" -> devices(c)
            "dndsoft.equipment.status" -> devices(c).firstOrNull { it["deviceSn"].asString == c.params["deviceSn"] }?.get("id")
                ?: throw Fail(40004, "device not activated")
            "dndcore.encryptinfo.getLicense", "dndsoft.vinsystemconfig.get" -> diagMethod(c)
            // a DND device's packages (a GET with its serial alone): those it may use, as it keeps them
            null -> if ("sn" in c.params && "version" !in c.params) mapOf("list" to softwareOf(c.params["sn"].orEmpty()).filter { it["isPurchased"].asString == "1" })
                else throw Fail(400, "no method null")
            else -> throw Fail(400, "no method ${c.params["method"]}")
        }
    }

    private fun setPassword(email: String, password: String) {
        if (password.length < 6) throw Fail(400, "password too short")
        store.passwords[email] = hash(password, salt())
    }

    private fun md5(text: String) = java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Adds a system message for [email]. */
    private fun message(email: String, title: String, text: String) {
        val list = store.messages.getOrPut(email) { mutableListOf() }
        list += JsonObject().apply {
            addProperty("id", list.size + 1)
            addProperty("title", title)
            addProperty("subTitle", text)
            addProperty("contentDetailRich", "<p>$text</p>")
            addProperty("createTime", System.currentTimeMillis())
        }
    }

    /** The user named by the userId parameter, else the signed-in one. */
    private fun target(c: Call): JsonObject = c.params["userId"]?.takeIf { it.isNotEmpty() }
        ?.let { id -> store.users.values.firstOrNull { it["user_id"].asString == id } ?: throw Fail(400, "user not exist") } ?: user(c)

    /** A user's counters: posts, the scores of the likes their posts got, users followed, followers, communities joined. */
    private fun counts(u: JsonObject): Map<String, Int> {
        val uid = u["user_id"].asString
        val posts = store.bbs.posts.filter { it["createId"].asString == uid }.map { it["id"].asString }
        return mapOf("newsCount" to posts.size, "likedCount" to posts.sumOf { store.bbs.likes[it].orEmpty().values.sum() },
            "followerCount" to store.follows[u["email"].asString].orEmpty().size,
            "fansCount" to store.follows.values.count { uid in it },
            "communityCount" to store.bbs.members.values.count { uid in it })
    }

    private fun badges(u: JsonObject) = mapOf(
        "reputation" to (if ((u["reputations"]?.asInt ?: 0) >= 2000) "Luminary" else "Creator"),
        "carOwner" to badge(u, "carOwnerAuth", "carOwnerShow"),
        "social" to badge(u, "socialAuth", "socialShow"),
        "technician" to badge(u, "technicianAuth", "technicianShow")
    )

    /** A certification: granted ("1") ones are shown ("0") unless hidden ("1"); others have no show. */
    private fun badge(u: JsonObject, auth: String, show: String): Map<String, String?> {
        val granted = u[auth]?.asString == "1"
        return mapOf("derive" to (u[auth]?.asString ?: ""), "show" to if (granted) u[show]?.asString ?: "0" else null)
    }

    private fun follows(c: Call) = store.follows.getOrPut(user(c)["email"].asString) { mutableSetOf() }

    /** The existing user of the followeeId parameter (followerId, as the post pages send it). */
    private fun followee(c: Call): String = (c.params["followeeId"] ?: c.params["followerId"])?.takeIf { id -> store.users.values.any { it["user_id"].asString == id } }
        ?: throw Fail(400, "user not exist")

    /** A user as the follow lists show them: posts and followers counted, isFollow when the caller follows them. */
    private fun followRecord(u: JsonObject, c: Call): Map<String, Any> {
        val id = u["user_id"].asString
        return mapOf("id" to u["user_id"].asLong, "name" to u["name"].asString, "avatar" to u["avatar"].asString,
            "newsTotal" to store.bbs.posts.count { it["createId"].asString == id },
            "fansTotal" to store.follows.values.count { id in it }, "isFollow" to (id in follows(c)))
    }

    private fun vehicles(c: Call) = store.vehicles.getOrPut(user(c)["email"].asString) { mutableListOf() }

    private fun devices(c: Call) = store.devices.getOrPut(user(c)["email"].asString) { mutableListOf() }

    private fun update(c: Call): Any {
        val user = user(c)
        edit(user["email"].asString, c.params)
        return user
    }

    private fun upload(c: Call): Any {
        user(c)
        if (c.files.isEmpty()) throw Fail(400, "no file")
        val urls = c.files.map { (name, bytes) ->
            val saved = UUID.randomUUID().toString().replace("-", "") + name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
            File(filesDir, saved).writeBytes(bytes)
            base + "files/" + saved
        }
        return mapOf("records" to urls)
    }

    /** The signed-in user of the call's token. */
    private fun newVersion(c: Call): Any =
        store.releases.maxByOrNull { it["version_code"].asInt } ?: throw Fail(1, "no release")

    private fun user(c: Call): JsonObject =
        c.token()?.let { store.tokens[it] }?.let { store.users[it] } ?: throw Fail(401, "token invalid")

    private fun checkCode(email: String, code: String) {
        if (code.isEmpty() || store.codes[email] != code) throw Fail(400, "verification code incorrect")
    }

    /** Sets the profile fields given; a birthday "yyyy-MM-dd" is kept as seconds, as the app reads it. */
    private fun edit(email: String, params: Map<String, String>) {
        val user = store.users.getValue(email)
        for (key in editable) {
            var value = params[key] ?: continue
            if (key == "birthday" && value.contains('-')) value = (SimpleDateFormat("yyyy-MM-dd").parse(value).time / 1000).toString()
            user.addProperty(key, value)
        }
    }

    /** A new token for [email], with the user as the app's UserInfoEntity. */
    private fun session(email: String): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        store.tokens[token] = email
        return store.users.getValue(email).deepCopy().apply {
            addProperty("id", get("user_id").asString)
            addProperty("cc", get("user_id").asString)
            addProperty("access_token", token)
            addProperty("goloToken", token)
        }
    }

    private fun salt() = ByteArray(16).also { random.nextBytes(it) }.let { Base64.getEncoder().encodeToString(it) }

    /** "salt:hash" with PBKDF2/SHA-256. */
    private fun hash(password: String, salt: String): String {
        val spec = PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 20000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return salt + ":" + Base64.getEncoder().encodeToString(key)
    }

    // ---- community ----

    /** The signed-in user, by token or else by the user id the community requests carry. */
    private fun me(c: Call): JsonObject? =
        c.token()?.let { store.tokens[it] }?.let { store.users[it] }
            ?: (c.params["userId"] ?: c.params["customerId"])?.let { id -> store.users.values.firstOrNull { it["user_id"].asString == id } }

    private fun page(items: List<Any>, c: Call): Map<String, Any> {
        val size = (c.params["pageSize"] ?: c.params["size"])?.toIntOrNull()?.takeIf { it > 0 } ?: 30
        val current = (c.params["pageNum"] ?: c.params["current"])?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val pages = (items.size + size - 1) / size
        return mapOf("records" to items.drop((current - 1) * size).take(size), "pages" to pages, "current" to current, "total" to items.size, "size" to size)
    }

    private fun list(value: String?): List<String> = value?.takeIf { it.startsWith("[") }
        ?.let { JsonParser.parseString(it).asJsonArray.map { e -> e.asString } } ?: listOfNotNull(value?.takeIf { it.isNotEmpty() })

    private fun ids(c: Call) = list(c.params["ids"])

    /** A post as the reader [viewer] sees it: liked 1 (with the score given) or 2, and its counters (likedCount: the scores given). */
    private fun view(post: JsonObject, viewer: JsonObject?): JsonObject = post.deepCopy().apply {
        val likes = store.bbs.likes[post["id"].asString].orEmpty()
        val mine = viewer?.let { likes[it["user_id"].asString] }
        addProperty("liked", if (mine != null) 1 else 2)
        addProperty("points", mine ?: 1)
        addProperty("likedCount", likes.values.sum())
        addProperty("commentTotal", store.bbs.comments.count { it["newsFeedId"].asString == post["id"].asString })
        if (!has("updateTime")) addProperty("updateTime", post["createTime"].asLong)
        addProperty("isFollow", viewer != null && post["createId"].asString in store.follows[viewer["email"].asString].orEmpty())
    }

    private fun visible(post: JsonObject, viewer: JsonObject?) =
        post["visibleRange"].asInt != 2 || post["createId"].asString == viewer?.get("user_id")?.asString

    private fun publishPost(c: Call): Any {
        val user = me(c) ?: throw Fail(401, "token invalid")
        val topics = list(c.params["topicNames"]).map { it.trim('#') }.filter { it.isNotEmpty() }
        topics.forEach { store.bbs.topics[it] = (store.bbs.topics[it] ?: 0) + 1 }
        val communities = list(c.params["communityIds"]).mapNotNull { id -> store.bbs.communities.firstOrNull { it["id"].asString == id } }
        val post = JsonObject().apply {
            addProperty("id", store.bbs.nextId++)
            addProperty("title", c.params["title"].orEmpty())
            addProperty("content", c.params["content"].orEmpty())
            add("contentUrls", gson.toJsonTree(list(c.params["contentUrls"])))
            addProperty("fileType", c.params["fileType"]?.toIntOrNull() ?: 1)
            addProperty("visibleRange", c.params["visibleRange"]?.toIntOrNull() ?: 1)
            add("topicNames", gson.toJsonTree(topics))
            add("classifyIds", gson.toJsonTree(list(c.params["classifyIds"])))
            add("communities", gson.toJsonTree(communities.map { it.deepCopy() }))
            addProperty("createId", user["user_id"].asLong)
            addProperty("createName", user["name"].asString)
            addProperty("iconUrl", user["avatar"].asString)
            addProperty("createTime", System.currentTimeMillis())
            addProperty("updateTime", System.currentTimeMillis())
        }
        store.bbs.posts.add(0, post)
        return view(post, user)
    }

    /** Changes an own post: its visibility, or its texts, pictures, topics and communities. */
    private fun editPost(c: Call): Any {
        val user = me(c) ?: throw Fail(401, "token invalid")
        val post = store.bbs.posts.firstOrNull { it["id"].asString == c.params["id"] } ?: throw Fail(400, "post not exist")
        if (post["createId"].asString != user["user_id"].asString) throw Fail(403, "not your post")
        c.params["visibleRange"]?.toIntOrNull()?.let { post.addProperty("visibleRange", it) }
        post.addProperty("updateTime", System.currentTimeMillis())
        for (key in listOf("title", "content")) c.params[key]?.let { post.addProperty(key, it) }
        c.params["contentUrls"]?.let { post.add("contentUrls", gson.toJsonTree(list(it))) }
        c.params["topicNames"]?.let { post.add("topicNames", gson.toJsonTree(list(it).map { t -> t.trim('#') })) }
        c.params["communityIds"]?.let { ids ->
            post.add("communities", gson.toJsonTree(list(ids).mapNotNull { id -> store.bbs.communities.firstOrNull { it["id"].asString == id }?.deepCopy() }))
        }
        return view(post, user)
    }

    /**
     * A page of the posts the reader may see, newest first (most liked first for [ranking], pinned first for [pinned]), of one
     * user (queryType self / other), liked by the reader, of a topic, matching a title, or of a
     * category (id, or keyWord on the home feed; 0 is all).
     */
    private fun postPage(c: Call, ranking: Boolean = false, category: Boolean = true, pinned: Boolean = false, filter: (JsonObject) -> Boolean = { true }): Any {
        val viewer = me(c)
        val p = c.params
        val uid = viewer?.get("user_id")?.asString
        var posts = store.bbs.posts.filter { visible(it, viewer) && filter(it) }
        when (p["queryType"]) {
            "self" -> posts = posts.filter { it["createId"].asString == uid }
            "other" -> posts = posts.filter { it["createId"].asString == p["operator"] }
        }
        if (p["liked"] == "1") posts = posts.filter { uid != null && store.bbs.likes[it["id"].asString]?.containsKey(uid) == true }
        p["topicName"]?.trim('#')?.takeIf { it.isNotEmpty() }?.let { t -> posts = posts.filter { it["topicNames"].asJsonArray.any { n -> n.asString == t } } }
        p["title"]?.takeIf { it.isNotEmpty() }?.let { k ->
            posts = posts.filter { it["title"].asString.contains(k, true) || it["content"].asString.contains(k, true) }
        }
        (if (p["type"] == "2" || !category) null else p["id"] ?: p["keyWord"])?.takeIf { (it.toIntOrNull() ?: 0) > 0 }?.let { id ->
            posts = posts.filter { it["classifyIds"].asJsonArray.any { n -> n.asString == id } }
        }
        val views = posts.map { view(it, viewer) }
        return page(if (ranking) views.sortedByDescending { it["likedCount"].asInt } else if (pinned) views.sortedByDescending { it["top"]?.asBoolean == true } else views, c)
    }

    private fun postDetail(c: Call): Any {
        val viewer = me(c)
        val post = store.bbs.posts.firstOrNull { it["id"].asString == c.params["newsFeedId"] && visible(it, viewer) }
            ?: throw Fail(400, "post not exist")
        return mapOf("fdNewsFeedContent" to view(post, viewer), "commentList" to emptyList<Any>())
    }

    private fun deletePost(c: Call): Any? {
        val user = me(c) ?: throw Fail(401, "token invalid")
        val id = c.params["id"] ?: c.params["newsFeedId"]
        if (!store.bbs.posts.removeIf { it["id"].asString == id && it["createId"].asString == user["user_id"].asString }) throw Fail(400, "post not exist")
        store.bbs.comments.removeIf { it["newsFeedId"].asString == id }
        store.bbs.likes.remove(id)
        return null
    }

    /** Likes post newsFeedId (a [comment]: comment commentId) with the score thumbType, or takes the like back. */
    private fun like(c: Call, on: Boolean, comment: Boolean = false): Any? {
        val uid = me(c)?.get("user_id")?.asString ?: throw Fail(401, "token invalid")
        val id = c.params[if (comment) "commentId" else "newsFeedId"].orEmpty()
        if ((if (comment) store.bbs.comments else store.bbs.posts).none { it["id"].asString == id }) throw Fail(400, if (comment) "comment not exist" else "post not exist")
        val likes = (if (comment) store.bbs.commentLikes else store.bbs.likes).getOrPut(id) { mutableMapOf() }
        if (on) likes[uid] = c.params["thumbType"]?.toIntOrNull() ?: 1 else likes.remove(uid)
        return null
    }

    /** The comments of others on [uid]'s posts and the replies to [uid]'s comments, newest first. */
    private fun mentions(uid: String): List<JsonObject> {
        val posts = store.bbs.posts.filter { it["createId"].asString == uid }.map { it["id"].asString }
        val mine = store.bbs.comments.filter { it["userId"].asString == uid }.map { it["id"].asString }
        return store.bbs.comments.filter { it["userId"].asString != uid && (it["newsFeedId"].asString in posts || it["parentId"]?.asString in mine) }
            .sortedByDescending { it["createTime"].asLong }
    }

    private fun post(id: String?) = store.bbs.posts.firstOrNull { it["id"].asString == id } ?: throw Fail(400, "post not exist")

    /** Keeps a post page's event (kind "view": readDuration, videoDuration; "follow": createrId; "community": communityId joined or left) with its post and user. */
    private fun event(c: Call, kind: String): Any? {
        post(c.params["newsFeedId"])
        store.bbs.events += JsonObject().apply {
            addProperty("kind", kind)
            c.params.forEach { (k, v) -> addProperty(k, v) }
            addProperty("time", System.currentTimeMillis())
        }
        return null
    }

    /**
     * The comments of post newsFeedId (action 0), newest first, each with its first reply (replayList),
     * or the further replies to comment newsFeedId (action 1), oldest first; each with its likes, liked 1 by the reader (with the score given) or 2, and the sum of the scores given.
     */
    private fun commentPage(c: Call): Any {
        val id = c.params["newsFeedId"].orEmpty()
        val uid = me(c)?.get("user_id")?.asString
        fun JsonObject.likes() = apply {
            val likes = store.bbs.commentLikes[get("id").asString].orEmpty()
            addProperty("liked", if (uid in likes) 1 else 2)
            addProperty("points", likes[uid] ?: 1)
            addProperty("likedCount", likes.values.sum())
        }
        fun replies(of: String) = store.bbs.comments.filter { it["type"].asInt == 1 && it["parentId"]?.asString == of }.sortedBy { it["createTime"].asLong }
        val found = (if (c.params["action"] == "1") replies(id).drop(1) else store.bbs.comments.filter { it["type"].asInt == 0 && it["newsFeedId"].asString == id }
            .sortedByDescending { it["createTime"].asLong }).map { comment ->
            comment.deepCopy().likes().apply {
                val all = replies(comment["id"].asString)
                addProperty("replayTotals", all.size)
                if (comment["type"].asInt == 0) add("replayList", gson.toJsonTree(all.take(1).map { it.deepCopy().likes() }))
            }
        }
        return page(found, c)
    }

    private fun addComment(c: Call): Any {
        val user = me(c) ?: throw Fail(401, "token invalid")
        val post = c.params["newsFeedId"].orEmpty()
        val reply = c.params["type"] == "1"
        // a reply to a reply (the mentions list's Reply) goes under its comment, as replies are one level deep
        val parent = if (reply) (c.params["parentId"]?.takeIf { it != "0" } ?: post).let { p ->
            store.bbs.comments.firstOrNull { it["id"].asString == p && it["type"].asInt == 1 }?.get("parentId")?.asString ?: p } else null
        val comment = JsonObject().apply {
            addProperty("id", store.bbs.nextId++)
            addProperty("newsFeedId", store.bbs.comments.firstOrNull { it["id"].asString == parent }?.get("newsFeedId")?.asString ?: post)
            addProperty("type", if (reply) 1 else 0)
            parent?.let { addProperty("parentId", it) }
            addProperty("commentContent", c.params["commentContent"].orEmpty())
            // a reply from the mentions list sends no picture (null)
            addProperty("commentUrl", c.params["commentUrl"]?.takeIf { it != "null" }.orEmpty())
            addProperty("createTime", System.currentTimeMillis())
            addProperty("userId", user["user_id"].asLong)
            addProperty("userName", user["name"].asString)
            addProperty("avatar", user["avatar"].asString)
        }
        store.bbs.comments.add(comment)
        return comment
    }

    private fun topicPage(c: Call): Any {
        val name = c.params["topicName"]?.trim('#').orEmpty()
        val topics = store.bbs.topics.filterKeys { name.isEmpty() || it.contains(name, true) }.entries
            .sortedByDescending { it.value }
            .map { (topic, count) -> mapOf("id" to topic, "topicName" to topic, "userRefCount" to count, "views" to count) }
        return page(topics, c)
    }

    /** The post categories (type 1, the first is the home feed) or the community boards (type 2). */
    private fun categories(type: String?): Any {
        val names = if (type == "2") listOf("Brands", "Repair", "Modding", "Electric cars")
        else listOf("For you", "Repair", "Modding", "Driving", "Electric cars")
        return mapOf("records" to names.mapIndexed { i, n -> mapOf("id" to i, "classifyName" to n, "type" to (type?.toIntOrNull() ?: 1)) })
    }

    /** A community as the reader sees it: joined or not, with its member and post counts. */
    private fun community(c: Call, id: String): JsonObject? {
        val uid = me(c)?.get("user_id")?.asString
        val community = store.bbs.communities.firstOrNull { it["id"].asString == id } ?: return null
        val members = store.bbs.members[id].orEmpty()
        return community.deepCopy().apply {
            addProperty("join", uid != null && uid in members)
            addProperty("userTotal", members.size)
            addProperty("newsTotal", store.bbs.posts.count { p -> p["communities"].asJsonArray.any { it.asJsonObject["id"].asString == id } })
            // state 1 while its 30-day assessment period runs, 0 once it ended; then the creator gets the notice (tip)
            val end = community["periodEnd"]?.asLong ?: ((community["createTime"]?.asLong ?: 0) + ASSESSMENT_MS)
            val ended = System.currentTimeMillis() >= end
            addProperty("state", if (ended) 0 else 1)
            addProperty("tip", if (ended && uid == community["createId"].asString) "The assessment period ended on ${SimpleDateFormat("yyyy-MM-dd").format(end)}." else "")
        }
    }

    /** A page of communities: all, the [ranking] (most members first), the reader's ([mine]), or found by name (type 3). */
    private fun communityPage(c: Call, ranking: Boolean = false, mine: Boolean = false): Any {
        val key = (if (c.params["type"] == "3") c.params["keyWord"] else c.params["name"]).orEmpty()
        var found = store.bbs.communities.mapNotNull { community(c, it["id"].asString) }
            .filter { key.isEmpty() || it["name"].asString.contains(key, true) }
        if (mine) found = found.filter { it["join"].asBoolean }
        if (ranking) found = found.sortedByDescending { it["userTotal"].asInt }
        return page(found, c)
    }

    private fun addCommunity(c: Call): Any {
        val user = me(c) ?: throw Fail(401, "token invalid")
        val name = c.params["name"]?.trim().orEmpty()
        if (name.isEmpty()) throw Fail(400, "name missing")
        if (store.bbs.communities.any { it["name"].asString.equals(name, true) }) throw Fail(400, "community exists")
        val images = upload(c).let { (it as Map<*, *>)["records"] as List<*> }
        val id = store.bbs.nextId++
        store.bbs.communities += JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("brief", c.params["equipment"].orEmpty())
            addProperty("iconUrl", images.getOrNull(0)?.toString().orEmpty())
            addProperty("bgUrl", images.getOrNull(1)?.toString().orEmpty())
            addProperty("createId", user["user_id"].asLong)
            addProperty("createName", user["name"].asString)
            addProperty("createTime", System.currentTimeMillis())
        }
        store.bbs.members[id.toString()] = mutableSetOf(user["user_id"].asString)
        return mapOf("id" to id)
    }

    /** Joins or leaves community communityId; its creator stays. */
    private fun join(c: Call, on: Boolean): Any? {
        val uid = me(c)?.get("user_id")?.asString ?: throw Fail(401, "token invalid")
        val id = c.params["communityId"].orEmpty()
        val community = store.bbs.communities.firstOrNull { it["id"].asString == id } ?: throw Fail(400, "community not exist")
        val members = store.bbs.members.getOrPut(id) { mutableSetOf() }
        if (on) members += uid else if (community["createId"].asString != uid) members -= uid
        return null
    }

    /** A user's points: 10 a post, 2 a comment, the scores of the likes their posts got, and the points of the tasks done. */
    private fun points(user: JsonObject): Int {
        val uid = user["user_id"].asString
        val posts = store.bbs.posts.filter { it["createId"].asString == uid }
        return posts.size * 10 + store.bbs.comments.count { it["userId"].asString == uid } * 2 +
            posts.sumOf { store.bbs.likes[it["id"].asString].orEmpty().values.sum() } + (user["taskPoints"]?.asInt ?: 0)
    }

    /** The users ranked by points. */
    private fun pointsPage(c: Call): Any {
        val ranked = store.users.values.map { user ->
            val points = points(user)
            mapOf("id" to user["user_id"].asLong, "userName" to user["name"].asString, "userImg" to user["avatar"].asString,
                "strPoints" to points.toString(), "points" to points)
        }.sortedByDescending { it["points"] as Int }
        return page(ranked, c)
    }

    // ---- The diagnosis (diag): the vehicle software packages of a diagnostic device and their files,
    // the licence of a package (always refused: no licence is issued here), the vehicle options of a
    // VIN, and the Driver device's purchase of a VIN (never bought). ----

    /**
     * The packages offered: generic OBD-II (EOBD2) and the automatic search, free; each make's, not
     * bought, except on a Driver device (serial 9898.../9897...), which comes with them and is paid per VIN.
     */
    private val diagPackages: List<Triple<String, String, Boolean>> = listOf(
        Triple("EOBD2", "OBD-II / EOBD", true), Triple("AUTOSEARCH", "Auto search", true),
    ) + listOf("Volkswagen", "Audi", "BMW", "Mercedes-Benz", "Ford", "Chevrolet", "Honda", "Toyota", "Hyundai", "Renault", "Fiat")
        .map { Triple(it.uppercase(), it, false) } + maintenanceFunctions.map { Triple(it.first, it.second, false) }

    private const val DIAG_PACKAGE_VERSION = "1.00"

    /** A community's assessment tasks: id, name, how many its period asks for. */
    private val assessmentTasks = listOf(Triple(20, "Publish 3 posts in the community", 3), Triple(21, "Manage the community", 1), Triple(22, "Check in: post in it today", 1))

    /** The tasks of a community's assessment and how many of each are done: its posts, the manage task, the creator's post today. */
    private fun assessmentRoutes(): Map<String, (Call) -> Any?> = mapOf("core-community/community_examine/queryCommunityTaskList" to { c: Call ->
        val community = store.bbs.communities.firstOrNull { it["id"].asString == c.params["communityId"] } ?: throw Fail(400, "community not exist")
        val posts = store.bbs.posts.filter { p -> p["communities"].asJsonArray.any { it.asJsonObject["id"].asString == community["id"].asString } }
        val today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val done = mapOf(20 to posts.size, 21 to (community["managed"]?.asInt ?: 0),
            22 to posts.count { it["createId"].asString == community["createId"].asString && it["createTime"].asLong >= today })
        mapOf("records" to assessmentTasks.map { (id, name, n) ->
            mapOf("id" to id, "taskName" to name, "count" to minOf(n, done.getValue(id)), "frequency" to n, "showBtn" to (done.getValue(id) < n))
        })
    })

    private fun diagRoutes(): Map<String, (Call) -> Any?> = mapOf<String, (Call) -> Any?>(
        // the software the serial number may use, with what it bought (not bought, unless purchase() said so)
        "api/v2/device/getSoftwareList" to { c: Call ->
            val sn = c.params["sn"].orEmpty()
            mapOf("list" to softwareOf(sn), "softProductList" to mapOf("sku" to "SKU-$sn"))
        },
    ) + listOf(
        // the device-side licence of a package: refused, whatever is asked
        "api/api/encryptInfo/getAppTcNewDiagLicence", "api/api/encryptInfo/v1/getEz4NewLicence", "api/api/encryptInfo/v1/getDLicence",
        "api/api/encryptInfo/getNewSmallLicense", "api/api/encryptInfo/getNewDiag2BigLicense", "api/api/zyOnline/getHMLDLicence",
    ).associateWith { { c: Call -> diagLicenceRefused(c) } }

    private fun diagLicenceRefused(c: Call): Nothing =
        throw Fail(1, "licence refused: no licence is issued for ${c.params["softName"].orEmpty()} on ${c.params["sn"].orEmpty()}")

    /** The account server's diagnosis methods: the package licence (refused) and the options of a VIN. */
    private fun diagMethod(c: Call): Any? = when (c.params["method"]) {
        "dndcore.encryptinfo.getLicense" -> diagLicenceRefused(c)
        // the VIN's systems as the package reads them: the make (from the VIN's WMI) and what the vehicle has
        else -> {
            val vin = c.params["vin"].orEmpty().uppercase()
            val options = JsonObject().apply {
                addProperty("vin", vin)
                addProperty("make", c.params["make"].orEmpty())
                addProperty("model", c.params["model"].orEmpty())
                addProperty("year", c.params["year"].orEmpty())
                add("systems", gson.toJsonTree(listOf("ECM")))
            }
            mapOf("info" to options.toString())
        }
    }

    /**
     * The package files, as a file host serves them, on a socket of their own: the HTTP server above writes
     * its header names in lower case after the first letter ("Content-length"), and the download library
     * (Aria) looks the length up as "Content-Length". GET and HEAD, the whole file or the range asked
     * (`Range: bytes=S-E`, answered 206 with its Content-Range), then the link closes.
     */
    private var files: java.net.ServerSocket? = null
    private lateinit var filesBase: String

    private fun startFiles(): String {
        val socket = java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))
        files = socket
        Thread({
            while (true) {
                val client = try { socket.accept() } catch (e: java.io.IOException) { return@Thread }
                Thread { client.use { runCatching { serveFile(it) } } }.start()
            }
        }, "standin-files").apply { isDaemon = true }.start()
        return "http://127.0.0.1:${socket.localPort}/"
    }

    private fun serveFile(client: java.net.Socket) {
        val input = client.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val (method, target) = (input.readLine() ?: return).split(' ').let { it[0] to it.getOrElse(1) { "/" } }
        val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val uri = java.net.URI(target)
        val params = uri.rawQuery.orEmpty().split('&').associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val out = client.getOutputStream()
        fun answer(status: String, type: String, body: ByteArray, vararg extra: String) {
            val head = listOf("HTTP/1.1 $status", "Content-Type: $type", "Content-Length: ${body.size}", "Accept-Ranges: bytes", *extra, "Connection: close")
            out.write((head.joinToString("\r\n") + "\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
            if (method != "HEAD") out.write(body)
            out.flush()
        }
        val file = try {
            if (uri.path.trim('/') != "diag-soft.example/diag/package") throw Fail(404, "no file $target")
            synchronized(lock) { diagPackage(params["id"].orEmpty()) }
        } catch (e: Fail) {
            return answer("404 Not Found", "text/plain", e.message.orEmpty().toByteArray())
        }
        val range = Regex("bytes=(\\d+)-(\\d*)").matchEntire(headers["range"].orEmpty())
        val start = range?.groupValues?.get(1)?.toIntOrNull() ?: return answer("200 OK", "application/zip", file)
        val end = (range.groupValues[2].toIntOrNull() ?: (file.size - 1)).coerceAtMost(file.size - 1)
        if (start > end) return answer("416 Range Not Satisfiable", "text/plain", ByteArray(0), "Content-Range: bytes */${file.size}")
        answer("206 Partial Content", "application/zip", file.copyOfRange(start, end + 1), "Content-Range: bytes $start-$end/${file.size}")
    }

    /** Answers that are not the envelope: the Driver purchase answers. */
    private fun diagRaw(path: String): ((Call) -> Pair<String, ByteArray>)? {
        fun json(vararg pairs: Pair<String, Any>) = "application/json; charset=utf-8" to gson.toJson(mapOf(*pairs)).toByteArray()
        return when (path) {
            // the Driver device's VIN purchase: not bought (1001), nothing to renew, no free VINs
            "api/v2/ifBuyDevice" -> { _ -> json("message" to "0", "code" to 0, "content" to "") }
            "api/v2/checkOrder", "api/v2/makeSaleOrder" -> { _ -> json("message" to "1001", "code" to 0, "content" to "not bought") }
            "api/v2/user/isRenew" -> { _ -> json("message" to "0", "is_renew" to 0) }
            "api/v2/user/getDriverVinList" -> { _ -> json("free_num" to 0, "days" to 0) }
            "api/v2/user/checkResetValid" -> { _ -> json("message" to "0", "code" to 0) }
            else -> null
        }
    }

    /**
     * The zip of a package as the app unpacks it: VEHICLES/<id>/V<version>/ with its function
     * switches (FUNCFG.INI: going back is allowed) and its English texts.
     */
    private fun diagPackage(id: String): ByteArray {
        val name = diagPackages.firstOrNull { it.first == id.uppercase() }?.second ?: throw Fail(404, "no package $id")
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            val dir = "VEHICLES/${id.uppercase()}/V$DIAG_PACKAGE_VERSION/"
            for ((file, text) in listOf("FUNCFG.INI" to "BACK=1\n", "TEXT_EN.TXT" to "$name vehicle software V$DIAG_PACKAGE_VERSION\n")) {
                zip.putNextEntry(java.util.zip.ZipEntry(dir + file))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** Query, JSON, form and multipart parameters, and the multipart files. */
    private fun read(ex: HttpExchange): Call {
        val params = LinkedHashMap<String, String>()
        val files = ArrayList<Pair<String, ByteArray>>()
        fun form(s: String?) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            params[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            type.contains("json") -> JsonParser.parseString(String(body)).let { json ->
                if (!json.isJsonObject) params["body"] = if (json.isJsonPrimitive) json.asString else json.toString()
                else json.asJsonObject.entrySet().forEach { (k, v) -> params[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
            }
            type.contains("multipart") -> {
                val text = String(body, Charsets.ISO_8859_1)
                for (part in text.split("--" + type.substringAfter("boundary=").trim('"'))) {
                    val head = String(part.substringBefore("\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                    val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    if (fileName != null) files += fileName to content.toByteArray(Charsets.ISO_8859_1)
                    else params[name] = String(content.toByteArray(Charsets.ISO_8859_1))
                }
            }
            else -> form(String(body))
        }
        return Call(ex, params, files)
    }

    private fun reply(ex: HttpExchange, status: Int, json: JsonObject) =
        send(ex, status, rebase(gson.toJson(json)).toByteArray(), "application/json; charset=utf-8")

    /** [text] with the file URLs that a run on another port kept (uploads, avatars, icons) pointing at this run's files. */
    @JvmStatic
    fun rebase(text: String) = text.replace(Regex("http://127\\.0\\.0\\.1:\\d+/files/"), base + "files/")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
