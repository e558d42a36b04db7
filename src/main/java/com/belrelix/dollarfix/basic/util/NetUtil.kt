/*
 * Reads an object's getter values into a string map and posts it to
 * DFNetErrorInterceptor.apiAddress inside a lifecycle-bound Net scope, then passes the response
 * and the Callback to postMain. The map is built on the caller's thread before the coroutine
 * starts, so reflection errors reach the caller.
 */
package com.belrelix.dollarfix.basic.util

import androidx.lifecycle.LifecycleOwner
import com.drake.net.utils.scopeNetLife
import java.lang.reflect.InvocationTargetException

class NetUtil {
    companion object{

        @Throws(
            IllegalAccessException::class,
            InvocationTargetException::class
        )
        private fun genMap(obj: Any): Map<String, String> {
            val map: MutableMap<String, String> = LinkedHashMap<String,String>()
            for (method in obj.javaClass.methods) {
                if (method.name.startsWith("get") && method.name.indexOf("getClass") == -1) {
                    // Drops "get" and lowercases the next letter, so getUserName becomes the key
                    // userName; the value is the getter's result turned into a string.
                    map[method.name.substring(3, 4).lowercase() + method.name.substring(4)] =
                        method.invoke(obj).toString()
                }
            }
            return map
        }

        @Throws(
            IllegalAccessException::class,
            InvocationTargetException::class
        )
        fun <T> post(owner: LifecycleOwner,obj: Any,callback: Callback<T>){
            var temporary : Map<String,String> = genMap(obj)
            owner.scopeNetLife {
                val data = post<T>(DFNetErrorInterceptor.apiAddress, temporary)
                postMain(data,callback)
            }
        }
    }
    interface Callback<T>{
        fun callback(data: T?)
    }
}
