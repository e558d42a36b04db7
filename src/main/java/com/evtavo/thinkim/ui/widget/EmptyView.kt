package com.evtavo.thinkim.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children

/** What an IM list shows when it has nothing: a picture, a tip, and (if asked) a tap to reload. */
class EmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var needClickLoadState = true

    private val image get() = children.filterIsInstance<ImageView>().firstOrNull()
    private val tip get() = children.filterIsInstance<TextView>().firstOrNull()

    fun setNeedTextTip(need: Boolean) {
        tip?.visibility = if (need) View.VISIBLE else View.GONE
    }

    fun setErrorImag(resId: Int) {
        image?.setImageResource(resId)
    }

    fun setNeedClickLoadState(need: Boolean) {
        needClickLoadState = need
    }

    override fun performClick(): Boolean = needClickLoadState && super.performClick()
}
