/*
 * Draws the 26 letters in equal slices of its height and maps a touch's y to one of them. It tells
 * the listener each time the letter changes, and when the touch ends or is cancelled.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A column of the letters A to Z; touching or sliding over it reports the letter under the finger. */
class LetterIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.density
    }
    private var listener: OnTouchingLetterChangedListener? = null
    private var current = -1

    fun setTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height.toFloat() / letters.size
        // Baselines sit 0.8 of a slice down: at height 520 a slice is 20, so A is drawn at 16.
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, cell * (i + 0.8f), paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A y of 130 at height 520 gives 6.5, so G; touches past either end clamp to A or Z.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> if (index != current) {
                current = index
                listener?.onHit(letters[index])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Back to -1 so the next touch reports its letter even if it is the same one.
                current = -1
                listener?.onCancel()
            }
        }
        return true
    }
}
