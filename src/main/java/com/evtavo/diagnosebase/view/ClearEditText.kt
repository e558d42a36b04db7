/*
 * An input that shows a clear icon at its end while it has text and the icon is allowed, and
 * empties itself when a touch ends over the icon. Each text change runs showIcon through the
 * watcher, as does setClearIconVisible, so clearing by tap also hides the icon.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/** An input with a clear icon at its end while it holds text; a tap on the icon empties it. */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        // setCompoundDrawables draws with the bounds set here, which are half the icon's own width
        // and height.
        setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
    }
    private var iconAllowed = true

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = showIcon()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** Whether the clear icon may show (it shows only while there is text). */
    fun setClearIconVisible(visible: Boolean) {
        iconAllowed = visible
        showIcon()
    }

    private fun showIcon() {
        val show = iconAllowed && !text.isNullOrEmpty()
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (show) clearIcon else null, compoundDrawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawables[2]
        // A hit is a lift at or past the icon's left edge: with width 400, right padding 16 and a
        // 24-wide icon, any lift from x 360 on clears the text.
        if (icon != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingRight - icon.bounds.width()) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
