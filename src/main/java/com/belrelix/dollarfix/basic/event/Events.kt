package com.belrelix.dollarfix.basic.event

import android.os.Bundle

/** Opens a scene: by route name when one is given, else by class; bundle holds its arguments. */
class GoAnySceneEvent(val name: String?, val clazz: Class<out com.bytedance.scene.Scene>? = null, val bundle: Bundle? = null) : Event()

/** A scan found a DND device; autoConnect connects it without asking. */
class DNDDevicesFoundEvent(val name: String, val address: String, val autoConnect: Boolean) : Event()

/** A scan for DND devices started. */
class DNDDevicesSearchEvent : Event()

/** A scan for DND devices stopped. */
class DNDDevicesUnsearchEvent : Event()

/** The user's device list changed. */
class DeviceListEvent : Event()

/** The diagnosis changed; type 2 asks the home tab to reload the vehicle's data. */
class DiagnosisChangeEvent(val type: Int = 0) : Event()

/** The camera's flash light was switched off by the app. */
class FlashLightEvent : Event()

/** Opens the GPT assistant. */
class GoToGptEvent : Event()

/** A VIN read by the scanner. */
class VinscanEvent(val vin: String) : Event()
