package com.belrelix.dollarfix.dashboard

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text that draws mirrored left to right in [isMirrorMode] (head-up display on a windscreen). */
class MirroredTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var isMirrorMode = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (!isMirrorMode) return super.onDraw(canvas)
        canvas.save()
        canvas.scale(-1f, 1f, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
