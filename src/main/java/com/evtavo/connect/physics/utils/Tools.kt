package com.evtavo.connect.physics.utils

import android.content.Context
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.impl.IPhysics
import java.util.Locale

/** Helpers of the device link: sending commands, link facts, sizes as text. */
object Tools {
    /** Sends one command to the device; false when it is not linked or the write fails. */
    @JvmStatic
    fun writeDPUCommand(command: ByteArray?, physics: IPhysics?): Boolean {
        val out = physics?.outputStream ?: return false
        if (command == null) return false
        return try {
            out.write(command)
            out.flush()
            true
        } catch (e: Exception) {
            MLog.e("Tools", "write failed: $e")
            false
        }
    }

    /** Whether the current link is up (the device with this serial number stays linked). */
    @JvmStatic
    fun isConnectBlute(serialNo: String?): Boolean = DeviceFactoryManager.getInstance().currentDevice?.isConnected == true

    /** The link is Bluetooth only: no device is driven over Wi-Fi. */
    @JvmStatic
    fun isWiFiSupportDPU(context: Context?, serialNo: String?): Boolean = false

    @JvmStatic
    fun isSupportDualWiFi(context: Context?): Boolean = false

    @JvmStatic
    fun isSupportWiFiPriority(context: Context?): Boolean = false

    /** Resets the connector (command 25 05); true when it answered. */
    @JvmStatic
    fun resetDPUDevice2505(physics: IPhysics?): Boolean =
        com.evtavo.connect.physics.downloadbin.DownloadBinUpdate.request(physics, 0x2505) != null

    /** Whether the device of this serial number diagnoses trucks (heavy-duty vehicles): no product line does. */
    @JvmStatic
    fun isTruck(context: Context?, serialNo: String?): Boolean = false

    /** Whether the device of this serial number diagnoses both cars and heavy-duty vehicles. */
    @JvmStatic
    fun isCarAndHeavyduty(context: Context?, serialNo: String?): Boolean = false

    /** A byte count as text: 1536 gives "1.50KB", 3145728 gives "3.00MB". */
    @JvmStatic
    fun bytes2kb(bytes: Long): String = when {
        bytes >= 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fGB", bytes / 1073741824.0)
        bytes >= 1024L * 1024 -> String.format(Locale.US, "%.2fMB", bytes / 1048576.0)
        else -> String.format(Locale.US, "%.2fKB", bytes / 1024.0)
    }
}
