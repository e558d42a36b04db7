/*
 * Lets a signed-in user submit one of three verifications, picked by the integer "type" argument:
 * 1 for car owner (VIN, make, model, year, vehicle photo), 2 for technician (certificate photo)
 * and 3 for blogger (one or more social-media rows). onViewCreated hides the fields the chosen
 * type does not use and wires the pickers and the confirm button, and each submission is sent as a
 * message through MineMessenger.input. initData asks the messenger for the current status, and
 * initEvent receives both status beans and echoed save messages from MineMessenger.output, turning
 * each into a banner state through loadState. imagePath, isNovin and resubmit are shared between
 * these paths: the picker fills imagePath, the submit paths read it, and a failed status (state 3)
 * sets resubmit for every later save.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.home.dialog.MakeWheelDialog
import com.belrelix.dollarfix.df51.home.dialog.WheelDialog
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.AuthenticationBean
import com.belrelix.dollarfix.df51.mine.bean.SocialAuthenticationBean
import com.belrelix.dollarfix.df51.mine.bean.TechnicianAuthenticationBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAuthenticationBinding
import com.belrelix.dollarfix.df51.mine.scene.message.CreateSocialAuth
import com.belrelix.dollarfix.df51.mine.scene.message.GetSocialAuth
import com.belrelix.dollarfix.df51.mine.scene.message.GetTechnicianAuthInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserCarOwnerInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SaveTechnicianAuthInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SaveUserCarOwnerInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SocialData
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.MakerEntity
import com.evtavo.baisc.img.glide.transformation.RoundedCornersTransformation
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.ImageFileCompressEngine
import com.evtavo.baisc.utils.ToastUtil
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.scanner.vin.activity.CaptureActivity
import com.evtavo.thinkim.utils.ext.dp2px
import java.util.Calendar

class MineAuthenticationScene : MvvmScene<LayoutAuthenticationBinding>() {
    /**
     * Set to true only by the no-VIN dialog save and to false only by the VIN save, so it always
     * reflects whichever car-owner save path ran last.
     */
    var isNovin = false
    var mineMessenger: MineMessenger? = null
    /**
     * Read from the arguments in onViewCreated. Any value other than 1, 2 or 3 leaves the toolbar
     * title unset, hides no fields, makes confirm do nothing and makes initData request nothing.
     */
    private var type = 0
    /**
     * Stays empty until the picker returns an image. Its emptiness is the only check for a photo
     * in the car-owner, no-VIN and technician submissions; cancelling the picker keeps the
     * previous path.
     */
    var imagePath = ""
    /**
     * Choices shown by the wheel in every social-media row; the chosen string is copied into the
     * row's text view and later into SocialData.
     */
    var socialMediaList: MutableList<String> = mutableListOf(
        "Facebook",
        "Reddit",
        "Twitter",
        "Instagram",
        "Youtube",
        "TikTok",
        "LinkedIn",
        "Snapchat",
        "Pinterest",
        "Other"
    )
    /**
     * Built once in onViewCreated over yearList and reused for every tap on the year field.
     */
    private lateinit var yearWheelDialog: WheelDialog
    /**
     * Assigned a fresh list on each blogger confirm before buildSocialMediasParams fills it, so it
     * is never read before being initialised.
     */
    private lateinit var socialMedias: ArrayList<SocialData>
    /**
     * Filled synchronously from makerDao while the view is being created and handed to the make
     * picker.
     */
    private var makerNameDesc: List<MakerEntity> = ArrayList()
    /**
     * Filled in the background by initYear, so it can still be empty when the year dialog is
     * constructed with it.
     */
    var yearList: MutableList<String> = ArrayList()
    private var isShowSubmint = true
    private val makerDao = EvtaVoDBManager.db.makerDao
    /**
     * False until loadState(3) reports a failed verification; after that, every save message sent
     * from this scene carries true.
     */
    var resubmit = false

    /**
     * Builds a separate instance rather than configuring this one; the "type" it stores is what
     * onViewCreated reads back with a non-null assertion, so an instance with no arguments throws
     * there.
     */
    fun newInstance(type: Int): MineAuthenticationScene {
        val instance = MineAuthenticationScene()
        val args = Bundle()
        args.putInt("type", type)
        instance.arguments = args
        return instance
    }

    /**
     * The messenger is scene-scoped; every later input and output call uses ?., so a missing
     * messenger silently skips them.
     */
    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_authentication)
    }

    /**
     * Sets visibility for the type first, then attaches listeners, then applies the red-asterisk
     * titles; the show* helpers run before any listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, which matches none of the branches below, while null
        // arguments make the !! throw.
        type = arguments?.getInt("type")!!
        binding?.let { binding ->
            when (type) {
                1 -> {
                    toolbar.setTitle(resources.getString(com.evtavo.baseres.R.string.car_owner_authentication))
                }

                2 -> {
                    toolbar.setTitle(resources.getString(com.evtavo.baseres.R.string.technician_authentication))
                    showTechnicianAuthentcation()
                }

                3 -> {
                    toolbar.setTitle(resources.getString(com.evtavo.baseres.R.string.blogger_authentication))
                    showBloggerAuthentcation()
                }
            }

            // The same image view is used for the vehicle photo and the technician certificate;
            // the picker result replaces its size and content.
            binding.ivUploadVehicle.setOnClickListener {
                initImgRv()
            }
            // initYear only launches background work, so the dialog created next receives the same
            // yearList reference while it is still being filled.
            initYear()
            yearWheelDialog = WheelDialog(requireActivity(), yearList)
            binding.etYearName.setOnClickListener {
                showXpopup(yearWheelDialog)
            }
            // The position indexes yearList directly, so it relies on the wheel showing that list
            // in the same order.
            yearWheelDialog.setOnResultListener(object : WheelDialog.OnResultListener {
                override fun onResult(position: Int) {
                    this@MineAuthenticationScene.binding?.apply {
                        etYearName.text = yearList[position]
                    }
                }
            })

            binding.ivScanVin.setOnClickListener {
                requireActivity().startActivity(Intent(requireActivity(), CaptureActivity::class.java))
            }
            // On OK the VIN row is hidden before validation, so it stays hidden even when the make
            // or photo check fails. The save is sent with an empty VIN and only needs a make and a
            // photo, and the dialog closes in every case.
            binding.btnNoVin.setOnClickListener {
                showXpopup(
                    CenterCustomDialog(requireActivity())
                        .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                        .setMsg("If you don't have a VIN for your car, it will be verified by the dollarfix back office")
                        .setOnActionListener(object : OnActionListener {
                            override fun onOk(v: BasePopupView) {
                                val makeName = binding.etMakeName.text.toString()
                                binding.tvVinTitle.visibility = View.GONE
                                binding.etVinName.visibility = View.GONE
                                binding.ivScanVin.visibility = View.GONE
                                binding.viewVinLine.visibility = View.GONE
                                if (!TextUtils.isEmpty(makeName)) {
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        // Set before input so the echoed SaveUserCarOwnerInfo is
                                        // shown as submitted rather than certified.
                                        isNovin = true
                                        mineMessenger?.input(
                                            SaveUserCarOwnerInfo(
                                                SPUtils.getInstance().getString("user_id"),
                                                "",
                                                makeName,
                                                binding.etModelName.text.toString(),
                                                binding.etYearName.text.toString(),
                                                "1",
                                                imagePath,  resubmit
                                            )
                                        )
                                    } else {
                                        ToastUtil.show(
                                            requireSceneContext(),
                                            "Please upload a picture of your vehicle"
                                        )
                                    }

                                } else {
                                    ToastUtil.show(
                                        requireSceneContext(),
                                        "Please select your car make"
                                    )
                                }

                                v.dismiss()
                            }
                        }), false
                )
            }

            // Loaded synchronously at view creation; the list given to the dialog is not reloaded
            // afterwards.
            makerNameDesc = makerDao.getMakerNamesDesc()
            var makeWheelDialog =
                MakeWheelDialog(requireActivity(), makerNameDesc, "Choose Make")
            binding.llSelectMake.setOnClickListener {
                // Pre-fills the dialog's search with the make already chosen, so reopening starts
                // filtered to it.
                makeWheelDialog.setSearch(binding?.etMakeName?.text.toString())
                XPopup.Builder(requireActivity())
                    .enableDrag(false)
                    .autoFocusEditText(true)
                    .autoOpenSoftInput(true)
                    .asCustom(makeWheelDialog)
                    .show()
            }
            // Only the make name is kept; softPackageId is ignored here.
            makeWheelDialog.setOnResultListener(object : MakeWheelDialog.OnResultListener {
                override fun onResult(makeName: String, softPackageId: String) {
                    binding?.apply {
                        etMakeName.text = makeName
                    }
                }
            })

            // All five fields are read for every type, but only the car-owner branch uses VIN,
            // make, model and year.
            binding.btnConfirm.setOnClickListener {
                val vinName = binding.etVinName.text.toString()
                val userId = SPUtils.getInstance().getString("user_id")
                val makeName = binding.etMakeName.text.toString()
                val modelName = binding.etModelName.text.toString()
                val yearName = binding.etYearName.text.toString()
                when (type) {
                    1 -> {
                        //owner
                        if (TextUtils.isEmpty(vinName) || !isVinValid(vinName)) {
                            showXpopup(
                                CenterCustomDialog(requireActivity())
                                    .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                    .setMsg(getString(com.evtavo.baseres.R.string.invalid_vin_make))
                                    .setCancelVisible(false)
                                    .setOnActionListener(object : OnActionListener {
                                        override fun onOk(v: BasePopupView) {
                                            v.dismiss()
                                        }
                                    }), false
                            )
                        } else if (!TextUtils.isEmpty(imagePath)) {
                            // Cleared so the echoed save is rendered as state 2 (certified).
                            isNovin = false
                            mineMessenger?.input(
                                SaveUserCarOwnerInfo(
                                    userId,
                                    vinName,
                                    makeName,
                                    modelName,
                                    yearName,
                                    "1",
                                    imagePath,
                                    resubmit
                                )
                            )
                        } else {
                            ToastUtil.show(
                                requireSceneContext(),
                                "Please upload a picture of your vehicle"
                            )
                        }

                    }

                    // Technicians need only the uploaded certificate; the VIN-related inputs are
                    // hidden for this type by showTechnicianAuthentcation.
                    2 -> {
                        //technician
                        if (!TextUtils.isEmpty(imagePath)) {
                            mineMessenger?.input(
                                SaveTechnicianAuthInfo(
                                    userId,
                                    "1",
                                    imagePath,
                                    resubmit
                                )
                            )
                        } else {
                            ToastUtil.show(
                                requireSceneContext(),
                                "Please upload a picture of your qualification certificate"
                            )
                        }

                    }

                    3 -> {
                        //blogger
                        socialMedias = ArrayList()
                        buildSocialMediasParams(socialMedias)
                        if (socialMedias.isNotEmpty()) {
                            mineMessenger?.input(
                                CreateSocialAuth(
                                    userId,
                                    socialMedias,
                                    "1",
                                    resubmit
                                )
                            )
                        } else {
                            ToastUtil.show(
                                requireSceneContext(),
                                "Please complete your social media information"
                            )
                        }
                    }
                }
            }

            // Each new row is inflated without a parent, so it gets explicit MATCH_PARENT params
            // and a 10dp top margin before being added to the container.
            binding.llClickAdd.setOnClickListener {
                val socialView = View.inflate(
                    requireSceneContext(),
                    R.layout.item_social_media, null
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                params.topMargin = 10f.dp2px()
                socialView.layoutParams = params
                binding.llAuthentication.addView(socialView)
                // Re-runs the wiring over every row, not just the new one, so labels, "AccountN"
                // headers and listeners are reassigned from current child indexes. Deleting a row
                // leaves the other headers unchanged until the next add.
                addSocialMediaView(binding.llAuthentication)
            }

            // Each title gets a " *" suffix that getValueColor recolours, marking the field as
            // required.
            if (type == 1) {
                binding.tvVinTitle.text =
                    getValueColor(resources.getString(com.evtavo.baseres.R.string.vin) + " *")
                binding.tvMakeTitle.text =
                    getValueColor(resources.getString(com.evtavo.baseres.R.string.manufacturer) + " *")
                binding.tvModelTitle.text =
                    getValueColor(resources.getString(com.evtavo.baseres.R.string.model) + " *")
                binding.tvVehicleTitle.text =
                    getValueColor(resources.getString(com.evtavo.baseres.R.string.vehicle_photos) + " *")
            } else if (type == 2) {
                binding.tvVehicleTitle.text =
                    getValueColor(resources.getString(com.evtavo.baseres.R.string.qualification_certificate) + " *")
                binding.tvVehicleDesc.text =
                    resources.getString(com.evtavo.baseres.R.string.such_as_automotive)
            }
        }
    }

    /**
     * Accepts exactly 17 characters drawn from digits and upper-case letters other than I, O and
     * Q; for example "1HGCM82633A004352" (17 characters) passes, while any lower-case letter
     * fails. No check digit is computed.
     */
    fun isVinValid(vin: String): Boolean {
        val pattern = "^[A-HJ-NPR-Z0-9]{17}$".toRegex()
        return pattern.matches(vin)
    }

    /**
     * Assumes every child of llAuthentication is a social-media row containing tv_social_input and
     * et_uname_input; any other child would make findViewById return null. The list is cleared
     * first, so stale entries never survive a second call.
     */
    private fun buildSocialMediasParams(socialMedias: ArrayList<SocialData>) {
        socialMedias.clear()
        for (i in 0 until binding?.llAuthentication?.childCount!!) {
            val childView = binding?.llAuthentication?.getChildAt(i)!!
            val socialMediaInput = childView.findViewById<TextView>(R.id.tv_social_input).text.toString()
            val unameInput = childView.findViewById<EditText>(R.id.et_uname_input).text.toString()
            if (!TextUtils.isEmpty(socialMediaInput) && !TextUtils.isEmpty(unameInput)) {
                socialMedias.add(SocialData(socialMediaInput, unameInput))
            }
        }
    }

    /**
     * Wires every existing row. Row 0 has no header or delete button; a row at index i ≥ 1 shows
     * "Account" followed by i and a delete icon that removes that row from the container.
     */
    private fun addSocialMediaView(llAuthentication: LinearLayout) {
        for (i in 0 until llAuthentication.childCount) {
            val authenticationView = llAuthentication.getChildAt(i)
            val socialMediaInput =
                authenticationView.findViewById<TextView>(R.id.tv_social_input)
            val rlAccount = authenticationView.findViewById<RelativeLayout>(R.id.rl_account)
            val account = authenticationView.findViewById<TextView>(R.id.tv_account)
            val delete = authenticationView.findViewById<ImageView>(R.id.iv_delete)
            val socialMediaText =
                authenticationView.findViewById<TextView>(R.id.tv_social_media_text)
            val ucharacterText = authenticationView.findViewById<TextView>(R.id.tv_uname_text)

            socialMediaText.text = getValueColor(
                resources.getString(com.evtavo.baseres.R.string.social_media) + " *"
            )
            ucharacterText.text =
                getValueColor(resources.getString(com.evtavo.baseres.R.string.user_name) + " *")
            if (i >= 1) {
                rlAccount.visibility = View.VISIBLE
                account.text = "Account$i"
                delete.setOnClickListener {
                    llAuthentication.removeView(authenticationView)
                }
            }

            // A new WheelDialog is built on every tap, and its result writes straight into this
            // row's text view, which captures the row's own views.
            socialMediaInput.setOnClickListener {
                val wheelDialog = WheelDialog(
                    requireActivity(),
                    socialMediaList,
                    resources.getString(com.evtavo.baseres.R.string.select_social_media)
                )
                wheelDialog.setOnResultListener(object : WheelDialog.OnResultListener {
                    override fun onResult(position: Int) {
                        socialMediaInput.text = socialMediaList[position]
                    }
                })
                showXpopup(wheelDialog)
            }
        }
    }


    /**
     * Hides the VIN, make, model and year rows together with the scan, no-VIN and tips views,
     * leaving only the photo upload and confirm for technicians.
     */
    private fun showTechnicianAuthentcation() {
        binding?.let {
            it.tvVinTitle.visibility = View.GONE
            it.etVinName.visibility = View.GONE
            it.viewVinLine.visibility = View.GONE
            it.tvMakeTitle.visibility = View.GONE
            it.etMakeName.visibility = View.GONE
            it.llSelectMake.visibility = View.GONE
            it.viewMakeLine.visibility = View.GONE
            it.tvModelTitle.visibility = View.GONE
            it.etModelName.visibility = View.GONE
            it.viewModelLine.visibility = View.GONE
            it.tvYearTitle.visibility = View.GONE
            it.etYearName.visibility = View.GONE
            it.viewYearLine.visibility = View.GONE
            it.ivScanVin.visibility = View.GONE
            it.btnNoVin.visibility = View.GONE
            it.tvTips.visibility = View.GONE
        }
    }

    /**
     * Hides every vehicle field, including the photo upload, shows the add-row control and inserts
     * the first social-media row. Unlike rows added later, this row gets no explicit layout params
     * or top margin.
     */
    private fun showBloggerAuthentcation() {
        binding?.let {
            it.llClickAdd.visibility = View.VISIBLE
            it.tvVinTitle.visibility = View.GONE
            it.etVinName.visibility = View.GONE
            it.viewVinLine.visibility = View.GONE
            it.tvMakeTitle.visibility = View.GONE
            it.etMakeName.visibility = View.GONE
            it.llSelectMake.visibility = View.GONE
            it.viewMakeLine.visibility = View.GONE
            it.tvVehicleTitle.visibility = View.GONE
            it.tvVehicleDesc.visibility = View.GONE
            it.ivUploadVehicle.visibility = View.GONE
            it.tvModelTitle.visibility = View.GONE
            it.etModelName.visibility = View.GONE
            it.viewModelLine.visibility = View.GONE
            it.tvYearTitle.visibility = View.GONE
            it.etYearName.visibility = View.GONE
            it.viewYearLine.visibility = View.GONE
            it.ivScanVin.visibility = View.GONE
            it.btnNoVin.visibility = View.GONE
            it.tvTips.visibility = View.GONE
            val socialView = View.inflate(requireSceneContext(), R.layout.item_social_media, null)
            it.llAuthentication.addView(socialView)
            addSocialMediaView(it.llAuthentication)

            // Both the scroll view and the form container get the bg_color_f5f6f7 colour drawable
            // in blogger mode only.
            it.nslAuthentication.background =
                requireSceneContext().getDrawable(com.evtavo.baseres.R.color.bg_color_f5f6f7)
            it.rlAuthentication.background =
                requireSceneContext().getDrawable(com.evtavo.baseres.R.color.bg_color_f5f6f7)
        }
    }

    /**
     * Opens the image-only gallery with a maximum of one selection, compression and a sandbox-copy
     * engine that passes the source path and the copied path to the listener.
     */
    private fun initImgRv() {
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2) // 单选 or 多选
            .isDirectReturnSingle(true) // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .setFilterVideoMaxSecond(60) // 查询多少秒以内的视频
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(UriToFileTransformEngine { context, srcPath, mineType, listener ->
                listener?.onCallback(
                    srcPath,
                    SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                )
            })
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Enlarges the upload view to 200×250dp with a 20dp top margin and takes the first
                // item's availablePath as imagePath. The !! means a null result list throws.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val lp = LinearLayout.LayoutParams(
                        DensityUtil.dip2px(requireSceneContext(), 200F),
                        DensityUtil.dip2px(requireSceneContext(), 250F)
                    )
                    lp.topMargin = DensityUtil.dip2px(requireSceneContext(), 20F)
                    binding?.ivUploadVehicle?.layoutParams = lp
                    imagePath = result!![0].availablePath
                    Glide.with(requireSceneContext())
                        .load(imagePath)
                        .transform(
                            RoundedCornersTransformation(
                                requireSceneContext(),
                                5,
                                0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .into(binding?.ivUploadVehicle!!)

                    // Hiding the description is permanent for this view; picking again does not
                    // restore it.
                    binding?.tvVehicleDesc?.visibility = View.GONE
                }

                override fun onCancel() {}
            })
    }

    /**
     * Three status beans each render their state, remove the loading overlay started in initData
     * and reveal the form. The save message types are echoed back after submission and map to
     * fixed states, while any other response hides the banner and shows the form.
     */
    override fun initEvent() {
        mineMessenger?.output(this) { response ->
            when (response) {
                is AuthenticationBean -> {
                    loadState(response.state)
                    hideLoading(this)
                    binding?.rlAuthentication?.visibility = View.VISIBLE
                }

                is TechnicianAuthenticationBean -> {
                    loadState(response.state)
                    hideLoading(this)
                    binding?.rlAuthentication?.visibility = View.VISIBLE
                }

                is SocialAuthenticationBean -> {
                    loadState(response.state)
                    hideLoading(this)
                    binding?.rlAuthentication?.visibility = View.VISIBLE
                }

                is CreateSocialAuth -> {
                    // Blogger and technician saves always render as submitted (state 1), while
                    // car-owner saves depend on isNovin.
                    loadState(1)
                }

                is SaveUserCarOwnerInfo -> {
                    // isNovin is set by the no-VIN save, which is shown as submitted (state 1);
                    // a save with a VIN is shown as certified (state 2).
                    if (isNovin)
                        loadState(1)
                    else
                        loadState(2)
                }

                is SaveTechnicianAuthInfo -> {
                    loadState(1)
                }

                else -> {
                    binding?.llAuthenticationResult?.visibility = View.GONE
                    binding?.rlAuthentication?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 1 means submitted and 2 means certified, both showing the banner without Retry. 3 means
     * failed, showing Retry only while "auth_state" is true, and any other value hides the banner.
     * Only state 1 sets the flag back to true.
     */
    private fun loadState(state: Int) {
        when (state) {
            1 -> {
                //审核提交
                SPUtils.getInstance().put("auth_state", true)
                binding?.llAuthenticationResult?.visibility = View.VISIBLE
                binding?.tvAuthenticationTitle?.text =
                    getString(com.evtavo.baseres.R.string.mine_submint_success)
                binding?.tvRetry?.visibility = View.GONE
                binding?.tvAuthenticationDesc?.text =
                    getString(com.evtavo.baseres.R.string.mine_submint_desc)
            }

            2 -> {
                //已认证
                binding?.llAuthenticationResult?.visibility = View.VISIBLE
                binding?.tvAuthenticationTitle?.text =
                    getString(com.evtavo.baseres.R.string.mine_certification_success)
                binding?.tvRetry?.visibility = View.GONE
                binding?.tvAuthenticationDesc?.text = ""
            }

            3 -> {
                //不通过
                resubmit = true
                // The "auth_state" flag is global in SPUtils, not per type: dismissing the failed
                // banner via Retry hides it for all three authentication types until a submitted
                // state (loadState(1)) sets it again.
                isShowSubmint = SPUtils.getInstance().getBoolean("auth_state", true)
                if (isShowSubmint) {
                    binding?.llAuthenticationResult?.visibility = View.VISIBLE
                    binding?.tvAuthenticationTitle?.text =
                        getString(com.evtavo.baseres.R.string.mine_certification_failed)
                    binding?.tvAuthenticationDesc?.text = ""
                    binding?.tvRetry?.visibility = View.VISIBLE
                    // Retry only hides the banner and stores false; it does not clear the form or
                    // reset resubmit.
                    binding?.tvRetry?.setOnClickListener {
                        binding?.llAuthenticationResult?.visibility = View.GONE
                        SPUtils.getInstance().put("auth_state", false)
                    }
                } else {
                    binding?.llAuthenticationResult?.visibility = View.GONE
                }
            }

            else -> {
                binding?.llAuthenticationResult?.visibility = View.GONE
            }
        }
    }

    /**
     * Each request is paired with showLoading, and only the status beans in initEvent call
     * hideLoading, so the overlay stays until a status arrives.
     */
    override fun initData() {
        when (type) {
            1 -> {
                showLoading(this)
                mineMessenger?.input(GetUserCarOwnerInfo())
            }

            2 -> {
                showLoading(this)
                mineMessenger?.input(GetTechnicianAuthInfo())
            }

            3 -> {
                showLoading(this)
                // Only the social-media status request carries the stored user id; the other two
                // requests take no arguments.
                mineMessenger?.input(GetSocialAuth(SPUtils.getInstance().getString("user_id")))
            }
        }
    }


    /**
     * Runs in a lifecycle-bound scope on the IO dispatcher and appends to the existing list. For
     * current year Y, i runs from 0 to Y−1995 inclusive and adds years 1996 through Y+1, which is
     * Y−1994 entries.
     */
    private fun initYear() {
        scopeLife {
            withIO {
                val current = Calendar.getInstance()

                for (i in 0..(current.get(Calendar.YEAR) - 1995)) {
                    yearList.add((1995 + i + 1).toString())
                }
                // All entries are four-digit strings, so string order equals numeric order and the
                // list stays ascending.
                yearList.sort()
            }
        }
    }


    /**
     * Colours only the last character with text_color_bd1313, so an empty source would give an
     * invalid span range; every caller appends " *", which puts the colour on the asterisk.
     */
    private fun getValueColor(source: String): SpannableString {
        val valueSpan = SpannableString(source)
        valueSpan.setSpan(
            ForegroundColorSpan(requireSceneContext().getColor(com.evtavo.baseres.R.color.text_color_bd1313)),
            source.length - 1, source.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return valueSpan
    }
}
