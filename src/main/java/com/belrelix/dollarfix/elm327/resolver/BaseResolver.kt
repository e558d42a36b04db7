package com.belrelix.dollarfix.elm327.resolver

import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDW
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What one mode 01 PID answers: the texts that name its values ([descs], string resources by the
 * value's eid, the PID's own under its id) and the watchers told each value read.
 */
open class BaseResolver(val pid: String, private val descs: Map<String, Int>) {

    /** The text naming the value eidSon of eidParent (or eidParent itself when eidSon is null); null when unknown. */
    fun getDesc(eidParent: String?, eidSon: String?): Int? = descs[eidSon ?: eidParent ?: pid] ?: descs[pid]

    /**
     * Told each value read of one item: the item eid of PID pid when eid is null (a PIDV of its own),
     * else the son eid of the group parentId.
     */
    abstract class DataWatcher(val pid: String, val parentId: String?, val eid: String?) {
        abstract fun onData(pidv: PIDV)

        fun watch() {
            watchers.add(this)
        }

        fun unwatch() {
            watchers.remove(this)
        }

        internal fun matches(pidw: PIDW): PIDV? {
            if (!pidw.pid.equals(pid, true)) return null
            for (item in pidw.pidvs()) {
                if (eid == null) {
                    if (item.eid == parentId) return item
                } else {
                    item.pidvs().firstOrNull { it.eid == eid && it.parentId == parentId }?.let { return it }
                }
            }
            return null
        }
    }

    companion object {
        private val watchers = CopyOnWriteArrayList<DataWatcher>()

        /** Tells the watchers of pidw's PID the values just read into it. */
        fun dispatch(pidw: PIDW) {
            for (watcher in watchers) {
                watcher.matches(pidw)?.let { watcher.onData(it) }
            }
        }
    }
}
