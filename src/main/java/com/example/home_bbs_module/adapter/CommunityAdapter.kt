/*
 * Binds each Record to a community row: a round icon, name, brief, member and post counts, and a
 * join button. The join button is styled from whether the stored user_id matches the record's
 * creator or the record is joined. Taps on the button or the row go to one optional
 * OnItemClickListener. setData swaps a record and requests a payload rebind, which the payload
 * overload handles by redrawing only the join button and the counts. When ranking mode is on, each
 * row shows its rank, with its own tag background for the first three.
 */
package com.example.home_bbs_module.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.Record
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.home_bbs.R


class CommunityAdapter() :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_community) {

    /**
     * Read only while a row is being bound, and isRanking() triggers no refresh, so a change shows
     * only on rows bound later.
     */
    private var isRanking = false

    /**
     * Stays null until setOnItemClickListener is called, so taps before that do nothing because of
     * the safe calls.
     */
    private var mItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(l: OnItemClickListener) {
        this.mItemClickListener = l
    }

    /**
     * Payload overload: if payloads is empty it does nothing, and it reacts only to entries equal
     * to "JOIN_PAYLOAD". The icon, name and click listeners are left untouched.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: Record,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()){
            val tv_join = helper.getView<TextView>(R.id.tv_join)
            val tv_news_total = helper.getView<TextView>(R.id.tv_news_total)
            // A repeated "JOIN_PAYLOAD" simply redoes the same update, and any other payload value
            // is ignored.
            for (j in payloads){
                if (j == "JOIN_PAYLOAD"){
                    //判断是否是作者
                    if (SPUtils.getInstance().getString("user_id") == item.createId.toString()) {
                        tv_join.text = context.getString(com.evtavo.baseres.R.string.mine_joined)
                        tv_join.setTextColor(Color.BLACK)
                        tv_join.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
                    } else if (item.join) {
                        tv_join.text = context.getString(com.evtavo.baseres.R.string.mine_joined)
                        tv_join.setTextColor(Color.BLACK)
                        tv_join.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
                    }else{
                        tv_join.text = context.getString(com.evtavo.baseres.R.string.mine_join)
                        tv_join.setTextColor(Color.BLACK)
                        tv_join.background = context.getDrawable(R.drawable.shape_dynamic_follow)
                    }
                    // The counts are redrawn together with the button, so a record passed to
                    // setData with a new userTotal shows its new member count.
                    tv_news_total.text =
                        (NumberUtils.amountConversion(item.userTotal) + "  " + context.resources.getString(
                            com.evtavo.baseres.R.string.members
                        )
                                + "  ·  " + NumberUtils.amountConversion(item.newsTotal) + "  " + context.resources.getString(
                            com.evtavo.baseres.R.string.posts
                        ));
                }
            }
        }
    }


    /** Replaces the row at [index] and redraws it with [payload]. */
    fun setData(index: Int, data: Record, payload: Any) {
        // Throws if index is outside the current data list. headerLayoutCount shifts to the
        // adapter position; for example, index 0 with one header refreshes position 1.
        this.data[index] = data
        notifyItemChanged(index + headerLayoutCount, payload)
    }

    /**
     * Sets only the flag and does not notify, so it must come before the rows are bound, or be
     * followed by a refresh.
     */
    public fun isRanking(ranking: Boolean)  {
        isRanking = ranking
    }

    /**
     * Full bind: it fills every view and replaces both click listeners each time a holder is
     * reused.
     */
    override fun convert(helper: BaseViewHolder, item: Record) {
        val iv_icon = helper.getView<ImageView>(R.id.iv_icon)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_brief = helper.getView<TextView>(R.id.tv_brief)
        val tv_tag = helper.getView<TextView>(R.id.tv_tag)
        val tv_news_total = helper.getView<TextView>(R.id.tv_news_total)
        val tv_join = helper.getView<TextView>(R.id.tv_join)
        val item_community = helper.getView<RelativeLayout>(R.id.item_community)
        //判断是否是作者
        if (SPUtils.getInstance().getString("user_id") == item.createId.toString()) {
            // The creator always gets the joined label and background, even when item.join is
            // false, because the stored user_id string is compared with createId as text.
            tv_join.text = context.getString(com.evtavo.baseres.R.string.mine_joined)
            tv_join.setTextColor(Color.BLACK)
            tv_join.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
        } else if (item.join) {
            tv_join.text = context.getString(com.evtavo.baseres.R.string.mine_joined)
            tv_join.setTextColor(Color.BLACK)
            tv_join.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
        }else{
            tv_join.text = context.getString(com.evtavo.baseres.R.string.mine_join)
            tv_join.setTextColor(Color.BLACK)
            tv_join.background = context.getDrawable(R.drawable.shape_dynamic_follow)
        }
        // Loads through the row's own context, and CircleCrop makes the icon round.
        Glide.with(helper.itemView.context).load(item.iconUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(iv_icon);
        tv_name.text = item.name
        tv_brief.text = item.brief
        tv_news_total.text =
            (NumberUtils.amountConversion(item.userTotal) + " " + context.resources.getString(com.evtavo.baseres.R.string.members)
                    + "  ·  " + NumberUtils.amountConversion(item.newsTotal) + "  " + context.resources.getString(
                com.evtavo.baseres.R.string.posts
            ));
        tv_join.setOnClickListener {
            // Passes item.join as it stands on this bound record, so the listener can choose
            // between join and leave. getItemPosition looks up the record's current index at tap
            // time, not at bind time.
            mItemClickListener?.onJoinClick(it, item.join, item.id,getItemPosition(item))
        }
        item_community.setOnClickListener {
            mItemClickListener?.onItemClick(getItemPosition(item))
        }
        // The rank is helper.position + 1, and helper.position is the holder's adapter position,
        // so header rows count toward it. For example, positions 0 to 2 get ic_rankings1 to
        // ic_rankings3, and position 3 gets ic_rankings4 with the label "4".
        if (isRanking){
            tv_tag.visibility= View.VISIBLE
            when (helper.position + 1) {
                1 -> {
                    tv_tag.setBackgroundResource(R.drawable.ic_rankings1)
                    tv_tag.setTextColor(helper.itemView.context.getResources().getColor(com.evtavo.baseres.R.color.text_color_fffefc));
                    tv_tag.text = (helper.position + 1).toString()
                }
                2 -> {
                    tv_tag.setBackgroundResource(R.drawable.ic_rankings2)
                    tv_tag.setTextColor(helper.itemView.context.getResources().getColor(com.evtavo.baseres.R.color.text_color_664414));
                    tv_tag.text = (helper.position + 1).toString()
                }
                3 -> {
                    tv_tag.setBackgroundResource(R.drawable.ic_rankings3)
                    tv_tag.setTextColor(helper.itemView.context.getResources().getColor(com.evtavo.baseres.R.color.text_color_664414));
                    tv_tag.text = (helper.position + 1).toString()
                }
                else -> {
                    tv_tag.setBackgroundResource(R.drawable.ic_rankings4)
                    tv_tag.setTextColor(helper.itemView.context.getResources().getColor(com.evtavo.baseres.R.color.text_color_fffefc));
                    tv_tag.text = (helper.position + 1).toString()
                }
            }
        }
    }

    /**
     * Callbacks for the two tappable areas. onJoinClick gets the tapped view, the record's join
     * flag, its id and its position.
     */
    interface OnItemClickListener {
        fun onJoinClick(
            v: View,
            join: Boolean,
            id: Int,
            position: Int
        )

        /**
         * Receives the record's index in the data list, as found by getItemPosition.
         */
        fun onItemClick(position: Int)
    }

}
