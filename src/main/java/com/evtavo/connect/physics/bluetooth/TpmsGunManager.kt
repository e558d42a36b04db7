package com.evtavo.connect.physics.bluetooth

import android.content.Context

/** The Bluetooth link to a TPMS tool (tyre pressure sensor tool) of serial number [serialNo]. */
class TpmsGunManager(context: Context, address: String, private val serialNo: String) : BluetoothManager(context, address) {
    fun getSerialNo(): String = serialNo
}
