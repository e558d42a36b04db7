/*
 * A FrameLayout that fills itself with one CameraLensView. That view dims everything outside a
 * centred rectangle, outlines the rectangle in white and draws a scan line inside it.
 * cameraLensRect is recomputed on every size change and is public, so callers can read the frame
 * in view pixels. The scan animator runs only while a lifecycle passed to bindLifecycle is
 * resumed; otherwise line stays 0 and the scan line sits on the frame's top edge, unless scan is
 * started some other way.
 */
package com.evtavo.vinscanner.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The dark mask over the camera preview, open over the lens frame in which the VIN is read. */
class CameraMaskView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Created with the view and added right away, so it is always the only child and always
     * matches its parent's size.
     */
    val cameraLensView = CameraLensView(context)

    init {
        addView(cameraLensView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The scan line moves while the owner is resumed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        // Each call adds another observer, so binding to several owners lets any of them start or
        // cancel the same animator.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = cameraLensView.scan.start()
            override fun onPause(owner: LifecycleOwner) = cameraLensView.scan.cancel()
        })
    }

    /** The lens frame: 90% of the width, a fifth of it high, in the middle of the view. */
    class CameraLensView(context: Context) : View(context) {
        val cameraLensRect = Rect()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var line = 0f
        /**
         * Runs from 0 to 1 over 1500 ms and repeats forever; the value is the line's fraction of
         * the frame's height.
         */
        val scan: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            // Each animation frame stores the value and invalidates the view, which redraws it
            // through onDraw.
            addUpdateListener { line = it.animatedValue as Float; invalidate() }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            // For example, a 1080 x 1920 view gives a frame 972 wide and 194 high, spanning from
            // (54, 863) to (1026, 1057).
            val width = w * 9 / 10
            val height = width / 5
            cameraLensRect.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2)
        }

        override fun onDraw(canvas: Canvas) {
            val r = cameraLensRect
            paint.style = Paint.Style.FILL
            // Semi-transparent black for the area outside the frame.
            paint.color = 0x99000000.toInt()
            // Four bands are drawn (above, below, left and right of the frame) that do not
            // overlap, so the dimming is even and the frame stays clear.
            canvas.drawRect(0f, 0f, width.toFloat(), r.top.toFloat(), paint)
            canvas.drawRect(0f, r.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
            canvas.drawRect(0f, r.top.toFloat(), r.left.toFloat(), r.bottom.toFloat(), paint)
            canvas.drawRect(r.right.toFloat(), r.top.toFloat(), width.toFloat(), r.bottom.toFloat(), paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4f
            paint.color = Color.WHITE
            // The frame's outline and the scan line share this white stroke.
            canvas.drawRect(r, paint)
            // A line value of 0.5 puts the scan line halfway down the frame.
            val y = r.top + r.height() * line
            canvas.drawLine(r.left.toFloat(), y, r.right.toFloat(), y, paint)
        }
    }
}
