/*
 * Shows dynamic posts as swipeable pages, one per tag record, under a tab strip. initData shows a
 * loading indicator and registers an observer on DynamicMessenger, and only then sends the tag
 * list request. When a DynamicTagListBean arrives, the observer stores every record except the
 * first in the companion-level DYNAMIC_CATEGORY_LIST, builds one DynamicScene per record and wires
 * the pager and the MagicIndicator. A HideLoading message dismisses the indicator. An EventBus
 * handler sends the pager back to its first page when a SaveCreateDynamicBean is posted.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.message.GetDynamicTagList
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baseres.R
import com.evtavo.home_bbs.databinding.LayoutTabDynamicBinding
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

class TabDynamicScene : MvvmScene<LayoutTabDynamicBinding>() {
    /**
     * getTitleView sets this to the last title index built; setCurrentSceneRefresh replaces it
     * with the pager's current item.
     */
    var currentIndex = 0
    private lateinit var mMessenger: DynamicMessenger
    private val sceneList = ArrayList<UserVisibleHintGroupScene>()

    /**
     * Runs on the main thread, so it can touch the pager directly. It jumps to page 0 with no
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDynamicEvent(saveCreateDynamicBean: SaveCreateDynamicBean) {
        binding?.vp?.setCurrentItem(0,false)
    }
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_tab_dynamic)
    }
    /**
     * Only empty lists are guarded; currentIndex is taken from the pager's current item, and every
     * page must be a DynamicScene or the cast throws.
     */
    fun setCurrentSceneRefresh() {
        if (sceneList.size > 0) {
            currentIndex = binding?.vp?.currentItem ?: currentIndex
            (sceneList[currentIndex] as DynamicScene).setCurrentSceneRefresh()
        }
    }
    override fun initData() {
        super.initData()
        showLoading()
        mMessenger.output(this) {
            when (it) {
                is DynamicTagListBean -> {
                    // Example: records A, B, C give pages A, B and C, while DYNAMIC_CATEGORY_LIST
                    // becomes B, C. The isEmpty check matters because subList(1, 0) on an empty
                    // list would throw.
                    val records = it.records
                    // The first record is left out of the category list
                    DYNAMIC_CATEGORY_LIST = if (it.records.isEmpty()) emptyList() else it.records.subList(1,it.records.size)
                    for (i in records) {
                        // Pages follow record order. Each page gets its record's id and
                        // TYPE_TAB_DYNAMIC.
                        sceneList.add(DynamicScene.newInstance(i.id, DynamicScene.TYPE_TAB_DYNAMIC))
                    }
                    initMagicIndicator(records)
                }
                is HideLoading -> {
                    hideLoading()
                }
            }
        }
        // The request goes out only after the observer above is registered.
        mMessenger.input(GetDynamicTagList())

    }
    private fun initMagicIndicator(records: List<DynamicTagListBean.Record>) {
        binding?.let {
            // The tab strip is hidden when there is 0 or 1 record. This method never sets it back
            // to visible.
            if(records.size<2){
                it.llIndicator.visibility=View.GONE
            }
            // The pager draws its pages from sceneList, which the observer has already filled by
            // this point.
            GroupSceneUIUtility.setupWithViewPager(it.vp, this, sceneList)
            val magicIndicator = findViewById<MagicIndicator>(com.evtavo.home_bbs.R.id.indicator_outsize)
            val commonNavigator = CommonNavigator(activity)
            // Every page is kept alive. With 5 records, all 5 DynamicScenes stay in memory.
            it.vp.offscreenPageLimit = records.size
            commonNavigator.adapter =object:CommonNavigatorAdapter(){
                override fun getCount():Int{
                    return records.size
                }
                override fun getTitleView(context:Context,index:Int):IPagerTitleView{
                    // The navigator calls this once per title, so currentIndex ends on the last
                    // index built.
                    currentIndex = index
                    val simplePagerTitleView: SimplePagerTitleView =
                        ColorTransitionPagerTitleView(context)

                    simplePagerTitleView.text = records[index].classifyName
                    simplePagerTitleView.normalColor =
                        resources.getColor(R.color.text_color_666666)
                    simplePagerTitleView.selectedColor = Color.BLACK
                    // Tapping a title jumps straight to its page without scrolling.
                    simplePagerTitleView.setOnClickListener { _ ->
                        it.vp.setCurrentItem(index, false)
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // A transparent indicator leaves only the grey-to-black title colour change to
                    // mark the selected tab.
                    indicator.setColors(Color.TRANSPARENT)
                    return indicator
                }
            }
            commonNavigator.isReselectWhenLayout = false
            magicIndicator.navigator = commonNavigator
            // Binding keeps the tabs following the pager when it is swiped.
            ViewPagerHelper.bind(magicIndicator, binding?.vp)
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
         * This belongs to the companion object, so all instances share it and other classes can
         * read it. It starts empty and is replaced by each tag list reply.
         */
        var DYNAMIC_CATEGORY_LIST:List<DynamicTagListBean.Record> = ArrayList()
        /**
         * The index is passed to the new scene in its arguments bundle under "index".
         */
        fun newInstance(index: Int):TabDynamicScene {
            val scene: TabDynamicScene = TabDynamicScene()
            val bundle = Bundle()
            bundle.putInt("index",index)
            scene.arguments = bundle
            return scene
        }
    }

}
