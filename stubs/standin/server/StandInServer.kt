// Stand-in for the app's HTTP servers (the *.example hosts of ApiConfig, not reachable from here): one server
// on 127.0.0.1 that keeps accounts, e-mail codes, profiles, uploads, system messages, vehicles and devices, and answers
// the account endpoints from them.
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
        /** The communities; by e-mail: the ids of those joined, the user ids blocked. */
        val communities: MutableList<JsonObject> = mutableListOf(),
        val joined: MutableMap<String, MutableSet<String>> = mutableMapOf(),
        val blocked: MutableMap<String, MutableSet<String>> = mutableMapOf(),
        /** By e-mail: the user ids followed. */
        val follows: MutableMap<String, MutableSet<String>> = mutableMapOf()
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
        "" to ::equipment,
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
        "core-userinfo/user_follows/saveUserFollowsInfo" to { c -> followee(c).also { follows(c) += it } },
        "core-userinfo/user_follows/abolishUserFollowsInfo" to { c -> followee(c).also { follows(c) -= it } },
        "core-userinfo/user_follows/queryFollowUserInfoPage" to { c ->
            val ids = store.follows[target(c)["email"].asString].orEmpty()
            val name = c.params["name"].orEmpty()
            page(store.users.values.filter { it["user_id"].asString in ids && it["name"].asString.contains(name, true) }.map { followRecord(it, c) }, c)
        },
        "core-userinfo/user_follows/queryPushUserInfo" to { c ->
            val me = user(c)
            val ids = follows(c)
            page(store.users.values.filter { it !== me && it["user_id"].asString !in ids }.map { followRecord(it, c) }, c)
        },
        "core-userinfo/user_points/queryUserPointsInfo" to { c ->
            user(c).let { mapOf("points" to (it["points"]?.asInt ?: 0), "reputations" to (it["reputations"]?.asInt ?: 0)) }
        },
        "core-system/sys_reputation_level/queryReputationLevelList" to { _ -> mapOf("records" to levels) },
        "core-userinfo/user_info/queryUserMedalList" to { c ->
            val reputations = target(c)["reputations"]?.asInt ?: 0
            mapOf("records" to levels.filter { it["reputationMin"] as Int <= reputations }
                .map { mapOf("id" to it["id"], "medalName" to it["levelName"], "remark" to it["remark"], "iconUrl" to it["iconUrl"]) })
        },
        "core-system/pushMsg/querySystemMsgPage" to { c -> page(store.messages[user(c)["email"].asString].orEmpty().reversed(), c) },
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
        "api/api/feedbackInfo/addDiagFeedbackInfo" to { c ->
            JsonObject().apply {
                listOf("serialNo", "logType", "subLogType", "description", "vin", "vehicleType", "model", "year", "lang").forEach { addProperty(it, c.params[it].orEmpty()) }
                addProperty("files", c.files.size)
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
        "core-community/community/addCommunityInfo" to { c ->
            val u = user(c)
            JsonObject().apply {
                addProperty("id", store.nextId++)
                listOf("name", "iconUrl", "brief").forEach { addProperty(it, c.params[it].orEmpty()) }
                addProperty("createId", u["user_id"].asLong)
                addProperty("newsTotal", 0)
                store.communities += this
                joined(c) += get("id").asString
            }
        },
        "core-community/community/queryPushCommunityInfoPage" to { c ->
            val mine = joined(c)
            page(store.communities.filter { it["id"].asString !in mine }.map { community(it, false) }, c)
        },
        "core-community/community/queryMyFocusCommunityPage" to { c ->
            val mine = joined(c)
            val name = c.params["name"].orEmpty()
            page(store.communities.filter { it["id"].asString in mine && it["name"].asString.contains(name, true) }.map { community(it, true) }, c)
        },
        "core-community/user_community/joinCommunity" to { c -> community(c).also { joined(c) += it["id"].asString } },
        "core-community/user_community/secedeCommunity" to { c -> community(c).also { joined(c) -= it["id"].asString } },
        "core-userinfo/user_follows/queryBlockedUsersPage" to { c ->
            val ids = store.blocked[user(c)["email"].asString].orEmpty()
            page(store.users.values.filter { it["user_id"].asString in ids }
                .map { mapOf("id" to it["user_id"].asLong, "name" to it["name"].asString, "avatar" to it["avatar"].asString) }, c)
        },
        // blocks toId, or unblocks a blocked one
        "core-userinfo/user_follows/blockUserFollowsInfo" to { c ->
            val set = store.blocked.getOrPut(user(c)["email"].asString) { mutableSetOf() }
            val id = c.params["toId"] ?: c.params["userId"] ?: throw Fail(400, "no user")
            if (!set.remove(id)) set += id
            id in set
        },
        "core-userinfo/user_center/queryUserDeviceList" to { c -> mapOf("records" to devices(c)) },
        "core-userinfo/user_device/updateDeviceName" to { c ->
            val d = devices(c).firstOrNull { it["deviceSn"].asString == c.params["deviceSn"] } ?: throw Fail(400, "device not exist")
            d.addProperty("deviceName", c.params["deviceName"].orEmpty())
            d
        },
        "api/get/new_version" to ::newVersion
    )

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
        dataFile = dataDir?.let { File(it, "standin.json") }
        store = dataFile?.takeIf { it.exists() }?.let { gson.fromJson(it.readText(), Store::class.java) } ?: Store()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
        server = http
        base = "http://127.0.0.1:${http.address.port}/"
        return base
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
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
        val route = routes[path.substringAfter('/', "")]
            ?: return reply(ex, 404, JsonObject().apply { addProperty("code", 404); addProperty("msg", "no endpoint $path") })
        val answer = JsonObject()
        // the feedback server's envelope is {appCode: "S0000", appMesg, result}
        val (code, msg, key) = if (path.substringAfter('/').startsWith("api/api/")) Triple("appCode", "appMesg", "result") else Triple("code", "msg", "data")
        try {
            val data = route(read(ex))
            if (code == "appCode") answer.addProperty(code, "S0000") else answer.addProperty(code, 0)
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
        store.codes[email] = (100000 + random.nextInt(900000)).toString()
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
                store.codes[email] = (100000 + random.nextInt(900000)).toString()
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

    /** A user's counters: this server keeps no posts or likes; follows and communities joined. */
    private fun counts(u: JsonObject) = mapOf("newsCount" to 0, "likedCount" to 0,
        "followerCount" to store.follows[u["email"].asString].orEmpty().size,
        "fansCount" to store.follows.values.count { u["user_id"].asString in it },
        "communityCount" to store.joined[u["email"].asString].orEmpty().size)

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

    /** The existing user of the followeeId parameter. */
    private fun followee(c: Call): String = c.params["followeeId"]?.takeIf { id -> store.users.values.any { it["user_id"].asString == id } }
        ?: throw Fail(400, "user not exist")

    /** A user as the follow lists show them: followers counted, isFollow when the caller follows them. */
    private fun followRecord(u: JsonObject, c: Call): Map<String, Any> {
        val id = u["user_id"].asString
        return mapOf("id" to u["user_id"].asLong, "name" to u["name"].asString, "avatar" to u["avatar"].asString, "newsTotal" to 0,
            "fansTotal" to store.follows.values.count { id in it }, "isFollow" to (id in follows(c)))
    }

    private fun joined(c: Call) = store.joined.getOrPut(user(c)["email"].asString) { mutableSetOf() }

    /** The community of the communityId parameter. */
    private fun community(c: Call): JsonObject =
        store.communities.firstOrNull { it["id"].asString == c.params["communityId"] } ?: throw Fail(400, "community not exist")

    /** A community as the app lists it: its members counted, [join] when the user is one. */
    private fun community(it: JsonObject, join: Boolean) = it.deepCopy().apply {
        addProperty("userTotal", store.joined.values.count { ids -> it["id"].asString in ids })
        addProperty("join", join)
    }

    private fun vehicles(c: Call) = store.vehicles.getOrPut(user(c)["email"].asString) { mutableListOf() }

    private fun devices(c: Call) = store.devices.getOrPut(user(c)["email"].asString) { mutableListOf() }

    /** Page pageNum (from 1) of pageSize [list] items, in the app's page form. */
    private fun page(list: List<Any>, c: Call): Map<String, Any> {
        val size = c.params["pageSize"]?.toIntOrNull() ?: 10
        val num = c.params["pageNum"]?.toIntOrNull() ?: 1
        return mapOf("current" to num, "size" to size, "total" to list.size, "pages" to (list.size + size - 1) / size,
            "records" to list.drop((num - 1) * size).take(size))
    }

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
        send(ex, status, gson.toJson(json).toByteArray(), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
