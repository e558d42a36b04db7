// Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, not served by any registry): a
// FrameLayout that shows either its content (its child from XML) or a loading, empty or error
// layout, inflated on first use (from any thread); showLoading runs the onRefresh block.
package com.drake.statelayout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * Switches which child of the frame is visible: the content (its first child from XML) or a
 * loading, empty or error view, inflated once from this layout's own id or the StateConfig default
 * and then kept. Each show call moves to the main thread, hides all children, shows the chosen
 * view and runs this layout's callback, else the StateConfig one. A layout id of View.NO_ID leaves
 * every child hidden.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { LOADING, EMPTY, ERROR, CONTENT }

    var status = Status.CONTENT
        private set

    private var content: View? = null
    private val stateViews = HashMap<Status, View>()
    private val layouts = HashMap<Status, Int>()
    private var retryIds: IntArray? = null
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) content = getChildAt(0)
    }

    fun setEmptyLayout(layout: Int) = setLayout(Status.EMPTY, layout)

    fun setErrorLayout(layout: Int) = setLayout(Status.ERROR, layout)

    fun setLoadingLayout(layout: Int) = setLayout(Status.LOADING, layout)

    private fun setLayout(status: Status, layout: Int) {
        layouts[status] = layout
        stateViews.remove(status)?.let { removeView(it) }
        if (this.status == status) show(status, null)
    }

    fun setRetryIds(vararg ids: Int) {
        retryIds = ids
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        onEmpty = block
    }

    fun onError(block: View.(tag: Any?) -> Unit) {
        onError = block
    }

    fun onLoading(block: View.(tag: Any?) -> Unit) {
        onLoading = block
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) {
        onRefresh = block
    }

    /** Shows the loading layout and, when refresh is true, runs onRefresh; does nothing while loading. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        if (status == Status.LOADING) return
        show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun show(status: Status, tag: Any?) {
        // callable from any thread: the switch itself runs on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(status, tag) }
            return
        }
        if (content == null && childCount > 0 && stateViews.isEmpty()) content = getChildAt(0)
        val view = if (status == Status.CONTENT) content else stateView(status)
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        view?.visibility = View.VISIBLE
        this.status = status
        view ?: return
        when (status) {
            Status.EMPTY -> onEmpty?.invoke(view, tag) ?: StateConfig.onEmpty?.invoke(this, view)
            Status.ERROR -> onError?.invoke(view, tag) ?: StateConfig.onError?.invoke(this, view)
            Status.LOADING -> onLoading?.invoke(view, tag) ?: StateConfig.onLoading?.invoke(this, view)
            Status.CONTENT -> Unit
        }
    }

    private fun stateView(status: Status): View? {
        stateViews[status]?.let { return it }
        val layout = layouts[status] ?: when (status) {
            Status.EMPTY -> StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            else -> StateConfig.loadingLayout
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[status] = view
        if (status != Status.LOADING) {
            (retryIds ?: StateConfig.retryIds)?.forEach { id ->
                view.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        return view
    }
}
