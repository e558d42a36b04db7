/*
 * The job first asks which PIDs frame 00 supports, following each range bit to the next block of
 * 0x20. It then reads the DTC that stored the frame; if that fails, the screen says no frame is
 * stored. Next it reads each other service 02 PID that the frame supports, keeping the ones that
 * resolve. On the main thread it lists all their values through ELMFrameViewUtil.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.util.ELMFrameViewUtil
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.M02PidUtil
import com.belrelix.dollarfix.elm327.util.pid.PidUtil
import com.evtavo.baseres.R as BaseR

/**
 * Freeze frame (route freeze_frame_scene): the code that stored frame 00 and the values the vehicle
 * kept with it (service 02), shown by ELMFrameViewUtil with its unit switch.
 */
class FreezeFrameScene : ObdFunctionScene() {
    override val titleRes = BaseR.string.freeze_frame
    override val headRes = R.string.obd_freeze_title
    override val descRes = listOf(R.string.obd_freeze_desc)

    override val job = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            if (elmApi == null) return fail(ELMErrorCodeUtil.BT_NOT_CONNECTED)
            // the PIDs that frame 00 holds
            val answer = elmApi.send(OBDMode.m02 + "0000")
            // The answer's data bytes begin with the PID byte (00), which drop(1) removes before
            // the bit mask is decoded.
            val support = PidUtil.messages(answer, OBDMode.answer(OBDMode.m02) + "00").firstOrNull()
                ?: return fail(ELMErrorCodeUtil.errorOf(answer))
            val pids = mutableListOf(PidUtil.supported(support.drop(1).toIntArray(), 0))
            var base = 0
            // The last PID of each block flags the next block. If 20 is listed in the 00 block,
            // block 20 is requested, then block 40 if 40 is listed, and so on; a block with no
            // answer ends the loop.
            while ("%02X".format(base + 0x20) in pids.last()) {
                base += 0x20
                val range = "%02X".format(base)
                val more = PidUtil.messages(elmApi.send(OBDMode.m02 + range + "00"), OBDMode.answer(OBDMode.m02) + range)
                    .firstOrNull() ?: break
                pids += PidUtil.supported(more.drop(1).toIntArray(), base)
            }
            val dtc = M02PidUtil.dtcPidw
            // A false result from resolve means no DTC came back, which is taken to mean no stored
            // frame.
            if (!M02PidUtil.resolve(dtc, elmApi.send(M02PidUtil.request(dtc)))) {
                return safeRunMain { setState(R.string.no_stored_freeze_frame_data) }
            }
            val read = mutableListOf<PIDW>(dtc)
            for (pidw in M02PidUtil.pidws) {
                // The DTC PID is already read, and a PID outside every supported set is not
                // requested.
                if (pidw === dtc || pids.none { pidw.pid in it }) continue
                if (getExitJob()) return fail(ELMErrorCodeUtil.STOPPED)
                // Only PIDs that resolve are shown; a PID that fails is left out without an error.
                if (M02PidUtil.resolve(pidw, elmApi.send(M02PidUtil.request(pidw)))) read += pidw
            }
            safeRunMain {
                setState(0)
                val frame = ELMFrameViewUtil(requireSceneContext(), rv, this@FreezeFrameScene)
                read.flatMap { it.pidvs() }.forEach { frame.add(it) }
            }
        }
    }
}
