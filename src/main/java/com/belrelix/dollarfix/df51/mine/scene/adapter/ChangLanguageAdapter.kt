/*
 * Shows a grid of language names with one checked entry and switches the app language when another
 * entry is tapped. The checked position is read from shared preferences at construction,
 * defaulting to 0, and is kept in currentPosition. A tap moves it, redraws the old row, saves the
 * choice, passes the matching lan_type code to the language service, posts a restart event and
 * refreshes the IM language.
 */
package com.belrelix.dollarfix.df51.mine.scene.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cnlaunch.diagnosemodule.service.multilanguage.MultiLanguageService1
import com.belrelix.dollarfix.basic.event.RestartAppEvent
import com.belrelix.dollarfix.df51.mine.R
import com.evtavo.thinkim.ThinkIM

/**
 * list must be non-null. lan_type must match it index for index, because a tapped row's position
 * indexes lan_type.
 */
class ChangLanguageAdapter(var list: MutableList<String>?, var activity: Activity, var lan_type: MutableList<String>) :
    BaseQuickAdapter<String, ChangLanguageAdapter.ChangLanguageViewHolder>(R.layout.item_grid_select_language, list!!) {
    val spName = "CurrentLanguage"
    val position = "position"
    val language = "language"
    var currentPosition = SPUtils.getInstance(spName).getInt(position, 0)
    var currentLanguage: String = SPUtils.getInstance(spName).getString(language, "en")

    override fun convert(holder: ChangLanguageViewHolder, item: String) {
        holder.tvTitle.text = item
        holder.select.isChecked = holder.layoutPosition == currentPosition

        // Each bind replaces the listener, so it captures this row's item and holder.
        holder.item.setOnClickListener {
            if (!holder.select.isChecked) {
                val oldPosition = currentPosition
                currentPosition = holder.layoutPosition
                // The old row redraws unchecked because convert now compares against the new
                // position. Example: a tap moving from 0 to 2 redraws row 0.
                notifyItemChanged(oldPosition)
                holder.select.isChecked = true
                saveAndChange(currentPosition, item)
            }
        }
    }

    private fun saveAndChange(position: Int, language: String) {
        saveCurrentLanguage(position, language)
        changeLanguage(position,language)
        //切换之后需更新一下im语言
        ThinkIM.updateLanguageOptions()
    }

    private fun saveCurrentLanguage(position: Int, language: String) {
        // Stores the position and the displayed name, not the lan_type code.
        SPUtils.getInstance(spName).put(this.position, position)
        SPUtils.getInstance(spName).put(this.language, language)
    }

    private fun changeLanguage(position: Int,language: String) {
        MultiLanguageService1.changeLanguage(context, lan_type[position])
        RestartAppEvent().post()
    }

    class ChangLanguageViewHolder(var item: View) : BaseViewHolder(item) {
        var tvTitle: TextView = getView(R.id.tv_list_title)
        val select: CheckBox = getView(R.id.cb_list_select)
    }
}
