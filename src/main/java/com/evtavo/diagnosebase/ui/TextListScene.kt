package com.evtavo.diagnosebase.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.tt.diagnosebases.R

/** A diagnosis page of lines of a title and a value (the module's data shown as read). */
abstract class TextListScene : BaseScene() {
    /** One line: what it is and its value. */
    class Row(val title: String, val value: String)

    override fun getLayoutId(): Int = R.layout.diag_fragment_text_list

    override fun initView() {
        initBottomBar()
        findViewById<RecyclerView>(R.id.rv_list)?.linear()?.setup {
            addType<Row>(R.layout.diag_item_text_row)
            onBind {
                val row = getModel<Row>()
                findView<TextView>(R.id.tv_row_title).text = row.title
                findView<TextView>(R.id.tv_row_value).text = row.value
            }
        }
    }

    /** Shows [title] and [rows]. */
    fun show(title: String, rows: List<Row>) {
        findViewById<TextView>(R.id.tv_list_title)?.text = title
        (findViewById<RecyclerView>(R.id.rv_list)?.adapter as? com.drake.brv.BindingAdapter)?.models = rows
    }
}
