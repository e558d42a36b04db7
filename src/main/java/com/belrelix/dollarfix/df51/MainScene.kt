/*
 * Hosts the main screen: a ViewPager of four tab scenes (TabBBSHomeScene, TabHomeScene,
 * TabCustomerScene, TabMineScene). Each page shares one index with its icon, label and tab view,
 * and choose() switches them and keeps pages 2 and 3 behind login. EventBus subscribers switch
 * tabs, push other scenes, request permissions and drive the Bluetooth connecting, disconnected
 * and failure dialogs, each built once and then reused. Login state lives in the IS_LOGIN
 * preference: conflict and LOGOUT handlers clear it before calling clearAccountData, and a login
 * event pushes a fresh MainScene on a cleared stack. On the first resume in the process it
 * prepares permissions, then connects the stored default device or starts a scan.
 */
package com.belrelix.dollarfix.df51

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.bytedance.scene.Scene
import com.bytedance.scene.animation.animatorexecutor.HorizontalTransitionAnimatorExecutor
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.postDelayed
import com.bytedance.scene.ktx.requireNavigationScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.belrelix.dollarfix.basic.dialog.BTDisconnectedDialog
import com.belrelix.dollarfix.basic.dialog.BottomLoadDialog
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.dialog.LoginConflictDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.dialog.PermissionAllDialog
import com.belrelix.dollarfix.basic.event.DiagnosisChangeEvent
import com.belrelix.dollarfix.basic.event.GoAnySceneEvent
import com.belrelix.dollarfix.basic.event.RestartAppEvent
import com.belrelix.dollarfix.basic.event.alarm.IMWarmChangeEvent
import com.belrelix.dollarfix.basic.event.constate.SupportModeEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTReconnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTStrategyEvent
import com.belrelix.dollarfix.basic.event.permission.PermissionEvent
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.basic.util.PermissionUtil
import com.belrelix.dollarfix.databinding.LayoutDf51MainBinding
import com.belrelix.dollarfix.df51.home.dialog.PermissionDialog
import com.belrelix.dollarfix.df51.home.scene.TabHomeScene
import com.belrelix.dollarfix.df51.mine.scene.LoginScene
import com.belrelix.dollarfix.df51.mine.scene.MineDraftsScene
import com.belrelix.dollarfix.df51.mine.scene.TabMineScene
import com.belrelix.dollarfix.df51.service.scene.TabServiceScene
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.example.home_bbs_module.PublishRichEditorScene
import com.example.home_bbs_module.PublishScene
import com.example.home_bbs_module.TabBBSHomeScene
import com.example.home_bbs_module.bean.ChangeHomePageOneBean
import com.example.home_bbs_module.bean.FirstEnterApp
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.hjq.permissions.XXPermissions
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.AppMessagesJumpToRankingBean
import com.evtavo.baisc.entity.JumpToBbsHomeBean
import com.evtavo.baisc.entity.JumpToCommunityBean
import com.evtavo.baisc.entity.JumpToCreateDynamicBean
import com.evtavo.baisc.extensions.prepareFirstPermissions
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.ui.pop.PublishTypeDialog
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.thinkim.ThinkIM
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.bean.UpdateUserBean
import com.evtavo.thinkim.core.im.listener.LoginCallback
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import com.evtavo.thinkim.core.im.thread.ThinkThreadManager
import com.evtavo.connect.physics.utils.MLog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.ArrayList

class MainScene : MvvmScene<LayoutDf51MainBinding>() {

    /**
     * These dialogs are built on first need in onBTStrategyEvent and kept, so a later event only
     * updates and reshows the same instance.
     */
    var btDisconnectedDialog: BTDisconnectedDialog? = null
    var communicationFailureDlg: InfoGlobalBottomDialog? = null
    var bottomLoadDialog: BottomLoadDialog? = null
    /**
     * DAOs are resolved lazily from the shared database on first access; clearAccountData reaches
     * them through this scene.
     */
    val userInfoDao: UserInfoDao by lazy { EvtaVoDBManager.getDb().userInfoDao }

    val thinkReportDao: ThinkReportDao by lazy { EvtaVoDBManager.getDb().thinkReportDao }

    val deviceListDao: DeviceListDao by lazy { EvtaVoDBManager.getDb().carDeviceListDao }

    val userVehicleDao: UserVehicleDao by lazy { EvtaVoDBManager.getDb().carUserVehicleDao }

