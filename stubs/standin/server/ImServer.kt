// Stand-in for the app's IM server (the maker's chat server, not reachable from here): a WebSocket
// server on 127.0.0.1 beside the HTTP stand-in (StandInServer starts and stops it), for the IM
// client (com.evtavo.thinkim.core.im.ThinkClient), which finds it by the system property
// `standin.im`. It signs clients in as "tc_<user id>" by the app's session token, keeps the
// conversations and messages (in memory, or in `im.json` of the data folder; a message's file with
// the HTTP stand-in's uploads), delivers each message to the other user's clients, and sends app
// notices and sign-ins elsewhere to a user when told to (notice, signInElsewhere).
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Frames are JSON texts with a "cmd". From a client: login {uid, token, name, avatar} (answered by
 * login {code, conversations}: code 0, or 401 when the token is no session of that user), send
 * {msg: {localId, to, type, content, fileName, fileSize, duration, data (the file, base64)}}
 * (answered by ack {msg}), read {with}, user {name, email, phone, sn}. To a client: msg {msg},
 * notify {json}, conflict. A message is {id, localId, from, to, type (TXT, IMG, VOICE, VIDEO,
 * FILE), content (the text, or "image[url]" and the like), url, fileName, fileSize, duration, time,
 * read, fromName, fromAvatar}.
 */
object ImServer {
    /** Messages as kept (a file by its name in the uploads), users' IM details by IM id. */
    private class Data(
        val messages: MutableList<JsonObject> = mutableListOf(),
        val users: MutableMap<String, JsonObject> = mutableMapOf(),
        var nextId: Long = 1
    )

    private val gson = Gson()
    private val lock = Any()
    private val kinds = mapOf("IMG" to "image", "VOICE" to "voice", "VIDEO" to "video", "FILE" to "file")
    private val conns = CopyOnWriteArrayList<Conn>()
    private var server: ServerSocket? = null
    private var data = Data()
    private var dataFile: File? = null
    private lateinit var filesDir: File
    private lateinit var httpBase: String

    /**
     * Starts on a free loopback port, with the data of [dataDir] if given; files go to [files], which
     * the HTTP stand-in at [http] serves. Sets `standin.im` to the server's address and returns it.
     */
    @JvmStatic
    @Synchronized
    fun start(dataDir: File?, files: File, http: String): String {
        stop()
        filesDir = files
        httpBase = http
        dataFile = dataDir?.let { File(it, "im.json") }
        data = dataFile?.takeIf { it.exists() }?.let { gson.fromJson(it.readText(), Data::class.java) } ?: Data()
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread({ accept(socket) }, "im-standin").apply { isDaemon = true }.start()
        val url = "ws://127.0.0.1:${socket.localPort}/"
        System.setProperty("standin.im", url)
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.close()
        server = null
        conns.forEach { it.close() }
        conns.clear()
        System.clearProperty("standin.im")
    }

    /** The server sends [text] from user [from] to user [to] (app user ids), as [from]'s client would. */
    @JvmStatic
    fun send(from: Any, to: Any, text: String) = synchronized(lock) {
        keep("tc_$from", JsonObject().apply { addProperty("to", "tc_$to"); addProperty("type", "TXT"); addProperty("content", text) }, null)
    }

    /** The server sends the file [name] with [bytes] from user [from] to user [to], as a file message. */
    @JvmStatic
    fun sendFile(from: Any, to: Any, name: String, bytes: ByteArray) = synchronized(lock) {
        keep("tc_$from", JsonObject().apply {
            addProperty("to", "tc_$to"); addProperty("type", "FILE"); addProperty("fileName", name)
            addProperty("data", Base64.getEncoder().encodeToString(bytes))
        }, null)
    }

    /** Sends the app notice [json] (the app's InAppMessageBean) to user [userId]'s clients; how many got it. */
    @JvmStatic
    fun notice(userId: Any, json: String): Int = synchronized(lock) {
        online("tc_$userId").onEach { it.send(frame("cmd" to "notify", "json" to json)) }.size
    }

    /** Tells user [userId]'s clients that the account signed in elsewhere, and ends their sessions; how many. */
    @JvmStatic
    fun signInElsewhere(userId: Any): Int = synchronized(lock) {
        online("tc_$userId").onEach { it.send(frame("cmd" to "conflict")); it.end() }.size
    }

