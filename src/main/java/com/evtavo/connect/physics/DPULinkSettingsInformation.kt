package com.evtavo.connect.physics

import com.blankj.utilcode.util.SPUtils

/** The link settings kept per device serial number: whether Bluetooth or Wi-Fi is preferred. */
class DPULinkSettingsInformation private constructor() {
    private val sp = SPUtils.getInstance("dpu_link_settings")

    /** Whether Wi-Fi is switched on for the device [sn]. */
    fun getWiFiSwitch(sn: String?): Boolean = sp.getBoolean("wifi_$sn", false)

    fun getBluetoothPreferencesSetting(sn: String?): Boolean = sp.getBoolean("bluetooth_$sn", false)

    fun saveBluetoothPreferencesSetting(sn: String?, prefer: Boolean) {
        sp.put("bluetooth_$sn", prefer)
    }

    /** Wi-Fi preferred for [sn] ([on]), in Wi-Fi [mode] (1: the device's own access point). */
    fun saveWiFiPreferencesSetting(sn: String?, on: Boolean, mode: Int, extra: Any?) {
        sp.put("wifi_$sn", on)
        sp.put("wifi_mode_$sn", mode)
    }

    companion object {
        private val instance = DPULinkSettingsInformation()

        @JvmStatic
        fun getInstance(): DPULinkSettingsInformation = instance
    }
}
