/*
 * Both overrides skip the item whose adapter position is state.itemCount - 1: getItemOffsets
 * reserves the gap and onDraw paints into it. They must agree, or a divider would be painted over
 * an item, or a gap left blank.
 */
package com.belrelix.dollarfix.basic.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of setHeight pixels drawn with setDrawable after every item but the last, below it
 * (VERTICAL lists) or right of it (HORIZONTAL).
 */
class DividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
    private var drawable: Drawable? = null
    /**
     * Gap thickness in pixels. It stays 0 until setHeight is called, so no space is reserved
     * before then.
     */
    private var size = 0

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    fun setHeight(height: Int) {
        size = height
    }

    private val vertical get() = orientation == RecyclerView.VERTICAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        if (last) outRect.setEmpty() else if (vertical) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a drawable the gap is still reserved but left blank.
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            // The divider spans the list inside its padding, starting at the child's edge: with
            // size 2 and child.bottom 100 it fills rows 100 to 102.
            if (vertical) d.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + size)
            else d.setBounds(child.right, parent.paddingTop, child.right + size, parent.height - parent.paddingBottom)
            d.draw(c)
        }
    }
}
