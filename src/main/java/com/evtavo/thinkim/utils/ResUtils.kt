package com.evtavo.thinkim.utils

import androidx.annotation.StringRes
import com.evtavo.thinkim.core.im.base.AppHelper

/** The IM texts, read from the application's resources (its current language). */
object ResUtils {
    fun getString(@StringRes id: Int): String = AppHelper.getInstance().getString(id)
}
