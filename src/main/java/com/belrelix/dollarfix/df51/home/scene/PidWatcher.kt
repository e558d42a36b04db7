package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.resolver.BaseResolver
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean

/**
 * Hands each value read of one data-stream item to the combined graph: as a sample, in the unit
 * system the user chose, under the item's key (pid + parentId + eid) in the scene's receiveMap.
 */
class PidWatcher(pid: String, parentId: String?, eid: String?, private val scene: OBDCombineGraphScene) :
    BaseResolver.DataWatcher(pid, parentId, eid) {
    private val key = pid + parentId + (eid ?: "")

    override fun onData(pidv: PIDV) {
        val bean = BasicDataStreamBean()
        bean.id = key
        bean.title = pidv.title
        bean.value = pidv.value
        bean.unit = pidv.unit
        pidv.value.toFloatOrNull()?.let { value ->
            scene.metric2ImperialUtil.setValue(value, pidv.unit, pidv.valueFormat, pidv.imperialUnit) { shown, unit ->
                bean.value = shown
                bean.unit = unit
            }
        }
        scene.receiveMap[key] = bean
    }
}
