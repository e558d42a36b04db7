/*
 * Shows the user's saved devices from a local Room table, and lets the user switch or drop the
 * Bluetooth link, rename a device or open firmware work. initEvent binds the list and empty-state
 * views and builds the adapter; initData then fills the list from the table. Each onResume asks
 * the server for the device list, merges local-only fields into it, rewrites the table and
 * redraws. Switching and disconnecting are confirmed in dialogs that post link action events.
 * EventBus handlers redraw rows when the link state changes and close the searching dialog.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.CenterLoadDialog
import com.belrelix.dollarfix.basic.dialog.DeviceRenameInputDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.basic.util.ELMViewBindingUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyDeviceBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyDeviceSuccBinding
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.DeviceListDataEntity
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.http.url.CENTER_DEVICE_LIST
import com.evtavo.baisc.http.url.CENTER_DEVICE_RENAME as RENAME_CENTER_DEVICE
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baseres.databinding.LayoutInfoGlobalBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyDeviceScene : MvvmScene<LayoutMyDeviceBinding>() {

    /**
     * Built on the first showSearchingDialog call and reused after that, so repeated calls never
     * stack a second loading dialog.
     */
    private var searchingDialog: CenterLoadDialog? = null

    /**
     * The DAO is created on first use, which is the first resetDeviceList call from initData, not
     * when the scene is constructed.
     */
    private val deviceListDao: DeviceListDao by lazy {
        deviceListDaoInit()
    }

    /**
     * Assigned in initEvent; initData, the click handlers and the event handlers all read it, so
     * any of them running before initEvent would throw for an uninitialized property.
     */
    lateinit var myDeviceAdapter: MyDeviceAdapter

    var myDeviceBinding: LayoutMyDeviceSuccBinding? = null

    var infoGlobalBinding: LayoutInfoGlobalBinding? = null

    private val elmViewBindingUtil = ELMViewBindingUtil(this)

    /**
     * Backing rows for the adapter; every reload clears and refills this same list rather than
     * replacing it.
     */
    private val deviceListData: MutableList<DeviceListEntity> = mutableListOf()

    override fun initViewModel() {

    }


    override fun isNeedEventBus(): Boolean {
        return true
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_my_device)
    }

    /**
     * Reads myDeviceAdapter, so it needs initEvent to have run first; it loads the rows from the
     * table and picks which view to show.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        super.initData()

        resetDeviceList()
        // The adapter is handed this list object itself, so later refills through resetDeviceList
        // only need notifyDataSetChanged to show up.
        myDeviceAdapter.data = deviceListData
        // With an empty table the empty-state view is shown and an analytics event is logged;
        // otherwise the list is shown.
        if (deviceListData.isEmpty()) {
            logEvent("device_no_device_view")
            elmViewBindingUtil.setVisible(infoGlobalBinding)
        } else {
            elmViewBindingUtil.setVisible(myDeviceBinding)
        }
    }

    /**
     * Matches a device against the last link: it compares addresses when the device has one, and
     * falls back to comparing deviceSn with the last connected name when address is null or empty.
     */
    fun isLastConnectedDevice(device: DeviceListEntity): Boolean {
        return if (device.address.isNullOrEmpty()) {
            device.deviceSn == LinkManager.lastConnectName()
        } else {
            device.address == LinkManager.lastConnectAddress()
        }
    }

    /**
     * Binds both views before anything uses them, then registers them with elmViewBindingUtil so
     * setVisible can later be called with either one.
     */
    override fun initEvent() {
        super.initEvent()

        toolbar.setTitle(com.evtavo.baseres.R.string.my_device)
        infoGlobalBinding = bindView(com.evtavo.baseres.R.id.info_global)
        myDeviceBinding = bindView(R.id.rv_my_devices)

        // The empty-state action and the tvAdd button both push the same "m.activity_device"
        // scene.
        infoGlobalBinding?.let {
            InfoGlobalUtil(requireActivity(), view)
                .reset()
                .setIconImageRes(com.evtavo.baisc.R.drawable.ic_empty_common)
                .setText(InfoGlobalUtil.Ids.tv3Id, com.evtavo.baseres.R.string.no_device_add_warmmsg)
                .setTextGravity(InfoGlobalUtil.Ids.tv3Id, Gravity.LEFT)
                .setText(InfoGlobalUtil.Ids.actionId, com.evtavo.baseres.R.string.activate_device)
                .setOnClickListener(InfoGlobalUtil.Ids.actionId) {
                    pushScene("m.activity_device")
                }
                .build()
                .setBackgroundColor(InfoGlobalUtil.Ids.root, Color.TRANSPARENT)
        }

        myDeviceAdapter = MyDeviceAdapter(R.layout.item_my_devices)
        myDeviceBinding?.apply {
            rvMyDevices.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvMyDevices.adapter = myDeviceAdapter
        }

        binding?.apply {
            tvConnect.setOnClickListener { pushScene("device_found_scene") }
            tvAdd.setOnClickListener { pushScene("m.activity_device") }
        }

        // Tapping the device that is both the last one linked and currently connected offers a
        // disconnect; tapping any other row, or that row while not connected, offers to connect to
        // it.
        myDeviceAdapter.setOnItemClickListener { adapter, view, position ->
            val device = adapter.data[position] as DeviceListEntity
            if (isLastConnectedDevice(device) && LinkManager.isStateConnected()) {
                askSureDisconnectCurrentDevice()
                return@setOnItemClickListener
            }

            val item = adapter.data[position] as DeviceListEntity
            tipChangeConnectDevice(item)
        }

        // Only these two bindings are registered, and they are the ones passed to setVisible in
        // initData and getDeviceList.
        elmViewBindingUtil.reset().addDataBindings(
            infoGlobalBinding,
            myDeviceBinding
        )
    }

    /**
     * Information-only dialog; its single action just closes it.
     */
    private fun tipDisconnectCurrentDevice() {
        CenterCustomDialog(requireActivity())
            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
            .setMsg(com.evtavo.baseres.R.string.disconnect_device_first_before)
            .setOnActionListener(
                object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        v.dismiss()
                    }
                }
            )
            .showXpopup(false)
    }

    /**
     * On confirm the dialog closes first, then a BTConnectAction is posted with the item's name
     * and address for the link layer to handle.
     */
    private fun tipChangeConnectDevice(item: DeviceListEntity) {
        CenterCustomDialog(requireActivity())
            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
            .setMsg(com.evtavo.baseres.R.string.ask_sure_to_switch_device)
            .setOnActionListener(
                object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        v.dismiss()
                        BTConnectAction(item.deviceName, item.address).post()
                    }
                }
            )
            .showXpopup(false)
    }

    /**
     * On confirm the disconnect is posted before the dialog closes; the row redraws when the
     * resulting BTConnectStateChangeEvent arrives.
     */
    private fun askSureDisconnectCurrentDevice() {
        CenterCustomDialog(requireActivity())
            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
            .setMsg(com.evtavo.baseres.R.string.ask_sure_to_disconnect_device)
            .setOnActionListener(
                object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        BTDisconnectAction().post()
                        v.dismiss()
                    }
                }
            )
            .showXpopup(false)
    }

    /**
     * Runs the server sync each time the scene comes back to the front, so renames or additions
     * made elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        getDeviceList()
    }

    /**
     * Rebuilds the rows from the table. It runs on the thread that calls it, and it is always
     * followed by notifyDataSetChanged at the call sites.
     */
    private fun resetDeviceList() {
        deviceListData.clear()
        val allSerialEntity = deviceListDao.allSerialNo

        binding?.apply {
            // The add row is shown only when at least one device is stored.
            if (allSerialEntity.isEmpty()) {
                llAdd?.isVisible = false
            } else {
                llAdd?.isVisible = true
            }
        }

        deviceListData.addAll(allSerialEntity)
    }

    private fun getDeviceList() {
        scopeNetLife {
            // The request is sent with no body parameters; the list is taken from the reply's
            // records field.
            val deviceListBean = Post<DeviceListDataEntity>(CENTER_DEVICE_LIST) {}.await()
            // A null records field means the table is left as it was and only the view is reloaded
            // from it.
            if (deviceListBean.records == null) {
                resetDeviceList()
                myDeviceAdapter.notifyDataSetChanged()
                return@scopeNetLife
            }
            // The old rows are read before the table is emptied, so their fields can still be
            // copied onto the server records.
            val deviceListEntitiesCache = deviceListDao.allSerialNo
            deviceListDao.deleteAllSerialEntity()
            deviceListBean.records?.forEach { deviceList ->
                // keep the locally stored soft list and address of devices the server returns
                deviceListEntitiesCache.forEach {
                    if (it.deviceSn == deviceList.deviceSn) {
                        deviceList.softList = it.softList
                        deviceList.address = it.address
                    }
                }
                deviceListDao.insertSerialEntity(deviceList)
            }

            CarIconUtils.getInstance().notifyAllDevice()

            resetDeviceList()
            myDeviceAdapter.notifyDataSetChanged()
            // devices that came from the server replace the empty-state view; with none it returns
            if (deviceListData.isNotEmpty()) elmViewBindingUtil.setVisible(myDeviceBinding)
            else elmViewBindingUtil.setVisible(infoGlobalBinding)

        }.catch {
        }
    }

    /**
     * The callback runs only after the request returns without throwing; a failed request is
     * swallowed by catch, so the callback never runs and the local name stays unchanged.
     */
    fun renameDevice(sn: String, name: String, callback: (() -> Unit)) {
        scopeNetLife {
            Post<String>(RENAME_CENTER_DEVICE) {
                param("deviceSn", sn)
                param("deviceName", name)
            }.await()
            callback()
        }.catch { }
    }

    /**
     * Drop-down menu for a device row that offers rename and firmware entries; callback is what
     * the rename entry runs.
     */
    inner class MySpinnerPopWindow(val mContext: Context, val callback: (() -> Unit)) :
        PopupWindow() {

        init {
            init()
        }

        private fun init() {
            val popView =
                LayoutInflater.from(mContext).inflate(R.layout.my_devices_more_laytou, null)
            // Focusable and outside-touchable, so a tap outside the popup or the back key
            // dismisses it.
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            contentView = popView
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT

            popView.findViewById<View>(R.id.ll_rename).setOnClickListener {
                callback()
                dismiss()
            }
            // The push to "d.fix" and the dismiss both happen inside the block given to
            // preparePermissions, so the popup stays open until that block runs.
            popView.findViewById<View>(R.id.ll_firmware).setOnClickListener {
                this@MyDeviceScene.preparePermissions {
                    pushScene("d.fix")
                    dismiss()
                }
            }
        }
    }

    /**
     * A device that matches the last link gets a disconnect posted first; the row is then deleted
     * off the main thread, and the list reload and icon update run back on the main thread.
     */
    private fun deleteLocal(item: DeviceListEntity) {
        if (isLastConnectedDevice(item)) {
            BTDisconnectAction().post()
        }

        CoroutineScope(Dispatchers.IO).launch {
            deviceListDao.deleteSerialEntityBySn(item.deviceSn)
            safeRunMain {
                resetDeviceList()
                myDeviceAdapter.notifyDataSetChanged()
                CarIconUtils.getInstance().notifyDeleteDevice(item.deviceSn)
            }
        }
    }

    /**
     * Draws each stored device and highlights the one whose deviceSn equals CarIconUtils'
     * defaultSn.
     */
    inner class MyDeviceAdapter(layoutResId: Int) :
        BaseQuickAdapter<DeviceListEntity, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: DeviceListEntity) {
            holder.setText(R.id.tv_device_name, item.deviceName)
            holder.setText(R.id.tv_device_address, item.deviceSn)
            DiagNameUtil.getDeviceIconId(
                item.deviceSn,
                holder.getView<ImageView>(R.id.iv_icon)
            )
            val defDevice = deviceListDao.defDevice

            val iv_del = holder.getView<ImageView>(R.id.iv_del)
            // The default device always gets the selected card background, but its connected tag
            // shows only while LinkManager reports connected; every other row hides the tag.
            if (CarIconUtils.getInstance().defaultSn == item.deviceSn) {
                if (LinkManager.isStateConnected()) {
                    holder.getView<ImageView>(R.id.iv_connected_tag).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_connected_tag).visibility = View.GONE
                }
                holder.getView<RelativeLayout>(R.id.rl_my_device)
                    .setBackgroundResource(com.evtavo.baseres.R.drawable.shape_my_device_bg_card_select)
            } else {
                holder.getView<ImageView>(R.id.iv_connected_tag).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.rl_my_device)
                    .setBackgroundResource(com.evtavo.baseres.R.drawable.shape_home_bg_card)
            }

            // The iv_del button opens the more menu. The menu's rename entry opens a name input,
            // and the new name is sent to the server for this deviceSn, with null sent as an empty
            // string.
            iv_del.setOnClickListener {
                MySpinnerPopWindow(activity!!) {
                    showXpopup(DeviceRenameInputDialog(requireActivity()) { name ->
                        renameDevice(item.deviceSn.orEmpty(), name) {
                            // The item and the visible text change only after the server accepts
                            // the rename; the table row is refreshed by the next onResume sync.
                            item.deviceName = name
                            holder.setText(R.id.tv_device_name, item.deviceName)
                        }
                    })
                }.showAsDropDown(iv_del)
            }
        }
    }

    /**
     * On confirm it only logs the delete analytics event and closes the dialog.
     */
    private fun tipSureDeleteDevice(item: DeviceListEntity) {
        CenterCustomDialog(requireActivity())
            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
            .setMsg(com.evtavo.baseres.R.string.ask_sure_to_delete_device)
            .setOnActionListener(
                object : OnActionListener {
                    override fun onOk(v: BasePopupView) {
                        logEvent("device_delete_click")
                        v.dismiss()
                    }
                }
            )
            .showXpopup(false)
    }

    /**
     * Creates the dialog once with the searching message, then shows it only when it is not
     * already showing.
     */
    fun showSearchingDialog() {
        if (null == searchingDialog) {
            searchingDialog = CenterLoadDialog(requireActivity())
            searchingDialog?.setMsg(com.evtavo.baseres.R.string.searching)
        }
        searchingDialog?.let {
            if (!it.isShow()) {
                it.showXpopup(false)
            }
        }
    }

    fun dismissSearchingDialog() {
        searchingDialog?.dismiss()
    }

    /**
     * Redraws every row so the connected tag follows the new link state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBTConnectStateChangeEvent(event: BTConnectStateChangeEvent) {
        myDeviceAdapter.notifyDataSetChanged()
    }

    /**
     * A posted connect request closes the searching dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBTConnectAction(event: BTConnectAction) {
        safeRunMain { dismissSearchingDialog() }
    }

    /**
     * Closes the searching dialog together with the view, so it does not outlive the scene's
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissSearchingDialog()
    }

}
