/*
 * Runs the login screen: email and password login, a switch into a verification-code mode that
 * pushes a separate code scene, and Facebook and Google sign-in that hand the provider's user id,
 * type and email to checkThirdRegis. initData wires every click listener, the agreement text spans
 * and both third-party providers, while initViewModel connects the scene-scoped messengers. A
 * successful login ends in signInSuc, which saves the session to SPUtils and the Room database,
 * starts IM login and syncs vehicles and devices. isPswLogin, signId and thirdType are shared
 * state: verificationLogin and onToolbarBack move the layout between the two modes, and getCode
 * forwards signId and thirdType.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.DeviceListEvent
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.basic.util.spannabletext.ITextListener
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBinding
import com.belrelix.dollarfix.df51.mine.dialog.AgreementDialog
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.exception.NetworkingException
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.VehicleListBean
import com.evtavo.baisc.extensions.hideKeyboard
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_LOGIN_FOR_THIRD
import com.evtavo.baisc.http.url.H5_AGREEMENT
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.messenger.AddVehicle
import com.evtavo.diagnosebase.messenger.VehicleList
import com.evtavo.thinkim.core.im.ThinkClient
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject
import com.evtavo.baseres.R as baseR

class LoginScene : MvvmScene<SceneLoginBinding>(), View.OnClickListener, ITextListener {

    /**
     * Besides tracking the password visibility, this value is passed to ivSee.setImageLevel, so
     * the eye icon always matches the current state.
     */
    private var curSeeLevel = 0 //0：隐藏，1：显示
    private var mineMessenger: MineMessenger? = null
    private var vehicleMessenger: VehicleChangeMessenger? = null
    /**
     * verificationLogin sets this to false. onToolbarBack reads it to choose between leaving the
     * scene and restoring the password layout.
     */
    private var isPswLogin = true //是否密码登录
    /**
     * The three DAOs are lazy, so each loader runs on first access only, for example when setLogin
     * triggers uploadVehicles or getSyncDeviceList.
     */
    private val vehicleDao: UserVehicleDao by lazy { loadVehicleDao() }
    private val reportDao: ThinkReportDao by lazy { loadReportDao() }
    private val deviceDao: DeviceListDao by lazy { loadDeviceDao() }
    /**
     * The dialog is kept in a field so its own close button can dismiss it.
     * showCantReceiveCodeDialog replaces it with a new instance on every call.
     */
    var deviceNotDetectedDlg: InfoGlobalBottomDialog? = null

    private val WEB_CLIENT_ID =
        "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
    /**
     * These provider tags are passed as the type argument to checkThirdRegis, TYPE_FB from the
     * Graph callback and TYPE_GOOGLE from handleGoogleSignIn.
     */
    private val TYPE_FB = "facebook"
    private val TYPE_GOOGLE = "google"
    /**
     * getCode sends this under the bundle key "type". Nothing in this class changes it from 1.
     */
    private var loginType = 1

    /**
     * getCode cancels any running job stored here before it validates the email.
     */
    var countDownJob: Job? = null

    /**
     * initFbSignIn assigns this, and initData calls it. Reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var metaCallbackManager: CallbackManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViewModel() {
        // Both messengers come from the scene scope. getSyncVehicles and uploadVehicles send their
        // inputs to the same vehicleMessenger whose output is observed below.
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
        vehicleMessenger = getSceneScopeViewModel(VehicleChangeMessenger::class.java)
        // Only VehicleListBean outputs are acted on; each one posts USER_VEHICLE_REFRESH. Every
        // other output type falls through the when without effect.
        vehicleMessenger?.output(this) {
            when (it) {
                is VehicleListBean -> {
                    postEvent(CommonEvent.USER_VEHICLE_REFRESH)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The Google and Facebook click handlers are installed before the shared onClick wiring.
        // Both depend on binding being present at this point.
        initGoogleSignIn()
        initFbSignIn()

        binding?.run {
            ivBack.setOnClickListener(this@LoginScene)
            ivClean.setOnClickListener(this@LoginScene)
            ivSee.setOnClickListener(this@LoginScene)
            btnLogin.setOnClickListener(this@LoginScene)
            btnVerificationCodeLogin.setOnClickListener(this@LoginScene)

            btnGetCode.setOnClickListener(this@LoginScene)
            btnResend.setOnClickListener(this@LoginScene)
            tvCreateNow.setOnClickListener(this@LoginScene)

            tvAgreement.setOnClickListener(this@LoginScene)

            tvForgetPsw.setOnClickListener(this@LoginScene)
            btnPasswordLogin.setOnClickListener(this@LoginScene)
            tvCantReceveCode.setOnClickListener(this@LoginScene)

            etEmail.requestFocus()
            // The visible text is the intro string followed by the four agreement titles,
            // separated by " · ". The same title strings are passed to setParam below so the spans
            // can be located inside this text.
            val txt = getString(baseR.string.i_have_read_and_agreed_to_the) + " " +
                    getString(baseR.string.user_agreement) + " · " + getString(baseR.string.service_agreement) + " · " +
                    getString(baseR.string.privacy_agreement) + " · " + getString(baseR.string.community_self_regulation_pact)
            tvAgreement.text = txt
            // This scene is the ITextListener. Each title is paired with a tag from "1" to "4",
            // and onClickText receives that tag when its span is tapped.
            val spannableText = SpannableText(requireActivity(),this@LoginScene)
            spannableText.setParam(
                txt,
                getString(baseR.string.user_agreement),
                getString(baseR.string.service_agreement),
                getString(baseR.string.privacy_agreement),
                getString(baseR.string.community_self_regulation_pact),
                "1", "2", "3", "4"
            )
            spannableText.setTextView(tvAgreement)

            // The email and password icons switch to level 1 while their field has focus and back
            // to level 0 when it loses focus.
            etEmail.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    ivEmail.setImageLevel(1)
                else ivEmail.setImageLevel(0)
            }
            etPsw.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    ivPsw.setImageLevel(1)
                else ivPsw.setImageLevel(0)
            }
            ivEmail.setImageLevel(0);
            //验证码登录验证的
            pswYzmEt.setOnTextChangeListener { verifyCode, textEnable ->
                if (textEnable) {
                    // The listener fires once the code field reports its input as complete. The
                    // current email and the entered code are then handed to verifyCodeFlow inside
                    // a lifecycle-bound network scope.
                    val emailStr = etEmail.text.toString()
                    showLoading()
                    scopeNetLife {
                        verifyCodeFlow(this@LoginScene, this@run, verifyCode, emailStr)
                    }
                }
            }
        }
    }

    /**
     * Creates the callback manager and registers a single callback on the LoginManager singleton.
     * On success it queries the Graph "me" node, and its callback passes the returned id and email
     * to checkThirdRegis with TYPE_FB. Cancel and error are only logged.
     */
    private fun initFbSignIn() {
        metaCallbackManager = CallbackManager.Factory.create();
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(metaCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val parameters = Bundle()
                    // The fields parameter limits the Graph response to name and email. The id
                    // read below is returned by the Graph API even when it is not listed.
                    parameters.putString("fields", "name,email")
                    MLog.e("weq", "Meta login account info userId:" + loginResult.accessToken.userId)

                    GraphRequest(loginResult.accessToken, "me", parameters,
                        callback = GraphRequest.Callback { response ->
                        val jsonObject = response.jsonObject
                        jsonObject?.getString("name")
                        // If the response body is null, email falls back to "" and the id argument
                        // becomes the text "null", because toString is called on a null String?. A
                        // body that lacks either key makes getString throw JSONException instead.
                        val email= jsonObject?.getString("email") ?: ""
                        checkThirdRegis(jsonObject?.getString("id") .toString(),TYPE_FB,email)
                    }).executeAsync() //执行请求
                }

                override fun onCancel() {
                    MLog.e("weq", "Meta login canceled")
                }

                override fun onError(error: FacebookException) {
                    MLog.e("weq", "Meta login failed error:" +error.message)
                }
            })

        // A click starts Facebook login only when no access token is currently active. With an
        // active token the click does nothing, and only the public_profile permission is
        // requested.
        binding?.fbSingin?.setOnClickListener {
            val isLoggedIn = AccessToken.isCurrentAccessTokenActive()
            MLog.e("weq", "Meta login current AccessToken active :" + isLoggedIn)
            if (!isLoggedIn) {
                LoginManager.getInstance().logIn(
                    activity as AppCompatActivity, metaCallbackManager,
                    listOf("public_profile")
                )
            }
        }
    }

    /**
     * The CredentialManager and request are built once. Each click on the Google button suspends
     * in getCredential until the user picks an account, then passes the response to
     * handleGoogleSignIn.
     */
    private fun initGoogleSignIn() {
        // 床架 CredentialManager
        val credentialManager = CredentialManager.create(requireSceneContext())
        // 创建一个Google sign-in 请求
        val signInWithGoogleOption: GetSignInWithGoogleOption =
            GetSignInWithGoogleOption.Builder(WEB_CLIENT_ID).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()
        binding?.googleSingin?.setOnClickListener {
            scope {
                val result =
                    credentialManager.getCredential(request = request, context = requireSceneContext())
                handleGoogleSignIn(result)
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_login)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back icon and the password-login button share this branch. Both log the same
            // event and trigger the activity's back press.
            R.id.iv_back,
            R.id.btn_password_login -> {
                logEvent("login_back_button_click")
                requireActivity().onBackPressed()
            }

            R.id.iv_clean -> {
                binding?.etEmail?.setText("")
            }

            R.id.iv_see -> {
                binding?.apply {
                    // Toggles between the visible-password type and the web-password text type,
                    // flipping curSeeLevel each time.
                    if (curSeeLevel == 0) {
                        curSeeLevel = 1
                        etPsw.inputType =
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    } else {
                        curSeeLevel = 0
                        etPsw.inputType =
                            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD or InputType.TYPE_CLASS_TEXT
                    }
                    // Changing inputType can replace the field's typeface, so it is set back to
                    // sans-serif after every toggle.
                    etPsw.typeface = Typeface.SANS_SERIF
                    ivSee.setImageLevel(curSeeLevel)

                    // After the input type changes, this puts the cursor back at the end of the
                    // typed password.
                    etPsw.setSelection(etPsw.length())
                }
            }

            R.id.btn_login -> {
                binding?.run {
                    val emailStr = etEmail.text.toString()
                    val pswStr = etPsw.text.toString()
                    // The checks run in order, so a bad email is reported even when the password
                    // is also empty. Only when both pass is the login-type statistic sent with
                    // type "0" and loginReq called.
                    when {
                        !RegexUtils.isEmail(emailStr) -> showShortToast(baseR.string.please_enter_email_address)
                        pswStr.isEmpty() -> showShortToast(baseR.string.please_enter_password)
                        else -> {
                            val param = StatisticsUtils.getInstance().dataJsonBaseParams
                            param["type"] = "0"
                            StatisticsUtils.getInstance()
                                .clickAndUploadNow(
                                    "user_login_type",
                                    param,
                                    StatisticsState.CLICK_TYPE
                                )
                            loginReq(emailStr, pswStr)
                        }
                    }
                }
            }

            R.id.tv_forget_psw -> {
                pushScene(ForgetPswScene::class.java)
            }

            R.id.btn_verification_code_login -> {
                verificationLogin()
            }

            R.id.btn_get_code -> {
                binding?.run {
                    // The email is trimmed before validation. Without a checked rbEn, the
                    // AgreementDialog is shown and its agree action ticks rbEn and then calls
                    // getCode. The code scene therefore only opens after the agreement is
                    // accepted.
                    val emailStr = etEmail.text.toString().trim()
                    when {
                        !RegexUtils.isEmail(emailStr) -> showShortToast(baseR.string.please_enter_email_address)
                        !rbEn.isChecked -> {
                            val dialog = AgreementDialog(this@LoginScene, true)
                            dialog.setOnAgreeClickListener {
                                rbEn.isChecked = true
                                getCode(emailStr, this@LoginScene)
                            }
                            showXpopup(dialog)
                        }
                        else -> getCode(emailStr, this@LoginScene)
                    }
                }
            }

            R.id.btn_resend -> {
                // Unlike btn_get_code, this passes the untrimmed text, so surrounding spaces make
                // getCode's isEmail check fail and show email_address_incorrect.
                binding?.let { getCode(it.etEmail.text.toString(), this) }
            }

            R.id.tv_create_now -> {
                logEvent("register_button_click")
                requireNavigationScene().push(RegistScene::class.java)
            }

            R.id.tv_cant_receve_code -> {
                showCantReceiveCodeDialog()
            }

        }
    }

    /**
     * Switches the layout to verification-code mode and clears any typed password. The third-party
     * row, the password row and the password-login buttons are hidden, and the get-code button,
     * the back-to-password button and the agreement row are shown. onToolbarBack reverses this.
     */
    fun verificationLogin() {
        isPswLogin = false
        binding?.apply {
            tvLoginTitle.text = getString(baseR.string.login_with_verification_code)
            etPsw.setText("")

            llThird.visibility = View.GONE
            llPsw.visibility = View.GONE
            tvForgetPsw.visibility = View.GONE
            btnLogin.visibility = View.GONE
            btnVerificationCodeLogin.visibility = View.GONE
            btnGetCode.visibility = View.VISIBLE
            btnPasswordLogin.visibility = View.VISIBLE
            rlAgreement.visibility = View.VISIBLE
            pswYzmEt.requestFocus()
            pswYzmEt.isFocusableInTouchMode = true
        }
    }

    /**
     * The dialog is assigned to the field before it is shown, so the close handler can reach it
     * through deviceNotDetectedDlg.
     */
    private fun showCantReceiveCodeDialog() {
        deviceNotDetectedDlg = InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
            it.setText(InfoGlobalUtil.Ids.tv1Id, baseR.string.no_verification_code_received)
                .setText(InfoGlobalUtil.Ids.tv3Id, baseR.string.if_ou_cannot_receive)
                .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                    deviceNotDetectedDlg?.dismiss()
                }
        }
        deviceNotDetectedDlg?.let { showXpopup(it) }
    }

    /**
     * Only the emailStr argument is validated. The bundle takes its email from etEmail, trimmed,
     * and adds loginType. When both signId and thirdType are non-empty they are added as well,
     * before AccountCancellationGetVerifyCodeScene is pushed.
     */
    fun getCode(emailStr: String, loginScene: LoginScene) {
        countDownJob?.cancel()
        if (!RegexUtils.isEmail(emailStr)) {
            showShortToast(baseR.string.email_address_incorrect)
            return
        }
        scopeNetLife {
            val bundle = Bundle()
            bundle.putString("email", binding?.etEmail?.text.toString().trim())
            bundle.putInt("type", loginType)
            if (signId.isNotEmpty() && thirdType.isNotEmpty()) {
                bundle.putString("signId", signId)
                bundle.putString("thirdType", thirdType)
            }
            pushScene(AccountCancellationGetVerifyCodeScene::class.java, bundle)
        }
    }

    override fun initEvent() {
        mineMessenger?.output(this) { any ->
            when (any) {
                is VerifyCodeBean -> {
                }
            }
        }
    }

    /**
     * Without a connection it only shows a toast; no loading indicator appears and no request is
     * sent. Otherwise it posts emailStr and pswStr through loginUserInfo to BBS_LOGIN and passes
     * the resulting UserInfoEntity to signInSuc. Failures go to signFail, and loginReqFinally
     * always runs.
     */
    private fun loginReq(emailStr: String, pswStr: String = "", code: String = "", type: Int = 1, isNewUser : Boolean = false) {
        if (NetworkUtils.isConnected()) {
            showLoading()
            scopeNetLife {
                val userInfo = Post<UserInfoEntity>(BBS_LOGIN, block = loginUserInfo(emailStr, pswStr)).await()
                signInSuc(emailStr, userInfo)
            }.catch {
                signFail(this, it, emailStr)
            }.finally {
                loginReqFinally(it)
            }
        } else {
            showShortToast(getString(baseR.string.baisc_network))
        }
    }

    /**
     * Follows the same path as loginReq but posts id, email and type to BBS_LOGIN_FOR_THIRD. Its
     * finally block hides the loading indicator directly.
     */
    fun loginReqForThird(emailStr: String, type: String = "", id: String) {
        if (NetworkUtils.isConnected()) {
            showLoading()
            scopeNetLife {
                val userInfo = Post<UserInfoEntity>(BBS_LOGIN_FOR_THIRD, block = loginThirdUserInfo(id, emailStr, type)).await()
                signInSuc(emailStr, userInfo)
            }.catch {
                signFail(this, it, emailStr)
            }.finally {
                hideLoading()
            }

        } else {
            showShortToast(getString(baseR.string.baisc_network))
        }
    }

    /**
     * Both the Facebook and the Google flows end here. Offline it shows a toast. Online it shows
     * loading, runs checkThirdRegisRequest in a lifecycle-bound scope, sends any exception to
     * checkThirdRegisError and always hides loading.
     */
    private fun checkThirdRegis(id: String, type: String,email:String){
        if (NetworkUtils.isConnected()) {
            showLoading()
            scopeNetLife {
                checkThirdRegisRequest(id,type,this@LoginScene,email)
            }.catch {
                checkThirdRegisError(it)
            }.finally {
                hideLoading()
            }
        }else{
            showShortToast(getString(baseR.string.baisc_network))
        }
    }

    /**
     * It first reports user_login_status with type "1". A NetworkingException goes to the scope's
     * handleError. A message exactly equal to "not set password" opens a dialog that leads into
     * the code flow. Any other failure shows the generic login_failed toast.
     */
    private fun signFail(scope: AndroidScope, it: Throwable, emailStr: String) {
        val param = StatisticsUtils.getInstance().dataJsonBaseParams
        param["type"] = "1"
        StatisticsUtils.getInstance()
            .clickAndUploadNow("user_login_status", param, StatisticsState.SYSTEM_TYPE)
        when (it) {
            is NetworkingException -> scope.handleError(it)
            else -> if (it.message == "not set password") {
                showXpopup(
                    CenterCustomDialog(requireActivity())
                        .setTitle(baseR.string.baisc_common_title_tips)
                        .setMsg(baseR.string.mine_not_password)
                        .setCancelVisible(false)
                        .setOnActionListener(object : OnActionListener {
                            // OK calls getCode with the email that failed, then dismisses the
                            // dialog. The cancel button is hidden, so OK is the only button in the
                            // dialog.
                            override fun onOk(v: BasePopupView) {
                                getCode(emailStr, this@LoginScene)
                                v.dismiss()
                            }
                        }),
                    false
                )
            } else {
                showShortToast(getString(baseR.string.login_failed))
            }
        }
    }

    /**
     * The order is: report user_login_status with type "0", persist the session and start the
     * syncs in setLogin, log in to IM, post the UserInfoEntity itself as an event, then hide
     * loading.
     */
    fun signInSuc(emailStr: String, userInfoBean: UserInfoEntity) {
        val param = StatisticsUtils.getInstance().dataJsonBaseParams
        param["type"] = "0"
        StatisticsUtils.getInstance()
            .clickAndUploadNow("user_login_status", param, StatisticsState.SYSTEM_TYPE)
        //登录成功，保存用户信息
        setLogin(emailStr, userInfoBean)
        //发送登录成功后初始化IM
        handleIMLogin(userInfoBean)
        userInfoBean.post()
        hideLoading()
    }

    private fun setLogin(emailStr: String, userInfoEntity: UserInfoEntity) {
        //获取用户登录信息，保存至本地
        SPUtils.getInstance().put("cc", userInfoEntity.cc)
        SPUtils.getInstance().put("access_token", userInfoEntity.access_token)
        SPUtils.getInstance().put("golo_token", userInfoEntity.goloToken)
        SPUtils.getInstance().put("token", userInfoEntity.goloToken)

        SPUtils.getInstance().put("user_id", userInfoEntity.user_id.toString())
        SPUtils.getInstance().put("account_avatar", userInfoEntity.avatar)
        if (!TextUtils.isEmpty(userInfoEntity.email)) {
            SPUtils.getInstance().put("account_email", userInfoEntity.email)
        } else {
            SPUtils.getInstance().put("account_email", emailStr)
        }
        SPUtils.getInstance().put("account_user_name", userInfoEntity.name)
        SPUtils.getInstance().put("IS_LOGIN", true)


        // Copying user_id into id before the insert is what handleIMLogin later sends as the IM
        // user id. deleteUserInfoEntity runs before insertSerialEntity.
        userInfoEntity.id = userInfoEntity.user_id.toString()
        userInfoEntity.isLogin = true
        EvtaVoDBManager.getDb().userInfoDao.deleteUserInfoEntity()

        EvtaVoDBManager.getDb().userInfoDao.insertSerialEntity(
            userInfoEntity
        )
        //发送登录成功的消息
        postEvent(CommonEvent.LOGIN_SUC)
        uploadVehicles()
        getSyncVehicles()
        //登录成功同步服务端创建设备
        getSyncDeviceList()
    }

    /**
     * IM登录
     */
    fun handleIMLogin(userInfoEntity: UserInfoEntity) {
        // IM login is skipped when the client already reports a login. The "" + concatenation
        // turns id into a String, and a null id would become the text "null".
        if (!ThinkClient.getInstance().isLogin) {
            ThinkClient.getInstance().login("" + userInfoEntity.id,
                userInfoEntity.name,
                userInfoEntity.avatar,
                handleImLoginCallback(userInfoEntity, this))
        }
    }

    /**
     * The directory is created with mkdir, which makes only the last path segment, and the file is
     * created if missing. FileWriter opens without append, so each call replaces the previous
     * contents. Every exception in the create and write steps is ignored.
     */
    fun writeConflict2File(s: String, userInfoEntity: UserInfoEntity) {
        val fileSharedDir =
            "getExternalFilesDir(null)}" + File.separator + "Token" + File.separator
        val file = File(fileSharedDir)
        if (!file.exists()) {
            val mkdir = file.mkdir()
            if (mkdir) {
                Log.i("File", "make dir success $mkdir")
            }
        }

        val file1 = File(fileSharedDir, "conflict.txt")
        if (!file1.exists()) {
            try {
                file1.createNewFile()
            } catch (e: Exception) {
            }
        }
        val value = "IM登录冲突 token : " + userInfoEntity.access_token + " \n " + s;
        try {
            BufferedWriter(FileWriter(file1)).use {
                it.write(value)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Runs in two phases inside one scopeNet. First it fetches the remote device list and merges
     * it into deviceDao. Then it sends one request per stored device and writes back the id that
     * comes back. Exceptions that escape both phases go to syncDeviceListError.
     */
    private fun getSyncDeviceList() {
        scopeNet {
            val deviceListRes = Get<String>("", block = deviceListRequest()).await()
            // An empty response skips only the merge phase; the per-device requests below still
            // run.
            if (deviceListRes.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject(deviceListRes)
                    val code = jsonObject.getString("code")
                    if (code == "10000") {
                        val dataArray = jsonObject.getJSONArray("data")
                        if (dataArray != null && dataArray.length() > 0) {
                            val size = dataArray.length()
                            // A JSONException on any element ends the loop and skips
                            // DeviceListEvent. Entries already written before it stay in the
                            // database.
                            try {
                                for (i in 0 until size) {
                                    val jsonObj = dataArray.getJSONObject(i)
                                    val id = jsonObj.getInt("id")
                                    val deviceSn = jsonObj.getString("deviceSn")
                                    val deviceName = jsonObj.getString("deviceName")
                                    //给同步下来的设备加上id
                                    if (DiagNameUtil.isDNDDevice(deviceSn) && DiagNameUtil.isDNDDevice(
                                            deviceName
                                        )
                                    ) {
                                        // Only entries whose serial and name both pass isDNDDevice
                                        // are merged. An unknown serial is inserted with the
                                        // remote id.
                                        val deviceListEntity =
                                            deviceDao.getEntityByDeviceSn(deviceSn)
                                        if (deviceListEntity == null) {
                                            deviceDao.insertSerialEntity(
                                                DeviceListEntity(
                                                    deviceSn,
                                                    deviceName = deviceName,
                                                    id = id
                                                )
                                            )
                                        } else {
                                            // An existing row is updated only when its id is still
                                            // 0 and the remote id is positive. For example, local
                                            // 0 and remote 57 gives 57, while local 12 and remote
                                            // 57 stays 12.
                                            if (deviceListEntity.id == 0 && id > 0) {
                                                deviceListEntity.id = id
                                                deviceDao.insertSerialEntity(deviceListEntity)
                                            }
                                        }
                                    }
                                }
                                // This is posted once, after all entries have been merged, so
                                // listeners reload the list only one time.
                                DeviceListEvent().post()
                            } catch (e: JSONException) {

                            }
                        }

                    }
                } catch (e: JSONException) {

                }
            }
            //查询设备
            val deviceEntityList = deviceDao.deviceListEntityById
            // The requests run one after another in the same coroutine. The outer try only catches
            // JSONException, so a network failure in await ends the loop and reaches
            // syncDeviceListError.
            for (deviceEntity in deviceEntityList) {
                try {
                    val deviceResultRes = Post<String>("", block = deviceResultRequest(deviceEntity)).await()
                    try {
                        val jsonObj = JSONObject(deviceResultRes)
                        val code = jsonObj.getString("code")
                        // Code "10000" stores the returned data as the device id. Code "40004"
                        // with sub_code "1002" stores id 1. Any other code leaves the entity
                        // unchanged, and a missing sub_code throws into the inner catch.
                        if (code == "10000") {
                            deviceEntity.id = jsonObj.getInt("data")
                            deviceDao.insertSerialEntity(deviceEntity)
                        } else if (code == "40004") {
                            if (jsonObj.getString("sub_code") == "1002") {
                                deviceEntity.id = 1
                                deviceDao.insertSerialEntity(deviceEntity)
                            }
                        }
                    } catch (e: JSONException) {

                    }
                } catch (e: JSONException) {

                }
            }
        }.catch {
            syncDeviceListError(it)
        }
    }

    private fun getSyncVehicles() {
        // Sends a VehicleList request. vehicleMessenger replies with VehicleListBean outputs,
        // which initViewModel turns into USER_VEHICLE_REFRESH.
        vehicleMessenger?.input(VehicleList())
    }

    private fun uploadReports() {
        scopeNet {
            uploadReportsFlow()
        }
    }

    /**
     * Every local vehicle whose isOnline is false is sent to vehicleMessenger as its own
     * AddVehicle input. Vehicles that are already online are skipped.
     */
    private fun uploadVehicles() {
        val vehicles = vehicleDao.allVehicle
        if (vehicles.isNotEmpty()) {
            for (vehicle in vehicles) {
                if (!vehicle.isOnline) {
                    vehicleMessenger?.input(AddVehicle(vehicle))
                }
            }
        }
    }

    /**
     * All three input fields hide the keyboard first. In password mode the base back handling
     * runs. In code mode it resets isPswLogin, clears thirdType and signId, and restores the
     * password layout instead of leaving.
     */
    override fun onToolbarBack() {
        binding?.apply {
            etPsw.hideKeyboard()
            etEmail.hideKeyboard()
            pswYzmEt.hideKeyboard()
        }
        if (isPswLogin) {
            super.onToolbarBack()
        } else {
            binding?.run {
                isPswLogin = true
                thirdType = ""
                signId = ""
                tvLoginTitle.text = getString(baseR.string.login)
                tvLoginTips.visibility = View.GONE
                llEmail.visibility = View.VISIBLE
                llPsw.visibility = View.VISIBLE
                llThird.visibility = View.VISIBLE
                tvForgetPsw.visibility = View.VISIBLE
                tvNoAccount.visibility = View.VISIBLE
                tvCreateNow.visibility = View.VISIBLE
                btnLogin.visibility = View.VISIBLE
                btnVerificationCodeLogin.visibility = View.VISIBLE
                btnGetCode.visibility = View.GONE
                btnPasswordLogin.visibility = View.GONE
                rlAgreement.visibility = View.GONE

                pswYzmEt.visibility = View.GONE
                tvCantReceveCode.visibility = View.GONE
                btnResend.visibility = View.GONE
            }
        }
    }

    var user_agreement = ""
    var service_agreement = ""
    var privacy_agreement = ""

    /**
     * The tags match the ones given to spannableText.setParam in initData. Each opens H5_AGREEMENT
     * plus a fixed suffix, titled with the matching agreement string, and any other tag is
     * ignored.
     */
    override fun onClickText(content: String?) {

        when (content) {
            "1" -> {
                startWebForUrl(H5_AGREEMENT+"user-protocol",title = getString(baseR.string.user_agreement))
            }
            "2" -> {
                startWebForUrl(H5_AGREEMENT+"agreement",title = getString(baseR.string.service_agreement))
            }
            "3" -> {
                startWebForUrl(H5_AGREEMENT+"privacy",title = getString(baseR.string.privacy_agreement))
            }
            "4" -> {
                startWebForUrl(H5_AGREEMENT+"community",title = getString(baseR.string.community_self_regulation_pact))
            }
        }
    }

    /**
     * Pushes AgreementScene with a title and content passed through the bundle.
     */
    private fun goToAgreementScent(title: String, content: String) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("content", content)
        pushScene(AgreementScene::class.java, bundle)
    }

    /**
     * getCode forwards both values only when both are non-empty. onToolbarBack clears both when
     * leaving code mode.
     */
    var thirdType = ""
    var signId = ""

    /**
     * Only a CustomCredential of the Google ID token type is handled. The id token is split on
     * dots and its second segment, the JWT payload, is base64url-decoded. Its "sub" claim becomes
     * the id and the credential's id becomes the email passed to checkThirdRegis.
     */
    fun handleGoogleSignIn(result: GetCredentialResponse) {
        val credential = result.credential
        when (credential) {
            is CustomCredential -> {
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        // Use googleIdTokenCredential and extract id to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        // For a token "aaa.bbb.ccc" the split gives ["aaa", "bbb", "ccc"], and
                        // index 1, "bbb", is the payload decoded below. dropLastWhile removes
                        // trailing empty pieces left by a final dot.
                        val tokenId = googleIdTokenCredential.idToken.split(".")
                            .dropLastWhile { tokenId -> tokenId.isEmpty() }.toTypedArray()
                        // JWT segments are base64url encoded
                        val jwt = String(
                            Base64.decode(tokenId[1], Base64.NO_PADDING or Base64.URL_SAFE),
                            StandardCharsets.UTF_8
                        )
                        // A GoogleIdTokenParsingException is ignored here, so sign-in stops
                        // without any message. A JSONException from the payload is not caught in
                        // this method.
                        checkThirdRegis(JSONObject(jwt).get("sub").toString(), TYPE_GOOGLE, googleIdTokenCredential.id)

                    } catch (e: GoogleIdTokenParsingException) {
                    }
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                MLog.e("weq", "Unexpected type of credential")
            }
        }
    }

    /**
     * The base toolbar is turned off. This layout supplies its own back icon, ivBack, which
     * onClick handles.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
