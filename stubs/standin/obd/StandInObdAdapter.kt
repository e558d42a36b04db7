// Stand-in for the Bluetooth OBD adapter and the vehicle behind it (a device, not rebuilt): the maker's DND
// adapter, an ELM327 interpreter on a serial port, plugged into one small vehicle. It answers the AT set-up
// (Z, I, @1 description, @2 identifier, E/L/S/H, SP/DP/DPN, RV voltage; other AT commands OK) and the OBD-II
// services 01 (live data, monitor status), 02 (freeze frame), 03/07/0A (stored, pending, permanent codes),
// 04 (clear), 05 (O2 sensor tests), 06 (on-board monitor results), 08 (the EVAP leak test) and 09 (VIN,
// calibration id, CVN, ECU name)
// from the vehicle state, as an adapter on an ISO 15765-4 CAN (11 bit, 500 kbaud) vehicle writes them.
// The state comes from a properties file (see [StandInObdAdapter.fromSetting]); without one no adapter is in range.
// With a diagnostic serial (adapter.serial 98..., 12 digits) it is also a diagnostic-serial device: it answers the
// connector's own frames (reset, download mode, busy state, OBD protocol) as done and refuses a licence check; in
// download mode it takes a new firmware (its version then is the one the image names). Its Bluetooth module takes a
// firmware by XMODEM after AT+OTA.
package standin.obd

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.Properties

/**
 * The vehicle: its VIN, its codes and its live values, keyed as in a state file:
 * `vin`, `stored`/`pending`/`permanent` (codes separated by commas), `rpm`, `speed` (km/h), `coolant`
 * and `intake_temp` and `ambient` (°C), `maf` (g/s), `load`, `throttle`, `fuel_level` (%), `map` and
 * `baro` (kPa), `o2_voltage`/`o2_2_voltage` (V), `fuel_trim` (%), `voltage` (battery, V), `runtime` (s),
 * `mil_distance`/`cleared_distance` (km), `warmups`, `monitors_incomplete` (`true`, or the readiness monitors
 * not complete: `catalyst`, `evap`, `o2_sensor`, `o2_heater`), `calibration_id`, `cvn`, `ecu_name`, and
 * `services`, the OBD services it answers (hex ids, e.g. `01,03,04,07,09,0A`; all when left out).
 * `drive` makes the vehicle drive: a timetable of its speed that starts when the vehicle is made and
 * repeats, `seconds:km/h` points (`0:0, 10:0, 18:110, 26:110, 34:0`), the speed going in a straight
 * line from one point to the next; it then stands for `speed`.
 * The freeze frame holds the live values of the time the first stored code was set (`freeze.KEY`
 * overrides one). Clearing (04) drops stored and pending codes and the freeze frame; permanent codes stay.
 */
class Vehicle(private val props: Properties) {
    private fun codes(key: String) = props.getProperty(key, "").split(',', ' ', ';').map { it.trim().uppercase() }
        .filter { Regex("[PCBU][0-3][0-9A-F]{3}").matches(it) }.toMutableList()

    val vin: String = props.getProperty("vin", "1G1JC5444R7252367").trim().uppercase()
    val stored = codes("stored")
    val pending = codes("pending")
    val permanent = codes("permanent")
    val calibrationId: String = props.getProperty("calibration_id", "STANDIN0000CAL01")
    val cvn: String = props.getProperty("cvn", "1A2B3C4D")
    val ecuName: String = props.getProperty("ecu_name", "ECM-EngineControl")
    val services: Set<Int>? = props.getProperty("services")?.split(',', ' ', ';')?.mapNotNull { it.trim().toIntOrNull(16) }?.toSet()

    val live: MutableMap<String, Double> = DEFAULTS.mapValuesTo(LinkedHashMap()) { (k, v) ->
        props.getProperty(k)?.trim()?.toDoubleOrNull() ?: v
    }
    var freeze: Map<String, Double>? = null
        private set
    var freezeCode: String? = null
        private set

    /** After a clear the readiness monitors have not run again. */
    var monitorsIncomplete = props.getProperty("monitors_incomplete", "false").trim().toBoolean()
        private set
    /** Else the monitors that `monitors_incomplete` names (catalyst, evap, o2_sensor, o2_heater) have not completed. */
    val notComplete = props.getProperty("monitors_incomplete", "").split(',')
        .fold(0) { m, k -> m or (mapOf("catalyst" to 1, "evap" to 4, "o2_sensor" to 0x20, "o2_heater" to 0x40)[k.trim()] ?: 0) }

