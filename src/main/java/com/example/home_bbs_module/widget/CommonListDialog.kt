package com.example.home_bbs_module.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet with an optional [title] and one row per item ([items], or [list] / [dataList] as
 * other callers name them); a tap closes the sheet unless [isClickDismiss] is false and hands the
 * row's index to [onSelect] and [onEvent], its text to [commentListSelectListener].
 */
class CommonListDialog(
    context: Context,
    private val title: String = "",
    items: List<String> = emptyList(),
    selectedPosition: Boolean = true,
    private val isClickDismiss: Boolean = true,
    list: List<String>? = null,
    dataList: List<String>? = null,
    private val commentListSelectListener: ((String) -> Unit)? = null,
    private val onEvent: ((Int) -> Unit)? = null,
    private val onSelect: (Int) -> Unit = {}
) : BottomPopupView(context) {

    private val rows = items.ifEmpty { list ?: dataList ?: emptyList() }

    override fun addInnerContent() {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
        }
        if (title.isNotEmpty()) box.addView(TextView(context).apply {
            text = title
            setTextColor(Color.GRAY)
            gravity = Gravity.CENTER
            setPadding(0, 16, 0, 16)
        })
        rows.forEachIndexed { index, item ->
            box.addView(TextView(context).apply {
                text = item
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    if (isClickDismiss) dismiss()
                    onSelect(index)
                    onEvent?.invoke(index)
                    commentListSelectListener?.invoke(item)
                }
            })
        }
        bottomPopupContainer.addView(box)
    }
}
