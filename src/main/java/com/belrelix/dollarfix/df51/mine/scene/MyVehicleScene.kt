/*
 * Shows the user's saved vehicles in a list and lets the user switch the current vehicle, edit or
 * delete one, add a new one, open a help page or go to login. The list always comes from the local
 * UserVehicleDao: every refresh path (messenger output, resume, the string event and the delete
 * dialog) rereads allVehicle and passes it to the adapter. When the "IS_LOGIN" flag in SPUtils is
 * true, the scene also sends requests to VehicleChangeMessenger, and the replies come back through
 * the observer set up in initViewModel. myVehicleAdapter is lateinit and is assigned in
 * initRecyclerView, so any setList call before that throws.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.util.spannabletext.ITextListener
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyVehicleBinding
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.constants.getCarType
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.VehicleListBean
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.x5web.X5WebScene
import com.evtavo.diagnosebase.messenger.DeleteVehicle
import com.evtavo.diagnosebase.messenger.VehicleList
import com.evtavo.toolbar.bar.CommonBtn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户已保存的车辆场景
 */
class MyVehicleScene : MvvmScene<LayoutMyVehicleBinding>(), ITextListener {

    /**
     * Lazy, so the dao is created on first use rather than when the scene is constructed.
     */
    private val userVehicleDao: UserVehicleDao by lazy { createUserVehicleDao() }
    lateinit var myVehicleAdapter: MyVehicleAdapter
    /**
     * Nullable and called through ?., so input requests made before initViewModel assigns it are
     * skipped without error.
     */
    private var vehicleMessenger: VehicleChangeMessenger? = null
    override fun initViewModel() {
         vehicleMessenger =   getSceneScopeViewModel(VehicleChangeMessenger::class.java)
        // Replies are dispatched by runtime type, and any other output type is ignored.
        vehicleMessenger?.output(this){
            when (it) {
                is VehicleListBean -> initVehicleList(it)
                is DeleteVehicle -> deleteSuccess(it)
            }
        }
    }

    // 刪除车辆后，設置默認車輛
    private fun deleteSuccess(it: DeleteVehicle) {
        // Runs after the messenger reports a deletion. If the deleted bean was the selected
        // vehicle and rows remain, the first row is marked selected, written back and the list
        // reloaded. Otherwise nothing is refreshed here.
        val allVehicle = userVehicleDao.allVehicle
        if (it.bean.isSelect && allVehicle.isNotEmpty()) {
            allVehicle[0].apply {
                isSelect = true
            }.let {
                userVehicleDao.insertUserVehicleEntity(it)
            }

            myVehicleAdapter.setList(userVehicleDao.allVehicle)
        }
    }

    // 收到车辆列表数据后刷新頁面
    private fun initVehicleList(it: VehicleListBean) {
        // The rows shown come from the dao, not from the bean's contents. The posted
        // USER_VEHICLE_REFRESH lets event subscribers, including onEvent below, reload too.
        val allVehicle = userVehicleDao.allVehicle
        myVehicleAdapter.setList(allVehicle)
        setEmpty(allVehicle)
        postEvent(CommonEvent.USER_VEHICLE_REFRESH)
    }

    /**
     * 获取DataBinding的配置信息
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_my_vehicle)
    }

    /**
     * Rereads the dao on every resume, for example after returning from a pushed scene, and
     * updates the empty view.
     */
    override fun onPostResume() {
        super.onPostResume()
        val allVehicle = userVehicleDao.allVehicle
        myVehicleAdapter.setList(allVehicle)
        setEmpty(allVehicle)
    }