    /** The messages between users [a] and [b], oldest first, as clients get them. */
    @JvmStatic
    fun conversation(a: Any, b: Any): List<JsonObject> = synchronized(lock) {
        val pair = setOf("tc_$a", "tc_$b")
        data.messages.filter { setOf(it["from"].asString, it["to"].asString) == pair }.map(::view)
    }

    /**
     * One of the calls above from a line of the start's script: `send FROM TO TEXT`,
     * `file FROM TO PATH`, `notice USER JSON`, `elsewhere USER`; what it did, as text.
     */
    @JvmStatic
    fun command(line: String): String {
        val words = line.trim().split(Regex("\\s+"), 4)
        return when (words[0]) {
            "send" -> "sent: " + send(words[1], words[2], line.trim().split(Regex("\\s+"), 4)[3])
            "file" -> File(words[3]).let { "sent: " + sendFile(words[1], words[2], it.name, it.readBytes()) }
            "notice" -> "notice to ${notice(words[1], line.trim().split(Regex("\\s+"), 3)[2])} client(s)"
            "elsewhere" -> "signed out ${signInElsewhere(words[1])} client(s)"
            else -> "unknown IM call: $line"
        }
    }

    private fun frame(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) add(k, gson.toJsonTree(v))
    }

    private fun online(id: String) = conns.filter { it.uid == id }

    private fun save() {
        dataFile?.writeText(gson.toJson(data))
    }

    private fun accept(socket: ServerSocket) {
        while (!socket.isClosed) {
            val conn = try { Conn(socket.accept()) } catch (e: IOException) { return }
            conns += conn
            Thread({ serve(conn) }, "im-standin-client").apply { isDaemon = true }.start()
        }
    }

    private fun serve(conn: Conn) {
        try {
            conn.handshake()
            while (true) {
                val text = conn.read() ?: break
                synchronized(lock) { answer(conn, JsonParser.parseString(text).asJsonObject) }
            }
        } catch (e: Exception) {
            // the client went away
        } finally {
            conn.close()
            conns -= conn
        }
    }

    private fun answer(conn: Conn, frame: JsonObject) {
        val me = conn.uid
        when (frame["cmd"]?.asString) {
            "login" -> login(conn, frame)
            "send" -> if (me != null) keep(me, frame["msg"].asJsonObject, conn)
            "read" -> if (me != null) {
                val with = frame["with"].asString
                data.messages.filter { it["from"].asString == with && it["to"].asString == me }.forEach { it.addProperty("read", true) }
                save()
            }
            "user" -> if (me != null) {
                val user = data.users.getOrPut(me) { JsonObject() }
                for (key in listOf("name", "avatar", "email", "phone", "sn")) frame[key]?.takeIf { !it.isJsonNull }?.let { user.add(key, it) }
                save()
            }
        }
    }

    private fun login(conn: Conn, frame: JsonObject) {
        val token = frame["token"]?.asString.orEmpty()
        val uid = frame["uid"]?.asString
        val account = StandInServer.account(token = token)
        if (account == null || "tc_" + account["user_id"].asString != uid) {
            conn.send(frame("cmd" to "login", "code" to 401, "msg" to "token invalid"))
            return
        }
        // the account signed in with another session: that one is signed in elsewhere
        conns.filter { it !== conn && it.uid == uid && it.token != token }.forEach { it.send(frame("cmd" to "conflict")); it.end() }
        conn.uid = uid
        conn.token = token
        data.users.getOrPut(uid) { JsonObject() }.apply {
            addProperty("name", account["name"]?.asString)
            addProperty("avatar", account["avatar"]?.asString)
        }
        save()
        val mine = data.messages.filter { it["from"].asString == uid || it["to"].asString == uid }
        val conversations = mine.groupBy { if (it["from"].asString == uid) it["to"].asString else it["from"].asString }
            .map { (other, list) -> mapOf("id" to other, "name" to name(other), "avatar" to avatar(other), "messages" to list.map(::view)) }
        conn.send(frame("cmd" to "login", "code" to 0, "conversations" to conversations))
    }

    /** Keeps a message [msg] of [from] (its file with the uploads), acks it to [conn] and delivers it. */
    private fun keep(from: String, msg: JsonObject, conn: Conn?): Long {
        val to = msg["to"].asString
        val id = data.nextId++
        val kept = JsonObject().apply {
            addProperty("id", id)
            addProperty("localId", msg["localId"]?.asLong ?: id)
            addProperty("from", from)
            addProperty("to", to)
            addProperty("type", msg["type"]?.asString ?: "TXT")
            addProperty("content", msg["content"]?.asString.orEmpty())
            for (key in listOf("fileName", "fileSize", "duration")) msg[key]?.let { add(key, it) }
            addProperty("time", System.currentTimeMillis())
            addProperty("read", false)
        }
        msg["data"]?.asString?.let { encoded ->
            val bytes = Base64.getDecoder().decode(encoded)
            val ext = kept["fileName"]?.asString.orEmpty().substringAfterLast('.', "")
            val name = UUID.randomUUID().toString().replace("-", "") + if (ext.isEmpty()) "" else ".$ext"
            File(filesDir, name).writeBytes(bytes)
            kept.addProperty("file", name)
            kept.addProperty("fileSize", bytes.size)
        }
        data.messages += kept
        save()
        val out = view(kept)
        conn?.send(frame("cmd" to "ack", "msg" to out))
        conns.filter { it !== conn && (it.uid == to || it.uid == from) }.forEach { it.send(frame("cmd" to "msg", "msg" to out)) }
        return id
    }

    /** A message as clients get it: its file's address and the sender's name and avatar. */
    private fun view(m: JsonObject) = m.deepCopy().apply {
        val from = get("from").asString
        addProperty("fromName", name(from))
        addProperty("fromAvatar", avatar(from))
        remove("file")?.asString?.let { file ->
            val url = httpBase + "files/" + file
            addProperty("url", url)
            addProperty("content", kinds[get("type").asString] + "[" + url + "]")
        }
    }

    private fun details(id: String): JsonObject? = data.users[id]?.takeIf { it.has("name") }
        ?: StandInServer.account(userId = id.removePrefix("tc_"))

    private fun name(id: String) = details(id)?.get("name")?.takeIf { !it.isJsonNull }?.asString

    private fun avatar(id: String) = details(id)?.get("avatar")?.takeIf { !it.isJsonNull }?.asString

    /** One client's WebSocket (RFC 6455): the opening handshake, then text frames each way. */
    private class Conn(val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream().buffered())
        private val output = socket.getOutputStream()
        @Volatile
        var uid: String? = null
        var token: String? = null
        @Volatile
        private var closing = false

        fun handshake() {
            val head = ByteArrayOutputStream()
            while (!head.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) head.write(input.readUnsignedByte())
            val key = head.toString(Charsets.ISO_8859_1).lines()
                .firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim()
                ?: throw IOException("not a WebSocket request")
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            synchronized(this) {
                output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
                output.flush()
            }
        }

        fun send(frame: JsonObject) {
            try {
                // the avatars kept by a run on another port point at this run's files
                write(0x1, StandInServer.rebase(frame.toString()).toByteArray())
            } catch (e: IOException) {
                close()
            }
        }

        @Synchronized
        private fun write(opcode: Int, payload: ByteArray) {
            val head = ByteArrayOutputStream()
            head.write(0x80 or opcode)
            when {
                payload.size < 126 -> head.write(payload.size)
                payload.size < 65536 -> { head.write(126); head.write(payload.size shr 8); head.write(payload.size and 0xff) }
                else -> { head.write(127); for (i in 7 downTo 0) head.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            output.write(head.toByteArray())
            output.write(payload)
            output.flush()
        }

        /** The next text message, or null when the client closes. */
        fun read(): String? {
            val message = ByteArrayOutputStream()
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (first and 0x0f) {
                    0x8 -> {
                        if (!closing) runCatching { write(0x8, payload) }
                        return null
                    }
                    0x9 -> write(0xA, payload)
                    0xA -> {}
                    else -> {
                        message.write(payload)
                        if (first and 0x80 != 0) return message.toString(Charsets.UTF_8)
                    }
                }
            }
        }

        /** Begins the closing handshake (code 1000): the client answers it and goes. */
        fun end() {
            closing = true
            uid = null
            runCatching { write(0x8, byteArrayOf(0x03, 0xE8.toByte())) }
        }

        fun close() {
            runCatching { socket.close() }
        }
    }
}
