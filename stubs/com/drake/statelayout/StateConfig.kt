// Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, not served by any registry):
// the layouts, retry ids and callbacks that every StateLayout uses unless it has its own.
package com.drake.statelayout

import android.view.View

object StateConfig {
    var emptyLayout: Int = View.NO_ID
    var errorLayout: Int = View.NO_ID
    var loadingLayout: Int = View.NO_ID

    internal var retryIds: IntArray? = null
    internal var onEmpty: (StateLayout.(View) -> Unit)? = null
    internal var onError: (StateLayout.(View) -> Unit)? = null
    internal var onLoading: (StateLayout.(View) -> Unit)? = null

    /** Views with these ids in the empty and error layouts show loading (and so refresh) when clicked. */
    fun setRetryIds(vararg ids: Int) {
        retryIds = ids
    }

    fun onEmpty(block: StateLayout.(View) -> Unit) {
        onEmpty = block
    }

    fun onError(block: StateLayout.(View) -> Unit) {
        onError = block
    }

    fun onLoading(block: StateLayout.(View) -> Unit) {
        onLoading = block
    }
}
