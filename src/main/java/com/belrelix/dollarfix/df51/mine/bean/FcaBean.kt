package com.belrelix.dollarfix.df51.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * The cloud's answer on a device's FCA licence: [result] is when it ends, in seconds (0 never bought).
 */
data class FcaBean(@SerializedName("success") val isSuccess: Boolean = false, val result: Long = 0)
