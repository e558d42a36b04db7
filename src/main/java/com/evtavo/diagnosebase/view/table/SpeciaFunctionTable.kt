/*
 * Shows special-function rows in which each model is a list of BasicSpeciaFunctionBean with one
 * bean per column. setTitle builds the header from a bean list, taking labels from the translated
 * titles and weights from each bean's scale. On bind, buildAdapter resets the table-wide column
 * weights to equal values if a row's column count does not match them. It then fills a
 * CustomTableRow with one translated title cell per bean. setData diffs the new rows in and
 * refreshes item decorations.
 */
package com.evtavo.diagnosebase.view.table

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.cnlaunch.diagnosemodule.bean.BasicSpeciaFunctionBean
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.ItemDifferCallback
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.diagnosebase.view.table.column.IColumnView
import com.evtavo.diagnosebase.view.table.column.TextColumnView
import com.evtavo.diagnosebase.view.table.row.CustomTableRow
import com.evtavo.tt.diagnosebases.R

class SpeciaFunctionTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTable(context, attrs, defStyleAttr) {

    override fun buildAdapter(): BindingAdapter {
        val bindingAdapter = BindingAdapter().apply {
            addType<List<BasicSpeciaFunctionBean>>(R.layout.diag_item_table_row)

            itemDifferCallback = object : ItemDifferCallback {}

            onBind {
                with(getModel<List<BasicSpeciaFunctionBean>>()){
                    // Reset to equal weights when the row's column count differs from the current weights
                    if (columnWeightList.size != size) {
                        // This assigns the shared table field, not a per-row copy, so later rows
                        // use the equal weights too. For example, a 4-bean row after a 3-column
                        // header gives [1,1,1,1] and drops the header's scale weights.
                        columnWeightList = mutableListOf<Float>().also {
                            val weight = 1f
                            forEach { _ ->
                                it.add(weight)
                            }
                        }
                    }



                    (itemView as CustomTableRow).apply {
                        rowStyle = tableStyle.rowStyle
                        initColumnWeight(columnWeightList)

                        val leftList: MutableList<IColumnView> = mutableListOf()
                        forEach {
                            // Each cell shows only the bean's title, run through translation, and
                            // no other field of the bean.
                            leftList.add(TextColumnView(TranslateUtils.fixTranslateContent(
                                translateMap,
                                it.title,
                                isTranslate
                            )))
                        }
                        initRow(leftList)
                        // Only one row is highlighted: the row whose position equals
                        // selectPosition, and none when selectPosition is -1.
                        isChoose.set(modelPosition == selectPosition && selectPosition != -1)
                    }
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                trRenderIntercept?.invoke(this)
            }
        }
        return bindingAdapter
    }

    /**
     * Set title 设置表头
     */
    fun setTitle(data:List<BasicSpeciaFunctionBean>) {
        val list: MutableList<String> = mutableListOf()
        val weightList: MutableList<Float> = mutableListOf()
        data.forEach {
            list.add(TranslateUtils.fixTranslateContent(translateMap,it.title,isTranslate))
            // Weights come from each bean's scale. For example, scales 2, 1 and 1 give [2.0, 1.0,
            // 1.0], so the first column is twice as wide as each of the others.
            weightList.add(it.scale.toFloat())
        }
        setTitleList(list, weightList)
    }

    fun setData(data:List<List<BasicSpeciaFunctionBean>>){
        adapter.setDifferModels(data)
        // The diff can change the row count, so item decorations are recomputed. If the adapter
        // has no RecyclerView attached, the safe call skips this step.
        adapter.rv?.invalidateItemDecorations()
    }
}
