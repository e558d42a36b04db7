/*
 * Runs the second step of community creation. It collects a required icon, an optional background
 * image and board and tag choices, then submits them with the name and equipment passed in from
 * the previous step. initData asks DynamicMessenger for the tag list. Both messengers' outputs
 * pass the tag data to the shared tagBottomDialog as JSON. When the user confirms in that dialog,
 * the selection is parsed into boardTag, and selectTagType decides which flow layout shows it. A
 * successful AddComunity opens the manager scene and drops the creation scenes from the navigation
 * stack.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.TagBottomDialog
import com.example.home_bbs_module.bean.CategorizedTagsBean
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.TagData
import com.example.home_bbs_module.message.AddComunity
import com.example.home_bbs_module.message.AddComunityData
import com.example.home_bbs_module.message.GetDynamicTagList
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.widget.FastFlowAdapter
import com.evtavo.baisc.widget.FastFlowLayout
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCreateCommunalStyleBinding

import java.io.File

import org.json.JSONArray

import com.example.home_bbs_module.widget.CommunityAgreementDialog

class CreateCommunalStyleScene : MvvmScene<LayoutCreateCommunalStyleBinding>() {

    private lateinit var tagBottomDialog: TagBottomDialog
    /**
     * "1" routes the next dialog confirmation to the board flow layout, "2" to the tag flow
     * layout. Each click handler sets it before opening the shared dialog.
     */
    private var selectTagType: String = "1"
    /**
     * Both lists are cleared on every dialog confirmation, so they hold only the last confirmed
     * selection, whether board or tag.
     */
    val boardTag:ArrayList<TagData> = arrayListOf()
    val boardTagId:ArrayList<Int> = arrayListOf()
    /**
     * Next refuses to submit while this is null and shows the create tips dialog instead. The
     * background may stay null.
     */
    var communalIcon: File?=null
    var communalBackground: File?=null
    var fileList:ArrayList<File> = arrayListOf()

    companion object{
        // Both values are read back from arguments when Next is tapped. A missing key becomes the
        // string "null" there, because toString() is applied to the nullable result.
        fun newInstance(communityName: String ,equipment: String) =
            CreateCommunalStyleScene().apply {
                arguments = Bundle().apply {
                    putString("communityName",communityName)
                    putString("equipment",equipment)
                }
            }
    }
    internal lateinit var communalMessenger: CommunalMessenger
    private lateinit var dynamicMessenger: DynamicMessenger
    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_create_communal_style)
    }

    override fun initData() {
        super.initData()
        //获取流派标签
        dynamicMessenger.input(GetDynamicTagList(false))
    }

    override fun initEvent() {
        super.initEvent()
        // Both output handlers use tagBottomDialog, so they depend on onViewCreated having
        // assigned it before any tag data arrives.
        communalMessenger.output(this){
            if (it is CategorizedTagsBean){
                // TagBottomDialog.setData takes a String, so the categorized data is serialized to
                // JSON first.
                val s = Gson().toJson(it.data)
                tagBottomDialog.setData(s)
            }else if (it is AddComunity){
                hideLoading()
               val communityId =  it.communityId
                val userId = SPUtils.getInstance().getString("user_id")
                pushScene(CommunityManagerScene.newInstance(
                    communityId,
                    userId = userId
                ))
                // Removes this scene and CreateCommunalScene from the stack after pushing the
                // manager scene, so going back does not return to the creation forms.
                requireNavigationScene().sceneList.forEach {
                    if (it is CreateCommunalStyleScene || it is CreateCommunalScene){
                        requireNavigationScene().remove(it)
                    }
                }
            }else if (it is HideLoading){
                // HideLoading carries a message in s, which is shown as a toast before the loading
                // indicator is dismissed.
                showShortToast(it.s)
                hideLoading()
            } else{
                // Any other output only dismisses the loading indicator started by Next.
                hideLoading()
            }
        }
        dynamicMessenger.output(this){
            if (it is DynamicTagListBean){
                val s = Gson().toJson(it.records)
                tagBottomDialog.setData(s)
            }
        }
    }

    /**
     * 控件点击事件注入
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = "Creating Communities"

        binding?.also { binding ->

            binding.tvCommunityNameTitle.text=getValueColor( "Community Icon *")
            binding.tvCommunityBgNameTitle.text= "Background Image"
            binding.tvSelectCommunityBoardNameTitle.text=getValueColor( "Community Board *")
            binding.tvSelectTagTitle.text=getValueColor("Community Tag *")


            binding.rlSelectCommunityPhoto.setOnClickListener {
                initImgRv("1")
            }
            binding.rlSelectCommunityBgPhoto.setOnClickListener {
                initImgRv("2")
            }
            binding.rlSelectBoard.setOnClickListener {
                selectTagType = "1"
                showXpopup(tagBottomDialog)
            }
            binding.rlSelectTag.setOnClickListener {
                selectTagType = "2"
                showXpopup(tagBottomDialog)
            }
            binding.createCommunalNext.setOnClickListener {
                val communityName = arguments?.getString("communityName").toString()
                val equipment = arguments?.getString("equipment").toString()
                // fileList is cleared here first, so each tap on Next sends the icon and
                // background only once with the request.
                fileList.clear()
                communalIcon?.apply { fileList.add(this) }
                communalBackground?.apply { fileList.add(this) }
                if (communalIcon != null) {
                    // A checked rbEn counts as agreement already given. Otherwise the agreement
                    // dialog appears, and agreeing checks the box and sends the same request.
                    if(binding.rbEn.isChecked) {
                        showLoading()
                        communalMessenger.input(AddComunity(AddComunityData(communityName, equipment), fileList))
                    } else {
                        val dialog = CommunityAgreementDialog(this)
                        dialog.setOnAgreeClickListener(object :
                            CommunityAgreementDialog.OnAgreeClickListener {
                            override fun onClick() {
                                binding.rbEn.isChecked = true
                                dialog.dismiss()
                                showLoading()
                                communalMessenger.input(
                                    AddComunity(
                                        AddComunityData(communityName, equipment),
                                        fileList
                                    )
                                )
                            }
                        })
                        showXpopup(dialog)
                    }
                } else {
                    // Shown only when no icon was chosen.
                    val tips = getString(com.evtavo.baseres.R.string.community_create_tips)
                    showTips(tips)
                }
            }
            binding.tvCommunityRules.setOnClickListener {
                startWebForUrl(
                    THINK_H5_HOST + "vueh5/diag/communityBuildingProtocol",
                    title = "CommunityBuildingProtocol"
                )
            }

        }
        // The callback receives a JSON array string. For
        // [{"id":3,"classifyName":"A","type":1,"isSelected":true},{"id":5,"isSelected":false}],
        // boardTagId becomes [3] and boardTag becomes [TagData("A",3,1)]. The id fills both
        // boardTagId and the second TagData argument.
        tagBottomDialog = TagBottomDialog(requireSceneContext()) { it: String ->
                boardTag.clear()
                boardTagId.clear()
                val arr1 = JSONArray(it)
                for (i in 0 until arr1.length()) {
                    val obj1 = arr1.getJSONObject(i)
                    if (obj1.optBoolean("isSelected")){
                        boardTagId.add(obj1.optInt("id"))
                        val classifyName = obj1.optString("classifyName")
                        val tagType = obj1.optInt("id")
                        val type = obj1.optInt("type")
                        boardTag.add(TagData(classifyName,tagType,type))
                    }
                }
            // The result goes to the flow layout that matches the button that opened the dialog,
            // as recorded in selectTagType.
            if(selectTagType == "1"){
                setTagAdapter(binding?.fflBoardTag!!,boardTag)
            }else{
                setTagAdapter(binding?.fflTag!!,boardTag)
            }
        }
    }

    private fun showTips(msg: String) {
        // The tips dialog has no cancel button, so TipsActionListener handles the only action.
        showXpopup(CenterCustomDialog(requireActivity())
            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
            .setMsg(msg)
            .setCancelVisible(false)
            .setOnActionListener(TipsActionListener()), false)
    }


    /**
     * The adapter is built on the passed list itself, which is the shared boardTag.
     */
    private fun setTagAdapter(fastFlowLayout: FastFlowLayout?, arrays: ArrayList<TagData>) {
        val tagFlowAdapter = FastFlowAdapter<TagData>(
            R.layout.item_communal_tag, arrays,TagFlowAdapter
        )
        fastFlowLayout?.setAdapter(tagFlowAdapter)
    }
    /**
     * For "Community Tag *" (length 15) the span covers index 14 to 15, which is the "*". An empty
     * source would give a start of -1, so the source must not be empty.
     */
    private fun getValueColor(source: String): SpannableString {
        val builder = SpannableString(source)
        builder.setSpan(
            ForegroundColorSpan(requireSceneContext().getColor(com.evtavo.baseres.R.color.text_color_bd1313)),
            source.length - 1,
            source.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
    /**
     * 打开图片选择器，type 为 1 选社区图标，2 选背景图
     *
     */
    private fun initImgRv(type: String) {
        // Only images can be picked. MULTIPLE mode with a maximum of 1 and direct single return
        // means one tap returns at once. Each picked file is copied into the app sandbox, and the
        // result goes to ImgRvResultCallback with the type ("1" icon, "2" background) and this
        // scene.
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDirectReturnSingle(true)
            .setFilterVideoMaxSecond(60)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine { context, srcPath, mineType, call ->
                call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
            }
            .setMaxSelectNum(1)
            .forResult(ImgRvResultCallback(type,this))
    }

}
