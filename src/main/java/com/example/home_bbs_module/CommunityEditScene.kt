/*
 * Shows an editing page for one community, letting the user change its icon, background image,
 * name and introduction. onViewCreated reads a RecordDetail from the scene arguments, fills the
 * views from it and wires the click handlers to a tag dialog, a name dialog, a gallery picker, an
 * introduction editor and a member management scene. Every change is sent to CommunalMessenger as
 * an UpdateCommunity message. Only fields from the record and the edited value are filled; the
 * other text fields are blank. initData and initEvent use the messengers assigned in
 * initViewModel, and initData also needs the record that onViewCreated sets.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.navigationScene
import com.belrelix.dollarfix.basic.dialog.OnSetCommunityNameActionListener
import com.belrelix.dollarfix.basic.dialog.SetCommunityNameDialog
import com.belrelix.dollarfix.basic.dialog.TagBottomDialog
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.RecordDetail
import com.example.home_bbs_module.message.GetDynamicTagList
import com.google.gson.Gson
import com.example.home_bbs_module.message.ManagerTask
import com.example.home_bbs_module.message.UpdateCommunity
import com.example.home_bbs_module.message.UpdateCommunityData
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.ToastUtil
import com.evtavo.home_bbs.databinding.LayoutCommunityEditBinding
import java.io.File
import java.util.ArrayList

/**
 * 社区编辑页
 */
