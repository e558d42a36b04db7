package com.evtavo.baisc.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** The phone's flashlight. */
object FlashUtil {
    /** Turns the torch of the first camera that has a flash on or off; false when there is none. */
    @JvmStatic
    fun changeFlashLight(on: Boolean, context: Context): Boolean {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return false
        return try {
            val id = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return false
            manager.setTorchMode(id, on)
            true
        } catch (e: Exception) {
            false
        }
    }
}
