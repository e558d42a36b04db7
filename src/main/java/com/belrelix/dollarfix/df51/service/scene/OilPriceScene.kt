/*
 * Shows the kept city and, when one is kept, the server's fuel prices for it, one line for each
 * grade. The choose button pushes the city picker. A picked city is written under OIL_CITY_ID and
 * OIL_CITY, and showPrices reads those keys back, so the preference store is the only state the
 * two paths share.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.df51.service.R
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.interfaces.PushOptions
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.entity.CityListItemBean
import com.evtavo.baseres.R as BaseRes
import kotlinx.serialization.Serializable

/**
 * The fuel prices of the user's city, chosen through CountrySelectScene and kept; the first grade's
 * price is stored as OIL_PRICE, which the diagnosis tab shows.
 */
class OilPriceScene : BaseScene() {
    @Serializable
    data class Price(val grade: String = "", val price: String = "", val currency: String = "", val unit: String = "")

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.service_scene_oil_price, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.setTitle(getString(BaseRes.string.real_time_oil_price))
        requireView().findViewById<View>(R.id.tv_choose).setOnClickListener {
            // A null result, a result of another type, or a city with an empty cityId changes
            // nothing.
            pushScene(CountrySelectScene::class.java, null, PushOptions.Builder().setPushResultCallback { city ->
                (city as? CityListItemBean)?.takeIf { it.cityId.isNotEmpty() }?.let {
                    SPUtils.getInstance().put("OIL_CITY_ID", it.cityId)
                    SPUtils.getInstance().put("OIL_CITY", it.cityEnName)
                    showPrices()
                }
            }.build())
        }
        /**
         * This runs even with no kept city, so the label shows the choose-city text at once.
         */
        showPrices()
    }

    /** The kept city and its prices from the server; with no city yet, the request to choose one. */
    private fun showPrices() {
        val view = requireView()
        val cityId = SPUtils.getInstance().getString("OIL_CITY_ID")
        view.findViewById<TextView>(R.id.tv_city).text =
            if (cityId.isEmpty()) getString(BaseRes.string.ui_choose_city) else SPUtils.getInstance().getString("OIL_CITY")
        // With no city, no request is made and tv_prices keeps its text.
        if (cityId.isEmpty()) return
        scopeNetLife {
            // Each price becomes one line: for example, grade "95", price "1.8", currency "EUR"
            // and unit "L" give "95: 1.8 EUR/L".
            val prices = Get<List<Price>>("") { param("cityId", cityId) }.await().map { "${it.grade}: ${it.price} ${it.currency}/${it.unit}" }
            view.findViewById<TextView>(R.id.tv_prices).text = prices.joinToString("\n")
            // The whole first line is stored, not the bare price; an empty list leaves any earlier
            // OIL_PRICE in place.
            prices.firstOrNull()?.let { SPUtils.getInstance().put("OIL_PRICE", it) }
        }
    }
}
