/*
 * Shows a community's home page and keeps it in step with the server through the communal
 * messenger. Each time the scene becomes visible it sends a community info query, and the output
 * callback in initEvent handles detail, join, leave and task-list results. The first detail result
 * builds two feed child scenes in a view pager with a tab indicator, and later results only
 * refresh them. The `record` field is set from each detail result and changed in place by join and
 * leave results, so every handler and click that reads it needs a detail result to have arrived
 * first. A draggable floating button opens a publish menu, and the time spent on the page is
 * reported when the view is destroyed.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.CommunityPeriodFinishDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.bean.CommunalDetailBean
import com.example.home_bbs_module.bean.CommunalTaskListBean
import com.example.home_bbs_module.bean.CommunalTaskListRecord
import com.example.home_bbs_module.bean.JoinData
import com.example.home_bbs_module.bean.RecordDetail
import com.example.home_bbs_module.bean.SecedeData
import com.example.home_bbs_module.message.AddFollowOrNotCommunity
import com.example.home_bbs_module.message.GetCommunityTaskList
import com.example.home_bbs_module.message.JoinCommunity
import com.example.home_bbs_module.message.QueryCommunitInfo
import com.example.home_bbs_module.message.SecedeCommunity
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.ShareDialog
import com.google.android.material.appbar.AppBarLayout
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_REPORT
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.img.glide.transformation.BlurTransformation
import com.evtavo.baisc.ui.pop.PublishTypeDialog
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.databinding.LayoutCommunityManagerBinding

import kotlin.math.abs

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Also implements View.OnClickListener, but only the creator avatar, creator name and creator
 * label views are routed to onClick, in onViewCreated.
 */
class CommunityManagerScene: MvvmScene<LayoutCommunityManagerBinding>(), View.OnClickListener {

    /**
     * Scene-scoped view model: input() sends requests, and output() delivers results to the type
     * dispatch in initEvent.
     */
    private lateinit var communalMessenger: CommunalMessenger
    /**
     * Kept so that starting a new countdown cancels the old one and onDestroyView can stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Only handed to ShareDialog; this scene never sends it input or reads its output.
     */
    private lateinit var dynamicMessenger: DynamicMessenger
    /**
     * Built on the first share tap and reused after that, so its text and owner flag are fixed at
     * that moment.
     */
    private var sharePopup: ShareDialog? = null
    var mWindowManager: WindowManager? = null
    var mLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Thirty days in milliseconds: 1000*60*60*24 = 86,400,000 still fits in an Int, and the final
     * 30L widens the product to a Long, 2,592,000,000.
     */
    private val ASSESSMENT_TIME = 1000*60*60*24*30L
    /**
     * Community id read from arguments in onViewCreated; used for info queries, in-community
     * search and both child feeds.
     */
    private var id = 0
    /**
     * Only ever set to true, when a detail result has joinState 2, and it stays true for the life
     * of the scene.
     */
    private var isBlock = false
    private var isCreateManager = false
    /**
     * Copied from the "position" argument after each detail result and written onto `record`
     * before join or leave results call postEvent.
     */
    private var position = 0
    private var sceneList: List<UserVisibleHintGroupScene>? = null
    /**
     * Starts as "0" and is replaced in initVp by the record's creator id, which is then given to
     * both feeds.
     */
    private var createUserId = "0"
    /**
     * Entry time in epoch seconds; onDestroyView subtracts it to report the stay length.
     */
    private var enterTime = 0L

    /**
     * Created once in initVp; the isInitialized checks in the detail handler decide whether the
     * pager still needs building.
     */
    private lateinit var communityNewestScene: CommunityDynamicScene
    private lateinit var communityPopularScene: CommunityDynamicScene
    /**
     * First entry of the latest detail result; reading it before any detail result arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var record: RecordDetail

    companion object{
        //id 当前社群 ID position 当前列表 位置  newsFeedId 动态Id
        fun newInstance(id: Int, position: Int = 0, newsFeedId: Long = 0L, createUserId: String = "0"): CommunityManagerScene{
            // Packs the arguments that are read back later: "id" in onViewCreated, "position"
            // after each detail result, and "newsFeedId" when a join or leave result arrives.
            val scene = CommunityManagerScene()
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putInt("position", position)
            bundle.putLong("newsFeedId", newsFeedId)
            bundle.putString("createUserId", createUserId)
            scene.arguments = bundle
            return scene
        }

        /**
         * Opens with position 0 and the record id used as the news feed id.
         */
        fun newInstance(idCommunity: Int, idRecord: Long, createid: String) =
            newInstance(idCommunity, 0, idRecord, createid)

