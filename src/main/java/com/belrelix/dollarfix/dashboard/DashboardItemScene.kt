/*
 * Shows the dashboard items of one panel in a grid and keeps their live readings polled. Items are
 * read from the database into dashboardItemEntitys, and the adapter is handed that same list.
 * Later changes to the list are announced only with notify calls. A long press in portrait turns
 * on edit mode: items can then be dragged to reorder, deleted, or reconfigured, and each change is
 * written to the database and then persisted by the parent DashboardScene. The first time the
 * scene becomes visible after initData, pidTestJob runs; when it succeeds it fills updatePidws.
 * pidDataJob polls those PIDs and reposts itself until onStop or hiding calls exitJob().
 */
package com.belrelix.dollarfix.dashboard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.elm327job.PidDataJob
import com.belrelix.dollarfix.basic.elm327job.PidTestJob
import com.belrelix.dollarfix.basic.event.dao.DashboardChangeEvent
import com.belrelix.dollarfix.basic.event.dao.HudModeChangeEvent
import com.belrelix.dollarfix.basic.event.dao.LandscapeChangeEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.belrelix.dollarfix.dashboard.databinding.LayoutDashBoardItemBinding
import com.belrelix.dollarfix.elm327.bean.DashboardStyleBean
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.constant.Pid
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil
import com.belrelix.dollarfix.elm327.util.resolver.M01ResolverUtil
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DashboardItemEntity
import com.evtavo.connect.physics.utils.MLog
import org.greenrobot.eventbus.Subscribe

/**
 * dashboard of panel
 */
