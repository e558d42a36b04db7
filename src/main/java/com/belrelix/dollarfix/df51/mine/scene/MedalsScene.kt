/*
 * Displays a user's medals as a list and lets the viewer open medal details, share them or start a
 * post. The flow depends on who is viewed. For the signed-in user, initData requests the full
 * medal catalogue; the AllMedalBean reply then requests points and the user's own medal list, and
 * that list is merged into the catalogue before display. For another user, only that user's
 * profile and medal list are requested, and the list is shown as is. Every reply from
 * mineMessenger arrives through the single output handler in initEvent, which also clears the
 * loading indicator that initData shows.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.AllMedalBean
import com.belrelix.dollarfix.df51.mine.bean.MedalRecord
import com.belrelix.dollarfix.df51.mine.bean.MineUserMedalBean
import com.belrelix.dollarfix.df51.mine.bean.MineUserMedalRecord
import com.belrelix.dollarfix.df51.mine.bean.UserDetailBean
import com.belrelix.dollarfix.df51.mine.bean.UserPointsBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMedalsBinding
import com.belrelix.dollarfix.df51.mine.dialog.MedalsDialog
import com.belrelix.dollarfix.df51.mine.scene.message.GetAllMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserDetail
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserPoints
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.widget.ShareDialog
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading

class MedalsScene : MvvmScene<LayoutMedalsBinding>() {
    private lateinit var dynamicMessenger: DynamicMessenger
    private var mineMessenger: MineMessenger? = null
    /**
     * Id of the user whose medals are shown, compared throughout with the stored "user_id" to
     * decide whether the viewer is looking at their own page.
     */
    private var userId = ""
    private var mineUserMedal: MineUserMedalBean? = null
    /**
     * Set only when the AllMedalBean reply arrives, so isInitialized doubles as the signal that
     * the catalogue view is in use rather than the plain per-user list.
     */
    private lateinit var allMedalBean: AllMedalBean
    private lateinit var medalsDialog: MedalsDialog
    private var reputationsCount = 0
    private var reputations = -1
    /**
     * Filled by the UserPointsBean reply; medal clicks are ignored until it is set.
     */
    private lateinit var userInfoPoint: UserPointsBean
    private lateinit var medalsAdapter: BindingAdapter
    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel<DynamicMessenger>(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_medals)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // The argument is mandatory: a missing "userId" throws here before any request is made.
        userId = bundle.getString("userId")!!
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding the adapter is never built and no listeners are attached.
        binding?: return
        // Two row types: MedalRecord rows come from the catalogue (own page), while
        // MineUserMedalRecord rows come straight from another user's medal list.
        medalsAdapter = BindingAdapter().apply {
            addType<MedalRecord>(R.layout.item_medals)
            addType<MineUserMedalRecord>(R.layout.item_medals_1)
            onBind {
                when (itemViewType) {
                    R.layout.item_medals -> {
                        itemView.findViewById<TextView>(R.id.tv_medals_title)
                                ?.text = getModel<MedalRecord>().levelName
                        itemView.findViewById<TextView>(R.id.tv_medals)
                                ?.text = getModel<MedalRecord>().remark
                        val iconView = itemView.findViewById<ImageView>(R.id.iv_medals)
                        val layoutMedals = itemView.findViewById<LinearLayout>(R.id.ll_medals)
                        // The row stays visible when viewing oneself or when userId is empty; on
                        // someone else's page only medals they own stay visible, and the rest
                        // collapse to GONE.
                        if (!(SPUtils.getInstance()
                                .getString("user_id") != userId) || TextUtils.isEmpty(userId)) {
                            layoutMedals.visibility = View.VISIBLE
                        } else if (getModel<MedalRecord>().isHaveMedal) {
                            layoutMedals.visibility = View.VISIBLE
                        } else {
                            layoutMedals.visibility = View.GONE
                        }
                        itemView.setOnClickListener {
                            val isSelf = !(SPUtils.getInstance()
                                .getString("user_id") != userId) || TextUtils.isEmpty(userId)
                            // Points are requested only after the catalogue arrives, so an early
                            // tap does nothing instead of failing on the uninitialized property.
                            if (!this@MedalsScene::userInfoPoint.isInitialized) return@setOnClickListener
                            medalsDialog = MedalsDialog(
                                requireSceneContext(),
                                getModel<MedalRecord>(),
                                isSelf,
                                userInfoPoint
                            ) {
                                // The dialog callback passes 1 to open the share popup; any other
                                // value closes this scene and posts an empty SaveCreateDynamicBean
                                // event.
                                if (it == 1) {
                                    shareDialog()
                                } else {
                                    requireNavigationScene().pop()
                                    val saveBean = SaveCreateDynamicBean(
                                        null, null, null,
                                        ArrayList(), ArrayList(), ArrayList(), ArrayList(),
                                        false, 0L, 1
                                    )
                                    postEvent(saveBean)
                                }
                            }
                            // Catalogue rows only exist once allMedalBean is set, so it is
                            // available by the time a catalogue row can be clicked.
                            medalsDialog.setMedalsData(allMedalBean)
                            showXpopup(medalsDialog)
                        }
                        // 加载图标
                        if (getModel<MedalRecord>().isHaveMedal) {
                            circleImgLoader(getModel<MedalRecord>().iconUrl, iconView, com.evtavo.baseres.R.drawable.icon_def_user)
                        } else {
                            circleImgLoader(getModel<MedalRecord>().blackUrl, iconView, com.evtavo.baseres.R.drawable.icon_def_user)
                        }
                        if (!(SPUtils.getInstance().getString("user_id") != userId) || TextUtils.isEmpty(userId)) {
                        }
                    }

                    R.layout.item_medals_1 -> {
                        itemView.findViewById<TextView>(R.id.tv_medals_title)?.text =
                            getModel<MineUserMedalRecord>().medalName
                        itemView.findViewById<TextView>(R.id.tv_medals)
                                ?.text =
                            getModel<MineUserMedalRecord>().remark
                        val iconView = itemView.findViewById<ImageView>(R.id.iv_medals)
                        val layoutMedals = itemView.findViewById<LinearLayout>(R.id.ll_medals)
                        circleImgLoader(getModel<MineUserMedalRecord>().iconUrl, iconView, com.evtavo.baseres.R.drawable.icon_def_user)
                        // Rows from another user's list only react when the viewer is logged out,
                        // sending them to the login scene.
                        layoutMedals.setOnClickListener {
                            if (!checkIsLogin()) {
                                pushScene("m.Login")
                            }
                        }
                    }
                }
            }
        }
        binding?.rvMedals?.adapter = medalsAdapter
        binding?.ibtnToolbarLeft?.setOnClickListener {
            pop()
        }
    }

    //分享弹窗
    fun shareDialog(){
        // The share text is built from the stored account name and the H5 share URL, with an empty
        // extra list.
        val selectPopup = ShareDialog(requireActivity(), dynamicMessenger, resources.getString(com.evtavo.baseres.R.string.share_medals,SPUtils.getInstance().getString("account_user_name"),H5_SHARE_URL), mutableListOf())
        showXpopupIsDestroyOnDismiss(selectPopup)
    }

    override fun initData() {
        super.initData()
        // The own-page header is filled from stored preferences, so no profile request is needed;
        // for others, QueryUserDetail fills it later.
        if (userId == SPUtils.getInstance().getString("user_id")) {
            getBinding()?.tvMedalsName?.text = SPUtils.getInstance().getString("account_user_name")
            getBinding()?.ivIcon?.let { circleImgLoader(SPUtils.getInstance().getString("account_avatar"), it, com.evtavo.baseres.R.drawable.icon_def_user) }
            mineMessenger?.input(GetAllMedalList())
        } else {
            mineMessenger?.input(QueryUserDetail(userId))
            mineMessenger?.input(GetUserMedalList(userId))
        }
        // Shown after the requests are sent; it is hidden after each reply in initEvent, so the
        // first reply to arrive clears it.
        showLoading(this)
    }

    override fun initEvent() {
        super.initEvent()
        mineMessenger?.output(this) {
            when (it) {
                is MineUserMedalBean -> {
                    // The header count is the number of medals in the received list, not in the
                    // catalogue.
                    getBinding()?.tvCurrentScore?.text = it.records.size.toString()
                    // Merge step, matching by id: with catalogue ids 1, 2 and 3 and owned ids 2
                    // and 3, records 2 and 3 get isHaveMedal = true and the count reads "2". Flags
                    // are only ever set, never cleared.
                    if (this::allMedalBean.isInitialized) {
                        for (record in allMedalBean.records) {
                            for (recordF in it.records) {
                                if (recordF.id == record.id) {
                                    record.isHaveMedal = true
                                }
                            }
                        }
                        medalsAdapter.models = allMedalBean.records
                        // A self result on another user's page triggers a fetch of that user's
                        // list. The next reply with isMySelf false is then kept in mineUserMedal.
                        if (it.isMySelf) {
                            if (SPUtils.getInstance().getString("user_id") != userId && !TextUtils.isEmpty(userId)) {
                                mineMessenger?.input(GetUserMedalList(userId))
                            }
                        } else {
                            mineUserMedal = it
                        }
                    } else {
                        // With no catalogue loaded, the user's own records are shown directly,
                        // using the item_medals_1 layout.
                        medalsAdapter.models = it.records
                    }
                }

                is UserDetailBean -> {
                    getBinding()?.ivIcon?.let { iconView -> circleImgLoader(it.avatar, iconView, com.evtavo.baseres.R.drawable.icon_def_user) }
                    getBinding()?.tvMedalsName?.text = it.name
                }

                is AllMedalBean -> {
                    // Stored before the follow-up requests so that the MineUserMedalBean reply can
                    // merge into it. GetUserMedalList() without an id asks for the viewer's own
                    // medals.
                    allMedalBean = it
                    mineMessenger?.input(QueryUserPoints(type = "2"))
                    mineMessenger?.input(GetUserMedalList())
                }
                is UserPointsBean->{
                    userInfoPoint = it
                }
            }
            // Runs for every reply type, including the ones the when block ignores.
            hideLoading(this)
        }
    }
}
