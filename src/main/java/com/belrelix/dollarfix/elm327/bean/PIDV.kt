package com.belrelix.dollarfix.elm327.bean

import java.io.Serializable

/**
 * One value of a mode 01 PID (a data-stream item): [formula] turns the answer's data bytes into
 * it (see M01PidUtil.decode). A PIDV with sons is a group: it is selected when all its sons are,
 * and selecting it selects them all. Listeners hear every change of the selection.
 */
class PIDV(
    val pid: String,
    val eid: String,
    val title: String,
    val unit: String = "",
    val formula: String = "",
    val parentId: String? = null,
    private val sons: List<PIDV> = emptyList()
) : Serializable {
    /** The last value read ("" before the first answer or when the vehicle gave none); listeners hear each change. */
    var value: String = ""
        set(v) {
            if (field == v) return
            field = v
            notifyPidvChange()
        }
    /** How the value is written ("0.#"), and the imperial unit it may be shown in. */
    var valueFormat: String = "0.#"
    var imperialUnit: String? = null
    /** The value and unit as last shown (after a unit change). */
    var outputValue: String = ""
    var outputUnit: String = ""
    val isSupportCombine get() = formula.isNotEmpty()

    private var selected = true
    @Transient private var parent: PIDV? = null
    @Transient private var listeners: MutableList<OnSelectedChangeListener>? = null
    @Transient private var pidvListeners: MutableList<OnPIDVChangeListener>? = null

    init {
        sons.forEach { it.parent = this }
    }

    fun pidvs(): List<PIDV> = sons

    val selectedCount get() = sons.count { it.isSelected }

    var isSelected: Boolean
        get() = if (sons.isEmpty()) selected else sons.all { it.isSelected }
        set(value) {
            if (sons.isEmpty()) {
                if (selected == value) return
                selected = value
                notifyChange()
                parent?.notifyChange()
            } else {
                sons.forEach { it.isSelected = value }
            }
        }

    private fun notifyChange() {
        val now = isSelected
        listeners?.toList()?.forEach { it.onSelectedStateChange(now) }
    }

    fun addOnSelectedChangeListener(listener: OnSelectedChangeListener) {
        (listeners ?: mutableListOf<OnSelectedChangeListener>().also { listeners = it }).add(listener)
    }

    fun removeOnSelectedChangeListener(listener: OnSelectedChangeListener) {
        listeners?.remove(listener)
    }

    private fun notifyPidvChange() {
        pidvListeners?.toList()?.forEach { it.onPIDVChange(this) }
        parent?.notifyPidvChange()
    }

    fun addOnPIDVChangeListener(listener: OnPIDVChangeListener) {
        (pidvListeners ?: mutableListOf<OnPIDVChangeListener>().also { pidvListeners = it }).add(listener)
    }

    fun removeOnPIDVChangeListener(listener: OnPIDVChangeListener) {
        pidvListeners?.remove(listener)
    }

    /** Told when the value of the PIDV (or of one of its sons) changed. */
    interface OnPIDVChangeListener {
        fun onPIDVChange(pidv: PIDV?)
    }

    abstract class OnSelectedChangeListener {
        abstract fun onSelectedStateChange(selected: Boolean)
    }
}
