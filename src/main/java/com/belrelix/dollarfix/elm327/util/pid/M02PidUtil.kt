package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.evtavo.baisc.BaseApplication

/**
 * The freeze frame (service 02, frame 00): the code that stored it (PID 02) and the data-stream
 * PIDs of M01PidUtil as the vehicle kept them then. An answer "42 0C 00 1A F8" carries the PID, the
 * frame number and the data bytes.
 */
object M02PidUtil : PidUtil {
    private fun PIDV.copy(): PIDV = PIDV(pid, eid, title, unit, formula, parentId, pidvs().map { it.copy() })

    val dtcPidw: PIDW by lazy {
        val title = BaseApplication.getInstance().getString(R.string.obd_p02_desc)
        PIDW("02", title, listOf(PIDV("02", "02", title)))
    }

    val pidws: List<PIDW> by lazy {
        listOf(dtcPidw) + M01PidUtil.dsPidws.map { w -> PIDW(w.pid, w.title, w.pidvs().map { it.copy() }) }
    }

    override fun getPIDW(pid: String?): PIDW? = pidws.firstOrNull { it.pid.equals(pid, true) }

    override fun request(pidw: PIDW): String = OBDMode.m02 + pidw.pid + "00"

    override fun resolve(pidw: PIDW, answer: String?): Boolean {
        // the first byte after the PID is the frame number
        val data = PidUtil.messages(answer, OBDMode.answer(OBDMode.m02) + pidw.pid.uppercase()).firstOrNull()
            ?.drop(1)?.toIntArray() ?: IntArray(0)
        if (pidw.pid == dtcPidw.pid) {
            val code = if (data.size < 2) 0 else data[0] * 256 + data[1]
            pidw.pidvs().forEach { it.value = if (code == 0) "" else ELMApi.decodeDtc("%04X".format(code)) }
            return code != 0
        }
        for (pidv in pidw.pidvs()) {
            for (item in pidv.pidvs().ifEmpty { listOf(pidv) }) {
                item.value = M01PidUtil.decode(item, data)?.let { "%.1f".format(it) } ?: ""
            }
        }
        return data.isNotEmpty()
    }
}
