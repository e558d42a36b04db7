package com.evtavo.diagnosebase.view.widgets

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-character cell that, while scrolling, shows the characters of its [chars] one after the
 * other, like a spinning reel; [stopAutoScroll] holds it still.
 */
class UpDownTextview(context: Context, private val chars: String) : AppCompatTextView(context) {
    private var index = 0
    private val step = object : Runnable {
        override fun run() {
            if (chars.isEmpty()) return
            index = (index + 1) % chars.length
            text = chars[index].toString()
            postDelayed(this, 80)
        }
    }

    init {
        gravity = Gravity.CENTER
        text = chars.take(1)
    }

    fun startAutoScroll() {
        removeCallbacks(step)
        post(step)
    }

    fun stopAutoScroll() {
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
