/*
 * Shows the posts of one topic by embedding a DynamicScene of the topic type, built from the topic
 * name and view count passed through newInstance. initArguments has to run before initData,
 * because the child scene is created from those fields. A share button added to the toolbar leads
 * through onCommonClick either to the login route or to a share dialog. That dialog's report
 * action opens a web report page for this topic.
 */
package com.example.home_bbs_module

import android.os.Bundle

import com.blankj.utilcode.util.SPUtils
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.widget.ShareDialog
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_REPORT
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutTopicDetailBinding
import com.evtavo.toolbar.bar.CommonBtn

/**
 * Category: 话题详情
 */
class TopicDetailScene : MvvmScene<LayoutTopicDetailBinding>() {

    companion object {
        fun newInstance(
            topicName: String = "",
            topicNameViewsCount: String = ""
        ): TopicDetailScene {
            val scene = TopicDetailScene()
            val args = Bundle()
            args.putString("topicName", topicName)
            args.putString("topicNameViewsCount", topicNameViewsCount)
            scene.arguments = args
            return scene
        }
    }

    private var topicName: String = ""
    private var topicNameViewsCount: String = ""

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // If a key is missing, getString gives null and toString turns it into the text "null",
        // not an empty string.
        topicName = bundle.getString("topicName").toString()
        topicNameViewsCount = bundle.getString("topicNameViewsCount").toString()
    }

    override fun initViewModel() {

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_topic_detail)
    }

    override fun initData() {
        super.initData()
        // onCommonClick recognises this button by checking its tag against 1013, so the two
        // numbers must stay equal.
        toolbar.addRightBtns(CommonBtn(com.evtavo.baseres.R.drawable.ic_share, rightRes = 1013))
        val dynamicScene =
            createOrReuse("0") { DynamicScene.newInstance(0, DynamicScene.TYPE_DYNAMIC_TOPIC, topicName,topicNameViewsCount) } as DynamicScene
        binding?.let {
            add(
                R.id.fm,
                dynamicScene,
                "0"
            )
        }
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        if (btn.tag == 1013) {
            // Sharing needs a logged-in user; without one the login scene is pushed and no dialog
            // opens.
            if(!checkIsLogin()){
                pushScene("m.Login")
            }else{
                // The share text is filled from the stored account_user_name, the topic name and
                // the share URL. A callback value of 0L is the report action, which opens the
                // report page with this topic name as reportCode and reportType 5.
                showXpopupIsDestroyOnDismiss(
                ShareDialog(
                    requireActivity(),
                    getSceneScopeViewModel(DynamicMessenger::class.java),
                    resources.getString(
                        com.evtavo.baseres.R.string.share_topic,
                        SPUtils.getInstance().getString("account_user_name"),
                        topicName,
                        H5_SHARE_URL
                    ),
                    mutableListOf(),
                    addPublish = false,
                    collect = false
                ) {
                    //举报
                    if (it == 0L) {
                        "${H5_REPORT}reportCode=$topicName&reportType=5".apply {
                            this@TopicDetailScene.startWebForUrl(
                                this,
                                "",
                                "Report"
                            )
                        }
                    }
                }
            )
            }
        }
    }

    override fun isShowToolbar(): Boolean {
        // Must stay true, because the share button is placed on the toolbar.
        return true
    }
}
