/*
 * Runs the compose screen for a forum post: a title, body text with # topic and @ user mentions, a
 * grid of up to 10 photos or videos, an optional community, categories and a visibility choice.
 * PublishMessenger carries the traffic: inputs such as GetTopic, GetUser, GetCommunity and
 * UserOperationCheck go in, and the output handler in initData routes each result bean to the
 * topic list, the user or community dialog, or the posting ban. Every save or post starts from
 * getCreateDynamicBean, which snapshots the widgets into a SaveCreateDynamicBean. That bean is
 * either written as a JSON draft under createDynamicCachePath or posted, after which the
 * navigation stack pops to root. Category checks are kept on the shared
 * TabDynamicScene.DYNAMIC_CATEGORY_LIST entries, so onDestroyView must reset them.
 */
package com.example.home_bbs_module

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.example.home_bbs_module.adapter.GridImageAdapter
import com.example.home_bbs_module.adapter.SearchTopicInPublishAdapter
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.bean.SearchUserBean
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.bean.UserOperationCheckBean
import com.example.home_bbs_module.message.CreateTopic
import com.example.home_bbs_module.message.GetCommunity
import com.example.home_bbs_module.message.GetTopic
import com.example.home_bbs_module.message.GetUser
import com.example.home_bbs_module.message.UserOperationCheck
import com.example.home_bbs_module.messenger.PublishMessenger
import com.example.home_bbs_module.utils.BackgroundSelector
import com.example.home_bbs_module.utils.CoverImageUtil
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.example.home_bbs_module.utils.MediaUtils
import com.example.home_bbs_module.widget.AdUserDialog
import com.example.home_bbs_module.widget.CommonListDialog
import com.example.home_bbs_module.widget.PublicationIsProhibitedDialog
import com.example.home_bbs_module.widget.SelectCategoryDialog
import com.example.home_bbs_module.widget.SelectCommunityDialog
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_CREATIVEGUIDE
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.photoselect.FullyGridLayoutManager
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baisc.widget.FastFlowAdapter
import com.evtavo.baseres.R
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.home_bbs.databinding.LayoutPublishBinding
import com.evtavo.toolbar.bar.CommonBtn
import com.wt.mention.bean.MentionTopic
import com.wt.mention.bean.MentionUser
import com.wt.mention.edit.listener.EditDataListener
import java.io.File

/**
 * Hosts the screen and is its own click listener; initArguments runs first, then initData wires
 * views in a fixed order before the draft is restored.
 */
class PublishScene : MvvmScene<LayoutPublishBinding>(), View.OnClickListener {
    private var adUserDialog: AdUserDialog? = null
    /**
     * Set once the user taps the draft button; from then on, leaving via onToolbarBack saves the
     * draft again silently instead of asking.
     */
    private var autoSaveDraft: Boolean = false
    private var commonListDialog: CommonListDialog? = null
    private lateinit var exitDialogContentList: MutableList<String>
    /**
     * Set by forbidPublish; afterwards tapping the community row only shows the prohibition
     * dialog.
     */
    private var isForbidPublish: Boolean = false
    private var isPrivate: Boolean = false
    private var mMessenger: PublishMessenger? = null
    internal lateinit var mediaAdapter: GridImageAdapter
    /**
     * Set when a post is held back for missing categories, so SelectCategoryCallback can resume
     * posting once categories are chosen.
     */
    private var needPost: Boolean = false
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private lateinit var privacyOptions: MutableList<String>
    private var saveCreateDynamicBean: SaveCreateDynamicBean? = null
    private lateinit var searchTopicInPublishAdapter: SearchTopicInPublishAdapter
    private lateinit var selectCategoryDialog: SelectCategoryDialog
    internal var selectCommunityBean: SelectCommunityBean.Record? = null
    private lateinit var selectCommunityDialog: SelectCommunityDialog
    /**
     * Backing list handed to GridImageAdapter; mediaList is kept in step with the adapter data by
     * every media change in this class.
     */
    private val list: MutableList<LocalMedia> = mutableListOf<LocalMedia>()
    /**
     * Upper bound used both for the picker and for the adapter's selectMax.
     */
    private val maxSelectNum = 10
    /**
     * Last hashtag text typed, used by disposeTopic to decide whether to offer creating a new
     * topic.
     */
    private var topicStr = ""
    private var curTopicPageNum = 1
    /**
     * Starts as a directory; after the first successful draft save it becomes the full .json file
     * path, so later saves overwrite that file. A restored draft replaces it with draftPath.
     */
    private var createDynamicCachePath =
        "${PathUtils.getExternalAppFilesPath()}/dynamic_draft/"
    private var topicRankingsIn: Boolean = true
    private var type: Int = -1
    private var topicParam: String = ""
    private var draftPath: String = ""
    private var communityID: String = ""
    private var communityIcon: String = ""
    private var communityName: String = ""
    private var categoryList: MutableList<Int> = mutableListOf()
    internal var mediaList: MutableList<LocalMedia> = mutableListOf()

