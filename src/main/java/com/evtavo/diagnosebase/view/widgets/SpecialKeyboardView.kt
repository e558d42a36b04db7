/*
 * Builds an on-screen keyboard from rows of Key and edits a bound EditText. Each call to
 * setKeyboard rebuilds the views, turning each Key into a text view, an icon view or a blank
 * spacer that is sized by weight within its row. Each click goes to onKeyClick, which edits or
 * hides by the key's tag and then passes the key to the listener from setKeyPressListener. Text
 * and delete keys do nothing until bindEditText has supplied a field.
 */
package com.evtavo.diagnosebase.view.widgets

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evtavo.diagnosebase.utils.extend.dp2px
import com.evtavo.diagnosebase.view.widgets.keyboard.Key
import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag

class SpecialKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var keyPressListener: ((Key) -> Unit)? = null

    private var editText: EditText? = null

    init {
        orientation = VERTICAL
    }

    fun setKeyboard(keyboard: List<List<Key>>) {
        // The keyboard is shown again on every call, and the old rows are removed so that a new
        // layout replaces the old one instead of being appended.
        this.visibility = VISIBLE
        removeAllViews()
        keyboard.forEach { keyRow ->
            val rowContainer = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            keyRow.forEach { key ->
                val keyView = when {
                    // Here the padding fields are used as raw pixels, while the icon branch
                    // resolves them as dimension resource ids.
                    key.text.isNotEmpty() && key.icon == 0 -> {
                        // 创建文本按键
                        TextView(rowContainer.context).apply {
                            text = key.text
                            paint.isFakeBoldText = key.textBold
                            gravity = Gravity.CENTER
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimensionPixelSize(key.textSize).toFloat()
                            )

                            setBackgroundResource(key.background)
                            setTextColor(
                                ContextCompat.getColor(context, key.textColor)
                            )
                            setPadding(
                                key.paddingLeft,
                                key.paddingTop,
                                key.paddingRight,
                                key.paddingBottom
                            )
                        }
                    }

                    key.text.isEmpty() && key.icon != 0 -> {
                        // 创建图标按键
                        ImageView(rowContainer.context).apply {
                            setImageResource(key.icon)
                            setBackgroundResource(key.background)
                            setPadding(
                                context.resources.getDimensionPixelSize(key.paddingLeft),
                                context.resources.getDimensionPixelSize(key.paddingTop),
                                context.resources.getDimensionPixelSize(key.paddingRight),
                                context.resources.getDimensionPixelSize(key.paddingBottom)
                            )
                        }
                    }

                    // This branch makes a blank spacer. A key with both text and an icon, or with
                    // empty text, no icon and another tag, matches no branch and gets no view.
                    key.text.isEmpty() && key.tag == KeyTag.EMPTY -> {
                        // 创建间隔占位按键
                        View(rowContainer.context).apply {
                            setPadding(
                                key.paddingLeft,
                                key.paddingTop,
                                key.paddingRight,
                                key.paddingBottom
                            )
                        }
                    }

                    else -> {
                        // 其他情况
                        null
                    }
                }
                keyView?.let { view ->
                    rowContainer.addView(view)
                    view.setOnClickListener {
                        onKeyClick(key)
                    }
                    (view.layoutParams as LayoutParams).apply {
                        // Zero width with a weight splits the row's free space by widthWeight, so
                        // weights 1, 1 and 2 give a quarter, a quarter and a half. The cast works
                        // because addView gave the view LinearLayout params.
                        width = 0
                        weight = key.widthWeight
                        // Height and margins are dimension resource ids on the Key, resolved to
                        // pixels here.
                        height = rowContainer.context.resources.getDimensionPixelSize(key.height)
                        setMargins(
                            rowContainer.context.resources.getDimensionPixelSize(key.left),
                            rowContainer.context.resources.getDimensionPixelSize(key.top),
                            rowContainer.context.resources.getDimensionPixelSize(key.right),
                            rowContainer.context.resources.getDimensionPixelSize(key.bottom)
                        )

                    }
                }

            }
            addView(rowContainer)
        }
        this.requestLayout()
    }

    fun bindEditText(editText: EditText) {
        this.editText = editText
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Logs the new screen width passed through dp2px, then asks for a new layout and a redraw.
        Log.e("Forgone", "onConfigurationChanged1:${dp2px(newConfig.screenWidthDp)}")
        requestLayout()
        invalidate()
    }

    private fun onKeyClick(key: Key) {
        when (key.tag) {
            KeyTag.TEXT -> {
                // Inserts at the cursor; with no bound EditText the safe call stops before the
                // argument is read.
                editText?.text?.insert(editText!!.selectionStart, key.text)
            }

            KeyTag.DELETE -> {
                // Removes the one character before the cursor, so selectionStart 3 removes index
                // 2; a cursor at 0 or an empty field is left alone.
                if (!editText?.text.isNullOrEmpty() && editText!!.selectionStart > 0) {
                    editText!!.text?.delete(
                        editText!!.selectionStart - 1,
                        editText!!.selectionStart
                    )
                }

            }

            KeyTag.SKIP -> {
                if (this.visibility == VISIBLE) {
                    this.visibility = GONE
                }
            }

            // Takes focus off the bound field; when no listener is set, the OK key also hides the
            // keyboard.
            KeyTag.OK -> {
                editText?.clearFocus()
                if (keyPressListener == null) {
                    this.visibility = GONE
                }
            }

            else -> {

            }
        }
        // Runs for every key after the built-in handling, including tags with no built-in action,
        // so the listener sees text that is already inserted or deleted.
        keyPressListener?.invoke(key)
    }

    fun setKeyPressListener(listener: (Key) -> Unit) {
        keyPressListener = listener
    }
}
