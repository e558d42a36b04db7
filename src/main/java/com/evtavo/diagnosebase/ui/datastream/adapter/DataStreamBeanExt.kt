package com.evtavo.diagnosebase.ui.datastream.adapter

import android.content.Context
import android.graphics.Color
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean

/** The two ends of the standard value, written "min~max" or "min-max"; empty when there is none. */
private fun BasicDataStreamBean.standardRange(): List<String> {
    val text = (standardvalue ?: "").replace(" ", "")
    val parts = if (text.contains("~")) text.split("~") else Regex("^(-?[\\d.]+)-(-?[\\d.]+)$").find(text)?.destructured?.toList()
    return if (parts != null && parts.size == 2) parts else emptyList()
}

fun BasicDataStreamBean.getMin(): String = standardRange().getOrElse(0) { "" }

fun BasicDataStreamBean.getMax(): String = standardRange().getOrElse(1) { "" }

/** Red when the value lies outside [min]..[max] (an empty range, min not below max, marks nothing). */
fun BasicDataStreamBean.getNowValueColor(context: Context, min: Double, max: Double): Int {
    val number = (value ?: "").replace(" ", "").toDoubleOrNull()
    return if (number != null && min < max && (number < min || number > max)) Color.RED else Color.BLACK
}

/** [getNowValueColor] of [bean]. */
@JvmName("nowValueColorOf")
fun getNowValueColor(bean: BasicDataStreamBean, context: Context, min: Double, max: Double): Int =
    bean.getNowValueColor(context, min, max)