class DashboardItemScene(val panelId: Long, var hud: Int, var landscape: Int) :
    MvvmScene<LayoutDashBoardItemBinding>() {
    /**
     * Created in initData, so it is null before then and every call through it is a safe call.
     */
    private var dashboardAdapter: DashboardAdapter? = null


    /**
     * Shared with the adapter as its data. Its order is the on-screen order and the stored index
     * of each item.
     */
    private val dashboardItemEntitys: MutableList<DashboardItemEntity> = arrayListOf()
    private var editMode = false


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_dash_board_item)
    }


    override fun isNeedAlarm(): Boolean {
        return false
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    override fun isNeedListenSystemKeyBack(): Boolean {
        return false
    }

    /**
     * A hud value of 1 means HUD mode. The change is applied only to item views attached right
     * now; views bound later read hud in convert.
     */
    @Subscribe
    fun onHudModeChangeEvent(event: HudModeChangeEvent) {
        hud = event.hud
        dashboardAdapter?.toggleHudMode(hud == 1)
    }


    @Subscribe
    fun onLandscapeChangeEvent(event: LandscapeChangeEvent) {
        landscape = event.langscape
    }

    /**
     * Reloads only when the event names this scene's panel, so an edit to one panel does not
     * refresh the others.
     */
    @Subscribe
    fun onDashboardChangeEvent(event: DashboardChangeEvent) {
        if (event.panelId == panelId) {
            loadDashboardItems()
        }
    }

    /**
     * Resets edit mode so the scene does not come back with edit and delete buttons showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dashboardAdapter?.exitEditMode()
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun initViewModel() {

    }

    fun getEditMode(): Boolean {
        return dashboardAdapter?.getEditMode() ?: false
    }

    /**
     * Returns true when the back press was used to leave edit mode, and false when the caller
     * should handle it.
     */
    fun back(): Boolean {
        var result = false
        if (dashboardAdapter?.getEditMode() ?: false) {
            dashboardAdapter?.exitEditMode()
            result = true
        }
        return result
    }

    /**
     * The empty message and the grid are always shown one at a time; the default argument shows
     * the empty message.
     */
    private fun setEmpty(isEmpty: Boolean = true) {
        binding?.let { bind ->
            bind.empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            bind.rv.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    /**
     * Empties the list and refreshes, but does not stop the polling jobs the way onStop does.
     */
    fun release() {
        dashboardAdapter?.exitEditMode()
        dashboardItemEntitys.clear()
        dashboardAdapter?.notifyDataSetChanged()
    }
    /**
     * The cast throws if the parent scene is not a DashboardScene.
     */
    fun persistence() {
        (parentScene as DashboardScene).persistence()
    }

    /**
     * Replaces the list with the panel's rows from the database; a null or empty result leaves the
     * list empty and shows the empty message.
     */
    private fun loadDashboardItems() {
        dashboardItemEntitys.clear()
        val dataInDB: Collection<DashboardItemEntity>? =
            EvtaVoDBManager.db.dashboardItemDao.getDashboardItemEntitys(panelId)
        if (!dataInDB.isNullOrEmpty()) {
            dashboardItemEntitys.addAll(dataInDB)
        }
        setEmpty(dashboardItemEntitys.isEmpty())
        dashboardAdapter?.notifyDataSetChanged()
        // The PID test runs only when items exist and all three link flags hold; its success
        // callback then builds the PID list that pidDataJob polls.
        if (!dashboardItemEntitys.isNullOrEmpty() && LinkManager.isFirmwareNormal && LinkManager.isDPNAvailiable && LinkManager.isSupport327Mode) {
            pidTestJob.post()
        }
    }

    /**
     * False until the first visible load; onStop sets it back to false so the next show reloads
     * from the database.
     */
    private var loadFlag = false
    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        // Sets up the adapter, the grid and the drag helper. It must run before onVisibleChanged
        // loads data, because the load notifies this adapter.
        loadFlag = false
        //transparent background
        noun(ColorDrawable(Color.TRANSPARENT))
        dashboardAdapter = DashboardAdapter(R.layout.item_dash_board)
        binding?.run {
            //landscape: 6 columns, portrait: 2 columns
            val spanSize = if (OrientationUtils.isLandscape(requireActivity())) 6 else 2

            // Landscape uses 6 columns and portrait uses 2, and the span for each item depends on
            // the item count as well as its position.
            val gridLayoutManager = GridLayoutManager(requireActivity(), spanSize).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The lookup reads the live list size, so it follows loads and removals
                        // without being rebuilt.
                        val size = dashboardItemEntitys.size

                        if (OrientationUtils.isLandscape(requireActivity())) {
                            // Landscape example: with 5 items, positions 0–2 take 2 of 6 columns
                            // (three in a row) and positions 3–4 take 3 each (two in a row). With
                            // 4 items each takes 3, giving two rows of two, and 1 item fills the
                            // row.
                            return when(size){
                                1 -> 6

                                2 -> 3
                                3 -> {
                                    if (position < 3) 2 else 3
                                }
                                4 -> 3
                                5 -> {
                                    if (position < 3) 2 else 3
                                }

                                6 -> 2

                                else -> {
                                    if (position < 3) 2 else 3
                                }
                            }
                        }

                        // Portrait: 2 items each take the full width and stack. An even count
                        // pairs the items two per row.
                        if (size == 2) {
                            return 2
                        }

                        if (size % 2 == 0) {
                            return 1
                        }
                        // number  number number
                        // number  number_________
                        if (position == size - 1) {
                            return 2
                        }
                        return 1
                    }
                }
            }
            this.rv.layoutManager = gridLayoutManager
            // Drag handling is attached here so that touches in edit mode can start drags.
            dashboardAdapter?.data = dashboardItemEntitys
            this.rv.adapter = dashboardAdapter
            itemTouchHelper.attachToRecyclerView(this.rv)

        }
        setEmptyText()

    }

    /**
     * Builds the empty message with a clickable, underlined span whose callback opens the parent's
     * add-dashboard dialog.
     */
    private fun setEmptyText() {
        binding?.run {
            val warmMsg = resources.getString(com.evtavo.baseres.R.string.dashboard_empty_warmmsg)
            val spans = arrayListOf<String>()
            val actions = arrayListOf<String>()
            val dashboard = resources.getString(com.evtavo.baseres.R.string.click_here)
            spans.add(dashboard)
            actions.add("0")
            SpannableText(requireActivity()) { _ ->
                (parentScene as DashboardScene).showAddDashboardDialog()
            }.apply {
                            this.isUnderLine = true
                            this.setParam(warmMsg, spans, actions)
                            this.setTextView(this@run.empty)
                        }
           // Kept hidden until loadDashboardItems decides through setEmpty whether the panel is
           // empty.
           this.empty.visibility = View.GONE
        }

    }

    /**
     * Going to the background drops both jobs, the edit state, the child views and the list.
     * Together with the reset loadFlag, this forces a full reload on the next show.
     */
    override fun onStop() {
        super.onStop()
        //回到后台，关闭定时器的轮询
        pidTestJob.exitJob()
        pidDataJob.exitJob()
        loadFlag = false
        dashboardAdapter?.exitEditMode()
        binding?.rv?.removeAllViews()
        dashboardItemEntitys.clear()
        dashboardAdapter?.notifyDataSetChanged()
    }


    /**
     * Shows the dashboard views again after dashboardInvisible hid them; it does nothing before
     * the first load.
     */
    fun onSelect(selected: Boolean) {
        if (selected && loadFlag) {
            dashboardAdapter?.dashboardVisible()
        }
    }


    /**
     * On the first show this loads and may start the PID test; every show then starts the data
     * poll. Hiding stops the poll and hides the dashboards.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            if (!loadFlag) {
                //first show
                loadDashboardItems()
                loadFlag = true
            }
            //定时发送PIDXX像数值的任务
            post()
        } else {
            pidDataJob.exitJob()
            dashboardAdapter?.exitEditMode()
            dashboardAdapter?.dashboardInvisible()
        }


    }

    /**
     * Uses the same link checks as the PID test, so polling starts only while the link supports
     * it.
     */
    private fun post() {
        if (LinkManager.isFirmwareNormal && LinkManager.isDPNAvailiable && LinkManager.isSupport327Mode) {
            pidDataJob.post()
        }
    }

    /**
     * Inner class, so binding, hud, panelId and itemTouchHelper are read straight from the scene.
     */
    inner class DashboardAdapter(layoutResId: Int) :
        BaseQuickAdapter<DashboardItemEntity, BaseViewHolder>(layoutResId) {
        /**
         * Holds the edit state the scene reports; convert reads it when it binds views that come
         * back into sight.
         */
        private var editMode = false


        fun getEditMode(): Boolean {
            return editMode
        }

        /**
         * Changes only the children attached right now; rows bound later take their button
         * visibility from editMode in convert.
         */
        fun exitEditMode() {

            editMode = false
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                item.findViewById<View>(R.id.edit).visibility = View.GONE
                item.findViewById<View>(R.id.del).visibility = View.GONE
                item.setBackgroundResource(com.evtavo.baseres.R.drawable.bg_dashboard_normal)
            }
        }

        fun dashboardVisible() {
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                item.findViewById<View>(R.id.dashboard).visibility = View.VISIBLE
            }
        }

        /**
         * Uses INVISIBLE, not GONE, so the item keeps its layout space while hidden.
         */
        fun dashboardInvisible() {
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                item.findViewById<View>(R.id.dashboard).visibility = View.INVISIBLE
            }
        }


        /**
         * Private; it is reached only from the long-press listener set in convert.
         */
        private fun enterEditMode() {


            editMode = true
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                item.findViewById<View>(R.id.edit).visibility = View.VISIBLE
                item.findViewById<View>(R.id.del).visibility = View.VISIBLE
                item.setBackgroundResource(com.evtavo.baseres.R.drawable.bg_dashboard_select)
            }
        }

        fun toggleHudMode(hudMode: Boolean) {
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                item.findViewById<MirroredTextView>(R.id.desc)?.isMirrorMode = hudMode
                item.findViewById<DashboardView>(R.id.dashboard)?.hudMode = hudMode
            }
        }

        /**
         * The dialog callback writes the chosen pid, the two eids and the style into the entity,
         * saves it, persists through the parent, and rebinds just that row.
         */
        private fun updateDashboard(item: DashboardItemEntity) {
            showXpopup(
                DashboardSelectDialog(
                    requireActivity(),
                    item.uid,
                    panelId
                ) { pid, eidParent, eidSon, style ->
                    item.pid = pid
                    item.eidParent = eidParent
                    item.eidSon = eidSon
                    item.style = style
                    EvtaVoDBManager.db.dashboardItemDao.insertDashboardItemEntity(item)
                    this@DashboardItemScene.persistence()
                    this@DashboardAdapter.notifyItemChanged(getItemPosition(item))
                }
            )
        }


        /**
         * Sizes the row to fit the screen, sets up the description and the dashboard view from the
         * entity, and wires the edit-mode listeners.
         */
        override fun convert(holder: BaseViewHolder, item: DashboardItemEntity) {
            val desc = holder.itemView.findViewById<MirroredTextView>(R.id.desc)
            val dashboard = holder.itemView.findViewById<DashboardView>(R.id.dashboard)

            MLog.i("qddtest","panel id ${item.panelId} ${item.eidParent}")
            val height = binding?.run {
                // spanCount here is the number of rows that should fill the list height, which
                // differs from the grid's column span.
                var spanCount = 3 //screen height spanCount
                if (OrientationUtils.isLandscape(requireActivity())) {
                    //横屏模式
                    spanCount = if (itemCount < 4) 1 else 2
                } else {
                    //竖屏模式
                    spanCount = when (itemCount) {
                        1 -> {
                            itemCount
                        }
                        2 -> {
                            2
                        }
                        3 -> {
                            2
                        }
                        4 -> {
                            2
                        }
                        else -> 3
                    }

                }
                //item height
                (this@run.rv.height - this@run.rv.paddingTop - this@run.rv.paddingBottom - ((this@run.rv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0) - ((this@run.rv.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0)) / spanCount
            }
                ?: -1
            // A value of -1 means binding was null, so the item keeps its layout height.
            if (height != -1) {
                holder.itemView.layoutParams?.let { layoutParams ->
                    layoutParams.height =
                        height - ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0) - ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                    ?: 0)
                    holder.itemView.layoutParams = layoutParams
                }
            }
            // The description is set only when a resolver exists for the pid and it returns a
            // string resource.
            val resolver = M01ResolverUtil.getResolver(item.pid)
            if (resolver != null) {
                val descResId = resolver.getDesc(item.eidParent, item.eidSon)
                if (descResId != null) {
                    (desc as MirroredTextView).setText(descResId)
                }
            }
            DashboardBeanUtil.config2view(
                item.pid,
                item.eidParent,
                item.eidSon,
                dashboard as DashboardView
            )
            (dashboard as DashboardView).isNumberMode = item.style == DashboardStyleBean.number
            (dashboard as DashboardView).hudMode = hud == 1
            (desc as MirroredTextView).isMirrorMode = dashboard.hudMode
            // Edit mode is entered only from portrait; returning true uses up the long press.
            holder.itemView.setOnLongClickListener {
                if (!editMode && !OrientationUtils.isLandscape(requireActivity())) {
                    this@DashboardItemScene.logEvent("dashboard_edit_click")
                    enterEditMode()
                    return@setOnLongClickListener true
                }
                false
            }
            // Long-press dragging is turned off in the callback, so in edit mode a touch-down
            // starts the drag by hand. Returning false leaves the long click and other clicks free
            // to happen.
            holder.itemView.setOnTouchListener { _, event ->
                if (this@DashboardAdapter.editMode) {
                    if (event?.action == MotionEvent.ACTION_DOWN)
                        this@DashboardItemScene.itemTouchHelper.startDrag(holder)
                }
                false
            }
            // Visibility is set again on every bind because recycled views may still hold the
            // other state.
            holder.itemView.findViewById<View>(R.id.edit)?.run {
                this.visibility = if (editMode) View.VISIBLE else View.GONE
                this.setOnClickListener {
                    updateDashboard(item)
                }
            }
            holder.itemView.findViewById<View>(R.id.del)?.run {
                this.visibility = if (editMode) View.VISIBLE else View.GONE
                this.setOnClickListener {
                    this@DashboardItemScene.onItemRemoved(
                        this@DashboardAdapter.getItemPosition(
                            item
                        )
                    )
                }
            }
        }

    }

    /**
     * Moves the item, then rewrites index as 0..n-1 on every row and saves each one. Example:
     * [A,B,C] moved from 0 to 2 gives [B,C,A] with indexes 0,1,2.
     */
    private fun onItemSwap(from: Int, target: Int) {
        val item = dashboardItemEntitys[from]
        dashboardItemEntitys.remove(item)
        dashboardItemEntitys.add(target, item)

        val db = EvtaVoDBManager.db
        val dao = db.dashboardItemDao
        val size = dashboardItemEntitys.size
        for (i in 0 until size) {
            dashboardItemEntitys[i].index = i
            dao.insertDashboardItemEntity(dashboardItemEntitys[i])
        }

        persistence()
        // Called once for each step of a drag, so the stored order follows the drag step by step.
        dashboardAdapter?.notifyItemMoved(from, target)
    }

    /**
     * Deletes the row view, the database row and the list entry, then redraws all rows. When the
     * last item is deleted, the scene leaves edit mode and shows the empty message.
     */
    private fun onItemRemoved(position: Int) {
        val db = EvtaVoDBManager.db
        val dao = db.dashboardItemDao
        val removeItem = dashboardItemEntitys[position]
        removeItem?.let { item ->
            logEvent("dashboard_delete_click")
            binding?.rv?.removeViewAt(position)
            dao.deleteDashboardItem(item.id)
            persistence()
            dashboardItemEntitys.remove(item)
            dashboardAdapter?.notifyDataSetChanged()
        }

        if (dashboardItemEntitys.isEmpty()) {
            back()
            setEmpty()
        }
    }


    /**
     * Drag and swipe rules for the grid; drags are started by hand from the touch listener in
     * convert.
     */
    inner class ItemTouchHelperCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            var swap = 0
            var swipe = 0
            // initData always installs a GridLayoutManager, so the grid branch applies: drags go
            // in four directions and swipe flags are 0.
            if (recyclerView.layoutManager is GridLayoutManager) {
                swap = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                swipe = 0
            } else {
                swap = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                swipe = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            return makeMovementFlags(swap, swipe)
        }

        /**
         * Uses layout positions; returning true lets the helper keep tracking the moved holder.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.layoutPosition
            val toPosition = target.layoutPosition
            onItemSwap(fromPosition, toPosition)
            return true
        }

        /**
         * Reached only where swipe flags are set, which is the non-grid branch.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            onItemRemoved(viewHolder.layoutPosition)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * Puts back the background that matches the current edit mode once a drag or swipe ends.
         */
        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            if (dashboardAdapter?.getEditMode() == true) {
                viewHolder.itemView?.setBackgroundResource(com.evtavo.baseres.R.drawable.bg_dashboard_select)
            } else {
                viewHolder.itemView?.setBackgroundResource(com.evtavo.baseres.R.drawable.bg_dashboard_normal)
            }
            super.clearView(recyclerView, viewHolder)
        }


    }

    /**
     * On success this rebuilds updatePidws from the item pids plus two fixed pids, with each entry
     * kept once. On failure the list is left unchanged.
     */
    private val pidTestJob = object : PidTestJob(OBDMode.m01, M01PidUtil.getPids()) {
        override fun onResponse(succ: Boolean, errorCode: String?) {
            if (succ) {
                M01PidUtil.initPidws(BaseApplication.instance)
                // Loops over a copy of the items rather than the live list.
                val items = arrayListOf<DashboardItemEntity>().apply {
                    this.addAll(dashboardItemEntitys)
                }
                updatePidws.clear()
                items.forEach { item ->
                    val pidw = M01PidUtil.getPIDW(item.pid)
                    pidw?.let {
                        if (!updatePidws.contains(it)) {
                            updatePidws.add(it)
                        }
                    }
                }
                //以下PID总是加入更新列表
                val pid01d = arrayOf<String>(Pid.p05, Pid.p0D)
                pid01d.forEach { pidItem ->
                    val pidw = M01PidUtil.getPIDW(pidItem)
                    pidw?.let {
                        if (!updatePidws.contains(it)) {
                            updatePidws.add(it)
                        }
                    }
                }
            }
        }
    }
    /**
     * Declared before pidDataJob because initializers run in order, and pidDataJob is built with
     * this list.
     */
    private val updatePidws = mutableListOf<PIDW>()

    /**
     * Built at construction and attached to the list in initData.
     */
    private val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback())


    /**
     * 轮询表盘所需的PID数据
     */
    private val pidDataJob = object : PidDataJob(OBDMode.m01, updatePidws,true) {
        // Polls the pids in updatePidws and does nothing per response here.
        override fun onResponse(pidw: PIDW?, succ: Boolean, errorCode: String?) {
        }

        // Reposts the poll after each round until exitJob is set by onStop or by hiding the scene.
        override fun onEnd() {
            if (!exitJob) {
                //继续定时发送发送表盘消息的请求
                post()
            }
        }
    }
}
