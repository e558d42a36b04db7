package com.belrelix.dollarfix.basic.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.constate.GetDiagCarModeEvent
import com.belrelix.dollarfix.basic.event.constate.SupportModeEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTReconnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTStrategyEvent
import com.belrelix.dollarfix.basic.event.obd.FuelChangeEvent
import com.belrelix.dollarfix.basic.event.obd.VoltageChangeEvent
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.util.resolver.ResolverUtil
import com.blankj.utilcode.util.Utils
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.impl.IPhysics
import com.evtavo.connect.physics.utils.ByteHexHelper
import com.evtavo.connect.physics.utils.ReceiverRegisterCompat
import com.tc.obd327.instruction.General
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.IOException
import java.util.Locale

/**
 * The Bluetooth OBD link: its state (BTConnectStateChangeEvent.STATE_*), what the connected
 * adapter supports and what it has read. A BTConnectAction (or BTReconnectAction, to the adapter
 * connected last) links to the adapter over the device link (DeviceFactoryManager's RFCOMM link),
 * which then speaks ELM327 as ELMApi.current; the adapter and the vehicle are asked what they
 * are, and SupportModeEvent tells the app. BTStrategyEvent tells how the attempt goes. The flags
 * are fields (read as properties) and also answer as calls.
 */
object LinkManager {
    private const val NA = "N/A"
    private var state = BTConnectStateChangeEvent.STATE_NONE
    private var supportDndMode = false
    private var sn: String? = null
    private var downloadVer: String? = null
    private var voltage: String? = null
    private var fuel: String? = null
    /** Whether the attempt under way shows its dialogs (not for one the app started by itself). */
    private var showStrategy = false
    /** The application whose broadcasts the link's receiver hears. */
    private var receiverContext: Context? = null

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

