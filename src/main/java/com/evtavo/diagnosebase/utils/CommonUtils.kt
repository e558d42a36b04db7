package com.evtavo.diagnosebase.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.evtavo.baisc.utils.CarIconUtils

/** Small helpers of the diagnosis screens. */
object CommonUtils {
    /** Forgets what the last EOBD check showed (its screen type and O2 sensor), before a new one. */
    fun clearOBDState() {
        com.cnlaunch.diagnosemodule.utils.DiagnoseConstants.EOBD_UI_TYPE = ""
        com.cnlaunch.diagnosemodule.utils.DiagnoseConstants.EOBD_HAS_SENSOR = false
    }

    fun isNetworkConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The vehicle software's name for package [softPackageId], or the id when it is not installed. */
    fun getCarNameByPackageID(softPackageId: String): String =
        CarIconUtils.getInstance().diagGetCarBySoftId(softPackageId)?.softName?.ifEmpty { null } ?: softPackageId

    /** [text] with each occurrence of [query] (ignoring case) in colour [colorRes]. */
    fun getSpannable(context: Context, text: String, query: String?, colorRes: Int): SpannableString {
        val span = SpannableString(text)
        if (query.isNullOrEmpty()) return span
        val color = ContextCompat.getColor(context, colorRes)
        var start = text.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
        return span
    }
}
