package com.belrelix.dollarfix

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.belrelix.dollarfix.basic.event.DNDDevicesSearchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import standin.obd.StandInObdAdapter
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The phone's Bluetooth for the start and the tests, over Robolectric's: switched on, its
 * permissions (and the first run's) granted as by a user who allowed them, and the stand-in OBD
 * adapter in range when one is given: a discovery finds it (ACTION_FOUND, then
 * ACTION_DISCOVERY_FINISHED after 3 s) and an RFCOMM link reaches it, the adapter answering at the
 * link's other end. Without one a discovery finds nothing and a link fails. Install it before the
 * activity starts, in each test (it runs on the main looper).
 */
object StandInBluetooth {
    private val SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    private val socketField = ShadowBluetoothDevice::class.java.getDeclaredField("bluetoothSocket").apply { isAccessible = true }

    var adapter: StandInObdAdapter? = null
        private set
    /** Whether the adapter is in range (the start's `range in|out`): out of range its link drops and a new one fails. */
    @Volatile
    var inRange = true
    private var refused = false
    private var discovering = false
    private var rounds = 0
    private var socket: BluetoothSocket? = null
    private var linkUp = false
    private var linkClosed = AtomicBoolean(false)
    private lateinit var handler: Handler

    /** A discovery's start, which Robolectric's adapter does not broadcast (ACTION_DISCOVERY_STARTED): the app's search event comes just before it, so a discovery cancelled and started again between two ticks is a new one. */
    object DiscoveryStart {
        @Subscribe
        fun onSearch(event: DNDDevicesSearchEvent) {
            discovering = false
            rounds++
        }
    }

    fun install(obd: StandInObdAdapter?) {
        adapter = obd
        inRange = true
        refused = false
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        ShadowBluetoothDevice.reset()
        socket = null
        linkUp = false
        discovering = false
        handler = Handler(Looper.getMainLooper())
        handler.post(tick)
        EventBus.getDefault().takeUnless { it.isRegistered(DiscoveryStart) }?.register(DiscoveryStart)
    }

    private val tick = object : Runnable {
        override fun run() {
            discovery()
            link()
            handler.postDelayed(this, 100)
        }
    }

    private fun discovery() {
        val bt = BluetoothAdapter.getDefaultAdapter()
        val app = RuntimeEnvironment.getApplication()
        if (!bt.isDiscovering) {
            discovering = false
            return
        }
        if (discovering) return
        discovering = true
        val round = ++rounds
        adapter?.takeIf { inRange }?.let {
            val device = bt.getRemoteDevice(it.address)
            shadowOf(device).setName(it.name)
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_NAME, it.name))
        }
        handler.postDelayed({
            if (round == rounds && bt.isDiscovering) {
                bt.cancelDiscovery()
                discovering = false
                app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
            }
        }, 3000)
    }

    /** Keeps the next RFCOMM socket ready (Robolectric hands out one at a time) with the adapter at its end. */
    private fun link() {
        val current = socketField.get(null) as BluetoothSocket?
        if (current == null) {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(adapter?.address ?: "00:00:00:00:00:00")
            attach(device.createRfcommSocketToServiceRecord(SPP))
            return
        }
        if (current !== socket) attach(current)
        if (current.isConnected && inRange) {
            linkUp = true
        } else if (linkUp || (adapter != null && refused == inRange)) {
            // the app closed the link, or the adapter left or came back into range: its ends close, and the next link gets a new socket
            linkUp = false
            refused = false
            linkClosed.set(true)
            val shadow = shadowOf(current)
            runCatching { shadow.inputStreamFeeder.close() }
            runCatching { shadow.outputStreamSink.close() }
            ShadowBluetoothDevice.reset()
        }
    }

    private fun attach(s: BluetoothSocket) {
        socket = s
        linkUp = false
        val obd = adapter?.takeIf { inRange } ?: return s.close().also { refused = true }
        linkClosed = AtomicBoolean(false)
        val shadow = shadowOf(s)
        val input = Patient(shadow.outputStreamSink, linkClosed)
        val output = shadow.inputStreamFeeder
        Thread({
            try {
                obd.serve(input, output)
            } catch (_: IOException) {
            }
        }, "standin-obd").apply { isDaemon = true }.start()
    }

    /** A pipe end that waits out "write end dead" (the app writes from threads that come and go) until the link closes. */
    private class Patient(private val pipe: InputStream, private val closed: AtomicBoolean) : InputStream() {
        override fun read(): Int {
            while (true) {
                try {
                    return pipe.read()
                } catch (e: IOException) {
                    if (closed.get()) throw e
                    Thread.sleep(20)
                }
            }
        }
    }
}
