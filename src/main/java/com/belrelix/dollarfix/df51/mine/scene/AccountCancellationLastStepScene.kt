/*
 * Performs the final account deletion. On a tap it sends the stored user's email to the delete
 * endpoint and reads "data" and "msg" from the JSON reply. On success it marks the user logged
 * out, pushes the login scene, removes every account-settings and cancellation scene from the
 * navigation stack, and clears local reports, user info, vehicles and the send-code counters. On
 * failure it shows the server message or the exception message. The loading indicator is hidden in
 * every case.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationLastStepBinding
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.THINK_APP
import com.evtavo.baisc.db.AppDatabase
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.url.API_ACCOUNT_DELETE
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import org.json.JSONObject

class AccountCancellationLastStepScene : MvvmScene<SceneAccountCancellationLastStepBinding>() {

    /**
     * Each DAO is created lazily from the shared app database, so the database is not touched
     * until first use.
     */
    private val userInfoDao: UserInfoDao by lazy {
        AppDatabase.getDatabase(THINK_APP).userInfoDao()
    }
    private val thinkReportDao: ThinkReportDao by lazy {
        AppDatabase.getDatabase(THINK_APP).thinkReportDao()
    }
    private val userVehicleDao: UserVehicleDao by lazy {
        AppDatabase.getDatabase(THINK_APP).userVehicleDao()
    }


    /**
     * Assigned in initData and read by deleteAccount, so a tap can only come after initData has
     * set it.
     */
    private lateinit var mUserInfoBean: UserInfoEntity
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_account_cancellation_last_step)
    }


    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.account_cancellation)
        // Expects at least one stored user row, because indexing 0 on an empty list throws before
        // any click handler is set.
        this.mUserInfoBean = userInfoDao.getUserInfo()[0]
        val safeBinding = binding ?: return

        safeBinding.accountCancellationT.setOnClickListener {

            deleteAccount()

        }
    }

    private fun deleteAccount() {
        val safeBinding = binding ?: return
        showLoading()
        scopeNetLife {
            // The path is empty and is replaced by setUrl, with the email added as a query
            // parameter.
            val jsonData = Get<String>("") {
                setUrl(API_ACCOUNT_DELETE)
                setQuery("email", mUserInfoBean.email)
            }.await()

            // The defaults make an empty body count as failure; for example, {"data":1} succeeds,
            // while {"data":0,"msg":"x"} shows the toast "x".
            var data = 0
            var msg = ""
            if (jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                data = jsonObject.optInt("data", 0)
                msg = jsonObject.optString("msg", "")
            }
            if (data == 1) {
                // Marks the user as logged out so that other code reading IS_LOGIN sees that
                // state.
                SPUtils.getInstance().put("IS_LOGIN", false)
                val bundle = Bundle().apply {
                    putString("isNeedRefresh", "true")
                }

                // The login scene is pushed before the sweep, so removing the account scenes, this
                // one included, still leaves a scene on top and back from login does not return
                // into the cancellation flow.
                pushScene(LoginScene::class.java)
                val sceneList: List<Scene> = requireNavigationScene().sceneList
                for (scene in sceneList) {
                    if (scene is AccountSettingsScene || scene is AccountCancellationAgreementScene || scene is AccountCancellationGetVerifyCodeScene
                        || scene is AccountCancellationLastStepScene
                    ) {
                        requireNavigationScene().remove(scene)
                    }
                }

                // Local cleanup runs in its own scope after navigation, wiping the three tables
                // and resetting the in-memory send-code counters and interval email.
                scope {
                    //清空相关数据
                    thinkReportDao.deleteAllReports()
                    userInfoDao.deleteAllUserInfo()
                    userVehicleDao.deleteAllVehicle()
                    CacheMemoryUtils.getInstance().put("send_code_failed_times", 0)
                    CacheMemoryUtils.getInstance().put("timing_send_code_failed_times", 0)
                    CacheMemoryUtils.getInstance()
                        .put("timing_send_code_interval_email", "")
                }

            } else {
                showShortToast(msg)
            }
        }.catch {
            // Network or parsing errors surface as a toast with the exception message.
            showShortToast(it.message.toString())
        }.finally {
            // Runs on both success and failure, pairing with the showLoading call at the start.
            hideLoading()
        }
    }


}
