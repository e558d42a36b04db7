package com.evtavo.baisc.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/** Short and long toasts on the application context. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText((context ?: Utils.getApp()).applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        val ctx = context ?: Utils.getApp()
        show(ctx, ctx.getString(resId))
    }

    @JvmStatic
    fun show(msg: CharSequence?) = show(null, msg)

    @JvmStatic
    fun showLong(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG).show()
    }
}
