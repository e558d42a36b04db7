/*
 * A horizontal row of equally weighted tabs in which one tab at a time looks selected. The
 * constructor reads the sizes, backgrounds and text style from attributes. Each add method builds
 * a child view and styles it as selected only if it is the first child. It wires a click handler
 * that runs selectTab and then the caller's callback, and hands the child to addTabView for
 * layout. selectTab walks all children, highlights the clicked one, resets the rest and reports
 * the index. How a child is recolored depends on its shape: a TextView, a RelativeLayout holding
 * an image, or a LinearLayout holding text or image plus text.
 */
package com.evtavo.diagnosebase.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.setPadding

import com.lxj.xpopup.util.XPopupUtils
import com.evtavo.diagnosebase.utils.extend.dp2px
import com.evtavo.tt.diagnosebases.R

/**
 * <p>水平tab组件
 * 点击切换后回调 position
 * </p>
 */
class HorizontalTabGroup : LinearLayout {
    private var tabGroupHeight = 0
    private var tabGroupBg = 0
    private var tabHeight = 0
    private var tabSelectedBg = 0
    private var tabNormalBg = 0
    private var tabTextSize = 0
    private var tabTextColor = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initAttrs(attributeSet)
        setBackgroundResource(tabGroupBg)
        // In the layout editor preview the dp padding is skipped.
        if (!isInEditMode)
            setPadding(XPopupUtils.dp2px(context, 3f))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Values come from the layout attributes first, then the theme attribute, then the default
        // style, and finally the literal defaults given to each getter; dimensions are turned into
        // pixels and truncated to Int.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.HorizontalTabGroup,
            R.attr.baseres_horizontal_tab_group_style,
            R.style.baseres_horizontal_tab_group_style
        )
        tabGroupHeight =
            array.getDimension(R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_height, 60f)
                .toInt()
        tabGroupBg = array.getResourceId(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_background,
            R.drawable.horizontal_tab_group_bg
        )
        tabHeight = array.getDimension(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_tab_height,
            50f
        ).toInt()
        tabNormalBg = array.getResourceId(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_normal_background, 0
        )
        tabSelectedBg = array.getResourceId(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_selected_background,
            0
        )
        tabTextSize =
            array.getDimension(
                R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_text_size,
                20f
            ).toInt()
        tabTextColor = array.getColor(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_text_color,
            Color.WHITE
        )
        // The TypedArray is recycled only after every value has been read, since it must not be
        // used afterwards.
        array.recycle()
    }

    private fun addTabView(tabView: View): View {
        // addView runs before the cast so the child has LinearLayout LayoutParams. Weight 1 on
        // every tab gives equal shares, and the fixed height comes from attributes.
        addView(tabView)
        (tabView.layoutParams as LayoutParams).apply {
            weight = 1f
            height = tabHeight
        }
        refreshView()
        return tabView
    }

    fun addTextTabView(
        @StringRes stringId: Int,
        click: ((View) -> Unit)? = null
    ): View {
        return addTextTabView(context.getString(stringId), click)
    }

    fun addTextTabView(content: String, click: ((View) -> Unit)? = null): View {
        val tabView = TextView(context)
        // childCount is checked before this tab is added, so 0 means this is the first tab. It
        // starts with the selected look, but the listener is not called for it.
        if (childCount == 0) {
            tabView.setBackgroundResource(tabSelectedBg)
            tabView.setTextColor(tabTextColor)

        } else {
            tabView.setTextColor(Color.BLACK)
        }
        tabView.text = content
        tabView.textSize = tabTextSize.toFloat()
        tabView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL//// 垂直水平都居中
        tabView.setOnClickListener {
            // The selection state is updated before the caller's click callback runs, so the
            // callback sees the new highlight.
            selectTab(it)
            click?.invoke(it)
        }
        return addTabView(tabView)
    }

    /**
     * @param content
     * @param messageNum
     * @param click
     * 消息数量tab，使用内联子布局支持两段不同字体的文字输入
     */
    fun addMessageDotTabView(
        content: String,
        messageNum: Int,
        messageBackgroundRes: Int,
        click: ((View) -> Unit)? = null
    ): View {
        // The text sits at child 0 and the count at child 1; selectTab recolors child 0 as the
        // tab's text.
        val tabView = LinearLayout(context)
        tabView.orientation = HORIZONTAL
        tabView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        val txt = TextView(tabView.context)
        txt.maxWidth = 260
        if (childCount == 0) {
            tabView.setBackgroundResource(tabSelectedBg)
            txt.setTextColor(tabTextColor)
        } else {//正常
            txt.setTextColor(Color.BLACK)
        }
        txt.textSize = tabTextSize.toFloat()
        txt.text = content
        txt.gravity = Gravity.CENTER
        txt.maxLines = 2
        val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        txt.id = R.id.base_message_text
        textLayoutParams.weight = textLayoutParams.weight
        tabView.addView(txt, textLayoutParams)

        val num = TextView(tabView.context)
        num.id = R.id.base_message_num_text
        num.textSize = tabTextSize.toFloat()
        num.text = messageNum.toString()
        num.setTextColor(tabView.context.resources.getColor(R.color.white))
        num.isSingleLine = true
        val numLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        numLayoutParams.setMargins(XPopupUtils.dp2px(tabView.context, 5f), 0, 0, 0)
        num.setPadding(
            XPopupUtils.dp2px(tabView.context, 3f),
            0,
            XPopupUtils.dp2px(tabView.context, 3f),
            0
        )
        num.gravity = Gravity.CENTER
        // Nothing in this class makes the count visible. The ids set on both views let it be found
        // inside the returned tab.
        num.visibility = View.GONE
        num.setBackgroundResource(messageBackgroundRes)
        tabView.addView(num, numLayoutParams)
        tabView.gravity = Gravity.CENTER
        tabView.setOnClickListener {
            selectTab(it)
            click?.invoke(it)
        }
        return addTabView(tabView)
    }

    fun addImageTabView(@DrawableRes drawableId: Int, click: ((View) -> Unit)? = null): View {
        // selectTab recognizes this shape as a RelativeLayout and tints its child 0 rather than
        // setting a text color.
        val tabView = RelativeLayout(context)
        if (childCount == 0) {
            tabView.setBackgroundResource(tabSelectedBg)
        }

        val image = ImageView(tabView.context)
        // The image is not yet added to this group, so childCount is still 0 for the first tab.
        if (childCount == 0) {
            image.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        } else {
            image.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        }
        image.setImageResource(drawableId)
        tabView.addView(image)
        (image.layoutParams as RelativeLayout.LayoutParams).apply {
            width = XPopupUtils.dp2px(tabView.context, 32f)
            height = XPopupUtils.dp2px(tabView.context, 32f)
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }

        tabView.setOnClickListener {
            selectTab(it)
            click?.invoke(it)
        }//注册点击切换
        return addTabView(tabView)
    }

    /**
     * 添加一个[drawableId 图片][string 文字]的水平
     *
     */
    fun addImageTextTabView(
        @DrawableRes drawableId: Int,
        string: String,
        click: ((View) -> Unit)? = null
    ): View {
        // This shape is an AppCompatImageView at 0 and a TextView at 1, the exact pair selectTab
        // checks for with childCount == 2.
        val tabView = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = HORIZONTAL
        }

        val image = AppCompatImageView(tabView.context)
        image.setImageResource(drawableId)
        // 设置图片宽高
        tabView.addView(image)
        (image.layoutParams as LayoutParams).apply {
            width = tabView.dp2px(30f)
            height = tabView.dp2px(30f)
            marginEnd = tabView.dp2px(5f)

        }

        val txt = TextView(tabView.context)
        if (childCount == 0) {
            // On the first tab the selected background goes on the text, not the tab container.
            // selectTab later clears it on deselect.
            txt.setBackgroundResource(tabSelectedBg)
            txt.setTextColor(tabTextColor)
        } else {//正常
            txt.setTextColor(Color.BLACK)
        }

        txt.text = string

        txt.textSize = tabTextSize.toFloat()

        txt.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL//// 垂直水平都居中
        tabView.addView(txt)

        tabView.setOnClickListener {
            selectTab(it)
            click?.invoke(it)
        }//注册点击切换
        return addTabView(tabView)
    }

    /**
     * tabView 分页切换监听
     */
    private var pageChangeListener: ((position: Int) -> Unit)? = null
    /**
     * Each call replaces the previous listener. It is invoked only from selectTab, with the
     * clicked child's index.
     */
    fun setTabSelectChangeListener(body: ((position: Int) -> Unit)) {
        pageChangeListener = body
    }

    private fun refreshView() {
        // This runs only when the group has layout params, which is not yet the case before it is
        // attached or inflated. The explicit width is divided among the children: a width of 600
        // px with 3 tabs gives each 200 px.
        if (layoutParams != null) {
            val width = layoutParams.width.toFloat() / childCount

            children.forEach {
                it.layoutParams.width = width.toInt()
            }
        }
    }

    private fun selectTab(tabView: View) {
        // Every child is visited on each selection, so exactly one tab ends up highlighted and all
        // others are reset.
        children.forEachIndexed { index, it ->
            if (it == tabView) {
                it.setBackgroundResource(tabSelectedBg)
                if (it is TextView) {
                    it.setTextColor(Color.WHITE)
                } else if (it is RelativeLayout) {
                    if (it.getChildAt(0) is ImageView)
                        (it.getChildAt(0) as ImageView).setColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    else if (it.getChildAt(0) is TextView)
                        (it.getChildAt(0) as TextView).setTextColor(Color.WHITE)
                } else if (it is LinearLayout) {
                    // Only LinearLayout tabs get isSelected = true here, but every unselected tab
                    // has it cleared below.
                    it.isSelected = true
                    (it.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
                    if (it.childCount == 2 && it.getChildAt(0) is AppCompatImageView && it.getChildAt(
                            1
                        ) is TextView
                    ) {
                        (it.getChildAt(1) as TextView).setTextColor(Color.WHITE)
                    }
                }
                // The listener also fires when the already-selected tab is clicked again.
                this.pageChangeListener?.invoke(index)
            } else {

                // Unselected tabs lose their background entirely rather than getting tabNormalBg.
                it.background = null
                it.isSelected = false
                if (it is TextView) {
                    it.setTextColor(Color.BLACK)
                } else if (it is RelativeLayout) {
                    if (it.getChildAt(0) is ImageView)
                        (it.getChildAt(0) as ImageView).setColorFilter(
                            Color.BLACK,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    else if (it.getChildAt(0) is TextView)
                        (it.getChildAt(0) as TextView).setTextColor(Color.BLACK)
                } else if (it is LinearLayout) {
                    (it.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    if (it.childCount == 2 && it.getChildAt(0) is AppCompatImageView && it.getChildAt(
                            1
                        ) is TextView
                    ) {
                        (it.getChildAt(1) as TextView).setTextColor(Color.parseColor("#FF30537B"))
                        // This clears the selected background that the first image+text tab put on
                        // its text when it was created.
                        it.getChildAt(1).background = null
                    }
                }
            }
        }
    }

    fun selectTab(position: Int) {
        // For an out-of-range position getChildAt gives null. The fresh detached View then matches
        // no child, so every tab is deselected and the listener is not called.
        selectTab(getChildAt(position) ?: View(context))
    }

    override fun isInEditMode(): Boolean {
        return super.isInEditMode()
    }
}
