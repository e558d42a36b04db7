// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): unit to pixel
// conversions with the display's metrics, rounded to the nearest pixel.
package me.jessyan.autosize.utils

import android.content.Context
import android.util.TypedValue

object AutoSizeUtils {
    @JvmStatic
    fun dp2px(context: Context, value: Float) = px(context, TypedValue.COMPLEX_UNIT_DIP, value)

    @JvmStatic
    fun sp2px(context: Context, value: Float) = px(context, TypedValue.COMPLEX_UNIT_SP, value)

    @JvmStatic
    fun pt2px(context: Context, value: Float) = px(context, TypedValue.COMPLEX_UNIT_PT, value)

    private fun px(context: Context, unit: Int, value: Float) =
        (TypedValue.applyDimension(unit, value, context.resources.displayMetrics) + 0.5f).toInt()
}
