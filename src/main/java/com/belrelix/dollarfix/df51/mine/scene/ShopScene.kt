/*
 * Runs a shop screen: a collapsing app bar with an ad banner and a device-serial picker sits above
 * one RecyclerView of header rows and software packages. initData wires the listeners and calls
 * autoRefresh, which reaches onRefresh and sends GetAllSoftAndAd for currentSn to the messenger.
 * Replies come back through the output callback as AdBean, GoodsData, ResultSoftList or ErrorBean,
 * and each is cached in a field. initHeadList builds headers only once both ad and goods replies
 * are cached, and insertListInAdapter publishes rows only once headers exist and a software list
 * is cached, so replies may arrive in any order. Most row and banner clicks record a statistics
 * event and then open a web page or push a scene with the current serial.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belrelix.dollarfix.basic.event.diag.TokenEvent
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.HeadThinkstoreTopBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutShopBinding
import com.belrelix.dollarfix.df51.mine.databinding.ShopHotListItemBinding
import com.belrelix.dollarfix.df51.mine.databinding.ShopMianSoftSelectBinding
import com.belrelix.dollarfix.df51.mine.databinding.ShopSoftListItemBinding
import com.belrelix.dollarfix.df51.mine.databinding.ThinkstoreIconTopBinding
import com.belrelix.dollarfix.df51.mine.databinding.ThinkstoreSoftBuyBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.ShopAdBannerImageAdapter
import com.belrelix.dollarfix.df51.mine.scene.adapter.ShopRevBannerImageAdapter
import com.belrelix.dollarfix.df51.mine.scene.message.ADBannerList
import com.belrelix.dollarfix.df51.mine.scene.message.ADHotAndRevBuy
import com.belrelix.dollarfix.df51.mine.scene.message.ADSoftBuy
import com.belrelix.dollarfix.df51.mine.scene.message.ADTopList
import com.belrelix.dollarfix.df51.mine.scene.message.ErrorBean
import com.belrelix.dollarfix.df51.mine.scene.message.GetAllSoftAndAd
import com.belrelix.dollarfix.df51.mine.scene.message.ResultSoftList
import com.belrelix.dollarfix.df51.mine.scene.message.ShopIconTop
import com.belrelix.dollarfix.df51.mine.scene.message.ShopSoftSelect
import com.belrelix.dollarfix.df51.mine.scene.messenger.AdAndProductMessenger
import com.drake.brv.BindingAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.api.download.bean.AdBean
import com.evtavo.baisc.api.download.bean.Advertising
import com.evtavo.baisc.api.download.bean.GoodsBean
import com.evtavo.baisc.api.download.bean.GoodsData
import com.evtavo.baisc.api.download.bean.ShopStatBean
import com.evtavo.baisc.api.download.bean.ShopStatDataBean
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.img.glide.transformation.RoundedCornersTransformation
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.startWebForUrlResult
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.tt.diagnosebases.BR
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.util.LogUtils

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

/**
 * The scene is its own pull-to-refresh listener. Every refresh, from a pull, autoRefresh, a serial
 * change or a return from a detail page, re-requests all data for currentSn.
 */
