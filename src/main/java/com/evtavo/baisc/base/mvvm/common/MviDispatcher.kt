package com.evtavo.baisc.base.mvvm.common

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * One-way message hub of a screen: input() hands a request to onHandle, which answers through
 * sendResult(); every observer registered with output() gets each result once, on the main
 * thread, until its owner is destroyed. Results sent earlier are not replayed.
 */
open class MviDispatcher<T> : ViewModel() {
    private val observers = mutableListOf<Pair<LifecycleOwner, Observer<in T>>>()
    private val main = Handler(Looper.getMainLooper())

    fun output(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val entry = owner to observer
        observers.add(entry)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(entry)
        })
    }

    fun input(intent: T) {
        onHandle(intent)
    }

    open fun onHandle(intent: T) {
    }

    fun sendResult(result: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) deliver(result) else main.post { deliver(result) }
    }

    private fun deliver(result: T) {
        for ((owner, observer) in observers.toList()) {
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) observer.onChanged(result)
        }
    }

    override fun onCleared() {
        observers.clear()
    }
}