    companion object {
        // Process-wide flag set to true just before a post is sent.
        var PUBLISHING = false

        // Builds a scene with its arguments; no draftPath is put here, so scenes built this way
        // start with no draft restored.
        fun newInstance(
            type: Int,
            topicStr: String,
            communityID: String = "",
            communityIcon: String = "",
            communityName: String = ""
        ): PublishScene {
            val scene = PublishScene()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("topicParam", topicStr)
            bundle.putString("communityID", communityID)
            bundle.putString("communityIcon", communityIcon)
            bundle.putString("communityName", communityName)
            scene.arguments = bundle
            return scene
        }
    }

    /**
     * Copies the arguments into fields; every missing string becomes empty, and type defaults to
     * -1, which skips the topic prefill in initData.
     */
    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        type = bundle.getInt("type", -1)
        topicParam = bundle.getString("topicParam", "").toString()
        draftPath = bundle.getString("draftPath", "").toString()
        communityID = bundle.getString("communityID", "").toString()
        communityIcon = bundle.getString("communityIcon", "").toString()
        communityName = bundle.getString("communityName", "").toString()
        topicRankingsIn = type == 1

    }

    /**
     * Scene-scoped messenger; every search, create and check request in this class goes through
     * it, and a null value silently drops them.
     */
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }

    /**
     * Dispatches all taps registered in initEtContent; binding?.run makes taps after the view is
     * gone a no-op.
     */
    override fun onClick(v: View?) {
        binding?.run {
            when (v?.id) {
                tvTopics.id -> {
                    // Typing the raw marker into the mention editor starts the # flow, and the
                    // keyboard is shown so the user can type the topic name.
                    etContent.insert("#")
                    KeyboardUtils.showSoftInput(etContent)
                }

                tvAdUser.id, tvUser1.id -> {
                    etContent.insert("@")
                }

                // A fresh community dialog is built on each open; its paging lambda requests
                // GetCommunity, and the results come back through the SelectCommunityBean branch
                // in initData.
                rlSelectCommunity.id -> {
                    if (isForbidPublish) {
                        showXpopupIsDestroyOnDismiss(
                            PublicationIsProhibitedDialog(requireActivity())
                        )
                        // Stops here so a banned user cannot pick a community.
                        return
                    }
                    selectCommunityDialog = SelectCommunityDialog(
                        requireSceneContext(),
                        mMessenger,
                        resources.getString(R.string.select_community),
                        SelectCommunityCallback(this@run, this@PublishScene)
                    ) { list ->
                        mMessenger?.input(
                            GetCommunity(list, 1)
                        )
                    }
                    showXpopup(selectCommunityDialog)
                }

                // The arrow doubles as a clear button: once a community with id above 0 is
                // selected it shows a close icon, and tapping it drops the selection and restores
                // the arrow.
                ivSelectCommunityArrow.id -> {
                    if (selectCommunityBean != null && selectCommunityBean!!.id > 0) {
                        selectCommunityBean = null
                        tvSelectCommunityName.text = ""
                        ivSelectCommunityIcon.setImageResource(0)
                        ivSelectCommunityArrow.setImageResource(R.drawable.icon_arrow_right)
                    }
                }

                rlSelectCategory.id -> {
                    showSelectCategory()
                }

                // Disabled first to block double submission; postDynamic enables it again on every
                // validation failure, and on success the scene is popped.
                tvPost.id -> {
                    tvPost.isEnabled = false
                    postDynamic()
                }

                // postDynamic(true) enables the button again after writing the file.
                llDraft.id -> {
                    llDraft.isEnabled = false
                    autoSaveDraft = true
                    postDynamic(true)
                }

                // Choice index 0 means visible to everyone and any other index means private; the
                // same index is used as the icon's image level.
                llViewingRange.id -> {
                    showXpopup(
                        CommonListDialog(
                            requireActivity(),
                            resources.getString(R.string.notes),
                            privacyOptions
                        ) { which ->
                            binding?.run {
                                ivVisible.setImageLevel(which)
                                if (which == 0) {
                                    isPrivate = false
                                    tvVisibleText.text =
                                        resources.getString(R.string.visible_to_everyone)
                                    tvVisibleText.setTextColor(resources.getColor(R.color.text_color_000000))
                                } else {
                                    isPrivate = true
                                    tvVisibleText.text = resources.getString(R.string.privacy)
                                    tvVisibleText.setTextColor(resources.getColor(R.color.text_color_e61733))
                                }
                            }
                        })
                }

                ivHideKeybord.id -> {
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
            }
        }
    }

    /**
     * Sets up the screen: it sends the operation check, builds dialog texts, adds the tips toolbar
     * button, then initializes the media grid, topic list, editor and keyboard watcher before any
     * draft is restored.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        super.initData()
        // Sent first so its answer can arrive while the rest of setup runs; it is handled in the
        // UserOperationCheckBean branch below.
        mMessenger?.input(UserOperationCheck())
        exitDialogContentList = mutableListOf(
            resources.getString(R.string.save_the_draft_and_exit),
            resources.getString(R.string.exit_directly)
        )
        privacyOptions = mutableListOf(
            resources.getString(R.string.visible_to_everyone),
            resources.getString(R.string.privacy)
        )
        // The tag value is the one onCommonClick matches to open the creative guide page.
        toolbar.addRightBtns(CommonBtn(R.drawable.ic_toolbar_tips, tag = 0x3F7))

        // initImgRv must run before checkForDraft, which fills mediaAdapter.
        initImgRv()
        initTopicRv()
        initEtContent()
        keyboardListener()
        // Restoring a draft points the save path at the draft file, so a later draft save
        // overwrites it instead of creating a new file.
        if (draftPath.isNotEmpty()) {
            createDynamicCachePath = draftPath
            checkForDraft()
            // Runs after checkForDraft because that call marks the saved categories as checked in
            // the shared list.
            initSelectedCategoryTag()
        }

        // When a positive type comes with a topic, the body is prefilled with that topic as text
        // and as a topic mention.
        if (type > 0) {
            if (topicParam.isNotEmpty()) {
                binding?.run {
                    etContent.insert("#${topicParam}")
                    etContent.insert(MentionTopic("11",topicParam))
                }
            }
        }

        // Receives every messenger result for this scene and sends each bean type to its consumer.
        mMessenger?.output(this) {
            when (it) {
                is SearchTopicBean -> {
                    disposeTopic(it)
                }

                is SearchUserBean -> {
                    adUserDialog?.setList(it)
                }

                is SelectCommunityBean -> {
                    // selectCommunityDialog is lateinit and is only assigned when the community
                    // row is tapped.
                    selectCommunityDialog.setList(it)
                }

                is UserOperationCheckBean -> {
                    // If any record equals "1" and the current bean holds a community, the
                    // community is removed and posting to communities is blocked; return@output
                    // ends the handler after the first such match.
                    it.records.forEach { code ->
                        if (saveCreateDynamicBean != null && code == "1") {
                            if (saveCreateDynamicBean!!.communities?.isNotEmpty() == true) {
                                saveCreateDynamicBean!!.communities!!.clear()
                                selectCommunityBean = null
                                forbidPublish()
                                return@output
                            }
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
     * Locks the community row: sets the flag checked in onClick and replaces the row text and icon
     * with the red notice.
     */
    private fun forbidPublish() {
        binding?.run {
            isForbidPublish = true
            tvSelectCommunity.text = resources.getText(R.string.unable_to_post_in_community)
            tvSelectCommunity.setTextColor(resources.getColor(R.color.text_color_d10d0d))
            ivSelectCommunityIcon.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the screen from the JSON draft at createDynamicCachePath; an empty or unreadable
     * file leaves the screen as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkForDraft() {
        val bs = FileUtils.readFile(createDynamicCachePath)
        if (!bs.isNullOrEmpty()) {
            binding?.run {
                val bean: SaveCreateDynamicBean = Gson().fromJson(bs, SaveCreateDynamicBean::class.java)
                saveCreateDynamicBean = bean
                // Media go into both the adapter data and mediaList so the two lists keep matching
                // indexes.
                if (bean.mediaFile.size > 0) {
                    mediaAdapter.data.clear()
                    mediaAdapter.data.addAll(bean.mediaFile)
                    mediaList.clear()
                    mediaList.addAll(bean.mediaFile)
                    mediaAdapter.notifyItemRangeChanged(0, mediaAdapter.data.size)
                }
                etTitle.setText(bean.strTitle)
                etContent.setText(bean.strContent)

                // Mentions are rebuilt after setText because their saved fromIndex and length
                // refer to positions in the restored body text.
                bean.topicList?.forEach { topic ->
                    etContent.insertConvert(
                        MentionTopic(topic.id, topic.name),
                        topic.fromIndex,
                        topic.length
                    )
                }
                bean.userList?.forEach { user ->
                    etContent.insertConvert(
                        MentionUser(user.id, user.name),
                        user.fromIndex,
                        user.length
                    )
                }

                // Only the first saved community is used, since getCreateDynamicBean stores at
                // most one.
                if (bean.communities != null && bean.communities.isNotEmpty()){
                    tvSelectCommunityName.text = bean.communities[0].name
                    circleImgLoader(bean.communities[0].iconUrl, ivSelectCommunityIcon)
                    selectCommunityBean = bean.communities[0]
                    ivSelectCommunityArrow.setImageResource(com.evtavo.baisc.R.drawable.base_ic_close)
                }

                // categoryList takes the saved list itself, and each shared category whose id is
                // in it is checked. For example, saved ids [3, 5] check the entries with id 3 and
                // 5.
                if (bean.classifyIds != null && bean.classifyIds.isNotEmpty()){
                    categoryList = bean.classifyIds
                    TabDynamicScene.DYNAMIC_CATEGORY_LIST.forEach { category ->
                        categoryList.forEach { id ->
                            if (category.id == id) {
                                category.isCheck = true
                            }
                        }
                    }
                }
                // Restores both the flag used when saving and the icon level and color set by the
                // visibility dialog.
                if (bean.isPrivate){
                    isPrivate = true
                    ivVisible.setImageLevel(1)
                    tvVisibleText.setTextColor(resources.getColor(R.color.text_color_e61733))
                }else{
                    isPrivate = false
                    ivVisible.setImageLevel(0)
                    tvVisibleText.setTextColor(resources.getColor(R.color.text_color_000000))
                }
            }
        }
    }

    /**
     * Fills the topic suggestion list from a search result, optionally adding a create-topic row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun disposeTopic(topicBean: SearchTopicBean) {
        val records = topicBean.records
        // Counts exact name matches; with an empty topicStr nothing is counted or inserted.
        var sameNameCount = 0
        records.forEach {
            if (topicStr.isNotEmpty()) {
                if (it.topicName == topicStr) {
                    sameNameCount++
                }
            }
        }
        // 没有同名话题时，在列表首位插入待创建的话题
        if (topicStr.isNotEmpty() && sameNameCount < 1) {
            // For example, typing "abc" when no result is named "abc" puts a row with an empty id
            // and needCreateTopic set at index 0, and picking that row sends CreateTopic.
            records.add(
                0,
                SearchTopicBean.Record(
                    id = "",
                    joinNum = 0,
                    topicName = topicStr,
                    users = "",
                    views = 0,
                    needCreateTopic = true
                )
            )
        }
        searchTopicInPublishAdapter.setList(records)
    }

    /**
     * The topic suggestion list lives under the editor; initEtContent shows it on each hashtag,
     * and picking an item hides it again.
     */
    private fun initTopicRv() {
        binding?.run {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            rvTopic.layoutManager = linearLayoutManager
            searchTopicInPublishAdapter = SearchTopicInPublishAdapter()
            rvTopic.adapter = searchTopicInPublishAdapter
            searchTopicInPublishAdapter.setOnItemClickListener { adapter, _, position ->
                val topic = adapter.data[position] as SearchTopicBean.Record

                if (topic.needCreateTopic) {
                    // A picked new topic is created on the server and inserted into the text in
                    // the same tap; the mention keeps the row's empty id.
                    mMessenger?.input(CreateTopic(topic.topicName))
                }
                etContent.insert(MentionTopic(topic.id.toString(), topic.topicName))
                // Clearing the list stops old results from showing the next time the list becomes
                // visible.
                searchTopicInPublishAdapter.setList(null)
                rvTopic.visibility = View.GONE
            }
        }
    }

    /**
     * Inserts the chosen user as a mention carrying the user's id as a string and their nickname.
     */
    private class SearchUserCallback(val binding: LayoutPublishBinding) : Function1<SearchUserBean.Record, Unit> {
        override fun invoke(user: SearchUserBean.Record) {
            binding.etContent.insert(MentionUser(user.id.toString(), user.nickName))
        }
    }

    /**
     * Applies a community chosen in the dialog; a record with id 0 or below counts as no selection
     * and restores the arrow icon.
     */
    private class SelectCommunityCallback(val binding: LayoutPublishBinding, val scene: PublishScene) : Function1<SelectCommunityBean.Record, Unit> {
        override fun invoke(community: SelectCommunityBean.Record) {
            binding.run {
                tvSelectCommunityName.text = community.name
                // A blank name clears the icon instead of loading an image.
                if (community.name.isNullOrEmpty()) {
                    ivSelectCommunityIcon.setImageResource(0)
                } else {
                    ivSelectCommunityIcon.loadCircleImage(community.iconUrl)
                }
                if (community.id > 0) {
                    scene.selectCommunityBean = community
                    ivSelectCommunityArrow.setImageResource(com.evtavo.baisc.R.drawable.base_ic_close)
                } else {
                    scene.selectCommunityBean = null
                    ivSelectCommunityArrow.setImageResource(R.drawable.icon_arrow_right)
                }
            }
        }
    }

    /**
     * Receives the picker result; the picker is opened with the current selection preloaded, so
     * the result replaces the whole list instead of being appended.
     */
    private class PictureResultListener(val scene: PublishScene) : OnResultCallbackListener<LocalMedia> {
        @SuppressLint("NotifyDataSetChanged")
        override fun onResult(result: ArrayList<LocalMedia>) {
            scene.mediaAdapter.data.clear()
            scene.mediaAdapter.data.addAll(result)
            scene.mediaList.clear()
            scene.mediaList.addAll(result)
            scene.mediaAdapter.notifyDataSetChanged()
        }

        override fun onCancel() {

        }
    }

    /**
     * Keeps the grid in step when an item is deleted from the full-screen preview.
     */
    private class PreviewEventListener(val scene: PublishScene) : OnExternalPreviewEventListener {
        override fun onPreviewDelete(position: Int) {
            // The same index is removed from both lists, which holds only while they keep
            // identical order.
            scene.mediaAdapter.data.removeAt(position)
            scene.mediaList.removeAt(position)
            scene.mediaAdapter.notifyItemRemoved(position)
            // Example with a limit of 10: deleting one of 10 items leaves 9, which equals 10 - 1,
            // so an insertion is reported at index 9 and the grid gains a cell there.
            if (scene.mediaAdapter.data.size == scene.mediaAdapter.selectMax - 1) scene.mediaAdapter.notifyItemInserted(scene.mediaAdapter.data.size)
            // Rebinds the items that moved up so their displayed positions stay right.
            scene.mediaAdapter.notifyItemRangeChanged(position, scene.mediaAdapter.data.size - position)
        }

        override fun onLongPressDownload(context: Context, media: LocalMedia?): Boolean {
            return false
        }

    }

    /**
     * Updates the title counter after each edit and warns with a toast when the body text is over
     * DYNAMIC_TILTSTR_MAXLEN.
     */
    private class TitleTextWatcher(val binding: LayoutPublishBinding) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable?) {
            binding.run {
                // The counter shows the title length against a fixed 200, for example "12/200".
                tvCurrentTitleNum.text = "${etTitle.length()}/200"
                if (etContent.length() > DYNAMIC_TILTSTR_MAXLEN) {
                    ToastUtils.showShort(
                        binding.root.context.getString(
                            R.string.content_too_long,
                        )
                    )
                }
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_publish)
    }


    /**
     * Wires the mention editor, title watcher, category row, preset community and every click
     * target handled by onClick.
     */
    private fun initEtContent() {
        binding?.run {
            etContent.setEditDataListener(object : EditDataListener {
                override fun onEditAddAt(str: String, start: Int, length: Int) {
                    // Each "@" opens a new user search dialog bound to this binding.
                    showUserDialog(this@run)
                }

                // Each new hashtag restarts paging at page 1 with 20 per page; the results come
                // back as SearchTopicBean and go through disposeTopic.
                override fun onEditAddHashtag(start: Int, hashtag: String) {
                    topicStr = hashtag
                    curTopicPageNum = 1
                    mMessenger?.input(GetTopic(hashtag, curTopicPageNum, 20))
                    rvTopic.visibility = View.VISIBLE
                }

                // When the editor reports the mention edit closed, both the topic list and any
                // open user dialog are hidden.
                override fun onCloseEdit() {
                    rvTopic.visibility = View.GONE
                    if (adUserDialog?.isShow == true) {
                        adUserDialog?.dismiss()
                    }
                }
            })
            etTitle.addTextChangedListener(TitleTextWatcher(this@run))
            // The category row is shown only when the shared category list has entries;
            // postDynamic uses the same test before it asks for categories.
            if (TabDynamicScene.DYNAMIC_CATEGORY_LIST.size > 0) {
                rlSelectCategory.visibility = View.VISIBLE
                vSelectCategory.visibility = View.VISIBLE
            }

            // A preset community is used only when id, icon and name are all given; the id must
            // parse as an integer or toInt throws.
            if (communityID.isNotEmpty() && communityIcon.isNotEmpty() && communityName.isNotEmpty()) {
                tvSelectCommunityName.text = communityName
                ivSelectCommunityIcon.loadCircleImage(communityIcon)
                selectCommunityBean = SelectCommunityBean.Record(
                    id = communityID.toInt()
                )
                ivSelectCommunityArrow.setImageResource(com.evtavo.baisc.R.drawable.base_ic_close)
            }
            tvTopics.setOnClickListener(this@PublishScene)
            tvAdUser.setOnClickListener(this@PublishScene)
            rlSelectCommunity.setOnClickListener(this@PublishScene)
            rlSelectCategory.setOnClickListener(this@PublishScene)
            tvPost.setOnClickListener(this@PublishScene)
            llDraft.setOnClickListener(this@PublishScene)
            llViewingRange.setOnClickListener(this@PublishScene)
            ivHideKeybord.setOnClickListener(this@PublishScene)
            tvUser1.setOnClickListener(this@PublishScene)
            ivSelectCommunityArrow.setOnClickListener(this@PublishScene)
            KeyboardUtils.clickBlankArea2HideSoftInput()
        }
    }

    /**
     * Rebuilds categoryList from the checked entries when the category dialog closes, refreshes
     * the tag row and resumes a held-back post.
     */
    private class SelectCategoryCallback(val scene: PublishScene) : Function1<List<DynamicTagListBean.Record>, Unit>{
        @SuppressLint("NotifyDataSetChanged")
        override fun invoke(categories: List<DynamicTagListBean.Record>) {
            scene.categoryList.clear()
            categories.forEach {
                if (it.isCheck){
                    scene.categoryList.add(it.id)
                }
            }
            scene.initSelectedCategoryTag()
            if (scene.needPost){
                scene.postDynamic()
            }
        }

    }

    /**
     * The dialog is built once and reused, and it works directly on the shared category list, so
     * the check states stay set between opens.
     */
    private fun showSelectCategory(){
        if (!::selectCategoryDialog.isInitialized) selectCategoryDialog = SelectCategoryDialog(
            requireActivity(),
            TabDynamicScene.DYNAMIC_CATEGORY_LIST,
            SelectCategoryCallback(this@PublishScene)
        )
        showXpopup(selectCategoryDialog)
    }

    @SuppressLint("SetTextI18n")
    private fun initSelectedCategoryTag(){
        binding?.run {
            val selectedCategoryList = ArrayList<DynamicTagListBean.Record>()
            TabDynamicScene.DYNAMIC_CATEGORY_LIST.forEach {
                if (it.isCheck) selectedCategoryList.add(it)
            }
            if (selectedCategoryList.size > 0){
                val tagAdapter: FastFlowAdapter<DynamicTagListBean.Record> = FastFlowAdapter<DynamicTagListBean.Record>(
                    com.evtavo.baisc.R.layout.dialog_tag_item,selectedCategoryList, { holder, s, position ->
                        holder.findViewById<TextView>(com.evtavo.baisc.R.id.tv_info).text = s.classifyName
                        holder.findViewById<RelativeLayout>(com.evtavo.baisc.R.id.ll_root_view).background = resources.getDrawable(com.evtavo.baisc.R.drawable.shape_dialog_tag_bg)
                    })
                layoutTag.adapter = tagAdapter
                tvCategortyTips.visibility = View.GONE
                layoutTag.visibility = View.VISIBLE
            }else{
                tvCategortyTips.visibility = View.VISIBLE
                layoutTag.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the editor's focus when a touch ends outside the editor's screen bounds with a few
     * pixels of slack; returning false leaves the event to the editor.
     */
    private class EtContentTouchListener(val binding: LayoutPublishBinding) : View.OnTouchListener{
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                val x_touch = event.x.toInt()
                val y_touch = event.y.toInt()
                var myBool = false
                // x_touch,y_touch是用户最后离开屏幕的坐标
                val l_edittext = IntArray(2)
                binding.etContent.getLocationOnScreen(l_edittext) // 找到被点击的控件在屏幕中的位置
                val x_edittext = l_edittext[0] // 横坐标
                val y_edittext = l_edittext[1] // 纵坐标
                // 判断是否按在了被点击的控件(上下左右)
                if ((x_touch > x_edittext - 10) && (x_touch < x_edittext + binding.etContent.width + 10) &&
                    y_touch > y_edittext - 5 && y_touch < y_edittext + binding.etContent.height + 10
                ) {
                    myBool = true
                }
                if (!myBool) {
                    binding.etContent.clearFocus()
                }
            }
            return false // 不消费touch事件
        }

    }

    /**
     * Builds a new user dialog each time; its search lambda sends GetUser, and the results reach
     * adUserDialog through the SearchUserBean branch in initData.
     */
    private fun showUserDialog(binding: LayoutPublishBinding){
        adUserDialog = AdUserDialog(
            requireSceneContext(),
            mMessenger,
            SearchUserCallback(binding)
        ) { topicStr ->
            mMessenger?.input(GetUser(topicStr))
        }
        showXpopup(adUserDialog!!)
    }

    /**
     * Watches the activity's decor view for layout changes to detect the soft keyboard, then
     * adjusts the scroll spacer and the toolbar row above the keyboard.
     */
    private fun keyboardListener() {
        val decorView = activity!!.window.decorView
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // 获取可视区域高度
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            // Example: a decor height of 2400 and a visible frame of 1500 give a ratio of 0.625,
            // below 0.80, so the keyboard counts as shown and diffHeight is 900.
            val screenHeight = r.bottom - r.top
            val viewMainHeight = decorView.height
            val diffHeight = viewMainHeight - r.height()
            // 可视区域不足80%时认为软键盘已弹出
            val isKeyboardShowing = screenHeight.toDouble() / viewMainHeight < 0.80
            binding?.run {
                if (isKeyboardShowing) {
                    var params: ViewGroup.LayoutParams = placeholderView.layoutParams
                    // The spacer height is the title's bottom plus the gap below the last row,
                    // which leaves room to scroll the title to the top above the keyboard.
                    params.height =
                        llTitle.bottom + (sc.bottom - llViewingRange.bottom)
                    placeholderView.layoutParams = params
                    placeholderView.visibility = View.VISIBLE
                    // 滚动到标题位置
                    sc.smoothScrollTo(0, llTitle.top)
                    if (diffHeight > 0) {
                        // The margin is set only when the row becomes visible, so it is computed
                        // once per keyboard opening; the mention button in it appears only while
                        // the body editor has focus.
                        if (ll1.visibility != View.VISIBLE) {
                            ll1.visibility = View.VISIBLE
                            params = ll1.layoutParams
                            val lp = params as RelativeLayout.LayoutParams
                            // In the example above, the bottom margin is 900 plus
                            // getNavigationBarHeight().
                            lp.setMargins(0, 0, 0, diffHeight + getNavigationBarHeight())
                            ll1.layoutParams = lp
                            if (etContent.hasFocus()) {
                                tvUser1.visibility = View.VISIBLE
                            } else {
                                tvUser1.visibility = View.GONE
                            }

                        }
                    }
                } else {
                    placeholderView.visibility = View.GONE
                    sc.smoothScrollTo(0, 0)
                    ll1.visibility = View.GONE
                }
            }

        }
        // The listener sits on the activity's decor view, so onDestroyView must remove it.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        binding?.run {
            etContent.setOnTouchListener(EtContentTouchListener(this))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initImgRv() {
        binding?.run {

            val manager: GridLayoutManager =
                FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
            rvImg.layoutManager = manager
            val animator: RecyclerView.ItemAnimator? = rvImg.itemAnimator
            if (animator != null) {
                (animator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            rvImg.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtil.dip2px(activity, 8f),
                    false
                )
            )
            mediaAdapter = GridImageAdapter(activity, list)
            mediaAdapter.setSelectMax(maxSelectNum)
            rvImg.adapter = mediaAdapter
            mediaAdapter.setOnItemClickListener(
                object : GridImageAdapter.OnItemClickListener {

                    override fun openPicture() {
                        // Opens the gallery for images and videos in multiple mode: videos over 60
                        // s are filtered, recording stops at 59 s, and each file is copied into
                        // the app sandbox through the callback before it is returned.
                        PictureSelector.create(requireActivity())
                            .openGallery(SelectMimeType.ofAll())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .isDirectReturnSingle(true)
                            .setFilterVideoMaxSecond(60)
                            .setRecordVideoMaxSecond(59)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(ImageFileCompressEngine())
                            .setSandboxFileEngine { context, srcPath, mineType, call ->
                                call?.onCallback(
                                    srcPath,
                                    SandboxTransformUtils.copyPathToSandbox(
                                        context,
                                        srcPath,
                                        mineType
                                    )
                                )
                            }
                            .setSelectedData(mediaAdapter.data)
                            .setMaxSelectNum(maxSelectNum)
                            .forResult(PictureResultListener(this@PublishScene))
                    }

                    // Previews the tapped item; deletions in the preview come back through
                    // PreviewEventListener.
                    override fun onItemClick(v: View, postion: Int) {
                        PictureSelector.create(requireActivity())
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setExternalPreviewEventListener(PreviewEventListener(this@PublishScene))
                            .startActivityPreview(postion, true, mediaAdapter.data)
                    }
                })
        }
    }

    /**
     * 发动态
     */
    private fun postDynamic(isSaveDraft: Boolean = false) {
        binding?.run {
            saveCreateDynamicBean = getCreateDynamicBean(this)
            if (isSaveDraft) {
                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                // Marks the interaction as a draft save in the statistics event; onToolbarBack
                // sends "3" for exiting without saving.
                map["dynamics_post_status"] = "2"
                StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", map,
                    StatisticsState.CLICK_TYPE)
                val JSONSaveCreateDynamicBean = GsonUtils.getGson().toJson(saveCreateDynamicBean)
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(createDynamicCachePath)
                // On the first save the path is a directory, so a new file named by the current
                // milliseconds is used; once the path already names a .json file, that file is
                // overwritten.
                val fileName =
                    "${createDynamicCachePath}${File.separator}${System.currentTimeMillis()}.json"
                val filePath =
                    if (createDynamicCachePath.contains(".json")) createDynamicCachePath else fileName
                if (FileUtils.saveFile(
                        JSONSaveCreateDynamicBean,
                        filePath
                    )
                ) {
                    // Remembering the new file makes the next save overwrite it instead of
                    // creating another draft.
                    if (!createDynamicCachePath.contains(".json")){
                        createDynamicCachePath = fileName
                    }
                    showShortToast(resources.getString(R.string.save_draft_suc))
                }
                llDraft.isEnabled = true
            } else {
                // The title is required; an empty one stops the post before media and categories
                // are checked.
                if (saveCreateDynamicBean!!.strTitle.isNullOrEmpty()) {
                    showShortToast(R.string.please_enter_a_title)
                    tvPost.isEnabled = true
                    return
                }
                // With no media, a cover image is generated from the title on a random background
                // and becomes the only media item; this path posts without the category check
                // below.
                if (saveCreateDynamicBean!!.mediaFile.size < 1){
                    CoverImageUtil.generateCoverImage(
                        context = requireSceneContext(),
                        backgroundDrawableRes = BackgroundSelector.getRandomBackgroundResId(),
                        text = saveCreateDynamicBean!!.strTitle,
                        outputPath = PathUtils.getExternalAppFilesPath() + "/CMP",
                        fileName = "width=1170height=1560_CMP_${System.currentTimeMillis()}"
                    ) { result ->
                        when (result) {
                            is CoverImageUtil.Result.Success -> {
                                println("路径: ${result.filePath}")
                                println("宽: ${result.width}, 高: ${result.height}")
                                val media = LocalMedia()
                                media.path = result.filePath
                                media.compressPath = result.filePath
                                media.mimeType = "image/jpeg"
                                media.width = result.width
                                media.height = result.height
                                saveCreateDynamicBean!!.mediaFile.add(media)
                                saveCreateDynamicBean!!.draftFilePath = draftPath
                                PUBLISHING = true
                                // Posting is handed to the bean, and the scene stack is popped
                                // right away without waiting for a result.
                                saveCreateDynamicBean!!.post()
                                requireNavigationScene().popToRoot()
                            }
                            is CoverImageUtil.Result.Failure -> {
                                println("封面生成失败: ${result.errorMessage}")
                                // When cover generation fails, the post button is enabled again
                                // and the user is asked to pick an image or video.
                                tvPost.isEnabled = true
                                showShortToast(R.string.please_select_an_image_or_video)
                            }
                        }
                    }
                    return
                }else if (saveCreateDynamicBean!!.classifyIds.size < 1 && TabDynamicScene.DYNAMIC_CATEGORY_LIST.size > 0) {
                    tvPost.isEnabled = true
                    needPost = true
                    showSelectCategory()
                    return
                }
                // draftPath goes with the post, and it is empty when the screen was not opened
                // from a draft.
                saveCreateDynamicBean!!.draftFilePath = draftPath
                PUBLISHING = true
                saveCreateDynamicBean!!.post()
                requireNavigationScene().popToRoot()
            }
        }
    }

    private fun getFirstFrameAndSavePic(
        saveCreateDynamicBean: SaveCreateDynamicBean,
        saveDirPath: String,
        pictureFileName: String
    ) {
        var getFirstVideoFrameAndSave = MediaUtils.getFirstVideoFrameAndSave(
            requireActivity(),
            saveCreateDynamicBean.mediaFile[0].compressPath,
            saveDirPath,
            pictureFileName
        )
        if (getFirstVideoFrameAndSave) {

            val filePath = "${saveDirPath}${File.separator}${pictureFileName}"
            val media = LocalMedia()
            media.mimeType = "image/jpeg"
            media.compressPath = filePath
            saveCreateDynamicBean.mediaFile.add(media)
        }
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    override fun isShowToolbar() = true

    /**
     * Opens the creative guide web page for the toolbar button tagged in initData.
     */
    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        if (btn.tag == 0x3F7) {
            startWebForUrl(H5_CREATIVEGUIDE, title = "Tips")
        }
    }

    /**
     * Leaves at once when nothing was entered, saves silently if a draft was already saved by
     * hand, and otherwise asks whether to save the draft before leaving.
     */
    override fun onToolbarBack() {
        binding?.run {
            val createDynamicBean = getCreateDynamicBean(this)
            // The exit dialog is built once: choice 0 saves the draft and exits, choice 1 logs
            // status "3" and exits, and any other choice just exits.
            if (commonListDialog == null) {
                commonListDialog =
                    CommonListDialog(
                        requireActivity(),
                        resources.getString(R.string.do_you_want_to_exit),
                        exitDialogContentList
                    ) { which ->
                        when (which) {
                            1 -> {
                                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                                map["dynamics_post_status"] = "3"
                                StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction",
                                    map, StatisticsState.CLICK_TYPE)
                                super.onToolbarBack()
                            }

                            0 -> {
                                postDynamic(true)
                                super.onToolbarBack()
                            }

                            else -> super.onToolbarBack()
                        }
                        commonListDialog?.dismiss()
                    }
            }
            // The check uses only media, title and body; a screen with only a community or
            // categories set counts as empty.
            if (createDynamicBean.mediaFile.size <= 0 && createDynamicBean.strTitle.isNullOrEmpty() && createDynamicBean.strContent.isNullOrEmpty()
            ) {
                super.onToolbarBack()
                return
            }
            if (autoSaveDraft) {
                postDynamic(true)
                super.onToolbarBack()
                return
            }
            showXpopup(commonListDialog!!)
        }
    }

    /**
     * Builds a new bean from the current widgets and fields; the community list holds zero or one
     * entry, and categoryList is passed as the same list instance.
     */
    private fun getCreateDynamicBean(binding: LayoutPublishBinding): SaveCreateDynamicBean {
        // The cast requires the adapter data to be an ArrayList at run time.
        val renderImgList = mediaAdapter.data as ArrayList<LocalMedia>
        val etTitle = binding.etTitle.text.toString()
        val etContent = binding.etContent.text.toString()
        // Mention positions come from the editor's formatted result, which checkForDraft later
        // uses to place the mentions again.
        val topicList = binding.etContent.formatResult.topicList
        val userList = binding.etContent.formatResult.userList
        val communities = mutableListOf<SelectCommunityBean.Record>()
        selectCommunityBean?.let {
            communities.add(it)
        }
        return SaveCreateDynamicBean(
            renderImgList,
            etTitle,
            etContent,
            topicList,
            userList,
            categoryList,
            communities,
            isPrivate,
            System.currentTimeMillis()
        )
    }

    /**
     * Removes the decor-view listener added in keyboardListener and clears every shared category
     * check, so the next compose screen starts unchecked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
        TabDynamicScene.DYNAMIC_CATEGORY_LIST.forEach{
            it.isCheck = false
        }
    }

    private fun removeCacheMedia() {
        scopeLife {
            val bs = FileUtils.readFile(createDynamicCachePath)
            val bean: SaveCreateDynamicBean = Gson().fromJson(bs, SaveCreateDynamicBean::class.java)
            val cacheListFiles: MutableList<File> =
                FileUtils.listFilesInDir(PathUtils.getExternalAppCachePath() + "/luban_disk_cache")
            val iterator = bean.mediaFile.iterator()
            cacheListFiles.forEach { f ->
                var f1 = f
                var isDelete = true
                while (iterator.hasNext()) {
                    val mediaPath = iterator.next().availablePath
                    if (mediaPath == f.absolutePath) {
                        isDelete = false
                        iterator.remove()
                    }
                }
                if (isDelete) {
                    FileUtils.deleteFile(f1.absolutePath)
                }
            }
            val movi_listFiles: MutableList<File> =
                FileUtils.listFilesInDir(PathUtils.getExternalAppFilesPath() + "/Movies")
            movi_listFiles.forEach {
                var f = it
                var isDelete = true
                while (iterator.hasNext()) {
                    val mediaPath = iterator.next().availablePath
                    if (mediaPath == f.absolutePath) {
                        isDelete = false
                        iterator.remove()
                    }
                }
                if (isDelete) {
                    FileUtils.deleteFile(f.absolutePath)
                }
            }
        }
    }

    private fun removeAllCacheMedia() {
        scope {
            FileUtils.deleteDir(PathUtils.getExternalAppCachePath() + "/luban_disk_cache")
            FileUtils.deleteDir(PathUtils.getExternalAppFilesPath() + "/CMP")
        }
    }

    /**
     * Returns the display metrics height minus the decor root view height, or 0 when no activity
     * is attached; keyboardListener adds it to the row's bottom margin.
     */
    private fun getNavigationBarHeight(): Int {
        if (activity != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val usableHeight = metrics.heightPixels
            val realHeight = requireActivity().window.decorView.rootView.height
            val navigationBarHeight = usableHeight - realHeight
            MLog.e("weq", "navigationBarHeight___${navigationBarHeight}")
            return navigationBarHeight
        }
        return 0
    }
}
