package com.example.home_bbs_module.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.LikeDialogBean
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet with the like scores 1 to 5; the score already given to a dynamic is marked. A tap
 * hands the score to onSelect; the caller dismisses the sheet when the request has answered.
 */
class LikeDialog(context: Context, private val ref: Any?, private val onSelect: (LikeDialogBean) -> Unit) :
    BottomPopupView(context) {

    override fun addInnerContent() {
        val given = (ref as? DynamicListBean.Record)?.takeIf { it.liked == 1 }?.points ?: 0
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setPadding(24, 48, 24, 48)
        }
        for (score in 1..5) {
            row.addView(TextView(context).apply {
                text = "+$score"
                textSize = 18f
                gravity = Gravity.CENTER
                setTextColor(if (score == given) Color.parseColor("#FFC300") else Color.BLACK)
                setOnClickListener { onSelect(LikeDialogBean(score)) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        bottomPopupContainer.addView(row)
    }
}