class ShopScene : MvvmScene<LayoutShopBinding>(),OnRefreshListener {
    /**
     * Assigned in initViewModel. initData registers the output callback on it and onRefresh sends
     * requests through it, so it must be set before either of them runs.
     */
    lateinit var mMessenger: AdAndProductMessenger
    /**
     * Latest ad reply. initHeadList needs both this and goodsData before it builds any header row.
     */
    private var adBean: AdBean? = null
    /**
     * Latest software reply. While it is null, insertListInAdapter publishes nothing, so the
     * loading state stays on screen.
     */
    private var softBean: ResultSoftList? = null
    /**
     * Latest goods reply. It supplies the combo row and the hot/recommended row in initHeadList.
     */
    private var goodsData: GoodsData? = null
    /**
     * Bundle.getInt returns 0 for a missing key. These values therefore stay -1 only if
     * initArguments never runs.
     */
    private var index = -1
    private var type: Int = -1
    /**
     * The rows the adapter shows: all header rows first, then optionally the ShopSoftSelect filter
     * bar followed by SoftPackageEntity rows.
     */
    private val dataList: MutableList<Any> = ArrayList()
    /**
     * Rebuilt by initHeadList. insertListInAdapter treats an empty list as "headers not ready yet"
     * and does nothing.
     */
    private val dataHeadList: MutableList<Any> = ArrayList()
    private lateinit var adapter: BindingAdapter
    /**
     * The serial sent with every data request and passed to every web page opened from this scene.
     * It starts as the default serial and is replaced by dropdown picks.
     */
    var currentSn: String = ""

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // Read here and then kept only in fields; nothing else in this class reads them.
        index = bundle.getInt("index")
        type = bundle.getInt("type")
    }

    override fun initViewModel() {
        // Scoped to the scene, so the same messenger instance serves every refresh for the life of
        // this scene.
        mMessenger = getSceneScopeViewModel(AdAndProductMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_shop)
    }

    /**
     * Each time the scene becomes visible, it resets the status-bar background color and sets
     * light-status-bar appearance. The app bar offset listener changes that appearance again as
     * the bar scrolls.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible){
            noun(ColorDrawable(resources.getColor(com.evtavo.baseres.R.color.color_ffc300)))
            setAppearanceLightStatusBars(true)
        }
    }

    /**
     * Order matters here. initRv creates the adapter and sets the refresh listener before the
     * output callback is registered and before autoRefresh is called. A reply reaching
     * insertListInAdapter earlier would hit the uninitialized lateinit adapter.
     */
    override fun initData() {
        super.initData()
        showLoading()
        initRv()
        // Each reply is cached first, then publishing is attempted. Ad and goods replies also
        // rebuild the headers, because the headers depend on both.
        mMessenger.output(this) {
            if (it is AdBean){
                adBean = it
                initHeadList()
                insertListInAdapter()
            }
            else if (it is ResultSoftList){
                softBean = it
                insertListInAdapter()
            }else if(it is GoodsData){
                goodsData = it
                initHeadList()
                insertListInAdapter()
            }else if(it is ErrorBean){
                // Only an error with state 1 is handled. It stands in an empty software list so
                // the header rows can still be shown. Any other error state changes nothing here.
                if(it.state == 1){
                    softBean = ResultSoftList(ArrayList())
                    insertListInAdapter()
                }
            }
        }

        getBinding()?.apply {
            // This local shadows the field inside apply, which is why the next line needs
            // this@ShopScene to copy the value into the field.
            val currentSn = CarIconUtils.getInstance().defaultSn
            val allSnList = CarIconUtils.getInstance().allSnList
            this@ShopScene.currentSn = currentSn
            inputVin.setText(currentSn)
            // Runs after initRv has set this scene as the refresh listener, so this call ends in
            // onRefresh and the first data request.
            smRl.autoRefresh()
            // All data comes back in one request, so there is no paging to load.
            smRl.setEnableLoadMore(false)
            ibtnToolbarLeft.setOnClickListener {
               onToolbarBack()
            }
            // With no key listener, the field cannot be typed into. A serial can only come from
            // the dropdown list.
            inputVin.keyListener = null
            inputVin.setAdapter(
                AutoAdapter(
                    activity!!,
                    com.evtavo.tt.diagnosebases.R.layout.item_list_vin_dropdown,
                    allSnList
                )
            )
            // Opening the dropdown is done explicitly on click, because without typing the
            // auto-complete popup is never triggered by text input.
            inputVin.requestFocus()
            inputVin.setOnClickListener {
                inputVin.showDropDown()
            }

            // Picking an entry fills the field with the chosen serial. That text becomes
            // currentSn, and a full refresh is started for it.
            inputVin.setOnItemClickListener { parent, view, position, id ->
                this@ShopScene.currentSn = inputVin.text.toString()
                this@ShopScene.showLoading()
                smRl.autoRefresh()
            }
            // The offset is 0 when fully expanded and grows more negative as the bar collapses.
            // Example with totalScrollRange 550: the threshold is 550*6/11f = 300. An offset of
            // -320 gives the dark text and icons with light status bars, while -200 stays in the
            // white middle style.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                if (i == 0) { // 完全展开
                    inputVin.setTextColor(resources.getColor(com.evtavo.vinscanner.R.color.white))
                    ivInput.setImageResource(com.evtavo.baseres.R.drawable.shop_device_select_wite)
                    ibtnToolbarLeft.setImageResource(com.evtavo.toolbar.R.drawable.ic_back_arrow_wihte)
                    setAppearanceLightStatusBars(false)
                } else if (abs(i) >= appBarLayout.totalScrollRange * 6 / 11f) { //折叠超过 6/11
                    inputVin.setTextColor(resources.getColor(com.evtavo.baseres.R.color.color_FF333333))
                    ivInput.setImageResource(com.evtavo.baseres.R.drawable.shop_device_select)
                    ibtnToolbarLeft.setImageResource(com.evtavo.toolbar.R.drawable.ic_back_arrow_black)
                    setAppearanceLightStatusBars(true)
                } else { //中间状态
                    inputVin.setTextColor(resources.getColor(com.evtavo.vinscanner.R.color.white))
                    ivInput.setImageResource(com.evtavo.baseres.R.drawable.shop_device_select_wite)
                    ibtnToolbarLeft.setImageResource(com.evtavo.toolbar.R.drawable.ic_back_arrow_wihte)
                    setAppearanceLightStatusBars(false)
                }
            })
        }
    }

    /**
     * Does nothing until both ad and goods replies are cached. If the ad reply carries a null
     * advertising list, the previous headers are kept as they were. Rows are built in a fixed
     * order: icon bar, combo goods (only if non-empty), hot/recommended, then the top ad tiles.
     */
    private fun initHeadList() {
        if (adBean != null && goodsData != null){
            val advertising = adBean!!.advertising
            if (advertising != null){
                // The list is cleared only here, so a repeated reply replaces the headers instead
                // of appending to them.
                dataHeadList.clear()
                val localAdBean = ADBannerList(ArrayList())
                val localAdTopList = ADTopList(ArrayList())
                for (advertising in advertising) {
                    // Type 1 ads feed the app-bar banner, not the list. Types 4 and 5 become the
                    // top tiles, and every other type is dropped.
                    when (advertising.type) {
                        1 -> {
                            localAdBean.list.add(advertising)
                            // Called after each add with the same growing list, so the last call
                            // configures the banner with every type-1 ad.
                            initBanner(localAdBean)
                        }
                        4,5 -> {
                            localAdTopList.list.add(advertising)
                        }
                    }
                }
                // The navigation icon bar is always the first header row.
                dataHeadList.add(ShopIconTop())
                val goods = goodsData!!

                if (goods.group_goods != null && goods.group_goods!!.size > 0){
                    dataHeadList.add(ADSoftBuy(goods.group_goods!!))
                }

                if (goods.hot_goods != null){
                    // The recommended carousel in this row is fed from select_goods, while the
                    // three text rows are fed from hot_goods.
                    dataHeadList.add(ADHotAndRevBuy(goods.hot_goods!!,goods.select_goods!!))
                }

                // Added even when no type 4 or 5 ad exists. initTopAd then leaves both tiles as
                // they were inflated.
                dataHeadList.add(localAdTopList)
            }
        }
    }

    /**
     * Publishes only when headers exist and a software reply is cached. Example: if AdBean arrives
     * first, dataHeadList is still empty and nothing happens; the goods reply then builds the
     * headers and publishes as soon as the software reply is also present.
     */
    private fun insertListInAdapter() {
        if (dataHeadList.size > 0 && softBean != null) {
            dataList.clear()
            // The refresh spinner and loading overlay are cleared only here, so they stay visible
            // until a full page can be shown.
            finishRefreshAndLoadMore()
            dataList.addAll(dataHeadList)

            // The filter bar and software rows are added only when the list is non-empty and
            // DiagNameUtil.isDriver is false for the current serial. Otherwise the page shows
            // headers only.
            if (softBean!!.list != null && softBean!!.list!!.size > 0 && !DiagNameUtil.isDriver(currentSn)){
                dataList.add(ShopSoftSelect())
                dataList.addAll(softBean!!.list!!)
            }
            adapter.models = dataList
        }
    }

    private fun initRv() {
        initAdapter()
        getBinding()?.apply {
            rv.layoutManager = LinearLayoutManager(activity)
            rv.setHasFixedSize(true)
            rv.setItemViewCacheSize(10)
            rv.isDrawingCacheEnabled = true
            (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rv.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            rv.setHasFixedSize(true)
            rv.animation = null
            rv.setAdapter(adapter)
            // Registered here so it is already in place when initData calls autoRefresh.
            smRl.setOnRefreshListener(this@ShopScene)
        }
    }

    /**
     * Each model class is mapped to a layout. In onBind, the row kind is picked by comparing
     * itemViewType with that layout id, and the model and binding are cast to match.
     */
    fun initAdapter() {
        adapter = BindingAdapter().apply {
            addType<ADTopList>(R.layout.head_thinkstore_top)
            addType<ADBannerList>(R.layout.shop_recyclerview_banner_item)
            addType<ShopSoftSelect>(R.layout.shop_mian_soft_select)
            addType<ShopIconTop>(R.layout.thinkstore_icon_top)
            addType<ADSoftBuy>(R.layout.thinkstore_soft_buy)
            addType<ADHotAndRevBuy>(R.layout.shop_hot_list_item)
            addType<SoftPackageEntity>(R.layout.shop_soft_list_item)

            // Runs on every bind, so the listeners set below are attached again each time a row is
            // bound or rebound.
            onBind {
                when (itemViewType) {
                    R.layout.head_thinkstore_top -> {
                        initTopAd(getModel<ADTopList>(), getBinding<HeadThinkstoreTopBinding>())
                    }
                    R.layout.shop_hot_list_item -> {
                        initHotList(getModel<ADHotAndRevBuy>(),getBinding<ShopHotListItemBinding>())
                    }
                    R.layout.shop_mian_soft_select -> {
                        val binding  = getBinding<ShopMianSoftSelectBinding>()
                        // Radio buttons map to area codes: all is -1, american is 1, european is 2
                        // and asian is 0. notifySoftList compares these codes with each entity's
                        // area string.
                        binding.rgType.setOnCheckedChangeListener { _, i ->
                            if (i == R.id.rb_all) {
                                notifySoftList(-1)
                            } else if (i == R.id.rb_american) {
                                notifySoftList(1)
                            } else if (i == R.id.rb_european) {
                                notifySoftList(2)
                            } else if (i == R.id.rb_asian) {
                                notifySoftList(0)
                            }
                        }
                    }
                    R.layout.thinkstore_icon_top -> {
                        val binding  = getBinding<ThinkstoreIconTopBinding>()
                        // The five navigation entries share one statistics event and are told
                        // apart by bar_no values 1 through 5.
                        binding.llSoftwareList.setOnClickListener {
                            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                            jsonObject.put("bar_no",  "1")
                            StatisticsUtils.getInstance()
                                .click(
                                    "mall_navigate_bar",
                                    jsonObject,
                                    StatisticsState.CLICK_TYPE
                                )
                            // The snType query value is derived from the current serial, so the
                            // software list page matches the selected device.
                            startWebForUrl(
                                THINK_H5_HOST
                                        + "community_app/mallList?softwareType=1&snType=" + DiagNameUtil.getSnType(currentSn),
                                currentSn,
                                getString(com.evtavo.baseres.R.string.shop_software)
                            )
                        }
                        binding.llResetList.setOnClickListener {
                            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                            jsonObject.put("bar_no", "2")
                            StatisticsUtils.getInstance()
                                .click(
                                    "mall_navigate_bar",
                                    jsonObject,
                                    StatisticsState.CLICK_TYPE
                                )
                            startWebForUrl(
                                THINK_H5_HOST
                                        + "community_app/mallList?softwareType=2&snType=" + DiagNameUtil.getSnType(currentSn),
                                currentSn,
                                getString(com.evtavo.baseres.R.string.shop_reset)
                            )
                        }
                        binding.llDeviceList.setOnClickListener {
                            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                            jsonObject.put("bar_no",  "3")
                            StatisticsUtils.getInstance()
                                .click(
                                    "mall_navigate_bar",
                                    jsonObject,
                                    StatisticsState.CLICK_TYPE
                                )
                            startWebForUrl(
                                THINK_H5_HOST
                                        + "diagnostic_list/home",
                                currentSn,
                                getString(com.evtavo.baseres.R.string.diagnostic_shop)
                            )
                        }
                        binding.llFca.setOnClickListener {

                            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                            jsonObject.put("bar_no",  "4")
                            StatisticsUtils.getInstance()
                                .click(
                                    "mall_navigate_bar",
                                    jsonObject,
                                    StatisticsState.CLICK_TYPE
                                )

                            // The FCA entry pushes a native scene instead of a web page and hands
                            // over the current serial under the key "sn".
                            val bundle = Bundle()
                            bundle.putString("sn", currentSn)
                            pushScene(FcaBuyScene::class.java,bundle)
                        }

                        binding.llPoint.setOnClickListener {

                            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                            jsonObject.put("bar_no",  "5")
                            StatisticsUtils.getInstance()
                                .click(
                                    "mall_navigate_bar",
                                    jsonObject,
                                    StatisticsState.CLICK_TYPE
                                )

                            // The points mall opens only when the stored IS_LOGIN flag is true.
                            // Otherwise a TokenEvent is posted on the default EventBus and no page
                            // is opened.
                            if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
                                startWebForUrl(
                                    "${THINK_H5_HOST}vueh5/diag/integralMall?cssType=white&ad=false",
                                    currentSn,
                                    getString(com.evtavo.baseres.R.string.shop_point)
                                )
                            }
                            else {
                                EventBus.getDefault().post(TokenEvent())
                            }
                        }
                    }
                    R.layout.thinkstore_soft_buy-> {
                        initGoodsBuyItem(getModel<ADSoftBuy>(), getBinding<ThinkstoreSoftBuyBinding>())
                    }
                    R.layout.shop_soft_list_item->{
                        val model = getModel<SoftPackageEntity>()
                        val binding = getBinding<ShopSoftListItemBinding>()
                        initCarItem(model, binding)
                        binding.rlItem.setOnClickListener {
                            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                            // The software click is logged with the package's softPackId under its
                            // own key, inside the navigation-bar event.
                            jsonObject.put("mall_soft_list_click",   model.softPackId)
                            StatisticsUtils.getInstance().click(
                                    "mall_navigate_bar",
                                    jsonObject,
                                    StatisticsState.CLICK_TYPE
                                )
                            // The detail URL carries the sku, parent package id, version, name,
                            // link, size and softwareType=1 as query values. The callback reruns
                            // autoRefresh when the page returns, so the purchase state shown in
                            // the list is reloaded.
                            startWebForUrlResult(
                                THINK_H5_HOST +
                                        "community_app/mallDetails?sku=" + model.sku + "&softPackageID="
                                        + model.parentSoftPackId + "&versionNo=" + model.versionNo + "&softName=" + model.softName + "&expiration_end=" + model.link +
                                        "&fileSize=" + model.size + "&softwareType=1",
                                currentSn,
                                getString(com.evtavo.baseres.R.string.software_detail)
                            ) {
                                // 从详情页返回后刷新列表
                                this@ShopScene.getBinding()?.smRl?.autoRefresh()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills up to four combo slots from the list by index; entries after index 3 are ignored.
     * Example with two goods: index 0 shows slot one and makes slots two to four INVISIBLE, then
     * index 1 shows slot two. Slots three and four keep their space because they are hidden, not
     * removed. An empty list leaves every slot as it was.
     */
    private fun initGoodsBuyItem(data: ADSoftBuy, vb: ThinkstoreSoftBuyBinding) {
        vb.llMore.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
            jsonObject.put("mall_goods_combo_click",   "More")
            StatisticsUtils.getInstance().click(
                "mall_goods_interaction",
                jsonObject,
                StatisticsState.CLICK_TYPE
            )
            startWebForUrl(
                THINK_H5_HOST + "combination_list/home",
                currentSn,
                getString(com.evtavo.baseres.R.string.value_combo)
            )
        }
        for ((i, bean) in data.list.withIndex()) {
            if (i == 0) {
                vb.ivSoftOne.setIconForImgView(bean.goods_cover)
                vb.tvSoftOne.text = bean.name
                vb.tvPriceOne.text = "$" + bean.pay_price
                vb.llSoftOne.setOnClickListener {
                    val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

                    // The statistics payload is a ShopStatBean serialized by Gson into a string.
                    // Its inner field is the hotlist one even though the outer key here is the
                    // combo key.
                    val shopStatBean = ShopStatBean()
                    shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()
                    val statDataBean = shopStatBean.mall_goods_hotlist_click
                    if (statDataBean != null){
                        statDataBean.name = bean.name
                        statDataBean.price = bean.pay_price
                        statDataBean.origin_price = bean.origin_price
                        statDataBean.erp_code = bean.id
                        statDataBean.pic_url = bean.goods_cover
                    }

                    val json = Gson().toJson(shopStatBean)
                    jsonObject.put("mall_goods_combo_click",  json)
                    StatisticsUtils.getInstance().click(
                        "mall_goods_interaction",
                        jsonObject,
                        StatisticsState.CLICK_TYPE
                    )
                    startWebForUrl(
                        THINK_H5_HOST + "combination_list/productDetail?user_group_id=null&goodsId=" + bean.id,
                        currentSn,
                        getString(com.evtavo.baseres.R.string.product_details)
                    )
                }
                // Index 0 hides slots two to four first, so that later indexes only need to reveal
                // their own slot.
                vb.llSoftOne.visibility = View.VISIBLE
                vb.llSoftTwo.visibility = View.INVISIBLE
                vb.llSoftThree.visibility = View.INVISIBLE
                vb.llSoftFour.visibility = View.INVISIBLE
            } else if (i == 1) {
                vb.ivSoftTwo.setIconForImgView(bean.goods_cover)
                vb.tvSoftTwo.text = bean.name
                vb.tvPriceTwo.text = "$" + bean.pay_price
                vb.llSoftTwo.setOnClickListener {
                    val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                    val shopStatBean = ShopStatBean()
                    shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()
                    val statDataBean = shopStatBean.mall_goods_hotlist_click
                    if (statDataBean != null){
                        statDataBean.name = bean.name
                        statDataBean.price = bean.pay_price
                        statDataBean.origin_price = bean.origin_price
                        statDataBean.erp_code = bean.id
                        statDataBean.pic_url = bean.goods_cover
                    }

                    val json = Gson().toJson(shopStatBean)
                    jsonObject.put("mall_goods_combo_click",   json)
                    StatisticsUtils.getInstance().click(
                        "mall_goods_interaction",
                        jsonObject,
                        StatisticsState.CLICK_TYPE
                    )
                    startWebForUrl(
                        THINK_H5_HOST + "combination_list/productDetail?user_group_id=null&goodsId=" + bean.id,
                        currentSn,
                        getString(com.evtavo.baseres.R.string.product_details)
                    )
                }
                vb.llSoftTwo.visibility = View.VISIBLE
            } else if (i == 2) {
                vb.ivSoftThree.setIconForImgView(bean.goods_cover)
                vb.tvSoftThree.text = bean.name
                vb.tvPriceThree.text = "$" + bean.pay_price
                vb.llSoftThree.setOnClickListener {
                    val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

                    val shopStatBean = ShopStatBean()
                    shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()
                    val statDataBean = shopStatBean.mall_goods_hotlist_click
                    if (statDataBean != null){
                        statDataBean.name = bean.name
                        statDataBean.price = bean.pay_price
                        statDataBean.origin_price = bean.origin_price
                        statDataBean.erp_code = bean.id
                        statDataBean.pic_url = bean.goods_cover
                    }

                    val json = Gson().toJson(shopStatBean)
                    jsonObject.put("mall_goods_combo_click",   json)
                    StatisticsUtils.getInstance().click(
                        "mall_goods_interaction",
                        jsonObject,
                        StatisticsState.CLICK_TYPE
                    )
                    startWebForUrl(
                        THINK_H5_HOST + "combination_list/productDetail?user_group_id=null&goodsId=" + bean.id,
                        currentSn,
                        getString(com.evtavo.baseres.R.string.product_details)
                    )
                }
                vb.llSoftThree.visibility = View.VISIBLE
            } else if (i == 3) {
                vb.ivSoftFour.setIconForImgView(bean.goods_cover)
                vb.tvSoftFour.text = bean.name
                vb.tvPriceFour.text = "$" + bean.pay_price
                vb.llSoftFour.setOnClickListener {
                    val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

                    val shopStatBean = ShopStatBean()
                    shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()
                    val statDataBean = shopStatBean.mall_goods_hotlist_click
                    if (statDataBean != null){
                        statDataBean.name = bean.name
                        statDataBean.price = bean.pay_price
                        statDataBean.origin_price = bean.origin_price
                        statDataBean.erp_code = bean.id
                        statDataBean.pic_url = bean.goods_cover
                    }

                    val json = Gson().toJson(shopStatBean)
                    jsonObject.put("mall_goods_combo_click",   json)
                    StatisticsUtils.getInstance().click(
                        "mall_goods_interaction",
                        jsonObject,
                        StatisticsState.CLICK_TYPE
                    )
                    startWebForUrl(
                        THINK_H5_HOST + "combination_list/productDetail?user_group_id=null&goodsId=" + bean.id,
                        currentSn,
                        getString(com.evtavo.baseres.R.string.product_details)
                    )
                }
                vb.llSoftFour.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the rows from the cached headers plus the filter bar and the matching software.
     * Example: i = 2 keeps entities whose area equals "2", while i = -1 adds the whole list before
     * the loop runs.
     */
    private fun notifySoftList(i: Int) {
        dataList.clear()
        dataList.addAll(dataHeadList)
        if (softBean != null) {
            dataList.add(ShopSoftSelect())
            if (i == -1){
                dataList.addAll(softBean!!.list!!)
            }
            for (entity in softBean!!.list!!) {
                if (entity.area == i.toString()) dataList.add(entity)
            }
        }
        // The whole list is rebound, which also rebinds the filter bar and reattaches its
        // listener.
        adapter.notifyDataSetChanged()
    }


    /**
     * The banner height is 0.83 of the screen width, and the app bar is given the same height.
     * Example: a 1080 px wide screen gives (1080*0.83f).toInt() = 896 px for both.
     */
    private fun initBanner(data: ADBannerList) {
        getBinding()?.apply {
            val screenWidth = ScreenUtils.getScreenWidth()
            val layoutParams: ViewGroup.LayoutParams = banner.layoutParams
            layoutParams.height = (screenWidth * 0.83f).toInt()
            banner.layoutParams = layoutParams
            val layoutParams2: ViewGroup.LayoutParams = appBar.layoutParams
            layoutParams2.height = layoutParams.height
            appBar.layoutParams = layoutParams2
            val adapter = ShopAdBannerImageAdapter(data.list)
            banner.setIndicator(RoundLinesIndicator(activity))
            // The scene is registered as the banner's lifecycle owner, so the banner follows the
            // scene's lifecycle.
            banner.setAdapter(adapter,true)
                .addBannerLifecycleObserver(this@ShopScene)
                .setOnBannerListener { data, position ->
                    LogUtils.d("position：$position")
                    if (data is Advertising) {
                        val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
                        // Only the first image URL is logged, and only when it exists. The click
                        // is recorded and the ad's url opened either way.
                        val url = data.img?.firstOrNull()

                        if (url != null){
                            jsonObject.put("mall_scrolling_ad_click",  url)
                        }

                        StatisticsUtils.getInstance().click(
                            "mall_ads_interaction",
                            jsonObject,
                            StatisticsState.CLICK_TYPE
                        )
                        this@ShopScene.startWebForUrl(data.url, currentSn)
                    }
                }
        }
    }

    /**
     * The recommended carousel takes at most the first three entries of rev; for example, five
     * entries give a carousel of three.
     */
    private fun initHotList(data: ADHotAndRevBuy, vb: ShopHotListItemBinding) {
        val list: MutableList<GoodsBean> = ArrayList()

        for (bean in data.rev) {
            if (list.size < 3) {
                list.add(bean)
            }
        }
        // The local adapter shadows the scene's adapter field, so only this row's banner is
        // affected.
        val revAdapter = ShopRevBannerImageAdapter(list)
        vb.banner.setAdapter(
            revAdapter,
            true
        ).addBannerLifecycleObserver(this@ShopScene).setOnBannerListener { data, position ->
            LogUtils.d("position：$position")
            if (data is GoodsBean) {
                val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

                val shopStatBean = ShopStatBean()

                shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()

                val statDataBean = shopStatBean.mall_goods_hotlist_click
                if (statDataBean != null){
                    statDataBean.name = (data as GoodsBean).name
                    statDataBean.price = data.pay_price
                    statDataBean.origin_price = data.origin_price
                    statDataBean.erp_code = data.id
                    statDataBean.pic_url = data.goods_cover
                }

                val json = Gson().toJson(shopStatBean)
                jsonObject.put("mall_goods_recommended_click",  json)
                StatisticsUtils.getInstance().click(
                    "mall_goods_interaction",
                    jsonObject,
                    StatisticsState.CLICK_TYPE
                )
                startWebForUrl(
                    THINK_H5_HOST + "excellent_list/productDetail?user_group_id=null&goodsId=" + (data as GoodsBean).id,
                    currentSn,
                    getString(com.evtavo.baseres.R.string.product_details)
                )
            }
        }
        // The two "more" entries log fixed names, RevUp and HotMore, instead of goods details, and
        // open their list pages.
        vb.llRevUp.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

            val shopStatBean = ShopStatBean()

            shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()

            val statDataBean = shopStatBean.mall_goods_hotlist_click
            if (statDataBean != null){
                statDataBean.name = "RevUp"
            }
            val json = Gson().toJson(shopStatBean)

            jsonObject.put("mall_goods_recommended_click",  json)

            StatisticsUtils.getInstance().click(
                "mall_goods_interaction",
                jsonObject,
                StatisticsState.CLICK_TYPE
            )
            startWebForUrl(
                THINK_H5_HOST + "excellent_list/home",
                currentSn,
                getString(com.evtavo.baseres.R.string.rev_up_featured)
            )
        }
        vb.llHotListMore.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
            val shopStatBean = ShopStatBean()

            shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()

            val statDataBean = shopStatBean.mall_goods_hotlist_click
            if (statDataBean != null){
                statDataBean.name = "HotMore"
            }
            val json = Gson().toJson(shopStatBean)
            jsonObject.put("mall_goods_hotlist_click",  json)
            StatisticsUtils.getInstance().click(
                "mall_goods_interaction",
                jsonObject,
                StatisticsState.CLICK_TYPE
            )

            startWebForUrl(
                THINK_H5_HOST + "hot_list/home",
                currentSn,
                getString(com.evtavo.baseres.R.string.hot_list)
            )
        }
        // All three hot rows are hidden first; setHotData shows only those that have data.
        // Example: two hot goods show rows one and two, and row three stays gone.
        vb.llHotListOne.visibility = View.GONE
        vb.llHotListTow.visibility = View.GONE
        vb.llHotListThree.visibility = View.GONE
        if (data.hot.size > 0) {
            setHotData(vb.tvHotListOne, data.hot[0] as GoodsBean, vb.llHotListOne)
        } else {
            setHotData(vb.tvHotListOne, null, vb.llHotListOne)
        }
        if (data.hot.size > 1) {
            setHotData(vb.tvHotListTow, data.hot[1] as GoodsBean, vb.llHotListTow)
        } else {
            setHotData(vb.tvHotListTow, null, vb.llHotListTow)
        }
        if (data.hot.size > 2) {
            setHotData(vb.tvHotListThree, data.hot[2] as GoodsBean, vb.llHotListThree)
        } else {
            setHotData(vb.tvHotListThree, null, vb.llHotListThree)
        }

    }

    /**
     * A null bean hides the row. The listener is still attached, but a hidden row receives no
     * clicks.
     */
    private fun setHotData(textView: TextView, bean: GoodsBean?, click: View) {
        if (bean == null) {
            click.visibility = View.GONE
        } else {
            click.visibility = View.VISIBLE
            textView.text = bean.name
        }
        click.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams
            val shopStatBean = ShopStatBean()

            shopStatBean.mall_goods_hotlist_click = ShopStatDataBean()

            val statDataBean = shopStatBean.mall_goods_hotlist_click
            if (statDataBean != null){
                statDataBean.name = bean!!.name
                statDataBean.price = bean.pay_price
                statDataBean.origin_price = bean.origin_price
                statDataBean.erp_code = bean.id
                statDataBean.pic_url = bean.goods_cover
            }
            val json = Gson().toJson(shopStatBean)
            jsonObject.put("mall_goods_hotlist_click",  json)
            StatisticsUtils.getInstance().click(
                "mall_goods_interaction",
                jsonObject,
                StatisticsState.CLICK_TYPE
            )
            startWebForUrl(
                THINK_H5_HOST + "hot_list/productDetail?user_group_id=null&goodsId=" + bean!!.id,
                currentSn,
                getString(com.evtavo.baseres.R.string.product_details)
            )
        }
    }

    /**
     * Splits the ads into two tiles: type 4 fills the tcode tile, and any other type (only 5
     * reaches here) fills the activity tile. If several ads share a type, the last one wins.
     */
    private fun initTopAd(data: ADTopList, vb: HeadThinkstoreTopBinding) {
        var tcodeAd: Advertising? = null
        var activityAd:Advertising? = null
        for (bean in data.list){
            if (bean.type == 4){
                tcodeAd = bean
            }else   {
                activityAd = bean
            }
        }

        // Half the screen width minus one dp_5 gap. Example: with a 1080 px screen and dp_5 at 15
        // px, width is 532. Both tiles are then 532/2.12f, about 250 px high, and a single tile is
        // 532/4 = 133 px high.
        val width = ((ScreenUtils.getScreenWidth() - resources.getDimension(com.evtavo.baseres.R.dimen.dp_5))/2).toInt()
        // With both tiles, the right margin on the activity tile creates the gap between them.
        // With only one, the other tile is hidden; when neither exists both stay hidden, as
        // inflated.
        if (activityAd != null && tcodeAd !=null) {
            vb.rlActivity.visibility = View.VISIBLE
            vb.rlTcode.visibility = View.VISIBLE

            val layoutParams = vb.rlActivity.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = (width / 2.12f).toInt()
            layoutParams.rightMargin = resources.getDimension(com.evtavo.baseres.R.dimen.dp_5).toInt()
            vb.rlActivity.layoutParams = layoutParams

            val layoutParamsTcode = vb.rlTcode.layoutParams
            layoutParamsTcode.height =  (width / 2.12f).toInt()
            vb.rlTcode.layoutParams = layoutParamsTcode
            setTopAd(vb.ivActivity,activityAd)
            setTopAd(vb.ivTcode,tcodeAd)
        }else if (tcodeAd != null){
            vb.rlActivity.visibility = View.GONE
            vb.rlTcode.visibility = View.VISIBLE
            val layoutParamsTcode = vb.rlTcode.layoutParams
            layoutParamsTcode.height =  (width / 4.0f).toInt()
            vb.rlTcode.layoutParams = layoutParamsTcode
            setTopAd(vb.ivTcode,tcodeAd)
        }else if (activityAd != null){
            vb.rlTcode.visibility = View.GONE

            vb.rlActivity.visibility = View.VISIBLE
            val layoutParams = vb.rlActivity.layoutParams
            layoutParams.height = (width / 4.0f).toInt()
            vb.rlActivity.layoutParams = layoutParams
            setTopAd(vb.ivActivity,activityAd)
        }

        // Both listeners are set whatever the tile state. The activity tile logs under the
        // right-ad key and the tcode tile under the left-ad key, each with its first image URL
        // when present.
        vb.rlActivity.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

            val url = activityAd!!.img?.firstOrNull()
            if (url != null){
                jsonObject.put("mall_right_ad_click",  url)
            }

            StatisticsUtils.getInstance().click(
                "mall_ads_interaction",
                jsonObject,
                StatisticsState.CLICK_TYPE
            )
            startWebForUrl(activityAd!!.url, currentSn)
        }
        vb.rlTcode.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().dataJsonBaseParams

            val url = tcodeAd!!.img?.firstOrNull()
            if (url != null){
                jsonObject.put("mall_left_ad_click",  url)
            }

            StatisticsUtils.getInstance().click(
                "mall_ads_interaction",
                jsonObject,
                StatisticsState.CLICK_TYPE
            )
            startWebForUrl(tcodeAd!!.url, currentSn)
        }
    }

    /**
     * Loads only the first image of the ad. With no images, the view keeps whatever it already
     * shows.
     */
    private fun setTopAd(imgView: ImageView, data: Advertising) {
        val url = data.img?.firstOrNull()
        if (url != null){
            imgView.setIconForImgView(url)
        }
    }

    /**
     * Empty URLs are skipped. Otherwise the image is drawn with 16-px rounded corners on every
     * side, the same drawable is used as placeholder and error image, and both source and
     * transformed results are cached on disk.
     */
    private fun ImageView.setIconForImgView(data: String) {
        if (!TextUtils.isEmpty(data)) {
            val finalUrl = data
            getImageRequestBuilder(finalUrl).transform(
                RoundedCornersTransformation(
                    BaseApplication.getInstance(),
                    16,
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
                .placeholder(com.evtavo.thinkim.R.drawable.im_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(com.evtavo.thinkim.R.drawable.im_default_image)
                .into(this)
        }
    }

    /**
     * GIF URLs are loaded as animated GIFs. Other URLs first show a thumbnail at 0.2 of full size.
     * The scene must be attached to an activity, because activity is forced non-null.
     */
    private fun getImageRequestBuilder(imageUrl: String): RequestBuilder<out Drawable> {
        return if (isGif(imageUrl)) {
            Glide.with(activity!!).asGif()
                .load(imageUrl)
        } else Glide.with(activity!!)
            .load(imageUrl).thumbnail(0.2f)
    }

    /**
     * Matches ".gif" anywhere in the URL and is case-sensitive. For example, "a.gif?v=1" counts as
     * a GIF, while "a.GIF" does not.
     */
    private fun isGif(url: String): Boolean {
        return url.lastIndexOf(".gif") != -1
    }

    /**
     * The entity is bound through the layout's state variable, and the version line is built as
     * versionNo, a bar, and the size converted by Tools.bytes2kb.
     */
    private fun initCarItem(data: SoftPackageEntity, vb:ShopSoftListItemBinding) {
        vb.setVariable(BR.state,data)
        vb.versionCode.text = data.versionNo + " | " + Tools.bytes2kb(data.size.toLong())
        if (data.hotModel > 0){
            vb.ivHot.visibility = View.VISIBLE
        }else{
            vb.ivHot.visibility = View.GONE
        }

        // A purchased package ("1") hides the price and shows a renew button whose text depends on
        // CarIconUtils.carIsExpired. Unpurchased packages show "$" plus the price and hide both
        // the expiry and the renew views.
        if (data.isPurchased == "1"){
            vb.price.visibility = View.GONE
            vb.tvRenew.visibility = View.VISIBLE
            // The expiry date is hidden for EOBD2, DEMO and AUTOSEARCH and for packages that
            // CarIconUtils reports as free. All other purchased packages show the label plus the
            // end date.
            if(data.softPackId == "EOBD2" || data.softPackId == "DEMO" || data.softPackId == "AUTOSEARCH" || CarIconUtils.getInstance().carIsFreeType(data)){
                vb.freeTime.visibility = View.GONE
            }else{
                vb.freeTime.text = activity!!.getString(com.evtavo.baseres.R.string.expired_date)+":"+CarIconUtils.getInstance().getFreeUseEndTimeData(data)
                vb.freeTime.visibility = View.VISIBLE
            }
            if(CarIconUtils.getInstance().carIsExpired(data)){
                vb.tvRenew.text = getString(com.evtavo.baseres.R.string.app_soft_renew)
            }else{
                vb.tvRenew.text = getString(com.evtavo.baseres.R.string.mall_open_hint)
            }
        }else{
            vb.tvRenew.visibility = View.GONE
            vb.freeTime.visibility = View.GONE
            vb.price.visibility = View.VISIBLE
            vb.price.text = "$" + data.price
        }

        if (data.hotModel > 0){
            vb.ivHot.visibility = View.VISIBLE
        }else{
            vb.ivHot.visibility = View.GONE
        }

    }

    /**
     * The cached replies and headers are not cleared before the request. New replies overwrite
     * them one by one, and insertListInAdapter may publish a mix of new and earlier data until all
     * replies arrive.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mMessenger.input(GetAllSoftAndAd(currentSn))
    }

    /**
     * Called only from insertListInAdapter. It stops the refresh animation and removes the loading
     * overlay that initData or the serial picker showed.
     */
    private fun finishRefreshAndLoadMore() {
        getBinding()?.apply {
            smRl.finishRefresh()
            hideLoading(this@ShopScene)
        }
    }

    /**
     * The scene's own ibtnToolbarLeft in the app bar serves as the back button instead of a shared
     * toolbar.
     */
    override fun isShowToolbar() = false

    override fun isFitsSystemWindows() = false


    /**
     * Backs the serial dropdown. Each row shows one serial string from mList in the layout's
     * username TextView.
     */
    inner class AutoAdapter(
        var mContext: Context,
        var mResource: Int,
        var mList: List<String>
    ) :
        ArrayAdapter<String>(mContext, mResource, mList) {
        /**
         * Inflates a new row on every call instead of reusing convertView, then sets the serial at
         * this position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = LayoutInflater.from(mContext).inflate(mResource, null)
            val sn = view.findViewById<TextView>(com.evtavo.tt.diagnosebases.R.id.username)
            sn.text = mList[position]
            return view
        }
    }
}
