/*
 * Shows a grid of service entries and turns a tap on each into a navigation step: posting an
 * EventBus event, pushing a scene, or opening a web page. The FULL_MODEL argument decides whether
 * the grid holds ten OBD function entries or three reset entries. createData fills the shared list
 * field, and both the adapter and the grid's span lookup read that list. initEvent builds the grid
 * and the adapter, so it must run before initData loads the items. Taps go through itemClick,
 * which calls logEvent with a name for each entry and then dispatches on the entry's string
 * resource id.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.event.GoToGptEvent
import com.belrelix.dollarfix.basic.event.diag.GoDashboardEvent
import com.belrelix.dollarfix.basic.event.diag.GoDatastreamEvent
import com.belrelix.dollarfix.basic.event.diag.GoEVAPTestEvent
import com.belrelix.dollarfix.basic.event.diag.GoEnhancedDiagnosticsEvent
import com.belrelix.dollarfix.basic.event.diag.GoFreezeFrameEvent
import com.belrelix.dollarfix.basic.event.diag.GoIMEvent
import com.belrelix.dollarfix.basic.event.diag.GoMilEvent
import com.belrelix.dollarfix.basic.event.diag.GoMonitorTestEvent
import com.belrelix.dollarfix.basic.event.diag.GoO2Event
import com.belrelix.dollarfix.basic.event.diag.GoOBDScanEvent
import com.belrelix.dollarfix.basic.event.diag.GoPerformanceTestingEvent
import com.belrelix.dollarfix.basic.event.diag.GoVehicleInfoEvent
import com.belrelix.dollarfix.basic.event.diag.ResetOilEvent
import com.belrelix.dollarfix.df51.service.bean.ServiceHomeItemBean
import com.belrelix.dollarfix.df51.service.databinding.LayoutTabServiceBinding
import com.drake.net.utils.scope
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.x5web.GptWebScene
import com.evtavo.baisc.x5web.X5WebScene
import com.evtavo.baseres.R
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The scene only reacts to taps and to GoToGptEvent; the entries it shows are fixed by createData.
 */
class TabServiceScene : MvvmScene<LayoutTabServiceBinding>() {

    /**
     * Built on first access, so the user table is only touched when the GPT path runs.
     */
    val userInfoDao : UserInfoDao by lazy {
        createUserInfoDao()
    }

    /**
     * Built on first access; only the recall and safety-rating branches read selectVehicle from
     * it.
     */
    val userVehicleDao : UserVehicleDao by lazy {
        createUserVehicleDao()
    }

    /**
     * Set in initEvent; initData and itemClick use it, so either one throws if it runs before
     * initEvent has assigned it.
     */
    lateinit var serviceItemAdapter: ServiceItemAdapter

    /**
     * Assigned by createData, and the span lookup reads it by adapter position, so it has to be
     * the same list the adapter shows.
     */
    lateinit var list: MutableList<ServiceHomeItemBean>

