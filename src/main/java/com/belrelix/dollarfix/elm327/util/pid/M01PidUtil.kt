package com.belrelix.dollarfix.elm327.util.pid

import android.content.Context
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.resolver.BaseResolver

/**
 * The mode 01 PIDs that the data stream offers, and how their answers are read. A formula names
 * the data bytes A, B, ... of the answer ("41 0C 1A F8": A=0x1A, B=0xF8).
 */
object M01PidUtil : PidUtil {
    private fun v(pid: String, title: String, unit: String, formula: String) = PIDV(pid, pid, title, unit, formula)

    private fun o2(pid: String, sensor: Int) = PIDV(pid, pid, "Oxygen sensor $sensor", sons = listOf(
        PIDV(pid, "${pid}_V", "Oxygen sensor $sensor voltage", "V", "A/200", pid),
        PIDV(pid, "${pid}_T", "Oxygen sensor $sensor short term fuel trim", "%", "B*100/128-100", pid)
    ))

    @get:JvmName("dsPidws")
    val dsPidws: List<PIDW> = listOf(
        PIDW("04", "Calculated engine load", listOf(v("04", "Calculated engine load", "%", "A*100/255"))),
        PIDW("05", "Engine coolant temperature", listOf(v("05", "Engine coolant temperature", "°C", "A-40"))),
        PIDW("0B", "Intake manifold pressure", listOf(v("0B", "Intake manifold absolute pressure", "kPa", "A"))),
        PIDW("0C", "Engine speed", listOf(v("0C", "Engine speed", "rpm", "(256A+B)/4"))),
        PIDW("0D", "Vehicle speed", listOf(v("0D", "Vehicle speed", "km/h", "A"))),
        PIDW("0F", "Intake air temperature", listOf(v("0F", "Intake air temperature", "°C", "A-40"))),
        PIDW("10", "Mass air flow", listOf(v("10", "Mass air flow rate", "g/s", "(256A+B)/100"))),
        PIDW("11", "Throttle position", listOf(v("11", "Throttle position", "%", "A*100/255"))),
        PIDW("14", "Oxygen sensor 1", listOf(o2("14", 1))),
        PIDW("15", "Oxygen sensor 2", listOf(o2("15", 2))),
        PIDW("2F", "Fuel level", listOf(v("2F", "Fuel tank level input", "%", "A*100/255")))
    )

    /** The items picked for the combined graph, by their key (at most four). */
    val combinePIDVs = LinkedHashMap<String, PIDV>()

    fun getDsPidws(): List<PIDW> = dsPidws

    override fun getPIDW(pid: String?): PIDW? = dsPidws.firstOrNull { it.pid.equals(pid, true) }

    /** The PIDs of the table ("04", "05", ...), as a support test asks for them. */
    fun getPids(): List<String> = dsPidws.map { it.pid }

    /**
     * Readies the table for a vehicle that has just answered a support test: no value of an earlier
     * read stays, so what shows next is this vehicle's.
     */
    fun initPidws(context: Context) {
        for (pidw in dsPidws) {
            for (pidv in pidw.pidvs()) {
                pidv.pidvs().forEach { it.value = "" }
                pidv.value = ""
            }
        }
    }

    /** The value of [pidv] in the answer [data] bytes, or null when the answer is too short. */
    fun decode(pidv: PIDV, data: IntArray): Double? {
        fun b(i: Int) = data.getOrNull(i)?.toDouble()
        val a = b(0) ?: return null
        return when (pidv.formula) {
            "A" -> a
            "A-40" -> a - 40
            "A*100/255" -> a * 100 / 255
            "A/200" -> a / 200
            "B*100/128-100" -> (b(1) ?: return null) * 100 / 128 - 100
            "(256A+B)/4" -> (a * 256 + (b(1) ?: return null)) / 4
            "(256A+B)/100" -> (a * 256 + (b(1) ?: return null)) / 100
            else -> null
        }
    }

    override fun request(pidw: PIDW): String = OBDMode.m01 + pidw.pid

    /** Fills the values of [pidw] from an adapter answer to "01<pid>"; false when it held none. */
    override fun resolve(pidw: PIDW, answer: String?): Boolean {
        val hex = answer?.uppercase()?.replace(" ", "")?.replace(">", "") ?: return false
        val at = hex.indexOf("41" + pidw.pid)
        val data = if (at < 0) IntArray(0)
        else hex.substring(at + 4).lineSequence().first().chunked(2).mapNotNull { it.toIntOrNull(16) }.toIntArray()
        for (pidv in pidw.pidvs()) {
            for (item in pidv.pidvs().ifEmpty { listOf(pidv) }) {
                item.value = decode(item, data)?.let { "%.1f".format(it) } ?: ""
            }
        }
        if (data.isNotEmpty()) BaseResolver.dispatch(pidw)
        return data.isNotEmpty()
    }
}
