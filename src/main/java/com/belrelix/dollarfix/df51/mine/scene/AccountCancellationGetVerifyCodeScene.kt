/*
 * Drives a screen where the user types a code mailed to the email passed in, and acts on it by
 * mode: third-party login when signId and thirdType are both set, else code login (type 1),
 * registration check (type 2) or handing the code on for a password reset (type 3). Code requests
 * go out as SendVerifyCodeByEmail through MineMessenger, and initEvent reads the replies: a
 * VerifyCodeBean starts the resend countdown and can switch type to 2, and a UserInfoBean ends
 * registration. mTimer is the countdown shared by both paths; it disables the resend button on
 * each tick and reopens it when done. Each successful login runs setLogin before handleIMLogin,
 * because the latter reads the id that setLogin assigns, then drops the login-flow scenes and
 * pops.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationGetVerifyCodeBinding
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SendVerifyCodeByEmail
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.net.Post
import com.drake.net.exception.NetworkingException
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_LOGIN_FOR_THIRD
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baseres.R.string as BResString
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.thinkim.ThinkIM
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.bean.UpdateUserBean
import com.evtavo.thinkim.core.im.listener.LoginCallback
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import com.evtavo.thinkim.core.im.thread.ThinkThreadManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountCancellationGetVerifyCodeScene : MvvmScene<SceneAccountCancellationGetVerifyCodeBinding>() {

    /**
     * Address taken from the arguments; it is sent with every code request and login, where the !!
     * throws if it was not passed.
     */
    var email: String? = ""
    /**
     * A missing type reads as 0, which matches none of the listener's type branches, so only the
     * third-party login can act unless a reply later switches type to 2.
     */
    private var type: Int? = 0 //Register的时候传2， Remind的时候 传3,login的时候传1
    /**
     * Scene-scoped messenger set in initViewModel; while it is null, the ?. calls that send
     * requests or read replies do nothing.
     */
    var mineMessenger: MineMessenger? = null
    /**
     * Filled only by checkVerifyCode on the registration path; reading it before then throws, as
     * it is lateinit.
     */
    lateinit var userInfoEntity: UserInfoEntity
    /**
     * Kept in a field so the dialog's own close button can dismiss it.
     */
    private var deviceNotDetectedDlg: InfoGlobalBottomDialog? = null
    /**
     * Seconds left on the running countdown, rewritten on every tick; for example, 42500 ms left
     * gives 42.
     */
    var resend: Int? = 0

    //第三方登录
    var thirdType: String = ""
    /**
     * When both signId and thirdType are non-empty, a completed code goes to the third-party login
     * whatever the type.
     */
    var signId: String = ""
    /**
     * Opened on first use; the registration path writes the user name through it.
     */
    val userInfoDao: UserInfoDao by lazy { EvtaVoDBManager.getDb().userInfoDao }

    /**
     * These are the values of mCurrentState; updateUiByCurrentState enables the resend button for
     * INIT and EXPIRED and disables it for GOT_CODE.
     */
    companion object {
        //初始状态
        private const val STATE_INIT = 0
        //已获取验证码
        private const val STATE_GOT_CODE = 1
        //验证码已过期
        private const val STATE_CODE_EXPIRED = 2
    }
    /**
     * Reads the scene's arguments; an absent type reads as 0, and an absent signId or thirdType
     * reads as empty, which turns the third-party login off.
     */
    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        email = bundle.getString("email")
        type = bundle.getInt("type")
        signId = bundle.getString("signId", "")
        thirdType = bundle.getString("thirdType", "")
    }

    /**
     * 当前状态
     */
    var mCurrentState = STATE_INIT

    //倒计时
    private var mTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // This is the default 60-second countdown, ticking each second; initEvent replaces it with
        // one sized from the server's interval. Each tick disables the resend button and shows the
        // seconds left, so 5200 ms gives "(5S)".
        override fun onTick(millisUntilFinished: Long) {
            getBinding()?.apply {
                resend = (millisUntilFinished / 1000).toInt()

                getCodeT.isEnabled = false
                getCodeT.text = getString(BResString.resend) + "(" + resend.toString() + "S)"

                // A tick with under one second left gives 0, so the button reopens with the plain
                // label before onFinish runs.
                if (resend == 0) {
                    getCodeT.isEnabled = true
                    getCodeT.text = getString(BResString.resend)
                }

            }
        }

        // Marks the code expired, so updateUiByCurrentState enables the resend button.
        override fun onFinish() {
            mCurrentState = STATE_CODE_EXPIRED
            updateUiByCurrentState()
        }
    }

    /**
     * Gets the messenger scoped to this scene; code requests and the replies read in initEvent
     * both go through it.
     */
    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    /**
     * Binds the layout whose views getBinding exposes, such as getCodeT and pswYzmEt.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_account_cancellation_get_verify_code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Wires the screen; for any type but 3, the first code request goes out here, with loading
     * shown until initEvent gets the reply.
     */
    override fun initData() {
        super.initData()
        getBinding()?.apply {
            // The first code is requested as soon as the scene opens (a reset's, type 3, was mailed
            // by MineResetPwdScene: its wait starts); email and type must have been passed in the
            // arguments or the !! throws.
            if (type == 3) mTimer.start() else showLoading()
            if (type != 3) mineMessenger?.input(SendVerifyCodeByEmail(email!!, type!!))
            ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
            emailT.text = ""
            // Called as the code is typed; nothing happens until isComplete is true, and then the
            // branches are tried in order: third-party login, then type 2, 1 and 3.
            pswYzmEt.setOnTextChangeListener { s, isComplete ->
                if (isComplete) {
                    if (signId.isNotEmpty() && thirdType.isNotEmpty()) {
                        val user_name = email

                        // Loading is shown before the network check, so the offline path must hide
                        // it again.
                        showLoading()
                        if (NetworkUtils.isConnected()) {
                            showLoading()
                            scopeNetLife {
                                // Third-party login with the typed code as verifiable_code; unlike
                                // the type 1 login, it parses the reply with the THINK_BBS
                                // converter. The retry interceptor is given 2.
                                val userInfo = Post<UserInfoEntity>(BBS_LOGIN_FOR_THIRD) {
                                    client {
                                        addInterceptor(RetryInterceptor(2))
                                    }
                                    json(
                                        "signId" to signId,
                                        "email" to user_name!!,
                                        "source" to thirdType,
                                        "verifiable_code" to s
                                    )
                                    setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))
                                }.await()


                                // setLogin must run before handleIMLogin because it sets
                                // userInfo.id from user_id, and the IM login sends that id
                                // (user_id 42 gives id "42").
                                setLogin(
                                    user_name!!,
                                    userInfo
                                )
                                handleIMLogin(userInfo)
                                // Removes the earlier login and sign-up scenes from the stack so
                                // that pop does not land back on them.
                                requireNavigationScene().sceneList.forEach {
                                    if (it is LoginScene || it is RegistScene || it is ChooseBrithdayScene || it is ChooseJobScene) {
                                        requireNavigationScene().remove(it)
                                    }
                                }
                                pop()
                            }.finally {
                                hideLoading()
                            }
                        } else {
                            hideLoading()
                            showShortToast(getString(BResString.baisc_network))
                        }

                    } else if (type == 2) {
                        // Registration: checkVerifyCode checks the code and, on success, logs in
                        // and asks for the user info that initEvent handles.
                        if (getBinding() != null) {
                            showLoading()
                            checkVerifyCode(type!!, s)
                        }
                    } else if (type == 1) {
                        val user_name = email
                        showLoading()
                        scopeNetLife {
                            // Code login: the typed code is sent as the password, with
                            // verifiable_type 2.
                            val userInfo = Post<UserInfoEntity>(BBS_LOGIN) {
                                client {
                                    addInterceptor(RetryInterceptor(2))
                                }
                                json(
                                    "user_name" to user_name!!,
                                    "password" to s, "verifiable_type" to 2
                                )
                            }.await()

                            // A reply that parsed but holds none of goloToken, cc or access_token
                            // counts as a failed login and leaves the user on this screen.
                            if (TextUtils.isEmpty(userInfo.goloToken) && TextUtils.isEmpty(userInfo.cc) && TextUtils.isEmpty(
                                    userInfo.access_token
                                )
                            ) {
                                showShortToast(getString(BResString.mine_login_fail_prompt_100001))
                            } else {
                                // Success is reported as user_login_status with type "0"; the
                                // catch below reports type "1".
                                val infoMaps = StatisticsUtils.getInstance().getDataJsonBaseParams()
                                infoMaps.put("type", "0")
                                StatisticsUtils.getInstance().clickAndUploadNow("user_login_status", infoMaps, StatisticsState.SYSTEM_TYPE)
                                setLogin(
                                    user_name!!,
                                    userInfo
                                )
                                handleIMLogin(userInfo)
                                requireNavigationScene().sceneList.forEach {
                                    if (it is LoginScene || it is RegistScene || it is ChooseBrithdayScene || it is ChooseJobScene) {
                                        requireNavigationScene().remove(it)
                                    }
                                }
                                pop()
                            }
                        }.catch { e ->
                            val infoMaps = StatisticsUtils.getInstance().getDataJsonBaseParams()
                            infoMaps.put("type", "1")
                            StatisticsUtils.getInstance().clickAndUploadNow(
                                "user_login_status",
                                infoMaps,
                                StatisticsState.SYSTEM_TYPE
                            )
                            // A NetworkingException goes to the shared handleError; any other
                            // failure is shown as a wrong code.
                            if (e is NetworkingException) {
                                handleError(e)
                            } else {
                                hideLoading()
                                ToastUtils.showShort(BResString.verification_incorrect)
                            }
                        }.finally {
                            hideLoading()
                        }

                    } else if (type == 3) {
                        // the reset's code goes with the new password to MineSetPwdScene, which sets it
                        pushScene(MineSetPwdScene::class.java, Bundle().apply { putString("email", email); putInt("type", 3); putString("verifiable_code", s) })

                    }
                }
            }
            // Resend clears the typed code and asks again with the current type, which may have
            // changed to 2; initEvent restarts the countdown when the reply comes.
            getCodeT.setOnClickListener {
                showLoading()
                pswYzmEt.setText("")
                mineMessenger?.input(SendVerifyCodeByEmail(email!!, type!!))
            }
            cannotReceiveCodeT.setOnClickListener {
                showCantReceiveCodeDialog()
            }
        }
    }

    override fun initEvent() {
        // Handles every reply the messenger emits to this scene; a reply of any other kind only
        // hides loading.
        mineMessenger?.output(this) {
            when (it) {
                is VerifyCodeBean -> {
                    it.data?.let { data ->
                        when (it.code) {
                            // Code 10001 with a non-zero interval means a code was sent; any other
                            // 10001 reply is checked for t == 1 instead.
                            10001 -> {
                                if (data.interval != 0) {
                                    hideLoading()
                                    val infoMaps = StatisticsUtils.getInstance().getDataJsonBaseParams()
                                    infoMaps.put("type", "0")
                                    StatisticsUtils.getInstance().clickAndUploadNow("user_login_type", infoMaps, StatisticsState.CLICK_TYPE)
                                    // The old timer is cancelled before it is replaced, or both
                                    // would keep writing to the button. The interval is in seconds
                                    // and is multiplied by a Long, so 90 gives 90000 ms.
                                    mTimer.cancel()
                                    mTimer = object : CountDownTimer(data.interval * 1000.toLong(), 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            getBinding()?.apply {
                                                resend = (millisUntilFinished / 1000).toInt()

                                                getCodeT.isEnabled = false
                                                getCodeT.text = getString(BResString.resend) + "(" + resend.toString() + "S)"

                                                if (resend == 0) {
                                                    getCodeT.isEnabled = true
                                                    getCodeT.text = getString(BResString.resend)
                                                }
                                            }
                                        }

                                        override fun onFinish() {
                                            mCurrentState = STATE_CODE_EXPIRED
                                            updateUiByCurrentState()
                                        }
                                    }
                                    mTimer.start()
                                } else {
                                    // With no interval and t equal to 1, the address is handled as
                                    // a new sign-up: type becomes 2 and a registration code is
                                    // requested, so the later completed code takes the type 2
                                    // branch.
                                    if (data.t == 1) {
                                        type = 2
                                        val infoMaps = StatisticsUtils.getInstance().getDataJsonBaseParams()
                                        infoMaps.put("type", "0")
                                        StatisticsUtils.getInstance().clickAndUploadNow("user_registration_type", infoMaps, StatisticsState.CLICK_TYPE)
                                        mineMessenger?.input(SendVerifyCodeByEmail(email!!, type!!))
                                    }
                                }
                            }

                            else -> {
                                // Any other code still restarts the current countdown, so resend
                                // stays locked for the countdown's length.
                                hideLoading()
                                updateUiByCurrentState()
                                mTimer.start()
                            }
                        }

                    } ?: run {
                        // Reached when the reply has no data: the request is treated as failed and
                        // the server's message is shown.
                        hideLoading()
                        ToastUtils.showShort(it.message)
                    }
                }

                is UserInfoBean -> {
                    // This is the reply to the GetUserInfo sent after a registration check passes:
                    // the name, avatar and email are saved, then the community picker opens.
                    hideLoading()
                    getBinding()?.apply {
                        userInfoDao.setUserName(it.name)
                        SPUtils.getInstance().put("account_avatar", it.avatar)
                        SPUtils.getInstance().put("account_user_name", it.name)
                        SPUtils.getInstance().put("account_email", it.email)
                        val chooseActiveAreaScene = ChooseCommunityScene()
                        pushScene(chooseActiveAreaScene)
                    }
                }

                else -> {
                    hideLoading()
                }
            }
        }
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    /**
     * 根据当前的状态更新界面
     */
    fun updateUiByCurrentState() {
        // Only the button's enabled state changes here; its label is set by the timer's ticks.
        getBinding()?.let {
            when (mCurrentState) {
                STATE_GOT_CODE -> { //已获取验证码
                    it.getCodeT.isEnabled = false
                }

                STATE_CODE_EXPIRED -> { //验证码已过期
                    it.getCodeT.isEnabled = true
                }

                STATE_INIT -> { //初始状态
                    it.getCodeT.isEnabled = true
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode() {
        // Without a connection it only shows an error. On success the state becomes GOT_CODE,
        // which disables resend, and loading is hidden in every case.
        if (!NetworkUtils.isConnected()) {
            showShortToast(BResString.net_networking_error)
            return
        }
        showLoading()
        scopeNetLife {

            Post<String>("") {
            }.await()
            mCurrentState = STATE_GOT_CODE
            updateUiByCurrentState()
        }.catch {
            showShortToast(it.message.toString())
        }.finally {
            hideLoading()
        }
    }


    /**
     * Checks a registration code: the data field of the result is parsed into userInfoEntity,
     * which is then logged in. Any failure, including a parse error, hides loading and reports a
     * wrong code.
     */
    private fun checkVerifyCode(type: Int, verifiableCode: String) {
        scopeNetLife {
            val result = checkVerifyCodeRequest(type, this@AccountCancellationGetVerifyCodeScene, verifiableCode)
            // The login writes and the messenger call run on the main thread.
            withContext(Dispatchers.Main) {
                userInfoEntity = Gson().fromJson(result.optString("data"), UserInfoEntity::class.java)
                setLogin(email!!, userInfoEntity)
                handleIMLogin(userInfoEntity)
                mineMessenger?.input(GetUserInfo())
            }
        }.catch {
            hideLoading()
            ToastUtils.showShort(BResString.verification_incorrect)

        }
    }

    /**
     * Stops the countdown so that no tick or onFinish runs after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mTimer.cancel()
    }

    //没用收到验证码
    private fun showCantReceiveCodeDialog() {
        // Builds a bottom dialog explaining what to do when no code arrives; the instance is kept
        // in deviceNotDetectedDlg so the close listener can dismiss it.
        deviceNotDetectedDlg = InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
            it.setText(InfoGlobalUtil.Ids.tv1Id, BResString.no_verification_code_received)
                .setText(
                    InfoGlobalUtil.Ids.tv3Id,
                    BResString.if_ou_cannot_receive
                )
                .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                    deviceNotDetectedDlg?.dismiss()
                }
        }
        deviceNotDetectedDlg?.let {
            showXpopup(it)
        }
    }

    /**
     * Persists a login: tokens and profile go to SPUtils, deleteUserInfoEntity runs before the
     * entity is written to the database, and LOGIN_SUC is posted. The token and golo_token keys
     * both hold goloToken.
     */
    private fun setLogin(emailStr: String?, userInfoEntity: UserInfoEntity) {
        SPUtils.getInstance().put("cc", userInfoEntity.cc)
        SPUtils.getInstance().put("access_token", userInfoEntity.access_token)
        SPUtils.getInstance().put("golo_token", userInfoEntity.goloToken)
        SPUtils.getInstance().put("token", userInfoEntity.goloToken)
        SPUtils.getInstance().put("user_id", userInfoEntity.user_id.toString())
        SPUtils.getInstance().put("account_avatar", userInfoEntity.avatar)
        SPUtils.getInstance().put("account_user_name", userInfoEntity.name)
        // The server's email wins; if it is empty, the address passed to this scene is stored
        // instead.
        if (!TextUtils.isEmpty(userInfoEntity.email)) {
            SPUtils.getInstance().put("account_email", userInfoEntity.email)
        } else {
            SPUtils.getInstance().put("account_email", emailStr)
        }
        SPUtils.getInstance().put("IS_LOGIN", true);
        //设置UserId
        userInfoEntity.id = userInfoEntity.user_id.toString()
        userInfoEntity.login = true
        EvtaVoDBManager.getDb().userInfoDao.deleteUserInfoEntity()
        EvtaVoDBManager.getDb().userInfoDao.insertSerialEntity(userInfoEntity)
        postEvent(CommonEvent.LOGIN_SUC)
        userInfoEntity.post()
    }

    /**
     * Logs in to the IM client only when it is not already logged in, using the entity's id, name
     * and avatar.
     */
    fun handleIMLogin(userInfoEntity: UserInfoEntity) {
        //登录IM
        if (!ThinkClient.getInstance().isLogin) {
            ThinkClient.getInstance().login("" + userInfoEntity.id, userInfoEntity.name,
                userInfoEntity.avatar, object : LoginCallback {
                    override fun onSuccess() {
                        ThinkUserManager.setUser(
                            "" + userInfoEntity.id, userInfoEntity.name,
                            userInfoEntity.avatar
                        );
                        // On success, the IM profile gets the name, the email and a default icon
                        // from CarIconUtils, with an empty second field and a null fourth field.
                        val iconUrl: String = CarIconUtils.getInstance().getDefaultSn();

                        val updateUserBean = UpdateUserBean(
                            userInfoEntity.name,
                            "",
                            userInfoEntity.email,
                            null,
                            iconUrl
                        )
                        ThinkIM.updateUserInfo(updateUserBean);
                        MLog.e("JChan", "login IM Success")
                    }

                    override fun onFail(s: String, errorCode: Int) {
                        // Only error 401 is handled: the message is written to a local file and
                        // the IM client logs out on the main thread. Other failures are ignored.
                        if (errorCode == 401) {
                            //IM登录失败写入本地
                            writeConflict2File(s + " - " + errorCode, userInfoEntity)

                            //走退出登处理
                            ThinkThreadManager.getInstance().runOnMainThread {
                                ThinkClient.getInstance()
                                    .logout()
                                MLog.e("JChan", "login IM Fail")
                            }
                        }
                    }
                })
        }
    }

    fun writeConflict2File(s: String?, userInfoEntity: UserInfoEntity) {
        // The file sits in a Token folder under the app's external files directory; mkdir creates
        // only that last folder.
        val conflictFileRoot: String =
            "${activity?.getExternalFilesDir(null)}" + File.separator + "Token" + File.separator
        //创建目标文件夹
        val fileMk = File(conflictFileRoot)
        if (!fileMk.exists()) {
            val flag = fileMk.mkdir()
            if (flag) {
                Log.i("File", "make dir success $flag")
            }
        }
        //创建文件
        val conflictFile = File(conflictFileRoot, "conflict.txt")
        // Errors while creating the file are ignored.
        if (!conflictFile.exists()) {
            try {
                conflictFile.createNewFile()
            } catch (e: Exception) {
            }
        }
        //写入
        try {
            // FileWriter without append replaces the file, so it holds only the latest conflict,
            // such as "IM登录冲突 : denied - 401". use closes the writer even if write throws.
            val mBufferedWriter = BufferedWriter(FileWriter(conflictFile))
            mBufferedWriter.use {
                it.write("IM登录冲突 : " + s)
            }
        } catch (e: Exception) {
        }
    }
}
