// Stand-in for BRV (not served by any registry): the divider that RecyclerView.divider adds, drawn
// with a drawable or a colour between items (no line after the last one).
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Unlike BRV's DefaultDecoration, GRID gives every cell a right and a bottom gap, the last column
 * and row included. There are no start or end edge settings and no margins, so the only settings
 * are the orientation, the drawable or colour, and the thickness.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var drawable: Drawable? = null
    private var width = 0

    /** The set width, else the drawable's own size across the line, else 1 pixel. */
    private val size: Int
        get() {
            if (width > 0) return width
            val d = drawable ?: return 1
            val own = if (orientation == DividerOrientation.VERTICAL) d.intrinsicWidth else d.intrinsicHeight
            return if (own > 0) own else 1
        }

    fun setDrawable(drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setColor(color: Int) {
        drawable = ColorDrawable(color)
    }

    /** Divider thickness in pixels, or in dp when dp is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        this.width = if (dp) (width * context.resources.displayMetrics.density + 0.5f).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (!last) outRect.bottom = size
            DividerOrientation.VERTICAL -> if (!last) outRect.right = size
            DividerOrientation.GRID -> outRect.set(0, 0, size, size)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val last = parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1
            if (orientation != DividerOrientation.VERTICAL && (!last || orientation == DividerOrientation.GRID)) {
                d.setBounds(child.left, child.bottom, child.right, child.bottom + size)
                d.draw(canvas)
            }
            if (orientation != DividerOrientation.HORIZONTAL && (!last || orientation == DividerOrientation.GRID)) {
                d.setBounds(child.right, child.top, child.right + size, child.bottom)
                d.draw(canvas)
            }
        }
    }
}
