package com.evtavo.baisc.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.scene.Scene
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** A spinner with an optional message, shown in the middle of the top activity. */
class LoadingPopup(
    context: Context,
    private val message: String,
    private val onCancel: (() -> Unit)? = null,
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val density = resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            if (!TextUtils.isEmpty(message)) {
                addView(TextView(context).apply {
                    text = message
                    setTextColor(Color.WHITE)
                    setPadding(0, pad / 2, 0, 0)
                })
            }
        }
        centerPopupContainer.addView(box)
    }

    /** Closed by the user (back or outside touch) rather than by [dismissLoading]. */
    override fun onDismiss() {
        super.onDismiss()
        if (loadingPopup === this) {
            loadingOwner?.lifecycle?.removeObserver(ownerObserver)
            loadingPopup = null
            loadingOwner = null
            onCancel?.invoke()
        }
    }
}

private var loadingPopup: BasePopupView? = null
private var loadingOwner: LifecycleOwner? = null

private val ownerObserver = LifecycleEventObserver { source, event ->
    if (event == Lifecycle.Event.ON_DESTROY && source === loadingOwner) {
        dismissLoading()
    }
}

private fun hostActivity(owner: LifecycleOwner?): Activity? = when (owner) {
    is Activity -> owner
    is Scene -> owner.activity
    else -> null
} ?: ActivityUtils.getTopActivity()

/**
 * Shows the loading popup over the owner's activity (the top activity otherwise), replacing one
 * that is already shown. It closes with [hideLoading] or [dismissLoading], or when the owner is
 * destroyed.
 */
@JvmOverloads
fun LifecycleOwner.showLoading(
    message: String = "",
    onCancel: (() -> Unit)? = null,
    cancelable: Boolean = false,
    dismissOnTouchOutside: Boolean = false,
) {
    val activity = hostActivity(this) ?: return
    if (activity.isFinishing) return
    dismissLoading()
    val popup = XPopup.Builder(activity)
        .dismissOnBackPressed(cancelable)
        .dismissOnTouchOutside(dismissOnTouchOutside)
        .isDestroyOnDismiss(true)
        .asCustom(LoadingPopup(activity, message, onCancel))
    loadingPopup = popup
    loadingOwner = this
    lifecycle.addObserver(ownerObserver)
    popup.show()
}

/** Same as [showLoading] with no message, for callers that pass the owner explicitly. */
fun LifecycleOwner.showLoading(owner: LifecycleOwner) = owner.showLoading()

fun LifecycleOwner.hideLoading(owner: LifecycleOwner? = null) {
    dismissLoading()
}

/** Closes the loading popup, whoever opened it. */
fun dismissLoading() {
    loadingOwner?.lifecycle?.removeObserver(ownerObserver)
    loadingOwner = null
    val popup = loadingPopup ?: return
    loadingPopup = null
    if (popup.isShow) popup.dismiss()
}
