/*
 * Lets the user edit a post that is already published and send it again. The post is read from the
 * arguments. It fills the media grid, title, content and community row, with the content's topic
 * and user mentions turned back into spans. Requests go to PublishMessenger through input(), and
 * the output() callback in initData sends each reply type back to the dialog or view it belongs
 * to; the scene pops once a DynamicListBean.Record arrives. Posting checks media, title and
 * categories, compresses videos over 30 MB off the main thread, adds the first video frame as a
 * cover image, and sends PostDynamicForEdit with the post id. A global layout listener on the
 * window detects the soft keyboard and shows a bar above it; onDestroyView removes that listener
 * and clears the shared category checks.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.example.home_bbs_module.adapter.GridImageAdapter
import com.example.home_bbs_module.adapter.SearchTopicInPublishAdapter
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.RefreshDynamicDetailBean
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.bean.SearchUserBean
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.bean.UserOperationCheckBean
import com.example.home_bbs_module.message.CreateTopic
import com.example.home_bbs_module.message.GetCommunity
import com.example.home_bbs_module.message.GetTopic
import com.example.home_bbs_module.message.GetUser
import com.example.home_bbs_module.message.PostDynamicForEdit
import com.example.home_bbs_module.message.UserOperationCheck
import com.example.home_bbs_module.messenger.PublishMessenger
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.example.home_bbs_module.utils.MediaUtils
import com.example.home_bbs_module.widget.AdUserDialog
import com.example.home_bbs_module.widget.CommonListDialog
import com.example.home_bbs_module.widget.PublicationIsProhibitedDialog
import com.example.home_bbs_module.widget.SelectCategoryDialog
import com.example.home_bbs_module.widget.SelectCommunityDialog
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
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.photoselect.FullyGridLayoutManager
import com.evtavo.baisc.widget.FastFlowAdapter
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.home_bbs.databinding.LayoutPublishForEditBinding
import com.evtavo.toolbar.bar.CommonBtn
import com.wt.mention.bean.MentionTopic
import com.wt.mention.bean.MentionUser
import com.wt.mention.edit.listener.EditDataListener

import java.io.File

class PublishForEditeScene : MvvmScene<LayoutPublishForEditBinding>(), View.OnClickListener {
    /**
     * Given to GridImageAdapter when it is built; after that, the picker results, previews and
     * deletions all read and write mediaAdapter.data instead of this field.
     */
    private val list: MutableList<LocalMedia> = ArrayList()
    lateinit var mediaAdapter: GridImageAdapter
    private lateinit var selectCommunityDialog: SelectCommunityDialog
    /**
     * Limit for image posts; populateTheContent lowers the adapter's limit to 1 for any other
     * fileType.
     */
    private val maxSelectNum = 10
    var mMessenger: PublishMessenger? = null
    /**
     * Built again by each postDynamic call from what the UI currently holds; the
     * UserOperationCheck reply and the video coroutines read it after that.
     */
    var saveCreateDynamicBean: SaveCreateDynamicBean? = null
    /**
     * The last hashtag keyword typed; disposeTopic compares search results with it to decide
     * whether to add a row that creates the topic.
     */
    private var topicStr = ""
    /**
     * Reset to 1 for each new keyword and sent as the page number of GetTopic.
     */
    private var curTopicPageNum = 1
    private var adUserDialog: AdUserDialog? = null
    private var commonListDialog: CommonListDialog? = null
    private lateinit var selectCategoryDialog: SelectCategoryDialog
    /**
     * Ids of the categories checked in the category dialog; rebuilt each time that dialog
     * confirms, and copied into every SaveCreateDynamicBean.
     */
    private var categoryList: MutableList<Int> = ArrayList()
    /**
     * Set by the visibility dialog: option 0 makes it false, any other option makes it true.
     */
    private var isPrivate = false
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var exitDialogContentList: MutableList<String>? = null
    private lateinit var privacyOptions: MutableList<String>
    private lateinit var searchTopicInPublishAdapter: SearchTopicInPublishAdapter
    /**
     * Community the post goes to. It starts as the post's first community, is replaced by a pick
     * in the community dialog, and is cleared by the arrow tap when its id is above 0.
     */
    var selectCommunityBean: SelectCommunityBean.Record? = null
    /**
     * The post being edited, set in initArguments. It must be set before initData, because
     * populateTheContent and the gallery's mime choice read it.
     */
    lateinit var fdNewsFeedContent: DynamicDetailBean.FdNewsFeedContent
    private var autoSaveDraft = false
    /**
     * Media built from the post's URLs; cleared at the start of each populateTheContent run.
     */
    var mediaList: MutableList<LocalMedia> = ArrayList()
    /**
     * Set when a post attempt stopped for lack of categories, so that the category dialog's
     * confirm callback starts postDynamic again once.
     */
    private var needPost = false
    /**
     * Only forbidPublish sets it, and to true; while it is true, tapping the community row shows
     * PublicationIsProhibitedDialog instead of the picker.
     */
    private var isForbidPublish = false

    override fun isShowToolbar(): Boolean {
        return true
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // newInstance writes this key. The cast to a non-null type throws if the key is missing or
        // holds another type.
        fdNewsFeedContent = bundle.getSerializable("fdNewsFeedContent") as DynamicDetailBean.FdNewsFeedContent
    }

    override fun initViewModel() {
        // The messenger is kept at scene scope; every request in this class goes through input()
        // on it, and every reply comes back through the output() registered in initData.
        mMessenger =
            getSceneScopeViewModel(
                PublishMessenger::class.java
            )
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.home_bbs.R.layout.layout_publish_for_edit)
    }

    override fun initData() {
        super.initData()
        // Asks whether the user may post. The answer comes back later as UserOperationCheckBean in
        // the output callback below.
        mMessenger?.input(UserOperationCheck())
        exitDialogContentList = mutableListOf(
            resources.getString(com.evtavo.baseres.R.string.save_the_draft_and_exit),
            resources.getString(com.evtavo.baseres.R.string.exit_directly)
        )
        privacyOptions = mutableListOf(
            resources.getString(com.evtavo.baseres.R.string.visible_to_everyone),
            resources.getString(com.evtavo.baseres.R.string.privacy)
        )
        // initImgRv must run before populateTheContent, because populateTheContent uses the
        // lateinit mediaAdapter and would throw if it were not yet set.
        initImgRv()

        initTopicRv()
        initEtContent()
        keyboardListener()
        populateTheContent()
        if (mMessenger != null) {
            // Routes each reply by its runtime type; a type not listed here is ignored.
            mMessenger!!.output(this) { data ->
                if (data is SearchTopicBean) {
                    disposeTopic(data)
                } else if (data is SearchUserBean) {
                    adUserDialog?.setList(data)

                } else if (data is SelectCommunityBean) {
                    // Community search results, asked for by the dialog's search callback, fill
                    // the dialog that was opened last.
                    selectCommunityDialog.setList(data)
                } else if (data is UserOperationCheckBean) {
                    // The first record equal to "1" clears the communities of a post that has
                    // already been built and turns community posting off. In this class
                    // saveCreateDynamicBean is assigned only by postDynamic, so a reply that
                    // arrives before any post attempt changes nothing.
                    for (datum in data.records) {
                        if (saveCreateDynamicBean != null && datum == "1"
                            && saveCreateDynamicBean!!.communities!!.isNotEmpty()
                        ) {
                            saveCreateDynamicBean!!.communities!!.clear()
                            forbidPublish()
                            break
                        }
                    }

                } else if (data is DynamicListBean.Record) {
                    // The edited post came back: a RefreshDynamicDetailBean event is posted, then
                    // the scene is popped.
                    RefreshDynamicDetailBean().post()
                    pop()
                } else if (data is HideLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Fills the form from fdNewsFeedContent. A fileType of 1 allows up to maxSelectNum items and
     * keeps every URL. Any other type allows one item and keeps only URLs ending in ".mp4". For
     * example, a video post with [cover.jpg, clip.mp4] shows only clip.mp4.
     */
    private fun populateTheContent() {
        mediaList.clear()
        if (fdNewsFeedContent.fileType == 1) {
            mediaAdapter.setSelectMax(maxSelectNum)
        } else {
            mediaAdapter.setSelectMax(1)
        }
        if (fdNewsFeedContent.fileType == 1) {
            fdNewsFeedContent.contentUrls?.forEach {
                val media = LocalMedia.generateHttpAsLocalMedia(it)
                mediaList.add(media)
            }
        } else {
            fdNewsFeedContent.contentUrls?.forEach {
                if (it.endsWith(".mp4")) {
                    val media = LocalMedia.generateHttpAsLocalMedia(it)
                    val duration = media.duration
                    mediaList.add(media)
                }
            }
        }
        // A copy is passed, so clearing mediaList on a later run does not empty the grid.
        mediaAdapter.addData(mediaList.toMutableList())
        binding?.let {
            it.etTitle.setText(fdNewsFeedContent.title)
            it.etContent.setText(fdNewsFeedContent.content)
            // Each topic is found by the first place "#name" appears in the content and is turned
            // into a span of name length + 1 characters, with id "0". For example, content "hi
            // #cars" with topic "cars" gives index 3 and length 5.
            fdNewsFeedContent.topicNames.forEach { topicName ->

                val index = fdNewsFeedContent.content.indexOf("#$topicName")
                it.etContent.insertConvert(MentionTopic("0", topicName), index, topicName.length + 1)
            }
            // Users are handled the same way, by the first "@userName" in the content, but keep
            // their real id, so the span covers the @ sign plus the name.
            fdNewsFeedContent.users.forEach { user ->
                val index = fdNewsFeedContent.content.indexOf("@${user.userName}")
                it.etContent.insertConvert(MentionUser(user.id.toString(), user.userName), index, user.userName.length + 1)
            }
            // Puts the cursor after the original content's length.
            it.etContent.setSelection(fdNewsFeedContent.content.length)
            // Only the first community is shown and used; with no communities the row is hidden.
            if (fdNewsFeedContent.communities.size > 0) {
                val communitie = fdNewsFeedContent.communities[0]
                selectCommunityBean = SelectCommunityBean.Record(communitie.id, communitie.name, communitie.iconUrl)
                it.tvSelectCommunityName.text = communitie.name
                it.ivSelectCommunityIcon.loadCircleImage(communitie.iconUrl)
                it.rlSelectCommunity.visibility = View.VISIBLE
            } else {
                it.rlSelectCommunity.visibility = View.GONE
            }
        }

    }

    /**
     * Shows the notice and red text in the community row and hides the icon. Nothing in this class
     * sets isForbidPublish back to false.
     */
    private fun forbidPublish() {
        binding?.let {
            isForbidPublish = true
            it.tvSelectCommunity.text =
                resources.getText(com.evtavo.baseres.R.string.unable_to_post_in_community)
            it.tvSelectCommunity.setTextColor(resources.getColor(com.evtavo.baseres.R.color.text_color_d10d0d))
            it.ivSelectCommunityIcon.visibility = View.GONE
        }
    }

    /**
     * data.records is changed in place before it is handed to the topic adapter.
     */
    private fun disposeTopic(data: SearchTopicBean) {
        val records = data.records

        // Counts results whose name equals the keyword. For example, the keyword "cats" with
        // results [catsanddogs] counts 0, so the list becomes [cats (new), catsanddogs].
        var number = 0
        for (record in records) {
            if (!(topicStr.isNullOrEmpty()) && record.topicName == topicStr) {
                number++
            }
        }
        // Offer to create the typed topic when no exact match exists
        if (!(topicStr.isNullOrEmpty()) && number < 1) {
            records.add(0, SearchTopicBean.Record("", 0, topicStr, "", 0, true))
        }
        searchTopicInPublishAdapter.setList(records)
    }

    private fun initTopicRv() {
        binding?.let {
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            it.rvTopic.layoutManager = layoutManager
            searchTopicInPublishAdapter = SearchTopicInPublishAdapter()
            it.rvTopic.adapter = searchTopicInPublishAdapter
            // A row flagged needCreateTopic first sends CreateTopic. Either way a topic span is
            // inserted with the row's id, then the list is emptied and hidden.
            searchTopicInPublishAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                val bean = baseQuickAdapter.data[i] as SearchTopicBean.Record
                if (bean.needCreateTopic) {
                    mMessenger?.input(CreateTopic(bean.topicName))
                }
                it.etContent.insert(MentionTopic(bean.id.toString(), bean.topicName))
                searchTopicInPublishAdapter.setList(null)
                it.rvTopic.visibility = View.GONE

            }
        }
    }

    private fun initEtContent() {
        binding?.let {
            // Hashtag input starts a new search, page 1 with size 20. @ input opens a new user
            // dialog. Closing the edit hides the topic list and dismisses the user dialog if it is
            // showing.
            it.etContent.setEditDataListener(object : EditDataListener {
                override fun onEditAddHashtag(pos: Int, key: String) {
                    topicStr = key
                    curTopicPageNum = 1
                    mMessenger?.input(GetTopic(key, curTopicPageNum, 20))
                    it.rvTopic.visibility = View.VISIBLE
                }

                override fun onEditAddAt(key: String, pos: Int, rawPos: Int) {
                    showUserDialog(it)
                }

                override fun onCloseEdit() {
                    it.rvTopic.visibility = View.GONE
                    adUserDialog?.let { dialog ->
                        if (dialog.isShow) {
                            dialog.dismiss()
                        }
                    }
                }
            })
            it.etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // The category row appears only when TabDynamicScene's shared category list has
            // entries; postDynamic requires categories only in that case.
            if (TabDynamicScene.DYNAMIC_CATEGORY_LIST.size > 0) {
                it.rlSelectCategory.visibility = View.VISIBLE
                it.vSelectCategory.visibility = View.VISIBLE
            }
            // All these views send their taps to onClick, which tells them apart by view id.
            it.tvTopics.setOnClickListener(this)
            it.tvAdUser.setOnClickListener(this)
            it.rlSelectCategory.setOnClickListener(this)
            it.rlSelectCommunity.setOnClickListener(this)
            it.ivSelectCommunityArrow.setOnClickListener(this)
            it.tvPost.setOnClickListener(this)
            it.llViewingRange.setOnClickListener(this)
            it.ivHideKeybord.setOnClickListener(this)
            it.tvUser1.setOnClickListener(this)
            // Hide the soft keyboard when a blank area is tapped
            KeyboardUtils.clickBlankArea2HideSoftInput()
        }


    }

    /**
     * A new AdUserDialog is made on each call and kept in adUserDialog, so SearchUserBean replies
     * and onCloseEdit reach the newest one. Picking a user inserts a user mention; typing in the
     * dialog sends GetUser.
     */
    private fun showUserDialog(binding: LayoutPublishForEditBinding) {
        adUserDialog = AdUserDialog(requireSceneContext(), mMessenger, { user: SearchUserBean.Record ->
            binding.etContent.insert(MentionUser(user.id.toString(), user.userName))
        }) {
            mMessenger?.input(GetUser(it))
        }
        showXpopup(adUserDialog!!)
    }

    /**
     * Counts the keyboard as shown when the visible frame is under 80% of the decor view's height.
     * For example, a 2000 px window with a 1200 px frame gives a ratio of 0.6, so the keyboard is
     * shown and keyboardHeight is 2000 - 1200 = 800.
     */
    private fun keyboardListener() {
        // The !! throws if the scene has no activity or window, so this must run while the scene
        // is attached.
        val rootView = activity?.window?.decorView!!
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.bottom - r.top
            val screenHeight = rootView.height
            val ratio = visibleHeight.toDouble() / screenHeight
            // The keyboard counts as shown when less than 80% of the window is visible
            val isKeyboardShown = ratio < 0.8
            val keyboardHeight = screenHeight - r.height()
            binding?.let { binding ->
                if (isKeyboardShown) {
                    val layoutParams = binding.placeholderView.layoutParams


                    // The placeholder's height is llTitle's bottom plus the gap between
                    // llViewingRange's bottom and sc's bottom. This extra content lets sc scroll
                    // llTitle to the top while the keyboard covers the lower screen.
                    layoutParams.height = (binding.llTitle.bottom+(binding.sc.bottom-binding.llViewingRange.bottom))

                    binding.placeholderView.layoutParams = layoutParams
                    binding.placeholderView.visibility = View.VISIBLE
                    binding.sc.smoothScrollTo(0, binding.llTitle.top)
                    if (keyboardHeight > 0) {
                        // The bar is placed only when it is not already visible, so its margin is
                        // set once each time the keyboard opens. The bottom margin lifts it above
                        // the keyboard plus navigationBarHeight.
                        if (binding.ll1.visibility != View.VISIBLE) {
                            binding.ll1.visibility = View.VISIBLE
                            val layoutParams1 = binding.ll1.layoutParams as RelativeLayout.LayoutParams
                            layoutParams1.setMargins(0, 0, 0, keyboardHeight + navigationBarHeight)
                            binding.ll1.layoutParams = layoutParams1
                            // The @ shortcut in the bar shows only while the content field has
                            // focus.
                            if (binding.etContent.hasFocus()) {
                                binding.tvUser1.visibility = View.VISIBLE
                            } else {
                                binding.tvUser1.visibility = View.GONE
                            }
                        }
                    }


                } else {
                    // Keyboard gone: the placeholder, scroll offset and bar are all reset, so the
                    // next time the keyboard opens the layout is built again from scratch.
                    binding.placeholderView.visibility = View.GONE
                    binding.sc.smoothScrollTo(0, 0)
                    binding.ll1.visibility = View.GONE
                }
            }

        }
        // The listener fires on every layout pass of the decor view; onDestroyView removes this
        // same instance.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        binding?.let { binding ->
            binding.etContent.setOnTouchListener { _, _ ->
                binding.tvUser1.visibility = View.VISIBLE
                false
            }

        }
    }

    private fun initImgRv() {
        binding?.let {
            // A 4-column grid with 8 dp spacing and no edge spacing.
            val layoutManager = FullyGridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
            it.rvImg.layoutManager = layoutManager
            val itemAnimator = it.rvImg.itemAnimator
            if (itemAnimator != null) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            it.rvImg.addItemDecoration(
                GridSpacingItemDecoration(4, DensityUtil.dip2px(activity, 8f), false)
            )
            mediaAdapter = GridImageAdapter(activity, list)
            // Starts at the image limit; populateTheContent may lower it to 1 afterwards.
            mediaAdapter.setSelectMax(maxSelectNum)
            it.rvImg.adapter = mediaAdapter

            mediaAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
                override fun openPicture() {
                    // The gallery type follows fileType: 1 opens images, anything else opens
                    // videos. The picker starts with the current items and the adapter's limit.
                    // Videos are filtered to 60 s, recording stops at 59 s, and each picked file
                    // is copied into the app sandbox.
                    PictureSelector.create(requireActivity())
                        .openGallery(if (fdNewsFeedContent.fileType == 1) SelectMimeType.ofImage() else SelectMimeType.ofVideo())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isDirectReturnSingle(true)
                        .setFilterVideoMaxSecond(60)
                        .setRecordVideoMaxSecond(59)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(ImageFileCompressEngine())
                        .setSandboxFileEngine { context, srcPath, mineType, call ->
                            call?.onCallback(
                                srcPath,
                                SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                            )
                        }
                        .setSelectedData(mediaAdapter.data)
                        .setMaxSelectNum(mediaAdapter.selectMax)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                // The picker was given the current items to start from, so its
                                // result replaces the adapter's list as a whole.
                                mediaAdapter.data.clear()
                                mediaAdapter.data.addAll(result)
                                mediaAdapter.notifyDataSetChanged()
                            }

                            override fun onCancel() {

                            }
                        })
                }

                override fun onItemClick(v: View, position: Int) {
                    PictureSelector.create(requireActivity())
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                            override fun onPreviewDelete(position: Int) {
                                // After removing the item, when the count falls to one below
                                // selectMax, an insertion is reported at the slot just past the
                                // data. For example, with a limit of 10, deleting from 10 items
                                // leaves 9 and reports an insertion at 9.
                                mediaAdapter.data.removeAt(position)
                                mediaAdapter.notifyItemRemoved(position)
                                if (mediaAdapter.data.size == mediaAdapter.selectMax - 1) mediaAdapter.notifyItemInserted(mediaAdapter.data.size)
                            }

                            override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                                return false
                            }
                        })
                        .startActivityPreview(position, false, mediaAdapter.data)
                }

            })
        }

    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        // Only the toolbar button tagged 1015 reacts here; it opens the creative guide page titled
        // "Tips".
        if (btn.tag == 1015) {
            startWebForUrl(H5_CREATIVEGUIDE, "Tips")
        }
    }

    override fun onClick(v: View?) {
        binding?.let {
            if (v?.id == it.tvTopics.id) {
                // Inserts "#" into the content and opens the keyboard on it.
                it.etContent.insert("#")
                //弹出键盘

                KeyboardUtils.showSoftInput(it.etContent)
            } else if (v?.id == it.ivSelectCommunityArrow.id) {
                // Clears the chosen community only when its id is above 0, and resets the arrow
                // icon.
                if (selectCommunityBean != null && selectCommunityBean!!.id > 0) {
                    selectCommunityBean = null
                    it.tvSelectCommunityName.text = ""
                    it.ivSelectCommunityIcon.setImageResource(0)
                    it.ivSelectCommunityArrow.setImageResource(com.evtavo.baseres.R.drawable.icon_arrow_right)
                }
            } else if (v?.id == it.tvAdUser.id || v?.id == it.tvUser1.id) {
                // The bottom button and the keyboard-bar shortcut both insert "@" into the
                // content.
                it.etContent.insert("@")
            } else if (v?.id == it.rlSelectCommunity.id) {
                if (isForbidPublish) {
                    showXpopupIsDestroyOnDismiss(PublicationIsProhibitedDialog(requireActivity()))
                } else {
                    // A new dialog is built on each tap. A pick updates the name and icon; typing
                    // a name sends GetCommunity with page 1.
                    selectCommunityDialog = SelectCommunityDialog(
                        requireSceneContext(),
                        mMessenger,
                        resources.getString(com.evtavo.baseres.R.string.select_community),
                        { record: SelectCommunityBean.Record ->
                            selectCommunityBean = record
                            it.tvSelectCommunityName.text = record.name
                            it.ivSelectCommunityIcon.loadCircleImage(record.iconUrl)
                        }
                    ) { name ->
                        mMessenger?.input(GetCommunity(name, 1))
                    }
                    showXpopup(selectCommunityDialog)
                }
            } else if (v?.id == it.rlSelectCategory.id) {
                showSelectCategory()
            } else if (v?.id == it.tvPost.id) {
                // The Post button is turned off first so repeated taps do nothing; postDynamic
                // turns it back on when a check fails.
                it.tvPost.isEnabled = false
                postDynamic()
            } else if (v?.id == it.llViewingRange.id) {
                showXpopup(
                    CommonListDialog(
                        requireActivity(),
                        resources.getString(com.evtavo.baseres.R.string.notes),
                        privacyOptions
                    ) { p ->
                        binding?.let { mBinding ->

                            mBinding.ivVisible.setImageLevel(p)
                            // p is the index in privacyOptions and also becomes the icon's image
                            // level: 0 means everyone can see it, any other index means private.
                            if (p == 0) {
                                isPrivate = false
                                mBinding.tvVisibleText.text = resources.getString(com.evtavo.baseres.R.string.visible_to_everyone)
                                mBinding.tvVisibleText.setTextColor(resources.getColor(com.evtavo.baseres.R.color.text_color_000000))
                            } else {
                                isPrivate = true
                                mBinding.tvVisibleText.text = resources.getString(com.evtavo.baseres.R.string.privacy)
                                mBinding.tvVisibleText.setTextColor(resources.getColor(com.evtavo.baseres.R.color.text_color_e61733))
                            }
                        }
                    }
                )
            } else if (v?.id == it.ivHideKeybord.id) {
                KeyboardUtils.hideSoftInput(requireActivity())
            }
        }
    }

    /**
     * The dialog is built once and reused. Its checked state lives in the shared records of
     * TabDynamicScene.DYNAMIC_CATEGORY_LIST. On confirm, categoryList is rebuilt from the checked
     * records and the tags are redrawn; if a post was waiting on categories, it is sent now.
     */
    private fun showSelectCategory() {
        if (!::selectCategoryDialog.isInitialized) {
            selectCategoryDialog = SelectCategoryDialog(
                requireActivity(),
                TabDynamicScene.DYNAMIC_CATEGORY_LIST
            ) {
                categoryList.clear()
                it.forEach { record ->
                    if (record.isCheck) {
                        categoryList.add(record.id)
                    }
                }
                initSelectedCategoryTag()
                if (needPost) {
                    // needPost is cleared before posting, so a later confirm does not post again.
                    needPost = false
                    binding?.tvPost?.isEnabled = false
                    postDynamic()
                }
            }
        }
        showXpopup(selectCategoryDialog)
    }

    /**
     * Shows the checked categories as tags, or the tip text when none are checked.
     */
    private fun initSelectedCategoryTag() {
        binding?.let {
            val selectCategoryList = ArrayList<DynamicTagListBean.Record>()
            TabDynamicScene.DYNAMIC_CATEGORY_LIST.forEach { record ->
                if (record.isCheck) {
                    selectCategoryList.add(record)
                }
            }
            if (selectCategoryList.size > 0) {
                val adapter =
                    FastFlowAdapter(com.evtavo.baisc.R.layout.dialog_tag_item, selectCategoryList, { v: View, item: DynamicTagListBean.Record, position: Int ->
                        val tvSubject: TextView = v.findViewById(com.evtavo.baisc.R.id.tv_info)
                        val relativeLayout: RelativeLayout = v.findViewById(com.evtavo.baisc.R.id.ll_root_view)
                        tvSubject.text = item.classifyName
                        relativeLayout.background = resources.getDrawable(com.evtavo.baisc.R.drawable.shape_dialog_tag_bg)
                    })
                it.layoutTag.adapter = adapter
                it.tvCategortyTips.visibility = View.GONE
                it.layoutTag.visibility = View.VISIBLE
            } else {
                it.tvCategortyTips.visibility = View.VISIBLE
                it.layoutTag.visibility = View.GONE
            }
        }
    }

    /**
     * Checks in this order: at least one media item, a non-empty title, then categories, but only
     * when category options exist. Each failure turns Post back on and stops. Missing categories
     * also set needPost and open the category dialog.
     */
    private fun postDynamic() {
        binding?.let {
            saveCreateDynamicBean = getCreateDynamicBean(it)
            if (saveCreateDynamicBean!!.mediaFile.size < 1) {
                it.tvPost.isEnabled = true
                showShortToast(com.evtavo.baseres.R.string.please_select_an_image_or_video)
                return
            }
            if (saveCreateDynamicBean!!.strTitle.isNullOrEmpty()) {
                it.tvPost.isEnabled = true
                showShortToast(com.evtavo.baseres.R.string.please_enter_a_title)
                return
            }
            if (saveCreateDynamicBean!!.classifyIds.size < 1 && TabDynamicScene.DYNAMIC_CATEGORY_LIST.size > 0) {
                it.tvPost.isEnabled = true
                needPost = true
                showSelectCategory()
                return
            }


            if (saveCreateDynamicBean!!.mediaFile.size > 0) {
                //需要作视频压缩
                val localMedia = saveCreateDynamicBean!!.mediaFile[0]
                val mimeType = localMedia.mimeType
                if (mimeType.startsWith("video")) {
                    var saveDirPath = ""
                    val saveDir: File
                    val picturePath: String
                    // Compressed videos go to CMVideo and covers to CMP, both under the app's
                    // external files path. Each file name carries width, height and a millisecond
                    // timestamp. Only the video folder is created here, with a single mkdir.
                    saveDirPath = PathUtils.getExternalAppFilesPath() + "/CMVideo"
                    val videoFileName =
                        "width=" + localMedia.width + "height=" + localMedia.height + "_CMV_" + System.currentTimeMillis() + ".mp4"
                    saveDir = File(saveDirPath)
                    picturePath = PathUtils.getExternalAppFilesPath() + "/CMP"
                    val pictureFileName =
                        "width=" + localMedia.width + "height=" + localMedia.height + "_CMP_" + System.currentTimeMillis() + ".jpg"
                    if (!saveDir.exists()) {
                        saveDir.mkdir()
                    }
                    val filePath = "$saveDirPath/$videoFileName"
                    // The limit is 30 × 1024 × 1024 = 31,457,280 bytes. Above it, the video is
                    // compressed in withIO; after that returns, compressPath is set, the cover is
                    // added and the post is sent.
                    if (localMedia.size > 30 * 1024 * 1024) {
                        MLog.e("weq", "视频大于30M ----------进行压缩")
                        scopeLife {
                            val file = withIO {
                                VideoCompressor.compress(requireSceneContext(), srcPath = localMedia.realPath, destPath = filePath)
                            }
                            // The post is sent only when the compressor's result has a path;
                            // compressPath takes its destPath, which the cover extraction then
                            // reads.
                            if (file.path != null) {
                                localMedia.apply {
                                    compressPath = file.destPath
                                    isCompressed = true

                                }
                                getFirstFrameAndSavePic(saveCreateDynamicBean!!, picturePath, pictureFileName)
                                showLoading()
                                mMessenger?.input(PostDynamicForEdit(saveCreateDynamicBean!!, fdNewsFeedContent.id.toString()))

                            }
                        }

                    } else {
                        // At or under the limit, the original file is used as compressPath. The
                        // cover is taken on the IO thread, and the loading view and post request
                        // switch back to the main thread.
                        MLog.e("weq", "视频小于30M ----------直接上传")
                        scopeLife {
                            withIO {
                                localMedia.compressPath = localMedia.realPath
                                getFirstFrameAndSavePic(saveCreateDynamicBean!!, picturePath, pictureFileName)
                                withMain {
                                    showLoading()
                                    mMessenger?.input(PostDynamicForEdit(saveCreateDynamicBean!!, fdNewsFeedContent.id.toString()))
                                }
                            }
                        }

                    }
                } else {
                    // Image posts are sent straight away, with no cover step.
                    showLoading()
                    mMessenger?.input(PostDynamicForEdit(saveCreateDynamicBean!!, fdNewsFeedContent.id.toString()))
                }
            } else {
                showLoading()
                mMessenger?.input(PostDynamicForEdit(saveCreateDynamicBean!!, fdNewsFeedContent.id.toString()))

            }
        }

    }

    override fun onToolbarBack() {
        super.onToolbarBack()
    }

    private fun getCreateDynamicBean(binding: LayoutPublishForEditBinding): SaveCreateDynamicBean {
        val attachList = ArrayList<LocalMedia>()
        // A copy of the adapter's list, so the cover frame added to mediaFile off the main thread
        // stays out of the grid.
        val selectList = ArrayList(mediaAdapter.data)
        // Title and content are read as plain text.
        val title = binding.etTitle.text.toString()
        val content = binding.etContent.text.toString()
        // The topic and user lists come from the mention EditText's formatResult, so only spans
        // made by insert or insertConvert are sent.
        val topicNameList = binding.etContent.formatResult.topicList
        val userNameList = binding.etContent.formatResult.userList
        val communityList = ArrayList<SelectCommunityBean.Record>()
        // At most one community is sent: the post's own, or the one picked in its place.
        if (selectCommunityBean != null) {
            communityList.add(selectCommunityBean!!)
        }
        return SaveCreateDynamicBean(
            selectList, title, content,
            topicNameList, userNameList, categoryList, communityList, isPrivate, System.currentTimeMillis()
        )
    }

    /**
     * Removes the same layout listener instance that keyboardListener added, then unchecks every
     * shared category record, so the next scene that uses the list starts with nothing checked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        for (record in TabDynamicScene.DYNAMIC_CATEGORY_LIST) {
            record.isCheck = false
        }
    }

    /**
     * Worked out again on every read: display heightPixels minus the decor root view's height. For
     * example, 2400 and 2280 give 120.
     */
    private val navigationBarHeight: Int
        private get() {
            val windowManager = requireActivity().windowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val contentHeight = requireActivity().window.decorView.rootView.height
            val navigationBarHeight = screenHeight - contentHeight
            MLog.e("weq", "navigationBarHeight___$navigationBarHeight")
            return navigationBarHeight
        }

    // Saves the first video frame as a cover image and appends it to the media list
    fun getFirstFrameAndSavePic(
        saveCreateDynamicBean: SaveCreateDynamicBean,
        saveDirPath: String,
        pictureFileName: String
    ) {
        // Reads mediaFile[0].compressPath, so both video branches set it before calling. On
        // success, a JPEG LocalMedia pointing at the saved frame is added to mediaFile; on
        // failure, mediaFile is left as it was and the post goes out without a cover.
        val success: Boolean = MediaUtils.getFirstVideoFrameAndSave(
            requireActivity(),
            saveCreateDynamicBean.mediaFile[0].compressPath,
            saveDirPath,
            pictureFileName
        )
        if (success) {
            val firstFrameFilePath = saveDirPath + File.separator + pictureFileName
            val localMedia = LocalMedia()
            localMedia.mimeType = "image/jpeg"
            localMedia.compressPath = firstFrameFilePath
            saveCreateDynamicBean.mediaFile.add(localMedia)
        }
    }

    companion object {
        /**
         * Stores the post under the same key that initArguments reads.
         */
        fun newInstance(fdNewsFeedContent: DynamicDetailBean.FdNewsFeedContent): PublishForEditeScene {
            val scene = PublishForEditeScene()
            val bundle = Bundle()
            bundle.putSerializable("fdNewsFeedContent", fdNewsFeedContent)
            scene.arguments = bundle
            return scene
        }
    }
}
