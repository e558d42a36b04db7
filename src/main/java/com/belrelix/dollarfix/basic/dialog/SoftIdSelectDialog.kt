/*
 * Shows a centered popup that lists SoftPackageEntity items in a vertical RecyclerView and reports
 * the softPackId the user taps through callback. onCreate finds the list view in the inflated
 * layout, hands the given list to the inner adapter and styles the navigation bar. A tap on any
 * row closes the popup and forwards that row's id.
 */
package com.belrelix.dollarfix.basic.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.entity.SoftPackageEntity

@SuppressLint("ViewConstructor")
class SoftIdSelectDialog(context: Context, val list: List<SoftPackageEntity>, val callback: (String) -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.vinscan_car_select
    }

    override fun onCreate() {
        super.onCreate()
        val gridview: RecyclerView = findViewById(R.id.gridview)
        // The adapter is inner so its rows can call the popup's dismiss and reach callback. It
        // starts with an empty list and receives list through setList.
        val carBrandsAdapter = CarIconSelectAdapter()
        gridview.adapter = carBrandsAdapter
        carBrandsAdapter.setList(list)
        val layoutManager1 = LinearLayoutManager(context)
        gridview.layoutManager = layoutManager1
        gridview.setHasFixedSize(true)
        gridview.setItemViewCacheSize(10)
        gridview.isDrawingCacheEnabled = true
        gridview.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        val itemAnimator = DefaultItemAnimator()
        gridview.itemAnimator = itemAnimator
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    inner class CarIconSelectAdapter :
        BaseQuickAdapter<SoftPackageEntity, BaseViewHolder>
        (R.layout.soft_select_mian_list_item, ArrayList<SoftPackageEntity>()) {

        override fun convert(helper: BaseViewHolder, item: SoftPackageEntity) {
            helper.setText(R.id.name, item.softPackId)
            helper.itemView.setOnClickListener {
                // dismiss runs before callback, so the caller's code runs while the popup is
                // already closing. Each tap delivers exactly one id.
                dismiss()
                callback.invoke(item.softPackId)
            }
        }
    }
}
