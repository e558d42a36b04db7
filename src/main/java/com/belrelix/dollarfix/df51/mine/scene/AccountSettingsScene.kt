/*
 * Shows and edits the signed-in user's profile: avatar, name, birthday, job tags, bio and
 * background, plus links to password, verification and display screens. initEvent wires each row
 * to a dialog, the image picker or a child scene, and most edits become UpdateUserInfo messages
 * sent to the scene-scoped MineMessenger. initData asks for GetUserInfo. The messenger's output
 * callback fills the views from UserInfoBean, asks for user info again after an UpdateUserInfo,
 * and shows a toast on HideLoading. Messenger calls use safe calls, so they do nothing until
 * initViewModel has set mineMessenger.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.navigationScene
import com.belrelix.dollarfix.basic.dialog.SingleInputDialog
import com.belrelix.dollarfix.basic.dialog.TagBottomDialog
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.databinding.MineLayoutAccountSettingsBinding
import com.belrelix.dollarfix.df51.mine.dialog.WheelDialogEx
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserData
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserInfo
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.net.Post
import com.drake.net.utils.scopeLife
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.TagData
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.ToastUtil
import com.evtavo.baisc.widget.FastFlowAdapter
import com.evtavo.baisc.widget.FastFlowLayout
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AccountSettingsScene : MvvmScene<MineLayoutAccountSettingsBinding>() {
    /**
     * Carries both directions of traffic: input() sends requests and output() delivers results to
     * the callback registered in initEvent.
     */
    private var mineMessenger: MineMessenger? = null
    /**
     * Read only by updateUserInfo, which sends it as "username" and then sets it back to null.
     */
    private var userName: String? = null

    /**
     * Created on first access, which is the first line of initEvent.
     */
    private val userInfoDao by lazy { UserInfoDaoFactory() }
    var userIcon: String? = ""
    /**
     * Must be non-null whenever an update is sent, because every UpdateUserInfo built in this
     * scene reads it with !!.
     */
    var userIconPath: String? = ""
    /**
     * Filled in onViewCreated from the "user_id" preference, and sent as the first field of every
     * UpdateUserData.
     */
    var uid: String = ""
    /**
     * Holds the selected job names as "name," pieces, rebuilt on each tag-dialog result. The last
     * comma is cut off before the value is stored or sent.
     */
    private val jobs = StringBuilder()
    /**
     * Assigned in initEvent before the output callback is registered, and that callback calls
     * setData on it, so it must not be read any earlier.
     */
    private lateinit var tagBottomDialog: TagBottomDialog
    private var jobStr = ""
    /**
     * boardTag and boardTagId are filled in step by the tag dialog, one entry per selected tag.
     * The UserInfoBean handler also rebuilds boardTag from the job string.
     */
    val boardTag = ArrayList<TagData>()
    val boardTagId = ArrayList<Int>()

    override fun initViewModel() {
        mineMessenger =
            getSceneScopeViewModel(com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.mine_layout_account_settings)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // A missing key reads as "false", so only an explicit "true" string changes the row. If
        // binding is still null, nothing happens. Either login state leaves the delete-account row
        // hidden.
        if (bundle.getString("isNeedRefresh", "false") == "true") {
            binding?.let {
                if (!SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
                    it.deleteAccountLl.visibility = View.GONE
                } else {
                    it.deleteAccountLl.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the Blankj SPUtils getter, a missing key gives an empty string here, not null.
        uid = SPUtils.getInstance().getString("user_id")
        binding?.apply {
            updateUser.setOnClickListener {
                // These are the texts currently on screen, so the fields hold whatever the output
                // callback last wrote. The fourth UpdateUserData argument is always the literal
                // "1".
                val userName = tvUserName.text.toString()
                val birthday = tvUserBirthday.text.toString()
                val job = tvUserJob.text.toString()
                val about = tvUserAbout.text.toString()
                // Sends every field at once, with the job taken from tvUserJob.
                mineMessenger?.input(
                    UpdateUserInfo(
                        UpdateUserData(uid, userName, about, "1", job, birthday),
                        userIconPath!!
                    )
                )
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Needs at least one stored user row, because [0] throws on an empty list.
        val userinfo = userInfoDao.getUserInfo()[0]
        val isLogin = SPUtils.getInstance().getBoolean("IS_LOGIN", false)
        binding?.let {
            circleImgLoader(
                userinfo.avatar,
                it.ivUserIcon,
                com.evtavo.baseres.R.drawable.icon_def_user
            )
            it.tvEmail.text = userinfo.email
            // Type 1 makes selectPic attach the square crop engine before the result goes to
            // PicSelectResultListener.
            it.ivUserIcon.setOnClickListener {
                logEvent("my_username_change_click")
                selectPic(1)
            }
            it.rlUserName.setOnClickListener {
                logEvent("my_username_change_click")
                showXpopup(
                    SingleInputDialog(requireActivity())
                        .setTitle(com.evtavo.baseres.R.string.username)
                        .setOk(com.evtavo.baseres.R.string.comfirm)
                        .setOnActionListener(UsernameInputListener(this))
                )
            }
            // Reads the DAO again at click time instead of reusing the row captured above, then
            // passes that email and the fromChangePswScene type to ChangePswScene.
            it.llPswChange.setOnClickListener {
                logEvent("my_password_change_click")
                val bundle = Bundle()
                val userinfoes = userInfoDao.getUserInfo()
                val userinfo = userinfoes[0]
                bundle.putString("email", userinfo?.email ?: "")
                bundle.putInt("type", ChangePswScene.fromChangePswScene)
                pushScene(
                    ChangePswScene::class.java, bundle
                )
            }
            it.deleteAccountLl.setOnClickListener {
                pushScene(AccountCancellationAgreementScene::class.java)
            }
            if (isLogin) {
                it.deleteAccountLl.visibility = View.GONE
            } else {
                it.deleteAccountLl.visibility = View.GONE
            }
            // The wheel opens at the birthday text currently shown. YearWheelHandler gets this
            // scene and the binding to handle the choice.
            it.rlBirthdayName.setOnClickListener { _ ->
                showXpopup(
                    WheelDialogEx(
                        it.tvUserBirthday.text.toString(),
                        requireActivity(),
                        YearWheelHandler(this, it)
                    )
                )
            }
            // The callback gets a JSON array string. For example,
            // [{"classifyName":"A","id":1,"type":1,"isSelected":true},{"classifyName":"B","id":2,"isSelected":false}]
            // gives boardTagId [1], boardTag [TagData("A",1,1)] and jobs "A,". Then "A" is saved
            // and sent.
            tagBottomDialog = TagBottomDialog(
                requireSceneContext(),
                resources.getString(com.evtavo.baseres.R.string.please_choose_job)
            ) { str ->
                if (!TextUtils.isEmpty(str)) {
                    // All three collections are cleared first, so they reflect only the latest
                    // selection and not an accumulation.
                    boardTag.clear()
                    boardTagId.clear()
                    jobs.clear()
                    // JSONArray throws JSONException if the string is not a valid array.
                    val jsonArray = JSONArray(str)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // optBoolean returns false when the key is absent, so elements without the
                        // flag are skipped.
                        if (jsonObject.optBoolean("isSelected")) {
                            boardTagId.add(jsonObject.optInt("id"))
                            boardTag.add(
                                TagData(
                                    jsonObject.optString("classifyName"),
                                    jsonObject.optInt("id"),
                                    jsonObject.optInt("type")
                                )
                            )
                            jobs.append(jsonObject.optString("classifyName") + ",")
                        }
                    }
                    // The tag row is only ever made visible here. An empty selection leaves its
                    // visibility unchanged.
                    if (boardTag.isNotEmpty()) {
                        binding?.fflBoardTag?.visibility = View.VISIBLE
                    }
                    // With nothing selected, no loading is shown, no preference is written and no
                    // update is sent.
                    if (jobs.isNotEmpty()) {
                        showLoading()
                        SPUtils.getInstance().put("user_job", jobs.substring(0, jobs.length - 1))
                        jobStr = jobs.substring(0, jobs.length - 1)
                        // Only the job slot is filled, and the name, bio, fourth field and
                        // birthday slots are null. The UpdateUserInfo echo in the output callback
                        // then refreshes the screen.
                        mineMessenger?.input(
                            UpdateUserInfo(
                                UpdateUserData(
                                    uid,
                                    null,
                                    null,
                                    null,
                                    jobStr,
                                    null
                                ), userIconPath!!
                            )
                        )
                    }
                }
            }
            it.rlUserJob.setOnClickListener {
                showXpopup(tagBottomDialog)
            }
            // The about scene opens with the current bio text and returns its result through the
            // push callback.
            it.rlUserAbout.setOnClickListener { _ ->
                navigationScene?.push(
                    AboutYouScene.newInstance(it.tvUserAbout.text.toString()),
                    PushOptions.Builder().setPushResultCallback { s ->
                        if (s != null) {
                            // A null or empty result sends nothing and shows no loading. Otherwise
                            // only the bio slot (third argument) of UpdateUserData is set.
                            if (!TextUtils.isEmpty(s.toString())) {
                                showLoading()
                                mineMessenger?.input(
                                    UpdateUserInfo(
                                        UpdateUserData(uid, null, s.toString(), null, null, null),
                                        userIconPath!!
                                    )
                                )
                            }
                        }
                    }.build()
                )
            }

            // The three verification rows open the same scene type with arguments 1, 2 and 3.
            it.llCarAuth.setOnClickListener {
                pushScene(MineAuthenticationScene().newInstance(1))
            }
            it.llTechnicianAuth.setOnClickListener {
                pushScene(MineAuthenticationScene().newInstance(2))
            }
            it.llBloggerAuth.setOnClickListener {
                pushScene(MineAuthenticationScene().newInstance(3))
            }
            it.rlSelectMineBgPhoto.setOnClickListener {
                // Type 2 opens the picker without a crop engine.
                selectPic(2)
            }
            it.rlDisplaySettings.setOnClickListener {
                pushScene(DisplaySettingsScene::class.java)
            }
        }
        // The observer is bound to this scene, and each branch matches on the runtime type of the
        // emitted object.
        mineMessenger?.output(this) {
            when (it) {
                is UserInfoBean -> {
                    binding?.let { viewBinding ->
                        if (it.bio == "") {
                            viewBinding.tvUserAbout.text =
                                SPUtils.getInstance().getString("user_about")
                        } else {
                            viewBinding.tvUserAbout.text = (it.bio)
                            SPUtils.getInstance().put("user_about", it.bio)
                        }
                        // The birthday is a string of epoch seconds. "0" and empty are skipped,
                        // and a non-numeric value makes toLong throw. For example, "946684800"
                        // becomes 946684800000 ms, and SimpleDateFormat prints it in the device's
                        // default time zone.
                        if (it.birthday != "0" && !TextUtils.isEmpty(it.birthday)) {
                            viewBinding.tvUserBirthday.text =
                                (SimpleDateFormat("yyyy-MM-dd").format(Date(it.birthday.toLong() * 1000)))
                            viewBinding.tvUserBirthday.setTextColor(
                                resources.getColor(com.evtavo.baseres.R.color.text_color_000000)
                            )

                            // Caches the formatted yyyy-MM-dd text, not the raw seconds.
                            SPUtils.getInstance().put(
                                "user_birthday",
                                viewBinding.tvUserBirthday.text.toString()
                            )
                        }
                        viewBinding.tvUserName.text = (it.name)
                        viewBinding.tvUserJob.text = (it.job)
                        // Builds the eight preset job options. Each is marked selected when the
                        // user's job string contains that label as a substring, so a label inside
                        // a longer name also counts as a match.
                        val list1 = listOf(
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.ordinary_owner_of_a_car),
                                1, 0, it.job.contains(
                                    resources.getString(com.evtavo.baseres.R.string.ordinary_owner_of_a_car)
                                )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.media_personnel),
                                1, 0,
                                it.job
                                    .contains(
                                        resources.getString(com.evtavo.baseres.R.string.media_personnel)
                                    )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.dly_car_owners),
                                1, 0, it.job.contains(
                                    resources.getString(com.evtavo.baseres.R.string.dly_car_owners)
                                )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.professional_technician),
                                1, 0, it.job
                                    .contains(
                                        resources.getString(com.evtavo.baseres.R.string.professional_technician)
                                    )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.new_cardealers),
                                1, 0,
                                it.job.contains(
                                    resources.getString(com.evtavo.baseres.R.string.new_cardealers)
                                )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.auto_parts_distributor),
                                1, 0,
                                it.job.contains(
                                    resources.getString(com.evtavo.baseres.R.string.auto_parts_distributor)
                                )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.repair_shop_owne),
                                1, 0,
                                it.job.contains(
                                    resources.getString(com.evtavo.baseres.R.string.repair_shop_owne)
                                )
                            ),
                            DynamicTagListBean.Record(
                                resources.getString(com.evtavo.baseres.R.string.used_car_dealersr),
                                1, 0,
                                it.job.contains(
                                    resources.getString(com.evtavo.baseres.R.string.used_car_dealersr)
                                )
                            ),
                        )
                        val toMutableList = list1.toMutableList()
                        boardTag.clear()
                        // Splits the job string on commas and drops empty pieces. For example,
                        // "A,,B," gives TagData("A",1,0) and TagData("B",1,0).
                        for (tag in it.job.split(",")) {
                            if (!TextUtils.isEmpty(tag)) {
                                boardTag.add(TagData(tag, 1, 0))
                            }
                        }
                        // The dialog receives the presets as a Gson JSON string, and its callback
                        // later parses a JSON array from the dialog.
                        val toJson = Gson().toJson(toMutableList)
                        tagBottomDialog.setData(toJson)
                        // scopeLife runs this block in a coroutine scope tied to the scene
                        // lifecycle, and binding is checked again inside it.
                        scopeLife {
                            binding?.tvUserLabel?.text =
                                resources.getString(com.evtavo.baseres.R.string.pure_light)
                            binding?.ivEditUserJob?.visibility = View.VISIBLE
                        }
                        // binding!! is reached only inside the surrounding binding?.let, where
                        // binding was non-null.
                        Glide.with(requireSceneContext()).load(it.bg)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding!!.ivMineBackground)
                    }
                    // Called whether or not the views were filled, which clears loading started by
                    // any of the update paths.
                    hideLoading()
                }

                is UpdateUserInfo -> {
                    // Each update result triggers a fresh fetch, so the screen shows the server's
                    // values instead of the locally edited ones.
                    mineMessenger?.input(GetUserInfo())
                }

                is HideLoading -> {
                    hideLoading()
                    // The message text comes from the HideLoading object's s field.
                    ToastUtil.show(requireSceneContext(), it.s)
                }
            }
        }
    }

    /**
     * Binds a flow adapter that renders each TagData's classifyName into the shared tag item
     * layout.
     */
    private fun setTagAdapter(fflTab: FastFlowLayout?, tags: ArrayList<TagData>) {
        val boardTagAdapter =
            FastFlowAdapter(com.evtavo.home_bbs.R.layout.item_communal_tag, tags, { view, item, positions ->
                val r = view.findViewById<RelativeLayout>(com.evtavo.home_bbs.R.id.rl_def_tag)
                val text = view.findViewById<TextView>(com.evtavo.home_bbs.R.id.tv_tag_text)
                // Every rendered tag is drawn in its selected state, regardless of the item.
                r.isSelected = true
                text.text = item.classifyName
            })
        fflTab?.adapter = boardTagAdapter
    }


    /**
     * Opens the gallery for a single image that is returned directly. Type 1 adds square cropping,
     * and the type is passed on so the result listener can tell the callers apart.
     */
    private fun selectPic(type: Int) {
        val selectorStyle = PictureSelectorStyle()
        val selectMainStyle = selectorStyle.selectMainStyle
        val bottomBarStyle = selectorStyle.bottomBarStyle
        // Light status-bar icons on the dark status bar color set on the next line.
        selectMainStyle.setDarkStatusBarBlack(false)
        selectMainStyle.setStatusBarColor(resources.getColor(com.evtavo.baseres.R.color.bg_color_1a1a1a))
        val model = PictureSelector.create(requireActivity()).openGallery(SelectMimeType.ofImage())
        model.apply {
            setSelectionMode(SelectModeConfig.SINGLE)
            isDirectReturnSingle(true)
            setSelectorUIStyle(selectorStyle)
            setImageEngine(GlideEngine.createGlideEngine())
            if (type == 1) {
                setCropEngine(ImageFileCropEngine())
            }
            // Copies each picked file into the app sandbox and reports both the source path and
            // the sandbox path to the picker.
            setSandboxFileEngine { context, srcPath, mineType, call ->
                call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
            }
            forResult(PicSelectResultListener(type, this@AccountSettingsScene))
        }
    }


    /**
     * Starts a UCrop session for avatar cropping, using a fixed square frame and a circular dimmed
     * overlay.
     */
    class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {
            val options: UCrop.Options = UCrop.Options().apply {
                setHideBottomControls(true)
                setFreeStyleCropEnabled(false)
                setCircleDimmedLayer(true)
                setShowCropFrame(false)
                setShowCropGrid(false)
                // A 1:1 ratio with a maximum result size of 800 means the output is at most 800 by
                // 800 pixels.
                withAspectRatio(1F, 1F)
                isCropDragSmoothToCenter(false)
                isForbidSkipMultipleCrop(true)
                setMaxScaleMultiplier(100f)
                isDarkStatusBarBlack(false)
                isForbidCropGifWebp(false)
                withMaxResultSize(800, 800)
                // The colors are applied only when the fragment still has a context. Otherwise
                // UCrop keeps its defaults.
                fragment.context?.resources?.let {
                    setStatusBarColor(it.getColor(com.evtavo.baseres.R.color.bg_color_1a1a1a))
                    setToolbarColor(it.getColor(com.evtavo.baseres.R.color.bg_color_1a1a1a))
                    setToolbarWidgetColor(it.getColor(com.evtavo.baseres.R.color.color_withe))
                }
            }
            UCrop.of(srcUri, destinationUri, dataSource).apply {
                withOptions(options)
                setImageEngine(CropImageEngine())
                // Passing the fragment and requestCode sends the crop result back to that
                // fragment.
                start(fragment.requireActivity(), fragment, requestCode)
            }
        }
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.mine_profile)
        // This first fetch fills the screen through the UserInfoBean branch of the output
        // callback.
        mineMessenger?.input(GetUserInfo())
    }

    /**
     * Posts to an empty path through UpdateUserInfoClient, sending the method name with the
     * current userName and userIcon.
     */
    suspend fun CoroutineScope.updateUserInfo() {
        Post<String>("") {
            setClient(UpdateUserInfoClient())
            param("method", "usercenter.userinfo.update")
            param("username", userName)
            param("avatar", userIcon)
        }.await()

        // These are cleared only after await returns. If the request throws, both keep their
        // values.
        userName = null
        userIcon = null;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Expects "year-month-day" text made of integers. Fewer or more than three dash-separated
     * parts throws IllegalArgumentException, and a non-numeric part makes toInt throw.
     */
    private fun isOlderThan13(birthDateString: String): Boolean {
        val dateParts = birthDateString.split("-")
        if (dateParts.size != 3) {
            throw IllegalArgumentException("Invalid date format")
        }

        val birthYear = dateParts[0].toInt()
        val birthMonth = dateParts[1].toInt() - 1 // 月份从0开始计数，所以要减1
        val birthDay = dateParts[2].toInt()

        val currentDate = Calendar.getInstance()

        // Only year, month and day are set, and the time of day stays at the current time.
        val birthDate = Calendar.getInstance().apply {
            set(birthYear, birthMonth, birthDay)
        }

        var age = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)

        // The year difference is reduced by one while the birthday's day-of-year is still ahead.
        // For example, born 14 years before the current year with that day not yet reached gives
        // 14 - 1 = 13.
        if (currentDate.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
            age--
        }

        // The comparison is strict, so an age of exactly 13 returns false.
        return age > 13
    }
}
