package com.evtavo.baisc.base.mvvm.common

import androidx.lifecycle.ViewModel

/** Holds the observable State fields a layout binds to; scenes get it as a scene-scoped ViewModel. */
open class StateHolder : ViewModel()
