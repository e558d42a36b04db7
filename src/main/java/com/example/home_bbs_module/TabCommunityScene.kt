/*
 * Shows community content as swipeable pages, one per tag record, under a horizontal tab strip.
 * initData asks DynamicMessenger for the tag list. The DynamicTagListBean reply reaches the
 * observer registered in initEvent, which fills sceneList with one CommunityScene per record and
 * then calls initMagicIndicator. initMagicIndicator hands that list to the ViewPager and builds a
 * MagicIndicator navigator whose titles come from the same records. sceneList is shared by the
 * observer, the pager setup and setCurrentSceneRefresh, and the pager is wired only after the list
 * has been filled.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.example.home_bbs_module.bean.CategorizedTagsBean
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.message.GetDynamicTagList
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baseres.R
import com.evtavo.home_bbs.databinding.LayoutTabCommunityBinding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TabCommunityScene : MvvmScene<LayoutTabCommunityBinding>() {
    private lateinit var communalMessenger: CommunalMessenger
    /**
     * Written in two places: getTitleView sets it to whichever title index the navigator last
     * built, and setCurrentSceneRefresh overwrites it with the pager's current item before using
     * it.
     */
    var currentIndex = 0
    private lateinit var dynamicMessenger: DynamicMessenger
    /**
     * Kept in record order, so pager position i, title i and sceneList[i] all belong to
     * records[i].
     */
    private val sceneList = ArrayList<UserVisibleHintGroupScene>()
    override fun initViewModel() {
        // Both messengers are scene-scoped, so they share this scene's lifetime.
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }
    /**
     * Guarded only against an empty list; currentIndex is set to the page the ViewPager currently
     * shows before refreshing, and every page must be a CommunityScene or the cast throws.
     */
    fun setCurrentSceneRefresh() {
        if (sceneList.size > 0) {
            currentIndex = binding?.vp?.currentItem ?: currentIndex
            (sceneList[currentIndex] as CommunityScene).setCurrentSceneRefresh()
        }
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_tab_community)
    }

    override fun initData() {
        super.initData()
        // Nothing is done with the reply here; the DynamicTagListBean is handled by the
        // DynamicMessenger observer set up in initEvent.
        dynamicMessenger.input(GetDynamicTagList(false))
    }
    private fun initMagicIndicator(records: List<DynamicTagListBean.Record>) {
        binding?.let {
            // The pager takes its pages straight from sceneList, so the list must already hold one
            // scene per record when this runs.
            GroupSceneUIUtility.setupWithViewPager(it.vp, this, sceneList)
            val magicIndicator = findViewById<MagicIndicator>(com.evtavo.home_bbs.R.id.indicator_community)
            val commonNavigator = CommonNavigator(activity)
            // The tab strip is shown only when there is something to choose between. For example,
            // 3 records make it visible, while 1 or 0 records hide it.
            if (records.size > 1){
                binding?.llIndicatorCommunity?.visibility = View.VISIBLE
            } else { binding?.llIndicatorCommunity?.visibility = View.GONE }
            // The limit equals the record count, so every page stays alive. With 4 records, all 4
            // scenes are kept and switching tabs does not rebuild them.
            it.vp.offscreenPageLimit = records.size
            commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return records.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // The navigator calls this once for each title, so currentIndex ends up
                    // holding the last index it asked for.
                    currentIndex = index
                    val simplePagerTitleView: SimplePagerTitleView =
                        ColorTransitionPagerTitleView(context)

                    simplePagerTitleView.text = records[index].classifyName
                    simplePagerTitleView.normalColor =
                        resources.getColor(R.color.text_color_666666)
                    simplePagerTitleView.selectedColor = Color.BLACK
                    // Tapping a title jumps straight to the matching page without a scroll
                    // animation.
                    simplePagerTitleView.setOnClickListener { _ ->
                        it.vp.setCurrentItem(index, false)
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // The line indicator is made transparent, so the selected tab shows only
                    // through its title turning from grey to black.
                    indicator.setColors(Color.TRANSPARENT)
                    return indicator
                }
            })
            commonNavigator.isReselectWhenLayout = false
            magicIndicator.navigator = commonNavigator
            // Binding keeps the tab strip in step when the user swipes the pager.
            ViewPagerHelper.bind(magicIndicator, binding?.vp)
        }
    }
    override fun initEvent() {
        super.initEvent()
        dynamicMessenger.output(this) {
            when (it) {
                is DynamicTagListBean -> {
                    val records = it.records
                    // Record i becomes page i. Its type, classifyName and id (converted to a
                    // string) are passed to CommunityScene with type fixed at 1.
                    for (i in 0 until records.size) {
                        val record = records[i]
                        sceneList.add(
                            CommunityScene.newInstance(i,
                                type = 1,
                                tagtype = record.type,
                                hashtagsName = record.classifyName,
                                id = "${record.id}"
                            )
                        )
                    }
                    initMagicIndicator(records)
                }
            }
        }
        communalMessenger.output(this) {
            when (it) {
                is CategorizedTagsBean -> {
                    val categorizedTagsBean = it
                    for (i in 0 until categorizedTagsBean.data.size) {
                        val dataDTO = categorizedTagsBean.data[i]
                    }
                }
            }
        }
    }
    override fun isFitsSystemWindows(): Boolean {
        return false
    }
    override fun isShowToolbar(): Boolean {
        return false
    }
    companion object {
        /**
         * The index travels to the new scene in its arguments bundle under the key "index".
         */
        fun newInstance(index: Int):TabCommunityScene {
            val scene: TabCommunityScene = TabCommunityScene()
            val bundle = Bundle()
            bundle.putInt("index",index)
            scene.arguments = bundle
            return scene
        }
    }

}
