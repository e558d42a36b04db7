/*
 * Builds a horizontal row of equal-weight tabs that are added at runtime as plain text, as text
 * with a count badge, or as a centered icon, and shows one of them as selected. Styling and sizes
 * come from styled attributes, which are read once in the constructor. Each add method gives the
 * first tab the selected look, then hands the view to addTabView, which sets its weight and height
 * and splits the group's width across all tabs. Clicks, and focus gains when the project config
 * asks for focus, go through the private selectTab. It walks the children, restyles the hit tab as
 * selected and all others as unselected, and reports the hit index to the page listener before the
 * caller's own callback runs.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.blankj.utilcode.util.ConvertUtils
import com.evtavo.baisc.utils.MainProjectConfigProperties
import com.evtavo.baseres.R

import me.jessyan.autosize.utils.AutoSizeUtils

class HorizontalTabGroup : LinearLayout {

    /**标签组高度*/
    private var tabGroupHeight = 0

    /**标签组背景*/
    private var tabGroupBg = 0

    /**单独标签高度*/
    private var tabHeight = 0

    /**标签文字字体大小*/
    private var tabTextSize = 0

    /**标签文字在选中状态的字体颜色*/
    private var tabTextColor = 0

    /**标签选中背景*/
    private var tabSelectedBg = 0

    /**标签常规背景*/
    private var tabNormalBg = 0

    /**
     * Text colour for tabs that are not selected; black when the attribute is absent.
     */
    private var tabTextUnselectColor: Int = 0

    /**
     * Receives the child index of the tab picked through selectTab; set via
     * setTabSelectChangeListener.
     */
    private var pageChangeListener: ((pageSelected: Int)->Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * initAttrs has to run first because the group background and all later tab styling read the
     * fields it fills.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(attrs)
        setBackgroundResource(tabGroupBg)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Values resolve from XML attributes first, then the theme's
        // baseres_horizontal_tab_group_style attribute, then the fallback style; the literal
        // defaults below apply only when none of these define the entry.
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.HorizontalTabGroup,
            R.attr.baseres_horizontal_tab_group_style,
            R.style.baseres_horizontal_tab_group_style
        )
        // getDimension returns pixels, and the defaults are pt values converted by AutoSize (60pt
        // to px here). Each result is truncated to Int.
        tabGroupHeight = obtainStyledAttributes.getDimension(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_height,
            AutoSizeUtils.pt2px(context, 60f).toFloat()
        ).toInt()
        tabGroupBg =
            obtainStyledAttributes.getResourceId(R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_background, R.drawable.horizontal_tab_group_bg)
        tabHeight = obtainStyledAttributes.getDimension(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_tab_height,
            AutoSizeUtils.pt2px(context, 50f).toFloat()
        ).toInt()

        tabTextSize = obtainStyledAttributes.getDimension(
            R.styleable
                .HorizontalTabGroup_baseres_horizontal_tab_group_btn_text_size,
            AutoSizeUtils.pt2px(context, 15f).toFloat()
        ).toInt()

        tabTextColor = obtainStyledAttributes.getColor(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_text_color,
            Color.WHITE
        )

        tabTextUnselectColor = obtainStyledAttributes.getColor(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_text_unselect_color,
            Color.BLACK
        )

        // Defaults to 0, and setBackgroundResource(0) clears the background, so without this
        // attribute a selected tab differs from the others only by text colour or tint.
        tabSelectedBg = obtainStyledAttributes.getResourceId(
            R.styleable.HorizontalTabGroup_baseres_horizontal_tab_group_btn_selected_background,
            0
        )

        // Recycled after the last read; the TypedArray can't be read afterwards.
        obtainStyledAttributes.recycle()
    }

    private fun addTabView(view: View): View {
        // Added without params, so LinearLayout supplies its default LinearLayout.LayoutParams,
        // which makes the cast below hold.
        super.addView(view)
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.weight = 1F
        // Weight 1 shares the leftover width equally. The height is the tab height less 5 px, e.g.
        // 50 px becomes 45 px.
        layoutParams.height = tabHeight - 5
        // Runs after every add so that all existing tabs take the new, smaller share.
        refreshView()
        return view
    }

    fun addTextTabView(@StringRes stringId: Int, click: ((view: View) -> Unit)? = null): View {
        val string = context.getString(stringId)
        return addTextTabView(string, click)
    }

    /**
     * The string resource id doubles as the type passed to onTabChange, so callers identify a tab
     * by its label resource rather than by its position.
     */
    fun addTextTabViewList(stringIdList: IntArray, onTabChange: ((view: View, type: Int) -> Unit)? = null) {
        for (stringId in stringIdList) {
            addTextTabView(
                context.getString(stringId),
                { view -> onTabChange?.invoke(view, stringId) }
            )
        }
    }

    fun addTextTabView(content: String, click: ((view: View) -> Unit)? = null): View {
        val textView = TextView(context)
            textView.setPadding(10, 0, 10, 0)
        // Checked before addTabView, so this is true only for the first tab, which starts with the
        // selected look; the page listener is not called for it.
        if (childCount == 0) {
            textView.setBackgroundResource(tabSelectedBg)
            textView.setTextColor(tabTextColor)
        } else {
            textView.setTextColor(tabTextUnselectColor)
        }
        textView.text = content
        // 文字自动缩放只在 8.0 及以上设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+, uniform auto-size shrinks the text in steps of 1, from tabTextSize run
            // through pt2px down to 1, in dip, so long labels fit inside the tab.
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            textView.setAutoSizeTextTypeUniformWithConfiguration(
                1,
                AutoSizeUtils.pt2px(textView.context, tabTextSize.toFloat()),
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
        // setTextSize(Float) reads the value as sp.
        textView.setTextSize(tabTextSize.toFloat())
        textView.gravity = Gravity.CENTER
        // selectTab runs first, so the page listener sees the new index before the caller's click
        // callback.
        textView.setOnClickListener {
            selectTab(it)
            click?.invoke(it)
        }
        // In focus mode, gaining focus acts like a click. Losing focus does nothing, because the
        // tab that gains focus restyles all the others.
        if (MainProjectConfigProperties.getInstance().isNeedFocus) {
            textView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    selectTab(v)
                    click?.invoke(v)
                }
            }
        }

        return addTabView(textView)
    }

    /**
     * The container, not the label, gets the selected background. selectTab later finds the label
     * as the container's first child to recolour it.
     */
    fun addMessageDotTabView(content: String, messageNum: Int,@DrawableRes messageBackgroundRes:Int, click: ((view: View) -> Unit)? = null): View {
        val linearLayout= LinearLayout(context)
        linearLayout.orientation = HORIZONTAL
        linearLayout.gravity = Gravity.CENTER

        val textView = TextView(linearLayout.context)
        // The label is capped at 260 px and two lines so that the badge beside it keeps room.
        textView.maxWidth =260
        if (childCount == 0) {
            linearLayout.setBackgroundResource(tabSelectedBg)
            textView.setTextColor(tabTextColor)
        } else {
            textView.setTextColor(tabTextUnselectColor)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            textView.setAutoSizeTextTypeUniformWithConfiguration(
                1,
                AutoSizeUtils.pt2px(linearLayout.context, tabTextSize.toFloat()),
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
        textView.setTextSize(tabTextSize.toFloat())
        textView.text = content
        textView.gravity = Gravity.CENTER
        textView.maxLines = 2

        val linearBodyLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // The fixed ids let code holding the returned container look up the label and the badge.
        textView.id = com.evtavo.baisc.R.id.base_message_text
        linearBodyLayoutParams.weight = 1F
        linearLayout.addView(textView, linearBodyLayoutParams)

        val textViewMessage =TextView(linearLayout.context)
        textViewMessage.id =com.evtavo.baisc.R.id.base_message_num_text

        textViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        textViewMessage.paint.isFakeBoldText = true
        textViewMessage.text = messageNum.toString()
        textViewMessage.setTextColor(ContextCompat.getColor(linearLayout.context, com.evtavo.baisc.R.color.white))
        textViewMessage.setSingleLine(true)

        // The badge is 30pt tall, with a 5dp margin before it and 20dp after it.
        val textViewMessageParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AutoSizeUtils.pt2px(linearLayout.context, 30f))
        textViewMessageParams.setMargins(ConvertUtils.dp2px(5f),0,ConvertUtils.dp2px(20f),0)
        textViewMessage.setPadding(AutoSizeUtils.pt2px(linearLayout.context, 10f),0,AutoSizeUtils.pt2px(linearLayout.context, 10f),0)
        textViewMessage.gravity=Gravity.CENTER
        // The badge starts GONE, so it takes no space until its visibility is changed through
        // base_message_num_text.
        textViewMessage.visibility=View.GONE

        textViewMessage.setBackgroundResource(messageBackgroundRes)
        linearLayout.addView(textViewMessage,textViewMessageParams)

        linearLayout.gravity = Gravity.CENTER

        // Selection is routed the same way as for text tabs: restyle first, then the caller's
        // callback.
        linearLayout.setOnClickListener {
            selectTab(it)
            click?.invoke(it)
        }

        if (MainProjectConfigProperties.getInstance().isNeedFocus) {
            linearLayout.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    selectTab(v)
                    click?.invoke(v)
                }
            }
        }

        return addTabView(linearLayout)
    }
    /**
     * The icon sits centered at 32x32pt inside a RelativeLayout. It is tinted white when it is the
     * first tab and black otherwise, and these same fixed colours are used in selectTab instead of
     * the text colour attributes.
     */
    fun addImageTabView(@DrawableRes drawableId: Int, click: ((view: View) -> Unit)? = null): View {
        val imageFrameLayout = RelativeLayout(context)

        if (childCount == 0) {
            imageFrameLayout.setBackgroundResource(tabSelectedBg)
        }

        val imageView = ImageView(imageFrameLayout.context)
        if (childCount == 0) {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        } else {
            imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        }

        imageView.setImageResource(drawableId)
        imageFrameLayout.addView(imageView)

        // addView without params gives RelativeLayout.LayoutParams, so this cast holds and the
        // rule can center the icon.
        val params = imageView.layoutParams as RelativeLayout.LayoutParams
        params.width = AutoSizeUtils.pt2px(imageFrameLayout.context, 32f)
        params.height = AutoSizeUtils.pt2px(imageFrameLayout.context, 32f)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        imageFrameLayout.setOnClickListener {
            selectTab(it)
            click?.invoke(it)
        }

        return addTabView(imageFrameLayout)
    }

    fun setTabSelectChangeListener(body:(pageSelected: Int)->Unit){
        pageChangeListener = body
    }

    /**
     * Divides the group's own layout width by the tab count and writes the result into each tab,
     * e.g. 600 px with 3 tabs gives 200 px each. The float result is truncated. Nothing happens
     * while the group has no layout params.
     */
    private fun refreshView() {
        layoutParams?.let {
            val width = it.width / childCount.toFloat()
            children.iterator().forEach { view ->
                view.layoutParams.width = width.toInt()
            }
        }
    }

    /**
     * Matches by identity against the direct children, so tabView must be the container returned
     * from addTabView, which is what the click and focus listeners pass in.
     */
    private fun selectTab(tabView: View) {
        children.forEachIndexed { index, view ->
            if (view == tabView) {
                // Text tabs are TextViews themselves, image tabs keep their icon and message tabs
                // their label as child 0, and the branches below recolour whichever applies.
                view.setBackgroundResource(tabSelectedBg)
                if (view is TextView) {
                    view.setTextColor(tabTextColor)
                } else if (view is RelativeLayout) {
                    //兼容图片和文字tab
                    if (view.getChildAt(0) is ImageView) {
                        (view.getChildAt(0) as ImageView).setColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else if (view.getChildAt(0) is TextView) {
                        (view.getChildAt(0) as TextView).setTextColor(tabTextColor)
                    }
                } else if (view is LinearLayout) {
                    //兼容自定义带消息通的tab
                    if (view.getChildAt(0) is TextView) {
                        (view.getChildAt(0) as TextView).setTextColor(tabTextColor)
                    }
                }
                // The listener gets the child index, e.g. clicking the third tab reports 2. It
                // fires even when that tab was already selected.
                pageChangeListener?.invoke(index)
            } else {
                // Unselected tabs lose their background entirely rather than getting a normal
                // background.
                view.background = null
                if (view is TextView) {
                    view.setTextColor(tabTextUnselectColor)
                } else if (view is RelativeLayout) {
                    //兼容图片和文字tab
                    if (view.getChildAt(0) is ImageView) {
                        (view.getChildAt(0) as ImageView).setColorFilter(
                            Color.BLACK,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else if (view.getChildAt(0) is TextView) {
                        (view.getChildAt(0) as TextView).setTextColor(tabTextUnselectColor)
                    }
                } else if (view is LinearLayout) {
                    //兼容自定义带消息通的tab
                    if (view.getChildAt(0) is TextView) {
                        (view.getChildAt(0) as TextView).setTextColor(tabTextUnselectColor)
                    }
                }
            }
        }
    }

    /**
     * Selects by position through the same styling and listener path as a click, but the per-tab
     * click callback is not invoked.
     */
    fun selectTab(position: Int) {
        selectTab(getChildAt(position))
    }
}
