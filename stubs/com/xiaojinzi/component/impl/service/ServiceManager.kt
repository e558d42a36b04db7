// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): services that
// one module registers by interface and another looks up.
package com.xiaojinzi.component.impl.service

import java.util.concurrent.ConcurrentHashMap

object ServiceManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T : Any> unregister(type: Class<T>) {
        services.remove(type)
    }

    /** The registered service, or null when none is. */
    @JvmStatic
    fun <T : Any> get(type: Class<T>): T? = type.cast(services[type])
}
