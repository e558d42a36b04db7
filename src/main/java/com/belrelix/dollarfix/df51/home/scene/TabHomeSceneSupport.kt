package com.belrelix.dollarfix.df51.home.scene

import androidx.lifecycle.ViewModel
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.bytedance.scene.Scene
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.base.mvvm.common.ViewModelScope
import com.evtavo.baisc.db.AppDatabase
import org.greenrobot.eventbus.EventBus
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Preference key of the signed-in user's tenant (the home page settings are per tenant). */
const val USER_TENANTID = "user_tenant_id"

/** A property kept in the scene's arguments under its own name, default until set. */
internal fun <T> bundle(default: T) = object : ReadWriteProperty<Scene, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Scene, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T? ?: default

    override fun setValue(thisRef: Scene, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: android.os.Bundle().also { thisRef.setArguments(it) }
        when (value) {
            is Int -> args.putInt(property.name, value)
            is Boolean -> args.putBoolean(property.name, value)
            is String -> args.putString(property.name, value)
        }
    }
}

/** The scene's ViewModel of type T, kept as long as the scene. */
internal inline fun <reified T : ViewModel> Scene.sceneModel(): T =
    ViewModelScope().getSceneScopeViewModel(this, T::class.java)

/** The home tab's state after a firmware repair: the adapter no longer needs its upgrade. */
class HomeSceneModel : ViewModel() {
    fun refreshAfterRepair(scene: BaseScene) {
        scene.safeRunMain { EventBus.getDefault().post(CommonEvent.UPGRADE_DOWNLOAD_BIN_SUC) }
    }
}

/**
 * Connects the adapter used last (the selected one of the device list); false when there is none
 * (a device the account's list brought, never linked on this phone, has no address), and then a
 * search for adapters starts.
 */
internal fun Scene.connectToLast(result: (Boolean) -> Unit) {
    val device = AppDatabase.getInstance(requireActivity().applicationContext).carDeviceListDao().defDeviceListEntity()
        ?.takeIf { !it.address.isNullOrEmpty() }
    if (device != null) BTConnectAction(device.deviceName, device.address).post() else DeviceScanManager.search()
    result(device != null)
}

/** Shows the device-not-detected sheet again. */
internal fun InfoGlobalBottomDialog.showDeviceNotDetected() {
    show()
}
