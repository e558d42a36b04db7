/*
 * Shows three mutually exclusive feedback categories and passes the chosen one to the submit
 * screen. Row clicks and radio-button checks both go through updateSelection, which stores the
 * index in type and repaints all three rows. A right toolbar button, matched by tag in
 * onCommonClick, opens the feedback history, and tvFeedback pushes FeedbackSubmitScene with type
 * under "logType".
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutFeedbackTypeBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.toolbar.bar.CommonBtn

class FeedbackTypeScene : MvvmScene<LayoutFeedbackTypeBinding>() {

    /**
     * Selected category, 0 to 2; kept in step with the UI by updateSelection.
     */
    private var type = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_feedback_type)
    }

    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()
        // onCommonClick matches this same tag 1015, so both numbers must stay equal.
        toolbar.addRightBtns(
            CommonBtn(
                com.evtavo.baseres.R.drawable.ic_recording, tag =
                    1015
            )
        )
        toolbar.title = resources.getString(com.evtavo.diagnosebase.R.string.feedback)

        binding?.let {
            // s is the highlighted background and n the normal one, loaded once and shared by
            // every listener.
            val s = requireSceneContext().getDrawable(com.evtavo.baseres.R.drawable.shape_feedback_type)
            val n = requireSceneContext().getDrawable(com.evtavo.baseres.R.drawable.shape_home_bg_card)
            updateSelection(it, s, n, 0)
            it.rlType1.setOnClickListener { _ ->
                updateSelection(it, s, n, 0)
            }
            it.rlType2.setOnClickListener { _ ->
                updateSelection(it, s, n, 1)
            }
            it.rlType3.setOnClickListener { _ ->
                updateSelection(it, s, n, 2)
            }

            // Only checked events are handled. When updateSelection unchecks the other buttons,
            // their false events are ignored, so no update loop starts.
            it.rb1.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    updateSelection(it, s, n, 0)
                }
            }
            it.rb2.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    updateSelection(it, s, n, 1)
                }
            }
            it.rb3.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    updateSelection(it, s, n, 2)
                }
            }

            it.tvFeedback.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("logType", type)
                requireNavigationScene().push(FeedbackSubmitScene::class.java, bundle)
            }
        }
    }

    /**
     * Every button and background is derived from type. Index 1, for example, checks only rb2 and
     * gives only rlType2 the s background.
     */
    private fun updateSelection(
        it: LayoutFeedbackTypeBinding,
        s: Drawable?,
        n: Drawable?,
        index: Int
    ) {
        type = index
        it.rb1.isChecked = type == 0
        it.rb2.isChecked = type == 1
        it.rb3.isChecked = type == 2

        it.rlType1.background = if (type == 0) s else n
        it.rlType2.background = if (type == 1) s else n
        it.rlType3.background = if (type == 2) s else n
    }


    /**
     * Other tags fall through to the base handler.
     */
    override fun onCommonClick(res: Int, btn: CommonBtn) {
        if (btn.tag == 1015) {
            logEvent("fb_history_click")
            requireNavigationScene().push(FeedBackHistoryScene::class.java)
            return
        }
        super.onCommonClick(res, btn)
    }
}
