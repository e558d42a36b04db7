package com.evtavo.diagnosebase.view.table.row

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.evtavo.diagnosebase.view.table.column.IColumnView
import com.evtavo.diagnosebase.view.table.style.RowStyle

/** A row of a table: its cells side by side, each as wide as its column's weight; a chosen row is highlighted. */
class CustomTableRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var rowStyle = RowStyle(context)
    private var weights: List<Float> = emptyList()
    val isChoose = ObservableBoolean(false)

    init {
        orientation = HORIZONTAL
        isChoose.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setBackgroundColor(if (isChoose.get()) rowStyle.chooseColor else Color.TRANSPARENT)
            }
        })
    }

    fun initColumnWeight(columnWeightList: List<Float>) {
        weights = columnWeightList
    }

    /** Lays out [columns], one cell per column, with a line between them. */
    fun initRow(columns: List<IColumnView>) {
        removeAllViews()
        columns.forEachIndexed { i, column ->
            if (i > 0) addView(View(context).apply { setBackgroundColor(rowStyle.dividerColor) },
                LayoutParams(rowStyle.dividerSize, LayoutParams.MATCH_PARENT))
            addView(column.createView(context, rowStyle), LayoutParams(0, LayoutParams.WRAP_CONTENT, weights.getOrElse(i) { 1f }))
        }
    }
}
