/*
 * Shows a vertical list of hot topics. On data init it builds the adapter, requests the first page
 * of topics through the scene-scoped PublishMessenger and fills the list from any SearchTopicBean
 * result. Tapping a topic logs a click statistic and opens that topic's detail scene.
 */
package com.example.home_bbs_module

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.home_bbs_module.adapter.HotTopicsAdapter
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.message.GetTopic
import com.example.home_bbs_module.messenger.PublishMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutHotTopicsBinding

class HotTopicsScene : MvvmScene<LayoutHotTopicsBinding>() {
    /**
     * Null until initViewModel runs; the ?. calls below do nothing if it stays null.
     */
    private var mMessenger: PublishMessenger? = null

    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_hot_topics)

    }

    private lateinit var hotTopicsAdapter: HotTopicsAdapter
    override fun initData() {
        super.initData()
        // Must run before the output callback is registered, because that callback uses the
        // lateinit adapter.
        initRv()
        mMessenger?.input(GetTopic(pageNum = 1, type = 1))
        mMessenger?.output(this){
            // Results of any other type are ignored here.
            when (it) {
                is SearchTopicBean -> {
                    // Replaces the whole list with this page's records.
                    hotTopicsAdapter.setList(it.records)
                }
            }
        }
    }

    private fun initRv() {
        binding?.rv?.layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.VERTICAL }
        hotTopicsAdapter = HotTopicsAdapter().apply { setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as SearchTopicBean.Record).let {

                // Adds the topic name to the shared base params and uploads the click immediately.
                StatisticsUtils.getInstance().dataJsonBaseParams.apply {
                    put("homepage_search_recomment_click", it.topicName)
                    StatisticsUtils.getInstance().clickAndUploadNow("homepage_seach", this, StatisticsState.CLICK_TYPE)
                }

                // Passes the topic name and its user reference count, as a string.
                pushScene(
                        TopicDetailScene.newInstance(
                                it.topicName,
                                it.userRefCount.toString()
                        )
                )
            }
        } }
        binding?.rv?.adapter = hotTopicsAdapter
    }
    companion object{
        fun newInstance(index:Int):HotTopicsScene{
            return HotTopicsScene().apply {
                // Stores index in the arguments under the key "index".
                arguments = Bundle().apply { putInt("index",index) }
            }
        }
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }
}
