package com.evtavo.diagnosebase.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.evtavo.tt.diagnosebases.R

/**
 * Horizontal bar whose fill view widens with progress and is capped by a circle that overlaps the
 * fill's end.
 */
class SimpleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val progressView = View(context).apply {
        setBackgroundResource(R.drawable.diag_bg_simple_progress_bg)
    }
    private val circleView = View(context).apply {
        setBackgroundResource(R.drawable.diag_ic_simple_progress_circle)
    }
    private var progress: Float = 0f
    private var maxProgress: Float = 100f
    private var finalWidth: Int = 0

    init {
        setBackgroundResource(R.drawable.diag_simple_progress_bar_bg)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(progressView)
        (progressView.layoutParams as LayoutParams).apply {
            // Sizes are raw pixels; the 9 px starting width is the fill shown at zero progress.
            width = 9
            height = 6
            leftMargin = 6
            bottomMargin = 1
        }
        addView(circleView)
        (circleView.layoutParams as LayoutParams).apply {
            width = 18
            height = 18
            // A negative margin pulls the 18 px circle back over the end of the fill so the two
            // look joined.
            leftMargin = -15
            rightMargin = 6
        }
    }

    fun setMaxProgress(maxProgress: Int) = setMaxProgress(maxProgress.toFloat())

    fun setProgress(progress: Int) = setProgress(progress.toFloat())

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is cached here, and the fill sized again from it before the children are
        // measured, so a progress set before the first measure follows the real width.
        finalWidth = measureWidth(widthMeasureSpec)
        setProgress(progress)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun measureWidth(measureSpec: Int): Int {
        // Returns the spec size whatever the mode, so under UNSPECIFIED the value may not match
        // the real width.
        return MeasureSpec.getSize(measureSpec)
    }

    /**
     *
     * 设置进度值
     * @param progress 范围应该在0到maxProgress之间
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        (progressView.layoutParams as LayoutParams).apply {
            // Maps progress over the bar width less the circle's 18 px, plus the 9 px base; e.g.
            // width 218, max 100, progress 50 gives 50*200/100+9 = 109. maxProgress of 0 divides
            // by zero.
            width = (progress * (finalWidth - 18) / maxProgress).toInt() + 9
        }
        progressView.requestLayout()
    }
}
