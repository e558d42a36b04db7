/*
 * Builds a header row of styled TextViews whose widths are shared out by weight. initColumnWeight
 * clears the row and adds one column view per weight. initColumnContent then writes texts into
 * those views by index, so weights must be set before content. setTitleStyle keeps the last weight
 * and content lists and replays both calls, so the new style reaches rebuilt views. While the row
 * is GONE, every build step returns at once and leaves earlier views as they were.
 */
package com.evtavo.diagnosebase.view.table.row

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evtavo.diagnosebase.view.table.style.TitleStyle

/**
 * 自定义表格一行的表头
 */
class CustomTableTitle : LinearLayout {
    private var contentViewList: MutableList<TextView> = mutableListOf()//列视图集合
    private var contentWeightList: MutableList<Float> = mutableListOf()//列权重集合
    private var contentList: MutableList<String> = mutableListOf()//列内容集合
    private var titleStyle: TitleStyle = TitleStyle(context)
    private var totalWeight = 0f
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * 初始化列宽度比值
     * @param columnWeightList 列宽比值 总长度为该值的和 值可为任何数据
     */
    fun initColumnWeight(columnWeightList: MutableList<Float>) {
        if (visibility == View.GONE) {
            return
        }
        setBackgroundResource(titleStyle.background)
        removeAllViews()
        // The caller's list is kept by reference, so a later setTitleStyle rebuilds from whatever
        // that list holds at that time.
        this.contentWeightList = columnWeightList
        contentViewList.clear()
        totalWeight = 0f
        for (number in columnWeightList) {
            val weight = number.toFloat()
            totalWeight += weight
        }
        for (index in columnWeightList.indices) {
            addColumnView(columnWeightList[index])
        }
    }

    /**
     * 初始化列数据
     * 当前结构为 content1 content2 content3
     *
     */
    fun initColumnContent(contentList: MutableList<String>) {
        if (visibility == View.GONE) {
            return
        }
        this.contentList = contentList
        // Texts past the number of columns get null from getColumnView and are skipped. With 3
        // weights and 4 texts, the fourth is dropped. Fewer texts than columns leave the remaining
        // columns with the text they already had.
        for (index in contentList.indices) {
            val content = contentList[index]
            getColumnView(index)?.text = content
        }
    }

    private fun addColumnView(weight: Float) {
        if (visibility == View.GONE) {
            return
        }
        val columnText = TextView(context)
        columnText.gravity = Gravity.CENTER_VERTICAL
        columnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStyle.textSize)
        columnText.setTextColor(titleStyle.textColor)
        columnText.setPadding(
            titleStyle.paddingHorizontal,
            titleStyle.paddingVertical,
            titleStyle.paddingHorizontal,
            titleStyle.paddingVertical
        )
        // The view is added first so that LinearLayout gives it LayoutParams to cast. Width 0 plus
        // weight splits the row by ratio: weights 1, 2, 1 give 25%, 50% and 25%.
        addView(columnText)
        contentViewList.add(columnText)
        (columnText.layoutParams as LinearLayout.LayoutParams).apply {
            this.weight = weight
            width = 0
            height = LayoutParams.WRAP_CONTENT
        }
    }

    private fun addHorizontalLine() {
        val view = View(context)
        view.setBackgroundColor(titleStyle.dividerColor)
        view.tag = "HorizontalLine"
        addView(view)
        (view.layoutParams as LinearLayout.LayoutParams).apply {
            width = titleStyle.dividerSize
            height = LayoutParams.WRAP_CONTENT
        }
    }

    fun setTitleStyle(titleStyle: TitleStyle) {
        this.titleStyle = titleStyle
        // If no columns were set yet, both lists are empty, so this only applies the background
        // and clears the row.
        initColumnWeight(contentWeightList)
        initColumnContent(contentList)
    }

    private fun getColumnView(columnPosition: Int): TextView? {
        // An out-of-range index throws inside get, and the catch turns it into null for the
        // caller.
        return try {
            return contentViewList.get(columnPosition)
        } catch (exception: Exception) {
            null
        }
    }

}
