/*
 * Arranges child views into rows that wrap when full and, given a FastFlowAdapter, builds those
 * children from its items. Setting the adapter links both sides and calls rebuild, which replaces
 * all children with one view per item plus an optional toggle view at the end. onMeasure walks the
 * children in order and counts rows. While a toggle exists and the layout is collapsed, it marks
 * each child past collapsedRows GONE. onLayout then places only the children that are not GONE,
 * using the same wrapping rule. A toggle click flips expanded and requests a layout, so visibility
 * is decided again on the next measure pass.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out left to right, wrapping to a new row when one is full. */
class FastFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {
    /**
     * This is 8 dp in pixels, used both between items in a row and between rows; at density 2 it
     * is 16 px.
     */
    private val spacing = (8 * resources.displayMetrics.density).toInt()
    private var expandView: View? = null
    private var expanded = false

    /** Rows shown while a collapsible adapter is not expanded. */
    var collapsedRows = 2

    var adapter: FastFlowAdapter<*>? = null
        @JvmName("assignAdapter") set(value) {
            // Unlinks the old adapter first, so its notifyDataSetChanged no longer rebuilds this
            // layout.
            field?.layout = null
            field = value
            value?.layout = this
            // Every newly set adapter starts collapsed.
            expanded = false
            rebuild()
        }

    fun setAdapter(adapter: FastFlowAdapter<*>?) {
        this.adapter = adapter
    }

    internal fun rebuild() {
        removeAllViews()
        val a = adapter ?: return
        // Item views come first, in item order; the toggle, if any, is added after them, so it is
        // the last child.
        for (i in 0 until a.itemCount) addView(a.createView(this, i))
        expandView = a.createExpandView(this)?.also { toggle ->
            addView(toggle)
            toggle.setOnClickListener {
                expanded = !expanded
                a.onExpand(toggle, expanded)
                requestLayout()
            }
            // Reports the starting state once, so the toggle can show its collapsed look before
            // any click.
            a.onExpand(toggle, expanded)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var rowHeight = 0
        var height = 0
        var rows = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Wraps only when the row already holds something, so a child wider than the row still
            // takes a row of its own rather than leaving an empty one.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                height += rowHeight + spacing
                x = 0
                rowHeight = 0
                rows++
            }
            // The toggle is never hidden, so the user can always expand. Hidden children add no
            // width or height. Example: with collapsedRows 2 and items spanning three rows, the
            // items on row three become GONE.
            child.visibility = if (child !== expandView && isHidden(rows)) View.GONE else View.VISIBLE
            if (child.visibility == View.VISIBLE) {
                x += child.measuredWidth + spacing
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
        }
        // Adds the height of the last row; spacing is counted only between rows, not after the
        // last one.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    /** Past the collapsed rows, items hide until the layout is expanded. */
    private fun isHidden(row: Int): Boolean = expandView != null && !expanded && row > collapsedRows

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Skipping the children that onMeasure set to GONE keeps placement in step with the
            // height it measured.
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += rowHeight + spacing
                x = 0
                rowHeight = 0
            }
            child.layout(paddingLeft + x, y, paddingLeft + x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
