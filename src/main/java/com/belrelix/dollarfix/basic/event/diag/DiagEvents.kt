package com.belrelix.dollarfix.basic.event.diag

import com.belrelix.dollarfix.basic.event.Event

/** The login token is missing or expired: log in again. */
class TokenEvent : Event()

/** The Go* events open the diagnosis screen of their name. */
class GoMilEvent : Event()
class GoPerformanceTestingEvent : Event()
class GoDashboardEvent : Event()
class GoDatastreamEvent : Event()
class GoEnhancedDiagnosticsEvent : Event()
class GoIMEvent : Event()
class GoEVAPTestEvent : Event()
class GoFreezeFrameEvent : Event()
class GoMonitorTestEvent : Event()
class GoO2Event : Event()
class GoVehicleInfoEvent : Event()
class GoFirmwareFixEvent : Event()

/** Diagnosis events that name a function (e.g. "RESETOIL") and optionally the manufacturer. */
open class FuncEvent(val manufacturer: String? = null, val func: String? = null) : Event()
class GoDiagOBDScanEvent(manufacturer: String? = null, func: String? = null) : FuncEvent(manufacturer, func)
class GoOBDScanEvent(manufacturer: String? = null, func: String? = null) : FuncEvent(manufacturer, func)
class GoOBDFullModelEvent(manufacturer: String? = null, func: String? = null) : FuncEvent(manufacturer, func)
class ResetOilEvent(manufacturer: String? = null, func: String? = null) : FuncEvent(manufacturer, func)