        /**
         * A null feed id becomes 0L, which skips the follow request after joining or leaving.
         */
        fun newInstance(id: Int, fdNewsFeedId: Long?, createUserId: String = "0") =
            newInstance(id, 0, fdNewsFeedId ?: 0L, createUserId)

        /**
         * Opens with no position and no news feed, so join and leave send no follow request.
         */
        fun newInstance(id: Int, userId: String) = newInstance(id, 0, 0L, userId)
    }

    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // Stored in seconds, not milliseconds, to match the division in onDestroyView.
        enterTime = System.currentTimeMillis() / 1000
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_community_manager)
    }

    override fun initEvent() {
        super.initEvent()

        // One callback handles every result type; which branch runs depends only on the runtime
        // class of `data`.
        communalMessenger.output(this) { data ->
            when(data){
                is CommunalDetailBean -> {
                    hideLoading()
                    // Takes only the first record; an empty records list throws here.
                    record = data.records[0]
                    // Treats joinState 2 as blocked: the state layout swaps its empty view for the
                    // block layout and shows it over the content.
                    if (record.joinState == 2){
                        isBlock = true
                        binding?.slLayout?.setEmptyLayout(com.evtavo.home_bbs.R.layout.layout_community_block)
                        binding?.slLayout?.showEmpty()
                    }
                    // Runs on every detail result, so with state 0 and a non-empty tip the
                    // period-finish dialog appears again each time the page becomes visible.
                    if(record.state == 0){
                        if (!TextUtils.isEmpty(record.tip)){
                            showXpopup(CommunityPeriodFinishDialog(requireSceneContext()), true)
                        }
                    }
                    // The current user manages the community when the creator id, as a string,
                    // equals the stored "user_id".
                    isCreateManager = if (record.createId.toString() == SPUtils.getInstance().getString("user_id")) true else false
                    // The first detail result builds the pager; later ones only pass the fresh
                    // record to the existing feeds.
                    if (this::communityNewestScene.isInitialized && this::communityPopularScene.isInitialized){
                        communityNewestScene.setRecordData(record)
                        communityPopularScene.setRecordData(record)
                    }else{
                        initVp()
                        communityNewestScene.setRecordData(record)
                        communityPopularScene.setRecordData(record)
                    }
                    binding?.apply {
                        tvPoins.text = record.points.toString()
                        tvManagerName?.text = record.name
                        tvDynamic?.text = "${resources.getString(com.evtavo.baseres.R.string.posts)} ${NumberUtils.amountConversion(record.newsTotal)} "
                        tvFollower?.text = "${resources.getString(com.evtavo.baseres.R.string.members)} ${NumberUtils.amountConversion(record.userTotal)}"
                        tvCommunityInfo?.text = record.brief
                        if (isBlock){
                            ivPushDynamicFloat.visibility = View.GONE
                        }
                        // Members get the publish screen prefilled with this community;
                        // non-members get a blank one.
                        ivPushDynamic.setOnClickListener {
                            if (!checkIsLogin())
                                pushScene("m.Login")
                            else{
                                if(record.join)
                                    pushScene(PublishScene.newInstance(-1, "", record.id.toString(), record.iconUrl, record.name))
                                else
                                    pushScene(PublishScene.newInstance(-1, ""))
                            }
                        }

                        Glide
                            .with(requireSceneContext())
                            .load(record.iconUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(tvManagerIcon)

                        ibtnToolbarLeft.setOnClickListener {
                            onToolbarBack()
                        }

                        // Posted so that it runs after layout, when rlCommunity.height is
                        // measured. By then the creator branch below has already set
                        // rlAssessmentPeriod's visibility, and that visibility picks the blur
                        // argument.
                        rlCommunity.post(Runnable {
                            var height = rlCommunity.height
                            Glide
                                .with(requireSceneContext())
                                .load(record.bgUrl)
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(requireSceneContext(), if (rlAssessmentPeriod.visibility == View.VISIBLE) 1f else 0.89f)))
                                .into(ivCommunalBackground)
                            var linearParams: RelativeLayout.LayoutParams? = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The blurred background and the overlay image both take the measured
                            // header height.
                            linearParams!!.height = height.toInt()             // 修改布局

                            ivCommunalBackground.layoutParams = linearParams

                            val tvmLayoutParams: ViewGroup.LayoutParams = ivCommunityImgBg.layoutParams
                            tvmLayoutParams.height = height + TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 0f,
                                resources.displayMetrics
                            ).toInt()
                            ivCommunityImgBg.layoutParams = tvmLayoutParams

                        })

                        tvMore.setOnClickListener {
                            if (isBlock)
                                showBlockTips()
                            else
                                pushScene(CommunitySynopsisScene.newInstance(record.id))
                        }

                        // The detail scene receives the id, the creation time and the whole
                        // record.
                        rlAssessmentPeriod.setOnClickListener {
                            pushScene(CommunityAssessmentScene.newInstance(record.id, record.createTime, record))
                        }
                        // Remaining assessment time is creation time plus 30 days minus now. For a
                        // community created 10 days ago that is about 20 days, or 1,728,000,000
                        // ms. When the value is zero or below, no countdown starts and the day,
                        // hour and minute fields are not updated.
                        var timeInMillis = record.createTime + ASSESSMENT_TIME - System.currentTimeMillis()
                        if (timeInMillis > 0)
                            startCountDown(timeInMillis)

                        tvCreator.visibility = View.VISIBLE
                        tvCreateName.text = record.createName
                        Glide
                            .with(requireSceneContext())
                            .load(record.avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(ivCreateIcon)
                        //判断当前社群是否属于登录人
                        if (isCreateManager){
                            // Creator branch: the label reads as manager and opens the edit scene,
                            // the assessment bar shows only when state is not 0, and the task list
                            // is requested to fill the progress bar.
                            binding!!.tvManager.text = resources.getString(com.evtavo.baseres.R.string.mine_community_manager)
                            binding!!.tvManager.visibility = View.VISIBLE
                            if (record.state == 0)
                                binding!!.rlAssessmentPeriod.visibility = View.GONE
                            else
                                binding!!.rlAssessmentPeriod.visibility = View.VISIBLE
                            tvManager.setOnClickListener {
                                pushScene(CommunityEditScene().newInstance(record))
                            }
                            // The reply arrives as CommunalTaskListBean and goes to initProgress.
                            communalMessenger.input(GetCommunityTaskList(record.id))
                        }else{
                            //判断初始状态 添加直接状态
                            rlAssessmentPeriod.visibility = View.GONE
                            // A blocked visitor sees the join label, but tapping it only shows the
                            // block tips.
                            if (isBlock){ //禁入社群状态
                                binding!!.tvManager.text = resources.getString(com.evtavo.baseres.R.string.mine_join)
                                binding!!.tvManager.setTextColor(Color.BLACK)
                                binding!!.tvManager.background = requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_follow)
                                binding!!.tvManager.setOnClickListener { showBlockTips() }
                            }else{ //正常初始状态
                                // The label and its background show whether the user has already
                                // joined.
                                if (record.join){
                                    binding!!.tvManager.text = resources.getString(com.evtavo.baseres.R.string.mine_joined)
                                    binding!!.tvManager.setTextColor(Color.BLACK)
                                    binding!!.tvManager.background = requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_is_follow)
                                }else{
                                    binding!!.tvManager.text = resources.getString(com.evtavo.baseres.R.string.mine_join)
                                    binding!!.tvManager.setTextColor(Color.BLACK)
                                    binding!!.tvManager.background = requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_follow)
                                }
                                postEvent(record)
                                tvManager.setOnClickListener {
                                    // A logged-in user's tap leaves or joins depending on
                                    // record.join. The loading indicator stays up until JoinData,
                                    // SecedeData or an unmatched result hides it.
                                    if (!checkIsLogin())
                                        pushScene("m.Login")
                                    else{
                                        if (record.join){
                                            showLoading()
                                            communalMessenger.input(SecedeCommunity(record.id))
                                        }else{
                                            showLoading()
                                            communalMessenger.input(JoinCommunity(record.id))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // getInt returns 0 when the key is missing; the !! throws only when arguments
                    // is null.
                    position = arguments?.getInt("position")!!
                }
                is JoinData ->{
                    // Updates the local record and the label without re-querying; the next
                    // visibility change fetches fresh data.
                    record.join = true
                    record.position = position
                    binding?.tvManager?.text = resources.getString(com.evtavo.baseres.R.string.mine_joined)
                    binding?.tvManager?.setTextColor(Color.BLACK)
                    binding?.tvManager?.background = requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_is_follow)
                    hideLoading()
                    // A positive newsFeedId means the page was opened from a feed item, so the
                    // follow state for that feed item is sent with the community id and the user
                    // id.
                    val newsFeedId = arguments!!.getLong("newsFeedId", 0L)
                    if (newsFeedId > 0L){
                        communalMessenger.input(AddFollowOrNotCommunity(newsFeedId.toString(),record.id.toString(), SPUtils.getInstance().getString("user_id")))
                    }
                    postEvent(record)
                }
                is SecedeData ->{
                    // Mirror of the join branch: clears record.join, restores the join label and
                    // sends the same follow request when a feed id is present.
                    record.position = position
                    record.join = false
                    binding?.tvManager?.text = resources.getString(com.evtavo.baseres.R.string.mine_join)
                    binding?.tvManager?.setTextColor(Color.BLACK)
                    binding?.tvManager?.background = requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_follow)
                    hideLoading()
                    val newsFeedId = arguments!!.getLong("newsFeedId", 0L)
                    if (newsFeedId > 0L){
                        communalMessenger.input(AddFollowOrNotCommunity(newsFeedId.toString(),record.id.toString(), SPUtils.getInstance().getString("user_id")))
                    }
                    postEvent(record)
                }
                is CommunalTaskListBean ->{
                    initProgress(data.records)
                }
                else -> {
                    // Any other result type only hides the loading indicator.
                    hideLoading()
                }
            }
        }
    }


    /**
     * Builds the pager and tabs; it reads `record` and `id`, so it runs only after a detail result
     * and after onViewCreated.
     */
    private fun initVp(){
        this.createUserId = record.createId.toString()
        binding?.clToolbar?.alpha = 1.0f
        binding?.let {
            it.clToolbar.background.alpha = 0
            // The toolbar background fades in as the app bar collapses: an offset of -120 gives
            // alpha 120, and any offset past -255 is clamped to 255, which is fully opaque.
            it.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val alphaPercent = abs(verticalOffset).coerceAtMost(255)
                it.clToolbar.background.alpha = alphaPercent
            })

            // The popular feed ("1") is page 0 and the newest feed ("2") is page 1; the tab titles
            // follow the string array order.
            communityPopularScene = CommunityDynamicScene.newInstance(id.toString(), "1", createUserId)
            communityNewestScene = CommunityDynamicScene.newInstance(id.toString(),"2", createUserId)
            sceneList = listOf(
                communityPopularScene,
                communityNewestScene
            )
            GroupSceneUIUtility.setupWithViewPager(it.vp, this, sceneList!!)

            // The tab count comes from this array's size, not from sceneList.
            val titleData = resources.getStringArray(com.evtavo.baseres.R.array.community_manager_tag)
            val indicator: MagicIndicator = findViewById(com.evtavo.home_bbs.R.id.indicator)
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.isAdjustMode = true
            // Keeps both pages alive, so switching tabs does not rebuild either feed.
            it.vp.offscreenPageLimit = 2

            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titleData.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.text = titleData[index]
                    simplePagerTitleView.normalColor = resources.getColor(com.evtavo.baseres.R.color.text_color_666666)
                    simplePagerTitleView.selectedColor = Color.BLACK
                    // A tab tap jumps straight to its page with no scroll animation.
                    simplePagerTitleView.setOnClickListener { _ ->
                        it.vp.setCurrentItem(index, false)
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.setColors(Color.parseColor("#F6AB00"))
                    return indicator
                }
            }
            indicator.navigator = commonNavigator
            ViewPagerHelper.bind(indicator, binding?.vp)
            it.vp.setCurrentItem(0, true)

        }
    }

    /**
     * Single-button notice; both callbacks are empty, so the buttons only dismiss the dialog.
     */
    private fun showBlockTips(){
        showXpopup(CenterCustomDialog(requireActivity()).setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips).setMsg(com.evtavo.baseres.R.string.community_block_tips).setCancelVisible(false).setOnActionListener(object :
            OnActionListener{
            override fun onCancelClick() {

            }

            override fun onSureClick() {

            }

        }), false)
    }


    /**
     * The base toolbar is hidden because this page draws its own clToolbar.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigatorBarColor(com.evtavo.baseres.R.color.color_withe)
        // The !! throws only when arguments is null; a missing "id" key gives 0.
        id = arguments?.getInt("id")!!
        var params = StatisticsUtils.getInstance().dataJsonBaseParams
        params["community_id"] = id.toString()
        // Reports an exposure event tagged with the community id each time the view is created.
        StatisticsUtils.getInstance().click("community_view", params, StatisticsState.EXPOSURE_TYPE)
        binding?.apply {
            // Searches within this community; blocked users get the tips instead.
            ivToolbarSearch.setOnClickListener {
                if (isBlock)
                    showBlockTips()
                else
                    pushScene(SearchBbsDetailsScene.newInstance("", 1, id))
            }
            ivToolbarShare.setOnClickListener {
                if (!checkIsLogin())
                    pushScene("m.Login")
                else
                    shareDialog()
            }

            // Drag and tap are both handled by the touch listener, so this button needs no click
            // listener.
            ivPushDynamicFloat.setOnTouchListener( DragTouchListener())
            ivCreateIcon.setOnClickListener(this@CommunityManagerScene)
            tvCreateName.setOnClickListener(this@CommunityManagerScene)
            tvCreator.setOnClickListener(this@CommunityManagerScene)
        }
    }

    /**
     * The share text uses the user's account name and the community name shown in the header at
     * the time the dialog is first built.
     */
    private fun shareDialog(){
        if (sharePopup == null)
            sharePopup = ShareDialog(requireActivity(), dynamicMessenger, resources.getString(com.evtavo.baseres.R.string.share_community, SPUtils.getInstance().getString("account_user_name"), binding?.tvManagerName?.text.toString(), H5_SHARE_URL), mutableListOf(), record.createId.toString() == SPUtils.getInstance().getString("user_id"), widgetVisibility = true) {
                // A callback value of 0L opens the report page with the community id as
                // reportCode, reportType=3 and the creator id as reportUserId.
                if (it == 0L)
                    startWebForUrl("${H5_REPORT}reportCode=${record.id}&reportType=3&reportUserId=${record.createId}", "", "Report")
            }
        // Prevents showing the same dialog again while it is already open.
        if (!sharePopup!!.isShow)
            showXpopupIsDestroyOnDismiss(sharePopup!!)
    }

    /**
     * Each time the page becomes visible it restyles the system bars and queries the community
     * again, so returning from the edit or join flows refreshes the header, the label and both
     * feeds.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        if(isVisible){
            noun(ColorDrawable(resources.getColor(com.evtavo.baseres.R.color.color_withe)))
            setAppearanceLightStatusBars(false)
            communalMessenger.input(QueryCommunitInfo(arrayListOf(id)))
            fitsSystemWindows(false, false, false, true)
        }
    }

    /**
     * Ticks every second, showing days, hours and minutes with no seconds. For 90,061,000 ms left:
     * days = 1 (86,400,000), the remaining 3,661,000 gives hours = 1 and minutes = 1, shown as 01,
     * 01, 01. onFinish is empty, so the last tick's values stay on screen.
     */
    private fun startCountDown(timeInMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 24*60*60*1000 = 86,400,000 fits in an Int and is widened to Long when it meets
                // millisUntilFinished.
                val days = (millisUntilFinished / (24 * 60 * 60 * 1000)).toInt()
                val hours = ((millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)).toInt()
                val minutes = ((millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)).toInt()

                binding?.tvDay?.setText(String.format("%02d", days));
                binding?.tvHours?.setText(String.format("%02d", hours));
                binding?.tvMin?.setText(String.format("%02d", minutes));
            }

            override fun onFinish() {
            }

        }.start()
    }

    /**
     * Adds completed counts and required frequencies across all tasks. For counts 3 and 2 with
     * frequencies 5 and 5, that is 5/10, shown as 50%. toInt truncates, so 1 of 3 shows 33%, and a
     * zero total count takes the 0% branch.
     */
    private fun initProgress(data: List<CommunalTaskListRecord>) {
        var count = 0
        var total = 0
        data.forEach {
            count += it.count
            total += it.frequency
        }
        if (count != 0){
            var due = (count/total.toDouble() * 100).toInt()
            binding?.horizontalProgress?.progress = due
            binding?.tvProgress?.text = "$due%"
        }else{
            binding?.horizontalProgress?.progress = 0
            binding?.tvProgress?.text = "0%"
        }
    }

    /**
     * Opens the creator's dynamics page by route, with the creator id under "userId"; this reads
     * `record`, so the detail result must have arrived.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            com.evtavo.home_bbs.R.id.tv_creator, com.evtavo.home_bbs.R.id.tv_create_name, com.evtavo.home_bbs.R.id.iv_create_icon ->{
                var bundle = Bundle()
                bundle.putString("userId", record.createId.toString())
                pushScene("b.bbs_mine_dynamic", bundle)
            }
        }
    }

    /**
     * Inner class so it can reach `record`, checkIsLogin and pushScene on the enclosing scene.
     */
    inner class DragTouchListener : View.OnTouchListener {
        private var deltaX = 0f
        private var deltaY = 0f
        private var lastAction = 0
        private var startX = 0f
        private var startY = 0f
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的坐标
                    deltaX = view.x - event.rawX
                    deltaY = view.y - event.rawY
                    startX = event.rawX
                    startY = event.rawY
                    lastAction = MotionEvent.ACTION_DOWN
                }
                MotionEvent.ACTION_MOVE -> {
                    // 更新控件位置
                    view.x = event.rawX + deltaX
                    view.y = event.rawY + deltaY
                    lastAction = MotionEvent.ACTION_MOVE
                }
                MotionEvent.ACTION_UP  -> {
                    // 判断用户是否在移动后释放按钮，如果是，则不触发点击事件
                    val endX = event.rawX
                    val endY = event.rawY
                    // Counts as a tap only when the finger moved less than 10 px on both axes
                    // since the down event. A move of 6 px and 4 px opens the menu; a move of 12
                    // px on either axis is a drag and opens nothing.
                    if (abs(endX - startX) < 10 && abs(endY - startY) < 10) {
                        // 处理点击事件的代码
                        if (!checkIsLogin())
                            pushScene("m.Login")
                        else{
                            // A post or article choice logs dynamics_post_type "0" or "1" and
                            // opens the matching editor prefilled with this community; any other
                            // choice opens drafts.
                            showXpopup(PublishTypeDialog(activity!!, {
                                if (it == PublishTypeDialog.PUBLISH_TYPE_POST){
                                    var params = StatisticsUtils.getInstance().dataJsonBaseParams
                                    params["dynamics_post_type"] = "0"
                                    StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", params, StatisticsState.CLICK_TYPE)
                                    pushScene(PublishScene.newInstance(-1, "", record.id.toString(), record.iconUrl, record.name))
                                }
                                else if (it == PublishTypeDialog.PUBLISH_TYPE_ARTICLE){
                                    var params = StatisticsUtils.getInstance().dataJsonBaseParams
                                    params["dynamics_post_type"] = "1"
                                    StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", params, StatisticsState.CLICK_TYPE)
                                    pushScene(PublishRichEditorScene.newInstance(-1, "", record.id.toString(), record.iconUrl, record.name))
                                }
                                else{
                                    pushScene("b.bbs_drafts")
                                }
                            }))
                        }
                    }
                }
                else -> return false
            }
            // Down, move and up are consumed; every other action returns false.
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so its ticks do not keep running after the view is destroyed.
        countDownTimer?.cancel()
        var params = StatisticsUtils.getInstance().dataJsonBaseParams
        // Reports the stay length in seconds: entering at 1,000 s and leaving at 1,075 s sends
        // "75".
        params["community_view"] = (System.currentTimeMillis() / 1000 - enterTime).toString()
        StatisticsUtils.getInstance().clickAndUploadNow("community_view", params, StatisticsState.EXPOSURE_TYPE)
    }

}
