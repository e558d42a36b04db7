/*
 * Shows a two-pane picker: continents on the left and, on the right, the countries of whichever
 * continent is checked. requestContinents loads the continent list once and fills both lists,
 * pre-checking the first continent. Tapping a country pushes CitySelectScene with that country's
 * id. When a city comes back, it is stored in mCityBean, handed to the navigation scene as this
 * scene's result, and this scene pops. The adapters must exist before the network callback runs,
 * because it writes into both of them.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.service.R
import com.belrelix.dollarfix.df51.service.databinding.ServiceSceneCountrySelectBinding
import com.belrelix.dollarfix.elm327.util.StringTools
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.CityListItemBean
import com.evtavo.baisc.db.entity.ContinentsListBean
import com.evtavo.baisc.db.entity.ContinentsListBean.ContinentBean
import com.evtavo.baisc.db.entity.ContinentsListBean.ContinentBean.CountryBean
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baseres.R as BaseRes
import com.evtavo.toolbar.bar.CommonBtn

class CountrySelectScene : MvvmScene<ServiceSceneCountrySelectBinding>() {

    private lateinit var mContinentAdapter: CountrySelectScene.ContinentAdapter
    private lateinit var mCountryAdapter: CountrySelectScene.CountryAdapter
    /**
     * City chosen in CitySelectScene; stays null until one is returned or until result is first
     * read.
     */
    private var mCityBean: CityListItemBean? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.service_scene_country_select)
    }

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(BaseRes.string.select_country)

        binding?.let { binding ->
            val managerLeft = LinearLayoutManager(requireActivity())
            managerLeft.orientation = RecyclerView.VERTICAL
            val managerRight = LinearLayoutManager(requireActivity())
            managerRight.orientation = RecyclerView.VERTICAL
            binding.regionListV.layoutManager = managerLeft
            // Both adapters are created here, before requestContinents is called at the end of
            // initData, since its callback fills them.
            mContinentAdapter = ContinentAdapter(R.layout.service_item_continent_select)
            binding.regionListV.adapter = mContinentAdapter
            // Checks only the tapped continent, clears the flag on every other one, and swaps the
            // right-hand list to the tapped continent's countries. Items are matched by ==, so the
            // clicked item's equality decides which entries count as the tapped one.
            mContinentAdapter.setOnItemClickListener { adapter, view, position ->
                for (position1 in adapter.data.indices) {
                    if (adapter.data[position] == adapter.data[position1]) {
                        (adapter.data[position1] as ContinentBean).isCheck = true
                        mCountryAdapter.setList((adapter.data[position1] as ContinentBean).country)
                    } else {
                        (adapter.data[position1] as ContinentBean).isCheck = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }


            binding.countryListV.layoutManager = managerRight
            mCountryAdapter = CountryAdapter(R.layout.service_item_country_select)
            binding.countryListV.adapter = mCountryAdapter
            // Passes the tapped country's id to CitySelectScene under the key "countryId".
            mCountryAdapter.setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString(
                    "countryId",
                    (adapter.data[position] as CountryBean).countryId
                )
                val options = PushOptions.Builder().setPushResultCallback { value ->
                    if (value != null) {
                        mCityBean = value as CityListItemBean
                        // The result is reported to the navigation scene before pop(), so it is in
                        // place when this scene closes.
                        requireNavigationScene().setResult(
                            this@CountrySelectScene,
                            result
                        )
                        pop()
                    }
                }.build()
                pushScene(
                    CitySelectScene::class.java,
                    bundle,
                    options
                )
            }
        }

        requestContinents()
    }

    /**
     * Creates an empty CityListItemBean on first read, so setResult always receives a non-null
     * bean even when no city was picked. After that first read mCityBean stays set.
     */
    private val result: CityListItemBean
        get() {
            if (mCityBean == null) {
                mCityBean = CityListItemBean()
            }
            return mCityBean!!
        }


    override fun onCommonClick(res: Int, btn: CommonBtn) {
        // The toolbar button tagged 1000 returns whatever result holds, which may be the empty
        // bean, and closes the scene; any other button gets the base handling.
        if (1000 == btn.tag) {
            requireNavigationScene().setResult(this, result)
            requireNavigationScene().pop()
        } else {
            super.onCommonClick(res, btn)
        }
    }

    private fun requestContinents() {
        showLoading()
        // The first continent is checked and its countries are shown, so the right pane is filled
        // on open. The finally block hides the loading indicator whether or not the request
        // succeeds.
        scopeNetLife {
            val continentsBean = Get<ContinentsListBean>("") {
            }.await()
            val items = continentsBean.list
            items[0].isCheck = true
            mContinentAdapter.setList(items)
            mCountryAdapter.setList(items[0].country)
        }.finally {
            this@CountrySelectScene.hideLoading()
        }
    }

    class ContinentAdapter(layoutResId: Int) :
        BaseQuickAdapter<ContinentBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ContinentBean) {
            // Sets the activated state on the row root from isCheck, so the layout can style the
            // checked row. The text turns dark for the checked row and grey otherwise.
            holder.getView<LinearLayout>(R.id.root_ll).isActivated = item.isCheck

            if (item.isCheck) {
                holder.getView<TextView>(R.id.name_t)
                    .setTextColor(context.resources.getColor(BaseRes.color.color_FF333333))
            } else {
                holder.getView<TextView>(R.id.name_t)
                    .setTextColor(context.resources.getColor(BaseRes.color.color_FF999999))
            }
            holder.getView<TextView>(R.id.name_t).text = StringTools.Instance.safeString(item.name)
        }

    }

    class CountryAdapter(layoutResId: Int) :
        BaseQuickAdapter<ContinentBean.CountryBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ContinentBean.CountryBean) {
            // Country rows show only countryEnName, passed through
            // StringTools.Instance.safeString.
            holder.getView<TextView>(R.id.name_t).text = StringTools.Instance.safeString(item.countryEnName)
        }

    }


}
