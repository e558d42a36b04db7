/*
 * Shows a list of strings in a PopupWindow tied to an anchor view. It drops the list below the
 * anchor, or places it above when too little screen height remains below the anchor's top. Both
 * constructors inflate a layout holding a ListView with id listview and wrap it in a focusable
 * popup that closes on outside touches. Each show variant sets an adapter, sizes the list from
 * defaultWidth and defaultHeight, then picks a position from the anchor's screen location. Several
 * variants overwrite defaultHeight, so a size from one call carries over to later calls that do
 * not recompute it.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow

import com.blankj.utilcode.util.ConvertUtils
import com.evtavo.baisc.R

class SpinnerPopupWindow {
    /**
     * Size of the list in pixels; the measuring show variants replace defaultHeight, and the
     * flag-based show compares the width against its starting value of 200.
     */
    private var defaultHeight = 200
    private var defaultWidth = 200
    /**
     * Read only by the isSnList placement in the flag-based show, where it shifts the popup down
     * by this many pixels.
     */
    private var textviewHeight = 40
    private var mContext: Context
    private var popupWindow: PopupWindow? = null
    var listview: ListView? = null
    var onItemClickListener: AdapterView.OnItemClickListener? = null
    var listener: OnGlobalFocusChangeListener? = null

    /**
     * Reads and writes defaultHeight directly, so a value set here lasts only until a show variant
     * that measures rows recomputes it.
     */
    var listViewHeigth: Int
        get() = this.defaultHeight
        set(heightPixels) {
            defaultHeight = heightPixels
        }
    var listViewWidth: Int
        get() = this.defaultWidth
        set(widthPixels) {
            defaultWidth = widthPixels
        }

    fun setTextViewHeight(widthPixels: Int) {
        textviewHeight = widthPixels
    }

    /**
     * Only makes the scroll bars stay visible; passing false leaves the current fading behaviour
     * as it is.
     */
    fun setShowScrollBar(show: Boolean) {
        if (show && listview != null) {
            listview!!.scrollBarFadeDuration = 0
            listview!!.isScrollbarFadingEnabled = false
        }
    }

    /**
     * popupWindow is assigned in both constructors, so after construction this always reaches the
     * popup.
     */
    fun setElevation(elevation: Float) {
        if (popupWindow != null) popupWindow!!.elevation = elevation
    }

    private var mOnDismissListener: PopupWindow.OnDismissListener? = null

    /**
     * Uses the built-in spinner layout; the second constructor is identical except the caller
     * picks the layout.
     */
    constructor(context: Context) {
        mContext = context
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.base_layout_dialog_spinner, null)
        popupWindow = PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        listview = contentView.findViewById<View>(R.id.listview) as ListView
        // The caller's item listener runs before the popup closes, so it can still read the list
        // and adapter state.
        listview!!.setOnItemClickListener { parent, view, position, id ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(parent, view, position, id)
            }
            dismissPopupWindow()
        }
        popupWindow!!.isFocusable = true
        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = true
        // Gives the popup a background drawable without a bitmap, so outside touches can dismiss
        // it without drawing anything behind the list.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
    }

    /**
     * layoutViewId must contain a ListView with id listview, or the cast on the next lines fails.
     */
    constructor(context: Context, layoutViewId: Int) {
        mContext = context
        val contentView = LayoutInflater.from(mContext).inflate(layoutViewId, null)
        popupWindow = PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        listview = contentView.findViewById<View>(R.id.listview) as ListView
        listview!!.setOnItemClickListener { parent, view, position, id ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(parent, view, position, id)
            }
            dismissPopupWindow()
        }
        popupWindow!!.isFocusable = true
        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
    }

    fun show(anchor: View?, list: List<String>?) {
        if (anchor == null || list == null) return
        // Any focus change in the anchor's window closes the popup, and the listener then
        // unregisters itself so it fires once.
        listener = OnGlobalFocusChangeListener { oldFocus, newFocus ->
            dismissPopupWindow()
            if (listener != null) {
                anchor.viewTreeObserver.removeOnGlobalFocusChangeListener(listener!!)
                listener = null
            }
        }
        anchor.viewTreeObserver.addOnGlobalFocusChangeListener(listener!!)
        // Also unregisters the focus listener when the popup closes another way, so the anchor's
        // tree does not keep it.
        popupWindow!!.setOnDismissListener {
            if (listener != null) {
                anchor.viewTreeObserver.removeOnGlobalFocusChangeListener(listener!!)
                listener = null
            }
            mOnDismissListener?.onDismiss()
        }
        listview!!.adapter = ArrayAdapter(mContext, R.layout.diag_item_simple_spinner, list)
        val adapter = listview!!.adapter
        // Measures only the first row with unspecified constraints and caps the list at three
        // rows, adding one pixel per gap. A 48 px row with 2 items gives 97, and with 5 items
        // gives 146. An empty list keeps the previous defaultHeight.
        if (null != adapter && adapter.count > 0) {
            val view = adapter.getView(0, null, listview)
            view.measure(0, 0)
            val height = view.measuredHeight
            if (height > 0) {
                if (list.size < 3 && list.size > 0) {
                    defaultHeight = (list.size * height + (list.size - 1))
                } else if (list.size >= 3) {
                    defaultHeight = (height * 3 + 2)
                }
            }
        }
        val params = LinearLayout.LayoutParams(defaultWidth, defaultHeight)
        listview!!.layoutParams = params
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val widthPixels = mContext.resources.displayMetrics.heightPixels
        // Space is measured from the anchor's top to the bottom of the screen height. For a screen
        // height of 1920, an anchor top of 1800 and a list height of 146, 120 is less than 196, so
        // the popup opens above at y 1654.
        if (widthPixels - location[1] < defaultHeight + 50) {
            popupWindow!!.showAtLocation(anchor, Gravity.TOP, 0, location[1] - defaultHeight)
        } else {
            popupWindow!!.showAsDropDown(anchor)
        }
    }

    /**
     * Uses the stored size without measuring rows; the margin here adds the anchor's measured
     * height plus 10, and the above case keeps the anchor's x.
     */
    fun show_For_diagnose(anchor: View?, list: List<String>?, gravity: Int) {
        if (anchor == null || list == null) return
        listview!!.adapter = ArrayAdapter(mContext, R.layout.diag_item_simple_spinner, list)
        val params = LinearLayout.LayoutParams(defaultWidth, defaultHeight)
        listview!!.layoutParams = params
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val widthPixels = mContext.resources.displayMetrics.heightPixels
        if (widthPixels - location[1] < defaultHeight + anchor.measuredHeight + 10) {
            popupWindow!!.showAtLocation(anchor, gravity, location[0], location[1] - defaultHeight)
        } else {
            popupWindow!!.showAsDropDown(anchor)
        }
    }

    /**
     * Same test as show_For_diagnose, but both cases use showAtLocation with the caller's gravity;
     * the below case starts at the anchor's top plus its height.
     */
    fun show_For_diagnose_SubItem(anchor: View?, list: List<String>?, gravity: Int) {
        if (anchor == null || list == null) return
        listview!!.adapter = ArrayAdapter(mContext, R.layout.diag_item_simple_spinner, list)
        val params = LinearLayout.LayoutParams(defaultWidth, defaultHeight)
        listview!!.layoutParams = params
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val widthPixels = mContext.resources.displayMetrics.heightPixels
        if (widthPixels - location[1] < defaultHeight + anchor.measuredHeight + 10) {
            popupWindow!!.showAtLocation(anchor, gravity, location[0], location[1] - defaultHeight)
        } else {
            popupWindow!!.showAtLocation(anchor, gravity, location[0], location[1] + anchor.height)
        }
    }

    fun show(anchor: View?, list: List<String>?, gravity: Int, vararg isSnList: Boolean) {
        // Flag 0 makes the called variant install a fresh adapter for the list.
        show(anchor, list, gravity, 0, *isSnList)
    }

    fun show(anchor: View?, list: List<String>?, gravity: Int, flag: Int, vararg isSnList: Boolean) {
        // 计算宽度值
        var listWidth = 0
        // 计算控件的总高度
        var winHeight = 0;
        if (anchor == null || list == null) return
        // other flag values keep the adapter that is already set
        if (flag == 0 || flag == 1) {
            val adapter = ArrayAdapter(mContext, R.layout.diag_item_simple_spinner, list)
            listview!!.adapter = adapter
        }
        popupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener {
            if (mOnDismissListener != null) {
                mOnDismissListener!!.onDismiss()
            }
        })
        val listAdapter = listview!!.adapter
        var view: View? = null
        if (null != listAdapter) {
            // Measures every row and keeps the widest, which becomes the list width only when the
            // conditions below allow it.
            for (i in 0 until listAdapter!!.count) {
                view = listAdapter.getView(i, null, listview)
                view!!.measure(0, 0)
                if (view!!.measuredWidth > listWidth) listWidth = view!!.measuredWidth
            }
            // Row height is the fixed 35 px here, not measured. Two items give 71, four or more
            // give 107, and an empty list gives 70. winHeight is also 35 and sets the offset for
            // the above placement.
            winHeight = 35;
            defaultHeight = if (list.size < 3 && list.size > 0) {
                (list.size * 35 + (list.size - 1))
            } else if (list.size >= 3) {
                (35 * 3 + 2)
            } else {
                (35 * 2)
            }
        }

        var width = defaultWidth
        if (isSnList.isNotEmpty()) {
            // This widens the list by 40 px for this call only; the stored width is not changed.
            width += (40)
        }
        // the widest measured item is only used while the default width is untouched
        if (view == null || width != 200) {
            // view stays null when the adapter is null or empty, so the list then takes the
            // computed width.
            listWidth = width
        }
        val params = LinearLayout.LayoutParams(listWidth, defaultHeight)
        listview!!.layoutParams = params
        // Scroll bars and fast scroll are turned off only when the width is exactly 200, that is,
        // an untouched default with no isSnList values.
        if (width == 200) {
            listview!!.isVerticalScrollBarEnabled = false
            listview!!.isFastScrollEnabled = false
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Nothing is shown when the anchor reports the screen origin as its location.
        if (location[0] == 0 && location[1] == 0) return
        val widthPixels = mContext.resources.displayMetrics.heightPixels
        // For an anchor top of 1800 on a screen height of 1920, 1920 - 1800 - 35 = 85, which is
        // below a height of 107. The popup is therefore placed at y 1800 - 70.
        if (widthPixels - location[1] - winHeight < defaultHeight) {
            popupWindow!!.showAtLocation(anchor!!, gravity, location[0], location[1] - winHeight*2)
        } else
            if (isSnList.isNotEmpty()) {
                // Example: with an anchor at (300, 500) and textviewHeight 40, x is 280 and y is
                // 500 - 70 + 40 minus 10 dp in pixels.
                popupWindow!!.showAtLocation(anchor, gravity, location[0] - 20, location[1] - winHeight*2+textviewHeight - ConvertUtils.dp2px(10f))
            } else
                popupWindow!!.showAsDropDown(anchor)
    }

    /**
     * Notifies mOnDismissListener even when the popup was not showing.
     */
    fun dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
        if (mOnDismissListener != null) {
            mOnDismissListener!!.onDismiss()
        }
    }

    fun isShowing(): Boolean {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                return true
            }
        }
        return false
    }

    /**
     * Receives row clicks only from the adapter built in show3.
     */
    private var onCustomItemClickListener: OnCustomItemClickListener? = null
    fun setOnCustomClickListener(listener: OnCustomItemClickListener) {
        onCustomItemClickListener = listener
    }

    interface OnCustomItemClickListener {
        fun onItemClickListener(v: View?, pos: Int)
    }

    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        mOnDismissListener = onDismissListener
    }

    /**
     * Rows use the caller's layout with the list height left as WRAP_CONTENT. This path always
     * opens below the anchor and leaves defaultHeight untouched.
     */
    fun show2(anchor: View?, list: List<String>?, gravity: Int, layoutViewId: Int) {
        if (anchor == null || list == null) return
        val adapter = ArrayAdapter(mContext, layoutViewId, list)
        listview!!.adapter = adapter
        popupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener {
            if (mOnDismissListener != null) {
                mOnDismissListener!!.onDismiss()
            }
        })
        val listAdapter = listview!!.adapter
        if (null != listAdapter && listAdapter.count > 0) {
            listAdapter.getView(0, null, listview).measure(0, 0)
        }
        val params = LinearLayout.LayoutParams(defaultWidth, LayoutParams.WRAP_CONTENT)
        listview!!.layoutParams = params
        popupWindow!!.showAsDropDown(anchor)
    }

    fun show3(context: Context, anchor: View?, list: List<String>?, checkPosition: Int, layoutViewId: Int) {
        if (anchor == null || list == null) return

        // Each getView inflates a new row and ignores convertView, so every row shown costs one
        // inflation.
        listview!!.adapter = object : BaseAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): String {
                return list[position]
            }

            // Every row reports id 0, so ids cannot tell rows apart.
            override fun getItemId(position: Int): Long {
                return 0
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = View.inflate(context, layoutViewId, null)
                // Row clicks go to onCustomItemClickListener with the row position, and this path
                // does not call dismissPopupWindow.
                view.setOnClickListener {
                    if(null!=onCustomItemClickListener){
                        onCustomItemClickListener!!.onItemClickListener(view,position)
                    }
                }

                // The row layout must contain ctv_check and cb_check; only the row at
                // checkPosition is checked, so a value outside the list checks no row.
                val ctvCheck = view.findViewById<CheckedTextView>(R.id.ctv_check)
                val cbCheck = view.findViewById<CheckBox>(R.id.cb_check)
                cbCheck.isChecked = position == checkPosition
                ctvCheck.text = list[position]
                return view
            }
        }
        popupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener {
            if (mOnDismissListener != null) {
                mOnDismissListener!!.onDismiss()
            }
        })
        val params = LinearLayout.LayoutParams(defaultWidth, LayoutParams.WRAP_CONTENT)
        listview!!.layoutParams = params
        popupWindow!!.showAsDropDown(anchor)
    }

    /**
     * Returns null until a show variant has installed an adapter.
     */
    fun getListAdapter(): ListAdapter? {
        var adapter: ListAdapter? = null
        if (listview != null && listview!!.adapter != null) {
            adapter = listview!!.adapter
            return adapter
        }
        return null
    }
}
