/*
 * Provides a dropdown picker: a bar with the current item's text and a down arrow that, on click,
 * opens an attached popup below itself listing the items. Picking an item writes it into the bar
 * and notifies menuChangeListener. MenuView keeps the item list and forwards it to its nested
 * MenuPopup. The popup rebuilds its rows whenever the items or the width change and again in
 * onCreate, so values set before its layout exists take effect once it is created.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.evtavo.baseres.R

import me.jessyan.autosize.utils.AutoSizeUtils

class MenuView : LinearLayout {
    companion object {
        private const val TAG = "MenuView"
    }


    /**
     * One popup instance is created with the view and reused for each opening.
     */
    private val menuPopup = MenuPopup(context)
    private val bodyView = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private val activeView = TextView(context).apply {
        gravity = Gravity.CENTER
    }

    private var itemHeight = 0

    private val imageView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.baseres_ic_menu_down)
    }
    internal var menuChangeListener: ((item: String) -> Unit)? = null
    private var menuList: List<String> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setBackgroundResource(R.drawable.baseres_menu_bg)
        bodyView.addView(activeView)
        bodyView.addView(imageView)
        (activeView.layoutParams as LayoutParams).apply {
            // The label takes the remaining width through weight 1.
            weight =1F
            height = LayoutParams.WRAP_CONTENT
            marginStart = AutoSizeUtils.pt2px(context, 5f)
        }
        (imageView.layoutParams as LayoutParams).apply {
            // The arrow keeps a fixed 20pt square with 5pt margins on both sides.
            width = AutoSizeUtils.pt2px(context, 20f)
            height = AutoSizeUtils.pt2px(context, 20f)
            marginEnd = AutoSizeUtils.pt2px(context, 5f)
            marginStart = AutoSizeUtils.pt2px(context, 5f)
        }

        addView(bodyView)
        (bodyView.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }

        // This runs during construction, before any parent exists, so rootView is this view itself
        // and the whole bar is the click target.
        rootView.setOnClickListener {
            try {
                XPopup.Builder(context)
                    .shadowBgColor(context.resources.getColor(R.color.color_66000000))
                    .atView(bodyView)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom).asCustom(menuPopup).show()
                // Width, items and the click handler are pushed after show(). If the popup's
                // layout isn't built yet, refreshView skips, and onCreate later builds the rows
                // from the stored values.
                menuPopup.setMenuItemWidth(layoutParams.width)
                menuPopup.setMenuItem(menuList)
                menuPopup.setMenuItemClick { item ->
                    activeView.text = item
                    menuChangeListener?.invoke(item)
                }
            } catch (e: Exception) {
                // Any failure while building or showing the popup is only printed, and the
                // selection stays unchanged.
                e.printStackTrace()
            }
        }
    }

    fun setMenuChangeListener(body: (item: String) -> Unit) {
        menuChangeListener = body
    }

    fun setMenuItem(menuItemList: List<String>) {
        LogUtils.e(TAG, "setMenuItem: $menuItemList")
        this.menuList = menuItemList
        // An empty list leaves the previous label in place. Otherwise the first item becomes the
        // shown selection, without firing menuChangeListener.
        if(menuItemList.isNotEmpty()){
            activeView.text = this.menuList[0]
        }
        menuPopup.setMenuItem(menuList)
    }

    fun setItemHeight(height: Int) {
        this.itemHeight = height
        // The height, in pixels, applies only to the label; the bar keeps its own height.
        activeView.layoutParams.height = itemHeight
        activeView.requestLayout()
    }


    class MenuPopup(context: Context) : AttachPopupView(context) {
        companion object {
            private const val TAG = "MenuPopup"
        }

        private var menuList = listOf<String>()
        private var menuItemClickListener: ((item: String) -> Unit)? = null
        private var menuWidth = 0

        init {
            // The popup width is 100pt until setMenuItemWidth replaces it.
            menuWidth = AutoSizeUtils.pt2px(context, 100f)
        }

        override fun getImplLayoutId(): Int {
            return com.evtavo.baisc.R.layout.base_menu_layout
        }

        override fun onCreate() {
            super.onCreate()
            refreshView()
        }

        private fun refreshView() {
            // popupImplView exists only once the popup has inflated base_menu_layout, so before
            // that the setters just store values. Its root must be a LinearLayout for any rows to
            // appear.
            if (popupImplView != null && popupImplView is LinearLayout) {
                val popupView = (popupImplView as LinearLayout)
                popupView.setBackgroundResource(R.drawable.baseres_menu_bg)
                popupView.layoutParams.width = menuWidth
                // Rows are rebuilt from scratch, so repeated calls don't duplicate items.
                popupView.removeAllViews()
                menuList.forEach {
                    val itemView = TextView(popupView.context).apply {
                        gravity = Gravity.CENTER
                        text = it
                        setTextColor(Color.BLACK)
                    }
                    popupView.addView(itemView)
                    itemView.layoutParams.apply {
                        // Each row is fixed at 100pt by 28pt, whatever menuWidth is.
                        width = AutoSizeUtils.pt2px(popupView.context, 100f)
                        height = AutoSizeUtils.pt2px(popupView.context, 28f)
                    }
                    itemView.setOnClickListener {
                        // Reports the row's text, not its index, so the listener can't tell apart
                        // rows with the same label.
                        menuItemClickListener?.invoke(itemView.text.toString())
                        dismiss()
                    }
                }
            }

        }

        fun setMenuItemClick(body: (item: String) -> Unit) {
            menuItemClickListener = body
        }

        fun setMenuItemWidth(width: Int) {
            menuWidth = width
            refreshView()
        }

        fun setMenuItem(menuList: List<String>) {
            this.menuList = menuList
            refreshView()
        }

    }
}
