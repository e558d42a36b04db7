package com.belrelix.dollarfix.basic.manager

import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The Bluetooth OBD link: its state (BTConnectStateChangeEvent.STATE_*), what the connected
 * adapter supports and what it has read. Nothing is connected until a device link sets the state,
 * so every answer is "not connected" until then. The flags are fields (read as properties) and
 * also answer as calls.
 */
object LinkManager {
    private const val NA = "N/A"
    private var state = BTConnectStateChangeEvent.STATE_NONE
    private var in327Mode = false
    private var supportDndMode = false
    private var sn: String? = null
    private var downloadVer: String? = null
    private var voltage: String? = null
    private var fuel: String? = null

    @JvmField var isStateConnected = false
    @JvmField var isChecking = false
    @JvmField var isSupportDiagMode = false
    @JvmField var isSupportDiagSnMode = false
    @JvmField var isSupport327Mode = false
    @JvmField var isFirmwareNormal = false
    @JvmField var isDPNAvailiable = false
    @JvmField var vin: String? = null
    @JvmField var letterSn: String? = null
    @JvmField var numberSn: String? = null

    /** The adapter connected last (set by the link when it connects): its name and address. */
    @JvmField var lastName: String = ""
    @JvmField var lastAddress: String = ""

    fun lastConnectName() = lastName
    fun lastConnectAddress() = lastAddress
    fun getVin() = vin

    fun getState() = state
    fun isStateNone() = state == BTConnectStateChangeEvent.STATE_NONE
    fun isStateFail() = state == BTConnectStateChangeEvent.STATE_FAIL
    fun isStateConnected() = isStateConnected
    fun isChecking() = isChecking
    fun isSupportDiagMode() = isStateConnected && isSupportDiagMode
    fun isSupportDiagSnMode() = isStateConnected && isSupportDiagSnMode
    fun isSupport327Mode() = isStateConnected && isSupport327Mode
    fun isSupportDndMode() = isStateConnected && supportDndMode

    /** Sets the link state and tells the subscribers; leaving "connected" forgets the device. */
    fun setState(newState: Int) {
        state = newState
        isStateConnected = newState == BTConnectStateChangeEvent.STATE_CONNECTED
        if (!isStateConnected) {
            isChecking = false
            isSupportDiagMode = false
            isSupportDiagSnMode = false
            isSupport327Mode = false
            supportDndMode = false
            isFirmwareNormal = false
            isDPNAvailiable = false
            in327Mode = false
            vin = null
            sn = null
            downloadVer = null
            voltage = null
            fuel = null
        }
        BTConnectStateChangeEvent(newState).post()
    }

    /** The adapter is told to speak ELM327 (OBD) from now on, or to leave that mode. */
    fun enter327Mode() {
        in327Mode = isStateConnected
    }

    fun exit327Mode() {
        in327Mode = false
    }

    fun getSn() = sn
    fun getLetterSn() = letterSn
    fun getDownloadVer() = downloadVer
    fun getNa() = NA
    fun getVoltage() = voltage ?: NA
    fun getFule() = fuel

    /** At the start: no link, and a disconnect asked by anyone ends the link. */
    fun initLinkManager() {
        setState(BTConnectStateChangeEvent.STATE_NONE)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onBTDisconnectAction(action: BTDisconnectAction) {
        if (!isStateNone()) setState(BTConnectStateChangeEvent.STATE_NONE)
    }
}
