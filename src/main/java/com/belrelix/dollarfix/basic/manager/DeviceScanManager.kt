package com.belrelix.dollarfix.basic.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesSearchEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesUnsearchEvent
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.blankj.utilcode.util.Utils
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.connect.physics.utils.ReceiverRegisterCompat

/**
 * The search for Bluetooth OBD adapters: search() starts one (a Bluetooth discovery) unless one
 * runs or the search is locked (during a firmware repair), unsearch() stops it. Subscribers learn
 * both by events, and each DND adapter found by DNDDevicesFoundEvent, to be connected at once when
 * it is the user's default device or the one connected last. The discovery ending ends the search.
 */
object DeviceScanManager {
    private var searching = false
    private var locked = false
    /** The application whose broadcasts the scan's receiver hears. */
    private var receiverContext: Context? = null

    fun isSearching() = searching

    @SuppressLint("MissingPermission")
    fun search() {
        if (searching || locked) return
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        searching = true
        DNDDevicesSearchEvent().post()
        val app = Utils.getApp()
        if (receiverContext !== app) {
            receiverContext = app
            ReceiverRegisterCompat.registerReceiver(app, scanReceiver, IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            })
        }
        val started = try {
            adapter.isEnabled && adapter.startDiscovery()
        } catch (e: SecurityException) {
            false
        }
        if (!started) unsearch()
    }

    /** Stops a running search; true when one was running. */
    @SuppressLint("MissingPermission")
    fun unsearch(): Boolean {
        if (!searching) return false
        searching = false
        try {
            BluetoothAdapter.getDefaultAdapter()?.cancelDiscovery()
        } catch (_: SecurityException) {
        }
        DNDDevicesUnsearchEvent().post()
        return true
    }

    /** Keeps search() from starting one until unlockAndSearch(). */
    fun lockAndUnsearch() {
        unsearch()
        locked = true
    }

    /** Lets search() start again, without starting one. */
    fun unlock() {
        locked = false
    }

    fun unlockAndSearch() {
        locked = false
        search()
    }

    private val scanReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            if (!searching) return
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    @Suppress("DEPRECATION")
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                    val name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME)
                        ?: try { device.name } catch (e: SecurityException) { null } ?: return
                    if (!DiagNameUtil.isDNDDevice(name)) return
                    val known = EvtaVoDBManager.getDb().carDeviceListDao.defDeviceListEntity()?.address
                    val auto = device.address == known || device.address == LinkManager.lastConnectAddress()
                    DNDDevicesFoundEvent(name, device.address, auto).post()
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> unsearch()
            }
        }
    }
}
