/*
 * Reads the vehicle's service 09 support answer once on the adapter's link and keeps only the
 * items the M09 table knows. It then hands them to a data-view helper that lists and refreshes
 * them while the scene is resumed. Pausing stops the helper, and resuming starts it again with the
 * same list. Any read that yields nothing ends in fail().
 */
package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.view.View
import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.util.ELMDataViewUtil
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.M09PidUtil
import com.belrelix.dollarfix.elm327.util.pid.PidUtil
import com.evtavo.baseres.R as BaseR

/**
 * Vehicle information (route vehicle_infor_scene): the service 09 items that the vehicle supports
 * (VIN, calibration ids, CVNs, ECU name), listed and read by ELMDataViewUtil while the screen shows.
 */
class VehicleInfoScene : ObdFunctionScene() {
    override val titleRes = BaseR.string.vehicle_information

    private var dataViewUtil: ELMDataViewUtil? = null

    /** The supported items, once the support answer came. */
    private var pids: List<String>? = null

    override val job = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            // With no adapter link there is nothing to send, so the Bluetooth-not-connected code
            // goes straight to fail().
            if (elmApi == null) return fail(ELMErrorCodeUtil.BT_NOT_CONNECTED)
            val answer = elmApi.send(OBDMode.m09 + "00")
            val support = PidUtil.messages(answer, OBDMode.answer(OBDMode.m09) + "00").firstOrNull()
            // The first message answering 09 00 is a support bitmap counted from offset 0. Items
            // with no M09 entry are dropped, so each item left can be listed.
            val supported = support?.let { PidUtil.supported(it, 0) }.orEmpty().filter { M09PidUtil.getPIDW(it) != null }
            // With no support message, the error is taken from the raw answer. If a message came
            // but no item is usable, NO_DATA is reported.
            if (supported.isEmpty()) return fail(if (support == null) ELMErrorCodeUtil.errorOf(answer) else ELMErrorCodeUtil.NO_DATA)
            safeRunMain {
                setState(0)
                pids = supported
                // The answer can arrive after the scene has paused. pids is set regardless, so
                // onResume starts the reads later.
                if (isResumed()) start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper's own read errors go through fail() just like the support read's.
        dataViewUtil = ELMDataViewUtil(requireSceneContext(), rv, this, OBDMode.m09, M09PidUtil) { errorCode -> fail(errorCode) }
    }

    private fun isResumed() = state == com.bytedance.scene.State.RESUMED

    /** Lists the supported items and reads them again and again. */
    private fun start() {
        val util = dataViewUtil ?: return
        // The helper is resumed first; only then are items added, searched and refreshed.
        util.resume()
        pids?.forEach { pid -> M09PidUtil.getPIDW(pid)?.pidvs()?.forEach { util.add(it) } }
        util.search(null)
        util.startRefreshThread()
    }

    override fun onResume() {
        super.onResume()
        // pids is still null until the support answer has come, and then the job's callback does
        // the starting instead.
        if (pids != null) start()
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh thread; the next onResume calls start() again.
        dataViewUtil?.stop()
    }
}
