package com.evtavo.baisc.widget

import android.util.Base64
import com.blankj.utilcode.util.SPUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The remembered user names with their passwords, kept as one serialized map in preferences. */
class RegisterInfoRecord {
    /** The stored map as a Base64 string of a serialized HashMap. */
    var usernamePassword: String
        get() = SPUtils.getInstance().getString(KEY, "")
        set(value) = SPUtils.getInstance().put(KEY, value)

    /** The stored map; empty when nothing is stored. */
    val userPassword: HashMap<String, String>
        get() {
            val str = usernamePassword
            if (str.isEmpty()) return HashMap()
            val bytes = Base64.decode(str, Base64.DEFAULT)
            @Suppress("UNCHECKED_CAST")
            return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as HashMap<String, String> }
        }

    fun hashMap2String(map: HashMap<String, String>): String {
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { it.writeObject(map) }
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    private companion object {
        const val KEY = "register_user_password"
    }
}
