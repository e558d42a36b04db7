/*
 * Drives a post-composition screen built on a rich-text editor. The user enters a title and an
 * HTML body, inserts images, videos, @user links and #topic# links, and picks a cover, a
 * community, categories and a visibility setting. Replies from PublishMessenger (uploads, search
 * lists and the mute check) all arrive in one output callback in initData, which updates the
 * dialogs or the editor. getCreateDynamicBean snapshots the form into a SaveCreateDynamicBean, and
 * postDynamic either writes that bean as a JSON draft or checks it and hands it to publish. A
 * global layout listener watches the soft keyboard and floats the formatting toolbar above it.
 */
package com.example.home_bbs_module

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.bytedance.scene.ktx.requireNavigationScene
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.example.home_bbs_module.TabDynamicScene.Companion.DYNAMIC_CATEGORY_LIST
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.bean.SearchUserBean
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.bean.UploadFileBean
import com.example.home_bbs_module.bean.UserOperationCheckBean
import com.example.home_bbs_module.message.GetCommunity
import com.example.home_bbs_module.message.GetTopic
import com.example.home_bbs_module.message.GetUser
import com.example.home_bbs_module.message.UploadFile
import com.example.home_bbs_module.message.UserOperationCheck
import com.example.home_bbs_module.messenger.PublishMessenger
import com.example.home_bbs_module.utils.BackgroundSelector
import com.example.home_bbs_module.utils.CoverImageUtil
import com.example.home_bbs_module.utils.HtmlFilterUtil
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.example.home_bbs_module.utils.MediaUtils
import com.example.home_bbs_module.widget.AdUserDialog
import com.example.home_bbs_module.widget.CommonListDialog
import com.example.home_bbs_module.widget.PublicationIsProhibitedDialog
import com.example.home_bbs_module.widget.SelectCategoryDialog
import com.example.home_bbs_module.widget.SelectCommunityDialog
import com.example.home_bbs_module.widget.TopicDialog
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_CREATIVEGUIDE
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.ScenePublishRichEidtorBinding
import com.evtavo.toolbar.bar.CommonBtn
import com.wt.mention.bean.FormatItemResult
import java.io.File

/**
 * Implements View.OnClickListener so that one onClick method handles taps for every view
 * registered in initEtContent, matching on the view id.
 */
class PublishRichEditorScene : MvvmScene<ScenePublishRichEidtorBinding>(), View.OnClickListener {
    private var topicDialog: TopicDialog? = null
    /**
     * Assigned in keyboardListener and removed in onDestroyView. As a lateinit, it must be
     * assigned before onDestroyView reads it.
     */
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private val list: MutableList<LocalMedia> = mutableListOf()
    /**
     * Limits gallery picks in selectImage to one item, so each insertion uploads either a single
     * image or one video.
     */
    private val maxSelectNum = 1
    private var adUserDialog: AdUserDialog? = null
    /**
     * Holds the last text typed into the topic search. disposeTopic compares the search results
     * against it.
     */
    private var topicStr: String = ""
    /**
     * Starts as the draft directory. Once a draft path is passed in, or after the first successful
     * draft save, it holds a specific .json file path, and later saves then overwrite that file.
     */
    private var createDynamicCachePath =
        PathUtils.getExternalAppFilesPath() + "/dynamic_draft/"
    private var topicRankingsIn = true
    private lateinit var privacyOptions: MutableList<String>
    private var commonListDialog: CommonListDialog? = null
    private lateinit var exitDialogContentList: MutableList<String>
    /**
     * Set by postDynamic and read by publish. compressVideo also appends media to it. It stays
     * null until the first post or draft attempt.
     */
    private var saveCreateDynamicBean: SaveCreateDynamicBean? = null

    private var type = -1
    private var topicParam: String = ""
    private var draftPath = ""
    private var communityID: String = ""
    private var communityIcon: String = ""
    private var communityName: String = ""

    /**
     * Holds at most one selected community. getCreateDynamicBean wraps it in a one-element list,
     * and a positive id lets the close arrow clear it.
     */
    var selectCommunityBean: SelectCommunityBean.Record? = null
    /**
     * Ids of the checked categories. The category dialog fills this list, or checkForDraft
     * restores it from a draft.
     */
    private var categoryList = mutableListOf<Int>()
    private var selectCategoryDialog: SelectCategoryDialog? = null
    /**
     * Holds zero or one cover image. getCreateDynamicBean copies it into the bean's mediaFile.
     */
    private var coverImg = arrayListOf<LocalMedia>()
    /**
     * Set when postDynamic stops to ask for categories, so the category dialog's callback can
     * resume posting.
     */
    private var needPost = false
    private lateinit var selectCommunityDialog: SelectCommunityDialog
    private var isPrivate = false
    /**
     * Becomes true once the operation check reports a mute. From then on, the community row opens
     * a prohibition dialog instead of the picker.
     */
    private var isForbidPublish = false
    /**
     * Becomes true after the user taps save-draft once. Later back presses then save again without
     * asking.
     */
    private var autoSaveDraft = false

