// Stand-in for the diagnostic module of the device maker (not served by any registry): its vehicle
// diagnosis engine (the maker's native library, a whole engine, not rebuilt). This plain engine
// talks OBD-II (SAE J1979 over the ELM327 commands the connected device answers) to the vehicle
// behind the device the app linked (DeviceFactoryManager's current device) and answers the app
// with the module's messages:
//  - app to engine: 1/6 start (the bundle of the diagnosis), 5 back, 3 an answer (type, cmd: "36"
//    a bottom button, "9" an actuation test's button, a box's type and the button's id), 4 an answer as bytes (type "82": the data
//    streams chosen), 29 an event (type: 49664 the row tapped, 49152+n button n, -1 leave the
//    function), 12 a please-wait box, 57 the device link's state;
//  - engine to app: 108 the battery voltage (arg1, mV), 50 a screen as JSON (see
//    DiagnoseUIDataBusiness): the vehicle's VIN and ECU name, its systems as a menu (a special
//    function table), each system's functions (same), its stored and pending codes (fault codes),
//    its live values (data stream selection, then a sample each second), an actuation test, a
//    special function's table (the service data), boxes, and the end of the diagnosis; 111 for the
//    OBD package (EOBD2), in place of the systems, the I/M readiness screen: each ECU's monitors of
//    PID 01 (complete, not complete, not supported), which back does not leave (the app's exit does).
// Like the module, it keeps the session's diagnostic log (the log header the app reads, then each
// request and answer, plain: no log cipher here) in the bundle's diagnoseLogPath, and the codes it
// read as a history row of the app's diagnosis history (EnableHistoryDiagnose).
// Apart from a diagnosis, message 70 has it write a new firmware to the connector (see firmware).
package com.cnlaunch.diagnosemodule.service

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.cnlaunch.diagnosemodule.DiagnoseUIDataBusiness
import com.evtavo.diagnosebase.database.HistoryDatabase
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate
import com.evtavo.connect.physics.utils.ByteHexHelper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StandInDiagnoseEngine(private val send: (Message) -> Unit) {
    private enum class Screen { SYSTEMS, FUNCTIONS, CODES, STREAM_SELECT, STREAM, ACTIVE_TEST, SPECIAL, BOX, READINESS }

    /** A live value of service 01: its PID, name, unit and formula over the data bytes (SAE J1979). */
    private class Pid(val pid: Int, val title: String, val unit: String, val value: (IntArray) -> Double)

    private val pids = listOf(
        Pid(0x0C, "Engine speed", "rpm") { (it[0] * 256 + it[1]) / 4.0 },
        Pid(0x0D, "Vehicle speed", "km/h") { it[0].toDouble() },
        Pid(0x05, "Engine coolant temperature", "°C") { it[0] - 40.0 },
        Pid(0x0F, "Intake air temperature", "°C") { it[0] - 40.0 },
        Pid(0x04, "Calculated engine load", "%") { it[0] * 100 / 255.0 },
        Pid(0x11, "Throttle position", "%") { it[0] * 100 / 255.0 },
        Pid(0x10, "Mass air flow rate", "g/s") { (it[0] * 256 + it[1]) / 100.0 },
        Pid(0x2F, "Fuel tank level", "%") { it[0] * 100 / 255.0 },
        Pid(0x42, "Control module voltage", "V") { (it[0] * 256 + it[1]) / 1000.0 },
        Pid(0x1F, "Run time since engine start", "s") { (it[0] * 256 + it[1]).toDouble() },
    )

    private val functions = listOf("Read fault codes", "Clear fault codes", "Read data stream", "Actuation test", "Special function")

    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private val stack = ArrayList<Screen>()
    private var systems = listOf<String>()
    private var system = ""
    private var streamPids = listOf<Pid>()
    private var chosen = listOf<Pid>()
    private var fanOn = false
    private var boxType = ""
    private var session = Bundle()
    private var vin: String? = null
    private var log: File? = null

    /** Takes a message of the app (on its thread) and handles it on the engine's own thread. */
    fun onClientMessage(msg: Message) {
        val h = handler ?: HandlerThread("diagnose-engine").also { it.start(); thread = it }.let { Handler(it.looper) }.also { handler = it }
        val copy = Message.obtain(msg)
        h.post { handle(copy) }
    }

    fun stop() {
        handler?.removeCallbacksAndMessages(null)
        thread?.quitSafely()
        thread = null
        handler = null
        stack.clear()
    }

    private fun handle(msg: Message) {
        val data = msg.data ?: Bundle()
        when (msg.what) {
            1, 6 -> start(data)
            5 -> back()
            3 -> answer(data.getString("type").orEmpty(), data.getString("cmd").orEmpty())
            4 -> if (data.getString("type") == "82" && top() == Screen.STREAM_SELECT) choose(data.getByteArray("cmd") ?: byteArrayOf())
            29 -> event(data.getInt("type"), data.getByteArray("cmd") ?: byteArrayOf())
            12 -> screen(DiagnoseUIDataBusiness.UI_TYPE_WAIT) { put("title", data.getString("title")); put("message", data.getString("message")) }
            70 -> firmware(data)
            else -> Log.d(TAG, "message ${msg.what} taken")
        }
    }

    private fun top() = stack.lastOrNull()

    // ---- the screens ----

    private fun start(bundle: Bundle) {
        stack.clear()
        session = bundle
        Log.i(TAG, "diagnosis of ${bundle.getString("carName")} (${bundle.getString("Lib_path")}) starts")
        openLog(bundle)
        // an empty line first: whatever the device holds of an unfinished command is dropped
        request("")
        request("ATRV")?.let { text ->
            Regex("(\\d+(\\.\\d+)?)V").find(text)?.groupValues?.get(1)?.toDoubleOrNull()?.let { volts ->
                send(Message.obtain(null, 108, (volts * 1000).toInt(), 0))
            }
        }
        val vin = obd("0902")?.let { vin(it) }
        this.vin = vin
        val ecu = obd("090A")?.let { ascii(it.drop(3)) }?.takeIf { it.isNotEmpty() }
        if (vin == null && ecu == null && obd("0100") == null) {
            box("ERROR", "Communication failed", "The vehicle does not answer. Check the connector and the ignition.", listOf("OK"))
            return
        }
        screen(DiagnoseUIDataBusiness.UI_TYPE_VEHICLE_INFO) {
            put("vin", vin ?: "")
            put("sysName", ecu ?: "")
        }
        systems = listOf(ecu ?: "Engine control module")
        show(if (bundle.getString("carName") == "EOBD2") Screen.READINESS else Screen.SYSTEMS)
    }

    private fun show(screen: Screen) {
        if (top() != screen) stack += screen
        when (screen) {
            Screen.SYSTEMS -> table("Systems", listOf("System"), systems.map { listOf(it) }, emptyList())
            Screen.FUNCTIONS -> table(system, listOf("Function"), functions.map { listOf(it) }, emptyList())
            Screen.CODES -> codes()
            Screen.STREAM_SELECT -> streamSelect()
            Screen.STREAM -> sample()
            Screen.ACTIVE_TEST -> activeTest()
            Screen.SPECIAL -> special()
            Screen.BOX -> {}
            Screen.READINESS -> readiness()
        }
    }

    private fun back() {
        if (top() == Screen.READINESS) return // left by the app's exit only
        handler?.removeCallbacks(sampler)
        if (stack.isNotEmpty()) stack.removeAt(stack.size - 1)
        when (top()) {
            null -> screen(DiagnoseUIDataBusiness.UI_TYPE_EXIT) {}
            Screen.STREAM_SELECT -> back()
            Screen.BOX -> back()
            else -> show(top()!!)
        }
    }

    private fun event(type: Int, cmd: ByteArray) {
        when {
            type == 49664 && cmd.size >= 2 -> row(((cmd[0].toInt() and 0xFF) shl 8) or (cmd[1].toInt() and 0xFF))
            type in 49152 until 49408 -> button(type - 49152)
            type == -1 -> handler?.removeCallbacks(sampler)
        }
    }

    private fun row(index: Int) {
        when (top()) {
            Screen.SYSTEMS -> systems.getOrNull(index)?.let { system = it; show(Screen.FUNCTIONS) }
            Screen.FUNCTIONS -> when (index) {
                0 -> show(Screen.CODES)
                1 -> box("CLEAR", "Clear fault codes", "Clear the fault codes and the freeze frame of $system? The engine must be off with the ignition on.", listOf("Yes", "No"))
                2 -> show(Screen.STREAM_SELECT)
                3 -> show(Screen.ACTIVE_TEST)
                4 -> show(Screen.SPECIAL)
            }
            else -> {}
        }
    }

    private fun button(index: Int) {
        when (top()) {
            // its first button is its way back (a package that lets the user go back hides it)
            Screen.ACTIVE_TEST -> if (index == 0) back() else { fanOn = index == 1; activeTest() }
            Screen.SPECIAL -> special()
            else -> {}
        }
    }

    /**
     * An answer of the app: a bottom button ("36", or "9" on an actuation test: cmd its index in
     * hex) or a box's button.
     */
    private fun answer(type: String, cmd: String) {
        if (type == "36" || type == "9") {
            cmd.toIntOrNull(16)?.let { button(it) }
            return
        }
        if (top() != Screen.BOX || type != boxType) return
        stack.removeAt(stack.size - 1)
        when (type) {
            "CLEAR" -> if (cmd == "0") {
                val done = obd("04") != null
                box("CLEARED", "Clear fault codes", if (done) "The fault codes were cleared." else "The vehicle did not clear its fault codes.", listOf("OK"))
                return
            }
            "ERROR" -> { stack.clear(); screen(DiagnoseUIDataBusiness.UI_TYPE_EXIT) {}; return }
        }
        top()?.let { show(it) }
    }

    private fun box(type: String, title: String, message: String, buttons: List<String>) {
        boxType = type
        stack += Screen.BOX
        screen(DiagnoseUIDataBusiness.UI_TYPE_DIALOG) {
            put("type", type)
            put("title", title)
            put("message", message)
            put("button", JSONArray(buttons.mapIndexed { i, b -> JSONObject().put("title", b).put("id", i.toString()) }))
        }
    }

    private fun codes() {
        val list = JSONArray()
        for ((mode, status) in listOf("03" to "Stored", "07" to "Pending")) {
            for (code in dtcs(obd(mode))) list.put(JSONObject().put("title", code).put("context", describe(code)).put("status", status))
        }
        screen(DiagnoseUIDataBusiness.UI_TYPE_FAULTCODE) {
            put("title", system)
            put("menudata", list)
        }
        if (session.getBoolean("EnableHistoryDiagnose")) history(list)
    }

    /** The codes read as a session of the app's diagnosis history, with the menu path that reached them. */
    private fun history(codes: JSONArray) {
        try {
            val db = HistoryDatabase.getInstance(Utils.getApp()).openHelper.writableDatabase
            val car = session.getString("carName").orEmpty()
            val id = db.insert("VEHICLE_INFO", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("serialNo", session.getString("serialNum").orEmpty())
                put("recordType", 2)
                put("vehicleUID", car)
                put("vin", vin)
                put("menuPath", "$car>$system>${functions[0]}")
                put("charSet", "UTF-8")
                put("timeStamp", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()))
            })
            for (i in 0 until codes.length()) {
                val code = codes.getJSONObject(i)
                db.insert("HISTORY_DTC", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                    put("vehicleId", id)
                    put("code", code.getString("title"))
                    put("description", code.getString("context"))
                    put("status", code.getString("status"))
                })
            }
        } catch (e: Exception) {
            Log.w(TAG, "no history: $e")
        }
    }

    /** A new diagnostic log in the bundle's diagnoseLogPath: "LAUNCH", the header's length (4 bytes, low first), the header. */
    private fun openLog(bundle: Bundle) {
        log = null
        val dir = bundle.getString("diagnoseLogPath")?.takeIf { bundle.getBoolean("diagnoseLogSwitch") } ?: return
        fun field(text: String) = text.toByteArray().let { byteArrayOf((it.size shr 8).toByte(), it.size.toByte()) + it }
        val car = bundle.getString("carName").orEmpty()
        val header = byteArrayOf(2, 0) + ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(System.currentTimeMillis()).array() +
            field(car) + field("") + field("") + field(bundle.getString("serialNum").orEmpty())
        try {
            log = File(dir, car + "_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date()) + ".dat").apply {
                parentFile?.mkdirs()
                writeBytes("LAUNCH".toByteArray() + ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(header.size).array() + header)
            }
        } catch (e: Exception) {
            Log.w(TAG, "no log: $e")
        }
    }

    private fun streamSelect() {
        streamPids = pids.filter { obd(String.format(Locale.ROOT, "01%02X", it.pid)) != null }
        val items = JSONArray(streamPids.mapIndexed { i, p -> JSONObject().put("title", p.title).put("id", i.toString()).put("sn", i) })
        screen(DiagnoseUIDataBusiness.UI_TYPE_DATA_STREAM_SELECT) {
            put("title", system)
            put("menudata", JSONArray().put(JSONObject().put("class", system).put("items", items)))
        }
    }

    /** The streams chosen: after 3 header bytes, 1, the count (2 bytes) and each stream's number (2 bytes). */
    private fun choose(cmd: ByteArray) {
        if (cmd.size < 6) return
        val count = ((cmd[4].toInt() and 0xFF) shl 8) or (cmd[5].toInt() and 0xFF)
        chosen = (0 until count).mapNotNull { i ->
            val at = 6 + i * 2
            if (at + 1 < cmd.size) streamPids.getOrNull(((cmd[at].toInt() and 0xFF) shl 8) or (cmd[at + 1].toInt() and 0xFF)) else null
        }
        if (chosen.isNotEmpty()) show(Screen.STREAM)
    }

    private val sampler: Runnable = Runnable {
        if (top() == Screen.STREAM) sample()
    }

    private fun sample() {
        val list = JSONArray()
        chosen.forEachIndexed { i, p ->
            val value = live(p)
            list.put(JSONObject().put("id", i.toString()).put("title", p.title).put("value", value ?: "N/A").put("unit", p.unit))
        }
        screen(DiagnoseUIDataBusiness.UI_TYPE_DATA_STREAM) {
            put("title", system)
            put("menudata", list)
        }
        handler?.postDelayed(sampler, 1000)
    }

    private fun activeTest() {
        val coolant = pids.first { it.pid == 0x05 }
        val list = JSONArray()
            .put(JSONObject().put("title", "Cooling fan").put("value", if (fanOn) "ON" else "OFF").put("unit", ""))
            .put(JSONObject().put("title", coolant.title).put("value", live(coolant) ?: "N/A").put("unit", coolant.unit))
        screen(DiagnoseUIDataBusiness.UI_TYPE_ACTIVE_TEST) {
            put("title", "Cooling fan")
            put("menudata", list)
            put("button", JSONArray(listOf("Back", "ON", "OFF").mapIndexed { i, b -> JSONObject().put("title", b).put("id", i.toString()) }))
        }
    }

    /** The service data: distances, warm-ups and run time the vehicle counts (service 01). */
    private fun special() {
        fun word(pid: String) = obd(pid)?.let { if (it.size >= 4) it[2] * 256 + it[3] else null }
        val rows = listOf(
            listOf("Distance since fault codes cleared", word("0131")?.let { "$it km" } ?: "N/A"),
            listOf("Warm-ups since fault codes cleared", obd("0130")?.getOrNull(2)?.toString() ?: "N/A"),
            listOf("Distance with the MIL on", word("0121")?.let { "$it km" } ?: "N/A"),
            listOf("Run time since engine start", word("011F")?.let { "$it s" } ?: "N/A"),
        )
        table("Service data", listOf("Item", "Value"), rows, listOf("Refresh"))
    }

    // ---- the OBD package (EOBD2): the I/M readiness screen (message 111, ui_type "5") ----

    /** The monitors of PID 01 (SAE J1979): byte B's continuous ones, then C/D's of a spark (or, B bit 3, compression) engine. */
    private val continuous = listOf("Misfire", "Fuel system", "Comprehensive components")
    private val spark = listOf("Catalyst", "Heated catalyst", "Evaporative system", "Secondary air system", "A/C refrigerant",
        "Oxygen sensor", "Oxygen sensor heater", "EGR system")
    private val compression = listOf("NMHC catalyst", "NOx/SCR monitor", null, "Boost pressure", null, "Exhaust gas sensor", "PM filter", "EGR/VVT system")

    /** Each ECU's PID 01 answer as a group (menudata) of its monitors: "1" complete, "2" not complete, "0" not supported. */
    private fun readiness() {
        val answers = request("0101").orEmpty().split('\r', '\n').map { hex(it.trim()) }.filter { it.size >= 6 && it[0] == 0x41 && it[1] == 0x01 }
        val groups = JSONArray()
        answers.forEachIndexed { n, a ->
            fun state(bits: Int, done: Int, i: Int) = if (bits shr i and 1 == 0) "0" else if (done shr i and 1 == 1) "2" else "1"
            val items = JSONArray()
            continuous.forEachIndexed { i, t -> items.put(JSONObject().put("title", t).put("value", state(a[3], a[3] shr 4, i))) }
            (if (a[3] and 8 == 0) spark else compression).forEachIndexed { i, t ->
                if (t != null) items.put(JSONObject().put("title", t).put("value", state(a[4], a[5], i)))
            }
            groups.put(JSONObject().put("ecumode", systems.first() + if (answers.size > 1) " ${n + 1}" else "").put("imdata", items))
        }
        val json = JSONObject().put("ui_type", "5").put("menudata", groups)
        send(Message.obtain(null, 111).apply { data = Bundle().apply { putString("data", json.toString()) } })
    }

    private fun table(title: String, columns: List<String>, rows: List<List<String>>, buttons: List<String>) {
        screen(DiagnoseUIDataBusiness.UI_TYPE_SPECIA_FUNCTION) {
            put("title", title)
            put("mode", 0)
            put("column", JSONArray(columns))
            put("menudata", JSONArray(rows.map { JSONArray(it) }))
            put("button", JSONArray(buttons.mapIndexed { i, b -> JSONObject().put("title", b).put("id", i.toString()) }))
        }
    }

    private fun screen(type: String, fill: JSONObject.() -> Unit) {
        val json = JSONObject().put("ui_type", type).apply(fill)
        send(Message.obtain(null, 50).apply { data = Bundle().apply { putString("data", json.toString()) } })
    }

    // ---- the vehicle, through the device ----

    private fun live(p: Pid): String? {
        val answer = obd(String.format(Locale.ROOT, "01%02X", p.pid)) ?: return null
        if (answer.size < 3) return null
        val value = p.value(answer.drop(2).toIntArray())
        return if (value == Math.floor(value)) value.toLong().toString() else String.format(Locale.ROOT, "%.1f", value)
    }

    /** The codes of a service 03/07 answer (its code count first on CAN, then two bytes a code). */
    private fun dtcs(answer: List<Int>?): List<String> {
        if (answer == null || answer.isEmpty()) return emptyList()
        var bytes = answer.drop(1)
        if (bytes.size % 2 == 1) bytes = bytes.drop(1)
        return bytes.chunked(2).filter { it.size == 2 && (it[0] != 0 || it[1] != 0) }.map { (a, b) ->
            "PCBU"[a shr 6] + String.format(Locale.ROOT, "%d%X%02X", (a shr 4) and 3, a and 0xF, b)
        }
    }

    /** What SAE J2012 says a code's characters mean: its system, whether generic, and its subsystem. */
    private fun describe(code: String): String {
        val system = when (code[0]) { 'P' -> "Powertrain"; 'C' -> "Chassis"; 'B' -> "Body"; else -> "Network" }
        val kind = if (code[1] == '0' || code[1] == '2') "generic" else "manufacturer specific"
        val area = if (code[0] != 'P') "" else when (code[2]) {
            '0', '1', '2' -> ", fuel and air metering"
            '3' -> ", ignition system or misfire"
            '4' -> ", auxiliary emission controls"
            '5' -> ", vehicle speed and idle control"
            '6' -> ", computer output circuit"
            '7', '8', '9' -> ", transmission"
            'A' -> ", hybrid propulsion"
            else -> ""
        }
        return "$system ($kind)$area"
    }

    private fun vin(answer: List<Int>): String? = ascii(answer.drop(3)).takeIf { it.length == 17 }

    private fun ascii(bytes: List<Int>) = bytes.filter { it in 0x20..0x7E }.joinToString("") { it.toChar().toString() }.trim()

    /** The data bytes of the vehicle's answer to an OBD-II request (service id + 0x40 first), or null. */
    private fun obd(cmd: String): List<Int>? {
        val text = request(cmd) ?: return null
        val lines = text.split('\r', '\n').map { it.trim() }
            .filter { it.isNotEmpty() && it != cmd && !it.startsWith("SEARCHING") }
        if (lines.isEmpty() || lines.any { it.contains("NO DATA") || it == "?" || it.contains("ERROR") || it.contains("UNABLE") }) return null
        val numbered = lines.filter { Regex("^[0-9A-F]:").containsMatchIn(it) }
        val bytes = if (numbered.isNotEmpty()) {
            val length = lines.firstOrNull { Regex("^[0-9A-F]{3}$").matches(it) }?.toInt(16)
            numbered.flatMap { hex(it.substringAfter(':')) }.let { if (length != null) it.take(length) else it }
        } else hex(lines.first())
        val expected = cmd.substring(0, 2).toInt(16) + 0x40
        return bytes.takeIf { it.firstOrNull() == expected }
    }

    private fun hex(text: String): List<Int> =
        text.replace(" ", "").chunked(2).mapNotNull { it.takeIf { s -> s.length == 2 }?.toIntOrNull(16) }

    /** Sends [cmd] to the device and reads its answer up to the prompt; null without a device or an answer. */
    private fun request(cmd: String): String? {
        val device = DeviceFactoryManager.getInstance().currentDevice ?: return null
        synchronized(device) {
            val out = device.outputStream ?: return null
            return try {
                out.write("$cmd\r".toByteArray(Charsets.US_ASCII))
                out.flush()
                val answer = StringBuilder()
                while (!answer.contains(">")) {
                    val chunk = device.command ?: break
                    answer.append(String(ByteHexHelper.hexStringToBytes(chunk), Charsets.US_ASCII))
                }
                answer.toString().replace(">", "").takeIf { it.isNotBlank() }
                    .also { log?.appendText("$cmd\n${it.orEmpty().trim()}\n") }
            } catch (e: Exception) {
                Log.w(TAG, "$cmd: $e")
                null
            }
        }
    }

    // ---- the connector's firmware, apart from the diagnosis ----

    /**
     * Message 70: writes the firmware file of [bundle] ("firmware", its path) to the connector in its own
     * frames: download mode (21 11), the image in blocks of 256 bytes at their offsets (24 02), then its size
     * and CRC-32 (24 03); the device then reports its version (ATI). Tells the app 71: arg1 the percentage,
     * arg2 0 while it writes, 1 done (data "version", e.g. "V1.6"), 2 failed.
     */
    private fun firmware(bundle: Bundle) {
        fun tell(percent: Int, state: Int, version: String? = null) =
            send(Message.obtain(null, 71, percent, state).apply { data = Bundle().apply { putString("version", version) } })
        val device = DeviceFactoryManager.getInstance().currentDevice
        fun done(command: Int, data: ByteArray = ByteArray(0)) = DownloadBinUpdate.request(device, command, data)?.firstOrNull() == 0.toByte()
        fun int(v: Int) = ByteBuffer.allocate(4).putInt(v).array()
        val image = bundle.getString("firmware")?.let { File(it) }?.takeIf { it.isFile }?.readBytes()
        if (image == null || !done(0x2111)) return tell(0, 2)
        for (at in image.indices step 256) {
            val end = minOf(at + 256, image.size)
            if (!done(0x2402, int(at) + image.copyOfRange(at, end))) return tell(at * 100 / image.size, 2)
            tell(end * 100 / image.size, 0)
        }
        if (!done(0x2403, int(image.size) + int(java.util.zip.CRC32().apply { update(image) }.value.toInt()))) return tell(100, 2)
        val version = request("ATI")?.let { Regex("V\\d+(\\.\\d+)*", RegexOption.IGNORE_CASE).find(it)?.value?.uppercase(Locale.ROOT) }
        tell(100, if (version != null) 1 else 2, version)
    }

    companion object {
        private const val TAG = "StandInDiagnoseEngine"
    }
}
