/*
 * Device helpers that read and write the serial number, login state and app name in the
 * DeviceConfig key-value store, hide the soft keyboard, and read the Wi-Fi and Bluetooth MAC
 * addresses. Login state is kept in two stores, the config and SPUtils, and setLoginState writes
 * both. The MAC readers return an empty string instead of throwing on the failures they handle.
 */
package com.evtavo.baisc.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.kunminx.architecture.data.config.utils.KeyValueProvider
import com.kunminx.architecture.data.config.utils.SPUtils
import com.evtavo.baisc.config.DeviceConfig

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

import kotlin.ReplaceWith

/**
 * 设备相关工具方法
 */
object DeviceUtils {
    private
    /**
     * Config table shared by the sn, login and app name accessors, resolved once when the object
     * is first used.
     */
    val device =   KeyValueProvider.get<DeviceConfig>(DeviceConfig::class.java)   //获取配置信息的表

    fun setCurrentSn(sn: String){
        device?.sn()?.set(sn)
    }

    fun getCurrentSn(): String {
        return device.sn().get()
    }

    /**
     * Writes the flag to the config and also stores "1" or "0" under login_state in SPUtils.
     */
    fun setLoginState(isLogin: Boolean){
        device.isLogin().set(isLogin)
        if (isLogin){
            SPUtils.getInstance().put("login_state","1")
        }else{
            SPUtils.getInstance().put("login_state","0")
        }
    }

    fun isLogin(): Boolean {
        return device.isLogin().get()
    }

    fun getAppName(): String {
        return device.appname().get()
    }

    /**
     * 隐藏软键盘
     * @param context
     * @param view 当前界面中心控件, 软键盘出现的位置
     */
    fun hideSoftKeyboard(context: Context, view: View?) {
        if (view == null) {
            return
        }
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method is active and the view has a window token,
        // that is, when it is attached to a window.
        if (manager.isActive && view.windowToken != null) {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 获取设备的Mac地址
     */
    fun getMacAddress(): String {
        try {
            // Scans every interface for one named wlan0, ignoring case; returns "" if none
            // matches, it has no hardware address, or enumeration throws SocketException.
            val nilist = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in nilist) {
                if (ni.getName().equals("wlan0", ignoreCase = true)) {
                    val bytes = ni.hardwareAddress ?: return ""
                    val buffer = StringBuilder()
                    for (b in bytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x0A
                        // and 0xFF give "0A:FF:" before the trailing colon is dropped.
                        buffer.append(String.format("%02X:", b))
                    }
                    if (buffer.isNotEmpty()) {
                        buffer.deleteCharAt(buffer.length - 1)
                    }
                    return buffer.toString()
                }
            }
        } catch (e: SocketException) {
        }
        return ""
    }

    /**
     * 获取蓝牙mac
     */
    fun getBluetoothMacAddress(): String {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        try {
            var mServiceField: Field?
            mServiceField = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                BluetoothAdapter::class.java.getDeclaredField("mManagerService")
            } else {
                BluetoothAdapter::class.java.getDeclaredField("mService")
            }
            mServiceField.isAccessible = true
            val bluetoothManagerService = (mServiceField!!)[adapter] ?: return ""
            val method = bluetoothManagerService.javaClass.getMethod("getAddress")
            val address = method.invoke(bluetoothManagerService)
            if (address != null) {
                return address.toString()
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return ""
    }



    /**
     * 获取应用版本号
     * @param context
     * @param packageName （包名）
     */
    @Deprecated(
        message = "此方法已弃用",
        ReplaceWith(expression = "AppUtils.getVersionName", imports = [])
    )
    fun getVersionName(context: Context, packageName: String): String {
        return AppUtils.getVersionName(context, packageName)
    }
}
