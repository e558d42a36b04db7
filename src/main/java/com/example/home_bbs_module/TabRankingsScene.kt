/*
 * Shows four ranking lists as pages of a ViewPager, with a MagicIndicator tab strip built from the
 * home_rankings_tag string array. initData fills sceneList in a fixed order, and
 * initMagicIndicator then attaches those scenes to the pager and binds the strip to it.
 * currentIndex is the shared state: the page listener and setMoveToIndex write it, and
 * setCurrentSceneRefresh reads it to pick the child to refresh. A scene's position in sceneList
 * must line up with its title, its statistics value and its refresh case.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.DisplayUtil
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baseres.R
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.home_bbs.databinding.LayoutTabRankingsBinding

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 *  社区排行Tab
 */
class TabRankingsScene : MvvmScene<LayoutTabRankingsBinding>() {
    /**
     * Child scenes in tab order, read by position, so positions 0 to 3 must keep matching the
     * casts in setCurrentSceneRefresh and the order of the title array.
     */
    private val sceneList: MutableList<UserVisibleHintGroupScene> = arrayListOf()
    private var currentIndex: Int = 0


    companion object {
        fun newInstance(index: Int): TabRankingsScene {
            val scene = TabRankingsScene()
            val args = Bundle()
            args.putInt("index", index)
            scene.arguments = args
            return scene
        }
    }

    override fun initViewModel() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_tab_rankings)
    }

    override fun initData() {
        super.initData()

        // The order of these calls fixes each scene's tab position.
        sceneList.add(DynamicScene.newInstance(1, DynamicScene.TYPE_DYNAMIC_RANKINGS))
        sceneList.add(CommunityScene.newInstance(1, 2))
        // Index 2 puts TopicScene into its ranking mode: one request of 30 topics, load-more
        // switched off and item clicks reported as ranking_item_click.
        sceneList.add(TopicScene.newInstance(2))
        sceneList.add(IntegralScene.newInstance(1))//贡献值排行

        // Must run after the list is filled, because the pager is set up from sceneList at this
        // point.
        initMagicIndicator()

        MLog.e("weq", "TabRankingsScene--initData()")

    }

    /**
     * 刷新当前场景
     */
    fun setCurrentSceneRefresh() {
        // Casts the child at currentIndex to the type added at that position in initData and asks
        // it to refresh; an index outside 0 to 3 does nothing, and a reordered list would throw
        // ClassCastException here.
        when (currentIndex) {
            0 -> {
                val curent = sceneList[currentIndex] as DynamicScene
                curent.setCurrentSceneRefresh()
            }
            1 -> {
                val curent = sceneList[currentIndex] as CommunityScene
                curent.setCurrentSceneRefresh()
            }
            2 -> {
                val curent = sceneList[currentIndex] as TopicScene
                curent.setCurrentSceneRefresh()
            }
            3 -> {
                val curent = sceneList[currentIndex] as IntegralScene
                curent.setCurrentSceneRefresh()
            }
        }
    }

    fun setMoveToIndex(index: Int) {
        // Set before the jump, so a refresh right after this call targets the new page even when
        // binding is null.
        currentIndex = index
        binding?.vp?.setCurrentItem(index, false)
    }

    private fun initMagicIndicator() {
        binding?.let {
            // Hands sceneList to the scene library's ViewPager helper, which shows each child
            // scene as a page in list order.
            GroupSceneUIUtility.setupWithViewPager(it.vp, this, sceneList)
            val titleDataList = resources.getStringArray(R.array.home_rankings_tag)
            val magicIndicator = findViewById<MagicIndicator>(com.evtavo.home_bbs.R.id.indicator_rankings)!!
            magicIndicator.setBackgroundResource(com.evtavo.home_bbs.R.drawable.shape_rankings_indicator_bg)
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.isAdjustMode = true
            // Keeps one page per title alive around the current one, so with four tabs no child
            // scene is destroyed while switching.
            it.vp.offscreenPageLimit = titleDataList.size       // ViewPager预缓存页卡数量
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titleDataList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ClipPagerTitleView(context).apply {
                        text = titleDataList[index]
                        textColor = Color.parseColor("#000000")
                        clipColor = Color.parseColor("#2E2E33")
                        textSize = DisplayUtil.sp2px(requireActivity(), 12f).toFloat()
                        // The lambda names its parameter view, so it here is still the binding
                        // from the enclosing let; a tap jumps to the tab's page without animation.
                        setOnClickListener { view ->
                            it.vp.setCurrentItem(index, false)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // With 40dp as the strip height, the line is 1dp short at top and bottom:
                        // at density 2 that is 80px, a line of 80 − 2·2 = 76px and a 2px offset.
                        val indicatorHeight = UIUtil.dip2px(context, 40.0).toFloat()
                        lineHeight = indicatorHeight - 2 * UIUtil.dip2px(context, 1.0)
                        roundRadius = UIUtil.dip2px(context, 8.0).toFloat()
                        yOffset = UIUtil.dip2px(context, 1.0).toFloat()
                        setColors(this@TabRankingsScene.resources.getColor(R.color.color_ffcf24))
                    }
                }
            }

            //埋点专区，点击状态
            it.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Each change of page, whether by swipe, title tap or setMoveToIndex, updates
                // currentIndex and uploads a ranking_interaction click carrying the zero-based
                // position as text, for example "3" for the fourth tab.
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    val map = StatisticsUtils.getInstance().getDataJsonBaseParams()
                    map["ranking_list_type_click"] = position.toString()
                    StatisticsUtils.getInstance().clickAndUploadNow(
                        "ranking_interaction",
                        map,
                        StatisticsState.CLICK_TYPE
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(magicIndicator, binding?.vp)
        }
    }

    /**
     * 是否显示title
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    /**
     * 设置是否使用 fitsSystemWindows
     */
    override fun isFitsSystemWindows(): Boolean {
        return false
    }
}
