/*
 * Binds each parent monitor value to a row that shows only its title, an expand arrow and a nested
 * vertical list of its child values. The open or closed state lives in the adapter's
 * `collapsedItems` set, not in the views, so a row keeps its state when the view is recycled and
 * bound again. A click on a row toggles the item in that set. Visibility and the arrow are then
 * recomputed from the set, both on click and on every bind. Each bind gives the nested list a
 * fresh layout manager, child adapter and divider decoration before filling it with the item's
 * `sonValues`.
 */
package com.belrelix.dollarfix.basic.view.adapter

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.util.DividerItemDecoration
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R
import java.util.Collections
import java.util.IdentityHashMap

class MonitorPidAdapter: BaseQuickAdapter<MonitorParentValue, BaseViewHolder> {

    val scene: BaseScene

    /**
     * Membership is by object identity, so two parent values that are equal by `equals` are still
     * tracked separately. Items start open because they are absent from the set.
     */
    private val collapsedItems: MutableSet<MonitorParentValue> =
        Collections.newSetFromMap(IdentityHashMap<MonitorParentValue, Boolean>())

    constructor(scene: BaseScene, layoutResId: Int) : super(layoutResId) {
        this.scene = scene
    }


    /**
     * The arrow is chosen from the target's current visibility, so callers must set the visibility
     * first.
     */
    private fun setExpandImage(target: View, img: ImageView) {

        val imgResId = if (target.visibility == View.VISIBLE) {
            R.drawable.icon_arraw_hide
        } else {
            R.drawable.icon_arraw_expand
        }
        img.setImageResource(imgResId)
    }

    override fun convert(holder: BaseViewHolder, item: MonitorParentValue) {
        // The parent row reuses a layout that has value, unit and imperial fields; they are hidden
        // here so only the title shows.
        holder.setGone(R.id.tv_val, true)
        holder.setGone(R.id.tv_unit, true)
        holder.setGone(R.id.imperial, true)

        val expand = holder.getView<ImageView>(R.id.expand)
        val rvSon = holder.getView<RecyclerView>(R.id.rvSon)
        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = item.title
        title.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

        holder.itemView.setOnClickListener {
            // `remove` returns false when the item was absent, and in that case it is added; for
            // example, a first click on an open row adds it, and the row then collapses.
            if (!collapsedItems.remove(item)) collapsedItems.add(item)
            rvSon.visibility = if (collapsedItems.contains(item)) View.GONE else View.VISIBLE
            setExpandImage(rvSon, expand)
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvSon.layoutManager = layoutManager

        val adapter = MonitorPidSonAdapter(scene, R.layout.baseres_item_monitor_test)
        rvSon.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(context, LinearLayout.VERTICAL)
        dividerItemDecoration.setDrawable(ColorDrawable(context.getColor(R.color.color_transparent)))
        dividerItemDecoration.setHeight(context.resources.getDimensionPixelSize(R.dimen.dp_0))
        rvSon.addItemDecoration(dividerItemDecoration)


        adapter.data.clear()
        adapter.data.addAll(item.sonValues)
        // The child list's visibility comes from this item's stored state (open unless the user
        // closed it), and the arrow is set to match.
        rvSon.visibility = if (collapsedItems.contains(item)) View.GONE else View.VISIBLE
        setExpandImage(rvSon, expand)
    }
}
