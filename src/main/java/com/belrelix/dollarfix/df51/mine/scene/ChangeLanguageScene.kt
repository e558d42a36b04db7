/*
 * Shows the language choices in a vertical RecyclerView under the UI-language title, and
 * ChangLanguageAdapter drives the rows and their taps.
 */
package com.belrelix.dollarfix.df51.mine.scene

import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutLanguageChangeBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.ChangLanguageAdapter
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class ChangeLanguageScene : MvvmScene<LayoutLanguageChangeBinding>() {

    private lateinit var data: MutableList<String>

    private lateinit var mAdapter: ChangLanguageAdapter
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_language_change)
    }


    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.ui_language)
        // The language_list labels and the lan_type entries reach the adapter as two separate
        // lists. activity!! throws if the scene has no activity when initData runs.
        data = resources.getStringArray(com.evtavo.baisc.R.array.language_list).toMutableList()
        mAdapter = ChangLanguageAdapter(data, activity!!,resources.getStringArray(com.evtavo.baisc.R.array.lan_type).toMutableList())
        binding?.rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.rv?.adapter = mAdapter

    }

}
