/*
 * A title bar that reads its title, back-button visibility and right-slot settings from XML
 * attributes, then inflates a shared layout and fills it in. The right slot is a ViewStub that is
 * inflated at most once, into text, an image with a badge, or a caller-given layout, depending on
 * the right state. Click handlers are attached during construction but call lambdas held in
 * fields, so listeners set later through the setters still take effect. setRightText and setBadge
 * only work after the matching right state has inflated their views.
 */
package com.evtavo.thinkim.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewStub

import androidx.core.content.ContextCompat

import com.evtavo.thinkim.R

class CommonTitleView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private var mTitle = -1
    private var mRightResourcesId = -1
    /**
     * Holds one of the RIGHT_STATE_* values; the default RIGHT_STATE_NONE leaves the ViewStub
     * uninflated.
     */
    private var mRightState = 0
    private var mBackVisible = true
    private var mRightColor = 0
    private var mAttributeSet = attributeSet
    /**
     * Read only when a click happens, so it can be assigned at any time after construction.
     */
    private var mRightClickListener : (() -> Unit)? = null
    private var mBackClickListener : (() -> Unit)? = null

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var vs: ViewStub
    /**
     * Assigned only in the text state; reading it in any other state throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvRightText: TextView
    /**
     * This and tvBadge are assigned only in the image state.
     */
    private lateinit var tvRightImage: ImageView
    private lateinit var tvBadge: TextView

    init {
        // Must run before initView, which branches on the fields this fills in.
        getAttrs()
        initView()
    }

    private fun getAttrs() {
        val typedArray = resources.obtainAttributes(mAttributeSet, R.styleable.CommonTitleView)
        mTitle = typedArray.getResourceId(R.styleable.CommonTitleView_common_title, -1)
        mRightResourcesId = typedArray.getResourceId(R.styleable.CommonTitleView_right_resources, -1)
        mRightState = typedArray.getInt(R.styleable.CommonTitleView_right_state, RIGHT_STATE_NONE)
        mBackVisible = typedArray.getBoolean(R.styleable.CommonTitleView_back_visible, true)
        // Falls back to black when no right text color is given.
        mRightColor = typedArray.getColor(R.styleable.CommonTitleView_right_textColor, ContextCompat.getColor(context, R.color.black))
        typedArray.recycle()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.view_common_title_layout, this)
        tvTitle = view.findViewById(R.id.tv_title)
        ivBack = view.findViewById(R.id.iv_back)
        vs = view.findViewById(R.id.vs)

        orientation = VERTICAL

        if (mBackVisible) {
            ivBack.visibility = View.VISIBLE
        } else {
            ivBack.visibility = View.GONE
        }
        // The value -1 means the title attribute was absent, so the layout's own text is kept.
        if (mTitle != -1) {
            tvTitle.setText(mTitle)
        }
        // mRightResourcesId is a string, a drawable or a layout depending on the right state
        when (mRightState) {
            RIGHT_STATE_TEXT -> {
                if (mRightResourcesId != -1) {
                    vs.layoutResource = R.layout.view_common_title_right_text_layout
                    tvRightText = vs.inflate().findViewById(R.id.tv_right_text)
                    tvRightText.setText(mRightResourcesId)
                    tvRightText.setTextColor(mRightColor)
                    tvRightText.setOnClickListener { mRightClickListener?.invoke() }
                }
            }
            RIGHT_STATE_IMG -> {
                if (mRightResourcesId != -1) {
                    vs.layoutResource = R.layout.view_common_title_right_img_layout
                    val inflate = vs.inflate()
                    tvRightImage = inflate.findViewById(R.id.tv_right_img)
                    tvBadge = inflate.findViewById(R.id.tv_badge)
                    // The whole inflated layout, not just the icon, is the click target.
                    inflate.setOnClickListener { mRightClickListener?.invoke() }
                    tvRightImage.setImageResource(mRightResourcesId)
                }
            }
            RIGHT_STATE_VIEW -> {
                if (mRightResourcesId != -1) {
                    // In this state the resource id is inflated directly as the right-side layout.
                    vs.layoutResource = mRightResourcesId
                    val inflate = vs.inflate()
                    inflate.setOnClickListener { mRightClickListener?.invoke() }
                }
            }
        }

        // Without a back listener, the back button closes the hosting activity
        ivBack.setOnClickListener {
            // A set listener returns Unit, which is not null, so finish is skipped. With no
            // listener the activity closes, but only if the context is itself an Activity. A
            // wrapped context makes the tap do nothing.
            mBackClickListener?.invoke() ?: (context as? Activity)?.finish()
        }
    }

    public fun setTitle(title: String) {
        tvTitle.setText(title)
    }

    public fun setRightText(title: String) {
        tvRightText.setText(title)
    }

    public fun setBadge(count: Int) {
        // A count of 0 or below hides the badge, and 3 shows "3".
        if (count <= 0) {
            tvBadge.visibility = View.GONE
        } else {
            tvBadge.visibility = View.VISIBLE
            tvBadge.text = count.toString()
        }
    }

    public fun setRightClickListener(clickListener: () -> Unit) {
        mRightClickListener = clickListener
    }

    public fun setbackClickListener(clickListener: () -> Unit) {
        mBackClickListener = clickListener
    }

    /**
     * These are the integers getAttrs compares against the right_state attribute.
     */
    companion object {
        const val RIGHT_STATE_NONE = 0
        const val RIGHT_STATE_TEXT = 1
        const val RIGHT_STATE_IMG = 2
        const val RIGHT_STATE_VIEW = 3
    }


}
