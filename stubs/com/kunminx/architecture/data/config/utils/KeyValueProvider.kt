// Stand-in for KunMinX KeyValueX (com.kunminx.architecture.data.config, not served by any
// registry): implements a config interface whose methods each return a KeyValueString or
// KeyValueBoolean; the stored key is "<interface simple name>_<method name>".
package com.kunminx.architecture.data.config.utils

import com.kunminx.architecture.data.config.keyvalue.KeyValueBoolean
import com.kunminx.architecture.data.config.keyvalue.KeyValueString
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

object KeyValueProvider {
    private val configs = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> get(type: Class<T>): T = type.cast(configs.getOrPut(type) { create(type) })

    private fun create(type: Class<*>): Any {
        val values = ConcurrentHashMap<String, Any>()
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val key = "${type.simpleName}_${method.name}"
            when {
                method.name == "equals" && args?.size == 1 -> proxy === args[0]
                method.name == "hashCode" && args == null -> System.identityHashCode(proxy)
                method.name == "toString" && args == null -> "KeyValue(${type.name})"
                method.returnType == KeyValueString::class.java -> values.getOrPut(key) { KeyValueString(key) }
                method.returnType == KeyValueBoolean::class.java -> values.getOrPut(key) { KeyValueBoolean(key) }
                else -> throw UnsupportedOperationException("${type.name}.${method.name}")
            }
        }
    }
}
