/*
 * Shows a data-stream configuration screen where the user marks which PID entries are selected,
 * with top-level rows and optional nested child rows. Each resume rebuilds the flat top-level list
 * from M01PidUtil.getDsPidws, recounts the totals and refreshes the adapter. Because
 * dataStreamCfgAdapter is lateinit, initData must have created it before load runs. Selection
 * state lives on the PIDV objects. Every bound row keeps an OnSelectedChangeListenerImpl in a view
 * tag, so a model change updates that row's checkbox and the "(selected/all)" label. A search box
 * narrows the top-level rows by their own title or any child title.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrelix.dollarfix.df51.home.scene

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.scene.ktx.isDestroyed
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.util.DividerItemDecoration
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.LayoutDataStreamCfgBinding
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class DataStreamCfgScene : MvvmScene<LayoutDataStreamCfgBinding>() {
    /**
     * Top-level PIDVs from every PIDW, in order. The adapter shows this list while the search key
     * is empty.
     */
    private val datas: MutableList<PIDV> = mutableListOf<PIDV>()
    /**
     * Reused buffer for filtered rows. It is cleared at the start of each non-empty search.
     */
    private val searchData: MutableList<PIDV> = mutableListOf<PIDV>()
    /**
     * Number of selectable leaves. An item with children adds its child count, and a childless
     * item adds 1, so A with no children plus B with 3 children gives 4.
     */
    private var allCount: Int = 0
    /**
     * True only while setAllSelected runs, so listener callbacks skip the per-item recount and the
     * label is recounted once afterwards.
     */
    private var allSelectedFlag = false
    private lateinit var dataStreamCfgAdapter: DataStreamCfgAdapter

    companion object {
        /**
         * The arguments bundle is always empty; the scene takes no parameters.
         */
        fun newInstance(): DataStreamCfgScene {
            val scene = DataStreamCfgScene()
            val bundle = Bundle()
            scene.arguments = bundle
            return scene
        }
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_data_stream_cfg)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.data_stream)
    }

    /**
     * Reloads on every resume, so the list reflects the current state of M01PidUtil rather than a
     * cached copy.
     */
    override fun onPostResume() {
        super.onPostResume()
        setDefaultNavigatorBarColor()
        load()
    }


    private fun load() {
        // Cleared first so repeated resumes do not append duplicates.
        datas.clear()
        for (pidw in M01PidUtil.getDsPidws()) {
            for (pidv in pidw.pidvs()) {
                datas.add(pidv)
            }
        }
        initAllCount()
        initSelectedCountText()
        dataStreamCfgAdapter.notifyDataSetChanged()
    }

    private fun initAllCount() {
        allCount = 0
        for (pidv in datas) {
            allCount += if (pidv.pidvs().isNullOrEmpty()) 1 else pidv.pidvs().size
        }
    }

    /**
     * 全选或全不选
     */
    private fun setAllSelected(selected: Boolean) {
        // Set before the loop so each selection callback skips initSelectedCountText, and cleared
        // again at 87. Without it the label would be recounted once per item.
        this.allSelectedFlag = true
        for (pidv in datas) {
            pidv.isSelected = selected
        }
        this.allSelectedFlag = false
    }

    /**
     * A childless item adds 1 if it is selected, and a parent adds its selectedCount. With A
     * selected and 2 of B's 3 children selected, the label ends "(3/4)" and the select-all box
     * stays unchecked. An empty list gives 0/0 and a checked box.
     */
    private fun initSelectedCountText() = binding?.run {
        var selCount = 0
        for (pidv in datas) {
            if (pidv.pidvs().isNullOrEmpty()) {
                if (pidv.isSelected) {
                    selCount += 1
                }
            } else {
                selCount += pidv.selectedCount
            }
        }
        // Listener callbacks can arrive at any time, so views are touched only while the scene is
        // alive.
        if (!isDestroyed) {
            cfgOk.text =
                getText(com.evtavo.baseres.R.string.ok) .toString() + " (" + selCount + "/" + allCount + ")"
            cb.isChecked = (selCount == allCount)
        }
    }


    override fun initData() {
        super.initData()
        dataStreamCfgAdapter = DataStreamCfgAdapter(R.layout.item_data_stream_cfg)
        binding?.run {
            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = RecyclerView.VERTICAL
            rvDscfg.layoutManager = layoutManager
            rvDscfg.adapter = dataStreamCfgAdapter
            dataStreamCfgAdapter.setNewInstance(datas)

            this.selectAll.setOnClickListener {
                // Selects everything unless the box already shows all selected, in which case it
                // clears everything.
                setAllSelected(!this.cb.isChecked)
                initSelectedCountText()
            }
            cfgOk.setOnClickListener {
                // Closes the scene without saving anything here; the choices already live on the
                // PIDV objects.
                pop()
            }
            ivSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs the filter on every edit. A null or empty text restores the full list.
                    search(s?.toString())
                }

            })
        }

    }

    @JvmName("searchPidvs")
    private fun search(searchKey: String?) {
        if (searchKey.isNullOrEmpty()) {
            dataStreamCfgAdapter.setNewInstance(datas)
            dataStreamCfgAdapter.notifyDataSetChanged()
        } else {
            searchData.clear()
            for (pidv in datas) {
                // The comparison is case-insensitive through uppercase, so "rpm" matches "Engine
                // RPM". A parent is kept whole when any child matches, and the break keeps it from
                // being added twice.
                if (pidv.title.uppercase().contains(searchKey.uppercase())) {
                    searchData.add(pidv)
                } else {
                    if (!pidv.pidvs().isNullOrEmpty()) {
                        for (pidv2 in pidv.pidvs()) {
                            if (pidv2.title.uppercase().contains(searchKey.uppercase())) {
                                searchData.add(pidv)
                                break;
                            }
                        }
                    }
                }
            }
            // The adapter now holds searchData itself, which is why a later search clears this
            // same list before refilling it.
            dataStreamCfgAdapter.setNewInstance(searchData)
            dataStreamCfgAdapter.notifyDataSetChanged()
        }
    }


    /**
     * The first bind of a view creates a listener, and its constructor registers it. Later binds
     * move that listener to the new bean, so each row view observes one PIDV at a time.
     */
    private fun listenPIDV(holder: BaseViewHolder, bean: PIDV) {
        val listener: Any? = holder.itemView.getTag(com.evtavo.baseres.R.id.dscfg_listener_id)
        if (listener == null) {
            val impl = OnSelectedChangeListenerImpl(holder, bean)
            holder.itemView.setTag(com.evtavo.baseres.R.id.dscfg_listener_id, impl)
        } else {
            (listener as OnSelectedChangeListenerImpl).listen(bean)
        }
    }

    /**
     * Called on recycle. It deregisters the listener and drops the tag, so the next bind of this
     * view builds a fresh listener.
     */
    private fun unlistenPIDV(holder: BaseViewHolder) {
        val listener: Any? = holder.itemView.getTag(com.evtavo.baseres.R.id.dscfg_listener_id)
        if (listener != null) {
            (listener as OnSelectedChangeListenerImpl).unlisten()
        }
        holder.itemView.setTag(com.evtavo.baseres.R.id.dscfg_listener_id, null)
    }

    override fun initViewModel() {

    }


    override fun isShowToolbar(): Boolean {
        return true
    }


    /**
     * 适配数据流配置信息一级列表
     */
    inner class DataStreamCfgAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId, null) {

        /**
         * Binds a top-level row. Its checkbox mirrors bean.isSelected, and its nested list shows
         * the bean's children.
         */
        override fun convert(holder: BaseViewHolder, bean: PIDV) {
            holder.setText(R.id.tv_desc, bean.title)
            val expand = holder.getView<ImageView>(R.id.expand)
            val divider = holder.getView<View>(R.id.divider)
            val cb = holder.getView<CheckBox>(R.id.cb)
            listenPIDV(holder, bean)
            cb.isChecked = bean.isSelected
            // Only the model is toggled here. The checkbox is redrawn by onSelectedStateChange if
            // PIDV reports the change to its listeners.
            holder.itemView.setOnClickListener {
                bean.isSelected = !cb.isChecked
            }

            val rvDsSonCfg = holder.getView<RecyclerView>(R.id.rvDsSonCfg)
            // A childless item hides the nested list, the arrow and the divider.
            if (bean.pidvs().isNullOrEmpty()) {
                rvDsSonCfg.visibility = View.GONE
                expand.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                // Toggles the child list and then refreshes the arrow to match its new visibility.
                expand.setOnClickListener {
                    if (rvDsSonCfg.visibility == View.VISIBLE) {
                        rvDsSonCfg.visibility = View.GONE
                    } else {
                        rvDsSonCfg.visibility = View.VISIBLE
                    }
                    setExpandImage(rvDsSonCfg, expand)
                }
                divider.visibility = View.VISIBLE
                expand.visibility = View.VISIBLE
                // A new layout manager and child adapter are created on each bind, so a reused row
                // never keeps the previous item's children.
                val layoutManager = LinearLayoutManager(requireActivity())
                layoutManager.orientation = RecyclerView.VERTICAL
                rvDsSonCfg.layoutManager = layoutManager
                val dataStreamSonCfgAdapter = DataStreamSonCfgAdapter(R.layout.item_data_stream_cfg_son)
                rvDsSonCfg.adapter = dataStreamSonCfgAdapter
                val decoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
                decoration.setDrawable(ColorDrawable(context.getColor(com.evtavo.baseres.R.color.color_e1e3e6)))
                decoration.setHeight(context.resources.getDimensionPixelSize(com.evtavo.baseres.R.dimen.dp_1))
                // The decoration is added only while the list has none, so a reused row keeps a
                // single divider.
                if (rvDsSonCfg.itemDecorationCount == 0) {
                    rvDsSonCfg.addItemDecoration(decoration)
                }
                // Copies the children into a fresh list that the child adapter owns.
                val sons: MutableList<PIDV> = ArrayList()
                for (pidv in bean.pidvs()) {
                    sons.add(pidv)
                }
                // More than 3 children start collapsed; 1 to 3 children start expanded. For
                // example, 5 children are hidden and 2 are shown.
                if (sons.size > 3) {
                    rvDsSonCfg.visibility = View.GONE
                } else {
                    rvDsSonCfg.visibility = View.VISIBLE
                }
                dataStreamSonCfgAdapter.setNewInstance(sons)
                // Sets the arrow to the initial state chosen just above.
                setExpandImage(rvDsSonCfg, expand)
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            // Deregisters before the base recycle so a recycled view stops following its old PIDV.
            unlistenPIDV(holder)
            super.onViewRecycled(holder)
        }

        private fun setExpandImage(target: View, imageView: ImageView) {
            // The up arrow means the child list is open; the other icon means it is hidden.
            if (target.visibility == View.VISIBLE) {
                imageView.setImageResource(com.evtavo.baseres.R.drawable.icon_arrow_up)
            } else {
                imageView.setImageResource(com.evtavo.baseres.R.drawable.icon_arraw_hide)
            }
        }
    }

    /**
     * 适配数据流配置子列表
     */
    inner class DataStreamSonCfgAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId, null) {
        /**
         * Binds a child row with the same tag-based listener as top-level rows, so a child change
         * updates its own checkbox and the count label.
         */
        override fun convert(holder: BaseViewHolder, bean: PIDV) {
            holder.setText(R.id.tv_desc, bean.title)
            val cb = holder.getView<CheckBox>(R.id.cb)
            listenPIDV(holder, bean)
            cb.isChecked = bean.isSelected
            holder.itemView.setOnClickListener {
                bean.isSelected = !cb.isChecked
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            unlistenPIDV(holder)
            super.onViewRecycled(holder)
        }
    }

    /**
     * OnSelectedChangeListener 的实现和包装类，
     * 这里用于确保onSelectedStateChange事件
     * 方法只在具体的Binder对象生效，而不是在整个
     * ViewHolder上生效
     */
    inner class OnSelectedChangeListenerImpl(
        private val holder: BaseViewHolder, binder: PIDV?
    ) : PIDV.OnSelectedChangeListener() {
        /**
         * The PIDV observed right now. It is null after unlisten or when constructed with null.
         */
        private var binder: PIDV? = null

        init {
            this.binder = binder
            // Registration happens on construction, so creating the listener in listenPIDV is
            // enough to start observing.
            binder?.addOnSelectedChangeListener(this)
        }

        /**
         * Copies the model's state into this row's checkbox. It recounts the label unless a
         * select-all pass is in progress.
         */
        override fun onSelectedStateChange(selected: Boolean) {
            holder.getView<CheckBox>(R.id.cb).isChecked = selected
            if (!allSelectedFlag) {
                initSelectedCountText()
            }
        }

        /**
         * 监听新的PID子项
         */
        fun listen(binder: PIDV) {
            // Detaches from the previous PIDV first so it can no longer change this reused row's
            // checkbox.
            this.binder?.let {
                it.removeOnSelectedChangeListener(this)
            }
            this.binder = binder
            binder.addOnSelectedChangeListener(this)
        }

        /**
         * Detaches and forgets the PIDV, leaving the listener inert until listen is called again.
         */
        fun unlisten() {
            this.binder?.let {
                it.removeOnSelectedChangeListener(this)
            }
            this.binder = null
        }
    }

}
