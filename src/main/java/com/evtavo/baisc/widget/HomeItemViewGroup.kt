/*
 * Builds a vertical grid of clickable tiles. setHomeItem checks that the row counts add up to the
 * item count, then adds one horizontal row per count and fills it with tiles taken from the list
 * in order. Each tile loads its icon with Glide and its label from a string resource. The listener
 * is read at click time, so it may be set before or after the tiles are built.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evtavo.baisc.R

import me.jessyan.autosize.utils.AutoSizeUtils

class HomeItemViewGroup : LinearLayout {

    private var itemSpace = AutoSizeUtils.dp2px(context,1f) // item间距

    /**
     * Zero width with weight 1 splits a row evenly, so three tiles each get a third.
     */
    private val itemParams = LayoutParams(0, LayoutParams.MATCH_PARENT,1f) // item的布局参数

    /**
     * Rows split the height evenly in the same way.
     */
    private val rowParams = LayoutParams(LayoutParams.MATCH_PARENT,0,1f)

    private var mHomeItemClickListener: OnHomeItemClickListener? = null

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        orientation = VERTICAL
    }

    @Throws(Exception::class)
    fun setHomeItem(homeItemList : List<HomeItem>, rowCountArray : ArrayList<Int>){
        // Counts [4,4,2] sum to 10, so the list must hold exactly 10 items.
        var totalCount = 0
        rowCountArray.forEach {
            totalCount += it
        }
        if(totalCount != homeItemList.size){
            throw Exception("Item数量与分组数量不一致")
        }
        // This index runs through the whole list and is never reset per row.
        var columnIndex = 0
        rowCountArray.forEachIndexed {
            rowIndex: Int, count: Int ->
            val linearLayoutRow = LinearLayout(context).apply {
                orientation = HORIZONTAL
                this.layoutParams = rowParams
                setPadding(0,0,itemSpace,0)
            }
            for (i in 0 until count){
                linearLayoutRow.addView(buildItemView(homeItemList[columnIndex]),itemParams)
                columnIndex += 1
            }
            // Rows are added after any children already present.
            addView(linearLayoutRow)
        }
    }

    private fun buildItemView(homeItem: HomeItem) : View{
        val view = inflate(context, R.layout.base_home_item_view,null)
        val ivHomeIcon = view.findViewById<ImageView>(R.id.iv_home_icon)
        val tvHomeName = view.findViewById<TextView>(R.id.tv_home_name)
        Glide.with(context).load(homeItem.drawableId).into(ivHomeIcon)
        tvHomeName.text = context.getString(homeItem.nameId)
        view?.setOnClickListener {
            mHomeItemClickListener?.onItemClick(homeItem)
        }
        return view
    }

    fun setOnHomeItemClickListener(listener: OnHomeItemClickListener){
        mHomeItemClickListener = listener
    }

    interface OnHomeItemClickListener{
        fun onItemClick(itemData: HomeItem)
    }

}
