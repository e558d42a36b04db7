package com.evtavo.diagnosebase.view.table.column

import android.content.Context
import android.view.View
import com.evtavo.diagnosebase.view.table.style.RowStyle

/** A cell of a table row: it makes its view in the row's style. */
interface IColumnView {
    fun createView(context: Context, style: RowStyle): View
}
