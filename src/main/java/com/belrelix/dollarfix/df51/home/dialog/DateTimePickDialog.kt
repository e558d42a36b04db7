/*
 * Centre popup with a date picker. On confirm it builds the local midnight of the chosen day,
 * closes, and passes that time in milliseconds to the listener. StartDateListener and
 * EndDateListener are such listeners for a ReportFilterDialog: each stores its bound, shows the
 * day through format, and marks its button active.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.view.View
import android.widget.DatePicker
import com.belrelix.dollarfix.df51.home.R
import com.lxj.xpopup.core.CenterPopupView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Picks a day; the listener gets its start (ms). A maxDate above 0 is the latest day offered.
 */
class DateTimePickDialog(context: Context, private val maxDate: Long = 0, private val listener: ((Long) -> Unit)? = null) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_date_time_pick

    override fun onCreate() {
        super.onCreate()
        val picker = findViewById<DatePicker>(R.id.date_picker)
        // A value of 0 or below leaves the picker's own upper limit in place.
        if (maxDate > 0) picker.maxDate = maxDate
        findViewById<View>(R.id.tv_ui_confirm).setOnClickListener {
            val day = Calendar.getInstance().apply {
                // clear() zeroes the hour, minute, second and millisecond fields, so only the
                // picked day is left.
                clear()
                set(picker.year, picker.month, picker.dayOfMonth)
            }
            dismiss()
            listener?.invoke(day.timeInMillis)
        }
    }

    companion object {
        /**
         * Builds a new formatter on each call in the default locale, so the time is shown as a
         * local day.
         */
        fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
    }
}

/** Sets the report filter's start day. */
class StartDateListener(private val dialog: ReportFilterDialog) : (Long) -> Unit {
    override fun invoke(time: Long) {
        dialog.startDate = time
        dialog.btnStartDate?.text = DateTimePickDialog.format(time)
        dialog.btnStartDate?.isActivated = true
    }
}

/** Sets the report filter's end day (through its last millisecond). */
class EndDateListener(private val dialog: ReportFilterDialog) : (Long) -> Unit {
    override fun invoke(time: Long) {
        // Adds 86,399,999 ms (24 h minus 1 ms) to the picked midnight, so the range covers the
        // whole day up to its last millisecond.
        dialog.endDate = time + 24 * 60 * 60 * 1000 - 1
        // The button shows the picked day rather than the stored end, which falls on the same day.
        dialog.btnEndDate?.text = DateTimePickDialog.format(time)
        dialog.btnEndDate?.isActivated = true
    }
}
