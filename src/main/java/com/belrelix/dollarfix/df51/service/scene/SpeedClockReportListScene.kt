/*
 * Shows the user's speed clock reports as a list of month groups, each expanding to its own report
 * rows, where a row click opens the detail scene with the entity as JSON. On start, initData shows
 * a loading dialog, posts every locally stored offline report and deletes each one the server
 * accepts, adds the remaining offline reports, then pulls the server list, falling back to the
 * local database when nothing was loaded. Every source feeds putSpeedClock, which files entities
 * into dataMap by month and keeps dataList, the adapter's own list, in order. dataMode is set when
 * the first server load ends (it stays offline when not logged in) and picks how load-more fetches
 * the next page.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrelix.dollarfix.df51.service.scene

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.dialog.CenterLoadDialog
import com.belrelix.dollarfix.basic.util.DividerItemDecoration
import com.belrelix.dollarfix.df51.service.R
import com.belrelix.dollarfix.df51.service.databinding.LayoutSpeedClockReportlistBinding
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.google.gson.Gson
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.SpeedClockEntity
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class SpeedClockReportListScene : MvvmScene<LayoutSpeedClockReportlistBinding>() {
    /**
     * Values for dataMode: offline means nothing more can be paged, online pages from the server
     * by the last onlineId, and local pages the database by offset.
     */
    private val offlineMode = 1
    private val onlineMode = 2
    private val localMode = 3
    private var dataMode = offlineMode

    private var centerLoadDialog: CenterLoadDialog? = null

    /**
     * Formats for a report time in milliseconds: sdf gives the month key used to group entries,
     * while sdf2 and sdf3 give the two strings handed to the group's put along with the entity.
     */
    val sdf = SimpleDateFormat("MM/yyyy")
    val sdf2 = SimpleDateFormat("dd/HH mm:ss")
    val sdf3 = SimpleDateFormat("MM/dd HH:mm")

    /**
     * dataList is the very list given to SpeedListAdapter, so adding to it and then calling
     * notifyDataSetChanged is how new groups appear; dataMap indexes the same group objects by
     * their month key.
     */
    private val dataList = mutableListOf<MapEntity1>()
    private val dataMap = mutableMapOf<String, MapEntity1>()

    private val speedClockDao = EvtaVoDBManager.db.speedClockDao

    /**
     * globalReports holds every entity loaded from the server or the local database, in load
     * order; its last onlineId is the online cursor and its size is the local offset.
     */
    private val offlineReports = mutableListOf<SpeedClockEntity>()
    private val globalReports = mutableListOf<SpeedClockEntity>()

    /**
     * Files one entity under its month group, creating the group on first sight and keeping
     * dataList ordered by each group's first entity time, newest first.
     */
    private fun putSpeedClock(para: SpeedClockEntity) {
        // Entity time is in seconds, so it is scaled to milliseconds before formatting.
        val time = Date(1000 * (para.time))
        val title = sdf.format(time)
        val timeStr = sdf2.format(time)
        val dateStr = sdf3.format(time)
        var mapEntity = dataMap[title]
        if (null == mapEntity) {
            mapEntity = MapEntity1()
            mapEntity!!.time = para.time
            mapEntity!!.title = title
            dataMap[title] = mapEntity!!
            // Inserts before the first group with an older time. Example: with groups at times 300
            // and 100, a new group at 200 stops at index 1 and gives 300, 200, 100; a time older
            // than all of them, or an empty list, falls through to the append.
            var isAdd = false
            val size = dataList.size
            for (i in 0 until size) {
                val item = dataList[i]
                if (item.time < mapEntity!!.time) {
                    dataList.add(i, mapEntity!!)
                    isAdd = true
                    break
                }
            }
            if (!isAdd) {
                dataList.add(mapEntity!!)
            }
        }
        // Runs for new and existing groups alike, so each call adds the entity to its group.
        mapEntity!!.put(timeStr, dateStr, para)
    }

    private fun putSpeedClocks(paras: List<SpeedClockEntity>) {
        for (data in paras) {
            putSpeedClock(data)
        }
    }

    /**
     * Fetches the next page for the current dataMode and reports through callback whether anything
     * came back; offline mode reports false at once. Online mode asks the server for records after
     * the last loaded onlineId; local mode reads up to 100 rows for the first stored user,
     * skipping as many as are already loaded, so 100 loaded rows means offset 100.
     */
    private fun loadMore(callback: (boolean: Boolean) -> Unit) {
        if (dataMode == onlineMode) {
            scopeNet {
                val lastId = globalReports.last().onlineId
                val ret: String = Post<String>("") {
                    json(JSONObject().apply {
                        put("page_size", Long.MAX_VALUE)
                        put("last_id", lastId)
                    })
                }.await()
                val obj = JSONObject(ret)
                val code = obj.getInt("code")
                // Only code 10000 counts as success; any other code, or an exception caught below,
                // calls back false without adding rows.
                if (code == 10000) {
                    val array = obj.getJSONArray("data")
                    val len = array.length()
                    for (i in 0 until len) {
                        val element = array.getJSONObject(i)
                        val id = element.getInt("id")
                        val userId = element.getString("userId")
                        // A missing data key makes getString throw, which the empty catch turns
                        // into an empty value, and such records are skipped.
                        var data: String? = ""
                        try {
                            data = element.getString("data")
                        } catch (e: Exception) {
                        }
                        val time = element.getLong("time")
                        if (data.isNullOrEmpty()) {
                            continue
                        }
                        // Looks up the record by server id first, so a report already stored
                        // locally is reused rather than inserted a second time; a new one takes
                        // the returned row id as its local id.
                        var clock = speedClockDao.getSpeedClockEntityByOnlineId(id)
                        if (null == clock) {
                            clock = SpeedClockEntity().apply {
                                onlineId = id
                                this.data = data
                                this.userId = userId
                                this.time = time
                            }
                            val localId = speedClockDao.insertSpeedClockEntity(clock)
                            clock?.id = localId
                        }
                        putSpeedClock(clock!!)
                        globalReports.add(clock)
                    }
                    callback(true)
                } else {
                    callback(false)
                }
            }.catch {
                callback(false)
            }
        } else if (dataMode == localMode) {
            val userInfoId = EvtaVoDBManager.db.userInfoDao.getUserInfo()[0].id
            val list = speedClockDao.getSpeedClockEntityByUserId(
                userInfoId,
                100,
                globalReports.size
            )
            // The returned list may be null or empty; either one means the end of local data.
            val hasData = !list.isNullOrEmpty()
            if (hasData) {
                putSpeedClocks(list!!)
                globalReports.addAll(list)
            }
            callback(hasData)
        } else {
            callback(false)
        }
    }

    /**
     * Opens the detail scene, passing the serialized report under the key report.
     */
    fun goReportDetail(data: String) {
        val bundle = Bundle().apply {
            putString("report", data)
        }
        pushScene("speed_clock_reportdetail_scene", bundle)
    }

    /**
     * Dismisses the loading dialog when the scene stops, so it is not left showing over another
     * scene.
     */
    override fun onStop() {
        super.onStop()
        dismissCenterLoadDialog()
    }

    /**
     * Creates the dialog on first use and shows it only when it is not already showing, so
     * repeated calls display one dialog.
     */
    private fun showCenterLoadDialog() {
        if (null == centerLoadDialog) {
            centerLoadDialog = CenterLoadDialog(requireActivity())
            centerLoadDialog!!.setMsg(com.evtavo.baseres.R.string.baisc_loading_data_tips)
        }

        if (!centerLoadDialog!!.isShow()) {
            showXpopup(centerLoadDialog as CenterLoadDialog, false)
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private fun dismissCenterLoadDialog() {
        if (null != centerLoadDialog && centerLoadDialog!!.isShow()) {
            centerLoadDialog!!.dismiss()
        }
    }

    override fun initViewModel() {
    }

    /**
     * Builds the list and load-more footer, then runs the start chain in a fixed order: upload
     * offline reports first, so accepted ones are deleted before prepareOfflineReport reads what
     * remains, then load user data, and only then hide the dialog and refresh the list.
     */
    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.thinkfile_report)
        binding?.apply {
            val manager = LinearLayoutManager(requireSceneContext())
            rv.layoutManager = manager
            val adapter = SpeedListAdapter(R.layout.item_speed_clock_list)
            // The adapter is handed dataList itself, which later loads fill in.
            adapter.setNewInstance(dataList)
            rv.adapter = adapter
            srl.setEnableRefresh(false)
            srl.setEnableLoadMore(true)
            // The load-more handler does not read the callback's flag: the list is redrawn and the
            // footer is finished as successful either way.
            srl.setOnLoadMoreListener {
                loadMore {
                    rv.adapter?.notifyDataSetChanged()
                    srl.finishLoadMore(true)
                }
            }

            val decoration = DividerItemDecoration(requireSceneContext(), 1)
            decoration.setDrawable(ColorDrawable(resources.getColor(com.evtavo.baseres.R.color.color_transparent)))
            decoration.setHeight(resources.getDimensionPixelSize(com.evtavo.baseres.R.dimen.dp_10));
            rv.addItemDecoration(decoration)

        }
        showCenterLoadDialog()
        uploadOfflineReport {
            prepareOfflineReport()
            prepareUserData {
                dismissCenterLoadDialog()
                binding?.rv?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * When not logged in, returns at once and leaves dataMode offline. Otherwise it requests
     * server records from last_id 0, then files and stores them the same way loadMore does. In
     * finally it picks dataMode: online if any record loaded, else local if the database holds
     * rows for the first user, else unchanged.
     */
    private fun prepareUserData(callback: () -> Unit) {
        val sp = SPUtils.getInstance()
        val isLogin = sp.getBoolean("IS_LOGIN", false)
        if (!isLogin) {
            callback()
            return
        }

        scopeNet {
            val ret: String = Post<String>("") {
                json(JSONObject().apply {
                    put("page_size", Long.MAX_VALUE)
                    put("last_id", 0)
                })
            }.await()
            val obj = JSONObject(ret)
            val code = obj.getInt("code")
            if (code == 10000) {
                val array = obj.getJSONArray("data")
                val len = array.length()
                for (i in 0 until len) {
                    val element = array.getJSONObject(i)
                    val id = element.getInt("id")
                    val userId = element.getString("userId")
                    var data: String? = ""
                    try {
                        data = element.getString("data")
                    } catch (e: Exception) {
                    }
                    val time = element.getLong("time")
                    if (data.isNullOrEmpty()) {
                        continue
                    }
                    var clock = speedClockDao.getSpeedClockEntityByOnlineId(id)
                    if (null == clock) {
                        clock = SpeedClockEntity().apply {
                            onlineId = id
                            this.data = data
                            this.userId = userId
                            this.time = time
                        }
                        val localId = speedClockDao.insertSpeedClockEntity(clock)
                        clock?.id = localId
                    }

                    putSpeedClock(clock!!)
                    globalReports.add(clock)
                }
            }
        }.catch {
            it.printStackTrace()
        }.finally {
            // Runs after success and failure alike, so a failed request still falls back to local
            // rows, and callback always fires.
            if (globalReports.isNotEmpty()) {
                dataMode = onlineMode
            } else {
                val userInfoId = EvtaVoDBManager.db.userInfoDao.getUserInfo()[0].id
                val list = speedClockDao.getSpeedClockEntityByUserId(userInfoId, 100, 0)
                if (!list.isNullOrEmpty()) {
                    putSpeedClocks(list)
                    globalReports.addAll(list)
                    dataMode = localMode
                }
            }
            callback()
        }
    }

    /**
     * Adds every report still in the offline table to the groups; because it runs after
     * uploadOfflineReport, only reports the server did not accept are left.
     */
    private fun prepareOfflineReport() {
        val list = speedClockDao.getOfflineSpeedClockEntitys()
        if (null != list) {
            offlineReports.addAll(list)
            putSpeedClocks(list)
        }
    }

    /**
     * Posts each offline report in turn and deletes it locally when the server answers code 10000.
     * Being logged out or having nothing to send calls back at once. An exception stops the loop
     * and leaves the remaining reports stored for the next start; callback runs in finally either
     * way.
     */
    private fun uploadOfflineReport(callback: () -> Unit) {
        val list = speedClockDao.getOfflineSpeedClockEntitys()
        val sp = SPUtils.getInstance()
        val isLogin = sp.getBoolean("IS_LOGIN", false)
        if (!isLogin) {
            callback()
            return
        }
        if (list.isNullOrEmpty()) {
            callback()
            return
        }

        scopeNet {
            for (clock in list) {
                // serialized report without its surrounding quotes
                val json = Gson().toJson(clock.data)
                // If data is a string, Gson writes it as a quoted JSON literal with inner
                // characters escaped, and cutting the outer quotes keeps those escapes.
                val data = json.substring(1, json.length - 1)
                val ret: String = Post<String>("") {
                    json(JSONObject().apply {
                        put("data", data)
                    })
                }.await()
                val obj = JSONObject(ret)
                val code = obj.getInt("code")
                if (code == 10000) {
                    speedClockDao.deleteSpeedClockEntity(clock)
                }
            }
        }.catch {
            it.printStackTrace()
        }.finally {
            callback()
        }
    }

    /**
     * Tells the MVVM base which layout to inflate for the binding.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.layout_speed_clock_reportlist
        )
    }

    /**
     * Binds one month group: its title, a fresh child adapter over the group's list, and a row
     * click that toggles the child list. The open state lives only in sonRv's visibility, not in
     * the bean, so a recycled row keeps whatever visibility its view last had.
     */
    inner class SpeedListAdapter(layoutResId: Int) : BaseQuickAdapter<MapEntity1, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, bean: MapEntity1) {
            val expand = holder.getView<ImageView>(R.id.expand)
            val sonRv = holder.getView<RecyclerView>(R.id.sonRv)
            val tv = holder.getView<TextView>(R.id.tv)
            tv?.text = bean.title.toString()

            holder.getView<RecyclerView>(R.id.sonRv)?.apply {
                val manager = LinearLayoutManager(requireSceneContext())
                layoutManager = manager
                val adapter = SpeedSonListAdapter(R.layout.item_speed_clock_sonlist)
                adapter.setNewInstance(bean.list)
                this.adapter = adapter
            }

            holder.itemView.setOnClickListener {
                val visible = sonRv.visibility == View.VISIBLE
                sonRv.visibility = if (visible) View.GONE else View.VISIBLE
                setExpandImage(sonRv, expand)
            }

            // The divider is added only once; a recycled sonRv keeps the one it already has.
            val decoration = DividerItemDecoration(context, 1)
            decoration.setDrawable(ColorDrawable(context.getColor(com.evtavo.baseres.R.color.color_transparent)))
            decoration.setHeight(context.resources.getDimensionPixelSize(com.evtavo.baseres.R.dimen.dp_10));
            if (sonRv.itemDecorationCount == 0) {
                sonRv.addItemDecoration(decoration)
            }
            // Sets the arrow to match the visibility the view already has at bind time.
            setExpandImage(sonRv, expand)
        }

        /**
         * A visible child list shows the hide arrow, and a hidden one shows the expand arrow.
         */
        private fun setExpandImage(sonRv: View, expand: ImageView) {
            val visible = sonRv.visibility == View.VISIBLE
            val imageId =
                if (visible) com.evtavo.baseres.R.drawable.icon_arraw_hide else com.evtavo.baseres.R.drawable.icon_arraw_expand
            expand.setImageResource(imageId)
        }
    }

    /**
     * Binds one report row; a click serializes the whole entity with Gson and opens it in the
     * detail scene.
     */
    inner class SpeedSonListAdapter(layoutResId: Int) : BaseQuickAdapter<SpeedClockEntity, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, bean: SpeedClockEntity) {
            val tv = holder.getView<TextView>(R.id.time)
            tv?.text = bean.title.toString()
            holder.itemView.setOnClickListener {
                val json = Gson().toJson(bean)
                goReportDetail(json)
            }
        }
    }
}
