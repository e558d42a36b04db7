/*
 * Shows a searchable list of FAQ entries passed in through the scene's arguments and opens a
 * chosen entry in a web scene. initArguments keeps the Bundle, and initData later reads the
 * "helpBean" HelpFaqBean from it, so arguments must be set before initData runs. Each edit of the
 * search field rebuilds searchBean from entries whose title contains the text, ignoring case, and
 * hands it to FaqAdapter. An empty field restores the full list. Tapping a row pushes X5WebScene
 * with a URL built from that row's id and the current language.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.scene.ktx.requireNavigationScene
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpSearchBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.entity.HelpData
import com.evtavo.baisc.entity.HelpFaqBean
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.x5web.X5WebScene

class HelpSearchScene : MvvmScene<SceneHelpSearchBinding>(){
    var helpFaqBean: HelpFaqBean?=null
    val searchBean = mutableListOf<HelpData>()
    var faqAdapter: FaqAdapter?=null
    var bundle: Bundle?=null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_help_search)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        this.bundle = bundle
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.mine_help)
        // The non-null cast throws if the bundle is null or has no "helpBean" entry, so callers
        // must supply one.
        val helpFaqBean =bundle?.getSerializable("helpBean") as HelpFaqBean
        binding?.apply {
            clearImg.setOnClickListener {
                etSearch.setText("")
            }
            etSearch.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val sst = s.toString()
                    // Empty text shows every entry again and hides the clear button.
                    if (sst.isEmpty()){
                        faqAdapter?.setList(helpFaqBean.data)
                        clearImg.visibility = View.GONE
                    }else{
                        val strfilter = helpFaqBean.data
                        // searchBean is reused across edits, so it is emptied first to hold only
                        // matches for the current text.
                        searchBean.clear()
                        clearImg.visibility = View.VISIBLE
                        // Filter FAQ entries by title, ignoring case
                        for(mData in strfilter.orEmpty()){
                            // With ignoreCase true, the text "pay" matches a title "Payment".
                            if(mData.title.contains(sst,true)){
                                searchBean.add(mData)
                                faqAdapter?.setList(searchBean)
                            }
                        }
                        // With no match, for example "xyz" against "Login" and "Payment", the list
                        // is emptied and the shared empty_view layout is shown instead.
                        if (searchBean.size < 1){
                            faqAdapter?.setList(null)
                            faqAdapter?.setEmptyView(com.evtavo.baisc.R.layout.empty_view)
                        }
                    }
                }

            })
            rvFaq.layoutManager = LinearLayoutManager(requireActivity()).also {
                it.orientation = RecyclerView.VERTICAL
            }
            faqAdapter = FaqAdapter(R.layout.item_faq_search_list)
            rvFaq.adapter =  faqAdapter
            faqAdapter?.setList(helpFaqBean.data)
            faqAdapter?.setOnItemClickListener { adapter, view, position ->
                val helpData =adapter.data[position] as HelpData
                val navigationScene = requireNavigationScene()
                val bundle = Bundle()
                bundle.putString("web_title", "FAQ")
                bundle.putString(
                    "bundle_key_url",
                    "https://h5.faq-portal.example/vueh5/diag/hfdetail?logintype=androidapp&from=app&id=${helpData.id}&dteailtype=faq&lang="+LangManager.getLanguage()
                )
                navigationScene.push(X5WebScene::class.java, bundle)
            }
        }
    }

     /**
      * Binds only each entry's title into tv_title.
      */
     class FaqAdapter(layoutResId: Int): BaseQuickAdapter<HelpData, BaseViewHolder>(layoutResId){
        override fun convert(holder: BaseViewHolder, item: HelpData) {
            holder.setText(R.id.tv_title,item.title)
        }
    }


    override fun initViewModel() {

    }

    override fun initEvent() {
        super.initEvent()

    }
}
