/*
 * Fetches this device's feedback from the past 365 days from the feedback server once the scene's
 * data is set up. It sorts the records newest first and shows each one in a two-line built-in list
 * row, with the type and description above and the creation time below.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneFeedbackHistoryBinding
import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The feedback this device sent in the last year, newest first: its type, text and date.
 */
class FeedBackHistoryScene : MvvmScene<SceneFeedbackHistoryBinding>() {

    /** One sent feedback as the feedback server lists it. */
    data class FeedbackRecord(val subLogType: String = "", val description: String = "", val createTime: Long = 0)

    /**
     * Records are bound by hand into Android's simple_list_item_2; the two spaces separate the
     * type from the description.
     */
    private val adapter = BindingAdapter().apply {
        addType<FeedbackRecord>(android.R.layout.simple_list_item_2)
        onBind {
            val record = getModel<FeedbackRecord>()
            findView<TextView>(android.R.id.text1).text = "${record.subLogType}  ${record.description}"
            findView<TextView>(android.R.id.text2).text =
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(record.createTime))
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.scene_feedback_history)

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.feedback)
        binding?.rv?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = adapter
        }
        // The end time is read once so both bounds use the same instant: the start is end minus
        // 31,536,000,000 ms.
        val end = System.currentTimeMillis()
        // The request runs in a scope tied to the scene's lifecycle.
        scopeNetLife {
            val records = Post<List<FeedbackRecord>>(FEEDBACK_HISTORY_URL,
                block = FeedBackHistoryListRequest(end - TimeUnit.DAYS.toMillis(365), end)).await()
            // The sort is stable, so records with equal times keep the server's order; assigning
            // models rebinds the whole list.
            adapter.models = records.sortedByDescending { it.createTime }
        }
    }

    companion object {
        /** The feedback server's list of one device's feedback (beside its addDiagFeedbackInfo). */
        const val FEEDBACK_HISTORY_URL = "https://feedback-api.example/api/api/feedbackInfo/queryDiagFeedbackInfoList"
    }
}
