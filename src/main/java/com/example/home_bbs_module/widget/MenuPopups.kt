package com.example.home_bbs_module.widget

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.example.home_bbs_module.bean.NewFollowersBean
import com.evtavo.baseres.R
import com.lxj.xpopup.core.AttachPopupView

/** A small menu next to the view it was opened at; a tap hands the row's index to [onPick]. */
open class MenuAttachPopup(context: Context, private val rows: List<String>, private val onPick: (Int) -> Unit) :
    AttachPopupView(context) {
    override fun addInnerContent() {
        attachPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            rows.forEachIndexed { index, row ->
                addView(TextView(context).apply {
                    text = row
                    setPadding(32, 20, 32, 20)
                    setOnClickListener { onPick(index) }
                })
            }
        })
    }
}

/**
 * The menu of a follower: (un)follow back (0), remove the follower (1), block (2).
 */
class NewFollowersAttachPopup(context: Context, data: NewFollowersBean.Record, onPick: (Int) -> Unit) :
    MenuAttachPopup(
        context,
        listOf(
            context.getString(if (data.isFollow) R.string.bbs_unfollow else R.string.follow),
            context.getString(R.string.bbs_remove_follower),
            context.getString(R.string.block)
        ),
        onPick
    )

/**
 * The menu of a community member for its creator ([rows]: remove, transfer creator, block); the
 * choice reaches [onType] as the operation the server knows: 1 remove, 3 make creator, 2 block.
 */
class PersonnelOperationDialog(context: Context, rows: List<String>, onType: (Int) -> Unit) :
    MenuAttachPopup(context, rows, { index -> onType(OPERATIONS.getOrElse(index) { index + 1 }) }) {
    private companion object {
        val OPERATIONS = listOf(1, 3, 2)
    }
}
