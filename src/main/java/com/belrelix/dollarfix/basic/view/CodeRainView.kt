/*
 * onSizeChanged makes one column per glyph width, each with a random head position. onDraw paints
 * a fading trail of eight random digits above each head, moves the heads on, and asks for the next
 * frame while the view is shown.
 */
package com.belrelix.dollarfix.basic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/** Columns of hex digits falling down the view (the backdrop of a running system scan). */
class CodeRainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4DFFCF24")
        textSize = 12 * resources.displayMetrics.density
    }
    private var drops = IntArray(0)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // With a 36 px text size, a width of 360 px gives 10 columns. The coercions keep at least
        // one column and a positive bound for Random.nextInt on an empty view.
        drops = IntArray((w / paint.textSize).toInt().coerceAtLeast(1)) { Random.nextInt(h.coerceAtLeast(1)) }
    }

    override fun onDraw(canvas: Canvas) {
        val step = paint.textSize
        for (i in drops.indices) {
            for (k in 0 until 8) {
                // The eight glyphs fade from alpha 255 down to 45 (k = 7 gives 255 - 210).
                paint.alpha = 255 - k * 30
                canvas.drawText(HEX[Random.nextInt(16)].toString(), i * step, drops[i] - k * step, paint)
            }
            // A head restarts at the top once its whole trail has left the view. Otherwise it
            // moves down half a glyph per frame.
            drops[i] = if (drops[i] > height + 8 * step) 0 else drops[i] + step.toInt() / 2
        }
        if (isShown) postInvalidateOnAnimation()
    }

    companion object {
        private const val HEX = "0123456789ABCDEF"
    }
}
