/*
 * Builds its text view in code. If the layout's root is a ViewGroup, it gets a ScrollView wrapping
 * a TextView that holds the "content" argument.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAgreementBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

/**
 * One agreement: its "title" in the title bar and its "content" text below, scrolling.
 */
class AgreementScene : MvvmScene<LayoutAgreementBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_agreement)
    }

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        // A missing title argument shows as empty text.
        toolbar.setTitle(arguments?.getString("title").orEmpty())
        val text = TextView(requireSceneContext())
        // This is 16 dp in pixels, truncated: at density 2.0 it is 32 px, and at 1.5 it is 24.
        val pad = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.text = arguments?.getString("content").orEmpty()
        (binding?.root as? ViewGroup)?.addView(ScrollView(requireSceneContext()).apply { addView(text) })
    }
}
