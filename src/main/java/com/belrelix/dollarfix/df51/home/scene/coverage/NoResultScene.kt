/*
 * Shows a screen titled with the functional support string whose model selection text, when
 * tapped, posts CommonEvent.EVENT_NO_RESULT and then closes the scene.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.ActivityNoResultBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class NoResultScene : MvvmScene<ActivityNoResultBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_no_result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.functional_support)
        findViewById<TextView>(R.id.tv_model_selection)!!.setOnClickListener {
            // The event is posted before pop, while this scene is still open.
            postEvent(CommonEvent.EVENT_NO_RESULT)
            pop()
        }
    }

    override fun initViewModel() {

    }

    companion object {
        /**
         * Creates the scene with an empty argument Bundle; the scene reads no arguments.
         */
        fun newInstance(): NoResultScene {
            val scene = NoResultScene()
            scene.arguments = Bundle()
            return scene
        }
    }

}
