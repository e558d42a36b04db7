/*
 * Builds the user's "mine" tab: a profile header, a row of social counters, a horizontal row of
 * tool shortcuts, a settings list and three verification badges. Local state comes first:
 * initUserInfo fills the header from the first row of the local user table and from SPUtils, and
 * it runs on post-resume and on refresh or login events. Remote state follows: initData sends five
 * requests to MineMessenger when the IS_LOGIN flag is set, and the output handler registered in
 * initEvent routes each response type to its views. An AllMedalBean response sends one more points
 * query. Several fields are shared between methods: createItemData sets showSoftware and the
 * settings click handler reads it, and data is replaced by the response handler. mineListAdapter
 * is lateinit and is first assigned in initEvent, so onVisibleChanged must not run before
 * initEvent.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.bytedance.scene.navigation.OnBackPressedListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.diag.GoMilEvent
import com.belrelix.dollarfix.basic.event.diag.GoPerformanceTestingEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DividerItemDecoration
import com.belrelix.dollarfix.basic.util.SoftNameUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.AllMedalBean
import com.belrelix.dollarfix.df51.mine.bean.MineCountBean
import com.belrelix.dollarfix.df51.mine.bean.MineUserMedalBean
import com.belrelix.dollarfix.df51.mine.bean.UserBaseInfoBean
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.UserPointsBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutTabMineBinding
import com.belrelix.dollarfix.df51.mine.databinding.MinCenterItemBinding
import com.belrelix.dollarfix.df51.mine.scene.bean.MineItemBean
import com.belrelix.dollarfix.df51.mine.scene.bean.MineItemBeanItem
import com.belrelix.dollarfix.df51.mine.scene.message.GetAllMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserBaseInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserNumberCount
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserPoints
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.LikesListScene
import com.example.home_bbs_module.NewFollowersScene
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.ShareDialog
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.constants.getCarType
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.ShareReportLinkBean
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.http.url.H5_GPT
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.img.glide.transformation.BlurTransformation
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baisc.x5web.GptWebScene
import com.evtavo.baseres.R.drawable
import com.evtavo.baseres.R.string as BResString
import com.xiaojinzi.component.impl.Router

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The scene lives inside a navigation scene: every destination is pushed with
 * requireNavigationScene(), pushScene or Router routes, and nothing is shown in place.
 */
class TabMineScene : MvvmScene<LayoutTabMineBinding>() {
    /**
     * It is lateinit and only assigned in initViewModel. Both share dialogs read it, so a share
     * tap before initViewModel would throw.
     */
    private lateinit var dynamicMessenger: DynamicMessenger
    /**
     * Every request and the output registration go through ?. calls, so while this is null they
     * are skipped without error.
     */
    private var mineMessenger: MineMessenger? = null
    /**
     * Holds whether the settings list currently has the vehicle-software row. The
     * position-to-action mapping in the settings click handler depends on it.
     */
    private var showSoftware = false
    /**
     * This is set once the first global layout after an auth update has been handled. It keeps
     * updateAuthVisibility from adding the scroll-to-bottom listener again on later responses.
     */
    private var isAuth = false
    /**
     * Assigned only when an AllMedalBean response arrives. Reading it before that throws, because
     * it is lateinit.
     */
    private lateinit var allMedalBean: AllMedalBean

    /**
     * One entry of the horizontal tool row. id is the key that centerAdapter's click handler
     * switches on, and it is not a list position.
     */
    data class CenterAdapterBean(
        val icon: Int,
        val name: String,
        val id : Int
    )

    companion object {
        /**
         * Stores index in the arguments under the key "index". onActivityCreated reads that key
         * with 0 as the default, and it uses !! on arguments, so instances created without this
         * factory would fail there.
         */
        fun newInstance(index: Int): TabMineScene {
            val tabHomeScene = TabMineScene()
            val args = Bundle()
            args.putInt("index", index)
            tabHomeScene.arguments = args
            return tabHomeScene
        }
    }

