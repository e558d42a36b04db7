// Stand-in for BRV (not served by any registry): how setDifferModels compares models.
package com.drake.brv.listener

interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    companion object DEFAULT : ItemDifferCallback
}