    init {
        if (stored.isNotEmpty()) {
            freezeCode = stored.first()
            freeze = live.keys.associateWith { k -> props.getProperty("freeze.$k")?.trim()?.toDoubleOrNull() ?: live.getValue(k) }
        }
    }

    operator fun get(key: String): Double = live[key] ?: 0.0

    private val drive = props.getProperty("drive", "").split(',').mapNotNull { point ->
        point.split(':').takeIf { it.size == 2 }?.let { (t, v) -> t.trim().toDoubleOrNull()?.let { a -> v.trim().toDoubleOrNull()?.let { a to it } } }
    }.sortedBy { it.first }
    private val madeAt = System.nanoTime()

    /** The live values now: with a drive timetable, the speed of this moment of it. */
    fun now(): Map<String, Double> {
        if (drive.size < 2) return live
        val t = (System.nanoTime() - madeAt) / 1e9 % drive.last().first
        val (a, b) = drive.zipWithNext().first { (_, b) -> t <= b.first }
        val speed = a.second + (b.second - a.second) * (t - a.first) / (b.first - a.first).coerceAtLeast(1e-9)
        return live + ("speed" to speed)
    }

    val milOn get() = stored.isNotEmpty() || permanent.isNotEmpty()

    /** Service 04: what a scan tool's clear does to the vehicle. */
    @Synchronized
    fun clear() {
        stored.clear()
        pending.clear()
        freeze = null
        freezeCode = null
        live["mil_distance"] = 0.0
        live["cleared_distance"] = 0.0
        live["warmups"] = 0.0
        monitorsIncomplete = true
    }

    companion object {
        val DEFAULTS = linkedMapOf(
            "rpm" to 820.0, "speed" to 0.0, "coolant" to 90.0, "intake_temp" to 30.0, "ambient" to 22.0,
            "maf" to 3.5, "load" to 25.0, "throttle" to 15.0, "fuel_level" to 60.0, "map" to 35.0, "baro" to 101.0,
            "o2_voltage" to 0.45, "o2_2_voltage" to 0.70, "fuel_trim" to 0.0, "voltage" to 12.6, "runtime" to 600.0,
            "mil_distance" to 0.0, "cleared_distance" to 1200.0, "warmups" to 30.0
        )
    }
}

/**
 * The adapter: [answer] gives what the adapter writes back for one command (without its carriage
 * return), ending with the prompt ">"; [serve] does that for every command read from a serial link.
 */