    companion object {

        /**
         * A flag shared through the companion object. publish raises it just before the post
         * starts, and nothing in this class clears it.
         */
        var PUBLISHING = false

        /**
         * Builds the scene with its arguments. communityID, communityIcon and communityName must
         * all be non-empty for initEtContent to preselect a community. No draftPath key is put
         * here.
         */
        fun newInstance(
            type: Int,
            topicStr: String,
            communityID: String = "",
            communityIcon: String = "",
            communityName: String = ""
        ): PublishRichEditorScene {
            return PublishRichEditorScene().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("topicParam", topicStr)
                    putString("communityID", communityID)
                    putString("communityIcon", communityIcon)
                    putString("communityName", communityName)
                }
            }
        }
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // type defaults to -1 when the bundle lacks it.
        type = bundle.getInt("type", -1)
        topicParam = bundle.getString("topicParam", "").toString()
        // A non-empty draftPath makes initData load that file as the draft and save back into the
        // same file.
        draftPath = bundle.getString("draftPath", "").toString()
        communityID = bundle.getString("communityID", "").toString()
        communityIcon = bundle.getString("communityIcon", "").toString()
        communityName = bundle.getString("communityName", "").toString()
        topicRankingsIn = type == 1
    }

    var mMessenger: PublishMessenger? = null

    /**
     * Every later request goes through mMessenger with ?., so a null view model silently skips all
     * of them.
     */
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_publish_rich_eidtor)
    }

    override fun initData() {
        super.initData()
        // Asks for the user's posting status first. The UserOperationCheckBean reply can switch
        // the screen into the muted state.
        mMessenger?.input(UserOperationCheck())
        val save = resources.getString(com.evtavo.baseres.R.string.save_the_draft_and_exit)
        val exit = resources.getString(com.evtavo.baseres.R.string.exit_directly)
        // The order matters: index 0 is save-and-exit and index 1 is exit, matching the when
        // branch in onToolbarBack.
        exitDialogContentList = mutableListOf(save, exit)

        val i1 = resources.getString(com.evtavo.baseres.R.string.visible_to_everyone)
        val i2 = resources.getString(com.evtavo.baseres.R.string.privacy)
        // Index 0 means public and index 1 means private. The viewing-range dialog passes that
        // index back as selectId, and it also becomes the ivVisible image level.
        privacyOptions = mutableListOf(i1, i2)

        // Tag 1015 marks the tips button so that onCommonClick can recognise it.
        toolbar.addRightBtns(
            CommonBtn(
                com.evtavo.baseres.R.drawable.ic_toolbar_tips,
                tag = 1015
            )
        )
        initEtContent()
        // Registers the keyboard listener, which also initialises onGlobalLayoutListener for
        // onDestroyView to remove later.
        keyboardListener()

        binding?.etContent?.let { editor ->
            editor.setEditorFontSize(18) // 设置初始文字大小
            editor.setEditorFontColor(resources.getColor(com.evtavo.tt.diagnosebases.R.color.color_2e2e33)) // 设置初始颜色

            // 可以设置内边距以改善用户体验
            editor.setEditorBackgroundColor(Color.WHITE)
            editor.setPadding(10, 10, 10, 10)
            editor.setPlaceholder(getString(com.evtavo.baseres.R.string.publish_content_hint))
            // This listener only logs the current HTML. Nothing on the screen reacts to typing.
            editor.setOnTextChangeListener { text: String ->
                MLog.e("weq", editor.html)
            }
            editor.focusEditor() // 获取焦点
            binding?.buttonImage?.setOnClickListener { // 选择图片并插入编辑器
                selectImage()
            }
            binding?.buttonBold?.setOnClickListener { // 切换粗体
                editor.setBold()
            }
            binding?.buttonUnderline?.setOnClickListener { // 切换下划线
                editor.setUnderline()
            }
            binding?.buttonListUl?.setOnClickListener { // 切换无序列表
                editor.setBullets()
            }
            binding?.buttonListOl?.setOnClickListener { // 切换有序列表
                editor.setNumbers()
            }
            binding?.buttonRichUndo?.setOnClickListener { // 撤销操作
                editor.undo()
            }
            binding?.buttonRichDo?.setOnClickListener { // 重做操作
                editor.redo()
            }
            binding?.buttonKeyboardHide?.setOnClickListener { // 隐藏键盘
                KeyboardUtils.hideSoftInput(requireActivity())
            }
            // Each time the formatting at the caret changes, the toolbar icons are redrawn from
            // the decoration type names. The two list checks run in sequence. With only
            // ORDEREDLIST, the first block lights list_ol_ and dims the bullet icon, and the
            // second block dims it again. With neither type, both icons end up dimmed.
            binding?.etContent?.setOnDecorationChangeListener { text, types ->
                val list = arrayListOf<String>()
                for (i in 0 until types.size) {
                    list.add(types[i].name)
                }
                if (list.contains("BOLD")) {
                    binding?.buttonBold?.setImageResource(R.drawable.bold_)
                } else {
                    binding?.buttonBold?.setImageResource(R.drawable.bold)
                }
                if (list.contains("ORDEREDLIST")) {
                    binding?.buttonListUl?.setImageResource(R.drawable.list_ul)
                    binding?.buttonListOl?.setImageResource(R.drawable.list_ol_)
                } else {
                    binding?.buttonListOl?.setImageResource(R.drawable.list_ol)
                }
                if (list.contains("UNORDEREDLIST")) {
                    binding?.buttonListOl?.setImageResource(R.drawable.list_ol)
                    binding?.buttonListUl?.setImageResource(R.drawable.list_ul_)
                } else {
                    binding?.buttonListUl?.setImageResource(R.drawable.list_ul)
                }
            }
        }

        // isNotEmpty already implies length > 0. The given draft file replaces the cache
        // directory, so later saves overwrite the opened draft.
        if (draftPath.isNotEmpty() && draftPath.length > 0) {
            createDynamicCachePath = draftPath
            checkForDraft()
        }

        // The single dispatch point for every messenger reply. Each result type updates one part
        // of the screen.
        mMessenger?.output(this) { data ->
            when (data) {
                is UploadFileBean -> {
                    hideLoading()
                    // A single record is treated as an uploaded image and is inserted only when
                    // its URL contains .jpg. Two records are a video plus its cover: for records
                    // [a.jpg, b.mp4], videoUrl is b.mp4 and the cover is a.jpg, so upload order
                    // does not matter. Any other count inserts nothing, though the loading
                    // indicator is still hidden.
                    if (data.records.isNotEmpty() && data.records.size == 1) {
                        if (data.records.isNotEmpty() && data.records[0].contains(".jpg")) {
                            binding?.etContent?.insertImage(data.records[0], "")
                        }
                    } else if (data.records.isNotEmpty() && data.records.size == 2) {
                        var coverImgUrl = ""
                        var videoUrl = ""
                        data.records.forEach {
                            if (it.contains(".mp4")) {
                                videoUrl = it
                            } else {
                                coverImgUrl = it
                            }
                        }
                        binding?.etContent?.insertVideo(videoUrl, coverImgUrl)
                    }
                }

                is SearchTopicBean -> {
                    disposeTopic(data)
                }

                is SearchUserBean -> {
                    // User search results go to adUserDialog, which exists only after the @ button
                    // has been tapped.
                    adUserDialog?.setList(data)
                }

                is SelectCommunityBean -> {
                    // selectCommunityDialog is lateinit and is only assigned when the community
                    // row is tapped, so this branch relies on that dialog having been created.
                    selectCommunityDialog.setList(data)
                }

                is UserOperationCheckBean -> {
                    // A record of "1" marks the user as muted. The selected community and any
                    // community held by an existing draft bean are cleared. The return stops
                    // looking at further records.
                    data.records.forEach {
                        if (it == "1") { // 表示禁言
                            selectCommunityBean = null
                            saveCreateDynamicBean?.communities?.clear()
                            // Sets isForbidPublish, so that tapping the community row afterwards
                            // opens the prohibition dialog.
                            forbidPublish()
                            return@output
                        }
                    }
                }

                is HideLoading -> {
                    hideLoading()
                }
            }
        }

    }

    /**
     * Only the label, its colour and the icon change here. No control is disabled.
     */
    private fun forbidPublish() {
        binding?.let {
            isForbidPublish = true
            it.tvSelectCommunity.text =
                resources.getText(com.evtavo.baseres.R.string.unable_to_post_in_community)
            it.tvSelectCommunity.setTextColor(
                resources.getColor(
                    com.evtavo.baseres.R.color.text_color_d10d0d
                )
            )
            it.ivSelectCommunityIcon.visibility = View.GONE
        }
    }

    /**
     * Reads the JSON at createDynamicCachePath and, when the content is non-empty, restores every
     * form field from it. Missing or empty content leaves the screen untouched.
     */
    private fun checkForDraft() {
        val readFile = com.evtavo.baisc.utils.FileUtils.readFile(createDynamicCachePath)
        if (!readFile.isNullOrEmpty()) {
            binding?.let {
                val fromJson =
                    Gson().fromJson(readFile, SaveCreateDynamicBean::class.java)
                // The restored cover is displayed from the first media entry's compressPath.
                if (fromJson.mediaFile.size > 0) {
                    coverImg = fromJson.mediaFile as ArrayList<LocalMedia>
                    it.ivCover.roundedCornersImage(
                        coverImg[0].compressPath
                    )
                    it.ivDel.visibility = View.VISIBLE
                }
                it.etTitle.setText(fromJson.strTitle)
                // Switches the editor to wrap its content before the saved HTML is loaded.
                it.etContent.layoutParams = ConsecutiveScrollerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.etContent.html = fromJson.strContent

                // Only the first saved community is restored.
                fromJson.communities?.let {
                    if (it.size > 0) {
                        binding!!.tvSelectCommunityName.setText(it[0].name)
                        val iconUrl = it[0].iconUrl
                        circleImgLoader(iconUrl, binding!!.ivSelectCommunityIcon)
                        selectCommunityBean = it[0]
                        binding!!.ivSelectCommunityArrow.setImageResource(com.evtavo.baisc.R.drawable.base_ic_close)
                    }
                }

                // Restored ids mark the matching entries in the shared DYNAMIC_CATEGORY_LIST as
                // checked, so the category dialog opens with them ticked. For ids [2, 5], only the
                // items with id 2 or 5 get isCheck = true.
                fromJson.classifyIds?.let { it ->
                    if (it.size > 0) {
                        categoryList = it as MutableList<Int>
                        DYNAMIC_CATEGORY_LIST.forEach {
                            categoryList.forEach { id ->
                                if (it.id == id) {
                                    it.isCheck = true
                                }
                            }
                        }
                    }
                }

                // Restores privacy using the same image levels as the viewing-range dialog: 1 for
                // private, 0 for public.
                if (fromJson.isPrivate) {
                    isPrivate = true
                    binding!!.ivVisible.setImageLevel(1)
                    binding!!.tvVisibleText.setTextColor(
                        resources.getColor(
                            com.evtavo.baseres.R.color.text_color_e61733
                        )
                    )
                } else {
                    isPrivate = false
                    binding!!.ivVisible.setImageLevel(0)
                    binding!!.tvVisibleText.setTextColor(
                        resources.getColor(
                            com.evtavo.baseres.R.color.text_color_000000
                        )
                    )
                }
            }
        }
    }

    /**
     * Lets the typed search text be picked even when no result has exactly that name. With
     * topicStr "travel" and results ["travel tips"], index stays 0, so a new record named "travel"
     * is inserted at position 0. If any record is named exactly "travel", the list is shown
     * unchanged. An empty topicStr adds nothing.
     */
    private fun disposeTopic(it: SearchTopicBean) {
        var index = 0
        val records = it.records
        records.forEach { record ->
            if (topicStr.isNotEmpty() && record.topicName == topicStr) {
                index += 1
            }
        }
        if (topicStr.isNotEmpty() && index < 1) {
            records.add(0, SearchTopicBean.Record("", 0, topicStr, "", 0, true))
        }
        topicDialog?.setList(records)
    }


    private fun initEtContent() {
        binding?.let {
            // The title watcher's callbacks are empty. The title text is only read when a bean is
            // built.
            it.etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // 绑定选择社区
            if (communityID.isNotEmpty() && communityIcon.isNotEmpty() && communityName.isNotEmpty()) {
                binding!!.tvSelectCommunityName.setText(communityName)
                binding!!.ivSelectCommunityIcon.loadCircleImage(communityIcon)
                // communityID must parse as an Int, because toInt throws NumberFormatException
                // otherwise. Only the id is put into the record here.
                selectCommunityBean = SelectCommunityBean.Record(
                    id = communityID.toInt()
                )
                // The close icon shows that a community is set. Tapping it then clears the choice
                // in onClick.
                binding!!.ivSelectCommunityArrow.setImageResource(com.evtavo.baisc.R.drawable.base_ic_close)
            }

            // All of these views route to onClick, which matches on the view id.
            it.tvTopics.setOnClickListener(this)
            it.tvAdUser.setOnClickListener(this)
            it.rlSelectCommunity.setOnClickListener(this)
            it.tvPost.setOnClickListener(this)
            it.llDraft.setOnClickListener(this)
            it.llViewingRange.setOnClickListener(this)
            it.ivCover.setOnClickListener(this)
            it.ivDel.setOnClickListener(this)
            it.ivSelectCommunityArrow.setOnClickListener(this)

            KeyboardUtils.clickBlankArea2HideSoftInput()
        }
    }

    private fun showUserDialog(binding: ScenePublishRichEidtorBinding) {
        adUserDialog = AdUserDialog(
            requireSceneContext(),
            mMessenger,
            { record ->
                binding.etContent.insertLinkAt("@" + record.nickName, record.id.toString(), "#0000ff")
            },
            { text ->
                mMessenger?.input(GetUser(text))
            }
        )
        showXpopup(adUserDialog!!)
    }

    /**
     * Works like showUserDialog. A topic is inserted as "#name#" and linked by its name. Each
     * search first stores the text in topicStr before sending GetTopic, so that disposeTopic can
     * compare the results against it.
     */
    private fun showTopicDialog(binding: ScenePublishRichEidtorBinding) {
        topicDialog = TopicDialog(
            requireSceneContext(),
            mMessenger,
            { record ->
                binding.etContent.insertLinkAt("#" + record.topicName + "#", record.topicName, "#0000ff")
            },
            { text ->
                topicStr = text
                mMessenger?.input(GetTopic(topicStr, 1, 30))
            }
        )
        showXpopup(topicDialog!!)
    }


    /**
     * On every layout pass, infers whether the keyboard is visible from the window's visible
     * frame, and positions llToolbar above the keyboard.
     */
    private fun keyboardListener() {
        // 监听View的可见性，需要在初始化时设置
        val rootView = activity?.window?.decorView!!

        // 创建一个监听器，用于监听View树的布局变化
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // 创建一个矩形用于存放View的可见区域
            val r = Rect()
            // 获取View的可见区域到r中
            rootView.getWindowVisibleDisplayFrame(r)

            // 计算可见区域的高度
            val heightDiff = r.bottom - r.top

            // 根视图的高度
            val displayMetrics = rootView.height

            // 如果可见区域小于根视图高度的80%，则认为键盘已经显示
            val keyboardVisible = heightDiff / displayMetrics.toDouble() < 0.8
            // The keyboard height is the part of the root view that lies outside the visible
            // frame. For a 2400 px root and a 1400 px frame, the ratio 0.58 is below 0.8, so
            // keyboardVisible is true and keyboardHeight is 1000.
            val keyboardHeight = displayMetrics - r.height()
            binding?.let {
            if (keyboardVisible) {
                // 键盘已经显示
                if (keyboardHeight > 0) {
                    // 将需要显示在键盘上方的View显示出来
                    it.llToolbar.visibility = View.VISIBLE
                    // The bottom margin lifts the toolbar by the keyboard height plus
                    // getNavigationBarHeight, minus llPostBar's height. With 1000, 0 and 120 px,
                    // the margin is 880.
                    val params = it.llToolbar.layoutParams as RelativeLayout.LayoutParams
                    // 通过设置margin来调整View显示的位置
                    params.setMargins(
                        0,
                        0,
                        0,
                        keyboardHeight + getNavigationBarHeight() - it.llPostBar.height
                    )
                    it.llToolbar.layoutParams = params
                }
            } else {
                // 键盘已经隐藏
                // 将显示在键盘上方的View隐藏
                it.llToolbar.visibility = View.GONE
                // 恢复View的位置
                val params = it.llToolbar.layoutParams as RelativeLayout.LayoutParams
                // Hiding resets the margin, so the next show starts from zero.
                params.setMargins(0, 0, 0, 0)
                it.llToolbar.layoutParams = params
            }
            }
        }

        // 将监听器添加到ViewTreeObserver中
        rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }


    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        // Matches the tag given to the tips button in initData.
        if (btn.tag == 1015) {
            startWebForUrl(H5_CREATIVEGUIDE, title = "Tips")
        }
    }

    override fun onClick(v: View?) {
        binding?.let {
            when (v?.id) {
                it.tvTopics.id -> {
                    showTopicDialog(it)
                }
                // Acts only when a community with a positive id is set. Otherwise the tap does
                // nothing.
                it.ivSelectCommunityArrow.id -> {
                    selectCommunityBean?.let { communityBean ->
                        if (communityBean.id > 0) {
                            selectCommunityBean = null
                            binding!!.tvSelectCommunityName.text = ""
                            binding!!.ivSelectCommunityIcon.setImageResource(0)
                            binding!!.ivSelectCommunityArrow.setImageResource(com.evtavo.baseres.R.drawable.icon_arrow_right)
                        }
                    }
                }
                it.tvAdUser.id -> {
                    showUserDialog(it)
                    showXpopup(adUserDialog!!)
                }

                // The dialog is recreated on every tap, which also reassigns the lateinit
                // selectCommunityDialog that the output callback uses.
                it.rlSelectCommunity.id -> {
                    if (isForbidPublish) {
                        showXpopupIsDestroyOnDismiss(
                            PublicationIsProhibitedDialog(requireActivity())
                        )
                    } else {
                        val sceneBinding = it
                        selectCommunityDialog =
                            SelectCommunityDialog(
                                requireSceneContext(),
                                mMessenger,
                                resources.getString(com.evtavo.baseres.R.string.select_community),
                                { record ->
                                    selectCommunityBean = record
                                    sceneBinding.tvSelectCommunityName.text = record.name
                                    circleImgLoader(record.iconUrl, sceneBinding.ivSelectCommunityIcon)
                                    sceneBinding.ivSelectCommunityArrow.setImageResource(com.evtavo.baisc.R.drawable.base_ic_close)
                                },
                                { text ->
                                    mMessenger?.input(GetCommunity(text, 1))
                                }
                            )
                        showXpopup(selectCommunityDialog)
                    }
                }
                // When a cover exists, the tap previews it from position 0. Without a cover, it
                // opens the cover picker.
                it.ivCover.id -> {
                    if (coverImg.size > 0) {
                        PictureSelector.create(requireActivity())
                            .openPreview() // 如果是单独预览图片,调用预览方法并传入LocalMedia(",".图片实体")
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                                // Delete in the preview is ignored, so coverImg is never changed
                                // from here.
                                override fun onPreviewDelete(position: Int) {
                                }

                                override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia?): Boolean {
                                    return false
                                }
                            })
                            .startActivityPreview(0, false, coverImg)
                    } else {
                        selectCoverImage()
                    }
                }
                // With coverImg cleared, the next post generates a cover from the title unless
                // other media is present.
                it.ivDel.id -> {
                    coverImg.clear()
                    binding!!.ivCover.setImageResource(R.drawable.ic_add_image)
                    binding!!.ivDel.visibility = View.GONE
                }

                // The button stays disabled while posting. postDynamic re-enables it at each
                // validation stop.
                it.tvPost.id -> {
                    it.tvPost.isEnabled = false
                    postDynamic()
                }
                it.llDraft.id -> {
                    // autoSaveDraft makes later back presses save without asking.
                    it.llDraft.isEnabled = false
                    autoSaveDraft = true
                    postDynamic(true)
                }

                it.llViewingRange.id -> {
                    showXpopup(
                        CommonListDialog(
                            requireActivity(),
                            resources.getString(com.evtavo.baseres.R.string.notes),
                            privacyOptions
                        ) { selectId ->
                            binding?.let {
                                // selectId doubles as the icon level: 0 for public, 1 for private.
                                it.ivVisible.setImageLevel(selectId)
                                if (selectId == 0) {
                                    isPrivate = false
                                    it.tvVisibleText.text =
                                        resources.getString(com.evtavo.baseres.R.string.visible_to_everyone)
                                    it.tvVisibleText.setTextColor(
                                        resources.getColor(
                                            com.evtavo.baseres.R.color.text_color_000000
                                        )
                                    )
                                } else {
                                    isPrivate = true
                                    it.tvVisibleText.text =
                                        resources.getString(com.evtavo.baseres.R.string.privacy)
                                    it.tvVisibleText.setTextColor(
                                        resources.getColor(
                                            com.evtavo.baseres.R.color.text_color_e61733
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /* 获取@列表*/
    private fun getAtTags(binding: ScenePublishRichEidtorBinding): List<FormatItemResult> {
        // filterAtTags returns pairs whose first value is the id and second is the name. Each pair
        // becomes one FormatItemResult, in the same order.
        val content: String = binding.etContent.html
        val atTags = HtmlFilterUtil.filterAtTags(content)
        val atFormatItems: MutableList<FormatItemResult> = mutableListOf()
        atTags.forEach {
            val atName = it.second
            val atId = it.first
            FormatItemResult().apply {
                id = atId
                name = atName
                atFormatItems.add(this)
            }
        }
        return atFormatItems
    }

    /* 获取话题列表*/
    private fun getTopicTags(binding: ScenePublishRichEidtorBinding): List<FormatItemResult> {
        // Performs the same conversion as getAtTags, for the #topic# links that showTopicDialog
        // inserts.
        val content: String = binding.etContent.html
        val topicTags = HtmlFilterUtil.filterTopicTags(content)
        val topicItems: MutableList<FormatItemResult> = mutableListOf()
        topicTags.forEach {
            val name = it.second
            val id = it.first
            FormatItemResult().apply {
                this.id = id
                this.name = name
                topicItems.add(this)
            }
        }
        return topicItems
    }

    /**
     * Created once and reused, so its selections persist while the scene lives. The callback
     * rebuilds categoryList from the checked items. When needPost is set, it calls postDynamic
     * again, which now passes the category check if any item was checked.
     */
    private fun showSelectCategory() {
        if (selectCategoryDialog == null) {
            selectCategoryDialog =
                SelectCategoryDialog(
                    requireActivity(),
                    DYNAMIC_CATEGORY_LIST
                ) { data ->
                    categoryList.clear()
                    data.forEach {
                        if (it.isCheck) {
                            categoryList.add(it.id)
                        }
                    }
                    if (needPost) {
                        postDynamic()
                    }
                }
        }
        showXpopup(selectCategoryDialog!!)
    }

    /* 发布动态*/
    private fun postDynamic(isSaveDraft: Boolean = false) {
        // With isSaveDraft, the current form is written as JSON. Otherwise the title is required,
        // a missing cover is generated, categories are requested, and then publish runs.
        binding?.let { binding ->
            saveCreateDynamicBean = getCreateDynamicBean(binding)
            if (isSaveDraft) {
                // Status "2" records a draft save. Exiting without saving logs "3" instead.
                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                map["dynamics_post_status"] = "2"
                StatisticsUtils.getInstance().clickAndUploadNow(
                    "dynamic_interaction",
                    map,
                    StatisticsState.CLICK_TYPE
                )
                val saveFilePath: String = GsonUtils.getGson().toJson(saveCreateDynamicBean)
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(createDynamicCachePath)
                // A new draft file is named with the current time in milliseconds plus .json,
                // inside the draft directory.
                val path =
                    (createDynamicCachePath + File.separator) + System.currentTimeMillis() + ".json"
                // Writes into createDynamicCachePath itself when it already names a .json file, so
                // a reopened or previously saved draft is overwritten rather than duplicated.
                if (com.evtavo.baisc.utils.FileUtils.saveFile(
                        saveFilePath,
                        if (createDynamicCachePath.contains(".json")) {
                            createDynamicCachePath
                        } else {
                            path
                        }
                    )
                ) {
                    // After the first successful save, the file path is remembered, so the next
                    // save in this session targets the same file.
                    if (!createDynamicCachePath.contains(".json")) {
                        createDynamicCachePath = path
                    }
                    showShortToast(
                        resources.getString(com.evtavo.baseres.R.string.save_draft_suc)
                    )
                }
                // llDraft is re-enabled whether or not the save succeeded. A failed save shows no
                // toast.
                binding.llDraft.isEnabled = true
            } else {
                // A null or empty title stops posting here. The title is also the text drawn on
                // any generated cover.
                if (saveCreateDynamicBean!!.strTitle.isNullOrEmpty()) {
                    binding.tvPost.isEnabled = true
                    showShortToast(com.evtavo.baseres.R.string.please_enter_a_title)
                    return
                }

                // With no media, a cover is drawn from the title on a random background, and the
                // file name embeds 1170 and 1560 as the width and height. On success, the image is
                // added to the bean and publish runs immediately, skipping the category check
                // below. On failure, the button is re-enabled with a prompt to pick media.
                if (saveCreateDynamicBean!!.mediaFile.size < 1) {
                    CoverImageUtil.generateCoverImage(
                        context = requireSceneContext(),
                        backgroundDrawableRes = BackgroundSelector.getRandomBackgroundResId(),
                        text = saveCreateDynamicBean!!.strTitle,
                        outputPath = PathUtils.getExternalAppFilesPath() + "/CMP",
                        fileName = "width=" + "1170" + "height=" + "1560" + "_CMP_" + System.currentTimeMillis()
                    ) { result ->
                        when (result) {
                            is CoverImageUtil.Result.Success -> {
                                // 成功获取文件路径
                                println("路径: ${result.filePath}")
                                println("宽: ${result.width}, 高: ${result.height}")
                                val localMedia1 = LocalMedia()
                                localMedia1.compressPath = result.filePath
                                localMedia1.path = result.filePath
                                localMedia1.mimeType = "image/jpeg"
                                localMedia1.width = result.width
                                localMedia1.height = result.height
                                saveCreateDynamicBean!!.mediaFile.add(localMedia1)
                                publish()
                            }

                            is CoverImageUtil.Result.Failure -> {
                                println("封面生成失败: ${result.errorMessage}")
                                binding.tvPost.isEnabled = true
                                showShortToast(com.evtavo.baseres.R.string.please_select_an_image_or_video)
                            }
                        }
                    }
                    // Posting continues in the cover callback, so this path returns now.
                    return
                } else {
                    // Categories are required only when DYNAMIC_CATEGORY_LIST offers any. The
                    // dialog's callback resumes posting through needPost.
                    if (saveCreateDynamicBean!!.classifyIds.size < 1 && DYNAMIC_CATEGORY_LIST.size > 0) {
                        binding.tvPost.isEnabled = true
                        needPost = true
                        showSelectCategory()
                        return
                    }
                }
                publish()
            }
        }
    }

    /**
     * Requires saveCreateDynamicBean to have been set by postDynamic. It records the draftPath
     * argument rather than the updated cache path, raises PUBLISHING, starts the post and pops
     * back to the root scene.
     */
    private fun publish() {
        saveCreateDynamicBean!!.draftFilePath = draftPath
        PUBLISHING = true
        saveCreateDynamicBean!!.post()
        requireNavigationScene().popToRoot()
    }

    /**
     * Returns the path of the saved first frame, or an empty string when MediaUtils reports
     * failure. Callers add the returned path to the upload list in both cases.
     */
    fun getFirstFrameAndSavePic(
        saveVideoDirPath: String,
        saveDirPath: String,
        pictureFileName: String
    ): String {
        val getSuccess = MediaUtils.getFirstVideoFrameAndSave(
            requireActivity(), saveVideoDirPath,
            saveDirPath, pictureFileName
        )
        return if (getSuccess) {
            saveDirPath + File.separator + pictureFileName
        } else {
            ""
        }
    }

    @Suppress("DEPRECATION")
    override fun onToolbarBack() {
        // Builds a snapshot bean only to decide whether anything has been entered.
        binding?.let { binding ->
            val saveCreateDynamicBean = getCreateDynamicBean(binding)
            // The exit dialog is created once. Choice 0 saves a draft and choice 1 logs status
            // "3". Every choice leaves the scene and dismisses the dialog.
            if (commonListDialog == null) {
                commonListDialog =
                    CommonListDialog(
                        requireActivity(),
                        resources.getString(com.evtavo.baseres.R.string.do_you_want_to_exit),
                        exitDialogContentList
                    ) {
                        when (it) {
                            0 -> {
                                postDynamic(true)
                                super.onToolbarBack()
                            }

                            1 -> {
                                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                                map["dynamics_post_status"] = "3"
                                StatisticsUtils.getInstance().clickAndUploadNow(
                                    "dynamic_interaction",
                                    map,
                                    StatisticsState.CLICK_TYPE
                                )
                                super.onToolbarBack()
                            }

                            else -> {
                                super.onToolbarBack()
                            }
                        }
                        commonListDialog?.dismiss()
                    }
            }

            // Media, a title or HTML content counts as input. With none of these, the scene closes
            // at once.
            if (saveCreateDynamicBean.mediaFile.size > 0 || !saveCreateDynamicBean.strTitle.isNullOrEmpty() || !saveCreateDynamicBean.strContent.isNullOrEmpty()) {
                // After a manual draft save, the form is saved again without asking.
                if (autoSaveDraft) {
                    postDynamic(true)
                    super.onToolbarBack()
                } else {
                    showXpopup(commonListDialog!!)
                }
            } else {
                super.onToolbarBack()
            }
        }
    }

    /**
     * Reads every form field fresh on each call. coverImg is copied into a new ArrayList, the
     * community list holds at most one entry, and createTime is the current time.
     */
    private fun getCreateDynamicBean(binding: ScenePublishRichEidtorBinding): SaveCreateDynamicBean {
        val title = binding.etTitle.text.toString()
        val content = binding.etContent.html
        // Topic and mention lists are parsed from the current HTML, so links deleted in the editor
        // drop out.
        val topicItems: List<FormatItemResult> = getTopicTags(binding)
        val atTags: List<FormatItemResult> = getAtTags(binding)
        val communities: MutableList<SelectCommunityBean.Record> =
            mutableListOf()
        selectCommunityBean?.let {
            communities.add(it)
        }
        return SaveCreateDynamicBean(
            ArrayList(coverImg),
            title,
            content,
            topicItems,
            atTags,
            categoryList,
            communities,
            isPrivate,
            createTime = System.currentTimeMillis(),
            isRichText = true
        )
    }

    override fun isShowToolbar(): Boolean {
        return true
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that keyboardListener set up.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
        // DYNAMIC_CATEGORY_LIST is shared through the companion object, so its checks are reset
        // for the next scene.
        DYNAMIC_CATEGORY_LIST.forEach {
            it.isCheck = false
        }
    }

    /**
     * get the height of navigation bar
     */
    private fun getNavigationBarHeight(): Int {
        // Returns the display metrics height minus the root view height, or 0 when there is no
        // activity. For 2400 and 2280 px, it gives 120. The result can be zero or negative when
        // the root view is at least as tall as the metric.
        if (activity != null) {
            val wm = requireActivity().windowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            val contentHeight =
                requireActivity().window.decorView.rootView.height
            return outMetrics.heightPixels - contentHeight
        }
        return 0
    }

    /**
     * Picks one image or video, with gallery videos limited to 300 s and recordings to 299 s,
     * copies it into the app sandbox and compresses images. A video goes to compressVideo. For an
     * image, the file at compressPath is uploaded, and the reply inserts it into the editor.
     */
    private fun selectImage() {
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setFilterVideoMaxSecond(300)
            .setRecordVideoMaxSecond(299)
            .isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine { context, srcPath, mineType, listener ->
                listener?.onCallback(
                    srcPath,
                    SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                )
            }
            .setMaxSelectNum(maxSelectNum)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    binding?.let {
                        if (result != null && result.size > 0) {
                            val mimeType: String = result[0].mimeType
                            if (mimeType.startsWith("video")) {
                                compressVideo(result[0])
                            } else {
                                val mutableListOf = mutableListOf<File>()
                                // compressPath is asserted non-null, so this relies on the
                                // compress engine having produced it.
                                mutableListOf.add(File(result[0].compressPath!!))
                                mMessenger?.input(UploadFile(mutableListOf))
                            }
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Builds the target file names from the source dimensions. For 1080 x 1920, the video becomes
     * "width=1080height=1920_CMV_<ms>.mp4" in CMVideo and the cover
     * "width=1080height=1920_CMP_<ms>.jpg" in CMP.
     */
    private fun compressVideo(localMedia: LocalMedia) {
        val mutableListOf = mutableListOf<File>()
        val filename =
            "width=" + localMedia.width + "height=" + localMedia.height + "_CMV_" + System.currentTimeMillis() + ".mp4"
        val saveDirPath = PathUtils.getExternalAppFilesPath() + "/CMVideo"
        val path = saveDirPath + File.separator + filename
        val dir = File(saveDirPath)
        val coverFilename =
            "width=" + localMedia.width + "height=" + localMedia.height + "_CMP_" + System.currentTimeMillis() + ".jpg"
        val coverFile = PathUtils.getExternalAppFilesPath() + "/CMP"
        // mkdir creates only the last directory level.
        if (!dir.exists()) {
            dir.mkdir()
        }
        // 30 * 1024 * 1024 is 31,457,280 bytes. Larger files are recompressed, and smaller ones
        // are copied unchanged.
        if (localMedia.size > 30 * 1024 * 1024) { //视频大于30M
            MLog.e("weq", "视频大于30M ----------进行压缩")
            scopeLife {
                val result = VideoCompressor.compress(
                    requireSceneContext(), localMedia.path,
                    path,
                    CompressConfiguration(
                        VideoFrameRate.FRAME_RATE_HIGH2,
                        VideoDeResolution.DURATION_78_B,
                        1024 * 7,
                        AudioCompressionConfiguration.LOW_QUALITY
                    )
                ) { progress ->

                }
                // Only SUCCESS uploads anything. Other statuses end without any message.
                when (result.status) {
                    Status.SUCCESS -> {
                        MLog.e("weq", result.duration.toString())
                        MLog.e("weq", result.fileSize.toString())
                        MLog.e("weq", path)
                        val firstFrameAndSavePic =
                            getFirstFrameAndSavePic(path, coverFile, coverFilename)
                        val localMedia1 = LocalMedia()
                        localMedia1.compressPath = path
                        localMedia1.cutPath = path
                        localMedia1.path = path
                        localMedia1.mimeType = "video/mp4"
                        localMedia1.width = localMedia.width
                        localMedia1.height = localMedia.height
                        // The compressor's duration is multiplied by 1000 and truncated to Long.
                        localMedia1.duration = (result.duration * 1000).toLong()
                        localMedia1.size = result.fileSize
                        val localMedia2 = LocalMedia()
                        localMedia2.compressPath = firstFrameAndSavePic
                        localMedia2.cutPath = firstFrameAndSavePic
                        localMedia2.path = firstFrameAndSavePic
                        localMedia2.mimeType = "image/jpeg"
                        localMedia2.width = localMedia.width
                        localMedia2.height = localMedia.height

                        // These appends do nothing while saveCreateDynamicBean is still null, and
                        // the next postDynamic replaces the bean. The upload list below is what
                        // reaches the editor.
                        saveCreateDynamicBean?.mediaFile?.add(localMedia1)
                        saveCreateDynamicBean?.mediaFile?.add(localMedia2)
                        MLog.e("weq", saveCreateDynamicBean.toString())
                        // The cover is listed before the video. The UploadFileBean handler tells
                        // the two apart by .mp4.
                        mutableListOf.add(File(firstFrameAndSavePic))
                        mutableListOf.add(File(path))
                        mMessenger?.input(UploadFile(mutableListOf))

                    }
                    Status.UNKNOWN -> {

                    }
                    else -> {}
                }
            }

        } else {
            MLog.e("weq", "视频小于30M ----------直接上传")
            scopeLife {
                // The loading indicator stays visible until an UploadFileBean or HideLoading reply
                // arrives.
                showLoading()
                // Frame extraction and file copying run on the IO dispatcher.
                withIO {
                    val firstFrameAndSavePic = getFirstFrameAndSavePic(
                        localMedia.path,
                        coverFile,
                        coverFilename
                    )
                    mutableListOf.add(
                        File(
                            firstFrameAndSavePic
                        )
                    )
                    val copyFile = FileUtils.copyFile(
                        File(localMedia.path), saveDirPath, filename
                    )
                    // If the copy fails, the original file is uploaded in place of the copy.
                    if (copyFile) {
                        mutableListOf.add(File(path))
                    } else {
                        mutableListOf.add(File(localMedia.path))
                    }
                    val localMedia1 = LocalMedia()
                    localMedia1.compressPath = path
                    localMedia1.cutPath = path
                    localMedia1.path = path
                    localMedia1.mimeType = "video/mp4"
                    localMedia1.width = localMedia.width
                    localMedia1.height = localMedia.height
                    localMedia1.duration = localMedia.duration
                    localMedia1.size = localMedia.size
                    val localMedia2 = LocalMedia()
                    localMedia2.compressPath = firstFrameAndSavePic
                    localMedia2.cutPath = firstFrameAndSavePic
                    localMedia2.path = firstFrameAndSavePic
                    localMedia2.mimeType = "image/jpeg"
                    localMedia2.width = localMedia.width
                    localMedia2.height = localMedia.height
                    saveCreateDynamicBean?.mediaFile?.add(localMedia1)
                    saveCreateDynamicBean?.mediaFile?.add(localMedia2)
                    MLog.e("weq", saveCreateDynamicBean.toString())
                    mMessenger?.input(UploadFile(mutableListOf))
                }
            }
        }
    }

    //选择封面
    private fun selectCoverImage() {
        // Replaces the cover with a single picked image. The result is asserted non-null.
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine { context, srcPath, mineType, listener ->
                listener?.onCallback(
                    srcPath,
                    SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                )
            }
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    binding?.let {
                        coverImg.clear()
                        coverImg.add(result!![0])
                        it.ivDel.visibility = View.VISIBLE
                        // The preview uses compressPath, just as the draft restore does.
                        it.ivCover.roundedCornersImage(
                            result!![0].compressPath
                        )
                    }
                }

                override fun onCancel() {

                }
            })
    }
}
