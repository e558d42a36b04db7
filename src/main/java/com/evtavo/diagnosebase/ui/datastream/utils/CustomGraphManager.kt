/*
 * Builds a vertical column of LineGraphView children, one for each selected stream or sub item,
 * and rebuilds it when the selection changes after the first show. updateDataStream walks
 * selectMap in insertion order and hands the nth series to the nth graph. Each graph keeps only
 * its newest samples and redraws from them. Drawing calls range every time, so setSingleMinAndMax
 * only has to invalidate the graphs. show must run before updateDataStream, because graphs is
 * empty until then.
 */
package com.evtavo.diagnosebase.ui.datastream.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamWithSubItemBean
import com.evtavo.diagnosebase.ui.datastream.adapter.getMax
import com.evtavo.diagnosebase.ui.datastream.adapter.getMin
import com.evtavo.diagnosebase.utils.StandardValueHelper
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Draws the selected data streams as line graphs, one under the other, in [container]. A stream
 * is selected through [selectMap]: its index maps to its selected sub items, an empty list meaning
 * the stream itself. The value axis is the range set by hand ([setSingleMinAndMax]), else the
 * chosen standard value, else the stream's own standard value, else the range of its samples.
 */
class CustomGraphManager(private val container: RelativeLayout?) {
    var uiType = ""
    var selectMap = LinkedHashMap<Int, ArrayList<Int>>()
        private set
    var singleMin: Double? = null
        private set
    var singleMax: Double? = null
        private set
    private var standardValueHelper: StandardValueHelper? = null
    private val graphs = ArrayList<LineGraphView>()
    private var layout: LinearLayout? = null

    /**
     * An empty list counts as one graph, the stream itself: {2: [], 5: [0, 3]} gives 1 + 2 = 3.
     */
    val selectCount: Int
        get() = selectMap.values.sumOf { if (it.isEmpty()) 1 else it.size }

    fun setSelectMap(map: LinkedHashMap<Int, ArrayList<Int>>) {
        selectMap = map
        // Before the first show there is no column yet, so only the map is stored and show lays it
        // out later.
        if (layout != null) show()
    }

    fun setStandardValueHelper(helper: StandardValueHelper) {
        standardValueHelper = helper
    }

    fun setSingleMinAndMax(min: Double?, max: Double?) {
        singleMin = min
        singleMax = max
        graphs.forEach { it.invalidate() }
    }

    /** Lays out one graph for each selected stream. */
    fun show() {
        val parent = container ?: return
        // The old column is removed first, so a repeated call replaces the graphs instead of
        // stacking them.
        layout?.let { parent.removeView(it) }
        graphs.clear()
        val column = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        // Each graph has height 0 and weight 1, so three graphs share the container's height in
        // thirds.
        repeat(selectCount) {
            val graph = LineGraphView(parent.context)
            graphs.add(graph)
            column.addView(graph, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        parent.addView(column, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        layout = column
    }

    /** Gives each graph the samples of its stream; [datas] holds each stream's samples, the newest last. */
    fun updateDataStream(datas: MutableList<ArrayList<BasicDataStreamBean>>, times: Long) {
        var n = 0
        for ((parent, children) in selectMap) {
            // A selected index with no samples is skipped without advancing n, so the next series
            // goes to the graph that index would have used.
            val samples = datas.getOrNull(parent) ?: continue
            // For a sub item, the child entry is taken from each sample that has sub items;
            // samples without that entry are left out.
            val series = if (children.isEmpty()) listOf(samples) else children.map { child ->
                samples.mapNotNull { (it as? BasicDataStreamWithSubItemBean)?.arrSubItemDataStream?.getOrNull(child) }
            }
            // n counts series across all streams, in the same order in which show laid out the
            // graphs.
            series.forEach { beans -> graphs.getOrNull(n++)?.setSamples(beans) }
        }
    }

    private fun range(bean: BasicDataStreamBean, values: List<Double>): Pair<Double, Double> {
        // A range set by hand, such as 0.0 to 100.0, wins over any standard value; equal or
        // reversed ends fall through to the next source.
        if (singleMin != null && singleMax != null && singleMin!! < singleMax!!) return singleMin!! to singleMax!!
        val helper = standardValueHelper
        if (helper != null && helper.isChooseStandardValue) {
            val standard = helper.standardValueMap[bean.title]
            if (standard?.min != null && standard.max != null && standard.min!! < standard.max!!) return standard.min!! to standard.max!!
        }
        val min = bean.getMin().toDoubleOrNull()
        val max = bean.getMax().toDoubleOrNull()
        if (min != null && max != null && min < max) return min to max
        val low = values.minOrNull() ?: 0.0
        val high = values.maxOrNull() ?: 1.0
        // Samples [5, 5, 5] give an axis of 4 to 6, so the line sits mid-height; with no numeric
        // samples the axis is 0 to 1.
        return if (low < high) low to high else (low - 1) to (high + 1)
    }

    /** One stream's graph: its title and newest value, and a line of its last samples. */
    private inner class LineGraphView(context: Context) : View(context) {
        private var beans: List<BasicDataStreamBean> = emptyList()
        private val density = resources.displayMetrics.density
        private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0x1E, 0x88, 0xE5)
            strokeWidth = 2 * density
            style = Paint.Style.STROKE
        }
        private val grid = Paint().apply { color = Color.LTGRAY }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.DKGRAY
            textSize = 12 * density
        }

        fun setSamples(samples: List<BasicDataStreamBean>) {
            // Only the last MAX_POINTS samples are kept, which caps both the points drawn and the
            // range search.
            beans = samples.takeLast(MAX_POINTS)
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val last = beans.lastOrNull() ?: return
            // Non-numeric values are dropped, so the x positions below follow the numeric values
            // only.
            val values = beans.mapNotNull { (it.value ?: "").replace(" ", "").toDoubleOrNull() }
            val (min, max) = range(last, values)
            val top = 20 * density
            val bottom = height - 4 * density
            canvas.drawText("${last.title}  ${last.value ?: ""} ${last.unit ?: ""}", 4 * density, 14 * density, text)
            canvas.drawLine(0f, top, width.toFloat(), top, grid)
            canvas.drawLine(0f, bottom, width.toFloat(), bottom, grid)
            canvas.drawText(max.toString(), width - text.measureText(max.toString()) - 4 * density, top + 12 * density, text)
            canvas.drawText(min.toString(), width - text.measureText(min.toString()) - 4 * density, bottom - 2 * density, text)
            // A line needs two points; with fewer, only the title and the axis bounds are drawn.
            if (values.size < 2) return
            // The width is split into MAX_POINTS - 1 steps, so a full 60-sample buffer spans the
            // whole width and a shorter one fills from the left.
            val step = width.toFloat() / (MAX_POINTS - 1)
            val path = Path()
            values.forEachIndexed { i, v ->
                val y = bottom - ((v.coerceIn(min, max) - min) / (max - min)).toFloat() * (bottom - top)
                if (i == 0) path.moveTo(i * step, y) else path.lineTo(i * step, y)
            }
            canvas.drawPath(path, line)
        }
    }

    companion object {
        private const val MAX_POINTS = 60
    }
}
