/*
 * Shows the details of one diagnostic trouble code and lets the user like or dislike them.
 * onViewCreated gets the code in one of two ways. With a "dtcId" argument it shows the passed
 * title and type and loads description, reason and suggestions over the network. Otherwise it
 * reads a serialized entry under "data" and fills the fields from it. It then calls
 * getCommonInformation for vehicle, user and package data and getLikeCount for vote counts, which
 * set mCurrentCommentStatus, mUpId and mDownId. The like and dislike handlers branch on that
 * status to submit, cancel or edit a vote, and adjustCommentUI and setCommentCount update the
 * icons and counters locally after a cancel.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.LayoutElmDtcdetailBinding
import com.belrelix.dollarfix.df51.home.dialog.DtcSubmitDialog
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.entity.AddCommentParamBean
import com.evtavo.baisc.entity.CommentTypeBean
import com.evtavo.baisc.entity.DtcBean
import com.evtavo.baisc.entity.FaultCodeCommentDetailBean
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import com.xiaojinzi.component.impl.Router

class ELMDTCDetailScene : MvvmScene<LayoutElmDtcdetailBinding>() {

    private val TAG = "DTCDetailScene"

    /**
     * Code shown as the page id. It is either passed directly or copied from the "data" entry's
     * faultCode, so it is set before getCommonInformation and any comment request read it.
     */
    var dtcId: String? = null
    /**
     * Decides how mSoftPackageId is derived. If arguments exist but lack "page_from", getInt
     * yields 0, which matches no constant, so getCommonInformation treats it like the DTC library
     * case.
     */
    private var mPageFrom = PAGE_FROM_DTC_LIB

    private var mCarModel: String? = null
    private var mCarYear: String? = null
    private var mUserEmail: String? = null
    /**
     * Both DAOs are created on first access; the first access here is the VIN check or
     * getSelectVehicle in onViewCreated.
     */
    private val userVehicleDao by lazy { buildUserVehicleDao() }
    private val userInfoDao by lazy { buildUserInfoDao() }
    /**
     * Last response from getLikeCount; it is only stored here.
     */
    private var mFaultCodeCommentDetailBean: FaultCodeCommentDetailBean? = null
    /**
     * Holds one of the STATUS_ constants. getLikeCount sets it from the server and cancelComment
     * changes it locally. Both click handlers branch on it, and adjustCommentUI mirrors it onto
     * the icons.
     */
    var mCurrentCommentStatus = STATUS_NOT_COMMENT

    /**
     * Server ids of the user's own like and dislike, copied from getLikeCount. An empty id makes
     * the cancel branches do nothing, and an empty mDownId makes editDislikeComment return early.
     */
    var mUpId: String? = null
    var mDownId: String? = null
    var mCommentContent: String? = null
    var mCommentTypeBean: CommentTypeBean? = null
    /**
     * Stays "" unless the page was opened with a "data" entry; it feeds the DTC-library package id
     * and the brand fallback of requesDetails.
     */
    private var mBrand = ""

    private var dtcDesc = ""
    private var userVehicleEntity: UserVehicleEntity? = null
    private var userInfoEntity: UserInfoEntity? = null
    private var mSoftPackageId: String? = null
    /**
     * Comes from the "dtcType" argument, where getInt returns 0 when the key is absent, so the
     * when below falls to its empty label.
     */
    private var dtcType: Int? = 0


    companion object {
        private const val STATUS_NOT_COMMENT = 0
        private const val STATUS_LIKE = 1
        private const val STATUS_DISLIKE = 2

        const val PAGE_FROM_DIAGNOSE = 1
        const val PAGE_FROM_OBD_SCAN = 2
        const val PAGE_FROM_DTC_LIB = 3

    }

    override fun isShowToolbar() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle("Fault details")
        dtcId = arguments?.getString("dtcId")
        arguments?.let {
            mPageFrom = it.getInt("page_from")
        }

        val runningInfo = DiagnoseCreate.getDiagnoseRunningInfo()
        // Runs for any entry route whenever a diagnosis session with a VIN exists, and happens
        // before the getSelectVehicle reads later in this method and in getCommonInformation.
        if (runningInfo != null && !TextUtils.isEmpty(runningInfo.vin)) {
            // 设置userVehicle选中状态，从诊断进入当前界面
            userVehicleDao.setUserVehicleCheckByVin(runningInfo.vin)
        }

        if (!dtcId.isNullOrEmpty()) {
            //故障码详情详情
            dtcDesc = arguments?.getString("dtcDesc") ?: ""
            // 1, 2 and 3 select the confirmed, pending and permanent label, each with its own text
            // color and icon. Any other value gives an empty label and leaves the color and icon
            // as laid out.
            dtcType = arguments?.getInt("dtcType")
            binding?.run {
                tvId.setText(dtcId)
                // An empty description falls back to the generic "more information" string.
                dtcTitle.setText(if (dtcDesc.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else dtcDesc)
                dtcTypeTxt.setText(
                    when (dtcType) {
                        1 -> {
                            dtcTypeTxt.setTextColor(requireActivity().getColor(com.evtavo.baseres.R.color.text_color_ff3333))
                            dtcTypeIcon.setImageResource(com.evtavo.baseres.R.drawable.ic_obdscan_comfirm)
                            requireActivity().getString(com.evtavo.baseres.R.string.comfirm_dtc)
                        }
                        2 -> {
                            dtcTypeTxt.setTextColor(requireActivity().getColor(com.evtavo.baseres.R.color.text_color_ffcf24))
                            dtcTypeIcon.setImageResource(com.evtavo.baseres.R.drawable.ic_obdscan_pending)
                            requireActivity().getString(com.evtavo.baseres.R.string.pending_dtc)
                        }
                        3 -> {
                            dtcTypeTxt.setTextColor(requireActivity().getColor(com.evtavo.baseres.R.color.text_color_b3b3b3))
                            dtcTypeIcon.setImageResource(com.evtavo.baseres.R.drawable.ic_obdscan_pernanent)
                            requireActivity().getString(com.evtavo.baseres.R.string.permanent_dtc)
                        }
                        else -> ""
                    }

                )

                // Called inside binding?.run, so the request starts only while the binding exists.
                requesOBDDetails()
            }
        } else {
            // This route expects a serialized DtcBean.data1 under "data"; the hard cast throws if
            // it is absent.
            val dtc = arguments?.getSerializable("data") as DtcBean.data1
            dtcId = dtc.faultCode
            mBrand = dtc.carBrand
            binding?.run {
                // The type tag row only applies to codes opened with a dtcType, so it is hidden
                // here.
                llTag.visibility = View.GONE
                tvId.setText(dtc.faultCode)
                dtcTitle.setText(dtc.define)
                tvDescription.setText(dtc.description)
                dtcReason.setText(dtc.reason)
                dtcSuggest.setText(dtc.repairSuggestions)
                // The brand-specific lookup runs only when the passed entry has no description. It
                // uses the selected vehicle's manufacturer, or the entry's brand when there is none.
                if (dtc.description.isNullOrEmpty()) {
                    requesDetails(userVehicleDao.getSelectVehicle()?.manufacturer ?: mBrand)
                }
            }
        }


        //评论
        binding?.run {
            //tipShareResult
            tvTipShareResult.visibility = View.GONE
            // The click on this span reopens the dislike dialog prefilled with mCommentTypeBean
            // and mCommentContent. A confirmed result edits the existing dislike through mDownId
            // instead of creating a new one. Dismissing the dialog hides the tip again.
            val textTipShareResult = SpannableText(requireSceneContext()) {
                showXpopup(
                    DtcSubmitDialog(
                        requireSceneContext(),
                        mCommentTypeBean,
                        mCommentContent,
                        object : DtcSubmitDialog.CallbackListener {
                            override fun onResult(
                                commentTypeBean: CommentTypeBean,
                                commentContent: String
                            ) {
                                editDislikeComment(
                                    mDownId,
                                    commentTypeBean.id,
                                    commentContent
                                )
                            }

                            override fun onDismiss() {
                                tvTipShareResult.visibility = View.GONE
                            }
                        }
                    ),
                    true,
                    false
                )
            }
            textTipShareResult.setParam(
                getString(com.evtavo.baseres.R.string.tip_dislike_submit_successfully),
                getString(com.evtavo.baseres.R.string.resubmit),
                getString(com.evtavo.baseres.R.string.resubmit)
            )
            textTipShareResult.setTextView(tvTipShareResult)

            tvMoreInformation.setOnClickListener {
                // Uses the manufacturer when one is selected and an empty string otherwise. A
                // selected "Toyota" with "P0300" gives the search key "Toyota P0300 dtc"; no
                // manufacturer gives " P0300 dtc".
                val result = if (userVehicleDao.getSelectVehicle()?.manufacturer.isNullOrEmpty()) "" else userVehicleDao.getSelectVehicle()?.manufacturer

                // The route yields null when no scene is registered under "d.code", and then
                // nothing is pushed.
                Router.with("d.code")
                    .navigateScene()
                    ?.let { dCodeScene ->
                        val args = Bundle()
                        args.putString("bundle_search_key", result + " " + dtcId + " dtc" )
                        dCodeScene.arguments = args
                        requireNavigationScene().push(dCodeScene)
                    }
            }

            llLike.setOnClickListener {
                when (mCurrentCommentStatus) {
                    STATUS_NOT_COMMENT -> {
                        // No vote yet: submit a like (status 1) with nothing to cancel.
                        submitComment(getAddCommentParamBean(1, null, ""), true, false)
                    }
                    STATUS_LIKE -> {
                        if (isCommentLikeInfoValid()) {
                            // Already liked: delete the like by its id, but only when getLikeCount
                            // supplied one; the !! is safe after that check.
                            cancelComment(mUpId!!, 1, true)
                        }
                    }
                    STATUS_DISLIKE -> {
                        // Currently disliked: submit a like and ask submitCommentBlock to cancel
                        // the existing dislike.
                        submitComment(getAddCommentParamBean(1, null, ""), true, true)
                    }
                }
            }
            llDislike.setOnClickListener {
                when (mCurrentCommentStatus) {
                    STATUS_NOT_COMMENT -> {
                        // A dislike needs a reason, so a fresh dialog with no preselected type
                        // collects one before submitting status 2.
                        showXpopup(
                            DtcSubmitDialog(
                                requireSceneContext(),
                                null,
                                "",
                                object : DtcSubmitDialog.CallbackListener {
                                    override fun onResult(
                                        commentTypeBean: CommentTypeBean,
                                        commentContent: String
                                    ) {
                                        submitComment(
                                            getAddCommentParamBean(
                                                2,
                                                commentTypeBean,
                                                commentContent
                                            ),
                                            false,
                                            false
                                        )
                                    }

                                    override fun onDismiss() {
                                    }
                                }
                            ),
                            true,
                            false
                        )
                    }
                    STATUS_LIKE -> {
                        showXpopup(
                            DtcSubmitDialog(
                                requireSceneContext(),
                                null,
                                "",
                                object : DtcSubmitDialog.CallbackListener {
                                    override fun onResult(
                                        commentTypeBean: CommentTypeBean,
                                        commentContent: String
                                    ) {
                                        // Same as the no-vote case, except the flag asks for the
                                        // existing like to be cancelled as well.
                                        submitComment(
                                            getAddCommentParamBean(
                                                2,
                                                commentTypeBean,
                                                commentContent
                                            ),
                                            false,
                                            true
                                        )
                                    }

                                    override fun onDismiss() {
                                    }
                                }
                            ),
                            true,
                            false
                        )
                    }
                    STATUS_DISLIKE -> {
                        // Already disliked: a second tap deletes the dislike, guarded the same way
                        // as the like.
                        if (isCommentDisLikeInfoValid()) {
                            cancelComment(mDownId!!, 2, false)
                        }
                    }
                }

            }
        }
        //通用信息
        getCommonInformation()
        //like count
        getLikeCount()
    }

    /**
     * Builds the request body for a vote. It combines dtcId and mSoftPackageId with the device
     * serial from LinkManager and the vehicle, model, year and email that getCommonInformation
     * filled in. A like passes status 1 with a null type and empty text; a dislike passes status 2
     * with the dialog's type and text.
     */
    fun getAddCommentParamBean(
        status: Int,
        commentType: CommentTypeBean?,
        commentContent: String
    ): AddCommentParamBean {
        val bean = AddCommentParamBean(dtcId, mSoftPackageId, status)
        bean.setDeviceSn(LinkManager.getLetterSn())
        bean.setVin(userVehicleEntity?.vin)
        bean.setCar_model(mCarModel)
        bean.setCar_year(mCarYear)
        bean.setEmail(mUserEmail)
        bean.setComment_type(commentType)
        bean.setComment(commentContent)
        return bean
    }

    private fun getCommonInformation() {
        // Examples of the package id: the diagnosis route takes the running session's package id,
        // which is null without a session. OBD scan uses the fixed "EOBD2". Otherwise brand "Ford"
        // and code "P0300" give "Ford-P0300", and an empty mBrand gives "-P0300".
        mSoftPackageId = when (mPageFrom) {
            PAGE_FROM_DIAGNOSE -> {
                DiagnoseCreate.getDiagnoseRunningInfo()?.softPackageid
            }
            PAGE_FROM_OBD_SCAN -> {
                "EOBD2"
            }
            else -> {
                //PAGE_FROM_DTC_LIB
                "$mBrand-$dtcId"
            }
        }
        userVehicleEntity = userVehicleDao.getSelectVehicle()
        val userInfoEntities = userInfoDao.userInfo
        // Only the first stored user is used; an empty or null list leaves userInfoEntity and
        // mUserEmail null.
        if (userInfoEntities?.size ?: 0 > 0) userInfoEntity = userInfoDao.userInfo.get(0)
        userInfoEntity?.let {
            mUserEmail = userInfoEntity!!.email
        }
        userVehicleEntity?.let {
            // The car-model field sent with comments is filled from the vehicle's manufacturer,
            // not a model name.
            mCarModel = it.manufacturer
            mCarYear = it.year
        }
        MLog.e(
            TAG,
            "mSoftPackageId = $mSoftPackageId and mUserEmail = $mUserEmail and mCarModel = $mCarModel and mCarYear = $mCarYear"
        )
    }

    fun isCommentLikeInfoValid(): Boolean {
        return !TextUtils.isEmpty(mUpId)
    }

    fun isCommentDisLikeInfoValid(): Boolean {
        return !TextUtils.isEmpty(mDownId)
    }

    /**
     * Sets the like and dislike icons from mCurrentCommentStatus so exactly one or neither is
     * selected; counters are not touched.
     */
    fun adjustCommentUI() {
        binding?.run {
            when (mCurrentCommentStatus) {
                STATUS_NOT_COMMENT -> {
                    imgLike.isSelected = false
                    imgDislike.isSelected = false
                }
                STATUS_LIKE -> {
                    imgLike.isSelected = true
                    imgDislike.isSelected = false
                }
                STATUS_DISLIKE -> {
                    imgLike.isSelected = false
                    imgDislike.isSelected = true
                }
            }
        }
    }

    /**
     * Shows a count with a cap and a floor: 12345 shows "9999+", -3 shows "0" and 42 shows "42".
     * Nothing is written when the binding is gone.
     */
    private fun setCount(view: TextView, paramSum: Int) {
        binding?.run {
            var value = ""
            value = when {
                paramSum > 9999 -> {
                    "9999+"
                }
                paramSum < 0 -> {
                    "0"
                }
                else -> {
                    "$paramSum"
                }
            }
            view.text = value
        }
    }

    /**
     * Launched in a network scope tied to this scene's lifecycle; the request parameters come from
     * likeCountResultBean.
     */
    private fun getLikeCount() = scopeNetLife {
        val bean = Get<FaultCodeCommentDetailBean>("https://api.dtc-service.example/api/fault_code_comment/info") {
            likeCountResultBean(this@ELMDTCDetailScene)
        }.await()
        mFaultCodeCommentDetailBean = bean
        mUpId = bean.up_id
        mDownId = bean.down_id
        binding?.let {
            setCount(it.tvLike, bean.up_sum)
            setCount(it.tvDislike, bean.down_sum)
            // Each icon is selected when its server flag is positive.
            it.imgLike.isSelected = bean.is_up > 0
            it.imgDislike.isSelected = bean.is_down > 0

            // When both flags are positive, the like wins: is_up > 0 gives STATUS_LIKE before
            // is_down is checked. The status is only updated while the binding exists.
            if (bean.is_up == 0 && bean.is_down == 0) {
                mCurrentCommentStatus = STATUS_NOT_COMMENT
            } else {
                if (bean.is_up > 0) {
                    mCurrentCommentStatus = STATUS_LIKE
                } else {
                    mCurrentCommentStatus = STATUS_DISLIKE
                }
            }
        }
        MLog.d(
            "ELMDTCDetailScene",
            "getLikeCount mPageFrom = $mPageFrom and mCurrentCommentStatus = $mCurrentCommentStatus"
        )
    }

    /**
     * Shows the loading indicator before launching the request and hides it in finally, so it
     * disappears on success, failure or cancellation. The request itself and any follow-up are
     * delegated to submitCommentBlock with the like and cancel-other flags.
     */
    fun submitComment(
        paramBean: AddCommentParamBean,
        isLike: Boolean,
        isNeedCancelAnother: Boolean
    ) {
        showLoading()
        scopeNetLife {
            submitCommentBlock(isLike, this@ELMDTCDetailScene, isNeedCancelAnother, paramBean)
        }.finally {
            this@ELMDTCDetailScene.hideLoading()
        }
    }

    fun editDislikeComment(id: String?, commentType: String, commentContent: String) {
        // Without a dislike id there is nothing to edit, so the method logs and returns without
        // showing the loading indicator.
        if (TextUtils.isEmpty(id)) {
            MLog.e(TAG, "editDislikeComment id cannot be null")
            return
        }
        // An empty comment type is only logged; the edit request is still sent.
        if (TextUtils.isEmpty(commentType)) {
            MLog.e(TAG, "editDislikeComment commentType cannot be null")
        }
        showLoading()
        scopeNetLife {
            val result = Post<String>("https://api.dtc-service.example/api/fault_code_comment/edit") {
                json(editDislikeResult(id, commentType, commentContent))
            }.await()
            MLog.d(TAG, "editDislikeComment result = $result")
        }.finally {
            this@ELMDTCDetailScene.hideLoading()
        }
    }

    /**
     * From Android 12 the default vibrator is taken from VibratorManager and checked for hardware
     * before a 200 ms one-shot. Older versions call the deprecated Vibrator.vibrate(200) directly.
     */
    fun vibrator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } else {
            val vibrator =
                requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(200)
        }
    }

    /**
     * Deletes the vote with the given id, then updates state locally instead of reloading counts.
     * deleteLike chooses which counter to decrement and whether to hide the dislike share tip.
     * current_status is compared with the STATUS_ constants, so the like path passes 1 and the
     * dislike path passes 2, and both end in STATUS_NOT_COMMENT.
     */
    fun cancelComment(id: String, current_status: Int, deleteLike: Boolean) {
        showLoading()
        scopeNetLife {
            val result = Post<String>("https://api.dtc-service.example/api/fault_code_comment/del") {
                json(cancelResult(id))
            }.await()
            MLog.d(TAG, "cancelComment result = $result")
            if (deleteLike) {
                mCurrentCommentStatus =
                    if (current_status == STATUS_LIKE) STATUS_NOT_COMMENT else STATUS_DISLIKE
                setCommentCount(true, false)
            } else {
                mCurrentCommentStatus =
                    if (current_status == STATUS_DISLIKE) STATUS_NOT_COMMENT else STATUS_LIKE
                setCommentCount(false, false)
                binding?.tvTipShareResult?.visibility = View.GONE
            }
            // Refreshes the icons after the status change above; it runs only when the delete
            // request succeeds.
            adjustCommentUI()
        }.finally {
            this@ELMDTCDetailScene.hideLoading()
        }
    }

    /**
     * Adjusts a counter by parsing the number currently displayed, so it depends on setCount
     * having written it. Adding turns "41" into 42. Subtracting is clamped, so "0" becomes -1 and
     * then shows 0.
     */
    fun setCommentCount(isLike: Boolean, needAdd: Boolean) {
        binding?.run {
            if (isLike) {
                val count: String = tvLike.text.toString()
                if (needAdd) {
                    setCount(tvLike, Integer.parseInt(count) + 1)
                } else {
                    val countValue: Int = Integer.parseInt(count) - 1
                    setCount(tvLike, if (countValue < 0) 0 else countValue)
                }
            } else {
                val count: String = tvDislike.text.toString()
                if (needAdd) {
                    setCount(tvDislike, Integer.parseInt(count) + 1)
                } else {
                    val countValue: Int = Integer.parseInt(count) - 1
                    setCount(tvDislike, if (countValue < 0) 0 else countValue)
                }
            }
        }
    }

    /**
     * Fills description, reason and suggestions from the response, with the "more information"
     * string for any empty field; the loading indicator is hidden in finally.
     */
    private fun requesOBDDetails() {
        showLoading()
        scopeNetLife {
            Post<DtcBean.data1>("") {
                obdDetailBack(this@ELMDTCDetailScene)
            }.await().also {
                binding?.let { bd ->
                    bd.tvDescription.setText(if (it.description.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else it.description)
                    bd.dtcReason.setText(if (it.reason.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else it.reason)
                    bd.dtcSuggest.setText(if (it.repairSuggestions.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else it.repairSuggestions)
                }
            }
        }.finally {
            this@ELMDTCDetailScene.hideLoading()
        }
    }

    /**
     * brand is the selected vehicle's manufacturer or mBrand. Only the first list entry is used,
     * and an empty or null list sets all three fields to the "more information" string.
     */
    private fun requesDetails(brand: String) {
        showLoading()
        scopeNetLife {
            Post<DtcBean>("") {
                detailsBack(brand, this@ELMDTCDetailScene)
            }.await().also {
                if (!it.list.isNullOrEmpty()) {
                    val data = it.list[0]
                    binding?.let { bd ->
                        var description = data.description
                        var reason = data.reason
                        var repairSuggestions = data.repairSuggestions

                        bd.tvDescription.setText(if (description.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else description)
                        bd.dtcReason.setText(if (reason.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else reason)
                        bd.dtcSuggest.setText(if (repairSuggestions.isNullOrEmpty()) getString(com.evtavo.baseres.R.string.dtc_more_information) else repairSuggestions)
                    }
                } else {
                    binding?.let { bd ->
                        bd.tvDescription.setText(getString(com.evtavo.baseres.R.string.dtc_more_information))
                        bd.dtcReason.setText(getString(com.evtavo.baseres.R.string.dtc_more_information))
                        bd.dtcSuggest.setText(getString(com.evtavo.baseres.R.string.dtc_more_information))
                    }
                }
            }
        }.finally {
            this@ELMDTCDetailScene.hideLoading()
        }
    }

    /**
     * Reapplies the default navigator bar color each time the scene resumes, after the base class
     * handling.
     */
    override fun onPostResume() {
        super.onPostResume()
        setDefaultNavigatorBarColor()
    }

    /**
     * Inflates layout_elm_dtcdetail, the layout behind the generated binding used throughout this
     * scene.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_elm_dtcdetail)
    }

    override fun initViewModel() {
    }

}
