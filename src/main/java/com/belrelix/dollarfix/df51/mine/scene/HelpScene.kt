/*
 * Builds the help-and-feedback screen around two lists: FAQ titles and a horizontal row of device
 * manuals. Each list is filled by its own network request, both started in initData. The requests
 * are launched before the binding block creates the adapters, and their results reach the lists
 * through the adapter fields. Tapping an FAQ or a manual pushes a web scene whose URL is built
 * from that item. The search entry passes along the parsed FAQ response, and toolbar button tag
 * 1015 opens feedback history.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bytedance.scene.ktx.requireNavigationScene
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpBinding
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.entity.HelpData
import com.evtavo.baisc.entity.HelpFaqBean
import com.evtavo.baisc.entity.Manual
import com.evtavo.baisc.entity.ManualList
import com.evtavo.baisc.http.url.APP_DEVICE_LIST
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.x5web.X5WebScene
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.toolbar.bar.CommonBtn

class HelpScene : MvvmScene<SceneHelpBinding>() {
    var faqAdapter: FaqAdapter? = null
    var deviceListAdapter: DeviceListAdapter? = null
    /**
     * Holds the last parsed FAQ response; it stays null until the first request parses, and the
     * search click passes it on as is.
     */
    var helpFaqBean : HelpFaqBean ?=null


    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.scene_help)

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        // Tag 1015 is the value onCommonClick matches to open the feedback history.
        toolbar.addRightBtns(CommonBtn(com.evtavo.baseres.R.drawable.ic_recording, tag = 1015))
        toolbar.setTitle(com.evtavo.baseres.R.string.mine_help_and_feedback)

        // Only the FAQ request is covered by the loading indicator; the finally block hides it
        // whether the request succeeds or throws.
        showLoading()
        scopeNetLife {
            val commonListUrl = "https://user.vendor-api.example/api/get/commonList?lang=${LangManager.getLanguage()}"
            val data = Get<String>(commonListUrl).await()

            MLog.e("weq", data.toString())
            // The body is fetched as a raw string and parsed here, so the success check relies on
            // the bean's own code field rather than on the HTTP layer.
            helpFaqBean = Gson().fromJson(data.toString(), HelpFaqBean::class.java)

            // Code 0 shows the search entry and fills the FAQ list; any other code shows the
            // server message as a short toast.
            if (helpFaqBean?.code == 0) {
                binding?.llSearch?.visibility=View.VISIBLE
                faqAdapter?.setList(helpFaqBean?.data!!)
            }else {
                showShortToast(helpFaqBean?.message.toString())
            }

        }.finally {
            hideLoading()
        }
        // Runs without a loading indicator. The list is replaced only when the manual list is
        // non-null and non-empty, so an empty reply leaves the current rows in place.
        scopeNetLife {
            val data =
                Get<ManualList>(APP_DEVICE_LIST).await()
            val manualList = data.list
            if (manualList != null) {
                if (manualList.size > 0) {
                    deviceListAdapter?.setList(manualList)
                }
            }
        }


        binding?.apply {
            rvFaq.layoutManager =
                LinearLayoutManager(requireActivity()).also { it.orientation = LinearLayoutManager.VERTICAL }
            faqAdapter = FaqAdapter(R.layout.item_faq_list)
            rvFaq.adapter = faqAdapter
            rvDevice.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            deviceListAdapter = DeviceListAdapter(R.layout.item_manual)
            rvDevice.adapter = deviceListAdapter


            deviceListAdapter?.setOnItemClickListener { _, _, position ->
                val url = this@HelpScene.deviceListAdapter!!.data[position].h5_url
                val urlLast =if (url.isNotEmpty()) url.substringAfter("vueh5/online/") else url
                logEvent("fb_manual_click")
                requireNavigationScene().push(X5WebScene::class.java, Bundle().apply {
                    putString(
                        "web_title",
                        getString(com.evtavo.baseres.R.string.product_instructions)
                    )
                    putString(
                        "bundle_key_url",
                        THINK_H5_HOST + "vueh5/online/$urlLast"
                    )
                })

            }

            faqAdapter?.setOnItemClickListener { adapter, _, position ->
                logEvent("fb_faq_click")
                // The detail page is chosen by the item's id, and the app's current language is
                // passed in the query.
                val bean = adapter.data[position] as HelpData
                requireNavigationScene().push(X5WebScene::class.java, Bundle().apply {
                    putString("web_title", "FAQ")
                    putString(
                        "bundle_key_url",
                        "https://h5.vendor-h5.example/vueh5/diag/hfdetail?logintype=androidapp&from=app&id=${
                            bean.id
                        }&dteailtype=faq&lang=${LangManager.getLanguage()}"
                    )
                })
            }

            tvFeedback.setOnClickListener {
                requireNavigationScene().push(FeedbackTypeScene::class.java)
            }

            //搜索
            llSearch.setOnClickListener {
                requireNavigationScene().push(HelpSearchScene::class.java, Bundle().apply {
                    // This may be null if the FAQ request has not yet parsed a response.
                    putSerializable("helpBean",this@HelpScene.helpFaqBean)
                })
            }

        }
    }



    override fun initEvent() {
        super.initEvent()

    }

    /**
     * Any button other than tag 1015 falls through to the base handling.
     */
    override fun onCommonClick(res: Int, btn: CommonBtn) {
        if (btn.tag == 1015) {
            requireNavigationScene().push(FeedBackHistoryScene::class.java)
        } else {
            super.onCommonClick(res, btn)
        }
    }


    class FaqAdapter(layoutResId: Int) : BaseQuickAdapter<HelpData, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: HelpData) {
            holder.setText(R.id.tv_title, item.title)
        }
    }

    /**
     * Each manual row shows the product name and loads its image with Glide, using the same
     * placeholder while loading and on error.
     */
    class DeviceListAdapter(layoutResId: Int) : BaseQuickAdapter<Manual, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: Manual) {
            holder.setText(R.id.tv_name, item.product_name)
            Glide.with(context)
                .load(item.img)
                .placeholder(com.evtavo.thinkim.R.drawable.picture_image_placeholder)
                .error(com.evtavo.thinkim.R.drawable.picture_image_placeholder)
                .into(holder.getView<ImageView>(R.id.iv_pic))

        }
    }


}
