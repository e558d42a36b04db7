package com.evtavo.baisc.base.mvvm.common

import android.util.SparseArray

/**
 * What a data-binding scene inflates: the layout, the variable that receives the state holder,
 * and further variables added with addBindingParam.
 */
class DataBindingConfig @JvmOverloads constructor(
    val layout: Int,
    val vmVariableId: Int? = null,
    val stateViewModel: Any? = null
) {
    val bindingParams = SparseArray<Any?>()

    fun addBindingParam(variableId: Int, obj: Any?): DataBindingConfig {
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, obj)
        }
        return this
    }
}
