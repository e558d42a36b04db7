package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.evtavo.baisc.BaseApplication

/**
 * Vehicle information (service 09): VIN (02), calibration ids (04), calibration verification
 * numbers (06) and the ECU name (0A). A CAN answer is one message "49 02 01 ..." whose first data
 * byte counts the items; older buses send one message a line, each with its own counter byte.
 * A PIDV's formula tells how an item is written: "ASCII<length>" as text, "HEX<length>" as hex.
 */
object M09PidUtil : PidUtil {
    private fun w(pid: String, title: Int, formula: String): PIDW {
        val text = BaseApplication.getInstance().getString(title)
        return PIDW(pid, text, listOf(PIDV(pid, pid, text, "", formula)))
    }

    val pidws: List<PIDW> by lazy {
        listOf(
            w("02", R.string.obd_09p02_desc, "ASCII17"),
            w("04", R.string.obd_09p04_desc, "ASCII16"),
            w("06", R.string.obd_09p06_desc, "HEX4"),
            w("0A", R.string.obd_09p0A_desc, "ASCII20")
        )
    }

    override fun getPIDW(pid: String?): PIDW? = pidws.firstOrNull { it.pid.equals(pid, true) }

    override fun request(pidw: PIDW): String = OBDMode.m09 + pidw.pid

    override fun resolve(pidw: PIDW, answer: String?): Boolean {
        val messages = PidUtil.messages(answer, OBDMode.answer(OBDMode.m09) + pidw.pid.uppercase())
        // both forms start each message with one byte (item count or message counter)
        val data = messages.sortedBy { it.firstOrNull() ?: 0 }.flatMap { it.drop(1) }
        var any = false
        for (pidv in pidw.pidvs()) {
            pidv.value = decode(pidv.formula, data)
            any = any || pidv.value.isNotEmpty()
        }
        return any
    }

    /** The items of [data] as [formula] writes them, comma separated ("" for none). */
    fun decode(formula: String, data: List<Int>): String {
        val size = formula.filter { it.isDigit() }.toIntOrNull() ?: return ""
        if (data.size < size) return ""
        // an older bus pads the first message of a VIN with zeros
        val items = data.drop(data.size % size).chunked(size)
        return items.joinToString(", ") { item ->
            if (formula.startsWith("HEX")) item.joinToString("") { "%02X".format(it) }
            else item.filter { it != 0 }.map { it.toChar() }.joinToString("").trim()
        }
    }
}
