package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesUnsearchEvent
import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.view.adapter.MonitorPidSonAdapter
import com.belrelix.dollarfix.basic.view.adapter.MonitorSonValue
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baseres.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Connect a device (route device_found_scene, My devices' "Connect"): searches for Bluetooth OBD
 * adapters (DeviceScanManager) and lists the one found, name and address; a tap connects it
 * (BTConnectAction) and the screen closes once the link is up.
 */
class DeviceFoundScene : BaseScene() {
    private lateinit var tvState: TextView
    private val found = mutableListOf<DNDDevicesFoundEvent>()
    private val adapter = MonitorPidSonAdapter(this, R.layout.baseres_item_monitor_test)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_obd_function, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.my_device)
        tvState = view.findViewById(R.id.tv_obd_state)
        view.findViewById<RecyclerView>(R.id.rv_obd).let {
            it.layoutManager = LinearLayoutManager(requireSceneContext())
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val device = found[position]
            tvState.setText(R.string.bluetooth_connecting)
            BTConnectAction(device.name, device.address).post()
        }
        tvState.setText(R.string.searching)
        preparePermissions { DeviceScanManager.search() }
    }

    /**
     * Heard before the diagnosis tab: this screen ends the search and takes its result, so the tab
     * (which acts only on a search it ends itself) offers no sheet of its own for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onDNDDevicesFoundEvent(event: DNDDevicesFoundEvent) {
        DeviceScanManager.unsearch()
        if (found.any { it.address == event.address }) return
        found += event
        tvState.setText(R.string.find_new_device)
        adapter.addData(MonitorSonValue(event.name, event.address, ""))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDNDDevicesUnsearchEvent(event: DNDDevicesUnsearchEvent) {
        if (found.isEmpty()) tvState.setText(R.string.device_not_detected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStateChangeEvent(event: BTConnectStateChangeEvent) {
        when (event.state) {
            BTConnectStateChangeEvent.STATE_CONNECTED -> pop()
            BTConnectStateChangeEvent.STATE_FAIL -> tvState.setText(R.string.connect_failuer_toast)
        }
    }

    override fun onDestroyView() {
        DeviceScanManager.unsearch()
        super.onDestroyView()
    }
}
