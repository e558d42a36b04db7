/*
 * Runs the job-selection step of sign-up. The user toggles job tags in a list, and the next button
 * posts the email, birthday and code from the scene arguments to the register endpoint. A reply
 * code of "0" records a success statistic, parses "data" into a user entity and saves it as the
 * logged-in session. Any other code, or a thrown failure, records a failure statistic, hides the
 * loading indicator and shows a verification error. Messenger output then drives the next step: a
 * UserInfoBean sends a profile update carrying the chosen jobs, and any other output moves on to
 * the community scene.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withMain
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutChooseJobBinding
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserData
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserInfo
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.thinkim.ThinkIM
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.bean.UpdateUserBean
import com.evtavo.thinkim.core.im.listener.LoginCallback
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import com.evtavo.thinkim.core.im.thread.ThinkThreadManager
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class ChooseJobScene :
    MvvmScene<LayoutChooseJobBinding>() {
    /**
     * Assigned in initViewModel and null until then, so every use goes through safe calls.
     */
    var mineMessenger: MineMessenger? = null
    /**
     * Assigned in initData; the item click handlers it binds are what change the selection.
     */
    private lateinit var tagAdapter: BindingAdapter
    var userInfoEntity: UserInfoEntity? = null
    val userInfoDao: UserInfoDao by lazy { EvtaVoDBManager.db.userInfoDao }
    /**
     * Holds the selection state: setTagSelect flips the flags here, and getJobList reads them
     * back, both by list position.
     */
    private var jobTagList = arrayListOf<JobTag>()

    var email: String = ""
    private var pwd: String = ""
    var brithday: String = ""
    var code: String = ""

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_choose_job)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setRightVisible(com.evtavo.tt.diagnosebases.R.string.diag_skip, true)

        // The !! throws NullPointerException if "email", "brithday" or "verifiable_code" is
        // missing, so the scene that pushes this one must supply all three.
        email = arguments?.getString("email")!!
        brithday = arguments?.getString("brithday")!!
        code = arguments?.getString("verifiable_code")!!

        binding?.createCommunalNext?.setOnClickListener {
             // The selection is only checked here and is not part of the register request;
             // initEvent sends it later through UpdateUserInfo.
             val jobList = getJobList()
            if (jobList.isEmpty()) {
                ToastUtils.showShort("Please select your job")
                return@setOnClickListener
            }
            showLoading(this)
            scopeNetLife {
                val string = Post<String>(BBS_REGISTER) {
                    param("email", email)
                    param("birthday", brithday)
                    param("code", code)
                }.await()
                val jsonObject = JSONObject(string)
                // optString gives "" when "code" is absent, so a reply without a code takes the
                // failure branch.
                if (jsonObject.optString("code") == "0") {
                    StatisticsUtils.getInstance().dataJsonBaseParams.apply {
                        put("type", "0")
                    }.let { StatisticsUtils.getInstance().clickAndUploadNow("user_registration_status", it,StatisticsState.SYSTEM_TYPE) }

                    // On success the loading indicator stays visible here; initEvent hides it when
                    // a UserInfoBean arrives.
                    withMain {
                        userInfoEntity = GsonUtils.fromJson(jsonObject.optString("data"), UserInfoEntity::class.java)
                        // setLogin is skipped when parsing yields null, leaving the session
                        // unsaved.
                        userInfoEntity?.let { setLogin(it) }
                    }
                } else {
                    StatisticsUtils.getInstance().dataJsonBaseParams.apply {
                        put("type", "1")
                    }.let { StatisticsUtils.getInstance().clickAndUploadNow("user_registration_status", it,StatisticsState.SYSTEM_TYPE) }
                    hideLoading(this@ChooseJobScene)
                    showShortToast(com.evtavo.baseres.R.string.verification_incorrect)
                }
            }.catch {
                hideLoading(this@ChooseJobScene)
                StatisticsUtils.getInstance().dataJsonBaseParams.apply { put("type", "1") }
                    .let { StatisticsUtils.getInstance().clickAndUploadNow("user_registration_status", it,StatisticsState.SYSTEM_TYPE) }

                showShortToast(com.evtavo.baseres.R.string.verification_incorrect)
            }

        }
    }

    override fun initData() {
        super.initData()
        // Seven fixed tags, all unselected. Their order gives the positions used by setTagSelect
        // and the order of names in getJobList.
        jobTagList.add(JobTag("Ordinart carowners", false))
        jobTagList.add(JobTag("DIY car owners", false))
        jobTagList.add(JobTag("Professional Technician", false))
        jobTagList.add(JobTag("Media personnel", false))
        jobTagList.add(JobTag("Repair shop owner", false))
        jobTagList.add(JobTag("New car dealers", false))
        jobTagList.add(JobTag("Used car dealer", false))

        binding?.apply {
            tagAdapter = BindingAdapter().apply {
                addType<JobTag>(R.layout.item_job_tag)
                onBind {
                    val tvJobTag = itemView.findViewById<TextView>(R.id.tv_job_tag)
                    tvJobTag.text = getModel<JobTag>().tagName
                    // Flips the model's flag, then notifyItemChanged rebinds the row so the
                    // background shows the new state.
                    itemView.setOnClickListener {
                        setTagSelect(position)
                        notifyItemChanged(position)
                    }
                    // The background is chosen from the flag on every bind, so a recycled row does
                    // not keep a stale look.
                    if (getModel<JobTag>().tagSelect) {
                        tvJobTag.background = context.getDrawable(R.drawable.shape_job_tag_select)
                    } else {
                        tvJobTag.background = context.getDrawable(R.drawable.shape_job_tag)
                    }
                }
            }
            tagAdapter.models = jobTagList
            rvJobTag.adapter = tagAdapter
        }
    }

    /**
     * Toggles rather than selects, so several tags can be chosen and a second tap clears one.
     * There is no limit on the count.
     */
    private fun setTagSelect(position: Int) {
        val jobTag = jobTagList[position]
        jobTag.tagSelect = !jobTag.tagSelect
        // JobTag is changed in place, so this stores the same object back at the same position.
        jobTagList.set(position, jobTag)
    }

    /**
     * Joins the names of selected tags in list order. For example, selecting the second and fourth
     * tags builds "DIY car owners,Media personnel,"; substring then drops the trailing comma. It
     * returns "" when nothing is selected, which the next button rejects.
     */
    private fun getJobList(): String {
        val stringBuilder = StringBuilder()
        jobTagList.forEach { jobTag ->
            if (jobTag.tagSelect) {
                stringBuilder.append(jobTag.tagName)
                stringBuilder.append(",")
            }
        }
        if (stringBuilder.isNotEmpty()) {
            return stringBuilder.toString().substring(0, stringBuilder.length - 1)
        } else {
            return ""
        }
    }

    override fun initEvent() {
        // Observes messenger output for as long as this scene is alive.
        mineMessenger?.output(this) {
            when (it) {
                is UserInfoBean -> {
                    hideLoading(this)
                    // Sends an update with only the user id and the comma-joined jobs filled in.
                    // It then overwrites the cached name, avatar and email that setLogin stored,
                    // using the bean's values.
                    binding?.let { binding ->
                        mineMessenger?.input(
                            UpdateUserInfo(
                                UpdateUserData(it.user_id.toString(), null, null, null, getJobList(), null),
                                ""
                            )
                        )
                        userInfoDao.setUserName(it.name)
                        SPUtils.getInstance().put("account_avatar", it.avatar)
                        SPUtils.getInstance().put("account_user_name", it.name)
                        SPUtils.getInstance().put("account_email", it.email)
                    }
                }

                else -> {
                    // Any output other than a UserInfoBean advances to ChooseCommunityScene.
                    pushScene(ChooseCommunityScene())
                }

            }
        }
    }

    /**
     * Saves the session to SPUtils: tokens, id, profile and the IS_LOGIN flag. The golo token is
     * stored under both "golo_token" and "token". The database row is then replaced, and LOGIN_SUC
     * is posted last, after storage is done.
     */
    fun setLogin(userInfoEntity: UserInfoEntity) {
        SPUtils.getInstance().put("cc", userInfoEntity.cc)
        SPUtils.getInstance().put("access_token", userInfoEntity.access_token)
        SPUtils.getInstance().put("golo_token", userInfoEntity.goloToken)
        SPUtils.getInstance().put("token", userInfoEntity.goloToken)
        SPUtils.getInstance().put("user_id", userInfoEntity.user_id.toString())
        SPUtils.getInstance().put("account_avatar", userInfoEntity.avatar)
        SPUtils.getInstance().put("account_user_name", userInfoEntity.name)
        SPUtils.getInstance().put("account_email", userInfoEntity.email)
        SPUtils.getInstance().put("IS_LOGIN",true)
        // id is set before the insert, so the stored row carries user_id as its id.
        userInfoEntity.id = userInfoEntity.user_id.toString()
        userInfoEntity.isLogin = true
        // Delete runs before insert so the stored entity replaces any earlier one.
        EvtaVoDBManager.db.userInfoDao.deleteUserInfoEntity()
        EvtaVoDBManager.db.userInfoDao.insertSerialEntity(userInfoEntity)
        postEvent(CommonEvent.LOGIN_SUC)
    }

    /**
     * Does nothing if the IM client already reports a login. On success it registers the user
     * locally and pushes name, email and the default sn to IM.
     */
    fun handleIMLogin(userInfoEntity: UserInfoEntity) {
        if (!ThinkClient.getInstance().isLogin()) {
            ThinkClient.getInstance().login("" + userInfoEntity.id, userInfoEntity.name, userInfoEntity.avatar, object : LoginCallback {
                override fun onSuccess() {
                    ThinkUserManager.setUser("" + userInfoEntity.id, userInfoEntity.name, userInfoEntity.avatar)
                    val defalutSn = CarIconUtils.getInstance().getDefaultSn()
                    val updateUserBean = UpdateUserBean(userInfoEntity.name, "", userInfoEntity.email, null, defalutSn, )
                    ThinkIM.updateUserInfo(updateUserBean)
                    MLog.e("JChan", "login IM Success")
                }

                override fun onFail(msg: String, errorCode: Int) {
                    // Only a 401 is handled: it logs the conflict, then logs out on the main
                    // thread. Other error codes are ignored.
                    if (errorCode == 401) {
                        writeConflict2File("$msg - $errorCode", userInfoEntity)
                        ThinkThreadManager.getInstance().runOnMainThread{
                            ThinkClient.getInstance().logout()
                            MLog.e("JChan", "login IM Fail")
                        }
                    }

                }
            })
        }
    }

    /**
     * Writes the access token and failure message to conflict.txt. mkdir creates only the last
     * folder level, and failures from createNewFile and the write are swallowed.
     */
    fun writeConflict2File(msg: String?, userInfoEntity: UserInfoEntity) {
        val folder = "getExternalFilesDir(null)}" + File.separator + "Token" + File.separator
        //创建目录
        val folderFile = File(folder)
        if (!folderFile.exists()) {
            val success = folderFile.mkdir()
            if (success) {
                Log.i("File", "make dir success $success")
            }
        }
        val file = File(folder, "conflict.txt")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
            }
        }
        try {
            // FileWriter without append truncates, so each conflict replaces the file's previous
            // content. use closes the writer even if write throws.
            val bw = BufferedWriter(FileWriter(file))
            bw.use {
                bw.write("IM登录冲突 token : " + userInfoEntity.access_token + " \n " + msg)
            }
        } catch (e: Exception) {
        }
    }

}
