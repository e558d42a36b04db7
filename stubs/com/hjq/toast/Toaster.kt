// Stand-in for Toaster (com.hjq.toast, not served by any registry): app-wide toasts with one
// gravity and one layout, shown with Android's Toast.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

object Toaster {
    private lateinit var application: Application
    private var gravity: Int? = null
    private var layoutId = 0

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    @JvmStatic
    fun setView(layoutId: Int) {
        this.layoutId = layoutId
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            val duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            // With no layout set, this is a plain text toast, and Android 11 and later ignore the
            // gravity of text toasts for apps that target them; the real Toaster draws its own
            // styled view instead.
            val toast = if (layoutId == 0) Toast.makeText(application, text, duration) else Toast(application).also {
                val view = LayoutInflater.from(application).inflate(layoutId, null)
                (view.findViewById<TextView?>(android.R.id.message) ?: firstText(view))?.text = text
                @Suppress("DEPRECATION")
                it.view = view
                it.duration = duration
            }
            gravity?.let { toast.setGravity(it, 0, 0) }
            toast.show()
        }
    }

    private fun firstText(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }
}
