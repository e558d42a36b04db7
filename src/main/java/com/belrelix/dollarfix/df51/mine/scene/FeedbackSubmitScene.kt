/*
 * Presents a feedback form where the user describes a problem, gives an email contact, optionally
 * attaches up to four images and chooses whether to upload logs, then sends everything as one
 * multipart POST. On each resume a stored login flag is checked, and the user must either log in
 * or leave. The logType argument picks the feedback sub-type and which layout sections show; for
 * type 1 a conditions panel must be confirmed before the input fields appear. On submit, log files
 * and images are zipped off the main thread and posted along with fields from the selected
 * vehicle. The scene then opens the history scene and removes itself. The fields isUpload,
 * subLogType, selectVehicle and the adapter's image list carry state from the UI handlers into
 * that submit step.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ktx.navigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutFeedbackHomeSceneBinding
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.example.home_bbs_module.adapter.GridImageAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.api.diagnose.bean.DiagnoseLogFileInfo
import com.evtavo.baisc.api.diagnose.bean.InConsultError
import com.evtavo.baisc.api.diagnose.bean.InOthers
import com.evtavo.baisc.api.diagnose.bean.InSystemFailed
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.LocalMediaBean
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.DiagnoseLogInfoSearchUtil
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.ImageFileCompressEngine
import com.evtavo.baisc.utils.MeSandboxFileEngine
import com.evtavo.baisc.utils.PathUtils
import com.evtavo.baisc.utils.ZipFileUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.photoselect.FullyGridLayoutManager
import com.evtavo.baisc.utils.showLoading
import com.evtavo.connect.physics.utils.MLog
import java.io.File
import java.util.ArrayList
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType

class FeedbackSubmitScene : MvvmScene<LayoutFeedbackHomeSceneBinding>() {
    /**
     * Read from the arguments in initEvent; an argument of 2 is stored here as 0, while other
     * unknown values are kept as given.
     */
    private var logType = 0
    private var gridImageAdapter: GridImageAdapter? = null
    /**
     * The default matches case 0 in initEvent and is sent as the subLogType form field.
     */
    private var subLogType: String? = InConsultError.type
    /**
     * Toggled by rbUpload; when false no log zip is built, and the request carries an empty-log
     * zip instead.
     */
    private var isUpload: Boolean = true
    private val mData: MutableList<LocalMediaBean> = ArrayList()
    private val userVehicleDao: UserVehicleDao by lazy {
        FeedbackApplication.getUserVehicleDao()
    }
    private val deviceListDao: DeviceListDao by lazy {
        FeedbackApplication.getDeviceListDao()
    }
    /**
     * Read once when the scene is constructed, which also creates the lazy userVehicleDao declared
     * above it; later changes to the selected vehicle are not seen here.
     */
    private val selectVehicle: UserVehicleEntity? = userVehicleDao.selectVehicle
    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, so returning from the login scene without logging in shows the
        // dialog again; OK pushes the login scene and cancel pops this scene.
        if(!SPUtils.getInstance().getBoolean("IS_LOGIN",false)){
            showXpopup(CenterCustomDialog(requireActivity())
                .setTitle(com.evtavo.baseres.R.string.notes)
                .setMsg(com.evtavo.baseres.R.string.mine_please_login) // 请先登录
                .setGravity(1).setOnActionListener(object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        pushScene("m.Login")
                        v.dismiss()
                    }

                    override fun onCancel() {
                        super.onCancel()
                        pop()
                    }
                }), false)
        }

    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_feedback_home_scene)
    }

    override fun initData() {
        super.initData()
        initRv()
    }
    /**
     * Layout for sub-types without a conditions checklist: only the details section is shown.
     */
    private fun setNormalState(binding: LayoutFeedbackHomeSceneBinding){
        binding.llFollowingConditions.visibility = View.GONE
        binding.llInputInfo.visibility = View.GONE
        binding.llDetiles.visibility = View.VISIBLE
    }
    private fun initRv() {

        val manager = FullyGridLayoutManager(requireActivity(), 5, FullyGridLayoutManager.VERTICAL, false)
        binding?.let { binding ->
            binding.rvImgs.layoutManager = manager
            val itemAnimator = binding.rvImgs.itemAnimator
            if (itemAnimator != null) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            val spacing: Int = 0
            val includeEdge = false
            binding.rvImgs.addItemDecoration(
                GridSpacingItemDecoration(
                    5,
                    spacing,
                    includeEdge
                )
            )
            // selectMax of 4 matches setMaxSelectNum(4) in selectPic2, so the grid and the picker
            // enforce the same limit.
            gridImageAdapter = GridImageAdapter(requireActivity(), ArrayList())
            gridImageAdapter?.selectMax = 4
            binding.rvImgs.adapter = gridImageAdapter
            binding.rvImgs.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtil.dip2px(activity, 8f),
                    false
                )
            )
            gridImageAdapter?.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
                // Called by the adapter when the user asks to add pictures.
                override fun openPicture() {
                    selectPic2()
                }

                override fun onItemClick(v: View?, position: Int) {
                    PictureSelector.create(requireActivity())
                        .openPreview()
                        // 支持动态设置图片加载引擎
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object :
                            OnExternalPreviewEventListener {
                            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                                return false
                            }

                            // After removing an image, an insertion is notified at index data.size
                            // once the count falls to selectMax - 1; for example, deleting one of
                            // 4 images leaves 3 and notifies an insertion at index 3, the slot
                            // after the last image.
                            override fun onPreviewDelete(position: Int) {
                                gridImageAdapter?.remove(position)
                                gridImageAdapter?.notifyItemRemoved(position)
                                gridImageAdapter?.let { if (it.data.size == it.selectMax - 1) it.notifyItemInserted(it.data.size) }
                            }
                        })
                        .startActivityPreview(position, true, gridImageAdapter?.data)
                }
            })
        }
    }

    override fun initViewModel() {
    }

    override fun initEvent() {
        super.initEvent()
        // The arguments Bundle must be present or this throws; a missing key gives 0, the
        // consult-error sub-type.
        logType = arguments?.getInt("logType", 0)!!
        binding?.let { binding->
            when (logType) {
                0 -> {
                    logType = 0
                    subLogType = InConsultError.type
                    setNormalState(binding)
                }

                1 -> {
                    logType = 1
                    subLogType = InSystemFailed.type
                    binding.llFollowingConditions.visibility = View.VISIBLE
                    binding.llDetiles.visibility = View.GONE
                }

                2 -> {
                    logType = 0
                    subLogType = InOthers.type
                    setNormalState(binding)
                }

                else -> {}
            }
            // Confirming the conditions reveals the input fields and fills in the vehicle data.
            binding.tvCheck.setOnClickListener{
                isChecked(binding)
            }
            binding.tvNoYet.setOnClickListener {
                // The cancel button is labelled as checked and has the same effect as tvCheck,
                // while OK only closes the dialog and leaves the conditions panel showing.
                showXpopup(CenterCustomDialog(requireActivity())
                    .setMsg(com.evtavo.baseres.R.string.please_check_the_above_conditions)
                    .setTitle(com.evtavo.baseres.R.string.notes)
                    .setCancel(com.evtavo.baseres.R.string.checked)
                    .setOk(com.evtavo.baseres.R.string.ok)
                    .setOnActionListener(object : OnActionListener {
                        override fun onOk(v: BasePopupView) {
                            v.dismiss()
                        }

                        override fun onCancel() {
                            super.onCancel()
                            isChecked(binding)
                        }
                    }))
            }
            binding.rbUpload.setOnCheckedChangeListener { buttonView, isChecked ->
                this.isUpload = isChecked
            }

            // Description is checked before contact, so with desc "x" and contact "abc" the user
            // sees "Please enter Contact"; only when both pass is the event logged and the request
            // sent.
            binding.tvSubmit.setOnClickListener {
                val contact: String = binding.etContact.text.toString()
                val desc: String = binding.etProblem.text.toString()
                if (desc.isEmpty()) {
                    showShortToast("Please enter Description")
                } else if (!RegexUtils.isEmail(contact)) {
                    showShortToast("Please enter Contact")
                } else {
                    logEvent("fb_feedback_click")
                    getFeedbackBrandList()
                }
            }
        }

    }
    /**
     * If no vehicle is selected, both fields are set to null text and so appear empty.
     */
    private fun isChecked(binding: LayoutFeedbackHomeSceneBinding) {
        binding.llFollowingConditions.visibility = View.GONE
        binding.llInputInfo.visibility = View.VISIBLE
        binding.llDetiles.visibility = View.VISIBLE
        binding.etBrand.setText(selectVehicle?.manufacturer)
        binding.etVhicleModel.setText(selectVehicle?.vehicleModel)
    }

    /**
     * Builds the upload zip, posts the feedback and navigates to history. The list of zipped files
     * and sn are filled inside the coroutine and read later by the request block.
     */
    private fun getFeedbackBrandList() {
        showLoading(getString(com.evtavo.baseres.R.string.loading))
        val list = arrayListOf<File>()
        var sn = ""
        var zipfilePath = ""
        // The finally block below runs once the block ends, whether the post succeeds or throws,
        // so loading is hidden and the zip path is deleted in both cases.
        scopeNetLife {
            val diagnoseLogFileInfo11 = DiagnoseLogInfoSearchUtil.getAllDiagnoseLogFileList()
            var diagnoseLogFileInfo1: DiagnoseLogFileInfo? = null
            // First branch: diagnostic logs exist and upload is on. Selected images are added to
            // the zip only in this branch.
            if (!diagnoseLogFileInfo11.isNullOrEmpty() && isUpload) {
                var filename = ""
                // Every log file is added, but filename, sn and diagnoseLogFileInfo1 keep the
                // values of the last entry; with three logs, the zip name comes from the third
                // log's make and createDate. sn falls back to the log's deviceSN only when the
                // default SN is empty.
                for (diagnoseLogFileInfo: DiagnoseLogFileInfo in diagnoseLogFileInfo11) {
                    MLog.e("weq", "cur_log_" + diagnoseLogFileInfo.filename)
                    var file: File = File(diagnoseLogFileInfo.fullFilePath)
                    list.add(file)
                    sn = CarIconUtils.getInstance().defaultSn
                    filename = CarIconUtils.getInstance().defaultSn + diagnoseLogFileInfo.make
                    filename += diagnoseLogFileInfo.createDate
                    filename += ".zip"
                    if (TextUtils.isEmpty(sn)) {
                        sn = diagnoseLogFileInfo.deviceSN
                    }
                    diagnoseLogFileInfo1 = diagnoseLogFileInfo
                }
                var filesInDir = FileUtils.listFilesInDir(PathUtils.getLogsPath(0,0))
                for (file: File  in filesInDir) {
                    // Upper-casing first makes the OBD prefix match case-insensitive, so
                    // "obd_1.log" is included too.
                    if (file.name.uppercase().startsWith("OBD")) {
                        list.add(file)
                    }
                }
                if(gridImageAdapter != null && gridImageAdapter!!.data!!.size > 0){
                    for (media : LocalMedia in gridImageAdapter!!.data) {
                        // Images are zipped from their compressed copies, produced by the compress
                        // engine set in selectPic2.
                        list.add(File(media.compressPath))
                    }
                }
                zipfilePath = PathUtils.getLogZipPath() + File.separator + filename
                diagnoseLogFileInfo1?.zipFilePath = zipfilePath
                // withIO suspends this coroutine until zipping finishes on an IO thread, so the
                // request below always sees the completed file.
                withIO { FeedbackZipTaskOne(list, zipfilePath,this@FeedbackSubmitScene).invoke() }
            }else if(isUpload) {
                var filename = deviceListDao.defDevice?.deviceSn.toString() + "_" + System.currentTimeMillis() + "_OBD.zip"
                val filesInDir = FileUtils.listFilesInDir(PathUtils.getLogsPath(0,0))
                for (file: File  in filesInDir) {
                    if (file.name.uppercase().startsWith("OBD")) {
                        list.add(file)
                    }
                }
                // A fresh info object whose only job is to carry zipFilePath to the request block.
                diagnoseLogFileInfo1 = DiagnoseLogFileInfo()
                zipfilePath = PathUtils.getLogZipPath() + File.separator + filename
                diagnoseLogFileInfo1?.zipFilePath = zipfilePath
                withIO { FeedbackZipTaskTwo(list, zipfilePath,this@FeedbackSubmitScene).invoke() }
            }

            val url = "https://feedback-api.example/api/api/feedbackInfo/addDiagFeedbackInfo"
            var diagnoseLogFileInfo = diagnoseLogFileInfo1
            // Fills the multipart form. The logType field is always sent as 1, and the description
            // text is sent both as description and as remark.
            val block: (BodyRequest.() -> Unit) = {
                setMediaType("multipart/form-data".toMediaType())
                param("description", binding?.etProblem?.text.toString())
                param("remark", binding?.etProblem?.text.toString())
                param("logType", 1)
                param("lang", Locale.getDefault().language)
                param("subLogType", subLogType)
                param("serialNo", sn)
                selectVehicle?.let {
                    // model, year and vin must not be null or this throws; an empty vin is
                    // replaced by a fixed prefix followed by the stored user_id.
                    if (it.manufacturer == null) param("vehicleType", "") else param("vehicleType", it.manufacturer)
                    if (it.vehicleModel!!.isEmpty()) param("model","") else param("model", it.vehicleModel)
                    if (it.year!!.isEmpty()) param("year","") else param("year", it.year)
                    if (it.vin!!.isEmpty()) param("vin","9TRP"+ SPUtils.getInstance().getString("user_id")) else param("vin", it.vin)
                } ?: run {
                    param("vehicleType", "")
                    param("model","")
                    param("year","")
                    param("vin","")
                }

                if (list.isNotEmpty() && isUpload && !diagnoseLogFileInfo?.zipFilePath.isNullOrEmpty()) {
                    val zipFilePath = File(diagnoseLogFileInfo!!.zipFilePath)
                    param("file", zipFilePath)
                } else {
                    var filename = System.currentTimeMillis()
                    File(PathUtils.getLogZipPath() + File.separator  + "emptyLog.txt").createNewFile()
                    ZipFileUtils.zipFolder(PathUtils.getLogZipPath() + File.separator  + "emptyLog.txt", PathUtils.getLogZipPath() + File.separator + filename+"aemptyLog.zip")
                    param("file", File(PathUtils.getLogZipPath() + File.separator + filename+"aemptyLog.zip"))
                }

            }
            // await suspends until the response arrives; an error throws here, skipping the
            // navigation below, while finally still runs.
            Post<String>(url, block = block).await()

            if (subLogType == InSystemFailed.type) {
                for (file: File in list) {
                }
            }
            hideLoading()
            // The history scene is pushed first, and this form is removed 100 ms later, so going
            // back from history does not return to the form.
            requireNavigationScene().push(FeedBackHistoryScene::class.java)

            Handler(Looper.getMainLooper()).postDelayed({
                navigationScene!!.remove(this@FeedbackSubmitScene)
            },100)
        }.finally {
            hideLoading()
            // Deletes only the zip built in one of the two branches; when neither ran, zipfilePath
            // is still empty.
            FileUtils.deleteFile(zipfilePath);
        }
    }

    /**
     * Opens an image-only gallery, with the current grid images preselected and at most 4 picks
     * allowed.
     */
    private fun selectPic2() {
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .isDirectReturnSingle(true)
            .setMaxSelectNum(4)//最多4张
            .setSelectedData(gridImageAdapter?.data)//传入选中的集合
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Replaces the adapter's list with the picker result instead of appending, since
                // the result already includes the preselected images; a null result would throw
                // here.
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (gridImageAdapter != null) {
                        // 清空图片数据集合
                        gridImageAdapter?.getData()?.clear()
                        gridImageAdapter?.getData()?.addAll(result!!)
                        gridImageAdapter?.notifyDataSetChanged()
                    }
                }

                // Cancelling leaves the current selection unchanged.
                override fun onCancel() {
                }
            })
    }
}
