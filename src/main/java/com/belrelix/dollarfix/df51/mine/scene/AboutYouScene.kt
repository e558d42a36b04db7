/*
 * newInstance packs the current bio under "about". initData reads it back into the field, titles
 * the toolbar, and wires the confirm button to set the trimmed text as the result and pop.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAboutYouBinding
import com.bytedance.scene.ktx.requireNavigationScene
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

/**
 * Edits the profile's bio; the text confirmed is the push result, given back to the profile.
 */
class AboutYouScene : MvvmScene<LayoutAboutYouBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.layout_about_you)

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.mine_profile)
        binding?.run {
            // A missing argument leaves the field empty.
            etAboutYou.setText(arguments?.getString("about").orEmpty())
            createAboutOk.setOnClickListener {
                // The result is set before pop so it is already stored when the scene leaves.
                // Trimming turns a bio of only spaces into an empty result.
                requireNavigationScene().setResult(this@AboutYouScene, etAboutYou.text.toString().trim())
                pop()
            }
        }
    }

    companion object {
        fun newInstance(about: String) = AboutYouScene().apply {
            arguments = Bundle().apply { putString("about", about) }
        }
    }
}
