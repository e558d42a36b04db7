/*
 * Shows a user profile page, either the signed-in user's own or another user's, chosen by
 * comparing userId with the "user_id" value stored in SPUtils. onViewCreated builds the pages,
 * tabs, header and stat grid for that case and sends the first requests. Replies arrive through
 * three messenger output handlers registered in initEvent, which fill the header, counts and
 * medals and track follow and block state. The isBlock, isFollow and isBlockThisAccount fields are
 * shared by these handlers and the click listeners, and every button checks them before acting.
 * For another user, counts and medals are only requested once the detail reply arrives.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.MineCountBean
import com.belrelix.dollarfix.df51.mine.bean.MineUserMedalBean
import com.belrelix.dollarfix.df51.mine.bean.UserDetailBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineDynamicBinding
import com.belrelix.dollarfix.df51.mine.scene.message.CancelFollow
import com.belrelix.dollarfix.df51.mine.scene.message.ClickFollow
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserDetail
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserNumberCount
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.DynamicScene
import com.example.home_bbs_module.LikesListScene
import com.example.home_bbs_module.NewFollowersScene
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.message.QueryUserBlockedState
import com.example.home_bbs_module.messenger.BlockedAccountBean
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.ShareDialog
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.url.H5_REPORT
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.img.glide.transformation.BlurTransformation
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import com.evtavo.thinkim.ui.activity.ChatActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.evtavo.baseres.R as BResR
import com.evtavo.home_bbs.R as BbsR

/**
 * 动态
 * */
class MineDynamicScene : MvvmScene<LayoutMineDynamicBinding>() {
    /**
     * Child scenes given to the view pager: three own-profile tabs or a single tab for another
     * user's posts.
     */
    private lateinit var sceneList: List<UserVisibleHintGroupScene>

    /**
     * Scene-scoped messengers from initViewModel; these three must be set before initEvent
     * registers its output handlers on them.
     */
    internal var mineMessenger: MineMessenger? = null
    private lateinit var dynamicMessenger: DynamicMessenger
    internal lateinit var customerMessenger: CustomerMessenger

    /**
     * Shows the stat cells in mineDataList; it is assigned at the end of onViewCreated, and the
     * count handler replaces its models.
     */
    private lateinit var adapter: BindingAdapter
    /**
     * Set only when the detail reply has isFollow == 2; after that, follow, chat, medal and stat
     * clicks all show showBlockTips instead.
     */
    private var isBlock = false
    /**
     * Drives the follow button's text, background and colour and whether a tap follows or asks to
     * unfollow.
     */
    private var isFollow = false
    /**
     * Backing list for the stat grid; onBind's click handler reads labels from it by adapter
     * position.
     */
    private lateinit var data: MutableList<MineDataBean>

