/*
 * A bottom popup lets the user pick a birth year, month and day on three LoopView wheels and hands
 * the choice to callback as strings. onCreate fills the wheels, and a settled scroll on the year
 * or month wheel updates currentYear or currentMonth and rebuilds the day wheel through
 * refreshDayList. The OK button saves the selected positions in SPUtils, and initPosition restores
 * them when data is non-empty. addInnerContent registers a bottom-padding callback with
 * ViewFitUtil, and onDestroy removes it.
 */
package com.belrelix.dollarfix.df51.mine.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.ui.wheel.LoopView
import com.evtavo.baisc.ui.wheel.OnItemScrollListener
import com.evtavo.baseres.R
import java.util.Calendar

/**
 * data is only checked for emptiness to decide whether saved wheel positions are restored;
 * callback gets the year, a two-digit month number and a two-digit day.
 */
class WheelDialogEx(
    var data: String, context: Context,
    val callback: (String,String,String) -> Unit
) : BottomPopupView(context) {

    private var fitCallback: ViewFitUtil.FitCallback? = null
    private var yearLv: LoopView? = null
    private var monthLv: LoopView? = null
    private var dayLv: LoopView? = null
    private var yearList: MutableList<String> = mutableListOf()

    /**
     * Entries follow the same order as monthText, so one month wheel index selects both the shown
     * name and its month number.
     */
    private val monthList = mutableListOf(
        MonthBean(resources.getString(R.string.january), "01"),
        MonthBean(resources.getString(R.string.february), "02"),
        MonthBean(resources.getString(R.string.march), "03"),
        MonthBean(resources.getString(R.string.april), "04"),
        MonthBean(resources.getString(R.string.may), "05"),
        MonthBean(resources.getString(R.string.june), "06"),
        MonthBean(resources.getString(R.string.july), "07"),
        MonthBean(resources.getString(R.string.august), "08"),
        MonthBean(
            resources.getString(R.string.september),
            "09"
        ),
        MonthBean(resources.getString(R.string.october), "10"),
        MonthBean(
            resources.getString(R.string.november),
            "11"
        ),
        MonthBean(
            resources.getString(R.string.december),
            "12"
        )
    )
    /**
     * Only these names are given to the month wheel; the numbers come from monthList at the same
     * index.
     */
    private val monthText = mutableListOf(
        resources.getString(R.string.january),
        resources.getString(R.string.february),
        resources.getString(R.string.march),
        resources.getString(R.string.april),
        resources.getString(R.string.may),
        resources.getString(R.string.june),
        resources.getString(R.string.july),
        resources.getString(R.string.august),
        resources.getString(R.string.september),
        resources.getString(R.string.october),
        resources.getString(R.string.november),
        resources.getString(R.string.december)
    )
    private val dayList: MutableList<String> = mutableListOf()
    /**
     * Holds a two-digit month number, which refreshDayList parses back to an Int.
     */
    private var currentMonth: String = "01"
    /**
     * Replaced in onCreate by the newest year in yearList before the first day list is built.
     */
    private var currentYear: String = "1960"

    override fun getImplLayoutId(): Int {
        return com.belrelix.dollarfix.df51.mine.R.layout.dialog_wheel_ex
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback added in addInnerContent so ViewFitUtil no longer pads this
        // view after the popup is gone.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    private fun initTimeList() {
        val currentTime = Calendar.getInstance().get(Calendar.YEAR)
        // Starts at the current year and counts down to 1960 but adds only years at least 14 back,
        // so the newest entry is the current year minus 14.
        for (i in currentTime downTo 1960) {
            if (i + 14 <= currentTime) {
                yearList.add(i.toString())
            }
        }
        // All entries are four-digit strings, so string order matches numeric order, and reversing
        // after the sort keeps the newest year at index 0.
        yearList.sort()
        yearList.reverse()
    }
    override fun addInnerContent() {
        super.addInnerContent()
        // The first child of the popup container is the content inflated from getImplLayoutId, and
        // it is the view that gets padded.
        val contentView: View = bottomPopupContainer.getChildAt(0)
        // Keeps the popup content clear of the navigation bar
        fitCallback = object : ViewFitUtil.FitCallback() {
            // Only the bottom inset is applied; the other paddings keep their current values.
            override fun callback(left: Int, top: Int, right: Int, bottom: Int) {
                contentView.setPadding(
                    contentView.paddingLeft,
                    contentView.paddingTop,
                    contentView.paddingRight,
                    bottom
                )
            }
        }
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        yearLv = findViewById(com.belrelix.dollarfix.df51.mine.R.id.year_lv)
        monthLv = findViewById(com.belrelix.dollarfix.df51.mine.R.id.month_lv)
        dayLv = findViewById(com.belrelix.dollarfix.df51.mine.R.id.day_lv)
        findViewById<TextView>(com.belrelix.dollarfix.df51.mine.R.id.tv_ok).setOnClickListener {
            // dayList is filled when the dialog opens and again when a year or month wheel scroll
            // settles.
            val year = yearList[yearLv!!.selectedItem]
            // Takes the two-digit number, not the shown name, so the callback gets for example
            // "03" for the third wheel entry.
            val month = monthList[monthLv!!.selectedItem].monthNum
            val day = dayList[dayLv!!.selectedItem]
            val yearA = yearLv?.selectedItem
            val monthA = monthLv?.selectedItem
            val dayA = dayLv?.selectedItem
            // Stores the year itself and the month and day wheel indices: yearList's newest entry
            // moves forward each calendar year, so initPosition finds the year by its value.
            SPUtils.getInstance().put("user_birthday_position", "$year-$monthA-$dayA")
            callback(year,month,day)
            dismiss()
        }
        initTimeList()
        // Matches the year wheel's initial index 0, so the first day list uses that year with the
        // default month "01".
        currentYear = yearList.first()
        yearLv?.setItems(yearList)
        monthLv?.setItems(monthText)
        refreshDayList()

        monthLv?.setOnItemScrollListener(object : OnItemScrollListener {
            override fun onItemScrollStateChanged(
                loopView: LoopView,
                currentPassItem: Int,
                oldScrollState: Int,
                scrollState: Int,
                totalScrollY: Int
            ) {
                // currentPassItem is used as an index into monthList, so it picks the month number
                // for the wheel position.
                currentMonth = monthList[currentPassItem].monthNum
                refreshDayList()
            }

            override fun onItemScrolling(
                loopView: LoopView,
                currentPassItem: Int,
                scrollState: Int,
                totalScrollY: Int
            ) {

            }

        })

        yearLv?.setOnItemScrollListener(object : OnItemScrollListener {
            override fun onItemScrollStateChanged(
                loopView: LoopView,
                currentPassItem: Int,
                oldScrollState: Int,
                scrollState: Int,
                totalScrollY: Int
            ) {
                // Same as the month wheel: the settled index selects the year string, and the day
                // list is rebuilt for it.
                currentYear = yearList[currentPassItem]
                refreshDayList()
            }

            override fun onItemScrolling(
                loopView: LoopView,
                currentPassItem: Int,
                scrollState: Int,
                totalScrollY: Int
            ) {

            }

        })

        findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.tv_close).setOnClickListener {
            dismiss()
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
        // Runs after the lists and listeners are set, so restored values overwrite the defaults
        // from yearList.first() and "01".
        initPosition()
    }

    private fun initPosition() {
        if (!TextUtils.isEmpty(data)) {
            val position = SPUtils.getInstance().getString("user_birthday_position")
            // The stored value has the form "year-month-day" with the year and the month and day
            // wheel indices, for example "1998-1-27". A value with fewer than three parts, or with
            // parts that are not numbers, throws here.
            if (!TextUtils.isEmpty(position)) {
                val split = position.split("-")
                // Looks the year up by value, so the restored position follows the year even when
                // the list has gained newer entries.
                yearLv?.currentPosition = yearList.indexOf(split[0])
                monthLv?.currentPosition = split[1].toInt()
                currentYear = split[0]
                // The stored month is a wheel index, so "1" maps to monthNum "02".
                currentMonth = monthList[split[1].toInt()].monthNum
                refreshDayList()
                // Set only after refreshDayList, so the stored day index is applied to the day
                // list for the restored year and month.
                dayLv?.currentPosition = split[2].toInt()
            }
        }
    }

private fun refreshDayList() {
    // currentYear and currentMonth are set to what the wheels show when the dialog opens, and
    // again when a wheel scroll settles, so the day count follows the shown year and month.
    val dayMax = getDaysInMonth(Integer.valueOf(currentYear), Integer.valueOf(currentMonth))
    dayList.clear()
    for (day in 1..dayMax) {
        // Pads one-digit days to two characters, so 7 becomes "07" and 10 stays "10".
        if (day < 10) {
            dayList.add("0$day")
        } else {
            dayList.add(day.toString())
        }
    }
    // Replaces the day wheel's items with the rebuilt list after each change of year or month.
    dayLv?.setItems(dayList)
}

/**
 * 根据year和month得到每月的天数
 */
fun getDaysInMonth(year: Int, month: Int): Int {
    val cal = Calendar.getInstance()
    cal[Calendar.YEAR] = year
    // Calendar months are zero-based, so month 2 (February) is set as 1.
    cal[Calendar.MONTH] = month - 1
    // Setting day 1 keeps the month from rolling over when today's date is past the target month's
    // last day, such as the 31st before moving to a 30-day month.
    cal[Calendar.DATE] = 1
    // Returns 29 for February in a leap year and 28 otherwise, 30 or 31 for the other months.
    return cal.getActualMaximum(Calendar.DAY_OF_MONTH) // 获取本月份天数
}
}
