/*
 * Shows data-stream entries as rows of a three-column table: title, value and unit. buildAdapter
 * registers one row layout for BasicDataStreamBean and, on each bind, fills a CustomTableRow with
 * three text cells, sending the title through TranslateUtils with the table's translateMap and
 * isTranslate. setTitle supplies the three header labels with fixed weights. setData hands a new
 * list to the adapter's diffing update.
 */
package com.evtavo.diagnosebase.view.table

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.ItemDifferCallback
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.diagnosebase.view.table.column.IColumnView
import com.evtavo.diagnosebase.view.table.column.TextColumnView
import com.evtavo.diagnosebase.view.table.row.CustomTableRow
import com.evtavo.tt.diagnosebases.R

class ActiviteFunctionTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTable(context, attrs, defStyleAttr) {

    override fun buildAdapter(): BindingAdapter {
        val bindingAdapter = BindingAdapter().apply {
            addType<BasicDataStreamBean>(R.layout.diag_item_table_row)

            // An anonymous object overrides nothing, so setDifferModels compares items with
            // ItemDifferCallback's default comparison.
            itemDifferCallback = object : ItemDifferCallback {}

            onBind {
                with(getModel<BasicDataStreamBean>()){
                    (itemView as CustomTableRow).apply {
                        rowStyle = tableStyle.rowStyle
                        // The row takes the table-wide columnWeightList, so every row's cells
                        // share the same proportions.
                        initColumnWeight(columnWeightList)
                        val leftList: MutableList<IColumnView> = mutableListOf()

                        leftList.add(
                            TextColumnView(
                                TranslateUtils.fixTranslateContent(
                                    translateMap,
                                    this@with.title,
                                    isTranslate
                                )
                            )
                        )

                        leftList.add(TextColumnView(this@with.value))
                        leftList.add(TextColumnView(this@with.unit))
                        initRow(leftList)
                        // The row is highlighted only when its position equals selectPosition. A
                        // selectPosition of -1 means nothing is selected, so no row is highlighted
                        // then.
                        isChoose.set(modelPosition == selectPosition && selectPosition != -1)
                    }
                    // Forces wrap-content height so a row grows when a translated title wraps onto
                    // several lines.
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }



                // The optional hook runs after the default binding, so it can restyle or replace
                // what was set above.
                trRenderIntercept?.invoke(this)
            }
        }
        return bindingAdapter
    }

    /**
     * Set title 设置表头
     */
    fun setTitle() {
        val list: MutableList<String> = mutableListOf()
        var rexString = resources.getString(R.string.diag_tv_datastream_title)
        list.add(rexString)
        rexString = resources.getString(R.string.diag_tv_datastream_value)
        list.add(rexString)
        rexString = resources.getString(R.string.diag_tv_datastream_unit)
        list.add(rexString)

        val weightList: MutableList<Float> = mutableListOf()
        // Weights 70, 15 and 15 sum to 100, so the title column gets 70 parts and the value and
        // unit columns get 15 parts each.
        weightList.add(70f)
        weightList.add(15f)
        weightList.add(15f)
        setTitleList(list, weightList)
    }

    fun setData(data:List<BasicDataStreamBean>){
        // Replaces the shown rows through a diff rather than a full reload.
        adapter.setDifferModels(data)
    }
}
