package com.evtavo.diagnosebase.utils

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtavo.diagnosebase.view.widgets.UpDownTextview

/** The cells of the VIN shown while a VIN is read: fixed characters and scrolling ones. */
class VinTools {
    /** [length] random characters of those a VIN may hold. */
    fun getStringRandom(length: Int): String = (1..length).map { VIN_CHARS.random() }.joinToString("")

    fun createVinTextView(context: Context?, ch: Char, colorRes: Int, textSizeSp: Int): TextView =
        style(TextView(context), colorRes, textSizeSp).apply { text = ch.toString() }

    fun createScrollTextView(context: Context?, chars: String, colorRes: Int, textSizeSp: Int): UpDownTextview =
        style(UpDownTextview(context!!, chars), colorRes, textSizeSp)

    private fun <T : TextView> style(view: T, colorRes: Int, textSizeSp: Int): T = view.apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, colorRes))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
    }

    companion object {
        private const val VIN_CHARS = "ABCDEFGHJKLMNPRSTUVWXYZ0123456789"
    }
}

/** Whether [vin] is a VIN: 17 letters and digits without I, O and Q. */
fun isVINLetter(vin: String?): Boolean = vin != null && Regex("[A-HJ-NPR-Z0-9]{17}").matches(vin.uppercase())
