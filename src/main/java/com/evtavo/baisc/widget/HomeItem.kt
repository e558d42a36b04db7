package com.evtavo.baisc.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of the home grid: its icon and its name. */
data class HomeItem(@DrawableRes val drawableId: Int, @StringRes val nameId: Int)
