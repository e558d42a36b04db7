package com.belrelix.dollarfix.basic.event.obd

import com.belrelix.dollarfix.basic.event.Event

/** A new battery voltage was read. */
class VoltageChangeEvent : Event()

/** A new fuel consumption was read. */
class FuelChangeEvent : Event()
