/*
 * Shows a community's assessment tasks as a list with an overall progress bar and a countdown to
 * the end of a 30-day window. initViewModel supplies the messenger, onViewCreated builds the
 * adapter and starts the timer, and initData requests the task list by community id. The reply
 * arrives in initEvent's output callback, which fills the adapter and recomputes progress. Each
 * row's action button is chosen by task id, and the countdown is cancelled in onDestroyView.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.CommunalTaskListBean
import com.example.home_bbs_module.bean.CommunalTaskListRecord
import com.example.home_bbs_module.bean.RecordDetail
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.message.GetCommunityTaskList
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunityAssessmentBinding

class CommunityAssessmentScene : MvvmScene<LayoutCommunityAssessmentBinding>() {

    /**
     * Lateinit, so initViewModel must assign it before initData or initEvent use it.
     */
    private lateinit var communalMessenger: CommunalMessenger
    /**
     * Assigned in onViewCreated; the output callback writes to it, so the view must exist before
     * the task list reply arrives.
     */
    private lateinit var adapter: BindingAdapter
    private var countDownTimer: CountDownTimer? = null

    /**
     * Thirty days in milliseconds, 2,592,000,000. The trailing L turns the product into a Long at
     * the last multiply.
     */
    private val ASSESSMENT_TIME = 30 * 24 * 60 * 60 * 1000L

    override fun getDataBindingConfig(): DataBindingConfig {

        return DataBindingConfig(
            R.layout.layout_community_assessment
        )
    }

    override fun initData() {
        super.initData()
        showLoading(this)
        // The "id" argument is unwrapped with !!, so the scene must be built through newInstance
        // or this call throws.
        communalMessenger.input(GetCommunityTaskList(arguments?.getInt("id")!!))
    }

    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
    }

    override fun initEvent() {
        super.initEvent()
        communalMessenger.output(this) {

            // Loading is hidden on every reply, but only a task list bean updates the list and
            // progress.
            if (it is CommunalTaskListBean) {
                hideLoading(this)
                adapter.models = it.records
                initProgress(it.records)

            } else {
                hideLoading(this)
            }

        }
    }

    /**
     * Sums done counts and required frequencies over all tasks, then shows the ratio as a whole
     * percent. For example, counts 1 and 2 against frequencies 2 and 4 give 3/6, which is 50%.
     */
    private fun initProgress(data:List<CommunalTaskListRecord>) {
        var count = 0
        var frequency = 0
        data.forEach {
            count += it.count
            frequency += it.frequency
        }

        // A zero total count gives 0% without dividing. The Int result is truncated, so 2/3 shows
        // 66.
        val progress: Int = if (count != 0) (count/frequency.toDouble() * 100).toInt() else 0

        binding?.horizontalProgress?.progress = progress
        binding?.tvProgress?.text = "$progress%"
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.ibtnToolbarLeft.setOnClickListener {
                onToolbarBack()
            }
            //measure time
            val createTime = arguments?.getLong("createTime")
            // Time left is the creation time plus the 30-day window minus now. When the window has
            // already passed, no timer starts and the day, hour and minute fields keep their
            // layout values.
            val remain = createTime!! + ASSESSMENT_TIME - System.currentTimeMillis()
            if (remain > 0) {
                startCountDown(remain)
            }

            // The community record is captured by the row click handlers for tasks 20 and 21.
            val record: RecordDetail = arguments?.getSerializable("record") as RecordDetail
            adapter = BindingAdapter().apply {
                addType<CommunalTaskListRecord>(R.layout.item_assessment_task)
                onBind {
                    val data = getModel<CommunalTaskListRecord>()
                    val tvGo = findView<TextView>(R.id.tv_go)
                    findView<TextView>(R.id.tv_task_name).text = data.taskName
                    findView<TextView>(R.id.tv_count).text = data.count.toString()
                    findView<TextView>(R.id.tv_current_count).text = "/" + data.frequency
                    // A task counts as complete only when its done count equals its required
                    // frequency exactly.
                    if (data.count == data.frequency) {
                        //is complete
                        tvGo.text = "Completed"
                        tvGo.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
                    } else {
                        // Only ids 20, 21 and 22 get an action. Any other unfinished task keeps
                        // the layout's default button text and has no click listener.
                        when(data.id) {

                            20 -> {
                                tvGo.text = "Go post"
                                tvGo.setOnClickListener {
                                    // Opens the publish scene for this community, passing -1 and
                                    // an empty string along with the record's id, icon and name.
                                    pushScene(PublishScene.newInstance(-1, "", record.id.toString(), record.iconUrl, record.name))
                                }
                            }
                            21 -> {
                                tvGo.text = "Go manage"
                                tvGo.setOnClickListener {
                                    // After opening the edit scene, the row is marked complete on
                                    // screen and its shown count goes up by one. The model's count
                                    // is left unchanged.
                                    pushScene(CommunityEditScene().newInstance(record))
                                    tvGo.text = "Completed"
                                    tvGo.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
                                    findView<TextView>(R.id.tv_count).text = (data.count + 1).toString()
                                }
                            }
                            22 -> {
                                // For task 22, showBtn decides completion instead of the count
                                // comparison.
                                if (!data.showBtn) {
                                    tvGo.text = "Completed"
                                    tvGo.background = context.getDrawable(R.drawable.shape_dynamic_is_follow)
                                } else {
                                    tvGo.text = "Go check in"
                                    tvGo.setOnClickListener {
                                        // Returns to the root scene, then posts a
                                        // SaveCreateDynamicBean event.
                                        requireNavigationScene().popToRoot()
                                        postEvent(
                                            SaveCreateDynamicBean(
                                                null, null, null,
                                                ArrayList(), ArrayList(), ArrayList(), ArrayList(),
                                                false, 0L, 1
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            it.rlvCommpetionList.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            it.rlvCommpetionList.adapter = adapter
        }

    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Cancelling here stops ticks once the view is torn down. Clearing the field lets a later
        // startCountDown start fresh.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun startCountDown(timeInMillis: Long) {
        // Any running timer is cancelled first, so only one countdown ever writes to the fields.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(timeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Days, hours and minutes come from the remaining time by division and remainder.
                // For example, 90,061,000 ms gives 1 day, 1 hour and 1 minute, each shown with two
                // digits.
                val days = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()
                val hours = ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()
                val minutes = ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)).toInt()

                // Binding can be null once the view is gone, so updates are skipped then.
                binding?.let {binding ->
                    binding.tvDay.text = String.format("%02d", days)
                    binding.tvHours.text = String.format("%02d", hours)
                    binding.tvMin.text = String.format("%02d", minutes)
                }
            }

            override fun onFinish() {

            }
        }.start()
    }

    companion object {
        //Community assessment page
        fun newInstance(id: Int, createTime: Long, record: RecordDetail): CommunityAssessmentScene {
            val scene = CommunityAssessmentScene()
            // These keys must match the ones read back in initData and onViewCreated, which unwrap
            // id, createTime and record without null checks.
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putLong("createTime", createTime)
            bundle.putSerializable("record", record)
            scene.arguments = bundle
            return scene
        }
    }

}
