/*
 * Hosts a four-page ViewPager of child scenes with a MagicIndicator tab strip, opening on page 1.
 * EventBus subscribers switch pages from elsewhere in the app, and a page listener records
 * currentIndex so that setCurrentSceneRefresh reaches the visible child. initData builds the
 * children before initMagicIndicator, because the pager setup reads sceneList. It also reads a
 * JSON file of account emails that have already seen the lucky-draw dialog, asks DynamicMessenger
 * for draw data only for a logged-in account not in that list, and appends the email once the
 * dialog is shown. Page 0 needs login: tapping its tab or scrolling onto it while logged out
 * pushes the login scene.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.example.home_bbs_module.bean.Emails
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.bean.ShowLuckBean
import com.example.home_bbs_module.message.ShowLuckDraw
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.widget.TabBbsHomeLuckDrawDialog
import com.google.gson.Gson
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.entity.AppMessagesJumpToRankingBean
import com.evtavo.baisc.entity.JumpToBbsHomeBean
import com.evtavo.baisc.entity.JumpToCommunityBean
import com.evtavo.baisc.http.url.H5_LUCK_DRAW
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutTabBbsHomeBinding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabBBSHomeScene : MvvmScene<LayoutTabBbsHomeBinding>() {
    private lateinit var dynamicScene: TabDynamicScene
    private lateinit var followScene: DynamicScene
    private lateinit var communityScene: TabCommunityScene
    private lateinit var rankingsScene: TabRankingsScene
    private lateinit var sceneList: List<UserVisibleHintGroupScene>
    private lateinit var mMessenger: DynamicMessenger
    /**
     * Starts at 1 to match the setCurrentItem(1) at the end of initMagicIndicator, and is updated
     * only in onPageSelected.
     */
    private var currentIndex:Int = 1

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDynamicEvent(saveCreateDynamicBean: SaveCreateDynamicBean) {
        // Switching without animation fires onPageSelected, which updates currentIndex. The call
        // does nothing while binding is null.
        binding?.vp?.setCurrentItem(1, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToRankingEvent(appMessagesJumpToRankingBean: AppMessagesJumpToRankingBean) {
        binding?.vp?.setCurrentItem(3, false)
        // The event's type is handed to the rankings child after its page is selected.
        rankingsScene.setMoveToIndex(appMessagesJumpToRankingBean.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToCommunityEvent(event: JumpToCommunityBean) {
        binding?.vp?.setCurrentItem(2, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToBbsHomeBeanEvent(jumpToBbsHomeBean: JumpToBbsHomeBean) {
        binding?.vp?.setCurrentItem(1, false)
    }

    override fun initViewModel() {
        // mMessenger is later used by initData, both to observe output and to send the
        // ShowLuckDraw input.
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_tab_bbs_home)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setCurrentSceneRefresh() {
        // Indices follow the order of sceneList: 0 follow, 1 dynamic, 2 community, 3 rankings. The
        // isInitialized checks let this run before initData without throwing, and any other index
        // does nothing.
        when(currentIndex){
            0->if (this::followScene.isInitialized) followScene.setCurrentSceneRefresh()
            1->if (this::dynamicScene.isInitialized) dynamicScene.setCurrentSceneRefresh()
            2->if (this::communityScene.isInitialized) communityScene.setCurrentSceneRefresh()
            3->if (this::rankingsScene.isInitialized) rankingsScene.setCurrentSceneRefresh()
        }
    }

    override fun initData() {
        super.initData()
        // Every child gets 0 as its newInstance argument, and the listOf order below fixes each
        // child's page position.
        followScene = DynamicScene.newInstance(0, DynamicScene.TYPE_DYNAMIC_FOLLOW)
        dynamicScene = TabDynamicScene.newInstance(0)
        communityScene = TabCommunityScene.newInstance(0)
        rankingsScene = TabRankingsScene.newInstance(0)
        sceneList = listOf(followScene, dynamicScene, communityScene, rankingsScene)
        initMagicIndicator()

        binding?.let {
            it.ivSearch.setOnClickListener {
                pushScene(SearchBbsScene::class.java)
            }

            // shop_state defaults to "1", so when nothing is stored the mine button is hidden.
            if ("1" == SPUtils.getInstance().getString("shop_state", "1")) {
                it.ivMine.visibility = View.GONE
            } else {
                it.ivMine.visibility = View.VISIBLE
            }
            it.ivMine.setOnClickListener {
                pushScene("b.shop_scene")
            }
        }

        // Accounts that have already been shown the lucky draw
        val dir = PathUtils.getExternalAppFilesPath() + "/email"
        val jsonEmail = FileUtils.readFile(dir)
        var mEmails: Emails? = null
        // mEmails stays null when the parse yields nothing, and the null checks below and in the
        // observer handle that case.
        mEmails = Gson().fromJson(jsonEmail, Emails::class.java)

        // The observer is registered before the login check, so it exists even for logged-out
        // users, though no request is sent for them. Only a ShowLuckBean with times above 0 shows
        // the dialog, and clicking it opens the H5 draw page for the current account email.
        mMessenger.output(this) {
            if (it is ShowLuckBean) {
                if (it.times.toInt() > 0) {
                    showXpopup(TabBbsHomeLuckDrawDialog(requireSceneContext(), {
                        startWebForUrl(
                            H5_LUCK_DRAW + "?email=" + SPUtils.getInstance().getString("account_email"), "", "    "
                        )
                    }), false)
                    if (mEmails == null) {
                        mEmails = Emails()
                    }
                    // Recording the email right after showing the dialog keeps the check below
                    // from requesting the draw again for this account.
                    mEmails!!.emails.add(SPUtils.getInstance().getString("account_email"))
                    val json = Gson().toJson(mEmails)
                    // Writes to the same path that was read above, so the next initData sees the
                    // updated list.
                    FileUtils.writeTxtToFile(json, PathUtils.getExternalAppFilesPath(), "/email")
                }
            }
        }
        val isLogin = SPUtils.getInstance().getBoolean("IS_LOGIN")
        //判断有没有弹窗过了
        if (!isLogin){
            // A logged-out user gets no draw request at all.
            return
        }
        // With no stored list, the draw is requested. Otherwise the list is scanned for the
        // current email; for example, with the list [a, b] and current account b, isShow becomes
        // true and no request is sent.
        if (mEmails==null||mEmails?.emails.isNullOrEmpty()) {
            mMessenger.input(ShowLuckDraw())
        }else{
            var isShow = false
            for (item in mEmails!!.emails) {
                if (item == SPUtils.getInstance().getString("account_email")) {
                    isShow = true
                }
            }
            if (!isShow) {
                mMessenger.input(ShowLuckDraw())
            }
        }
    }

    private fun initMagicIndicator() {
        binding?.let {
            val viewPager = it.vp
            // Ties each entry of sceneList to the pager page at the same position.
            GroupSceneUIUtility.setupWithViewPager(viewPager, this, sceneList)

            val indicatorTitle = resources.getStringArray(com.evtavo.baseres.R.array.home_outsize_tag)
            val magicIndicator = findViewById<MagicIndicator>(R.id.indicator_outsize)
            val commonNavigator = CommonNavigator(activity)
            // A limit of 4 is at least the three neighbours of any page, so all four child scenes
            // stay attached when the user switches pages.
            binding!!.vp.offscreenPageLimit = 4
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // The tab count comes from the string array, not from sceneList.
                    return indicatorTitle.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                    simplePagerTitleView.text = indicatorTitle[index]
                    simplePagerTitleView.normalColor =
                        resources.getColor(com.evtavo.baseres.R.color.text_color_666666)
                    simplePagerTitleView.textSize = 16f
                    simplePagerTitleView.selectedColor = Color.BLACK
                    simplePagerTitleView.setOnClickListener {
                        // Tab 0 opens only for a logged-in user. Otherwise the login scene is
                        // pushed and the current page stays.
                        if (index == 0) {
                            if (checkIsLogin()) {
                                binding!!.vp.setCurrentItem(index, false)
                            } else {
                                pushScene("m.Login")
                            }
                        } else {
                            binding!!.vp.setCurrentItem(index, false)
                        }
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.setColors(
                        resources.getColor(com.evtavo.baseres.R.color.color_FFFFC300),
                    )
                    return indicator
                }


            }
            // This listener only tracks currentIndex and sends statistics. The indicator itself is
            // driven by the listener added in bind.
            binding?.vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    val datParams =
                        StatisticsUtils.getInstance().dataJsonBaseParams
                            .apply {
                                // The position is sent as a string, so selecting the rankings page
                                // reports "3".
                                put("homepage_navigate_bar", position.toString())
                            }
                    StatisticsUtils.getInstance().clickAndUploadNow(
                        "dynamic_interaction", datParams, StatisticsState.CLICK_TYPE
                    )
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
            magicIndicator!!.navigator = commonNavigator
            bind(magicIndicator, binding!!.vp)
            // Runs after both listeners are added, so the initial selection reaches the indicator
            // and the statistics call.
            binding?.vp?.setCurrentItem(1, false)
        }
    }

    override fun isNeedListenSystemKeyBack(): Boolean {
        return super.isNeedListenSystemKeyBack()
    }

    companion object {
        /**
         * The index is stored in the arguments under the key "index".
         */
        fun newInstance(index: Int): TabBBSHomeScene {
            val scene = TabBBSHomeScene()
            val bundle = Bundle().apply {
                putInt("index", index)
            }
            scene.arguments = bundle
            return scene
        }
    }

    // Forwards page events to the indicator; scrolling onto the first tab while logged out opens login instead
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // onPageScrolled fires many times during one drag, so this flag limits each drag to a
            // single login push.
            private var loginPushed = false

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Position 0 means page 0 is at least partly on screen. While logged out, the
                // indicator is not moved toward tab 0.
                if (position == 0 && !checkIsLogin()) {
                    if (!loginPushed) {
                        loginPushed = true
                        pushScene("m.Login")
                    }
                } else {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once the scroll settles after a login push, the flag is reset. If the pager
                // still rests on page 0 and the user is still logged out, it snaps back to page 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && loginPushed) {
                    loginPushed = false
                    if (viewPager.currentItem == 0 && !checkIsLogin()) {
                        viewPager.setCurrentItem(1, false)
                    }
                }
                // The state is forwarded in every case, so the indicator's scroll state stays in
                // step even when the page snaps back.
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

}
