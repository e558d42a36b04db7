package com.belrelix.dollarfix.basic.util

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Switches a screen between its state views (loading, results, info...): setVisible shows one
 * registered binding and hides the others. The care callback hears whether the cared-for
 * binding is the one shown.
 */
class ELMViewBindingUtil(@Suppress("UNUSED_PARAMETER") owner: Any) {
    private val bindings = mutableListOf<ViewDataBinding>()
    private val cared = mutableListOf<ViewDataBinding>()
    private var pidLoading: ViewDataBinding? = null
    private var careCallback: CareCallback? = null

    fun interface CareCallback {
        fun careCallback(isCareViewVisible: Boolean)
    }

    fun reset(): ELMViewBindingUtil {
        bindings.clear()
        cared.clear()
        pidLoading = null
        careCallback = null
        return this
    }

    fun addDataBindings(vararg list: ViewDataBinding?): ELMViewBindingUtil = also { bindings += list.filterNotNull() }

    fun careDataBindings(vararg list: ViewDataBinding?): ELMViewBindingUtil = also { cared += list.filterNotNull() }

    /** The loading view is a state view too; stopAnim hides it. */
    fun setPidLoadingBinding(binding: ViewDataBinding?): ELMViewBindingUtil = also {
        pidLoading = binding
        binding?.let { bindings += it }
    }

    fun setCareCallback(callback: CareCallback): ELMViewBindingUtil = also { careCallback = callback }

    fun setVisible(binding: ViewDataBinding?) {
        for (b in bindings) b.root.visibility = if (b === binding) View.VISIBLE else View.GONE
        careCallback?.careCallback(binding != null && cared.any { it === binding })
    }

    fun stopAnim() {
        pidLoading?.root?.visibility = View.GONE
    }

    companion object {
        /** The navigation-bar holder takes the results' page colour while they show, else white. */
        fun setNbBackgroundColor(view: View?, resources: Resources, isCareViewVisible: Boolean) {
            view?.setBackgroundColor(if (isCareViewVisible) Color.parseColor("#F2F3F5") else Color.WHITE)
        }
    }
}
