package com.example.home_bbs_module.provider

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Footer of a root comment: title is the count of replies not loaded yet; isNotShowExpanded hides
 * it. Java and Kotlin callers use both accessor spellings.
 */
class RootFooterNode(var title: String, isExpanded: Boolean) : BaseExpandNode() {
    var isNotShowExpanded: Boolean = false
        @JvmName("setNotShowExpandedValue") set

    init {
        this.isExpanded = isExpanded
    }

    fun getNotShowExpanded(): Boolean = isNotShowExpanded

    fun setNotShowExpanded(value: Boolean) {
        isNotShowExpanded = value
    }

    override val childNode: MutableList<BaseNode>? = null
}
