/*
 * Builds the settings screen: it reads login state and the unit choice from SPUtils, shows the
 * cache size, and wires each row to a confirm dialog, a preference write or a pushed scene. Unit
 * radio buttons store "Measuresion" as 1 or 0 and post UnitChangeEvent. Logout, once confirmed,
 * marks the user logged out and posts a Bluetooth disconnect action. It then clears Room tables,
 * preferences and the IM session in a background block, logs out of Facebook login, clears stored
 * credentials and pops the scene. The four DAOs are lazy, so only the logout path builds them.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.constate.UnitChangeEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSettingBinding
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.facebook.login.LoginManager
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.MemorySizeUtils
import com.evtavo.baseres.R as ResR
import com.evtavo.diagnosebase.ui.BluetoothFirmwareFixScene
import com.evtavo.thinkim.core.im.ThinkClient
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager

class SettingScene : MvvmScene<LayoutSettingBinding>() {
    /**
     * Built on first access, which in this scene only happens inside the logout background block.
     */
    val userInfoDao: UserInfoDao by lazy { createUserInfoDao() }
    val thinkReportDao: ThinkReportDao by lazy { createThinkReportDao() }
    val deviceListDao: DeviceListDao by lazy { createDeviceListDao() }
    val userVehicleDao: UserVehicleDao by lazy { createUserVehicleDao() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_setting)
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(ResR.string.settings)
        // A missing key reads as false, so a fresh install hides the logout row.
        val isLogin: Boolean = SPUtils.getInstance().getBoolean("IS_LOGIN", false) // 是否已经登录
        binding?.llLogOut?.visibility = if (isLogin) View.VISIBLE else View.GONE // 如果登录了，表示展示退出列表
    }

    override fun initViewModel() {
    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            // A missing key defaults to 1, which checks rbEn; any other stored value, not only 0,
            // checks rbMetric. The check is set before the listener below is attached, so this
            // first setup posts no UnitChangeEvent.
            if (SPUtils.getInstance().getInt("Measuresion", 1) == 1) {
                rbEn.isChecked = true
            } else {
                rbMetric.isChecked = true
            }
            // The size comes from the total length of the activity's cache directory, turned into
            // a readable unit string.
            tvCacheSize.setText(
                    MemorySizeUtils.byte2FitMemorySizeUnit(
                            MemorySizeUtils.getDirLength(
                                    requireActivity().cacheDir
                            )
                    )
            )
            llCleanCache.setOnClickListener {
                showXpopup(
                        CenterCustomDialog(requireActivity())
                                .setMsg(ResR.string.clean_chace_tips)
                                .setTitle(ResR.string.clean_cache1)
                                .setCancel(ResR.string.baisc_cancel)
                                .setOk(ResR.string.ok)
                                .setOnActionListener(object : OnActionListener {
                                    override fun onOk(v: BasePopupView) {
                                        // The label is set to a fixed "0M" instead of being
                                        // measured again after the delete.
                                        MemorySizeUtils.deleteDir(requireActivity().cacheDir)
                                        tvCacheSize.text = "0M"
                                        v.dismiss()
                                    }
                                })
                )
            }

            llFirmwareUpgrade.setOnClickListener {
                pushScene("d.fix")
            }
            llBluetoothFirmwareFix.setOnClickListener {
                pushScene(BluetoothFirmwareFixScene::class.java)
            }
            llAccountSecurity.setOnClickListener {
                pushScene(AccountSecutiryScene())
            }
            llAboutUs.setOnClickListener {
                // Pushes through the navigation scene directly, while the other rows use the
                // pushScene helper.
                requireNavigationScene().push(AboutUsScene::class.java)
            }
            llChangeLanguage.setOnClickListener {
                pushScene(ChangeLanguageScene())
            }
            // i is the id of the checked button; an id matching neither case still posts
            // UnitChangeEvent with the stored value unchanged.
            rg.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rb_en -> {
                        SPUtils.getInstance().put("Measuresion", 1)
                    }

                    R.id.rb_metric -> {
                        SPUtils.getInstance().put("Measuresion", 0)
                    }
                }
                UnitChangeEvent().post()
            }
            tvLogout.setOnClickListener {
                showXpopup(
                        CenterCustomDialog(requireActivity())
                                .setMsg(ResR.string.sure_to_log_out)
                                .setTitle(ResR.string.baisc_common_title_tips)
                                .setOk(ResR.string.comfirm)
                                .setOnActionListener(object : OnActionListener {

                                    override fun onOk(v: BasePopupView) {
                                        // Written right away, so the flag is false even before the
                                        // background clean-up runs; the clear() further down
                                        // removes this key too.
                                        SPUtils.getInstance().put("IS_LOGIN", false)
                                        BTDisconnectAction().post()
                                        // Runs in a coroutine, and withIO moves the body to the IO
                                        // dispatcher. The steps after this block, from the
                                        // Facebook logout through pop(), do not wait for it, so
                                        // the scene can close before the data is gone.
                                        scope {
                                            withIO {
                                                // Vehicles, reports, user info and saved devices are
                                                // deleted one after another; an exception here stops
                                                // the steps below it in this block.
                                                userVehicleDao.deleteUserVehicleEntity()
                                                thinkReportDao.deleteAll()
                                                userInfoDao.deleteUserInfoEntity()
                                                deviceListDao.deleteAllSerialEntity()
                                                CarIconUtils.getInstance().setAllDeviceList(null)
                                                // Each key is removed and then clear() empties the
                                                // whole default store, so after this block
                                                // "first_enter_app" is the only key the block has
                                                // set.
                                                SPUtils.getInstance().remove("sn_default_device")
                                                SPUtils.getInstance().remove("cc")
                                                SPUtils.getInstance().remove("access_token")
                                                SPUtils.getInstance().remove("golo_token")
                                                SPUtils.getInstance().remove("token")
                                                SPUtils.getInstance().remove("user_id")
                                                SPUtils.getInstance().remove("account_avatar")
                                                SPUtils.getInstance().remove("account_user_name")
                                                SPUtils.getInstance().remove("account_email")
                                                SPUtils.getInstance().remove("user_about")
                                                SPUtils.getInstance().clear()
                                                ThinkClient.getInstance().logout()
                                                // Refresh events are posted from the IO block after
                                                // the local data and the IM session have been
                                                // cleared.
                                                postEvent(CommonEvent.USER_VEHICLE_REFRESH)
                                                postEvent(CommonEvent.DEVICE_REFRESH)
                                                postEvent(CommonEvent.MINE_REFRESH)
                                                postEvent(CommonEvent.HOME_REFRESH)
                                                // Must come after clear(), or clear() would erase
                                                // it.
                                                SPUtils.getInstance().put("first_enter_app", false)
                                            }
                                        }
                                        // Runs at once on the click, independent of the background
                                        // block above.
                                        LoginManager.getInstance().logOut()
                                        // A separate coroutine is needed because
                                        // clearCredentialState is a suspend call.
                                        scope {
                                            // 清除通行密钥登录状态
                                            val credentialManager =
                                                    CredentialManager.create(requireSceneContext())
                                            // A default request that clears the credential state
                                            // the system credential manager holds for this app.
                                            val request = ClearCredentialStateRequest()
                                            credentialManager.clearCredentialState(request)
                                        }
                                        // A newly built UserInfoEntity with default values is
                                        // posted in place of the signed-in user's data.
                                        UserInfoEntity().post()
                                        v.dismiss()
                                        // Closes settings right after the dialog is dismissed,
                                        // while both coroutines may still be running.
                                        pop()
                                        // Posted after pop() with three nulls, four new empty
                                        // lists, false, 0L and 1 as its arguments.
                                        postEvent(
                                                SaveCreateDynamicBean(
                                                        null, null, null,
                                                        ArrayList(), ArrayList(), ArrayList(), ArrayList(),
                                                        false, 0L, 1
                                                )
                                        )
                                    }
                                })
                )
            }
        }
    }
}