    /** The adapter connected last: its name and address. */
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
            TransparentManager.transparentMode = false
            vin = null
            sn = null
            downloadVer = null
            voltage = null
            fuel = null
        }
        BTConnectStateChangeEvent(newState).post()
    }

    /** The adapter is told to speak ELM327 (OBD) from now on (its transparent mode), or to leave that mode. */
    fun enter327Mode() {
        TransparentManager.transparentMode = isStateConnected
    }

    fun exit327Mode() {
        TransparentManager.transparentMode = false
    }

    fun getSn() = sn
    fun getLetterSn() = letterSn
    fun getDownloadVer() = downloadVer
    fun getNa() = NA
    fun getVoltage() = voltage ?: NA
    fun getFule() = fuel

    fun setSn(value: String?) {
        sn = value
    }

    fun setDownloadVer(value: String?) {
        downloadVer = value
    }

    /** The battery voltage read last (volts, e.g. "12.6"); the app hears it by VoltageChangeEvent. */
    fun setVoltage(value: String?) {
        voltage = value
        VoltageChangeEvent().post()
    }

    /** The fuel consumption read last (L/100km); the app hears it by FuelChangeEvent. */
    fun setFuel(value: String?) {
        fuel = value
        FuelChangeEvent().post()
    }

    /** At the start: no link, and the link actions asked by anyone are carried out. */
    fun initLinkManager() {
        setState(BTConnectStateChangeEvent.STATE_NONE)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onBTConnectAction(action: BTConnectAction) {
        connect(action.name, action.address, !action.auto)
    }

    @Subscribe
    fun onBTReconnectAction(action: BTReconnectAction) {
        connect(lastName, lastAddress, action.byUser)
    }

    @Subscribe
    fun onBTDisconnectAction(action: BTDisconnectAction) {
        ELMApi.current = null
        DeviceFactoryManager.getInstance().closeCurrentDevice()
        if (!isStateNone()) setState(BTConnectStateChangeEvent.STATE_NONE)
    }

    private fun connect(name: String?, address: String?, show: Boolean) {
        showStrategy = show
        ELMApi.current = null
        DeviceFactoryManager.getInstance().closeCurrentDevice()
        if (address.isNullOrEmpty()) {
            setState(BTConnectStateChangeEvent.STATE_FAIL)
            BTStrategyEvent(0, show).post()
            return
        }
        lastName = name ?: ""
        lastAddress = address
        setState(BTConnectStateChangeEvent.STATE_CONNECTING)
        BTStrategyEvent(1, show).post()
        val app = Utils.getApp()
        if (receiverContext !== app) {
            receiverContext = app
            ReceiverRegisterCompat.registerReceiver(app, linkReceiver, IntentFilter().apply {
                addAction(IPhysics.ACTION_DPU_DEVICE_CONNECT_SUCCESS)
                addAction(IPhysics.ACTION_DPU_DEVICE_CONNECT_FAIL)
                addAction(IPhysics.ACTION_DPU_DEVICE_CONNECT_DISCONNECTED)
            })
        }
        DeviceFactoryManager.getInstance().connect(app, address, false)
    }

    /** The device link's news: linked, not linked, or lost. */
    private val linkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device = DeviceFactoryManager.getInstance().currentDevice
            when (intent.action) {
                IPhysics.ACTION_DPU_DEVICE_CONNECT_SUCCESS ->
                    if (device != null && state == BTConnectStateChangeEvent.STATE_CONNECTING) linked(device)
                IPhysics.ACTION_DPU_DEVICE_CONNECT_FAIL ->
                    if (state == BTConnectStateChangeEvent.STATE_CONNECTING) failed(0)
                IPhysics.ACTION_DPU_DEVICE_CONNECT_DISCONNECTED -> if (!isStateNone()) failed(0)
            }
        }
    }

    /** The link is up: the adapter is asked what it is while the app waits (isChecking). */
    private fun linked(device: IPhysics) {
        ELMApi.current = PhysicsELMApi(device)
        isChecking = true
        setState(BTConnectStateChangeEvent.STATE_CONNECTED)
        BTStrategyEvent(1, showStrategy).post()
        identifyJob.post()
    }

    /** The attempt ends: reconnectCount 0 (the link failed or was lost) or -1 (the adapter did not answer). */
    private fun failed(reconnectCount: Int) {
        ELMApi.current = null
        DeviceFactoryManager.getInstance().closeCurrentDevice()
        setState(BTConnectStateChangeEvent.STATE_FAIL)
        BTStrategyEvent(reconnectCount, reconnectCount == -1 || showStrategy).post()
    }

    /** The answer's text without the prompt, its lines joined. */
    private fun text(answer: String?): String =
        answer?.replace(">", "")?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() }?.joinToString(" ") ?: ""

    /** The data bytes of the vehicle's answer to 01[pid], or null when it gave none. */
    private fun pid(api: ELMApi, pid: String): List<Int>? =
        ELMApi.messages(api.send("01$pid")).firstOrNull { it.startsWith("41$pid") }
            ?.substring(4)?.chunked(2)?.mapNotNull { it.toIntOrNull(16) }?.takeIf { it.isNotEmpty() }

    /** Fuel consumption from the air mass flow (PID 10) and the speed (0D), as a petrol engine burns it; null when standing. */
    private fun fuelOf(api: ELMApi): String? {
        val maf = pid(api, "10")?.takeIf { it.size >= 2 }?.let { (it[0] * 256 + it[1]) / 100.0 } ?: return null
        val speed = pid(api, "0D")?.first()?.toDouble() ?: return null
        if (speed <= 0) return null
        val litresPerHour = maf * 3600 / (14.7 * 740)
        return String.format(Locale.ROOT, "%.2f", litresPerHour * 100 / speed)
    }

    /**
     * Asks the linked adapter what it is: ATZ names an ELM327 interpreter, AT@1 describes it (the
     * maker's DND adapters, which also take diagnostic mode, say so), AT@2 gives its serial number;
     * then whether the vehicle answers (0100) and on which protocol (ATDPN), its VIN (0902), the
     * battery voltage (ATRV) and the fuel consumption.
     */
    private val identifyJob = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            val api = elmApi ?: return
            val id = api.send("ATZ")
            if (ELMApi.current !== api) return
            if (id == null || !id.contains("ELM", true)) return failed(-1)
            api.reInit()
            val desc = text(api.send(General.displayDeviceDescription))
            val serial = text(api.send("AT@2")).takeIf { it.isNotEmpty() && it != "?" }
            val dnd = ResolverUtil.Helper.isDNDDevice(desc)
            sn = serial
            letterSn = serial
            numberSn = serial?.filter { it.isDigit() }
            downloadVer = Regex("V\\d+(\\.\\d+)*", RegexOption.IGNORE_CASE).find(id)?.value?.uppercase(Locale.ROOT)
            isFirmwareNormal = downloadVer != null
            isSupport327Mode = true
            supportDndMode = dnd
            isSupportDiagMode = dnd
            isSupportDiagSnMode = DiagNameUtil.isDiagDevice(serial)
            val vehicle = ELMApi.messages(api.send("0100")).any { it.startsWith("4100") }
            isDPNAvailiable = vehicle && Regex("A?[1-9A-C]").matches(text(api.send("ATDPN")))
            vin = if (vehicle) ELMApi.decodeVin(api.send("0902")) else null
            if (ELMApi.current !== api) return
            setVoltage(text(api.send("ATRV")).removeSuffix("V").takeIf { it.toDoubleOrNull() != null })
            setFuel(if (vehicle) fuelOf(api) else null)
            isChecking = false
            BTConnectStateChangeEvent(BTConnectStateChangeEvent.STATE_CONNECTED).post()
            // a diagnostic-mode device: the home tab shows its functions
            if (isSupportDiagMode) GetDiagCarModeEvent().post()
            SupportModeEvent().post()
            // a diagnosis waiting for its diagnostic-serial device (DiagEnterLogic) goes on
            if (isSupportDiagSnMode) LiveEventBus.get("diagnose_reconnect", String::class.java).post(serial)
            HeartbeatManager.wakeup()
        }
    }

    /**
     * ELM327 over the device link: a command goes out with its carriage return, the answer is
     * collected up to the adapter's prompt (">"), without the echo of the command.
     */
    private class PhysicsELMApi(private val device: IPhysics) : ELMApi() {
        @Synchronized
        override fun send(command: String): String? {
            val out = device.outputStream ?: return null
            try {
                out.write("$command\r".toByteArray(Charsets.US_ASCII))
                out.flush()
            } catch (e: IOException) {
                return null
            }
            val answer = StringBuilder()
            while (!answer.contains('>')) {
                val chunk = device.command ?: return null
                answer.append(ByteHexHelper.hex2String(chunk))
            }
            val text = answer.substring(0, answer.indexOf(">") + 1)
            return if (text.startsWith(command + "\r")) text.substring(command.length + 1) else text
        }
    }
}
