/*
 * Runs a search screen with three parts: a text box, a flow of past search terms, and two tabs of
 * child scenes under a title indicator. Search history is kept as Gson JSON of SearchHistory in
 * SPUtils under "SEARCH_HISTORY". initData must call initHistoryFlow first, because
 * initSearchHistory uses fastFlowAdapter, which is a lateinit set only there. A search from the
 * button, a tap on a history tag, or a SearchHisBean event all go through initSearchHistory. It
 * reloads the stored list, moves the term to the front, keeps at most 20 entries, writes the list
 * back and redraws the flow.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.bean.SearchHisBean
import com.example.home_bbs_module.bean.SearchHistory
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.extensions.showKeyboard
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baisc.widget.FastFlowAdapter
import com.evtavo.home_bbs.databinding.LayoutSearchBbsBinding
import com.evtavo.baseres.R
import com.evtavo.home_bbs.R as BbsR
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchBbsScene : MvvmScene<LayoutSearchBbsBinding>() {
    /**
     * Holds the list shown in the flow. initSearchHistory replaces it with a new list rather than
     * changing it in place. The tag click handler indexes into whatever list this field points to
     * at that moment, so it must stay matched to the adapter's data through setData.
     */
    var historyTags: MutableList<String> = ArrayList()
    /**
     * Every path in initSearchHistory reassigns this from storage or with a fresh instance, so it
     * holds the history that was last written.
     */
    lateinit var searchHistory: SearchHistory
    /**
     * Created only in initHistoryFlow. Reaching initSearchHistory before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fastFlowAdapter: FastFlowAdapter<String>
    override fun isShowToolbar(): Boolean = false
    /**
     * Child scenes in page order: the HotTopicsScene at 0 and the CommunityScene at 1. tvMore
     * picks its argument from vp.currentItem by this order.
     */
    private val sceneList: MutableList<UserVisibleHintGroupScene> = ArrayList()
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(BbsR.layout.layout_search_bbs)

    }

    companion object {

        /**
         * Stores index in the arguments under "index". Nothing in this file reads it back.
         */
        fun newInstance(index: Int): SearchBbsScene {
            val fragment = SearchBbsScene()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun initViewModel() {
    }

    /**
     * History comes first so the adapter exists before any listener can reach initSearchHistory.
     * The input is then focused and the keyboard shown so typing can start at once.
     */
    override fun initData() {
        super.initData()
        initHistoryFlow()
        initMagicIndicator()
        binding?.apply {
            etSearchInfo.requestFocus()
            etSearchInfo.callOnClick()
            etSearchInfo.showKeyboard()
            ivBack.setOnClickListener { pop() }

        }
    }

    private fun initMagicIndicator() {
        binding?.apply {
           sceneList.add(HotTopicsScene.newInstance(0))
           sceneList.add(CommunityScene.newInstance(1, 10001))
            GroupSceneUIUtility.setupWithViewPager(vp, this@SearchBbsScene, sceneList)
            // getCount and the offscreen limit follow this string array's length, not sceneList's
            // size.
            val stringArray = resources.getStringArray(R.array.search_tag)
            val mMagicIndicator = findViewById<MagicIndicator>(BbsR.id.indicator_rankings)
            val commonNavigator = CommonNavigator(activity)
            // With two titles the limit is 2, so both child scenes stay alive while switching
            // tabs.
            vp.setOffscreenPageLimit(stringArray.size)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = stringArray.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView: SimplePagerTitleView =
                        ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.text = stringArray[index]
                    simplePagerTitleView.normalColor =
                        resources.getColor(R.color.text_color_2E2E33)
                    simplePagerTitleView.selectedColor =
                        resources.getColor(R.color.text_color_f6ab00)
                    // Tapping a title jumps to that page without a smooth scroll, because of the
                    // false argument.
                    simplePagerTitleView.setOnClickListener {
                        vp.setCurrentItem(index, false)
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // The indicator line is transparent, so only the title colour change between
                    // text_color_2E2E33 and text_color_f6ab00 marks the selected tab.
                    indicator.setColors(Color.TRANSPARENT)
                    return indicator
                }
            }
            // The !! throws NullPointerException if the layout has no indicator_rankings view.
            mMagicIndicator!!.navigator = commonNavigator

            // Keeps the indicator's selected title in step with scrolling and page changes in vp.
            ViewPagerHelper.bind(mMagicIndicator, binding?.vp)
            tvMore.setOnClickListener {
                // The detail scene's argument depends on the page shown: page 0 passes 10001, any
                // other page passes 10002.
                if (vp.currentItem==0) {
                    //热门话题详情
                    pushScene(SearchHotTagDetailsScene.newInstance(10001))
                } else {
                    //社区专栏详情
                    pushScene(SearchHotTagDetailsScene.newInstance(10002))
                }
            }

            // The text is not trimmed, so input of only spaces still counts as a term. A click
            // statistic with a timestamp and the input is uploaded at once, then the details scene
            // is pushed and the term is recorded in history.
            tvSearch.setOnClickListener {
                val searchStr = etSearchInfo.text.toString()
                if (searchStr.isNotEmpty() && searchStr.length > 0) {
                    //搜索
                    val params = StatisticsUtils.getInstance().getDataJsonBaseParams()
                    params["homepage_search"] = System.currentTimeMillis().toString()
                    params["homepage_search_input"] = searchStr
                    StatisticsUtils.getInstance()
                        .clickAndUploadNow("homepage_seach", params, StatisticsState.CLICK_TYPE)
                    pushScene(SearchBbsDetailsScene.newInstance(searchStr))
                    initSearchHistory(searchStr)
                }
            }
            // Setting empty text fires onTextChanged, which hides both this clear button and
            // tvSearch.
            ivClean.setOnClickListener { etSearchInfo.setText("") }
            etSearchInfo.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Empty text hides the clear and search buttons and any other text shows them, so
                // tvSearch cannot be tapped while the box is empty.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (etSearchInfo.text.toString().isEmpty() || etSearchInfo.text.toString()
                            .length == 0
                    ) {
                        ivClean.visibility = View.GONE
                        tvSearch.visibility = View.GONE
                    } else {
                        ivClean.visibility = View.VISIBLE
                        tvSearch.visibility = View.VISIBLE
                    }

                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // Asks for confirmation before clearing. On OK only the stored string is set to "" and
            // the containers are hidden; historyTags and the adapter keep their items. The next
            // search then takes the empty-storage branch of initSearchHistory, so the list
            // restarts with just that term.
            ivDel.setOnClickListener {
                showXpopup(
                    CenterCustomDialog(requireActivity())
                        .setTitle(R.string.baisc_common_title_tips)
                        .setMsg(R.string.clean_search_content)
                        .setOk(R.string.clear)
                        .setOnActionListener(object : OnActionListener {
                            override fun onOk(v: BasePopupView) {
                                SPUtils.getInstance().put("SEARCH_HISTORY", "")
                                llHistory.visibility = View.GONE
                                flowLayout.visibility = View.GONE
                                v.dismiss()
                            }
                        }), false
                )
            }

        }

    }

    /**
     *
     * 更新搜索历史记录 保存至SharedP
     * */
    private fun initSearchHistory(searchStr: String) {
        // If binding is null, the whole update is skipped, including the write to storage.
        binding?.let {
            if (!::searchHistory.isInitialized) {
                searchHistory = SearchHistory()
            }

            // Example: stored [a, b, c] and a search for "b". Removing b gives [a, c], inserting
            // at the front gives [b, a, c], and this is saved.
            if (SPUtils.getInstance().getString("SEARCH_HISTORY").length > 0) {
                searchHistory = Gson().fromJson(
                    SPUtils.getInstance().getString("SEARCH_HISTORY"),
                    SearchHistory::class.java
                )
                if (searchHistory.list.size > 0) {
                    val iterator = searchHistory.list.iterator()
                    //去重
                    while (iterator.hasNext()) {
                        // Removes every entry equal to the term by exact, case-sensitive string
                        // equality, so a repeat search never leaves duplicates.
                        if (iterator.next() == searchStr) {
                            iterator.remove()
                        }
                    }
                }
                //插到首位
                searchHistory.list.add(0, searchStr)
                //只保留20条
                if (searchHistory.list.size > 20) {
                    // With 21 entries, subList(20, 21).clear() drops the last and oldest one,
                    // leaving 20.
                    searchHistory.list.subList(20, searchHistory.list.size).clear()
                }
                SPUtils.getInstance().put(
                    "SEARCH_HISTORY",
                    Gson().toJson(searchHistory, SearchHistory::class.java)
                )
                historyTags = searchHistory.list

            } else {
                // Empty storage starts a fresh history holding only this term.
                searchHistory = SearchHistory()
                searchHistory.list.add(0, searchStr)
                //只保留20条
                if (searchHistory.list.size > 20) {
                    searchHistory.list.subList(20, searchHistory.list.size).clear()
                }
                SPUtils.getInstance().put(
                    "SEARCH_HISTORY",
                    Gson().toJson(searchHistory, SearchHistory::class.java)
                )
                historyTags = searchHistory.list

            }
            // Shows the history area when there is anything to list and hides it otherwise.
            if (historyTags.size > 0) {
                it.llHistory.visibility = View.VISIBLE
                it.flowLayout.visibility = View.VISIBLE
            } else {
                it.llHistory.visibility = View.GONE
                it.flowLayout.visibility = View.GONE
            }

            // The new list is handed to the adapter before notifying it, so the flow redraws from
            // the updated terms.
            fastFlowAdapter.setData(historyTags)
            fastFlowAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reads the stored history once at start. If the stored string is empty, historyTags stays the
     * initial empty ArrayList.
     */
    private fun initHistoryFlow() {
        if (SPUtils.getInstance().getString("SEARCH_HISTORY").length > 0) {
            historyTags = Gson().fromJson(
                SPUtils.getInstance().getString("SEARCH_HISTORY"),
                SearchHistory::class.java
            ).list
        }
        binding?.apply {
            // Only hides the area when the list is empty; if there is history, visibility is left
            // as the layout defines it.
            if (historyTags.isEmpty()) {
                llHistory.visibility = View.GONE
                flowLayout.visibility = View.GONE
            }
            // Each tag's text is set only when its view is a TextView. Tapping a tag opens details
            // for that term and moves it to the front of history. The expander marks the expand
            // view selected while expanded.
            fastFlowAdapter = FastFlowAdapter<String>(
                layoutId = BbsR.layout.item_history_tag,
                data = historyTags,
                dataBindingRenderer = { layout, item, _ ->
                    (layout as? TextView)?.text = item
                }, onItemClickListener = { layout, item, i ->
                    pushScene(SearchBbsDetailsScene.newInstance(historyTags.get(i)))
                    initSearchHistory(historyTags.get(i))
                }, itemExpandId = BbsR.layout.item_history_expand_tag, expander = { layout, isExpand ->
                    layout.isSelected = isExpand
                }
            )
            flowLayout.adapter = fastFlowAdapter

        }
    }

    /**
     * Runs on the main thread, so it can update the history views directly. It records the event's
     * str the same way a search does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveSearchHis(event: SearchHisBean) {
        initSearchHistory(event.str)
    }

}
