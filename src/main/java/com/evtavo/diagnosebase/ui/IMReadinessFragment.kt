/*
 * Shows a readiness result screen built from a JSON string passed in the fragment arguments under
 * "im_readiness". initData parses that string into ImReadinessBean and fills up to two sections
 * from the first two menudata entries, each with value counts and a list driven by
 * ReadinessAdapter. While filling the sections it clears isSuccess, and the pass or fail block is
 * chosen only afterwards, so that order must be kept. The outcome is also saved in SPUtils under
 * "im_test_state". Tapping the report view posts the same JSON to UPLOAD_IM_REPORT and caches the
 * returned address in url, so later taps open it without another request.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.evtavo.baisc.api.diagnose.bean.ImReadinessItemData
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.entity.ImReadinessReportBean
import com.evtavo.baisc.http.url.UPLOAD_IM_REPORT
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.DataBindingScene
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.tt.diagnosebases.R
import com.evtavo.baseres.R as BaseR
import com.evtavo.toolbar.R as ToolbarR
import com.evtavo.tt.diagnosebases.databinding.FragmentReadinessBinding
import com.zhiyicx.common.bean.ImReadinessBean
import com.zhiyicx.common.bean.ImReadinessData

class IMReadinessFragment : DataBindingScene<FragmentReadinessBinding>() {
    /**
     * Raw argument string: it is parsed for display and also sent unchanged as the "menudata"
     * parameter of the report upload.
     */
    var json = ""
    /**
     * Empty until a report upload succeeds; while it stays empty, every report tap sends a new
     * request.
     */
    var url = ""
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_readiness)
    }

    override fun initViewModel() {

    }


    override fun initView() {
    }

    /**
     * Counts the imdata items whose value is exactly "1"; for values ["1","2","1"] the result is
     * 2. The result is shown in the tvTest views.
     */
    fun getTestNumber(data: ImReadinessData): Int {
        var num = 0
        data.imdata.forEach {
            if (it.value == "1") {
                num++
            }
        }
        return num
    }

    /**
     * Counts the items whose value is "2". A non-zero count in either section turns isSuccess
     * false and leads to the fail display.
     */
    fun getNotNumber(data: ImReadinessData): Int {
        var num = 0
        data.imdata.forEach {
            if (it.value == "2") {
                num++
            }
        }
        return num
    }

    /**
     * Counts the items whose value is "0", for the tvNotSupport views.
     */
    fun getNotSupportNumber(data: ImReadinessData): Int {
        var num = 0
        data.imdata.forEach {
            if (it.value == "0") {
                num++
            }
        }
        return num
    }

    /**
     * Starts true and is only ever set to false in initData; it is read once there to pick the
     * pass or fail block.
     */
    var isSuccess = true

    /**
     * Leaves the diagnose flow before the default back handling runs.
     */
    override fun onKeyBack(): Boolean {
        DiagnoseCreate.exitDiagnose()
        return super.onKeyBack()
    }

    override fun initData(bundle: Bundle?) {

        // If the key is missing, json falls back to "".
        arguments?.run {
            json = getString("im_readiness", "")
        }
        binding?.run {
            ibtnToolbarLeft.setOnClickListener {
                DiagnoseCreate.exitDiagnose()
            }
            // The nested checks below skip both sections when the parse result or its menudata is
            // null.
            val resultInfo = Gson().fromJson(
                json,
                ImReadinessBean::class.java
            );
            if (resultInfo != null) {
                if (resultInfo.menudata != null) {
                    if (resultInfo.menudata.size > 0) {
                        // Section one always comes from menudata entry 0.
                        tvTitle1.setText(resultInfo.menudata[0].ecumode)
                        tvTest1.setText(getTestNumber(resultInfo.menudata[0]).toString())
                        tvNot1.setText(getNotNumber(resultInfo.menudata[0]).toString())
                        tvNotSupport1.setText(getNotSupportNumber(resultInfo.menudata[0]).toString())
                        if (getNotNumber(resultInfo.menudata[0])>0){
                            isSuccess = false
                        }
                        val mAdapter = ReadinessAdapter()
                        // The adapter takes the entry's imdata list as its data, one row per item.
                        mAdapter.setNewInstance(resultInfo.menudata[0].imdata as MutableList<ImReadinessItemData>)
                        rv1.setAdapter(mAdapter)
                        rv1.setLayoutManager(LinearLayoutManager(activity))
                        rv1.setHasFixedSize(true)
                        rv1.setItemViewCacheSize(10)
                        rv1.setDrawingCacheEnabled(true)
                        rv1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                    }else{
                        llReadiness2.visibility= View.GONE
                    }
                    // Section two comes from entry 1. Entries after index 1 are never shown.
                    if (resultInfo.menudata.size > 1) {
                        tvTitle2.setText(resultInfo.menudata[1].ecumode)
                        tvTest2.setText(getTestNumber(resultInfo.menudata[1]).toString())
                        tvNot2.setText(getNotNumber(resultInfo.menudata[1]).toString())
                        tvNotSupport2.setText(getNotSupportNumber(resultInfo.menudata[1]).toString())
                        if (getNotNumber(resultInfo.menudata[1])>0){
                            isSuccess = false
                        }
                        val mAdapter = ReadinessAdapter()
                        mAdapter.setNewInstance(resultInfo.menudata[1].imdata as MutableList<ImReadinessItemData>)
                        rv2.setAdapter(mAdapter)
                        rv2.setLayoutManager(LinearLayoutManager(activity))
                        rv2.setHasFixedSize(true)
                        rv2.setItemViewCacheSize(10)
                        rv2.setDrawingCacheEnabled(true)
                        rv2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                    }else{
                        llReadiness2.visibility= View.GONE
                    }
                }
            }
            // The toolbar's back icon gets the same exit action as the header button above, so
            // both routes leave the diagnose flow.
            val toolBar = this@IMReadinessFragment.initBottomBar(R.id.v_bounce)
            toolBar?.setTitle(getString(BaseR.string.im_readiness_main_title))
            toolBar?.setBottomToolBarVisable(View.GONE)
            toolBar?.getToolBar()?.run {
                val titleLeft: AppCompatImageView? = findViewById(ToolbarR.id.title_bar_back)
                titleLeft?.run {
                    setOnClickListener {
                        DiagnoseCreate.exitDiagnose()
                    }
                }
            }
            // This runs after both sections are filled, so isSuccess already reflects every
            // counted "2". The saved value is 1 on pass and 2 on fail.
            if (isSuccess){
                SPUtils.getInstance().put("im_test_state",1)
                ivStates.setImageResource(BaseR.drawable.ic_readiness_success)
                tvStates.setText(getString(BaseR.string.pass))
                tvStatesDescribe.setText(getString(BaseR.string.im_states_describe_success))
                llPossibleCauses.visibility= View.GONE
            }else{
                SPUtils.getInstance().put("im_test_state",2)
                ivStates.setImageResource(BaseR.drawable.ic_readiness_fail)
                tvStates.setText(getString(BaseR.string.fail))
                tvStatesDescribe.setText(getString(BaseR.string.im_states_describe_fail))
                llPossibleCauses.visibility= View.VISIBLE
            }
            // With url already set, the tap just reopens the cached report.
            tvReport.setOnClickListener {
                if (TextUtils.isEmpty(url)) {
                    scopeNetLife {
                        val datasJson =
                            Post<String>(UPLOAD_IM_REPORT) {
                                setClient {
                                    addInterceptor(RetryInterceptor(3))
                                }
                                param("golo_user_id", "")
                                param("user_id", "")
                                param("vin", "")
                                param("car_series", "")
                                param("language", LangManager.getLocaleLanguage())
                                param("menudata", json)
                            }.await()
                        // When the response is empty, nothing opens and url stays empty, so the
                        // next tap sends the request again.
                        if (!TextUtils.isEmpty(datasJson)) {
                            val resultInfo = Gson().fromJson(
                                datasJson,
                                ImReadinessReportBean::class.java
                            );
                            // The report address is taken from the response's data field and
                            // cached before the web page is opened.
                            url = resultInfo.data
                            this@IMReadinessFragment.startWebForUrl(
                                url, title = getString(BaseR.string.report)
                            )

                        }
                    }.catch {
                    }
                } else {
                    this@IMReadinessFragment.startWebForUrl(
                        url, title = getString(BaseR.string.report)
                    )
                }
            }

        }


    }

    /**
     * Picks a row icon from the item's value: "0", "1" and "2" each map to one drawable. For any
     * other value the image is left unchanged, and every row shows the item's title.
     */
    class ReadinessAdapter : BaseQuickAdapter<ImReadinessItemData, BaseViewHolder>(
        R.layout.item_readiness
    ) {
        override fun convert(holder: BaseViewHolder, item: ImReadinessItemData) {
            when (item.value) {
                "0" -> {
                    holder.setImageResource(R.id.iv_left, BaseR.drawable.ic_not_detected)
                }
                "1" -> {
                    holder.setImageResource(R.id.iv_left, BaseR.drawable.ic_testing)

                }
                "2" -> {
                    holder.setImageResource(R.id.iv_left, BaseR.drawable.ic_not_support)

                }
            }

            holder.setText(R.id.tv_content, item.title)
        }
    }

    /**
     * Holds one static reference to a fragment.
     */
    companion object {
        private var instance: IMReadinessFragment?=null

        /**
         * Returns the last stored fragment, or null before any store.
         */
        fun getInstance1(): IMReadinessFragment? {
            return instance
        }

        fun setInstance1(instance: IMReadinessFragment?) {
            Companion.instance = instance
        }

        /**
         * Builds a new fragment on every call, stores it in place of the previous one and returns
         * it, so the non-null assertion always holds.
         */
        fun getInstance(): IMReadinessFragment {
            setInstance1(IMReadinessFragment())
            return getInstance1()!!

        }
    }
}
