package com.evtavo.diagnosebase.utils

import android.os.Bundle
import android.os.Message
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.diagnosebase.listenter.DiagnoseCallback

/** The device link as the running diagnosis handles it: drops it, and tells the module its state (message 57). */
class DiagnoseDeviceConnectManager(private val callback: DiagnoseCallback) {
    /** Ends the Bluetooth link to the device (the app then shows it as not connected). */
    fun disconnectBluetooth() {
        BTDisconnectAction().post()
    }

    /** Closes the link to the device, without telling the app. */
    fun disconnectBluetoothPhysicalLink() {
        DeviceFactoryManager.getInstance().physicalCloseCurrentDevice()
    }

    fun sendServerMessageWithDeviceLinkmodeInformation() {
        send { putInt("link_mode", DeviceFactoryManager.getInstance().linkMode) }
    }

    /** The device's state ([status] 0: linked, 1: the link was given up). */
    @JvmOverloads
    fun sendServerMessageWithDeviceInformationStatus(status: Int = 0) {
        send { putInt("device_status", status) }
    }

    fun sendServerMessageWithDeviceInformationDisconnect(disconnected: Boolean) {
        send { putBoolean("device_disconnect", disconnected) }
    }

    private fun send(fill: Bundle.() -> Unit) {
        val message = Message.obtain(null, 57)
        message.replyTo = callback.getClientMessage()
        message.data = Bundle().apply(fill)
        callback.sendServerMessage(message)
    }
}