class CommunityEditScene:MvvmScene<LayoutCommunityEditBinding>(){
    /**
     * Scene-scoped view model that receives the tag list request in initData and delivers its
     * result to the observer in initEvent.
     */
    private lateinit var dynamicMessenger: DynamicMessenger
    /**
     * Assigned in onViewCreated, so it must exist before a DynamicTagListBean reaches the observer
     * in initEvent; otherwise that access throws.
     */
    private lateinit var tagBottomDialog: TagBottomDialog
    /**
     * Background file from the most recent gallery pick, set only in the non-icon branch of
     * initImgRv.
     */
    private var communalBackground:File?=null
    /**
     * Icon file from the most recent gallery pick, set only in the type "1" branch of initImgRv.
     */
    private var communalIcon:File?=null
    lateinit var communalMessenger: CommunalMessenger
    /**
     * Upload list passed with every UpdateCommunity. Each pick clears it and adds one file, so a
     * later name or introduction update resends whichever image was picked last. Before any pick
     * it is empty.
     */
    private var images=ArrayList<File>()
    /**
     * The community being edited, read from the "record" argument that newInstance stores.
     */
    lateinit var record: RecordDetail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scene must be built through newInstance. If the arguments or the "record" key are
        // missing, this non-null cast throws.
        record = arguments?.getSerializable("record") as RecordDetail
        binding?.apply {
            Glide.with(requireSceneContext()).load(record.iconUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivIcon)
            // The background URL is shown in ivCommunalIcon with the same circle crop used for the
            // icon.
            Glide.with(requireSceneContext()).load(record.bgUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivCommunalIcon)
            tvName?.text = record.name
            tvCommunityBgNameDesc.text = record.brief
            // Created before any click handler can open it. Its tag data arrives later through
            // initEvent.
            tagBottomDialog = TagBottomDialog(requireSceneContext())

            rlSelectCommunity.setOnClickListener {
                showXpopup(tagBottomDialog)
            }
            rlCommunityName.setOnClickListener {
                showXpopup(
                    SetCommunityNameDialog(
                        requireActivity(),
                        record.name
                    ).setTitle(com.evtavo.baseres.R.string.conmunity_name)
                        .setOk(com.evtavo.baseres.R.string.ok)
                        .setOnActionListener(object :OnSetCommunityNameActionListener(){
                            override fun onOk(name: String) {
                                // Sends only the new name plus the ids, join flag and creator id
                                // taken from the record. The type is "", which sets this message
                                // apart from the image uploads of type "1" and "2".
                                communalMessenger.input(UpdateCommunity(UpdateCommunityData(
                                    newsFeedId = record.newsFeedId.toString(),
                                    id = record.id.toString(),
                                    name = name,
                                    brief = "",
                                    iconUrl = "",
                                    bgUrl = "",
                                    userNum = "",
                                    newsNum = "",
                                    join = record.join,
                                    createId = record.createId.toString(),
                                    createName = "",
                                ),images= images,type = ""))
                                // The label is updated at once, without waiting for a reply from
                                // the messenger.
                                tvName?.text = name
                            }
                        })
                )
            }
            //图片
            ivIcon.setOnClickListener {
                // "1" selects the icon branch in initImgRv; any other value is handled as the
                // background.
                initImgRv("1")
            }
            rlSelectCommunityPhoto.setOnClickListener {
                initImgRv("2")
            }
            //返回
            ibtnToolbarLeft.setOnClickListener { onToolbarBack() }
            //社区介绍
            rlCommunityIntroduction.setOnClickListener {
                // Opens the introduction editor with the current brief. A null result, for example
                // after leaving without saving, changes nothing.
                navigationScene?.push(
                    CommunityIntroductionEditScene().newInstance(binding?.tvCommunityBgNameDesc?.text.toString()),
                    PushOptions.Builder()
                        .setPushResultCallback { data ->
                            if (data == null) return@setPushResultCallback
                            tvCommunityBgNameDesc.text = data.toString()
                            // The brief is read back from the label that was just set, so it
                            // equals data.toString().
                            communalMessenger.input(UpdateCommunity(UpdateCommunityData(
                                newsFeedId = record.newsFeedId.toString(),
                                id = record.id.toString(),
                                name = "",
                                brief = binding?.tvCommunityBgNameDesc?.text.toString(),
                                iconUrl = "",
                                bgUrl = "",
                                userNum = "",
                                newsNum = "",
                                join = record.join,
                                createId = record.createId.toString(),
                                createName = "",
                            ),images= images,type = ""))
                        }
                        .build()
                )
            }
            //用户管理
            rlUserManagement.setOnClickListener {
                val scene = CommunityPersonnelManagementScene()
                // Passes the community id, name and state to the member management scene.
                pushScene(scene.newInstance(record.id,record.name,record.state))
            }
        }
    }

    override fun initData() {
        super.initData()
        // Requests manager data for this community. It depends on record having been set in
        // onViewCreated.
        communalMessenger.input(ManagerTask(record.id))
        dynamicMessenger.input(GetDynamicTagList(false))
    }

    override fun initViewModel() {
        // Both messengers are scene-scoped and must be assigned here before initData or initEvent
        // call input or output.
        dynamicMessenger =
            getSceneScopeViewModel(DynamicMessenger::class.java)
        communalMessenger= getSceneScopeViewModel(CommunalMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_community_edit)
    }

    override fun initEvent() {
        super.initEvent()
        dynamicMessenger.output(this) {
            // The records are serialized to a JSON string with Gson before being handed to the
            // dialog. Other output types are ignored.
            if (it is DynamicTagListBean) tagBottomDialog.setData(Gson().toJson(it.records))
        }
        communalMessenger.output(this){
            when(it){
                is UpdateCommunity->{
                    // Any UpdateCommunity that comes back, whether from a name, introduction or
                    // image change, shows this toast with the community's name.
                    ToastUtil.show(requireSceneContext(),"the field " +"${record.name}"+" value already exists")
                }
            }
        }
    }

    /**
     * 打开图库，获取图片
     *
     * @param type "1" 为社区图标，其他为社区背景
     */
    private fun initImgRv(type: String) {
        // Opens the gallery for images only, returns a single pick directly and copies the chosen
        // file into the app sandbox before returning it. The copy lets availablePath point to a
        // readable local file.
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2)
            .isDirectReturnSingle(true)
            .setFilterVideoMaxSecond(60) // 查询多少秒内的视频 Search how many seconds of video
            .setImageEngine(
                GlideEngine.createGlideEngine()
            )
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine { context, srcPath, mineType, call ->
                // 拷贝到应用沙盒中
                call?.onCallback(
                    srcPath,
                    SandboxTransformUtils.copyPathToSandbox(
                        context,
                        srcPath,
                        mineType
                    )
                )
            }
            .setMaxSelectNum(1).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // result[0] is the only item because the maximum selection is 1. With type
                    // "1", the picked file becomes the icon, is drawn cropped into ivIcon and is
                    // uploaded with type "1".
                    if (type == "1") {
                        images.clear()
                        communalIcon = File(result[0].availablePath)
                        Glide.with(requireSceneContext()).load(result[0].availablePath)
                            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding?.ivIcon!!)
                        images.add(communalIcon!!)
                        // Unlike the name and introduction updates, the image uploads also send
                        // the user total, news total and creator name from the record.
                        communalMessenger.input(UpdateCommunity(UpdateCommunityData(
                            newsFeedId = record.newsFeedId.toString(),
                            id = record.id.toString(),
                            name = "",
                            brief = binding?.tvCommunityBgNameDesc?.text.toString(),
                            iconUrl = "",
                            bgUrl = "",
                            userNum = record.userTotal.toString(),
                            newsNum = record.newsTotal.toString(),
                            join = record.join,
                            createId = record.createId.toString(),
                            createName = record.createName,
                        ),images= images,type = "1"))
                    }else{
                        // Any type other than "1" is handled here: the file becomes the
                        // background, is shown in ivCommunalIcon and is uploaded with type "2".
                        communalBackground = File(result[0].availablePath)
                        Glide.with(requireSceneContext()).load(result[0].availablePath)
                            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding?.ivCommunalIcon!!)
                        images.clear()
                        images.add(communalBackground!!)
                        communalMessenger.input(UpdateCommunity(UpdateCommunityData(
                            newsFeedId = record.newsFeedId.toString(),
                            id = record.id.toString(),
                            name = "",
                            brief = binding?.tvCommunityBgNameDesc?.text.toString(),
                            iconUrl = "",
                            bgUrl = "",
                            userNum = record.userTotal.toString(),
                            newsNum = record.newsTotal.toString(),
                            join = record.join,
                            createId = record.createId.toString(),
                            createName = record.createName,
                        ),images= images,type = "2"))
                    }
                }

                // Cancelling leaves the images list, the stored files and the views unchanged.
                override fun onCancel() {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The built-in toolbar is hidden, so the layout's own ibtnToolbarLeft handles going back.
     */
    override fun isShowToolbar(): Boolean =false
    /**
     * Builds a new scene instead of configuring the receiver, so it is called on any instance,
     * e.g. CommunityEditScene().newInstance(record). The "record" key must match the one read in
     * onViewCreated.
     */
    fun newInstance(record: RecordDetail): CommunityEditScene {
        val scene= CommunityEditScene()
        val bundle= Bundle()
        bundle.putSerializable("record",record)
        scene.arguments = bundle
        return scene
    }
}