    /**
     * "0" means no id was passed; onViewCreated replaces it with the stored own id.
     */
    internal var userId = "0"
    /**
     * Empty until a UserDetailBean reply arrives; the share dialog and report link read its name.
     */
    private var userDetailBean = UserDetailBean()

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
        customerMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_mine_dynamic)
    }

    /**
     * Only the change to visible acts: it passes a color_withe ColorDrawable to noun and turns
     * light status-bar icons off; becoming hidden does nothing.
     */
    override fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            noun(ColorDrawable(resources.getColor(BResR.color.color_withe)))
            setAppearanceLightStatusBars(false)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initEvent() {
        super.initEvent()
        //个人信息展示
        mineMessenger?.output(this) {
            if (it is MineCountBean) {
                // The cell layout depends on whose profile this is, and it must match the grid
                // span chosen in onViewCreated (4 for own, 3 for others).
                if (userId == SPUtils.getInstance().getString("user_id")) {
                    data = mutableListOf(
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.newsCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_posts)
                        ),
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.likedCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_liked)
                        ),
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.followerCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_following)
                        ),
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.fansCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_follower)
                        ),
                    )
                } else {
                    // For another user the posts count is left out of the grid. The cells become
                    // liked, following and follower, so position 1 is following here, while on the
                    // own profile position 1 is liked.
                    data = mutableListOf(
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.likedCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_liked)
                        ),
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.followerCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_following)
                        ),
                        MineDataBean(
                            NumberUtils.amountConversion(it.records.fansCount.toDouble()),
                            requireSceneContext().getString(BResR.string.mine_follower)
                        ),
                    )
                    // The posts count left out of the grid is shown in tvPosts instead, as
                    // "Posts(" + converted count + ")".
                    binding?.tvPosts?.text =
                        "Posts" + "(" + NumberUtils.amountConversion(it.records.newsCount.toDouble()) + ")"
                }
                adapter.setModels(data)
            } else if (it is UserDetailBean) {
                userDetailBean = it
                binding?.apply {
                    circleImgLoader(it.avatar, ivUserIcon, BResR.drawable.icon_def_user)
                    tvUname.text = it.name
                    // An empty bio or the literal text "null" leaves tvTips unchanged.
                    if (!TextUtils.isEmpty(it.bio) && "null" != it.bio) {
                        tvTips.text = it.bio
                    }
                    // Registers this profile's id, name and avatar with the chat user manager
                    // before any chat is opened from here.
                    ThinkUserManager.setUser(
                        it.user_id.toString(),
                        it.name,
                        it.avatar
                    )
                    // isFollow == 0 sets the local flag to true and 1 sets it to false. Any other
                    // value keeps the previous flag, which is false on first load.
                    if (it.isFollow == 0) {
                        isFollow = true
                    } else if (it.isFollow == 1) {
                        isFollow = false
                    }
                    tvFollowed.text =
                        resources.getString(if (isFollow) BResR.string.following else BResR.string.follow)
                    tvFollowed.background =
                        resources.getDrawable(if (isFollow) BbsR.drawable.shape_dynamic_is_follow else BbsR.drawable.shape_dynamic_follow)
                    tvFollowed.setTextColor(resources.getColor(if (isFollow) BResR.color.color_FF000000 else BResR.color.text_color_2E2E33))
                    // Counts and medals for another user are requested from here, so they wait
                    // until the detail has loaded.
                    mineMessenger?.input(QueryUserNumberCount(this@MineDynamicScene.userId))
                    mineMessenger?.input(GetUserMedalList(userId))
                    // A value of 2 marks the profile as blocked and swaps in the empty layout
                    // registered with setEmptyLayout in onViewCreated.
                    if (it.isFollow == 2) {
                        isBlock = true
                        slLayout.showEmpty()
                    }
                    // A blurred background image is loaded only when bg is non-empty, and
                    // ivBgColor is shown together with it.
                    if (!TextUtils.isEmpty(it.bg)) {
                        Glide.with(requireSceneContext()).load(it.bg)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(requireSceneContext(), 1f)))
                            .into(ivUserBackground)
                        binding?.ivBgColor?.visibility = View.VISIBLE
                    }
                }
                // Ends the loading indicator started before QueryUserDetail was sent.
                hideLoading()
            } else if (it is MineUserMedalBean) {
                // No medals hides the row. One medal fills ivMedals1. Two or more fill ivMedals1
                // and ivMedals2 from the first two records, and later records are not shown.
                if (it.records.isNotEmpty()) {
                    binding?.llMedals?.visibility = View.VISIBLE
                    if (it.records.size >= 2) {
                        binding?.ivMedals1?.visibility = View.VISIBLE
                        binding?.ivMedals2?.visibility = View.VISIBLE
                        Glide.with(requireSceneContext()).load(it.records[0].iconUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding!!.ivMedals1)
                        Glide.with(requireSceneContext()).load(it.records[1].iconUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding!!.ivMedals2)
                    } else {
                        binding?.ivMedals1?.visibility = View.VISIBLE
                        Glide.with(requireSceneContext()).load(it.records[0].iconUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding!!.ivMedals1)
                    }
                    // The listener is only attached when medals exist; a blocked profile gets the
                    // unblock prompt instead of MedalsScene.
                    binding?.llMedals?.setOnClickListener {
                        if (isBlock) {
                            showBlockTips()
                            return@setOnClickListener
                        }
                        val bundle = Bundle()
                        bundle.putString("userId", userId)
                        pushScene(MedalsScene::class.java, bundle)
                    }
                } else {
                    binding?.llMedals?.visibility = View.GONE
                }
            } else if (it is ClickFollow) {
                // A follow reply switches the button to the "following" look, matching the
                // isFollow true branch above.
                isFollow = true
                binding?.apply {
                    tvFollowed.text = resources.getString(BResR.string.following)
                    tvFollowed.background =
                        resources.getDrawable(BbsR.drawable.shape_dynamic_is_follow)
                    tvFollowed.setTextColor(resources.getColor(BResR.color.color_FF000000))
                }
                hideLoading()
            } else if (it is CancelFollow) {
                // A cancel reply restores the "follow" look; this ends the flow that starts at
                // CancelFollowActionListener from the unfollow dialog.
                isFollow = false
                binding?.apply {
                    tvFollowed.text = resources.getString(BResR.string.follow)
                    tvFollowed.background = resources.getDrawable(BbsR.drawable.shape_dynamic_follow)
                    tvFollowed.setTextColor(resources.getColor(BResR.color.text_color_2E2E33))
                }
                hideLoading()
            }
        }
        //拉黑结果处理
        customerMessenger.output(this) {
            // The loading indicator is hidden for any output, not only BlockFansStates.
            hideLoading()
            if (it is BlockFansStates) {
                showShortToast(BResR.string.successfully)
                // The scene closes only when the block call reports isBlockSuc.
                if (it.isBlockSuc) pop()
            }
        }
        //用户是否被拉黑
        dynamicMessenger.output(this) {
            if (it is BlockedAccountBean) {
                // Any record in the reply counts as blocked; an empty list hides the blocked
                // banner.
                val hasBlocked = it.records.isNotEmpty()
                if (hasBlocked) {
                    isBlockThisAccount = true
                    binding?.llBlocked?.visibility = View.VISIBLE
                } else {
                    binding?.llBlocked?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Separate from isBlock: set from the blocked-account query and cleared by unBlockThisUser,
     * while isBlock is never cleared here.
     */
    private var isBlockThisAccount = false
    /**
     * Has no cancel button, so OK, which unblocks the user, is the only action offered.
     */
    private fun showBlockTips(){
        showXpopup(
            CenterCustomDialog(requireActivity()).setTitle(BResR.string.baisc_common_title_tips)
                .setMsg(BResR.string.user_block_tips).setCancelVisible(false)
                .setOnActionListener(object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        unBlockThisUser()
                    }
                }), false)

    }


    /**
     * The OK handler unblocks first, which clears isBlockThisAccount, and then clicks tvFollowed.
     * On that second pass the follow listener skips this dialog and, when isBlock and isFollow are
     * false, sends ClickFollow.
     */
    private fun showBlockTips1(){
        showXpopup(
            CenterCustomDialog(requireActivity()).
            setTitle(BResR.string.follow_this_user)
                .setOk(BResR.string.follow)
                .setMsg(BResR.string.you_need_to_contact)
                .setOnActionListener(object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        unBlockThisUser()
                        binding?.tvFollowed?.callOnClick()
                    }
                }), false)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // Without a "userId" (the Me tab's posts counter pushes the scene bare) it stays "0", the
        // user's own profile.
        bundle.getString("userId")?.let { userId = it }
    }

    /**
     * Reads userId from initArguments, so arguments must be handled before the view is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: a push with no "userId" leaves "0", which becomes the stored id, so each
        // own-profile check below is true.
        if (userId == "0") {
            userId = SPUtils.getInstance().getString("user_id")
        }
        binding?.apply {
            if (userId == SPUtils.getInstance().getString("user_id")) {
                sceneList = listOf(
                    DynamicScene.newInstance(0, DynamicScene.TYPE_MINE_POST), DynamicScene.newInstance(
                        0, DynamicScene.TYPE_MINE_LIKE
                    )
                    , DynamicScene.newInstance(0, DynamicScene.TYPE_MINE_PRIVATE)
                )
                // The page limit equals the number of pages, so each tab scene is kept alive while
                // switching.
                vp.offscreenPageLimit = 3
                ivToolbarShare.visibility = View.GONE
            } else {
                // userId.toInt() throws NumberFormatException if the id is not numeric, so another
                // user's id must be an integer string.
                sceneList = listOf(DynamicScene.newInstance(userId.toInt(), DynamicScene.TYPE_MINE_THIRD)
                )
                vp.offscreenPageLimit = 1
                ivToolbarShare.visibility = View.VISIBLE
                // The blocked state is only queried when signed in; otherwise isBlockThisAccount
                // stays false.
                if (checkIsLogin())
                    dynamicMessenger.input(QueryUserBlockedState(userId))
            }
            // Taps within 1000 ms of the previous one are ignored; a signed-out user is sent to
            // the "m.Login" scene instead of the share dialog.
            ClickUtils.applySingleDebouncing(ivToolbarShare, 1000) {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return@applySingleDebouncing
                }
                showShareDialog()
            }
            // Attaches sceneList to vp as child scenes of this group scene; sceneList must be
            // assigned before this call.
            GroupSceneUIUtility.setupWithViewPager(vp, this@MineDynamicScene, sceneList)
            // Tab titles come from a string array, not from sceneList; the indicator showing them
            // is hidden for another user.
            val mTitleDataList = resources.getStringArray(BResR.array.mine_dynamic_menu)
            val indicator = findViewById<MagicIndicator>(R.id.indicator)!!
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mTitleDataList?.size ?: 0
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView =
                        ColorTransitionPagerTitleView(context)
                    colorTransitionPagerTitleView.text = mTitleDataList[index]
                    colorTransitionPagerTitleView.setNormalColor(resources.getColor(BResR.color.text_color_666666))
                    colorTransitionPagerTitleView.setSelectedColor(Color.BLACK)
                    // Tapping a title jumps to that page without animation.
                    colorTransitionPagerTitleView.setOnClickListener {
                        vp.setCurrentItem(index, false)
                    }
                    return colorTransitionPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.setColors(Color.parseColor("#DDA527"))
                    return indicator
                }
            }
            indicator.navigator = commonNavigator
            ViewPagerHelper.bind(indicator, vp)
            vp.setCurrentItem(0, true)

            ibtnToolbarLeft.setOnClickListener { onToolbarBack() }
            //用户头部布局处理
            if (userId == SPUtils.getInstance().getString("user_id")) {
                // Four columns hold the four own-profile cells in one row.
                val gridLayoutManager = GridLayoutManager(requireActivity(), 4)
                mineDataList?.layoutManager = gridLayoutManager
                this.indicator.visibility = View.VISIBLE
                llFollowedChat.visibility = View.GONE
                llMedals.visibility = View.GONE
                tvPosts.visibility = View.GONE
                llDynamic.background =
                    requireSceneContext().getDrawable(BResR.color.bg_color_f5f6f7)
                // -1 is MATCH_PARENT for both width and height, with no top margin, so the posts
                // area fills the parent.
                val layoutParams = FrameLayout.LayoutParams(-1, -1)
                layoutParams.topMargin = 0
                llDynamic.layoutParams = layoutParams
            } else {
                // Three columns match the three cells built for another user once counts arrive.
                val gridLayoutManager = GridLayoutManager(requireActivity(), 3)
                mineDataList?.layoutManager = gridLayoutManager
                this.indicator.visibility = View.GONE
                llFollowedChat.visibility = View.VISIBLE
                llMedals.visibility = View.GONE
                tvPosts.visibility = View.VISIBLE
                llDynamic.background =
                    requireSceneContext().getDrawable(R.drawable.mine_dynamic_post_bg)
                llDynamic.background =
                    requireSceneContext().getDrawable(R.drawable.mine_dynamic_post_bg)
            }
            // Checks run in order: signed in, not blocked by isBlock, then unfollow confirmation
            // if already following; otherwise it follows unless isBlockThisAccount routes to
            // showBlockTips1.
            tvFollowed.setOnClickListener {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return@setOnClickListener
                }
                if (isBlock) {
                    showBlockTips()
                    return@setOnClickListener
                }
                if (isFollow) {
                    showXpopupIsDestroyOnDismiss(CenterCustomDialog(requireActivity()).setTitle(BResR.string.baisc_common_title_tips).setMsg(
                            BResR.string.follow_cancel
                        )
                        .setOnActionListener(CancelFollowActionListener(this@MineDynamicScene)),
                        false
                    )
                } else {
                    if (isBlockThisAccount){
                        showBlockTips1()
                        return@setOnClickListener
                    }
                    showLoading()
                    // Loading stays up until the ClickFollow reply calls hideLoading.
                    mineMessenger?.input(ClickFollow(userId.toInt(), 0))
                }
            }
            // Chat needs sign-in and no isBlock; it opens ChatActivity for this userId and fails
            // if the scene has no activity.
            tvChat.setOnClickListener {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return@setOnClickListener
                }
                if (isBlock) {
                    showBlockTips()
                    return@setOnClickListener
                }
                val fragmentActivity = activity
                ChatActivity.start(fragmentActivity!!, userId)
            }
            setNavigatorBarColor(BResR.color.color_withe)
            setAppearanceLightStatusBars(false)
            // Registered here so showEmpty in the detail handler has a layout to show.
            slLayout.setEmptyLayout(R.layout.layout_block)

        }

        // The own profile sends the count query without an id, fills the header from the local
        // database and loads medals right away. Another user only gets the detail query, which
        // chains the rest.
        if (userId == SPUtils.getInstance().getString("user_id")) {
            mineMessenger?.input(QueryUserNumberCount())
            initUserInfo()
            mineMessenger?.input(GetUserMedalList(userId))
        } else {
            showLoading()
            mineMessenger?.input(QueryUserDetail(userId))
        }

        // Four "--" placeholders show until the count reply replaces the list; for another user
        // they are later cut to three cells.
        data = mutableListOf(
            MineDataBean("--", requireSceneContext().getString(BResR.string.mine_posts)),
            MineDataBean("--", requireSceneContext().getString(BResR.string.mine_liked)),
            MineDataBean("--", requireSceneContext().getString(BResR.string.mine_following)),
            MineDataBean("--", requireSceneContext().getString(BResR.string.mine_follower))
        )
        adapter = BindingAdapter().apply {
            addType<MineDataBean>(R.layout.item_mine_data)
            // Each binding installs a click handler that resolves the cell by its label, not by
            // its position.
            onBind {
                val model: MineDataBean = getModel()
                findView<TextView>(R.id.tv_number).text = model.number.toString()
                findView<TextView>(R.id.tv_name).text = model.data
                itemView.setOnClickListener {
                    if (isBlock) {
                        showBlockTips()
                        return@setOnClickListener
                    }
                    // The label is read from data at the clicked position, so data must match the
                    // adapter's current models; setModels(data) in both places keeps them matched.
                    val title = data[layoutPosition].data
                    // Liked only opens LikesListScene on the own profile, and a tap on it for
                    // another user does nothing. Following and follower need sign-in and pass
                    // userId; follower also passes type 1.
                    if (title == requireSceneContext().getString(BResR.string.mine_liked)) {
                        if (userId == SPUtils.getInstance().getString("user_id")) {
                            pushScene(LikesListScene())
                        }
                    } else if (title == requireSceneContext().getString(BResR.string.mine_following)) {
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            return@setOnClickListener
                        }
                        val arr = Bundle()
                        arr.putString("userId", userId)
                        pushScene(MineFollowingScene::class.java, arr)
                    } else if (title == requireSceneContext().getString(BResR.string.mine_follower)) {
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            return@setOnClickListener
                        }
                        val arguments = Bundle()
                        arguments.putInt("type", 1)
                        arguments.putString("userId", userId)
                        pushScene(NewFollowersScene::class.java, arguments)
                    } else if (title == requireSceneContext().getString(BResR.string.mine_community)) {
                        pushScene(MineCommunityScene())
                    }
                }
            }
        }.also { binding?.mineDataList?.adapter = it }
        adapter.setModels(data)
    }


    /**
     * Only reachable from ivToolbarShare, which is visible only on another user's profile, so
     * userDetailBean holds that user once the detail has loaded.
     */
    private fun showShareDialog() {
        showXpopupIsDestroyOnDismiss(
            ShareDialog(
                requireActivity(),
                getSceneScopeViewModel(DynamicMessenger::class.java),
                resources.getString(
                    BResR.string.share_person,
                    SPUtils.getInstance().getString("account_user_name"),
                    if (userDetailBean.name!!.isEmpty()) SPUtils.getInstance()
                        .getString("account_user_name") else userDetailBean.name, H5_SHARE_URL
                ),
                arrayListOf(),
                userId == SPUtils.getInstance().getString("user_id"),
                userId != SPUtils.getInstance().getString("user_id"), false,
                isBlockAccount = isBlockThisAccount,
                status = {
                    when (it) {
                        // Status 0L opens the report web page, with this userId as both reportCode
                        // and reportUserId.
                        0L -> {
                            startWebForUrl(
                                "${H5_REPORT}reportCode=${userId}&reportType=1&reportUserId=${userId}&reportUserName=${userDetailBean.name}",
                                "",
                                "Report"
                            )
                        }

                        // Status 3L asks for confirmation before blocking; ConfirmBlockListener
                        // acts on this scene.
                        3L -> {
                            showXpopup(
                                CenterCustomDialog(requireActivity())
                                    .setTitle(BResR.string.baisc_common_title_tips)
                                    .setMsg(BResR.string.once_blocked)
                                    .setOk(BResR.string.confirm_block)
                                    .setOnActionListener(ConfirmBlockListener(this@MineDynamicScene)),
                                false
                            )
                        }
                        // Status 5L unblocks directly, without a confirmation dialog.
                        5L -> {
                            unBlockThisUser()
                        }
                    }
                })
        )
    }

    /**
     * Clears the flag and hides the banner right away, without waiting for the BlockFans reply;
     * that reply later arrives in the customerMessenger handler.
     */
    private fun unBlockThisUser() {
        customerMessenger.input(BlockFans(userId.toInt(), true))
        isBlockThisAccount = false
        binding?.llBlocked?.visibility = View.GONE
    }

    /**
     * Fills the own-profile header from the first stored user row; it does nothing if the binding
     * is gone or the table is empty.
     */
    private fun initUserInfo() {
        val userInfo = EvtaVoDBManager.getDb().userInfoDao.userInfo
        if (binding != null && userInfo.isNotEmpty()) {
            val userInfoEntity = userInfo[0] as UserInfoEntity
            binding?.apply {
                tvUname.visibility = View.VISIBLE
                tvUname.text = userInfoEntity.name
                // The bio comes from the "user_about" preference, not from the database row.
                tvTips.text = SPUtils.getInstance().getString("user_about")
                circleImgLoader(
                    userInfoEntity.avatar,
                    ivUserIcon,
                    BResR.drawable.icon_def_user
                )
                // Registers the own id and local name and avatar with the chat user manager, as
                // the detail handler does for other users.
                ThinkUserManager.setUser(
                    "" + userId,
                    userInfoEntity.name,
                    userInfoEntity.avatar
                )
                if (!TextUtils.isEmpty(userInfoEntity.bg)) {
                    Glide.with(requireSceneContext()).load(userInfoEntity.bg)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(requireSceneContext(), 1f)))
                        .into(ivUserBackground)
                    binding?.ivBgColor?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun isFitsSystemWindows(): Boolean = false
    override fun isShowToolbar(): Boolean = false
}
