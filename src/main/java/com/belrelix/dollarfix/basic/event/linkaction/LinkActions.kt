package com.belrelix.dollarfix.basic.event.linkaction

import com.belrelix.dollarfix.basic.event.Event

/** Connect to the Bluetooth device name/address; auto when the app, not the user, chose it. */
class BTConnectAction(val name: String?, val address: String?, val auto: Boolean = false) : Event()

/** Disconnect the Bluetooth device; byUser when the user asked for it (no reconnect follows). */
class BTDisconnectAction(val byUser: Boolean = false) : Event()

/** Reconnect the last Bluetooth device; byUser when the user asked for it. */
class BTReconnectAction(val byUser: Boolean = false) : Event()

/** Progress of the connect strategy: the attempt count (-1 idle, 0 failed) and whether to show it. */
class BTStrategyEvent(val reconnectCount: Int, val showConnectingDlg: Boolean = false) : Event()