    /**
     * Binds a settings row from a MineItemBeanItem. item.name is treated as a string resource id
     * and resolved through the row view's resources at bind time.
     */
    class MineListAdapter(layoutResId: Int) : BaseQuickAdapter<MineItemBeanItem, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: MineItemBeanItem) {
            holder.setImageResource(R.id.iv_setting_icon, item.iconID)
                .setText(R.id.tv_setting_name, holder.itemView.resources.getString(item.name))
        }
    }

    /**
     * It is built when the scene instance is constructed and attached to rvCenter in
     * initCenterAdapter. The click listener is registered on the ll_read_codes view of each item
     * and dispatches on the bound model's id.
     */
    val centerAdapter = BindingAdapter().apply {
        addType<CenterAdapterBean>(R.layout.min_center_item)
        onBind {
            val model = getModel<CenterAdapterBean>()
            val binding = getBinding<MinCenterItemBinding>()
            binding.icon.setImageResource(model.icon)
            binding.tvName.text = model.name
        }
        onClick(R.id.ll_read_codes) {
            val item = getModel<CenterAdapterBean>()
            // initCenterAdapter fills the row with ids 1, 6, 7, 8 and 9. The branches for ids 2 to
            // 5 only run if those entries are added there.
            when (item.id) {
                1 -> {
                    StatisticsUtils.getInstance().viewClick("ThinkGPT")
                    goToGpt()
                }
                2 -> {
                    StatisticsUtils.getInstance().viewClick("Performance Testing")
                    GoPerformanceTestingEvent().post()
                }

                3 -> {
                    StatisticsUtils.getInstance().viewClick("Mil Status")
                    GoMilEvent().post()
                }
                4 -> {
                    // The click is only logged when the route "m.alarm_manager" resolves to a
                    // scene. If navigateScene returns null, nothing happens at all.
                    Router.with("m.alarm_manager").navigateScene()?.let {
                        StatisticsUtils.getInstance().viewClick("Recalls Record")
                        requireNavigationScene().push(it)
                    }
                }
                5 -> {
                    StatisticsUtils.getInstance().viewClick("Diagnostic Report")
                    // Unlike case 4, the statistics call runs before the route lookup, so it is
                    // logged even when the route does not resolve.
                    Router.with("m.diagnose").navigateScene()?.let {
                        requireNavigationScene().push(it)
                    }
                }
                6 -> {
                    //召回记录
                    StatisticsUtils.getInstance().viewClick("Recalls Record")

                    var mAuthor = ""
                    // The manufacturer and year read here are copied into local variables. Neither
                    // value goes into the URL passed below.
                    if (!userVehicleDao?.selectVehicle?.manufacturer.isNullOrEmpty()){
                        mAuthor = SoftNameUtils.toFullName(userVehicleDao?.selectVehicle?.manufacturer!!)
                    }

                    var mYear = ""
                    if(!userVehicleDao?.selectVehicle?.year.isNullOrEmpty()){
                        mYear = userVehicleDao?.selectVehicle?.year!!
                    }

                    // Opens the recalls page on THINK_H5_HOST with only the fixed yellow theme
                    // parameter. This overload is called with a named title and no serial number,
                    // unlike pushX5WebView.
                    startWebForUrl(
                        THINK_H5_HOST + "car_callback/home?themetype=yellow",
                        title = getString(BResString.recalls_record)
                    )
                }
                7 -> {
                    //车辆安全评级
                    StatisticsUtils.getInstance().viewClick("Vehicle Safety Ratings")

                    var mAuthor = ""
                    if (!userVehicleDao?.selectVehicle?.manufacturer.isNullOrEmpty()){
                        mAuthor = SoftNameUtils.toFullName(userVehicleDao?.selectVehicle?.manufacturer!!)
                    }

                    var mYear = ""
                    if(!userVehicleDao?.selectVehicle?.year.isNullOrEmpty()){
                        mYear = userVehicleDao?.selectVehicle?.year!!
                    }

                    // Uses the same host and theme parameter as case 6, with the security_rating
                    // path instead.
                    startWebForUrl(
                        THINK_H5_HOST + "car_callback/security_rating?themetype=yellow",
                        title = getString(BResString.vehicle_safety_ratings)
                    )
                }
                8 -> {
                    //故障灯
                    StatisticsUtils.getInstance().viewClick("Fault Light Description")
                    // Built from a fixed login type, a fixed welcome name, the language returned
                    // by LangManager.getLanguage() and a white CSS type.
                    val url: String =
                        THINK_H5_HOST + "maintenance_database/fault_light/list?logintype=androidapp&welcomename=" +  "DollarFix" + "&lan=" + LangManager.getLanguage() + "&cssType=white"
                    startWebForUrl(
                        url,
                        title = getString(BResString.fault_light)
                    )
                }
                9 -> {
                    //故障码库
                    StatisticsUtils.getInstance().viewClick("Fault Code Library")

                    // As in case 4, nothing happens when the "m.DTC_LIB" route does not resolve to
                    // a scene.
                    Router.with("m.DTC_LIB").navigateScene()?.let {
                        requireNavigationScene().push(it)
                    }

                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. The three checks are separate ifs, so each event
     * string is compared against all of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        if (event == CommonEvent.DEVICE_REFRESH) {

        }
        // Both a refresh request and a successful login rebuild the header from the local
        // database, without waiting for network responses.
        if (event == CommonEvent.MINE_REFRESH || event == CommonEvent.LOGIN_SUC) {
            initUserInfo()
        }
        if (event == CommonEvent.EVENT_GO_HOME) {
            // On EVENT_GO_HOME this reposts a SaveCreateDynamicBean built from null fields, empty
            // lists, false, 0L and 1. Any subscriber to that type receives it.
            postEvent(
                SaveCreateDynamicBean(
                    null,
                    null,
                    null,
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    false,
                    0L,
                    1
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareReportLinkBean) {
        // The dialog is built with the context of BaseApplication's mainScene, not this scene. The
        // !! requires mainScene to be set whenever a ShareReportLinkBean is posted.
        showXpopupIsDestroyOnDismiss(
            ShareDialog(
                BaseApplication.getInstance().mainScene!!.requireSceneContext(),
                dynamicMessenger,
                event.link,
                arrayListOf(),
                true,
                false
            ) {

            }
        )
    }

    /**
     * Only the first row returned by getUserInfo is used. An empty result is treated as logged
     * out, whatever the IS_LOGIN flag says.
     */
    private fun initUserInfo() {
        val enties = EvtaVoDBManager.getDb().getUserInfoDao().getUserInfo()
        binding?.let {
            if (enties.isNotEmpty()) {
                val userInfo = enties[0]
                it.tvLogin.visibility = View.GONE
                it.tvTips.visibility = View.GONE
                it.tvNickName.visibility = View.VISIBLE
                it.tvBio.visibility = View.VISIBLE
                it.tvNickName.text = userInfo.name
                // A bio cached in SPUtils under "user_about" takes priority. That key is written
                // by the UserBaseInfoBean handler in initEvent and removed in the logged-out
                // branch below.
                val userAbout = SPUtils.getInstance().getString("user_about")
                if (TextUtils.isEmpty(userAbout)) {
                    // When no bio is cached, text already in the view is kept, so a bio shown
                    // earlier survives. The placeholder prompt is only set when the view is empty.
                    if (TextUtils.isEmpty(it.tvBio.text)) {
                        it.tvBio.text = "Click here to edit your profile"
                    }
                } else {
                    it.tvBio.text = userAbout
                }

                val url = userInfo.avatar
                val iv = it.ivUserIcon
                circleImgLoader(url, iv, drawable.icon_def_user)

                binding?.mineDataList?.visibility = View.VISIBLE

                //初始化背景图片
                if (!TextUtils.isEmpty(userInfo.bg)) {
                    Glide.with(requireSceneContext()).load(userInfo.bg)
                        .apply(
                            RequestOptions.bitmapTransform(
                                BlurTransformation(
                                    requireSceneContext(),
                                    1F
                                )
                            )
                        )
                        .into(it.ivUserBackground)
                    binding?.ivBgColor?.visibility = View.VISIBLE
                }
            } else {
                // The logged-out state hides the name, bio and counter row and clears their text.
                // It also removes the cached "user_about" so the next login does not show an old
                // bio.
                it.tvLogin.visibility = View.VISIBLE
                it.tvTips.visibility = View.VISIBLE
                it.tvNickName.visibility = View.GONE
                it.tvNickName.text = ""
                it.tvBio.visibility = View.GONE
                it.tvBio.text = ""
                SPUtils.getInstance().remove("user_about")
                it.tvTips.text = getString(BResString.click_to_log_in_to_view_more_information)
                circleImgLoader(drawable.icon_def_user, it.ivUserIcon)
                it.mineDataList?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs initUserInfo on every post-resume, so the header reflects any changes to the user table
     * made by scenes pushed from here.
     */
    override fun onPostResume() {
        super.onPostResume()
        initUserInfo()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments!!.getInt("index", 0)

        // This is registered against this scene. The first press records the time and consumes the
        // event with a toast. A press within the window finishes the activity. toSeconds
        // truncates, so the window is just under three seconds: a second press 2999 ms later gives
        // 2, which is not > 2, so the activity finishes. At 3000 ms it gives 3, so the toast shows
        // again and the timer restarts.
        requireNavigationScene().addOnBackPressedListener(this, object : OnBackPressedListener {

            // Holds the time of the press that showed the toast. 0 means no press has happened
            // yet.
            internal var time: Long = 0

            override fun onBackPressed(): Boolean {
                if (time == 0L || TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - time) > 2) {
                    showShortToast(getString(BResString.nav_interrupt_tip))
                    time = System.currentTimeMillis()
                    return true
                }
                requireActivity().finish()
                return false
            }
        })
    }

    /**
     * It wires every adapter, click listener and the messenger output handler. data and
     * mineListAdapter must be assigned here before onVisibleChanged or any response reaches them.
     */
    override fun initEvent() {
        super.initEvent()

        initCenterAdapter()

        // Placeholder counters shown until a MineCountBean arrives. The order (posts, liked,
        // following, follower, community) must match both the click positions in
        // mineDataListAdapter and the list rebuilt in the MineCountBean branch.
        data = mutableListOf(
            MineDataBean("--", getString(BResString.mine_posts)),
            MineDataBean("--", getString(BResString.mine_liked)),
            MineDataBean("--", getString(BResString.mine_following)),
            MineDataBean("--", getString(BResString.mine_follower)),
            MineDataBean("--", getString(BResString.mine_community))
        )


        mineListAdapter = MineListAdapter(R.layout.item_mine_setting)
        //初始化recyclerView
        binding?.apply {
            rvMine.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvMine.adapter = mineListAdapter

            val dividerItemDecoration = DividerItemDecoration(
                requireActivity(),
                LinearLayoutManager.VERTICAL
            )

            // The divider is a solid color_F0F1F2 drawable. Its height is set from the dp_1
            // dimension, so the line's thickness comes from that dimension.
            val divider: Drawable? = ColorDrawable(
                this@TabMineScene.resources.getColor(
                    com.evtavo.tt.diagnosebases.R.color.color_F0F1F2
                )
            )
            dividerItemDecoration.setDrawable(divider!!)
            dividerItemDecoration.setHeight(
                resources.getDimensionPixelSize(com.evtavo.baseres.R.dimen.dp_1))
            rvMine.addItemDecoration(dividerItemDecoration)

            llUserInfo.setOnClickListener {
                logEvent("my_user_click")
                StatisticsUtils.getInstance().viewClick("Edit Profile")
                // The login flag in SPUtils decides the destination, not the presence of a local
                // user row. When it is false, the counter row is hidden before the login scene
                // appears.
                val isLogin = SPUtils.getInstance().getBoolean("IS_LOGIN", false)
                if (isLogin) {
                    //编辑资料
                    requireNavigationScene().push(AccountSettingsScene::class.java)
                } else {
                    //登录界面
                    requireNavigationScene().push(LoginScene::class.java)
                    binding?.mineDataList?.visibility = View.GONE

                }
            }

            //判断是否显示积分商城
            val shopState = SPUtils.getInstance().getString("shop_state", "1")
            if (shopState.isNotEmpty() && shopState == "1") {
                llStore.visibility = View.GONE
            } else {
                llStore.visibility = View.VISIBLE
            }


            rlMyDevice.setOnClickListener {
                logEvent("my_device_click")
                StatisticsUtils.getInstance().viewClick("My Device")
                // The push is done inside the callback passed to preparePermissions, not directly.
                preparePermissions {
                    requireNavigationScene().push(MyDeviceScene::class.java)
                }
            }

            rlMyVehicle.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("m.VEHICLE")
                requireNavigationScene().push(MyVehicleScene::class.java)
            }

            llStore.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Store")
                requireNavigationScene().push(ShopScene::class.java)
            }

            rlMedals.setOnClickListener {
                //我的勋章
                StatisticsUtils.getInstance().viewClick("My Badge")
                val args = Bundle()
                // Passes the stored user_id so MedalsScene opens for the current user.
                args.putString("userId", SPUtils.getInstance().getString("user_id"))
                pushScene(MedalsScene::class.java, args)
            }

            llReport.setOnClickListener {
                StatisticsUtils.getInstance().viewClick("Diagnostic Report")
                Router.with("m.diagnose").navigateScene()?.let {
                    requireNavigationScene().push(it)
                }
            }

            ivToolbarShare.setOnClickListener {
                // The share text comes from the share_medals string resource, formatted with the
                // stored account user name and H5_SHARE_URL. dynamicMessenger must already be
                // assigned.
                showXpopupIsDestroyOnDismiss(
                    ShareDialog(
                        requireActivity(),
                        dynamicMessenger,
                        resources.getString(
                            BResString.share_medals,
                            SPUtils.getInstance().getString("account_user_name"),
                            H5_SHARE_URL
                        ),
                        arrayListOf(),
                        true,
                        false
                    ) { }
                )
            }
        }

        // Positions map to the rows produced by createItemData, which has four or five entries.
        // With a default serial number the rows are order, lab, software, help and settings.
        // Without one they are order, lab, help and settings. That is why positions 2 and 3 branch
        // on showSoftware, and position 4 only exists in the five-row case.
        mineListAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    //我的订单
                    StatisticsUtils.getInstance().viewClick("My Order")
                    val url = "${THINK_H5_HOST}community_app/orderList?"
                    pushX5WebView(url, getString(BResString.my_order))
                }

                // The URL keeps a literal "?&" before toolBarColor.
                1 -> {
                    //我的测试实验室
                    StatisticsUtils.getInstance().viewClick("Closed Beta Laboratory")
                    val url = "${THINK_H5_HOST}community_app/privateTestLaboratory?&toolBarColor=FFF6D6"
                    pushX5WebView(url, getString(BResString.my_test_lab))
                }

                2 -> {
                    //我的车载软件
                    StatisticsUtils.getInstance().viewClick("Vehicle Software")
                    // Position 2 is the software row only when createItemData last added it.
                    // Otherwise the help row has moved up into this slot.
                    if (showSoftware) {
                        val args = Bundle()
                        args.putString("title", getString(BResString.my_car_soft))
                        pushScene(MineDownloadSoftScene::class.java, args)
                    } else {
                        //吐槽
                        logEvent("my_feedback_click")
                        pushScene(HelpScene::class.java)
                    }
                }

                3 -> {
                    StatisticsUtils.getInstance().viewClick("Help and Feedback")
                    // Without the software row, position 3 is settings, not help.
                    if (showSoftware) {
                        //吐槽
                        logEvent("my_feedback_click")
                        pushScene(HelpScene::class.java)
                    } else {
                        //设置
                        logEvent("my_setting_click")
                        pushScene(SettingScene::class.java)
                    }
                }

                4 -> {
                    StatisticsUtils.getInstance().viewClick("Settings")
                    logEvent("my_setting_click")
                    pushScene(SettingScene::class.java)
                }
            }
        }

        binding?.rvMine?.adapter = mineListAdapter

        //初始化recyclerView
        val mineDataListAdapter = BindingAdapter().apply {
            addType<MineDataBean>(R.layout.item_mine_data)
            onBind {
                val model = getModel<MineDataBean>()
                findView<TextView>(R.id.tv_number).text = model.number.toString()
                findView<TextView>(R.id.tv_name).text = model.data
                itemView.setOnClickListener {
                    when(position) {
                        0 -> {
                            //帖子
                            StatisticsUtils.getInstance().viewClick("Posts")
                            pushScene(MineDynamicScene())
                        }
                        1 -> {
                            //收到的赞
                            StatisticsUtils.getInstance().viewClick("Likes")
                            pushScene(LikesListScene())
                        }
                        2 -> {
                            //关注列表
                            StatisticsUtils.getInstance().viewClick("Following")
                            pushScene(MineFollowingScene())
                        }
                        3 -> {
                            //收到的关注
                            StatisticsUtils.getInstance().viewClick("Follower")
                            val args = Bundle()
                            args.putInt("type", 1)
                            // NewFollowersScene is given the argument type = 1 through its bundle.
                            pushScene(NewFollowersScene::class.java, args)
                        }
                        4 -> {
                            //社区
                            StatisticsUtils.getInstance().viewClick("Community")
                            pushScene(MineCommunityScene())
                        }
                    }
                }
            }
        }
        binding?.mineDataList?.adapter = mineDataListAdapter
        mineDataListAdapter.models = data
        // Every response posted by MineMessenger reaches this handler and is dispatched on its
        // runtime type. Types not listed are ignored.
        mineMessenger?.output(this) { it ->
            when (it) {
                is UserPointsBean -> {
                    // Both QueryUserPoints requests, the one from initData and the one sent after
                    // AllMedalBean, answer with UserPointsBean. Each overwrites tvPoints, so the
                    // later one stays.
                    binding?.tvPoints?.text = it.points.toString()
                }
                is MineCountBean -> {
                    // Each count is converted to Double for NumberUtils.amountConversion, and the
                    // result becomes the displayed number. The five new beans replace data as a
                    // whole, and the adapter's models are reassigned.
                    val mine = MineDataBean(NumberUtils.amountConversion(it.records.newsCount.toDouble()),getString(BResString.mine_posts))
                    val liked = MineDataBean(NumberUtils.amountConversion(it.records.likedCount.toDouble()),getString(BResString.mine_liked))
                    val following = MineDataBean(NumberUtils.amountConversion(it.records.followerCount.toDouble()),getString(BResString.mine_following))
                    val follower = MineDataBean(NumberUtils.amountConversion(it.records.fansCount.toDouble()),getString(BResString.mine_follower))
                    val community = MineDataBean(NumberUtils.amountConversion(it.records.communityCount.toDouble()),getString(BResString.mine_community))

                    data = mutableListOf(
                        mine,
                        liked,
                        following,
                        follower,
                        community
                    )
                    mineDataListAdapter.models = data
                }
                is UserInfoBean -> {
                }
                is UserBaseInfoBean -> {
                    binding?.apply {
                        // Only an exactly empty bio keeps the current text, falling back to the
                        // placeholder when the view is empty. Any other value is shown and cached
                        // under "user_about", so initUserInfo can show it after the next resume.
                        if (it.bio == ""){
                            if (TextUtils.isEmpty(tvBio.text)){
                                tvBio.text = "Click here to edit your profile"
                            }
                        }else{
                            tvBio.text = it.bio
                            SPUtils.getInstance().put("user_about", it.bio)
                        }


                        //初始化背景图片
                        if (!TextUtils.isEmpty(it.bg)) {
                            Glide.with(requireSceneContext()).load(it.bg)
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(requireSceneContext(), 1F)))
                                .into(ivUserBackground)
                            binding?.ivBgColor?.visibility = View.VISIBLE
                        }
                        updateAuthVisibility(it)
                    }

                }
                is MineUserMedalBean -> {
                    // Shows how many medals the user has earned. It pairs with tvAllMedals: for
                    // example 3 earned of 20 in total reads "3" and "/20".
                    binding?.tvMedals?.text = it.records.size.toString()
                }
                is AllMedalBean -> {
                    allMedalBean = it
                    binding?.tvAllMedals?.text = "/${allMedalBean.records.size}"
                    // Sends a second points query with type "2" only after the full medal list
                    // arrives. Its result reaches the UserPointsBean branch like the first one.
                    mineMessenger?.input(
                        QueryUserPoints(
                            type = "2"
                        )
                    )

                }
            }
        }
    }

    /**
     * Entries appear in the order added. smartBar is bound to rvCenter after the adapter and
     * layout manager are set.
     */
    private fun initCenterAdapter() {
        val list = arrayListOf<CenterAdapterBean>()
        list.add(getCenterBean(1))
        list.add(getCenterBean(6))
        list.add(getCenterBean(7))
        list.add(getCenterBean(8))
        list.add(getCenterBean(9))

        binding?.apply {
            rvCenter.adapter = centerAdapter
            centerAdapter.models = list
            rvCenter.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            smartBar.bindScrollView(rvCenter)
        }
    }

    /**
     * Any id outside 1 to 9 falls back to the id-1 entry. For example, getCenterBean(0) yields an
     * item with id 1, and tapping it runs goToGpt.
     */
    private fun getCenterBean(id: Int): CenterAdapterBean {
        return when (id) {
            1 -> CenterAdapterBean(drawable.ic_home_gpt, getString(BResString.thinkgpt),1)
            2 -> CenterAdapterBean(drawable.ic_home_testing, getString(BResString.performance_testing),2)
            3 -> CenterAdapterBean(drawable.ic_home_mil, getString(BResString.mil_status),3)
            4 -> CenterAdapterBean(drawable.ic_home_alarm, getString(BResString.alarm_management),4)
            5 -> CenterAdapterBean(drawable.ic_home_report, getString(BResString.diagnose_report),5)
            6 -> CenterAdapterBean(drawable.ic_home_recalls, getString(BResString.recalls_record),6)
            7 -> CenterAdapterBean(drawable.ic_home_safety, getString(BResString.vehicle_safety_ratings),7)
            8 -> CenterAdapterBean(drawable.ic_home_fault_light, getString(BResString.fault_light),8)
            9 -> CenterAdapterBean(drawable.ic_home_fault_code, getString(BResString.fault_code_library),9)
            else -> CenterAdapterBean(drawable.ic_home_gpt, getString(BResString.thinkgpt),1)
        }
    }

    /**
     * Both DAOs are fetched from the database on first access and reused afterwards.
     */
    val userVehicleDao: UserVehicleDao? by lazy {
        EvtaVoDBManager.getDb().getUserVehicleDao()
    }
    val userInfoDao: UserInfoDao? by lazy {
        EvtaVoDBManager.getDb().getUserInfoDao()
    }
    lateinit var mineListAdapter: MineListAdapter
    private lateinit var data: MutableList<MineDataBean>
    override fun onResume() {
        super.onResume()
    }

    private var reputations = -1
    private var reputationsCount = 0




    /**
     * 获取当前连接的设备
     */
    fun getCurrentConnectDevice(dataList: List<DeviceListEntity>): DeviceListEntity? {
        if (LinkManager.isStateConnected()) {
            dataList.forEach {
                if (it.deviceName == LinkManager.lastConnectName()) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Starts from sedan_black and replaces it only when vehicleType equals carType entries 1 to 6.
     * Any other value, including carType[0], keeps the sedan icon.
     */
    fun getIconIdByUserVehicle(item: UserVehicleEntity): Int {
        var iconId = drawable.sedan_black

        if (item.vehicleType == carType[1]) {
            iconId = drawable.truck_black
        } else if (item.vehicleType == carType[2]) {
            iconId = drawable.minivan_black
        } else if (item.vehicleType == carType[3]) {
            iconId = drawable.van_black
        } else if (item.vehicleType == carType[4]) {
            iconId = drawable.suv_black
        } else if (item.vehicleType == carType[5]) {
            iconId = drawable.motorcycle_black
        } else if (item.vehicleType == carType[6]) {
            iconId = drawable.station_wagon_balack
        }
        return iconId
    }

    /**
     * Does nothing unless IS_LOGIN is true. The five requests are sent one after another, and
     * their responses are handled in the output handler registered in initEvent, in whatever order
     * they arrive.
     */
    override fun initData() {
        super.initData()
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            mineMessenger?.input(QueryUserNumberCount())
            mineMessenger?.input(GetUserMedalList())
            mineMessenger?.input(GetAllMedalList())
            val userId = SPUtils.getInstance().getString("user_id")
            mineMessenger?.input(GetUserBaseInfo(userId))
            mineMessenger?.input(QueryUserPoints())

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the navigator bar to the color_withe resource once, when the view is created.
        setNavigatorBarColor(com.evtavo.baseres.R.color.color_withe)

        //积分
        binding?.rlMyPoints?.setOnClickListener {
            StatisticsUtils.getInstance().viewClick("DF point")

            // Opens the points page through pushX5WebView, so the default serial number is also
            // passed.
            val url = THINK_H5_HOST + "vueh5/diag/integralCenter?cssType=white&ad=false&toolBarColor=F6E9B9"
            val title = getString(BResString.my_points)
            pushX5WebView(url, title)

        }

        //用户邀请有礼
        binding?.ivInvitation?.setOnClickListener {
            StatisticsUtils.getInstance().viewClick("Invite")
            // The invite URL carries the stored account user name and user_id, concatenated as
            // they are stored.
            val url = THINK_H5_HOST + "community_app/pullInFission?toolBarColor=FFF6D6&titleColorType=1&user_name=" +
                    SPUtils.getInstance().getString("account_user_name") + "&userId=" +
                    SPUtils.getInstance().getString("user_id")
            val title = resources.getString(BResString.invitation)
            pushX5WebView(url, title)
        }
    }

    @Suppress("INVISIBLE_SETTER")
    override fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            noun(
                ColorDrawable(
                    resources.getColor(com.evtavo.baseres.R.color.color_withe)
                )
            )
            setAppearanceLightStatusBars(false)
            initData()
            mineListAdapter.data = createItemData()
            mineListAdapter.notifyDataSetChanged()
        }
    }

    private fun setBarColor(color: Int) {
        // Casts parentScene to BaseScene, so it fails if the parent is not one.
        val s = parentScene as BaseScene
        s.noun(ColorDrawable(color))
    }

    private fun createItemData(): MineItemBean {
        val itemBean = MineItemBean()

        itemBean.add(
            MineItemBeanItem(
                drawable.icon_set_order,
                BResString.my_order
            )
        )
        itemBean.add(
            MineItemBeanItem(
                drawable.icon_set_lab,
                BResString.my_test_lab
            )
        )

        // The software row and showSoftware are set together from the same default serial number
        // check. That keeps the click positions in the settings handler consistent with the rows
        // shown.
        if (!TextUtils.isEmpty(CarIconUtils.getInstance().defaultSn)) {
            itemBean.add(
                MineItemBeanItem(
                    drawable.icon_set_carsoft,
                    BResString.my_vehicle_software
                )
            )
            showSoftware = true
        } else {
            showSoftware = false
        }


        itemBean.add(
            MineItemBeanItem(
                drawable.icon_set_help,
                BResString.help_and_feedback
            )
        )
        itemBean.add(
            MineItemBeanItem(
                drawable.icon_set_setting,
                BResString.settings
            )
        )

        return itemBean
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    override fun isNeedAlarm(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun initViewModel() {
        // Both messengers are scene-scoped. This must run before initEvent registers the output
        // handler and before any share dialog needs dynamicMessenger.
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_tab_mine)
    }

    private fun pushX5WebView(url: String, title: String) {
        // Passes the default serial number, the title and true to startWebForUrl, unlike the
        // centre-row calls, which pass only a url and a named title.
        startWebForUrl(
            url,
            CarIconUtils.getInstance().defaultSn,
            title,
            true
        )
    }

    private fun updateAuthVisibility(data: UserBaseInfoBean) {
        binding?.let { binding ->

            val carOwner = !TextUtils.isEmpty(data.carOwnerAuth) && data.carOwnerAuth != "2"
            val technician =
                !TextUtils.isEmpty(data.technicianAuth) && data.technicianAuth != "2"
            val influencer = !TextUtils.isEmpty(data.socialAuth) && data.socialAuth != "2"

            //车主认证
            if (carOwner) {
                binding.ivAuthCar.setImageResource(drawable.icon_car_owner_gray)
                binding.tvAuthCar.setBackgroundResource(drawable.shape_car_owner_gray_bg)
                binding.tvAuthCar.setTextColor(Color.parseColor("#727b82"))
                binding.rlCarOwner.setOnClickListener {
                    this@TabMineScene.pushScene(MineAuthenticationScene().newInstance(1))
                }
            } else {
                binding.ivAuthCar.setImageResource(drawable.icon_car_owner)
                binding.tvAuthCar.setBackgroundResource(drawable.shape_car_owner_bg)
                binding.tvAuthCar.setTextColor(Color.parseColor("#1CB09F"))
            }

            //技师认证
            if (technician) {
                binding.ivAuthTechnician.setImageResource(drawable.icon_influencer_gray)
                binding.tvAuthTechnician.setBackgroundResource(drawable.shape_car_owner_gray_bg)
                binding.tvAuthTechnician.setTextColor(Color.parseColor("#727b82"))
                binding.rlTechnician.setOnClickListener {
                    this@TabMineScene.pushScene(MineAuthenticationScene().newInstance(2))
                }
            } else {
                binding.ivAuthTechnician.setImageResource(drawable.icon_technician)
                binding.tvAuthTechnician.setBackgroundResource(drawable.shape_technician_bg)
                binding.tvAuthTechnician.setTextColor(Color.parseColor("#4339d4"))

            }

            //网红认证
            if (influencer) {
                binding.ivAuthInfluencer.setImageResource(drawable.icon_technician_gray)
                binding.tvInfluencer.setBackgroundResource(drawable.shape_car_owner_gray_bg)
                binding.tvInfluencer.setTextColor(Color.parseColor("#727b82"))
                binding.rlInfluencer.setOnClickListener {
                    this@TabMineScene.pushScene(MineAuthenticationScene().newInstance(3))
                }
            } else {
                binding.ivAuthInfluencer.setImageResource(drawable.icon_influencer)
                binding.tvInfluencer.setBackgroundResource(drawable.shape_car_influencer_bg)
                binding.tvInfluencer.setTextColor(Color.parseColor("#2c6592"))
            }

            if (!isAuth){
                // Once the auth block has been laid out, a posted Runnable scrolls to the bottom
                // and removes this listener. isAuth is set in the same callback, so later
                // responses skip this block.
                binding.llAuth.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        binding.scrollView.post(Runnable
                        {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                            binding.llAuth.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        })
                        isAuth = true
                    }

                })
            }
        }
    }

    private fun goToGpt() {
        val token = SPUtils.getInstance().getString("access_token")
        val sn = CarIconUtils.getInstance().defaultSn
        val isLogin = SPUtils.getInstance().getBoolean("IS_LOGIN", false)
        if (isLogin) {
            // Assumes that when IS_LOGIN is true the local user table has at least one row. The
            // name and id come from that row, and the email and token come from SPUtils. The
            // serial number is passed under both serialNo and sn.
            val user = userInfoDao!!.userInfo[0]
            val email = SPUtils.getInstance().getString("account_email")
            val bundle = Bundle()
            bundle.putString(
                "bundle_key_url",
                "${H5_GPT}&user_name=${user.name}&email=$email&user_id=${user.id}&token=$token&appid=YOUR_APP_ID&serialNo=$sn&sn=$sn&lang=${LangManager.getLocaleLanguage()}"
            )
            pushScene(GptWebScene::class.java, bundle)
        } else {
            // Logged-out users are sent to the "m.Login" route instead of the GPT page.
            pushScene("m.Login")
        }
    }
}

/**
 * This getter calls getCarType() on every access, so each comparison in getIconIdByUserVehicle
 * fetches the list again.
 */
private val carType get() = getCarType()
