package com.evtavo.baisc.base.mvvm.common

import androidx.databinding.ObservableField

/** An observable value for layouts; setting it always notifies, even with an equal value. */
open class State<T>(value: T) : ObservableField<T>(value) {
    override fun set(value: T) {
        val changed = get() != value
        super.set(value)
        if (!changed) notifyChange()
    }
}
