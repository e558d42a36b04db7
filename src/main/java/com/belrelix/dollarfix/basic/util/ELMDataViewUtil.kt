/*
 * Shows PIDV readings in a RecyclerView and keeps them refreshed through a background polling
 * thread. As each row binds, PidAdapter records the row's pid in a view tag and moves the matching
 * PIDW into pidws, the list refreshJob was built with, so the polled set follows the rows on
 * screen. RefreshThread wakes about every 500 ms and posts refreshJob only when resumed, idle,
 * with PIDWs to poll and 500 ms past the last change or response. Value rows subscribe to their
 * PIDV through a listener held in a view tag and redraw on the main thread via baseSence, while
 * group rows list their selected children in a nested RecyclerView. resume() empties the rows, so
 * add() must follow it, and polling posts nothing until resume() has run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrelix.dollarfix.basic.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.elm327job.PidDataJob
import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.basic.metric2imperial.util.UnitUtil
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.PidUtil
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/**
 * init takes over rv's layout manager and adapter; callback receives the error code when polling
 * stops on one of the fatal errors handled in onResponse.
 */
class ELMDataViewUtil(
    context: Context,
    rv: RecyclerView,
    private val baseSence: BaseScene,
    private val obdMode: String,
    private val pidUtil: PidUtil,
    val callback: (String) -> Unit
) {
    /**
     * Its backing list is data until search() hands it searchData instead.
     */
    private val pidAdapter = PidAdapter(R.layout.item_pid)

    /**
     * Rows shown when no search is active; add() keeps it free of duplicates by equals().
     */
    private val data = mutableListOf<PIDV>()
    /**
     * PIDWs to poll, filled and pruned by setUpdatePIDW as rows bind and emptied by resume().
     */
    private val pidws = mutableListOf<PIDW>()


    /**
     * Polling gate set by resume() and cleared by stop(); it is read on RefreshThread.
     */
    private var isResume: Boolean = false
    /**
     * elapsedRealtime of the last pidws change or job response. A response stamped at 10 000 lets
     * the next post happen only once the clock passes 10 500.
     */
    private var lastRefreshTimestamp: Long = 0L
    /**
     * Built once with the live pidws list and posted again and again by RefreshThread.
     */
    private val refreshJob = object : PidDataJob(obdMode, pidws, true) {

        // ELMLog feedback is switched off for the span of each job run and switched back on in
        // onEnd.
        override fun onStart() {
            ELMLog.disableFeedback()
        }

        override fun onEnd() {
            ELMLog.enableFeedback()
        }

        // Runs for each response. The four error kinds checked here stop polling outright: the
        // thread is ended and callback gets the code, and only startRefreshThread starts it again.
        // Any other result, success or failure, just restamps the clock.
        override fun onResponse(pidw: PIDW?, succ: Boolean, errorCode: String?) {
            if (ELMErrorCodeUtil.isStop(errorCode)
                || ELMErrorCodeUtil.isUnableToConnect(errorCode)
                || ELMErrorCodeUtil.isBtConnectedErr(errorCode)
                || ELMErrorCodeUtil.isTransparentModeErr(errorCode)
            ) {
                stopRefreshThread()
                // callback is skipped when errorCode is null.
                errorCode?.let(callback)
            }

            // Stamped even after a stop, so the 500 ms spacing counts from the latest response
            // rather than from when the job was posted.
            lastRefreshTimestamp = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Single-column grid. setNewInstance makes data itself the adapter list, so edits to data
     * appear after a notify.
     */
    init {
        val layoutManager = GridLayoutManager(context, 1)
        rv.layoutManager = layoutManager
        rv.adapter = pidAdapter
        pidAdapter.setNewInstance(data)
    }

    /**
     * Filtered rows handed to the adapter while a search key is set; cleared and refilled on each
     * search.
     */
    private val searchData = mutableListOf<PIDV>()

    /**
     * Empties both the rows and the polled PIDWs so a new session starts blank; rows must be added
     * again after this call.
     */
    fun resume(){
        isResume = true
        data.clear()
        pidws.clear()
        pidAdapter.notifyDataSetChanged()
    }

    /**
     * Stops the thread first so it cannot post the job again, then exits the job.
     */
    fun stop(){
        isResume = false
        stopRefreshThread()
        refreshJob.exitJob()
    }

    /**
     * All four must hold: more than 500 ms since the last stamp, at least one PIDW, resumed, and
     * the job idle.
     */
    private fun isNeedFreshDs(): Boolean {
        return (SystemClock.elapsedRealtime() - lastRefreshTimestamp) > 500 && pidws?.size!!>0 && isResume &&  refreshJob.isIdle
    }

    /**
     * Returns false for an item already in data. Adapter is not notified here.
     */
    fun add(item: PIDV): Boolean {
        if (data.contains(item)) {
            return false
        }
        data.add(item)
        return true
    }

    /**
     * A null or empty key restores data as the adapter list. Otherwise a row matches when its
     * title contains the key, compared through uppercase(), or when it is a group and any child
     * title does. Key "rpm" matches "Engine RPM" and also a group with a child titled "RPM".
     * Matches keep data's order.
     */
    fun search(searchKey: String?) {
        if (searchKey.isNullOrEmpty()) {
            pidAdapter.setNewInstance(data)
            pidAdapter.notifyDataSetChanged()
        } else {
            searchData.clear()
            data.forEach {
                if ((it.title).uppercase().contains(searchKey.uppercase())) {
                    searchData.add(it)
                } else {
                    // A row whose own title misses survives only if it has children and one of
                    // them matches.
                    if (!it.pidvs().isNullOrEmpty()) {
                        var isContained = false
                        it.pidvs()
                            .forEach {
                                if ((it.title).uppercase().contains(searchKey.uppercase())) {
                                    isContained = true
                                }
                            }
                        if (isContained) {
                            // it is the parent row again here, so the whole group is listed rather
                            // than the matching child.
                            searchData.add(it)
                        }
                    }
                }
            }
            pidAdapter.setNewInstance(searchData)
            pidAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Checks the full list, not the search result.
     */
    fun dataIsEmpty() = data.isEmpty()



    /**
     * A PIDW already present is ignored. A real addition restamps the clock, so polling waits 500
     * ms before using the new set.
     */
    private fun addPidw(pidw: PIDW) {
        if (!pidws.contains(pidw)) {
            lastRefreshTimestamp = SystemClock.elapsedRealtime()
            pidws.add(pidw)
        }
    }

    /**
     * Removing an absent PIDW does nothing; a real removal restamps the clock like addPidw.
     */
    private fun removePidw(pidw: PIDW) {
        if (pidws.contains(pidw)) {
            lastRefreshTimestamp = SystemClock.elapsedRealtime()
            pidws.remove(pidw)
        }
    }

    /**
     * At most one thread is referenced here; each start replaces it.
     */
    private var refreshThread: RefreshThread? = null
    /**
     * Any previous thread is flagged and interrupted before a fresh one starts, so two calls in a
     * row leave one thread referenced.
     */
    fun startRefreshThread() {
        refreshThread?.run {
            this.exit()
            interrupt()
        }
        refreshThread = RefreshThread()
        refreshThread?.start()
    }

    /**
     * Shared by stop() and by onResponse on fatal errors. Clearing the field means a later start
     * does not touch the old thread.
     */
    private fun stopRefreshThread() {
        refreshThread?.run {
            this.exit()
            interrupt()
        }
        refreshThread = null
    }

    inner class RefreshThread: Thread() {
        private var exit = false
        fun exit() {
            exit = true
        }

        /**
         * Check, post, then sleep 500 ms. exit is seen at the next turn of the loop, while
         * interrupt() cuts the sleep short and breaks out at once.
         */
        override fun run() {
            while (!exit) {
                if (isNeedFreshDs()) {
                    //发送PID数据获取命令
                    refreshJob.post()
                }

                try {
                    sleep(500)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }

    /**
     * Moves polling from the row's previous pid to inputPid, with the old pid kept under
     * R.id.ds_pid_id. A recycled view tagged "a" and rebound to "b" drops a's PIDW and adds b's.
     * Rebinding the same pid only re-adds, which addPidw ignores. A pid unknown to pidUtil is
     * still tagged but not polled.
     */
    private fun setUpdatePIDW(itemView: View, inputPid: String) {
        val tag = itemView.getTag(R.id.ds_pid_id)
        if (tag != inputPid && tag != null) {
            val oldPidw = pidUtil.getPIDW(tag as String)
            if (oldPidw != null) {
                removePidw(oldPidw)
            }
        }
        val pidw = pidUtil.getPIDW(inputPid)
        if (pidw != null) {
            addPidw(pidw)
        }
        itemView.setTag(R.id.ds_pid_id, inputPid)
    }

    /**
     * Links one row to a PIDV. Kept in the row's R.id.ds_listener_id tag, it holds at most one
     * binder and redraws the holder's views when that binder changes.
     */
    inner class OnPIDVChangeListenerImpl(
        internal val holder: BaseViewHolder,
        private var binder: PIDV?
    ) : PIDV.OnPIDVChangeListener {
        /**
         * Subscribes at once when built with a binder; listenPIDV then calls listen with the same
         * bean, which removes and re-adds it.
         */
        init {
            binder?.addOnPIDVChangeListener(this)
        }

        /**
         * Detaches from the previous PIDV before attaching, so a reused row stops reacting to its
         * old bean.
         */
        fun listen(binder: PIDV) {
            this.binder?.removeOnPIDVChangeListener(this)
            this.binder = binder
            binder.addOnPIDVChangeListener(this)
        }

        fun unlisten() {
            binder?.removeOnPIDVChangeListener(this)
            binder = null
        }

        /**
         * May arrive off the main thread, so all view work is posted through safeRunMain.
         */
        override fun onPIDVChange(pidv: PIDV?) {
            baseSence.safeRunMain {
                val context: Context = BaseApplication.instance
                // A PIDV with children marks a group PIDV. The row turns into an expandable list of its
                // selected children instead of a single value.
                if (pidv == null || !pidv.pidvs().isNullOrEmpty()) {
                    val textView = holder.getView<TextView>(R.id.tv_val)
                    val imageView = holder.getView<ImageView>(R.id.expand)
                    val rvSon = holder.getView<RecyclerView>(R.id.rvSon)
                    textView.text = ""
                    // The child list is opened the first time the row turns into a group; after
                    // that the user's open or closed choice is kept.
                    if (!(imageView.isVisible)) {
                        rvSon.isVisible = true
                    }
                    imageView.isVisible = true
                    holder.itemView.setOnClickListener {
                        rvSon.isGone = rvSon.isVisible
                        setExpandImage(rvSon, imageView)
                    }
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    rvSon.layoutManager = layoutManager
                    val rvSonAdapter = PidSonAdapter(R.layout.item_pid_son)
                    rvSon.adapter = rvSonAdapter

                    val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
                    divider.setDrawable(ColorDrawable(context.getColor(R.color.color_e1e3e6)))
                    divider.setHeight(context.resources.getDimensionPixelSize(R.dimen.dp_1))
                    if (rvSon.itemDecorationCount == 0) {
                        rvSon.addItemDecoration(divider)
                    }
                    // Only selected children are shown in the nested list.
                    val arrayList = mutableListOf<PIDV>()
                    pidv?.pidvs()?.forEach {
                        if (it.isSelected) {
                            arrayList.add(it)
                        }
                    }
                    rvSonAdapter.setNewInstance(arrayList)
                    setExpandImage(rvSon, imageView)
                } else {
                    // The non-null assertion relies on the null check above. A null pidv always
                    // takes the group branch.
                    val support = Metric2ImperialUnits.support(pidv!!.value, pidv.unit)
                    val imperial = holder.getView<ImageView>(R.id.imperial)
                    val textView = holder.getView<TextView>(R.id.tv_val)
                    val tvUnit = holder.getView<TextView>(R.id.tv_unit)
                    val baseLine = holder.getView<View>(R.id.baseline)
                    // The unit switch shows only when the value converts and its measure offers
                    // more than one unit to pick.
                    if (support && Metric2ImperialUnits.getMeasuresEntity(pidv.unit) != null && Metric2ImperialUnits.getMeasuresEntity(
                            pidv.unit
                        )!!.units.size > 1
                    ) {
                        imperial.visibility = View.VISIBLE
                    } else {
                        imperial.visibility = View.GONE
                    }
                    // The baseline and the value text swap the same pair of RelativeLayout rules
                    // depending on whether a unit exists, removing one rule before adding the
                    // other so both never apply together.
                    baseLine.layoutParams?.let {
                        val layoutParams = it as RelativeLayout.LayoutParams
                        if (pidv.unit == null || pidv.unit.isEmpty()) {
                            layoutParams.removeRule(13)
                            layoutParams.addRule(17, R.id.tv_val)
                        } else {
                            layoutParams.removeRule(17)
                            layoutParams.addRule(13)
                        }
                        baseLine.layoutParams = layoutParams
                    }

                    textView.layoutParams?.let {
                        val layoutParams = it as RelativeLayout.LayoutParams
                        if (pidv.unit == null || pidv.unit.isEmpty()) {
                            layoutParams.removeRule(16)
                            layoutParams.addRule(13)
                        } else {
                            layoutParams.removeRule(13)
                            layoutParams.addRule(16, R.id.baseline)
                        }
                        textView.layoutParams = layoutParams
                    }
                    // Nothing is redrawn when the row has no Metric2ImperialUtil tag, which
                    // unlistenPIDV clears.
                    holder.itemView.getTag(R.id.imperial_listener_id)?.let {
                        val metric2ImperialUtil = it as Metric2ImperialUtil
                        if (support) {
                            // Converted text arrives through the callback, which stores it on the
                            // PIDV and writes both views.
                            metric2ImperialUtil.setValue(
                                pidv.value.toFloat(),
                                pidv.unit,
                                pidv.valueFormat,
                                pidv.imperialUnit
                            ) { outputValue, outputUnit ->
                                pidv.outputValue = outputValue
                                pidv.outputUnit = outputUnit
                                textView.text = pidv.outputValue
                                tvUnit.text = pidv.outputUnit
                            }
                        } else {
                            // Values that do not convert are shown as they are, with the na string
                            // when value is null.
                            pidv.outputValue = pidv.value ?: BaseApplication.instance.getString(R.string.na)
                            pidv.outputUnit = pidv.unit
                            textView.text = pidv.outputValue
                            tvUnit.text = pidv.outputUnit
                        }
                    }
                }

            }
        }
    }

    /**
     * Reuses the row's listener tag or creates one, then points it at bean. The
     * Metric2ImperialUtil is made once per row view and kept across later binds.
     */
    private fun listenPIDV(holder: BaseViewHolder, bean: PIDV) {
        val tag = holder.itemView.getTag(R.id.ds_listener_id)
        if (tag == null) {
            val listener = OnPIDVChangeListenerImpl(holder, bean)
            holder.itemView.setTag(R.id.ds_listener_id, listener)
            listener.listen(bean)
        } else {
            (tag as OnPIDVChangeListenerImpl).listen(bean)
        }
        val tag2 = holder.itemView.getTag(R.id.imperial_listener_id)
        if (tag2 == null) {
            val listener = object : Metric2ImperialUtil() {}
            holder.itemView.setTag(R.id.imperial_listener_id, listener)
        }
    }

    /**
     * Undoes listenPIDV so a recycled row stops receiving changes. Both tags are cleared, so the
     * next bind builds fresh ones.
     */
    private fun unlistenPIDV(holder: BaseViewHolder) {
        val tag = holder.itemView.getTag(R.id.ds_listener_id)
        if (tag != null) {
            (tag as OnPIDVChangeListenerImpl).unlisten()
        }
        holder.itemView.setTag(R.id.ds_listener_id, null)
        val tag1 = holder.itemView.getTag(R.id.imperial_listener_id)
        if (tag1 != null) {
            (tag1 as Metric2ImperialUtil).unlisten()
        }
        holder.itemView.setTag(R.id.imperial_listener_id, null)
    }

    /**
     * Draws one top-level row per PIDV: either a value row with unit handling or a group row with
     * a nested child list.
     */
    inner class PidAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, bean: PIDV) {
            // getItemPosition looks the bean up in the current list, so the footer shows only on
            // the last row.
            val position = getItemPosition(bean)
            if (position == (itemCount - 1)) {
                holder.getView<View>(R.id.footer).isVisible = true
            } else {
                holder.getView<View>(R.id.footer).isVisible = false
            }
            holder.setText(R.id.tv_title, bean.title)
            val imageView = holder.getView<ImageView>(R.id.expand)
            val imperial = holder.getView<ImageView>(R.id.imperial)
            val rvSon = holder.getView<RecyclerView>(R.id.rvSon)
            // pid update 通知
            setUpdatePIDW(holder.itemView, bean.pid)
            // Value rows subscribe to their PIDV. Group rows unsubscribe, because their children
            // subscribe on their own in PidSonAdapter.
            if (bean.pidvs().isNullOrEmpty()) {
                listenPIDV(holder, bean)

                imageView.setImageResource(R.drawable.icon_arraw_expand)
                holder.setVisible(R.id.tv_val, true)
                holder.setVisible(R.id.tv_unit, true)
                val support =
                    Metric2ImperialUnits.support(bean.value, bean.unit)
                val textView = holder.getView<TextView>(R.id.tv_val)
                val tvUnit = holder.getView<TextView>(R.id.tv_unit)
                val baseLine = holder.getView<View>(R.id.baseline)
                // Read after listenPIDV, which creates the tag when it is missing.
                val metric2ImperialUtil = holder.itemView.getTag(R.id.imperial_listener_id)
                // The unit dialog stores the chosen imperialUnit on the bean and converts the
                // value again at once.
                imperial.setOnClickListener {
                    Metric2ImperialUnits.getMeasuresEntity(bean.unit)?.let {
                        baseSence.showXpopup(
                            UnitUtil.buildImperialUnitChangeDialog(baseSence.requireActivity(), it, bean.imperialUnit) {
                                bean.imperialUnit = it
                                (metric2ImperialUtil as Metric2ImperialUtil).setValue(
                                    bean.value.toFloat(),
                                    bean.unit,
                                    bean.valueFormat,
                                    bean.imperialUnit
                                ) { outputValue, outputUnit ->
                                    bean.outputValue = outputValue
                                    bean.outputUnit = outputUnit
                                    textView.text = bean.outputValue
                                    tvUnit.text = bean.outputUnit
                                }

                            }
                        )
                    }
                }

                // Same test as in onPIDVChange, negated: hidden unless the value converts and its
                // measure has more than one unit.
                if (!support || Metric2ImperialUnits.getMeasuresEntity(bean.unit) == null || Metric2ImperialUnits.getMeasuresEntity(bean.unit)!!.units.size <= 1) {
                    imperial.visibility = View.GONE
                } else {
                    imperial.visibility = View.VISIBLE
                }
                if (support && metric2ImperialUtil != null) {
                    (metric2ImperialUtil as Metric2ImperialUtil).setValue(
                        bean.value.toFloat(),
                        bean.unit,
                        bean.valueFormat,
                        bean.imperialUnit
                    ) { outputValue, outputUnit ->
                        bean.outputValue = outputValue
                        bean.outputUnit = outputUnit
                        textView.text = bean.outputValue
                        tvUnit.text = bean.outputUnit
                    }
                } else {
                    bean.outputValue = bean.value ?: BaseApplication.instance.getString(R.string.na)
                    bean.outputUnit = bean.unit
                    textView.text = bean.outputValue
                    tvUnit.text = bean.outputUnit
                }
                baseLine.layoutParams?.let {
                    val layoutParams = it as RelativeLayout.LayoutParams
                    if (bean.unit.isNullOrEmpty()) {
                        layoutParams.removeRule(13)
                        layoutParams.addRule(17, R.id.tv_val)
                    } else {
                        layoutParams.removeRule(17)
                        layoutParams.addRule(13)
                    }
                    baseLine.layoutParams = layoutParams
                }

                textView.layoutParams?.let {
                    val layoutParams = it as RelativeLayout.LayoutParams
                    if (bean.unit.isNullOrEmpty()) {
                        layoutParams.removeRule(16)
                        layoutParams.addRule(13)
                    } else {
                        layoutParams.removeRule(13)
                        layoutParams.addRule(16, R.id.baseline)
                    }
                    textView.layoutParams = layoutParams
                }

                // Value rows hide the child list and arrow and take a no-op click, so a recycled
                // group row's toggle does not carry over.
                rvSon.isVisible = false
                imageView.isVisible = false
                holder.itemView.setOnClickListener {}
            } else {
                // Group rows drop any subscription the view held from an earlier value-row bind.
                unlistenPIDV(holder)
                imperial.visibility = View.GONE
                holder.setGone(R.id.tv_val, true)
                holder.setGone(R.id.tv_unit, true)
                imageView.isVisible = true
                // Tapping flips the child list and sets the arrow to match.
                holder.itemView.setOnClickListener {
                    rvSon.isGone = rvSon.isVisible
                    setExpandImage(rvSon, imageView)
                }
                // A new adapter and divider are created on every bind. Because addItemDecoration
                // adds decorations on top of each other, the divider is added only while the list
                // has none.
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = RecyclerView.VERTICAL
                rvSon.layoutManager = layoutManager
                val rvSonAdapter = PidSonAdapter(R.layout.item_pid_son)
                rvSon.adapter = rvSonAdapter

                val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
                divider.setDrawable(ColorDrawable(context.getColor(R.color.color_e1e3e6)))
                divider.setHeight(context.resources.getDimensionPixelSize(R.dimen.dp_1))
                if (rvSon.itemDecorationCount == 0) {
                    rvSon.addItemDecoration(divider)
                }
                val arrayList = mutableListOf<PIDV>()
                bean.pidvs().forEach {
                    if (it.isSelected) {
                        arrayList.add(it)
                    }
                }
                // Every bind opens the child list again, whatever the user chose before.
                rvSon.isVisible = true
                rvSonAdapter.setNewInstance(arrayList)
                setExpandImage(rvSon, imageView)
            }
        }

        /**
         * Unsubscribes before the holder goes back to the pool.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            unlistenPIDV(holder)
            super.onViewRecycled(holder)
        }
    }

    /**
     * The hide icon shows while the list is open and the expand icon while it is closed.
     */
    private fun setExpandImage(
        rvSon: View,
        imageView: ImageView
    ) {
        imageView.setImageResource(
            if (rvSon.isVisible)
                R.drawable.icon_arraw_hide else R.drawable
                .icon_arraw_expand
        )
    }

    /**
     * Rows of a group's nested list. Each child row subscribes to its own PIDV and gets the same
     * unit handling as a value row.
     */
    inner class PidSonAdapter(layoutResId: Int) :
        BaseQuickAdapter<PIDV, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: PIDV) {
            listenPIDV(holder, item)
            holder.setText(R.id.tv_title, item.title)
            val support = Metric2ImperialUnits.support(item.value, item.unit)
            val imperial = holder.getView<ImageView>(R.id.imperial)
            val textView = holder.getView<TextView>(R.id.tv_val)
            val tvUnit = holder.getView<TextView>(R.id.tv_unit)
            val baseLine = holder.getView<View>(R.id.baseline)
            val metric2ImperialUtil = holder.itemView.getTag(R.id.imperial_listener_id)
            // The dialog writes the chosen imperialUnit onto the child and converts its value
            // again at once.
            imperial.setOnClickListener {
                Metric2ImperialUnits.getMeasuresEntity(item.unit)?.let {
                    baseSence.showXpopup(
                        UnitUtil.buildImperialUnitChangeDialog(baseSence.requireActivity(), it, item.imperialUnit) {
                            item.imperialUnit = it
                            (metric2ImperialUtil as Metric2ImperialUtil).setValue(
                                item.value.toFloat(),
                                item.unit,
                                item.valueFormat,
                                item.imperialUnit
                            ) { outputValue, outputUnit ->
                                item.outputValue = outputValue
                                item.outputUnit = outputUnit
                                textView.text = item.outputValue
                                tvUnit.text = item.outputUnit
                            }

                        }
                    )
                }
            }
            if (!support || Metric2ImperialUnits.getMeasuresEntity(item.unit) == null || Metric2ImperialUnits.getMeasuresEntity(item.unit)!!.units.size <= 1) {
                imperial.visibility = View.GONE
            } else {
                imperial.visibility = View.VISIBLE
            }
            baseLine.layoutParams?.let {
                val layoutParams = it as RelativeLayout.LayoutParams
                if (item.unit.isNullOrEmpty()) {
                    layoutParams.removeRule(13)
                    layoutParams.addRule(17, R.id.tv_val)
                } else {
                    layoutParams.removeRule(17)
                    layoutParams.addRule(13)
                }
                baseLine.layoutParams = layoutParams
            }

            textView.layoutParams?.let {
                val layoutParams = it as RelativeLayout.LayoutParams
                if (item.unit.isNullOrEmpty()) {
                    layoutParams.removeRule(16)
                    layoutParams.addRule(13)
                } else {
                    layoutParams.removeRule(13)
                    layoutParams.addRule(16, R.id.baseline)
                }
                textView.layoutParams = layoutParams
            }
            // The conversion runs only when the row's Metric2ImperialUtil tag exists, which
            // listenPIDV above creates when missing.
            if (support && metric2ImperialUtil != null) {
                (metric2ImperialUtil as Metric2ImperialUtil).setValue(
                    item.value.toFloat(),
                    item.unit,
                    item.valueFormat,
                    item.imperialUnit
                ) { outputValue, outputUnit ->
                    item.outputValue = outputValue
                    item.outputUnit = outputUnit
                    textView.text = item.outputValue
                    tvUnit.text = item.outputUnit
                }

            } else {
                item.outputValue = item.value ?: BaseApplication.instance.getString(R.string.na)
                item.outputUnit = item.unit
                textView.text = item.outputValue
                tvUnit.text = item.outputUnit
            }
        }

        /**
         * Unsubscribes child rows when recycled, as PidAdapter does for top-level rows.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            unlistenPIDV(holder)
            super.onViewRecycled(holder)
        }
    }

}
