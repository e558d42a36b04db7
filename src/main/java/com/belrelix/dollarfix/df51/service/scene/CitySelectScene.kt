/*
 * Shows a scrolling list of cities and returns the tapped city to the scene that opened this one.
 * The content is a RecyclerView fed by a quick adapter. The city list comes from one GET request
 * tied to the scene's lifecycle, sent with the countryId argument. Each city from the response is
 * copied with that countryId before it is shown, so the returned item carries the country it was
 * fetched for.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.scene.ktx.requireNavigationScene
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.service.R
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.entity.CityListItemBean

/** The cities of the country "countryId"; the tapped one is the scene's result. */
class CitySelectScene : BaseScene() {
    /**
     * Reuses the country row layout; each row shows only the city's cityEnName.
     */
    private val adapter = object : BaseQuickAdapter<CityListItemBean, BaseViewHolder>(R.layout.service_item_country_select) {
        override fun convert(holder: BaseViewHolder, item: CityListItemBean) {
            holder.getView<TextView>(R.id.name_t).text = item.cityEnName
        }
    }

    /**
     * The RecyclerView is the whole content view, so no layout file is inflated.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        RecyclerView(requireSceneContext()).apply {
            layoutManager = LinearLayoutManager(requireSceneContext())
            adapter = this@CitySelectScene.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title uses the select_country string, even for this city list.
        toolbar.setTitle(com.evtavo.baseres.R.string.select_country)
        // The result is set before pop(), so it is already in place when this scene leaves the
        // stack.
        adapter.setOnItemClickListener { _, _, position ->
            requireNavigationScene().setResult(this, adapter.data[position])
            pop()
        }
        // A missing argument becomes an empty string and is still sent as the countryId parameter.
        val countryId = arguments?.getString("countryId").orEmpty()
        scopeNetLife {
            val cities = Get<List<CityListItemBean>>("") { param("countryId", countryId) }.await()
            // If the request throws, setList is not reached and the list stays empty.
            adapter.setList(cities.map { it.copy(countryId = countryId) })
        }
    }
}
