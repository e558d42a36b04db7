// Stand-in for the app's HTTP servers (the *.example hosts of ApiConfig, not reachable from here): one server
// on 127.0.0.1 that keeps accounts, e-mail codes, profiles and uploads, and answers the account endpoints from them.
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
        var nextId: Long = 10001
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
        "api/get/new_version" to ::newVersion
    )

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
        val path = ex.requestURI.rawPath.trim('/')
        if (path.startsWith("files/")) {
            val file = File(filesDir, path.substringAfterLast('/'))
            if (!file.isFile) return send(ex, 404, "not found".toByteArray(), "text/plain")
            return send(ex, 200, file.readBytes(), URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
        }
        val route = routes[path.substringAfter('/')]
            ?: return reply(ex, 404, JsonObject().apply { addProperty("code", 404); addProperty("msg", "no endpoint $path") })
        val answer = JsonObject()
        try {
            val data = route(read(ex))
            answer.addProperty("code", 0)
            answer.addProperty("msg", "success")
            answer.add("data", gson.toJsonTree(data))
            dataFile?.writeText(gson.toJson(store))
        } catch (e: Exception) {
            answer.addProperty("code", (e as? Fail)?.code ?: 500)
            answer.addProperty("msg", e.message ?: e.toString())
            (e as? Fail)?.data?.let { answer.add("data", gson.toJsonTree(it)) }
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
        return session(email)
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
            type.contains("json") -> JsonParser.parseString(String(body)).asJsonObject.entrySet().forEach { (k, v) ->
                params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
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
