/*
 * Draws a RelativeLayout with a block that slides from the left edge to the right edge and repeats
 * without end. A linear ValueAnimator runs from 0 to 1 over 6000 ms, and each frame sets the
 * block's left margin to (finalWidth - blockWidth) times that fraction. finalWidth comes from
 * onMeasure. The animator starts in init, starts again on attach if it is not running, and is
 * cancelled on detach.
 */
package com.evtavo.diagnosebase.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import com.evtavo.diagnosebase.utils.extend.dp2px
import com.evtavo.tt.diagnosebases.R

class ScanView(context: Context, attrs: AttributeSet?, defStyle: Int) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Milliseconds for one left-to-right pass.
     */
    private val duration: Long = 6000
    private val blockWidth = dp2px(20f)
    /**
     * Stays 0 until the first measure, so any frame before that gives a negative margin.
     */
    private var finalWidth = 0
    private val animator = ValueAnimator()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the size from the width spec; with 360 px width and a 60 px block, a value of 0.5
        // gives a left margin of 150.
        finalWidth = MeasureSpec.getSize(widthMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check keeps the animation started in init from restarting, and it restarts the
        // animation after a detach has cancelled it.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    init {
        setBackgroundResource(R.drawable.diag_bg_scan_view)
        val iv = View(context)
        addView(iv)
        // addView gave the child RelativeLayout.LayoutParams, which is why this cast and addRule
        // work.
        val params = iv.layoutParams as LayoutParams
        params.width = blockWidth
        params.height = MarginLayoutParams.MATCH_PARENT
        params.addRule(ALIGN_PARENT_START)
        iv.setBackgroundResource(R.drawable.diag_ic_scan_view_block)
        val lastPosition = 0
        animator.setFloatValues(lastPosition.toFloat(), 1f)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.repeatCount = ValueAnimator.INFINITE
        // 滑块从左到右循环移动
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            val tempParams = iv.layoutParams as MarginLayoutParams
            // The margin goes from 0 at value 0 to width minus block at value 1, so the block's
            // right edge meets the view's right edge.
            tempParams.leftMargin = ((finalWidth - blockWidth) * value).toInt()
            iv.requestLayout()
        }
        animator.start()
    }
}