    companion object {
        /** The argument that the route full_model_scene gives. */
        const val FULL_MODEL = "full_model"

        // Only "index" is stored here, not FULL_MODEL, so a scene made this way reads isFullModel
        // as false and shows the three reset entries.
        fun newInstance(index: Int) = TabServiceScene().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }
    }


    /** True when the scene was opened as the list of the ELM327 OBD functions (route full_model_scene). */
    private val isFullModel: Boolean
        get() = arguments?.getBoolean(FULL_MODEL, false) == true

    /**
     * The same flag that picks the data also picks the title, so the title always matches the list
     * that createData builds.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.title = getString(if (isFullModel) R.string.obd_full_model else R.string.app_maintenance)
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    override fun isNeedAlarm(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return true
    }

    override fun initEvent() {
        super.initEvent()
        setNavigatorBarColor(R.color.bg_color_333333)
        binding?.run {

            // With a span count of 4, an entry of span 1 takes a quarter of a row, so four such
            // entries fit on one line.
            val gridLayoutManager = GridLayoutManager(requireActivity(), 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // items of type 0 take the whole row
                        return if (list[position].itemType == 0) {
                            4
                        } else 1
                    }
                }
            }

            // The lookup only reads list when rows are laid out, and list is not set until
            // initData runs createData.
            rvService.layoutManager = gridLayoutManager

            serviceItemAdapter = ServiceItemAdapter()

            rvService.adapter = serviceItemAdapter

            // The click listener is attached as soon as the adapter exists, before any data is
            // loaded.
            itemClick()
        }
    }

    override fun initViewModel() {}

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.belrelix.dollarfix.df51.service.R.layout.layout_tab_service)
    }

    /**
     * The listener has to be attached after serviceItemAdapter is assigned, because it is
     * registered on that instance.
     */
    private fun itemClick() {
        serviceItemAdapter.setOnItemClickListener { adapter, view, position ->

            val item: ServiceHomeItemBean = adapter.data[position] as ServiceHomeItemBean
            // Entries are matched by their string resource id, which is also what createData
            // stores as the id. The when has no else branch, so an id not listed here does
            // nothing.
            when {
                item.id == R.string.obd_scan -> {
                    logEvent("service_obdscan_click")
                    GoOBDScanEvent().post()
                }
                item.id == R.string.data_stream -> {
                    logEvent("service_datastream_click")
                    GoDatastreamEvent().post()
                }

                item.id == R.string.smog_test -> {
                    logEvent("service_smog_test_click")
                    GoIMEvent().post()


                }
                item.id == R.string.freeze_frame -> {
                    logEvent("service_freeze_click")
                    GoFreezeFrameEvent().post()

                }
                item.id == R.string.o2_sensor_monitor -> {
                    logEvent("service_o2_sensor_monitor_click")
                    GoO2Event().post()
                }

                item.id == R.string.on_board_monitoring_test -> {
                    logEvent("service_onboard_monitoring_test_click")
                    GoMonitorTestEvent().post()
                }

                item.id == R.string.vehicle_information -> {
                    logEvent("service_vehicle_information_click")
                    GoVehicleInfoEvent().post()
                }

                item.id == R.string.evap_test -> {
                    logEvent("service_evaptest_click")
                    GoEVAPTestEvent().post()
                }

                item.id == R.string.mil_status -> {
                    logEvent("service_milstatus_click")
                    GoMilEvent().post()
                }
                item.id == R.string.enhanced_diagnosis -> {
                    logEvent("service_enhanced_diagnosis_click")
                    GoEnhancedDiagnosticsEvent().post()
                }

                // The reset branches first pop this scene, then post ResetOilEvent 200 ms later
                // from a coroutine started by scope. Only the second argument changes between
                // them.
                item.id == R.string.reset_oil -> {
                    logEvent("service_oilreset_click")
                    // The scene is popped before the delayed post, so the event is posted only
                    // after the pop has begun.
                    pop()
                    scope {
                        delay(200)
                        ResetOilEvent(null,"RESETOIL").post()
                    }
                }

                // Works the same way as the oil reset, but posts the mode "RESETBRAKE".
                item.id == R.string.brakepad_reset -> {
                    logEvent("service_brake_click")
                    pop()
                    scope {
                        delay(200)
                        ResetOilEvent(null,"RESETBRAKE").post()
                    }
                }

                // Works the same way as the oil reset, but posts the mode "RESETBMS".
                item.id == R.string.battery_matching -> {
                    logEvent("service_bmsreset_click")
                    pop()
                    scope{
                        delay(200)
                        ResetOilEvent(null,"RESETBMS").post()
                    }
                }

                // Uses the same path as onGoToGptEvent, so a tap and a posted event behave the
                // same way.
                item.id == R.string.thinkgpt -> {
                    logEvent("service_gpt_click")
                    goToGpt()
                }

                item.id == R.string.dashboard -> {
                    logEvent("service_dashboard_click")
                    GoDashboardEvent().post()
                }

                // The next three branches push scenes inside this module without any arguments.
                item.id == R.string.real_time_oil_price -> {
                    logEvent("service_oilprice_click")
                    pushScene(OilPriceScene::class.java)
                }

                item.id == R.string.diagnose_report -> {
                    logEvent("service_report_click")
                    pushScene(DiagnoseReportScene::class.java)
                }
                item.id == R.string.dtc_library -> {
                    logEvent("service_obdlibrary_click")
                    pushScene(DtcLibScene::class.java)
                }
                // make and year are appended only when they are non-empty. For example,
                // manufacturer "Ford" with a blank year gives "&make=Ford" and no year part. With
                // no selected vehicle, the page opens with only the theme parameter.
                item.id == R.string.recall_record -> {
                    logEvent("service_recall_click")
                    var makeStr: String = ""
                    var yearStr: String = ""
                    if (!userVehicleDao.selectVehicle?.manufacturer.isNullOrEmpty()){
                        makeStr = "&make=" + userVehicleDao.selectVehicle?.manufacturer
                    }
                    if (!userVehicleDao.selectVehicle?.year.isNullOrEmpty()){
                        yearStr = "&year=" + userVehicleDao.selectVehicle?.year
                    }
                    // X5WebScene reads the title and the address from the keys "web_title" and
                    // "bundle_key_url".
                    val bundle = Bundle().apply {
                        putString("web_title", getString(R.string.recall_record))
                        putString("bundle_key_url","https://h5.web.example/car_callback/home?themetype=black" + makeStr + yearStr)
                    }
                    pushScene(X5WebScene::class.java,bundle)
                }
                // Builds its query the same way as the recall branch and differs only in the page
                // path and the title.
                item.id == R.string.vehicle_safety_ratings -> {
                    logEvent("service_safety_ratings_click")
                    var makeStr: String= ""
                    var yearStr: String= ""
                    if (!userVehicleDao.selectVehicle?.manufacturer.isNullOrEmpty()){
                        makeStr = "&make=" + userVehicleDao.selectVehicle?.manufacturer
                    }
                    if (!userVehicleDao.selectVehicle?.year.isNullOrEmpty()){
                        yearStr = "&year=" + userVehicleDao.selectVehicle?.year
                    }
                    val bundle = Bundle().apply {
                        putString("web_title", getString(R.string.vehicle_safety_ratings))
                        putString("bundle_key_url","https://h5.web.example/car_callback/security_rating?themetype=black" + makeStr + yearStr)
                    }
                    pushScene(X5WebScene::class.java, bundle)
                }
                item.id == R.string.performance_testing -> {
                    GoPerformanceTestingEvent().post()
                }
                // Unlike the other web branches, this one passes no "web_title".
                item.id == R.string.fault_light_information -> {
                    goFaultLight()
                }
            }
        }
    }

    /**
     * The query carries the current language from LangManager, so the page follows the app's
     * language setting.
     */
    private fun goFaultLight() {
        val bundle = Bundle().apply {
            putString("bundle_key_url",
                "https://h5.web.example/maintenance_database/fault_light/list" +
                        "?logintype=androidapp" +
                        "&lang=${LangManager.getLanguage()}" +
                        "&app_version=2.0.0&appid=YOUR_APP_ID&welcomename=DollarFix&cssType=white"
            )
        }
        pushScene(X5WebScene::class.java,bundle)
    }

    /**
     * The login state comes from the "IS_LOGIN" flag in SharedPreferences rather than from the
     * database. When the flag is missing, the default of false sends the user to login.
     */
    private fun goToGpt() {

        val isLogined = SPUtils.getInstance().getBoolean("IS_LOGIN", false)

        if(isLogined) {
            // The first row of userInfo supplies name, email and id. Name and email go through
            // Uri.encode, so characters such as spaces or '&' cannot break the query.
            val userInforEntity = userInfoDao.userInfo[0]
            val bundle = Bundle()
            bundle.let {
                it.putString(
                    "bundle_key_url",
                    "https://h5.web.example/vueh5/gpt/dollarfix?user_name=${Uri.encode(userInforEntity.name)}&email=${Uri.encode(userInforEntity.email)}&user_id=${userInforEntity.id}"
                )
            }
            pushScene(GptWebScene::class.java, bundle)
        }else {
            // Logged-out users are sent to a scene reached by its route name instead of by class.
            pushScene("m.Login")
        }
    }

    // the adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun initData() {
        // The adapter must already exist here, so initEvent has to run before initData.
        super.initData()
        // createData both fills list and returns it, so the span lookup and the adapter start from
        // the same entries.
        serviceItemAdapter.setNewInstance(createData())
    }

    /**
     * Builds a new list on every call and replaces the list field, so calling it again resets the
     * entries instead of adding to them.
     */
    private fun createData(): MutableList<ServiceHomeItemBean> {
        list = mutableListOf()

        // Full model gives ten entries that all use the same icon and the ITHEM type. Each id has
        // a matching branch in itemClick.
        if (isFullModel) {
            for (id in intArrayOf(
                R.string.obd_scan, R.string.data_stream, R.string.smog_test, R.string.freeze_frame,
                R.string.o2_sensor_monitor, R.string.on_board_monitoring_test, R.string.vehicle_information,
                R.string.evap_test, R.string.mil_status, R.string.dashboard
            )) {
                list.add(ServiceHomeItemBean(id, R.drawable.ic_obd_function, itemType = ServiceHomeItemBean.ITHEM))
            }
            // The early return keeps the full model list free of the reset entries.
            return list
        }

        // The default list holds three entries in this order: oil reset, battery matching, brake
        // pad reset. Each has its own icon.
        list.add(
            ServiceHomeItemBean(
                R.string.reset_oil,
                R.drawable.resetoil1,
                itemType = ServiceHomeItemBean.ITHEM
            )
        )
        list.add(
            ServiceHomeItemBean(
                R.string.battery_matching,
                R.drawable.resetbms1,
                itemType = ServiceHomeItemBean.ITHEM
            )
        )
        list.add(
            ServiceHomeItemBean(
                R.string.brakepad_reset,
                R.drawable.resetbrake1,
                itemType = ServiceHomeItemBean.ITHEM
            )
        )

        return list
    }


    /**
     * Binds each entry to one of two layouts chosen by itemType.
     */
    class ServiceItemAdapter : BaseMultiItemQuickAdapter<ServiceHomeItemBean, BaseViewHolder>() {
        init {
            // Every type used in the data must be registered here with a layout; createData only
            // produces ITHEM entries.
            addItemType(ServiceHomeItemBean.TEXT, com.belrelix.dollarfix.df51.service.R.layout.item_home_text)
            addItemType(ServiceHomeItemBean.ITHEM, com.belrelix.dollarfix.df51.service.R.layout.item_home)
        }

        /**
         * TEXT entries get only a title, while ITHEM entries get an icon and a title. The setters
         * are chained on the same holder.
         */
        override fun convert(holder: BaseViewHolder, item: ServiceHomeItemBean) {
            when (item.itemType) {
                ServiceHomeItemBean.TEXT -> {
                    holder.setText(com.belrelix.dollarfix.df51.service.R.id.tv_title, item.name)
                }
                ServiceHomeItemBean.ITHEM -> {
                    holder.setImageResource(com.belrelix.dollarfix.df51.service.R.id.iv_icon, item.iconId)
                        .setText(com.belrelix.dollarfix.df51.service.R.id.tv_title, item.name)
                }
            }
        }
    }

    /**
     * EventBus calls this on the main thread, which matters because goToGpt pushes a scene.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoToGptEvent(event: GoToGptEvent) {
        goToGpt()
    }
}