    override fun initEvent() {
        super.initEvent()
        setNavigatorBarColor(com.evtavo.baseres.R.color.bg_color_333333)
        toolbar.setTitle(com.evtavo.baseres.R.string.my_vehicle)
        // Tag 1015 is the value onCommonClick matches to open the help page.
        toolbar.addRightBtns(
            CommonBtn(
                com.evtavo.baseres.R.drawable.ic_faq_toolbar,
                tag = 1015
            )
        )
        // If binding is null, none of this runs, including initRecyclerView, and myVehicleAdapter
        // stays uninitialized.
        binding?.run {
            this@MyVehicleScene.initRecyclerView(rvMyDevices)
            // Logged-in users get no login prompt. setEmpty still sets the prompt's text when the
            // list is empty.
            if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
                tvLogin.visibility = View.GONE
            } else {
                tvLogin.visibility = View.VISIBLE
            }
            tvAddVehicle.setOnClickListener {
                requireNavigationScene().push(AddVehicleScene::class.java)
            }
        }
    }


    /**
     * 切换当前的车
     */
    private fun changeVehicle(userVehicleEntity: UserVehicleEntity) {
        // Asks for confirmation before switching. On OK the dao marks the chosen VIN as checked.
        // No setList is called here, so the adapter refresh depends on the posted
        // USER_VEHICLE_REFRESH reaching onEvent.
        val confirmDialog: CenterCustomDialog = CenterCustomDialog(requireActivity())
        showXpopup(confirmDialog
                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                .setMsg(com.evtavo.baseres.R.string.ask_sure_to_switch_vehicle)
                .setOnActionListener(object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        userVehicleDao.setUserVehicleCheckByVin(userVehicleEntity.vin)
                        postEvent(CommonEvent.USER_VEHICLE_REFRESH)
                        showShortToast(com.evtavo.baseres.R.string.vehicle_switching_successful)
                        v.dismiss()
                    }
                }), false)
    }

    override fun initData() {
        super.initData()
        // Only logged-in users request the vehicle list from the messenger. Its reply arrives as a
        // VehicleListBean in the observer.
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            vehicleMessenger?.input(VehicleList())
        }
    }


    private fun initRecyclerView(rvMyDevices: RecyclerView) {
        // Creates the adapter and fills it straight away from the dao, so the list shows before
        // any messenger reply.
        myVehicleAdapter = MyVehicleAdapter(R.layout.item_my_vehicle)
        rvMyDevices.layoutManager = LinearLayoutManager(
            requireActivity()
        ).apply { orientation = LinearLayoutManager.VERTICAL }
        rvMyDevices.adapter = myVehicleAdapter
        val allVehicle = userVehicleDao.allVehicle
        myVehicleAdapter.setList(allVehicle)
        setEmpty(allVehicle)
        myVehicleAdapter.setOnItemClickListener { adapter, _, position ->
            logEvent("vehicle_switch_click")
            // The cast holds because the adapter is only ever given dao lists of
            // UserVehicleEntity.
            val userVehicleEntity = adapter.data[position] as UserVehicleEntity
            changeVehicle(userVehicleEntity)
        }
        // Only views registered here trigger the child click listener below.
        myVehicleAdapter.addChildClickViewIds(R.id.iv_del, R.id.iv_edit)
        myVehicleAdapter.setOnItemChildClickListener { adapter, view, position ->
            val userVehicleEntity = adapter.data[position] as UserVehicleEntity
            when (view.id) {
                R.id.iv_edit -> {
                    logEvent("vehicle_edit_click")
                    requireNavigationScene().push(
                        AddVehicleScene::class.java, Bundle().apply {
                            // putSerializable requires UserVehicleEntity to be Serializable.
                            putSerializable("userVehicleEntity", userVehicleEntity)
                        }
                    )
                }
                R.id.iv_del -> {
                    showXpopup(
                        CenterCustomDialog(requireActivity())
                            .setMsg(com.evtavo.baseres.R.string.confirm_deletion)
                            .setCancel(com.evtavo.baseres.R.string.baisc_cancel)
                            .setOk(com.evtavo.baseres.R.string.comfirm)
                            .setOnActionListener(object : OnActionListener {
                                override fun onOk(v: BasePopupView) {
                                    logEvent("vehicle_delete_click")

                                    // The order matters: the row is deleted locally first, then a
                                    // replacement is selected, then the deletion is sent online,
                                    // then the list is reloaded. Example: with [A(selected), B,
                                    // C], deleting A leaves [B, C] and B becomes checked. Deleting
                                    // B instead leaves A selected. isSelect is the value the row
                                    // had when it was clicked.
                                    userVehicleDao.deleteUserVehicleEntityByVin(userVehicleEntity.vin)
                                    val allVehicle = userVehicleDao.allVehicle
                                    if (allVehicle.size > 0 && userVehicleEntity.isSelect) {
                                        userVehicleDao.setUserVehicleCheckByVin(
                                            allVehicle[0].vin
                                        )
                                    }
                                    deleteOnline(userVehicleEntity)
                                    val allVehicle1 = userVehicleDao.allVehicle
                                    myVehicleAdapter.setList(allVehicle1)
                                    setEmpty(allVehicle1)
                                    postEvent(CommonEvent.USER_VEHICLE_REFRESH)
                                    v.dismiss()
                                }
                            })
                    )
                }
            }
        }
    }


    /**
     * A null or empty list shows the empty layout and hides the RecyclerView. The prompt text is
     * two strings joined by two spaces. SpannableText is handed the login part and this scene as
     * its ITextListener, so onClickText handles the tap.
     */
    internal fun setEmpty(allVehicle: List<UserVehicleEntity>?) {
        binding?.run {
            if (allVehicle.isNullOrEmpty()) {
                llEmpty.visibility = View.VISIBLE
                rvMyDevices.visibility = View.GONE
                val title =
                    resources.getString(com.evtavo.baseres.R.string.sync_data_to_any_device_after_login) + "  " + resources.getString(
                        com.evtavo.baseres.R.string.login_now
                    )

                tvLogin.text = title
                val spannableHelper = SpannableText(requireActivity(), this@MyVehicleScene)
                // "1" is the id given to the span, and onClickText ignores it.
                spannableHelper.setParam(title, resources.getString(com.evtavo.baseres.R.string.login_now), "1")
                spannableHelper.setTextView(tvLogin)
            } else {
                llEmpty.visibility = View.GONE
                rvMyDevices.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only logged-in users send the deletion online. The reply returns as DeleteVehicle and
     * reaches deleteSuccess.
     */
    internal fun deleteOnline(userVehicleEntity: UserVehicleEntity) {
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            vehicleMessenger?.input(DeleteVehicle(userVehicleEntity))
        }
    }

    /**
     * Tag 1015 pushes the help web scene with the current language in the URL query. All other
     * tags fall through to the base handler.
     */
    override fun onCommonClick(id: Int, commonBtn: CommonBtn) {
        when (commonBtn.tag) {
            1015 -> {
                logEvent("vehicle_guide_click")
                requireNavigationScene().push(
                    X5WebScene::class.java, Bundle().apply {
                        this.putString("web_title", getString(com.evtavo.baseres.R.string.mine_help))
                        // The language is read when the button is clicked, so it follows the
                        // current app language.
                        this.putString("bundle_key_url", "https://h5.vendor.example/vueh5/online/304?type=3&lang=${LangManager.getLanguage()}&appid=YOUR_APP_ID")
                    })
            }
            else -> super.onCommonClick(id, commonBtn)
        }
    }

    /**
     * Binds the icon, the name and "VIN:" plus the VIN for each row. Both branches below set the
     * background and the checkmark because row views are recycled, and a branch that left them
     * unset would show another row's state.
     */
    class MyVehicleAdapter(layoutResId: Int) :
        BaseQuickAdapter<UserVehicleEntity, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: UserVehicleEntity) {
            holder.setImageDrawable(R.id.iv_icon, context.resources.getDrawable(getIconIdByUserVehicle(item)))
                .setText(R.id.tv_vehicle_name, item.vehicleName)
                .setText(R.id.tv_vin, "VIN:" + item.vin)
            if (item.isSelect) {
                holder.getView<RelativeLayout>(R.id.rl_my_vehicle)
                    .setBackgroundResource(com.evtavo.baseres.R.drawable.shape_my_device_bg_card_select)

                holder.getView<View>(R.id.iv_vehicle_selected).visibility = View.VISIBLE
            } else {
                holder.getView<RelativeLayout>(R.id.rl_my_vehicle)
                    .setBackgroundResource(com.evtavo.baseres.R.drawable.shape_home_bg_card)
                holder.getView<View>(R.id.iv_vehicle_selected).visibility = View.GONE
            }
        }

        /**
         * Compares vehicleType with entries 1 to 6 of carType, and the first match wins. Any value
         * that matches none of them keeps the sedan default.
         */
        fun getIconIdByUserVehicle(item: UserVehicleEntity): Int {
            var iconId = com.evtavo.baseres.R.drawable.sedan
            if (item.vehicleType == carType[1]) {
                iconId = com.evtavo.baseres.R.drawable.truck
            } else if (item.vehicleType == carType[2]) {
                iconId = com.evtavo.baseres.R.drawable.minivan
            } else if (item.vehicleType == carType[3]) {
                iconId = com.evtavo.baseres.R.drawable.van
            } else if (item.vehicleType == carType[4]) {
                iconId = com.evtavo.baseres.R.drawable.suv
            } else if (item.vehicleType == carType[5]) {
                iconId = com.evtavo.baseres.R.drawable.motorcycle
            } else if (item.vehicleType == carType[6]) {
                iconId = com.evtavo.baseres.R.drawable.station_wagon
            }
            return iconId
        }
    }

    /**
     * 登录
     */
    override fun onClickText(id: String) {
        // clearCurrent pushes LoginScene in place of this scene, so going back does not return
        // here. The bundle is empty.
        val bundle = Bundle()
        val pushOptions = PushOptions.Builder()
            .clearCurrent().build()
        pushScene(LoginScene::class.java, bundle, pushOptions);
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread so the adapter is updated there. Only USER_VEHICLE_REFRESH reloads
     * the list, and setEmpty is not called on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String) {
        if (msg == CommonEvent.USER_VEHICLE_REFRESH) {
            val allVehicle = userVehicleDao.allVehicle
            myVehicleAdapter.setList(allVehicle)
        }
    }

}

/**
 * A getter with no backing field, so every carType[i] read calls getCarType() again. The else-if
 * chain can call it up to six times per row.
 */
private val carType get() = getCarType()
