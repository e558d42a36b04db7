/*
 * Sets up edge-to-edge drawing on a window and passes system bar insets to registered callbacks
 * that pad views. init() must run on the window first. fit() then listens for insets on a view,
 * stores the latest system bar sizes and pushes them to each FitCallback, which adds them to the
 * padding its view had when created. Callbacks added after insets have arrived are synced at once
 * with the stored values.
 */
package com.belrelix.dollarfix.basic.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.evtavo.baisc.base.core.scene.BaseSceneActivity

class ViewFitUtil {
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    private var init = false

    private val fits = mutableListOf<FitCallback>()

    fun init(window: Window): ViewFitUtil {
        // The controller doubles as a flag, so only the first init on an instance changes the
        // window. Light status bar appearance is turned off and both bars become transparent.
        if (insertControllerCompat == null) {
            insertControllerCompat = WindowCompat.getInsetsController(window, window.decorView)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            insertControllerCompat?.isAppearanceLightStatusBars = false
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= 28) {
                window.navigationBarDividerColor = Color.TRANSPARENT
            }
        }
        return this
    }

    var insertControllerCompat: WindowInsetsControllerCompat? = null
        private set

    fun fit(view: View): ViewFitUtil {
        // Stores the system bar insets, syncs every callback and marks that values exist. It
        // returns CONSUMED so the insets are not passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            left = insets.left
            top = insets.top
            right = insets.right
            bottom = insets.bottom

            for (model in fits) {
                model.sync(left, top, right, bottom)
            }
            init = true
            WindowInsetsCompat.CONSUMED
        }
        return this
    }

    fun addFitCallback(fitCallback: FitCallback?): ViewFitUtil {
        if (!fits.contains(fitCallback)) {
            fitCallback?.let {
                // A late callback gets the stored insets at once instead of waiting for the next
                // dispatch; null or already-present callbacks are ignored.
                if (init) {
                    fitCallback.sync(left, top, right, bottom)
                }
                fits.add(fitCallback)
            }
        }
        return this
    }

    fun removeFitCallback(fitCallback: FitCallback?): ViewFitUtil {
        if (fits.contains(fitCallback)) {
            fitCallback?.let {
                fits.remove(fitCallback)
            }
        }
        return this
    }

    fun removeAll(): ViewFitUtil {
        fits.clear()
        return this
    }

    object Helper {
        fun addCallback(activity: Activity, callback: FitCallback?) {
            // Only a BaseSceneActivity owns a shared ViewFitUtil; other activities are ignored.
            if (activity is BaseSceneActivity) {
                activity.viewFitUtil.addFitCallback(callback)
            }
        }

        fun removeCallback(activity: Activity, callback: FitCallback?) {
            if (activity is BaseSceneActivity) {
                activity.viewFitUtil.removeFitCallback(callback)
            }
        }

        // 初始化沉浸式状态栏和导航栏 并且把view适配到window上
        fun fit(window: Window, view: View): ViewFitUtil {
            // The anonymous FitCallback pads the same view on all four sides; it is anonymous
            // because FitCallback is abstract.
            return ViewFitUtil().init(window).fit(view)
                .addFitCallback(object : FitCallback(view) {})
        }

        fun fitHolderHeight(holder:View?, height:Int){
            holder?.let {
                val layoutParams = holder.layoutParams
                layoutParams?.let {
                    layoutParams.height = height
                    // Reassigning layoutParams makes the view lay out again with the new height. A
                    // null holder or null params does nothing.
                    holder.layoutParams = it
                }
            }
        }
    }

    abstract class FitCallback(
        // view的padding是相对的 user控件同时照顾状态栏和导航栏padding 会产生偏移
        private val view: View? = null,
        var setLeft: Boolean = true,
        var setTop: Boolean = true,
        var setRight: Boolean = true,
        var setBottom: Boolean = true,
        var keyboard: Boolean = true
    ) {
        private var initLeft = -1
        private var initTop = -1
        private var initRight = -1
        private var initBottom = -1

        /**
         * Padding is captured once here, so each sync sets it from this base instead of adding to
         * the last result.
         */
        init {
            view?.let {
                initLeft = it.paddingLeft
                initTop = it.paddingTop
                initRight = it.paddingRight
                initBottom = it.paddingBottom
            }
        }

        internal fun sync(left: Int, top: Int, right: Int, bottom: Int) {
            view?.let {
                // For example, with paddingTop 8 and a status bar of 24 the top padding becomes
                // 32, and a later inset of 0 restores 8. Sides whose flag is false keep their
                // original padding.
                view!!.setPadding(
                    if (setLeft) initLeft + left else initLeft,
                    if (setTop) initTop + top else initTop,
                    if (setRight) initRight + right else initRight,
                    if (setBottom) initBottom + bottom else initBottom
                )
            }
            // Runs even without a view, so subclasses can react to insets directly.
            callback(left, top, right, bottom)
        }

        open fun callback(left: Int, top: Int, right: Int, bottom: Int) {

        }
    }
}