class StandInObdAdapter(
    val vehicle: Vehicle,
    val name: String = "DND-OBD 0417",
    val address: String = "00:1D:A5:00:04:17",
    val serial: String = "DND000000417",
    /** The firmware's version, which ATZ and ATI report ("ELM327 v1.5"); a firmware written in download mode changes it. */
    @Volatile var version: String = "1.5"
) {
    private var echo = true
    private var linefeeds = false
    private var spaces = true
    private var headers = false
    private var searched = false

    /** Reads commands (ended by a carriage return) from [input] and writes the answers to [output], until the link ends. */
    fun serve(input: InputStream, output: OutputStream) {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return
            if (c == 0x55 && line.isEmpty() && connector(input, output)) continue
            when (c.toChar()) {
                '\r' -> {
                    val command = line.toString()
                    line.setLength(0)
                    if (command.equals("AT+OTA", true)) module(input, output)
                    else output.write(answer(command).toByteArray(Charsets.US_ASCII))
                    output.flush()
                }
                '\n' -> {}
                else -> line.append(c.toChar())
            }
        }
    }

    /**
     * A diagnostic-serial device (its serial from a diagnostic product line) also takes the
     * connector's own frames (0x55 0xAA, target, source, length, counter, command, data, XOR check):
     * each is answered by a frame of command + 0x4000 whose data is 00 (done), and 02 for the
     * security check of a licence (no licence is valid on it). True when a frame was read after 0x55.
     */
    private fun connector(input: InputStream, output: OutputStream): Boolean {
        if (!serial.matches(Regex("98\\d{10}")) || input.read() != 0xAA) return false
        val head = ByteArray(5).also { for (i in it.indices) it[i] = input.read().toByte() }
        val length = ((head[2].toInt() and 0xFF) shl 8) or (head[3].toInt() and 0xFF)
        // the length counts the counter (read with the head), the command and the data
        val rest = ByteArray((length - 1).coerceAtLeast(0)).also { for (i in it.indices) it[i] = input.read().toByte() }
        input.read() // check
        val command = ((rest.getOrElse(0) { 0 }.toInt() and 0xFF) shl 8) or (rest.getOrElse(1) { 0 }.toInt() and 0xFF)
        val data = byteArrayOf((if (command == 0x2111 || command shr 8 == 0x24) firmware(command, rest.drop(2).toByteArray())
            else if (command == 0x2119) 2 else 0).toByte())
        val bodyLength = 3 + data.size
        val body = byteArrayOf(head[1], head[0], (bodyLength shr 8).toByte(), bodyLength.toByte(), head[4],
            ((command + 0x4000) shr 8).toByte(), (command + 0x4000).toByte()) + data
        val check = body.fold(0) { acc, b -> acc xor (b.toInt() and 0xFF) }
        output.write(byteArrayOf(0x55, 0xAA.toByte()) + body + check.toByte())
        output.flush()
        return true
    }

    /** The firmware being written since download mode (21 11) began, null outside it. */
    private var image: ByteArrayOutputStream? = null

    /**
     * Download mode: 21 11 begins it; 24 02 (offset, 4 bytes, then bytes) adds a block at the image's end;
     * 24 03 (size and CRC-32 of the image, 4 bytes each) ends it, and the device takes the image when both
     * match and it names its version ("V1.6") in its first 64 bytes. 0 done, 2 refused.
     */
    private fun firmware(command: Int, data: ByteArray): Int {
        if (command == 0x2111) { image = ByteArrayOutputStream(); return 0 }
        val written = image ?: return 2
        val args = java.nio.ByteBuffer.wrap(data)
        if (command == 0x2402) {
            if (data.size < 4 || args.int != written.size()) return 2
            written.write(data, 4, data.size - 4)
            return 0
        }
        image = null
        val bytes = written.toByteArray()
        val named = Regex("V(\\d+(\\.\\d+)*)").find(String(bytes.copyOf(minOf(64, bytes.size)), Charsets.ISO_8859_1))?.groupValues?.get(1)
        val crc = java.util.zip.CRC32().apply { update(bytes) }.value.toInt()
        if (command != 0x2403 || data.size < 8 || args.int != bytes.size || args.int != crc || named == null) return 2
        version = named
        println("stand-in adapter $name: firmware V$named written (${bytes.size} bytes)")
        return 0
    }

    /**
     * AT+OTA: the Bluetooth module takes its firmware by XMODEM, asking with 'C' (128-byte blocks, CRC-16): a
     * block of the number awaited whose check is right is kept and acknowledged, a repeat acknowledged again, a
     * bad one refused (NAK); EOT ends the transfer, and the module reports itself repaired.
     */
    private fun module(input: InputStream, output: OutputStream) {
        val received = ByteArrayOutputStream()
        var next = 1
        fun reply(b: Int) = output.apply { write(b); flush() }
        reply('C'.code)
        while (true) {
            when (input.read()) {
                -1 -> return
                0x04 -> {
                    reply(0x06)
                    println("stand-in adapter $name: Bluetooth module repaired (${received.size()} bytes received)")
                    return
                }
                0x01 -> {
                    // the block's number, its complement, 128 bytes, CRC-16 (high byte first)
                    val block = ByteArray(132).also { for (i in it.indices) it[i] = input.read().toByte() }
                    val n = block[0].toInt() and 0xFF
                    val crc = (2 until 130).fold(0) { acc, i ->
                        (0 until 8).fold(acc xor ((block[i].toInt() and 0xFF) shl 8)) { c, _ -> if (c and 0x8000 != 0) (c shl 1) xor 0x1021 else c shl 1 } and 0xFFFF
                    }
                    val good = n xor 0xFF == block[1].toInt() and 0xFF && crc == ((block[130].toInt() and 0xFF) shl 8 or (block[131].toInt() and 0xFF))
                    when {
                        good && n == next and 0xFF -> { received.write(block, 2, 128); next++; reply(0x06) }
                        good && n == (next - 1) and 0xFF -> reply(0x06)
                        else -> reply(0x15)
                    }
                }
            }
        }
    }

    @Synchronized
    fun answer(command: String): String {
        val cmd = command.uppercase(Locale.ROOT).replace(" ", "")
        val body = if (cmd.startsWith("AT")) at(cmd.substring(2)) else obd(cmd)
        val eol = if (linefeeds) "\r\n" else "\r"
        val text = body.joinToString(eol) + eol + eol + ">"
        return if (echo) command + eol + text else text
    }

    private fun at(c: String): List<String> = when {
        c == "Z" -> {
            echo = true; linefeeds = false; spaces = true; headers = false; searched = false
            listOf("", "ELM327 v$version")
        }
        c == "I" -> listOf("ELM327 v$version")
        c == "@1" -> listOf("DND OBDII to RS232 Interpreter")
        c == "@2" -> listOf(serial)
        c == "RV" -> listOf(String.format(Locale.ROOT, "%.1fV", vehicle["voltage"]))
        c == "DP" -> listOf(if (searched) "AUTO, ISO 15765-4 (CAN 11/500)" else "AUTO")
        c == "DPN" -> listOf(if (searched) "A6" else "A0")
        c.startsWith("E") && c.length == 2 -> { echo = c[1] == '1'; listOf("OK") }
        c.startsWith("L") && c.length == 2 -> { linefeeds = c[1] == '1'; listOf("OK") }
        c.startsWith("S") && c.length == 2 && c[1] in "01" -> { spaces = c[1] == '1'; listOf("OK") }
        c.startsWith("H") && c.length == 2 -> { headers = c[1] == '1'; listOf("OK") }
        c.startsWith("SP") || c.startsWith("TP") -> { searched = false; listOf("OK") }
        c == "D" -> { echo = true; linefeeds = false; spaces = true; headers = false; listOf("OK") }
        c.matches(Regex("[A-Z@]{1,3}[0-9A-F]*")) -> listOf("OK")
        else -> listOf("?")
    }

    private fun obd(cmd: String): List<String> {
        if (cmd.isEmpty() || cmd.length % 2 != 0 || !cmd.all { it in "0123456789ABCDEF" }) return listOf("?")
        val req = cmd.chunked(2).map { it.toInt(16) }
        val data = synchronized(vehicle) { service(req) }
        val lines = if (data == null) listOf("NO DATA") else frames(data)
        return if (!searched) { searched = true; listOf("SEARCHING...") + lines } else lines
    }

    /** The answer bytes (service id + 0x40 first), or null when the vehicle has none. */
    private fun service(req: List<Int>): List<Int>? {
        val mode = req[0]
        val args = req.drop(1)
        if (vehicle.services?.contains(mode) == false) return null
        return when (mode) {
            0x01 -> args.singleOrNull()?.let { pid -> live(pid, vehicle.now(), true)?.let { listOf(0x41, pid) + it } }
            0x02 -> if (args.size == 2 && args[1] == 0) freeze(args[0])?.let { listOf(0x42, args[0], 0) + it } else null
            0x03 -> if (args.isEmpty()) dtcs(0x43, vehicle.stored) else null
            0x07 -> if (args.isEmpty()) dtcs(0x47, vehicle.pending) else null
            0x0A -> if (args.isEmpty()) dtcs(0x4A, vehicle.permanent) else null
            0x04 -> if (args.isEmpty()) { vehicle.clear(); listOf(0x44) } else null
            0x05 -> if (args.size == 2) o2Test(args[0], args[1])?.let { listOf(0x45, args[0], args[1]) + it } else null
            0x06 -> args.singleOrNull()?.let { mid -> monitor(mid)?.let { listOf(0x46, mid) + it } }
            0x09 -> args.singleOrNull()?.let { pid -> info(pid)?.let { listOf(0x49, pid) + it } }
            // service 08: the vehicle starts the evaporative system leak test (TID 01)
            0x08 -> if (args.firstOrNull() == 0x01) listOf(0x48) + args else null
            else -> null
        }
    }

    private fun byte(v: Double) = v.toInt().coerceIn(0, 255)
    private fun word(v: Double) = v.toInt().coerceIn(0, 65535).let { listOf(it shr 8, it and 0xFF) }
    private fun pct(v: Double) = byte(Math.round(v * 255 / 100).toDouble())
    private fun temp(v: Double) = byte(v + 40)

    /** The data bytes of a service 01 (or 02) PID from [v], null when the vehicle does not report it. */
    private fun live(pid: Int, v: Map<String, Double>, current: Boolean): List<Int>? {
        fun g(k: String) = v[k] ?: 0.0
        return when (pid) {
            0x00, 0x20, 0x40 -> supported(pid) { live(it, v, current) != null }
            0x01 -> if (!current) null else {
                val monitors = 0x65 // catalyst, evaporative system, O2 sensor, O2 sensor heater
                listOf((if (vehicle.milOn) 0x80 else 0) or vehicle.stored.size.coerceAtMost(0x7F),
                    0x07 or (if (vehicle.monitorsIncomplete) 0x70 else 0), monitors, if (vehicle.monitorsIncomplete) monitors else vehicle.notComplete)
            }
            0x04 -> listOf(pct(g("load")))
            0x05 -> listOf(temp(g("coolant")))
            0x06 -> listOf(byte(Math.round(g("fuel_trim") * 128 / 100 + 128).toDouble()))
            0x0B -> listOf(byte(g("map")))
            0x0C -> word(g("rpm") * 4)
            0x0D -> listOf(byte(g("speed")))
            0x0F -> listOf(temp(g("intake_temp")))
            0x10 -> word(g("maf") * 100)
            0x11 -> listOf(pct(g("throttle")))
            0x13 -> listOf(0x03)
            0x14 -> listOf(byte(g("o2_voltage") * 200), 0x80)
            0x15 -> listOf(byte(g("o2_2_voltage") * 200), 0xFF)
            0x1C -> listOf(0x01)
            0x1F -> word(g("runtime"))
            0x21 -> word(g("mil_distance"))
            0x2F -> listOf(pct(g("fuel_level")))
            0x30 -> listOf(byte(g("warmups")))
            0x31 -> word(g("cleared_distance"))
            0x33 -> listOf(byte(g("baro")))
            0x42 -> word(g("voltage") * 1000)
            0x46 -> listOf(temp(g("ambient")))
            else -> null
        }
    }

    /** A "PIDs supported" answer: bit 31 for [base]+1 ... bit 0 for [base]+32 (the next range). */
    private fun supported(base: Int, has: (Int) -> Boolean): List<Int>? {
        var bits = 0L
        for (i in 1..32) {
            val pid = base + i
            val yes = if (i == 32) (pid + 1..pid + 32).any { it <= 0xFF && has(it) } else has(pid)
            if (yes) bits = bits or (1L shl (32 - i))
        }
        return if (bits == 0L) null else listOf((bits shr 24).toInt() and 0xFF, (bits shr 16).toInt() and 0xFF, (bits shr 8).toInt() and 0xFF, bits.toInt() and 0xFF)
    }

    private fun freeze(pid: Int): List<Int>? {
        val frame = vehicle.freeze ?: return null
        return when (pid) {
            0x00, 0x20, 0x40 -> supported(pid) { freeze(it) != null }
            0x02 -> code(vehicle.freezeCode!!)
            0x01, 0x13, 0x1C, 0x21, 0x30, 0x31 -> null
            else -> live(pid, frame, false)
        }
    }

    private fun code(dtc: String): List<Int> {
        val v = ("PCBU".indexOf(dtc[0]) shl 14) or (dtc[1].digitToInt() shl 12) or dtc.substring(2).toInt(16)
        return listOf(v shr 8, v and 0xFF)
    }

    private fun dtcs(answer: Int, codes: List<String>) = listOf(answer, codes.size) + codes.flatMap { code(it) }

    /** Service 05, TIDs 01-04 (switch thresholds) of the O2 sensors 01 (bank 1 sensor 1) and 02 (sensor 2). */
    private fun o2Test(tid: Int, sensor: Int): List<Int>? = when {
        sensor !in 1..2 -> null
        tid == 0x00 -> listOf(0xF0, 0, 0, 0)
        tid == 0x01 || tid == 0x02 -> listOf(byte(0.45 * 200))
        tid == 0x03 -> listOf(byte(0.20 * 200))
        tid == 0x04 -> listOf(byte(0.70 * 200))
        else -> null
    }

    /**
     * Service 06 (CAN): MID 01 is the O2 sensor monitor of bank 1 sensor 1 (its switch voltage, UASID 0A:
     * 0.122 mV a bit), MID 21 the catalyst monitor of bank 1 (its oxygen storage ratio, UASID 24: counts),
     * out of its limits while a catalyst code (P0420) is stored or permanent.
     */
    private fun monitor(mid: Int): List<Int>? {
        fun rec(tid: Int, uasid: Int, value: Int, min: Int, max: Int) = listOf(tid, uasid) + word(value.toDouble()) + word(min.toDouble()) + word(max.toDouble())
        return when (mid) {
            0x00 -> listOf(0x80, 0x00, 0x00, 0x01)
            0x20 -> listOf(0x80, 0x00, 0x00, 0x00)
            0x01 -> rec(0x01, 0x0A, (vehicle["o2_voltage"] / 0.000122).toInt(), 3279, 4098)
            0x21 -> rec(0x80, 0x24, if ("P0420" in vehicle.stored || "P0420" in vehicle.permanent) 820 else 310, 0, 650)
            else -> null
        }
    }

    private fun ascii(text: String, length: Int) = text.padEnd(length, '\u0000').take(length).map { it.code }

    private fun info(pid: Int): List<Int>? = when (pid) {
        0x00 -> supported(0x00) { it in listOf(0x02, 0x04, 0x06, 0x0A) }
        0x02 -> listOf(1) + ascii(vehicle.vin, 17)
        0x04 -> listOf(1) + ascii(vehicle.calibrationId, 16)
        0x06 -> listOf(1) + vehicle.cvn.padStart(8, '0').take(8).chunked(2).map { it.toInt(16) }
        0x0A -> listOf(1) + ascii(vehicle.ecuName, 20)
        else -> null
    }

    /**
     * The lines an ELM327 writes for one answer of the engine ECU: one line for up to 7 bytes; else the
     * message length (3 hex digits) and numbered lines of the ISO-TP frames ("0:" 6 bytes, then 7 a line,
     * the last one padded with 00 as the frame is sent).
     */
    private fun frames(data: List<Int>): List<String> {
        val sep = if (spaces) " " else ""
        fun hex(bytes: List<Int>) = bytes.joinToString(sep) { String.format(Locale.ROOT, "%02X", it) }
        val header = if (headers) "7E8$sep" else ""
        if (data.size <= 7) return listOf(header + (if (headers) String.format(Locale.ROOT, "%02X$sep", data.size) else "") + hex(data))
        val out = mutableListOf(String.format(Locale.ROOT, "%03X", data.size))
        out += "0:$sep" + hex(data.take(6))
        data.drop(6).chunked(7).forEachIndexed { i, chunk ->
            out += String.format(Locale.ROOT, "%X:", (i + 1) % 16) + sep + hex(chunk + List(7 - chunk.size) { 0 })
        }
        return out
    }

    companion object {
        /**
         * The adapter of this run: the state file named by the system property `standin.vehicle`, else
         * `vehicle.properties` in [dataDir] (the stand-ins' data folder); null (no adapter in range) when
         * there is neither. Besides the vehicle's keys the file may give `adapter.name`, `adapter.address`,
         * `adapter.serial` and `adapter.version` (its firmware's).
         */
        @JvmStatic
        fun fromSetting(dataDir: File?): StandInObdAdapter? {
            val file = System.getProperty("standin.vehicle")?.takeIf { it.isNotBlank() }?.let { File(it) }
                ?: dataDir?.let { File(it, "vehicle.properties") }?.takeIf { it.isFile }
                ?: return null
            val props = Properties().apply { file.reader().use { load(it) } }
            return StandInObdAdapter(
                Vehicle(props),
                props.getProperty("adapter.name", "DND-OBD 0417").trim(),
                props.getProperty("adapter.address", "00:1D:A5:00:04:17").trim().uppercase(),
                props.getProperty("adapter.serial", "DND000000417").trim(),
                props.getProperty("adapter.version", "1.5").trim()
            )
        }
    }
}