    companion object {
        /**
         * Kept in the companion, so it lasts for the process, not for one MainScene. A MainScene
         * pushed again by onLogin sees false and does not auto-connect a second time.
         */
        private var autoConnectBluetooth = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setAppearanceLightStatusBars(true)

        setDefaultNavigatorBarColor()
        // uploadReports only starts the upload when IS_LOGIN is false.
        uploadReports()

        // Each tab scene is built with its tag parsed to an Int as the newInstance argument.
        tabHomeScene = createOrReuse(homeTag) {
            TabBBSHomeScene.newInstance(
                homeTag.toInt()
            )
        } as TabBBSHomeScene
        val diagHomeScene = createOrReuse(homeDiagTag) {
            TabHomeScene.newInstance(
                homeDiagTag.toInt()
            )
        } as TabHomeScene
        val serviceScene = createOrReuse(serviceTag) {
            TabServiceScene.newInstance(
                serviceTag.toInt()
            )
        } as TabServiceScene
        val customerScene = createOrReuse(customerTag) {
            TabCustomerScene.newInstance(
                serviceTag.toInt()
            )
        } as TabCustomerScene
        val mineScene = createOrReuse(mineTag) {
            TabMineScene.newInstance(
                mineTag.toInt()
            )
        } as TabMineScene

        // This order fixes the page index: 0 TabBBSHomeScene, 1 TabHomeScene, 2 TabCustomerScene,
        // 3 TabMineScene. ivs, tvs, tabs and tags follow the same order, and choose(), chooseTab()
        // and the login gate depend on it.
        scenes = listOf(tabHomeScene, diagHomeScene, customerScene, mineScene)
        tags = arrayOf(homeTag, homeDiagTag, customerTag, mineTag)
        binding?.apply {
            ivs = arrayOf(ivHome, ivDiagHome, ivCustomer, ivMine)
            tvs = arrayOf(tvHome, tvDiagHome, tvCustomer, tvMine)
            tabs = arrayOf(rlTabHome, rlTabDiagHome, rlTabCustomer, rlTabMine)
            for (tab in tabs) {
                // indexOf gives the tab's position in the array, so each click listener captures
                // its own page index.
                val index = tabs.indexOf(tab)
                tab.setOnClickListener {
                    choose(index)
                }
            }
            // A limit of 4 keeps every one of the four pages attached, so switching tabs does not
            // tear pages down.
            vp.offscreenPageLimit = 4
            val viewPager = vp
            GroupSceneUIUtility.setupWithViewPager(viewPager, this@MainScene, scenes)
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // A swipe has already moved the page, so only insets and tab styling are updated
                // here. choose() is not called, which skips its login gate and the home refresh.
                override fun onPageSelected(position: Int) {
                    fitsSystemWindows()
                    chooseTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // Logged-in users get the publish type dialog; everyone else is sent to the login
            // route.
            binding?.rlPublish?.setOnClickListener {
                if (checkIsLogin()) {
                    showXpopup(
                        PublishTypeDialog(
                            getActivity()!!,
                            type = {
                                if (it == PublishTypeDialog.PUBLISH_TYPE_POST) {
                                    var params = StatisticsUtils.getInstance()
                                        .getDataJsonBaseParams()
                                    params.put("dynamics_post_type", "0")

                                    StatisticsUtils.getInstance().clickAndUploadNow(
                                        "dynamic_interaction",
                                        params,
                                        StatisticsState.CLICK_TYPE
                                    )
                                    pushScene(
                                        PublishScene::class.java
                                    )
                                } else if (it == PublishTypeDialog.PUBLISH_TYPE_ARTICLE) {
                                    var params = StatisticsUtils.getInstance()
                                        .getDataJsonBaseParams()
                                    params.put("dynamics_post_type", "1")

                                    StatisticsUtils.getInstance().clickAndUploadNow(
                                        "dynamic_interaction",
                                        params,
                                        StatisticsState.CLICK_TYPE
                                    )
                                    pushScene(
                                        PublishRichEditorScene::class.java
                                    )
                                } else {
                                    pushScene(
                                        MineDraftsScene::class.java
                                    )
                                }
                            }
                        )
                    )
                } else {
                    pushScene("m.Login")
                }
            }
        }

        // Logs in to the chat client at startup when the stored login flag is set.
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            handleIMLogin()
        }

        // Starts on page 0. firstEnter is still true, so choosePage does not trigger a home
        // refresh.
        choose(homeTag.toInt())
        updateWarmState()
        // Handles a login conflict. The flag is checked and then cleared at once, so repeated
        // account_change posts show the dialog only once until the next login.
        LiveEventBus.get("account_change", String::class.java).observe(this) {
            if (!SPUtils.getInstance().getBoolean("IS_LOGIN", false)) return@observe
            SPUtils.getInstance().put("IS_LOGIN", false)
            // Clearing runs in a coroutine scope of this scene, so the dialog below is shown right
            // after the clear is launched, not after it finishes.
            scope {
                clearAccountData(this@MainScene)
            }
            // Confirming opens login, removes every stacked scene except MainScene and LoginScene
            // instances, and returns to page 0.
            showXpopup(LoginConflictDialog(getActivity()!!) {
                pushScene("m.Login")
                val sceneList: List<Scene> = requireNavigationScene().sceneList
                for (scene in sceneList) {
                    if (scene !is MainScene && scene !is LoginScene) {
                        getNavigationScene()!!.remove(scene)
                    }
                }
                SPUtils.getInstance().put("IS_LOGIN", false)
                choose(homeTag.toInt())
            }, false)
        }
        BaseApplication.getInstance().mainScene = this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionEvent(event: PermissionEvent) {
        // force only reaches the XXPermissions result callback; it is not used when choosing what
        // to ask for.
        requestPermissions(event.callback, event.permissions, force = event.force)
    }

    /**
     * Collects the ungranted permissions, and for each one a category code from the PermissionUtil
     * checks: 1 for location, 4 for notification, 2 for file. If any code was collected, a summary
     * dialog lists them and its confirm starts the system request. Otherwise the callback gets
     * true at once, including when an ungranted permission matches no category. Example: two
     * ungranted permissions, one matching hasLocal and one hasNotify, give codes [1, 4]; two
     * location permissions give [1, 1].
     */
    private fun requestPermissions(
        callback: ((allow: Boolean) -> Unit)? = null,
        permissions: Array<String?>,
        force: Boolean
    ) {
        val needAppPermissions = ArrayList<String?>()
        val needPermissions = ArrayList<String>()
        for (permission in permissions) {
            // Null entries are skipped.
            if (!XXPermissions.isGranted(requireActivity(), permission) && permission != null) {
                needAppPermissions.add(permission)

                if (PermissionUtil.hasLocal(permission)) {
                    needPermissions.add("1")
                }

                if (PermissionUtil.hasNotify(permission)) {
                    needPermissions.add("4")
                }

                if (PermissionUtil.hasFile(permission)) {
                    needPermissions.add("2")
                }
            }
        }
        if (needPermissions.isNotEmpty()) {
            showXpopup(
                PermissionAllDialog(
                    needPermissions,
                    getActivity()!!
                ) {
                    if (needAppPermissions.isNotEmpty()) {
                        openPermissions(callback, needAppPermissions.toTypedArray(), force)
                    } else {
                        callback?.invoke(true)
                    }
                }, false
            )
        } else {
            callback?.invoke(true)
        }
    }

    /**
     * Runs the XXPermissions request. Result handling, including what force does, lives in
     * openPermissionCallback, which also receives this scene.
     */
    fun openPermissions(
        callback: ((allow: Boolean) -> Unit)? = null,
        permissions: Array<String?>,
        force: Boolean
    ) {
        XXPermissions.with(requireActivity())
            .permission(permissions)
            .request(
                openPermissionCallback(
                    force,
                    permissions,
                    this,
                    callback
                )
            )
    }

    /**
     * Maps the permissions to string resource ids through PermissionUtil and joins their texts
     * with newlines, with no trailing newline. Returns null when no ids come back. Example: two
     * ids give "text1\ntext2".
     */
    private fun getPermissionDetails(permissions: List<String>): String? {
        val stringIds = PermissionUtil.get(permissions)
        if (stringIds.isNullOrEmpty()) return null
        return StringBuffer().apply {
            val iterator = stringIds.iterator()
            while (iterator.hasNext()) {
                append(resources.getString(iterator.next()))
                if (iterator.hasNext()) {
                    append("\n")
                }
            }
        }.toString()
    }

    /**
     * Shows a dialog whose action opens the system permission settings. The dialog is built on the
     * first call and then reused; each call refreshes its text and shows it only if it is not
     * already visible.
     */
    fun jumpToSysPermissions(permissions: List<String>) {
        if (this.permissionDialog == null) {
            this.permissionDialog = PermissionDialog(requireActivity()) {
                XXPermissions.startPermissionActivity(
                    requireActivity(),
                    permissions
                )
            }
        }
        permissionDialog?.let {
            it.setPermissions(getPermissionDetails(permissions))
            if (!it.isShow()) {
                showXpopup(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBTStrategyEvent(event: BTStrategyEvent) {
        // Picks one Bluetooth UI. When a connecting dialog is requested or the loading dialog is
        // already up, three cases follow. Not connected with reconnectCount 0 shows the
        // disconnected dialog, reconnectCount -1 shows the communication failure dialog, and
        // anything else shows the loading dialog. Otherwise the handler only starts a scan, for
        // count -1 with no link or count 0 with a failed link. Example: count 2 while not
        // connected reaches the loading dialog with the reconnect text.
        if (event.showConnectingDlg || bottomLoadDialog?.isShow() == true) {
            if (!LinkManager.isStateConnected() && event.reconnectCount == 0) {
                safeRunMain {
                    // The loading sheet is dismissed so the result dialog replaces it rather than
                    // stacking on it.
                    bottomLoadDialog?.dismiss()
                    if (btDisconnectedDialog == null) {
                        // Its action posts a disconnect and closes open sockets unless the link is
                        // already in the none state.
                        btDisconnectedDialog = BTDisconnectedDialog(requireActivity()) {
                            BTDisconnectAction(true).post()
                            if (!LinkManager.isStateNone()) {
                                DataDispatchManager.actionCloseAllSocket()
                            }
                        }
                    }
                    btDisconnectedDialog?.let {
                        if (!it.isShow()) {
                            showXpopup(it)
                        }
                    }
                }
            } else if (event.reconnectCount == -1) {
                safeRunMain {
                    bottomLoadDialog?.dismiss()
                    if (communicationFailureDlg == null) {
                        // Close only dismisses; the action button dismisses and then posts a
                        // reconnect.
                        communicationFailureDlg =
                            InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
                                it.setText(InfoGlobalUtil.Ids.tv1Id, com.doolarfix.bbs.R.string.communication_failure_title)
                                    .setText(InfoGlobalUtil.Ids.tv3Id, com.doolarfix.bbs.R.string.communication_failure_msg)
                                    .setTextGravity(
                                        InfoGlobalUtil.Ids.tv3Id,
                                        Gravity.LEFT
                                    )
                                    .setText(InfoGlobalUtil.Ids.actionId, com.doolarfix.bbs.R.string.reconnect)
                                    .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                                        communicationFailureDlg?.dismiss()
                                    }
                                    .setOnClickListener(InfoGlobalUtil.Ids.actionId) {
                                        communicationFailureDlg?.dismiss()
                                        BTReconnectAction(true).post()
                                    }
                            }
                    }

                    communicationFailureDlg?.let {
                        if (!it.isShow()) {
                            showXpopup(it)
                        }
                    }
                }
            } else {
                safeRunMain {
                    if (bottomLoadDialog == null) {
                        // Closing the loading sheet first asks for confirmation. OK disconnects
                        // and closes sockets, and cancel does nothing.
                        bottomLoadDialog = BottomLoadDialog(requireActivity())
                        bottomLoadDialog?.apply {
                            setCloseVisible(true)
                            setOnCloseClickListener {
                                showXpopup(
                                    CenterCustomDialog(requireActivity())
                                        .setTitle(com.doolarfix.bbs.R.string.baisc_common_title_tips)
                                        .setMsg(com.doolarfix.bbs.R.string.bt_disconnect_warmmsg)
                                        .setOnActionListener(object : OnActionListener {
                                            override fun onCancel() {
                                            }
                                            override fun onOk() {
                                                BTDisconnectAction(true).post()
                                                if (!LinkManager.isStateNone()) {
                                                    DataDispatchManager.actionCloseAllSocket()
                                                }
                                            }
                                        }),
                                    false
                                )
                            }
                        }
                    }
                    // The connected state is checked first, then count 1 gives the connecting text
                    // and any other count the reconnect text. Example: count 1 while connected
                    // shows the communicating text.
                    val tip = if (LinkManager.isStateConnected()) {
                        requireActivity().resources.getString(com.doolarfix.bbs.R.string.communicating_with_vehicle)
                    } else if (event.reconnectCount == 1) {
                        requireActivity().resources.getString(com.doolarfix.bbs.R.string.bluetooth_connecting)
                    } else {
                        resources.getString(com.doolarfix.bbs.R.string.bluetooth_reconnect)
                    }
                    // Updating the text of a dialog that is already visible keeps a single sheet
                    // on screen across events.
                    bottomLoadDialog?.let {
                        it.updateMsg(tip)
                        if (!it.isShow()) {
                            showXpopup(it, false)
                        }
                    }
                }
            }
        } else {
            // && binds tighter than ||, so this reads as (count -1 and no link) or (count 0 and a
            // failed link).
            if (event.reconnectCount == -1 && LinkManager.isStateNone() || (event.reconnectCount == 0 && LinkManager.isStateFail())) {
                DeviceScanManager.search()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSupportModeEvent(event: SupportModeEvent) {
        // A support mode event closes only the loading sheet; the other Bluetooth dialogs are left
        // as they are.
        bottomLoadDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoAnySceneEvent(event: GoAnySceneEvent) {
        // A non-empty name wins over clazz. When the name is null or empty, clazz must be set or
        // the !! throws.
        if (event.name.isNullOrEmpty()) {
            if (event.bundle == null) {
                pushScene(event.clazz!!)
            } else {
                pushScene(event.clazz!!, event.bundle!!)
            }
        } else {
            if (event.bundle == null) {
                pushScene(event.name!!)
            } else {
                pushScene(event.name!!, event.bundle!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        if (event == "m.FEEDBACK") {
            pushScene("m.FEEDBACK")
        }
        // a changed password ends the session (ChangePswScene posts LOGOUT)
        if (event == CommonEvent.LOGOUT && SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            // The flag is cleared before the asynchronous clear, so a repeated LOGOUT finds it
            // false and does nothing.
            SPUtils.getInstance().put("IS_LOGIN", false)
            scope { clearAccountData(this@MainScene) }
        }
    }

    override fun initViewModel() {
    }

    override fun onPostResume() {
        super.onPostResume()
        // The companion flag limits this to once per process. The work is posted with a 1 ms delay
        // instead of running inside onPostResume.
        if (autoConnectBluetooth) {
            autoConnectBluetooth = false
            postDelayed({
                val carDeviceListDao = EvtaVoDBManager.getDb().carDeviceListDao
                // once_post_permission is persisted, so the first run ever uses
                // prepareFirstPermissions and later runs use preparePermissions. The clear() in
                // clearAccountData erases it, so after a logout the next run counts as first
                // again.
                if (!SPUtils.getInstance().getBoolean("once_post_permission")) {
                    SPUtils.getInstance().put("once_post_permission", true)
                    prepareFirstPermissions {
                        // Once permissions are prepared, connects to the stored default device, or
                        // scans when none is stored.
                        val connData = carDeviceListDao.defDeviceListEntity()
                        if (connData != null) {
                            BTConnectAction(connData.deviceName, connData.address).post()
                        } else {
                            DeviceScanManager.search()
                        }
                    }
                } else {
                    preparePermissions {
                        val connData = carDeviceListDao.defDeviceListEntity()
                        if (connData != null) {
                            BTConnectAction(connData.deviceName, connData.address).post()
                        } else {
                            DeviceScanManager.search()
                        }
                    }
                }
            }, 1)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.belrelix.dollarfix.R.layout.layout_df51_main)
    }

    override fun isShowToolbar(): Boolean = false

    override fun isNeedEventBus(): Boolean = true

    /**
     * Pages 2 and 3 need login; without it the login route is pushed and the current page stays.
     * Example: choose(3) while logged out opens login, while choose(1) switches at once.
     */
    fun choose(index: Int) {
        if (!checkIsLogin() && (index == 2 || index == 3)) {
            pushScene("m.Login")
        } else {
            choosePage(index)
            chooseTab(index)
        }
    }

    /**
     * Styling only: the selected icon gets image level 1 and the others 0, and the selected label
     * gets the 000000 colour. Page 3 also gets the custom fitsSystemWindows arguments; other pages
     * keep what the default call in onPageSelected set.
     */
    private fun chooseTab(index: Int) {
        for (iv in ivs) {
            val i: Int = ivs.indexOf(iv)
            iv.setImageLevel(if (i == index) tabSelect else tabUnselect)
        }
        for (tv in tvs) {
            val i: Int = tvs.indexOf(tv)
            tv.setTextColor(
                resources.getColor(if (i == index) com.doolarfix.bbs.R.color.text_color_000000 else com.doolarfix.bbs.R.color.text_color_2E2E33)
            )
        }

        if (index == 3) {
            fitsSystemWindows(false, false, false, true)
        }
    }


    /**
     * Stays true until the first choosePage, so the startup choose(0) does not refresh the home
     * feed.
     */
    private var firstEnter = true
    private fun choosePage(index: Int) {
        binding?.apply {
            // Choosing page 0 while already on it refreshes the home scene. Example: on page 0,
            // choose(0) refreshes; from page 1, choose(0) only switches.
            if (vp.currentItem == 0 && index == vp.currentItem && !firstEnter) {
                (scenes[0] as TabBBSHomeScene).setCurrentSceneRefresh()
            }
            // false switches the page without a scroll animation.
            vp.setCurrentItem(index, false)
            firstEnter = false
        }
    }

    /**
     * Builds the chat identity from the stored account preferences and logs in only if the client
     * is not logged in already. On success it registers the user and pushes the name, email and
     * default device serial. On failure only error code 401 is handled: it writes a conflict note
     * and logs out on the main thread.
     */
    fun handleIMLogin() {
        val user = UserInfoEntity()
        user.avatar = SPUtils.getInstance().getString("account_avatar")
        user.id = SPUtils.getInstance().getString("user_id")
        user.name = SPUtils.getInstance().getString("account_user_name")
        user.email = SPUtils.getInstance().getString("account_email")
        if (!ThinkClient.getInstance().isLogin()) {
            ThinkClient.getInstance()
                .login("" + user.id, user.name, user.avatar, object : LoginCallback {
                    override fun onSuccess() {
                        ThinkUserManager.setUser(
                            "" + user.id, user.name, user.avatar
                        )

                        val sn = CarIconUtils.getInstance().defaultSn

                        val updateUserBean = UpdateUserBean(
                            user.name,
                            "",
                            user.email,
                            null,
                            sn
                        )
                        ThinkIM.updateUserInfo(updateUserBean)
                        MLog.e("JChan", "login IM Success")
                    }

                    override fun onFail(s: String, errorCode: Int) {
                        if (errorCode == 401) {
                            writeConflict2File("$s - $errorCode")

                            ThinkThreadManager.getInstance().runOnMainThread {
                                ThinkClient.getInstance().logout()
                                MLog.e("JChan", "login IM Fail")
                            }
                        }
                    }
                })
        }
    }

    /**
     * Each call overwrites conflict.txt, because FileWriter opens it without append, so the file
     * holds only the latest error text next to the stored access token. mkdir creates a single
     * directory level, and failures to create or write the file are swallowed by runCatching.
     */
    fun writeConflict2File(s: String) {
        val filePath =
            "getExternalFilesDir(null)}" + File.separator + "Token" + File.separator

        val fileDir = File(filePath)
        if (!fileDir.exists()) {
            val isSuccess = fileDir.mkdir()
            if (isSuccess) {
                Log.i("File", "make dir success ${isSuccess}")
            }
        }
        val file = File(filePath, "conflict.txt")
        if (!file.exists()) {
            runCatching {
                file.createNewFile()
            }
        }

        runCatching {
            BufferedWriter(FileWriter(file)).use {
                it.write("IM登录冲突 token : ${SPUtils.getInstance().getString("access_token")}" + " \n " + s)
            }
        }
    }

    /**
     * Set in onActivityCreated; it is page 0 of the pager.
     */
    lateinit var tabHomeScene: TabBBSHomeScene

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelDynamicStates(event: FirstEnterApp) {
        if (event.isFirst) {
            binding?.apply {
                rlBootstrap1.setVisibility(View.VISIBLE)
                ivGotIt1.setOnClickListener {
                    rlBootstrap1.setVisibility(View.GONE)

                    rlBootstrap2.visibility = View.VISIBLE
                }
                ivGotIt2.setOnClickListener {
                    rlBootstrap2.setVisibility(View.GONE)

                    rlBootstrap3.visibility = View.VISIBLE
                }
                ivGotIt3.setOnClickListener {
                    rlBootstrap3.setVisibility(View.GONE)

                    rlBootstrap4.visibility = View.VISIBLE
                }
                ivGotIt4.setOnClickListener {
                    rlBootstrap4.setVisibility(View.GONE)

                    SPUtils.getInstance().put("first_enter_app", false)

                }

                // 拦截引导层的点击，避免穿透到下层页面
                rlBootstrap1.setOnClickListener {
                }
                rlBootstrap2.setOnClickListener {
                }
                rlBootstrap3.setOnClickListener {
                }
                rlBootstrap4.setOnClickListener {
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDynamicEvent(saveCreateDynamicBean: SaveCreateDynamicBean) {
        // These events return to page 0, which needs no login.
        choose(homeTag.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostChangeOneEvent(saveCreateDynamicBean: ChangeHomePageOneBean) {
        choose(homeTag.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToBbsHomeBeanEvent(jumpToBbsHomeBean: JumpToBbsHomeBean) {
        choose(homeTag.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToCreateDynamicBeanEvent(jumpToCreateDynamicBean: JumpToCreateDynamicBean) {
        binding?.apply {
            // Simulates a tap on the publish button, so the same login check and type dialog
            // apply.
            rlPublish?.callOnClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDiagnosisEvent(event: DiagnosisChangeEvent) {
        choose(homeDiagTag.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToCommunityEvent(event: JumpToCommunityBean) {
        choose(homeTag.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestartAppEvent(event: RestartAppEvent) {
        // Restarting the process also resets the companion flag, so the new process auto-connects
        // again on its first resume.
        CarIconUtils.getInstance().setChangeLanguage(true)
        ProcessPhoenix.triggerRebirth(requireActivity())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToRankingEvent(appMessagesJumpToRankingBean: AppMessagesJumpToRankingBean) {
        // Pops every pushed scene before switching to page 0.
        requireNavigationScene().popToRoot()
        choose(homeTag.toInt())
    }

    /**
     * The pushed MainScene runs onActivityCreated again, so tabs, the chat login and the observers
     * are set up anew. autoConnectBluetooth is already false, so the auto-connect does not run
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(userInfoEntity: UserInfoEntity) {
        // 清空导航栈，并以水平过渡动画重新打开主场景
        val pushOptions = PushOptions.Builder()
            .clearTask()
            .setAnimation(HorizontalTransitionAnimatorExecutor())
            .build()
        // 在启动场景时带上pushOptions。
        pushScene(
            MainScene::class.java,
            Bundle(),
            pushOptions
        )
    }

    private lateinit var ivs: Array<ImageView>
    private lateinit var tvs: Array<TextView>
    private lateinit var tabs: Array<View>
    private lateinit var scenes: List<UserVisibleHintGroupScene>
    private lateinit var tags: Array<String>
    /**
     * Tags are page indices kept as strings; homeTag and homeDiagTag match pages 0 and 1.
     */
    private val homeTag = "0"
    private val homeDiagTag = "1"
    private val serviceTag = "2"
    private val mineTag = "3"
    private val customerTag = "4"
    /**
     * Image levels set on the tab icons for the selected and unselected states.
     */
    private val tabSelect = 1
    private var tabUnselect = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMWarmChangeEvent(e: IMWarmChangeEvent) {
        updateWarmState()
    }

    /**
     * Read from preferences on every access, so it always reflects the current DND_IM_WARM value.
     */
    private val warmState: Boolean
        get() = SPUtils.getInstance().getBoolean("DND_IM_WARM", false)

    private fun updateWarmState() {
        val warmState = warmState
        binding?.icWarm?.let {
            it.visibility = if (warmState) View.VISIBLE else View.GONE
        }
    }

    /**
     * Consumes the back key by returning true; every other key returns false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else false
    }

    /**
     * Registers this scene with MainActivity only while resumed, and onPause clears the reference.
     * When page 1 is current, resuming sets a black navigation bar and passes false to
     * setAppearanceLightStatusBars.
     */
    override fun onResume() {
        super.onResume()
        (getActivity() as MainActivity).mainScene = this
        binding?.apply {
            if (vp.currentItem == 1) {
                setNavigatorBarBackground(ColorDrawable(Color.BLACK))
                setAppearanceLightStatusBars(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (getActivity() as MainActivity).mainScene = null
    }

    private fun uploadReports() {
        // Returns early when IS_LOGIN is true, so uploadReportsData runs in a network scope only
        // when the flag is false or unset.
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) return

        scopeNet {
            uploadReportsData()
        }
    }

    /**
     * Created on the first jumpToSysPermissions call and reused after that.
     */
    private var permissionDialog: PermissionDialog? = null

}
