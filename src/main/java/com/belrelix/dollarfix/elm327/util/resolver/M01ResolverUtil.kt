package com.belrelix.dollarfix.elm327.util.resolver

import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.resolver.BaseResolver

/** The resolvers of the mode 01 PIDs that the table (M01PidUtil) reads, by PID. */
object M01ResolverUtil {
    private fun one(pid: String, value: Int) = BaseResolver(pid, mapOf(pid to value))

    private fun o2(pid: String, desc: Int, voltage: Int, trim: Int) =
        BaseResolver(pid, mapOf(pid to desc, "${pid}_V" to voltage, "${pid}_T" to trim))

    private val resolvers = listOf(
        one("04", R.string.obd_p04_a_desc),
        one("05", R.string.obd_p05_a_desc),
        one("0B", R.string.obd_p0B_a_desc),
        one("0C", R.string.obd_p0C_ab_desc),
        one("0D", R.string.obd_p0D_a_desc),
        one("0F", R.string.obd_p0F_a_desc),
        one("10", R.string.obd_p10_ab_desc),
        one("11", R.string.obd_p11_a_desc),
        o2("14", R.string.obd_p14_desc, R.string.obd_p14_a_desc, R.string.obd_p14_b_desc),
        o2("15", R.string.obd_p15_desc, R.string.obd_p15_a_desc, R.string.obd_p15_b_desc),
        one("2F", R.string.obd_p2F_a_desc)
    ).associateBy { it.pid }

    /** The resolver of pid ("0D"), or null for a PID the table does not read. */
    fun getResolver(pid: String?): BaseResolver? = pid?.let { resolvers[it.uppercase()] }
}
