/*
 * Sets up the widgets of a special data stream chart page. It inflates an addition item into a
 * container, sets a ProgressbarGraduation's range and label count from a "min|max" string, and
 * builds a DataStreamSeriesRenderer whose x labels are the bean titles. setProgressbarLabels
 * relies on getProgressbarLabelCount to pick 3, 4 or 5 labels from the width of the range. The
 * class holds only the context and the inflated view, and initBottomViewProgressBar must run
 * before additionItem is read.
 */
package com.evtavo.diagnosebase.ui.datastream.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.chart.renderer.DataStreamSeriesRenderer
import com.evtavo.diagnosebase.chart.renderer.SimpleSeriesRenderer
import com.evtavo.diagnosebase.chart.renderer.XYSeriesRenderer
import com.evtavo.diagnosebase.view.ProgressbarGraduation
import com.evtavo.tt.diagnosebases.R
import java.text.NumberFormat

class CustomSpeciaGraphPage(private val context: Context) {

    /**
     * Set only by initBottomViewProgressBar; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var additionItem: View

    /**
     * 初始化差值图
     * @param containerView 容器
     */
    fun initBottomViewProgressBar(containerView: ViewGroup) {
        // Inflated with no parent, so the layout params of the XML root are not applied before
        // addView attaches the view to containerView.
        additionItem = LayoutInflater.from(context).inflate(R.layout.diag_item_powerbalance_addition_datastream, null)
        containerView.addView(additionItem)
    }

    /**
     * 设置进度条刻度值
     * @param text 格式为 "最小值|最大值"，解析失败或范围过小时使用 -100 到 100
     */
    fun setProgressbarLabels(text: String, progressbar: ProgressbarGraduation?) {

        var defaultMin: Float = -100f
        var defaultMax: Float = 100f
        // Float.MIN_VALUE and Float.MAX_VALUE mark a missing bound; the checks at the end skip any
        // setter whose value still equals its marker.
        var min: Float = Float.MIN_VALUE
        var max: Float = Float.MAX_VALUE

        try {
            // Any split other than exactly two parts, such as "abc" or "1|2|3", leaves the -100 to
            // 100 defaults in place.
            val values: Array<String> = text.split("|").toTypedArray()
            if (values.size == 2) {
                min = if (values[0].isNotEmpty()) {
                    values[0].toFloat()
                } else {
                    Float.MIN_VALUE
                }
                max = if (values[1].isNotEmpty()) {
                    values[1].toFloat()
                } else {
                    Float.MAX_VALUE
                }
                // Parsed bounds are kept only when max is positive, differs from min and exceeds
                // |min| by at least 10. For example, "0|120" is kept, while "-50|20" gives 20 - 50
                // = -30, so the range falls back to -100 to 100.
                if (!(max == min || max <= 0 || max - Math.abs(min) < 10)) {
                    defaultMin = min
                    defaultMax = max
                }
            }
        } catch (e: Exception) {
            // 解析失败时沿用已解析出的值
            defaultMin = min
            // For "5|b", min parses to 5 but max keeps its marker, so only progressMin is set
            // below. For "a|5", both keep their markers and nothing is set.
            defaultMax = max
            e.printStackTrace()
        }

        if (Float.MIN_VALUE != defaultMin) {
            progressbar?.progressMin = defaultMin
        }

        // The label count is set only when both bounds are real values. With -100 to 100 the width
        // is 200, which 3 does not divide but 4 does, so 4 labels are used.
        if (defaultMin != defaultMax) {
            if (Float.MAX_VALUE != defaultMax) {
                progressbar?.progressMax = defaultMax
            }
            if (Float.MIN_VALUE != defaultMin && Float.MAX_VALUE != defaultMax) {
                val mLabelCount = getProgressbarLabelCount(defaultMin, defaultMax)
                progressbar?.labelCount = mLabelCount
            }
        }
    }

