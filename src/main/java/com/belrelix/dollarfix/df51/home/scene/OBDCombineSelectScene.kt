/*
 * Lets the user pick up to four mode 01 streams to graph together, then opens the graph scene with
 * them. initData gathers every PIDV under M01PidUtil.dsPidws flagged isSupportCombine into one
 * list, which CombineAdapter shows. Tapping a row adds or removes its PIDV in
 * M01PidUtil.combinePIDVs, keyed the same way the graph scene keys its streams, so the selection
 * is held there and not in this scene. The search box refilters the rows by title. The combine
 * button packs the chosen PIDVs into a PIDVsBean under "graph_data" and pushes
 * OBDCombineGraphScene.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.LayoutObdCombineSelectBinding
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDVsBean
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import java.util.Locale

class OBDCombineSelectScene : MvvmScene<LayoutObdCombineSelectBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_obd_combine_select, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.data_stream)
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        super.initData()
        /**
         * 可以加入混合数据流的pid
         */
        val pidws = ArrayList<PIDV>()
        // Both levels are flattened, so each combinable PIDV of every PIDW becomes one row.
        for (pidw in M01PidUtil.dsPidws) {
            for (pidv in pidw.pidvs()) {
                if (pidv.isSupportCombine) {
                    pidws.add(pidv)
                }
            }
        }
        binding?.run {

            val adapter = CombineAdapter(R.layout.item_combine).apply {
                data = pidws
            }
            rv.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rv.adapter = adapter
            combine.setOnClickListener {
                // With nothing selected, a hint is shown and the scene stays open.
                if (M01PidUtil.combinePIDVs.isEmpty()) {
                    showShortToast(com.evtavo.baseres.R.string.please_select)
                } else {
                    val bundle = Bundle()
                    val bean = PIDVsBean()
                    // OBDCombineGraphScene.initData reads this bean back from the same
                    // "graph_data" key.
                    bean.dataList.addAll(M01PidUtil.combinePIDVs.values.toList())
                    bundle.putSerializable("graph_data", bean)
                    pushScene(OBDCombineGraphScene::class.java, bundle)
                }
            }

            ivSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Runs after each edit, and clearing the box brings back the full list.
                override fun afterTextChanged(s: Editable?) {
                    val searchKey = s?.toString()
                    search(searchKey, adapter, pidws)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    /**
     * 变量，全局复用
     */
    private val searchData = ArrayList<PIDV>()

    /**
     * Matching ignores case by upper-casing both strings in Locale.ROOT; for example, "abc"
     * matches a title "ABC Value". A row matches on its own title or on any child's title, and
     * either way the row itself is added once. A non-empty key also clears the current selection.
     * The same searchData list is handed to the adapter on every search.
     */
    private fun search(
        searchKey: String?,
        adapter: CombineAdapter,
        list: ArrayList<PIDV>
    ) {
        if (searchKey.isNullOrEmpty()) {
            // A null or empty key shows the full list again and keeps the selection.
            adapter.setNewInstance(list)
            adapter.notifyDataSetChanged()
        } else {
            searchData.clear()
            for (pidv in list) {
                if (pidv.title.uppercase(Locale.ROOT).contains(searchKey.uppercase(Locale.ROOT))) {
                    // 直接添加具体的数据流，只加枚举类型
                    searchData.add(pidv)
                    // Skips the child check, so a row is never added twice.
                    continue
                }
                // 枚举类型的子流
                if (pidv.pidvs() == null || pidv.pidvs()
                        .isEmpty()
                ) continue
                for (subPidv in pidv.pidvs()) {
                    if (subPidv.title.uppercase(Locale.ROOT)
                            .contains(searchKey.uppercase(Locale.ROOT))
                    ) {
                        // The parent row is added, not the child, and the loop stops at the first
                        // matching child.
                        searchData.add(pidv)
                        break
                    }
                }
            }
            // 清空已选择的
            M01PidUtil.combinePIDVs.clear()
            adapter.setNewInstance(searchData)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initViewModel() {
    }

    inner class CombineAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId) {

        /**
         * 生成当前item的key
         */
        private fun key(pidv: PIDV): String {
            val pid = pidv.pid
            val parentId: String?
            val eid: String
            // Uses the same rule as the graph scene: with no parentId, the eid stands in for it
            // and the trailing part is empty. So pid A and eid B give "AB", while parentId P gives
            // "APB".
            when {
                pidv.parentId == null
                        || pidv.parentId.isEmpty() -> {
                    parentId = pidv.eid
                    eid = "" // 空，拼接无影响
                }
                else -> {
                    parentId = pidv.parentId
                    eid = pidv.eid
                }
            }
            return "$pid$parentId$eid"
        }

        override fun convert(holder: BaseViewHolder, bean: PIDV) {
            holder.setText(R.id.tv, bean.title)
            with(holder.getView<CheckBox>(R.id.cb)) {
                // item的key
                val key = key(bean)
                // Recycled rows are re-synced from the shared map, so the tick reflects the stored
                // selection and not leftover view state.
                isChecked = M01PidUtil.combinePIDVs.containsKey(key)
                // item的点击事件
                holder.itemView.setOnClickListener {
                    // The tap toggles by the box's current state. Adding stops at 4: with four
                    // keys stored, a fifth tap shows a warning and the box stays unticked.
                    // Unticking always removes the key.
                    if (!isChecked) {
                        if (!M01PidUtil.combinePIDVs.containsKey(key)) {
                            if (M01PidUtil.combinePIDVs.size < 4) {
                                M01PidUtil.combinePIDVs[key] = bean
                                isChecked = true
                            } else {
                                showShortToast(com.evtavo.baseres.R.string.obd_combine_warmmsg)
                            }
                        }
                    } else {
                        M01PidUtil.combinePIDVs.remove(key)
                        isChecked = false

                    }
                }
            }
        }
    }
}
