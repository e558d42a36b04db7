// Stand-in for the app's report and translation services (not reachable from here), answered through
// StandInServer: the user's diagnostic reports (list, delete), the I/M readiness report upload (kept,
// with a page of it among the server's files) and translation, which returns the translations it keeps
// and any other text unchanged (saying so), since no translation service runs here. Its data lives in
// memory or in `reports.json` of the server's data folder.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object StandInReports {
    /** Reports by e-mail (the fields of the app's report: report_id, report_type, reportTime, vin, car_brand, ...), I/M uploads. */
    private class Data(
        val reports: MutableMap<String, MutableList<JsonObject>> = mutableMapOf(),
        val imReports: MutableList<JsonObject> = mutableListOf(),
        /** The translations known, by target language: text to its translation. */
        val translations: MutableMap<String, MutableMap<String, String>> = mutableMapOf(),
        var nextId: Long = 1
    )

    /** A refused call: StandInServer answers it with [code] and the message. */
    class Refused(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private var data = Data()
    private var dataFile: File? = null
    private lateinit var filesDir: File
    private lateinit var base: String

    fun start(dataDir: File?, files: File, baseUrl: String) {
        dataFile = dataDir?.let { File(it, "reports.json") }
        data = dataFile?.takeIf { it.exists() }?.let { gson.fromJson(it.readText(), Data::class.java) } ?: Data()
        filesDir = files
        base = baseUrl
    }

    private fun save() = dataFile?.writeText(gson.toJson(data))

    /** The paths answered, each given the call's parameters and the e-mail of the signed-in user (or null). */
    val routes: Map<String, (Map<String, String>, String?) -> Any?> = mapOf<String, (Map<String, String>, String?) -> Any?>(
        // the user's reports, newest first
        "api/v2/user/reportList" to { _: Map<String, String>, email: String? -> synchronized(this) { reportsOf(email).sortedByDescending { it["reportTime"]?.asString.orEmpty() } } },
        "api/v2/user/delReport" to { p: Map<String, String>, email: String? ->
            synchronized(this) {
                val id = p["report_id"].orEmpty()
                if (!reportsOf(email).removeIf { it["report_id"]?.asString == id }) throw Refused(400, "report not exist")
                save()
                id
            }
        },
        // an I/M readiness result: kept, and its page is the answer
        "Home/ImReports/store" to { p: Map<String, String>, _: String? ->
            synchronized(this) {
                val id = data.nextId++
                val report = JsonObject().apply {
                    addProperty("id", id)
                    addProperty("time", System.currentTimeMillis())
                    listOf("vin", "car_series", "language", "menudata").forEach { addProperty(it, p[it].orEmpty()) }
                }
                data.imReports += report
                File(filesDir, "imreport_$id.html").writeText(imPage(report))
                save()
                "${base}files/imreport_$id.html"
            }
        },
        // translation: no service runs here; a text of the known translations comes back translated, others as they were, marked unchanged
        "language/translate/v2" to { p: Map<String, String>, _: String? ->
            val q = p["q"] ?: throw Refused(400, "no text")
            val known = synchronized(this) { data.translations[p["target"]]?.get(q) }
            mapOf("translations" to listOf(mapOf("translatedText" to (known ?: q), "detectedSourceLanguage" to p["target"].orEmpty(), "unchanged" to (known == null))))
        }
    )

    private fun reportsOf(email: String?): MutableList<JsonObject> =
        data.reports.getOrPut(email ?: throw Refused(401, "token invalid")) { mutableListOf() }

    /** The page of an I/M upload: its vehicle and each monitor group's items with their states. */
    private fun imPage(report: JsonObject): String {
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val menu = runCatching { JsonParser.parseString(report["menudata"].asString) }.getOrNull()
        val groups = (menu?.takeIf { it.isJsonObject }?.asJsonObject?.get("menudata") ?: menu)?.takeIf { it.isJsonArray }?.asJsonArray
        val body = StringBuilder("<h1>I/M readiness</h1><p>VIN ${esc(report["vin"].asString)} ")
            .append(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(report["time"].asLong))).append("</p>")
        groups?.forEach { g ->
            val items = g.takeIf { it.isJsonObject }?.asJsonObject?.get("imdata")?.takeIf { it.isJsonArray }?.asJsonArray ?: return@forEach
            body.append("<ul>")
            items.forEach { i -> i.takeIf { it.isJsonObject }?.asJsonObject?.let { o ->
                body.append("<li>").append(esc(o.entrySet().joinToString(" ") { (_, v) -> if (v.isJsonPrimitive) v.asString else v.toString() })).append("</li>")
            } }
            body.append("</ul>")
        }
        return "<html><body>$body</body></html>"
    }

    /** Keeps [translated] as the translation of [text] into [target] (the data file's translations); for the start's data and tests. */
    @JvmStatic
    fun translation(target: String, text: String, translated: String) = synchronized(this) {
        data.translations.getOrPut(target) { mutableMapOf() }[text] = translated
        save()
    }

    /** Stores a report of [email]'s account with the given fields (report_id is given one when missing); for the start's data and tests. */
    @JvmStatic
    fun add(email: String, fields: Map<String, String>) = synchronized(this) {
        reportsOf(email) += JsonObject().apply {
            fields.forEach { (k, v) -> addProperty(k, v) }
            if (!has("report_id")) addProperty("report_id", "R" + data.nextId++)
        }
        save()
    }
}