    /**
     * Builds a renderer for the series in the data set.
     */
    fun buildRenderer(
        firstList: ArrayList<BasicDataStreamBean>,
        firstCount: Int,
        firstMin: Double,
        firstMax: Double
    ): DataStreamSeriesRenderer {
        // The y range and y label count come straight from the caller, while the x axis gets one
        // index per bean in firstList.
        val renderer = DataStreamSeriesRenderer()
        renderer.setIsSpecialDataStreamChart(true)
        renderer.setInScroll(false) //是否需要滚动条
        renderer.setAntialiasing(true) //该方法用于指定在绘制时是否使用“抗锯齿(antialiasing)”功能。如果设置为true，会使绘制出来的余量更加平滑，如果设置为false，则按照默认效果显示。“抗锯齿”使画出来的图形更加平滑，不带锯齿效果，边缘会用相近的颜色来填补空洞
        renderer.setApplyBackgroundColor(true)
        renderer.setAxisTitleTextSize(12f)
        renderer.setChartTitleTextSize(14f)
        renderer.setLabelsTextSize(15f)

        renderer.setMargins(intArrayOf(20, 40, 10, 20)) // 上、左、下、右      轴线
        renderer.setLegendTextSize(10f)
        renderer.setShowLegend(false)
        renderer.setShowGridX(false)
        renderer.setShowGridXBaseline(true)
        renderer.setShowGridY(true)
        renderer.setShowAxes(false)
        renderer.setShowTickMarks(false)
        renderer.setGridColor(Color.BLACK)
        renderer.setAxesColor(Color.BLACK)
        renderer.setLabelsColor(Color.BLACK)
        renderer.setXLabelsColor(Color.BLACK)
        renderer.setYLabelsColor(Color.BLACK)

        renderer.setYLabelsAlign(Paint.Align.RIGHT)
        val innerLabel = 5
        renderer.setYInnerLabels(innerLabel)
        renderer.setYLabelsAngle(0f)
        // 当前默认地区的数字格式，不使用分组
        val numberFormat = NumberFormat.getInstance()
        numberFormat.isGroupingUsed = false
        renderer.setYLabelFormat(numberFormat)

        // firstCount is the number of y labels spread over the range from firstMin to firstMax.
        renderer.setYLabels(firstCount)

        renderer.setYAxisMin(firstMin)// 设置y坐标轴的最小值
        renderer.setYAxisMax(firstMax)

        renderer.setXLabelsAngle(0f)
        renderer.setXLabels(1)
        renderer.xAxisMin = 0.0
        renderer.xAxisMax = 0.0
        // With three beans the x axis runs from 0 to 2 and each index shows that bean's title. An
        // empty list keeps the axis at 0 to 0 with a single label "1".
        if (firstList.isNotEmpty()) {
            val mShowNumberSize = firstList.size

            renderer.setXLabels(mShowNumberSize)  //水平方向刻线
            renderer.xAxisMax = (mShowNumberSize - 1).toDouble()
            for (i in 0 until mShowNumberSize) {
                val item = firstList[i]
                renderer.addXTextLabel(i.toDouble(), item.title)
            }
        } else {
            renderer.addXTextLabel(0.0, "1")
        }

        renderer.pointSize = 3f // 点的大小

        renderer.setShowLegend(false)
        // 设置Series显示样式     曲线
        val r = XYSeriesRenderer()
        r.color = Color.BLUE
        r.historyColor = Color.argb(96, 136, 136, 136)
        r.lineWidth = 3f
        r.isDisplayChartValues = false
        r.isFillPoints = false
        // Only one series renderer is added, so the chart styles a single blue line of width 3
        // with unfilled points and no value labels.
        renderer.addSeriesRenderer(r as SimpleSeriesRenderer)
        return renderer
    }

    /**
     * 如果刻度标数量不能够被 3 整除 看能不能被 4 整除 如果都不行 默认 5 个刻度标
     * @return Int
     */
    fun getProgressbarLabelCount(minValue: Float, maxValue: Float): Int {
        // Works on float remainders of the range width: 120 gives 3, 200 gives 4 (200 % 3 is 2),
        // and 7 gives 5. A width of 0 also gives 3.
        val number = maxValue - minValue
        if (0.0f != number % 3) {
            if (0f == number % 4) {
                return 4
            }
        } else {
            return 3
        }
        return 5
    }
}
