/*
 * Lets the user set a new password in one of three modes picked by the "type" argument: forgotten
 * password, change password (which also needs the old one), or code login. On submit the three
 * fields are checked, then "/equipment/api" is posted either passwordReset (code-login mode, whose
 * returned user is logged in through setLogin) or updatePwd (other modes, after which the scene
 * pops and LOGOUT is posted). setLogin saves the session and then starts three background jobs:
 * report upload, vehicle sync through the messenger, and device-list sync. The messenger's output
 * callback turns a returned VehicleListBean into a USER_VEHICLE_REFRESH event.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.DeviceListEvent
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.belrelix.dollarfix.df51.mine.databinding.SceneChangePswBinding
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.VehicleListBean
import com.evtavo.baisc.utils.dismissLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.diagnosebase.messenger.VehicleList
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class ChangePswScene : MvvmScene<SceneChangePswBinding>() {
    var emailStr = ""
    /**
     * Mode flag compared against the companion constants; it defaults to forgotten-password mode
     * until initArguments overwrites it.
     */
    var type: Int = fromForgetPswScene
    var code: String = ""
    /**
     * Each eye toggle is 0 while its field is masked and 1 while it is shown; the same value is
     * the eye icon's image level.
     */
    private var curSeeLevel = 0
    private var curSeeLevel0 = 0
    private var curSeeLevel2 = 0

    /**
     * Each DAO is built on first access only, so scenes that never sync or upload never create
     * them.
     */
    val userInfoDao: UserInfoDao by lazy {
        createUserInfoDao()
    }
    val thinkReportDao: ThinkReportDao by lazy {
        createThinkReportDao()
    }
    val carDeviceListDao: DeviceListDao by lazy {
        createCarDeviceListDao()
    }
    val userVehicleDao: UserVehicleDao by lazy {
        createUserVehicleDao()
    }

    /**
     * Stays null until initViewModel runs; getSyncVehicles does nothing while it is null.
     */
    private var vehicleMessenger: VehicleChangeMessenger? = null
    override fun initViewModel() {
        vehicleMessenger = getSceneScopeViewModel(VehicleChangeMessenger::class.java)
        vehicleMessenger?.output(this) {
            if (it is VehicleListBean) {
                postEvent(CommonEvent.USER_VEHICLE_REFRESH)
            }
        }

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.belrelix.dollarfix.df51.mine.R.layout.scene_change_psw)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // Missing keys fall back to an empty email and code, and to forgotten-password mode.
        emailStr = bundle.getString("email", "")
        type = bundle.getInt("type", fromForgetPswScene)
        code = bundle.getString("code", "")
    }

    override fun initData() {
        super.initData()
        binding?.tvEmail?.text = emailStr
        // Only change mode shows the old-password row; other modes keep the layout's own
        // visibility for it.
        if (type == fromChangePswScene) {
            binding?.llOldPsw?.visibility = View.VISIBLE
        }
        toolbar.setTitle(com.evtavo.baseres.R.string.password_change)
        binding?.run {
            // A tap flips the level, for example 0 to 1, which switches the field to a
            // visible-password input type; tapping again restores masking.
            ivSee0.setOnClickListener {
                if (curSeeLevel0 == 0) {
                    curSeeLevel0 = 1
                    etOldPsw.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    curSeeLevel0 = 0
                    etOldPsw.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                }
                // The typeface is set again after each input-type switch so the font matches in
                // both states.
                etOldPsw.typeface = Typeface.SANS_SERIF
                ivSee0.setImageLevel(curSeeLevel0)
                // Puts the cursor back at the end of the text after the switch.
                etOldPsw.setSelection(etOldPsw.text.length)
            }
            ivSee.setOnClickListener {
                if (curSeeLevel == 0) {
                    curSeeLevel = 1
                    etPsw1.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    curSeeLevel = 0
                    etPsw1.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                etPsw1.typeface = Typeface.SANS_SERIF
                ivSee.setImageLevel(curSeeLevel)
                etPsw1.setSelection(etPsw1.text.length)
            }
            ivSee2.setOnClickListener {
                if (curSeeLevel2 == 0) {
                    curSeeLevel2 = 1
                    etPsw2.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    curSeeLevel2 = 0
                    etPsw2.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                etPsw2.typeface = Typeface.SANS_SERIF
                ivSee2.setImageLevel(curSeeLevel2)
                etPsw2.setSelection(etPsw2.text.length)
            }
            if (type == fromForgetPswScene) {
                tvSubmit.text = getString(com.evtavo.baseres.R.string.submit)
            } else {
                tvSubmit.text = getString(com.evtavo.baseres.R.string.submit_and_login)
            }
            // Each eye icon is hidden while its field is empty.
            edittextAddWatcher(etOldPsw, ivSee0)
            edittextAddWatcher(etPsw1, ivSee)
            edittextAddWatcher(etPsw2, ivSee2)
            tvSubmit.setOnClickListener {
                val oldPsw = etOldPsw.text.toString()
                val newPsw = etPsw1.text.toString()
                val newRePsw = etPsw2.text.toString()
                //修改密码时旧密码不能为空
                if (type == fromChangePswScene) {
                    if (oldPsw.isEmpty()) {
                        showShortToast(com.evtavo.baseres.R.string.please_enter_old_password)
                        return@setOnClickListener
                    }
                }
                if (newPsw != newRePsw) {
                    showShortToast(com.evtavo.baseres.R.string.the_two_passwords_are_the_same)
                    return@setOnClickListener
                }
                if (newPsw.length < 6 || newPsw.length > 20) {
                    showShortToast(com.evtavo.baseres.R.string.allow_input_of_8)
                    return@setOnClickListener
                }

                // The loading view is dismissed in the finally of whichever request branch runs.
                showLoading()
                if (type == fromCodeLoginPswScene) {
                    scopeNetLife {
                        val userInfoEntity = Post<UserInfoEntity>("/equipment/api") {
                            setClient { newClient(reportClient()) }
                            param("method", "dndsoft.user.passwordReset")
                            param("timestamp", System.currentTimeMillis().toString())
                            param("username", emailStr)
                            // Email, code and new password are joined into one query-style string
                            // before CodeUtil.params turns it into the password value.
                            param("password", CodeUtil.params("id=$emailStr&code=$code&updatePwd=$newPsw"))
                        }.await()
                        // Only reached if await returns without throwing, so a failed reset never
                        // logs the user in.
                        setLogin(userInfoEntity)
                    }.finally {
                        dismissLoading()
                    }
                } else {
                    scopeNetLife {
                        Post<Any>("/equipment/api") {
                            setClient { newClient(reportClient()) }
                            param("method", "dndsoft.user.updatePwd")
                            param("timestamp", System.currentTimeMillis().toString())
                            param("username", emailStr)
                            param("updatePwd", newPsw)
                            // Change mode sends the typed old password. Forgotten-password mode
                            // sends the verification code in the oldPwd slot and in the signed
                            // string.
                            if (type == fromChangePswScene) {
                                param("oldPwd", oldPsw)
                                param(
                                    "password",
                                    CodeUtil.params("id=" + emailStr + "&oldPwd=" + oldPsw + "&updatePwd=" + newPsw)
                                )
                            } else {
                                param("oldPwd", code)
                                param(
                                    "password",
                                    CodeUtil.params("id=$emailStr&oldPwd=$code&updatePwd=$newPsw")
                                )
                            }
                        }.await()
                    }.finally {
                        dismissLoading()
                        // a refusal was toasted with the server's message by the error handler
                        if (it != null) return@finally
                        showShortToast(com.evtavo.baseres.R.string.password_modified_successfully)
                        // Forgotten-password mode pops back one scene, while the other modes pop
                        // to the root. Both then post LOGOUT.
                        if (type == fromForgetPswScene) {
                            sceneNavigator.pop()
                        } else {
                            sceneNavigator.popToRoot()
                        }
                        postEvent(CommonEvent.LOGOUT)
                    }
                }
            }
        }
    }


    /**
     * Declared on the binding so it can be called inside binding?.run, but it only touches the
     * field and icon it is given.
     */
    private fun SceneChangePswBinding.edittextAddWatcher(et: EditText, iv: ImageView) {
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 输入为空时隐藏显示密码的按钮
                iv.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    /**
     * The user row is saved before uploadReports runs because ReportBeanBlock reads the first
     * user-info row for its userId. The three sync calls start background work and return without
     * waiting for it.
     */
    fun setLogin(userInfoEntity: UserInfoEntity) {
        SPUtils.getInstance().put("access_token", userInfoEntity.access_token)
        SPUtils.getInstance().put("user_id", userInfoEntity.id)
        SPUtils.getInstance().put("IS_LOGIN", true)
        // Deleting before inserting leaves exactly the newly logged-in user in the table.
        EvtaVoDBManager.db.userInfoDao.deleteUserInfoEntity()
        EvtaVoDBManager.db.userInfoDao.insertSerialEntity(userInfoEntity)
        postEvent(CommonEvent.LOGIN_SUC)
        uploadReports()
        getSyncVehicles()
        getSyncDeviceList()
    }

    /**
     * 同步服务器的设备列表
     */
    private fun getSyncDeviceList() {
        // Runs in two passes. First the server list is merged into the local table, then each
        // local row's id is refreshed with a status request.
        scopeNet {
            var json = Get<String>("") {
                param("method", "dndsoft.equipment.list")
                param("page", "1")
                param("pageSize", "10000")
            }.await()
            // An empty body or malformed JSON skips only the merge; the status pass below still
            // runs.
            if (!json.isNullOrEmpty()) {
                try {
                    val objResponse = JSONObject(json)
                    val code = objResponse.getString("code")
                    if (code == "10000") {
                        val rowsArray = objResponse.getJSONArray("data")
                        if (rowsArray != null && rowsArray.length() > 0) {
                            val length = rowsArray.length()
                            for (i in 0 until length) {
                                val obj = rowsArray.getJSONObject(i)
                                val id = obj.getInt("id")
                                val deviceSn = obj.getString("deviceSn")
                                val deviceName = obj.getString("deviceName")
                                val deviceListEntity =
                                    carDeviceListDao.getEntityByDeviceSn(deviceSn)
                                // An unknown serial is inserted. A known one is updated only when
                                // its local id is 0 and the server id is positive, for example
                                // local 0 and server 57 gives id 57. Otherwise the local row,
                                // including its nickname, is left alone.
                                if (deviceListEntity == null) {
                                    carDeviceListDao.insertSerialEntity(
                                        DeviceListEntity(
                                            device_sn_number = deviceSn,
                                            nick_name = deviceName,
                                            id = id
                                        )
                                    )
                                } else if (deviceListEntity.id == 0 && id > 0) {
                                    deviceListEntity.id = id
                                    carDeviceListDao.insertSerialEntity(deviceListEntity)
                                }
                            }
                            // 要强制刷新一下
                            DeviceListEvent().post()
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            // Includes rows that were just inserted by the merge above.
            val allLocalData: List<DeviceListEntity> =
                carDeviceListDao.getDeviceListEntityById()
            for (dbBean in allLocalData) {

                var response = Post<String>("") {
                    param("method", "dndsoft.equipment.status")
                    param("deviceSn",dbBean.device_sn_number)
                }
                // Only JSON errors are swallowed for each device; a network error thrown by await
                // leaves the loop and reaches the catch at the end, so the remaining devices are
                // skipped.
                try {
                    val objResponse = JSONObject(response.await())
                    val code = objResponse.getString("code")
                    // Code 10000 stores the integer "data" as the id. Code 40004 with sub_code
                    // 1002 stores id 1. Any other code leaves the row unchanged.
                    if (code == "10000") {
                        try {
                            val id = objResponse.getInt("data")
                            dbBean.id = id
                            carDeviceListDao.insertSerialEntity(dbBean)
                        } catch (e: JSONException) {
                        }
                    } else if (code == "40004") {
                        // A missing sub_code throws JSONException, which the outer catch absorbs.
                        val subCode = objResponse.getString("sub_code")
                        if (subCode == "1002") {
                            try {
                                dbBean.id = 1
                                carDeviceListDao.insertSerialEntity(dbBean)
                            } catch (e: JSONException) {
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }.catch {
            // 同步失败时忽略
        }
    }

    private fun getSyncVehicles() {
        // Only sends the request; the reply arrives in the output callback set up in
        // initViewModel.
        vehicleMessenger?.input(VehicleList())
    }


    /**
     * 上传设备的诊断报告
     */
    private fun uploadReports() {
        // Reports are posted one at a time, each awaited before the next, so an exception from one
        // stops the remaining uploads.
        scopeNet {
            var reportList = thinkReportDao.getReportListByCompany()
            for (reportBean in reportList) {
                // Reports whose id is null or blank after trimming are skipped and never sent.
                if (reportBean.report_id == null || reportBean.report_id.trim { it <= ' ' }.isEmpty()) {
                    continue
                }
                reportBean.customer = customerStatus
                // The request body is built by ReportBeanBlock, which gets the report's data JSON
                // in a reference holder.
                Post<String>("/report/api", block = ReportBeanBlock(reportBean, Ref.ObjectRef<String>().apply {
                    element = reportBean.getDataJSON()
                }))
                    .await()
            }
        }
    }


    companion object {
        /**
         * Values passed as the "type" argument to choose the mode.
         */
        val fromForgetPswScene = 1
        val fromChangePswScene = 2
        val fromCodeLoginPswScene = 3
    }
}
