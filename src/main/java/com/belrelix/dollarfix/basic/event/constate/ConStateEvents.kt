package com.belrelix.dollarfix.basic.event.constate

import com.belrelix.dollarfix.basic.event.Event

/** The connected device told which modes (diag, SN, 327) it supports. */
class SupportModeEvent : Event()

/** The user switched between metric and imperial units. */
class UnitChangeEvent : Event()

/** Asks for the car model of the diagnosis. */
class GetDiagCarModeEvent : Event()

/** Why live data stopped: the Bluetooth link, the DPN or the firmware. */
class SpeedErrMsgEvent(
    val isBtErr: Boolean = false,
    val isDPNErr: Boolean = false,
    val isFirmwareErr: Boolean = false
) : Event()
