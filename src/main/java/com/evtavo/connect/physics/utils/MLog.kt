package com.evtavo.connect.physics.utils

import android.content.Context
import android.util.Log

/** The app's log: android.util.Log behind a switch; debug output only while isDebug is on. */
object MLog {
    private const val DEFAULT_TAG = "MLog"

    @JvmStatic
    var isDebug = true
        private set

    @JvmStatic
    var mContext: Context? = null

    @JvmStatic
    fun openDebug(debug: Boolean) {
        isDebug = debug
    }

    @JvmStatic
    fun makeLogTag(cls: Class<*>): String = cls.simpleName

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (isDebug) Log.v(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (isDebug) Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun i(msg: String?) = i(DEFAULT_TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString(), tr)
    }
}
