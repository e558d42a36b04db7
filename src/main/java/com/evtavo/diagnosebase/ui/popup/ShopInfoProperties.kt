package com.evtavo.diagnosebase.ui.popup

import com.blankj.utilcode.util.Utils
import com.evtavo.diagnosebase.utils.base64EncodeList
import java.io.File
import java.util.Properties

/** The shop's details printed on reports (name, address, testers, ...), kept in a properties file of the app. */
object ShopInfoProperties {
    private val file: File
        get() = File(Utils.getApp().filesDir, "shop_info.properties")

    private val properties: Properties by lazy {
        Properties().apply { if (file.isFile) file.inputStream().use { load(it) } }
    }

    @Synchronized
    fun get(key: String): String? = properties.getProperty(key)

    /** Stores [value] under [key] (null stores ""), and saves the file. */
    @Synchronized
    fun put(key: String, value: String?) {
        properties.setProperty(key, value ?: "")
        file.outputStream().use { properties.store(it, null) }
    }
}

/** Keeps the shop's [testers] (technicians' names). */
fun saveTesterListToFile(testers: List<String>) {
    ShopInfoProperties.put("testers", base64EncodeList(testers))
}
