/*
 * Draws an EditText as a fixed row of rounded boxes, one per allowed character, and reports each
 * text change. The box count comes from a length filter given in XML, or 6 when there is none.
 * That filter is then replaced, so input can never exceed the boxes. onDraw reads the current text
 * on each pass. Filled boxes show their character centred, and the box where the next character
 * goes takes the selected color while the field is focused.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.evtavo.baisc.R

/**
 * A code field drawn as a row of boxes, one character each. The listener hears every change,
 * with true once all boxes are filled.
 */
class MNPasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {
    private val count: Int
    private val itemMargin: Float
    private val radius: Float
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val selectedColor: Int
    private val borderColor: Int
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private var listener: ((String, Boolean) -> Unit)? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.MNPasswordEditText)
        borderColor = a.getColor(R.styleable.MNPasswordEditText_psw_border_color, Color.GRAY)
        selectedColor = a.getColor(R.styleable.MNPasswordEditText_psw_border_selected_color, Color.DKGRAY)
        radius = a.getDimension(R.styleable.MNPasswordEditText_psw_border_radius, 4 * density)
        borderPaint.strokeWidth = a.getDimension(R.styleable.MNPasswordEditText_psw_border_width, density)
        itemMargin = a.getDimension(R.styleable.MNPasswordEditText_psw_item_margin, 8 * density)
        a.recycle()
        // A maxLength set in XML arrives as a LengthFilter; -1 here means none was set.
        val max = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: -1
        count = if (max > 0) max else 6
        // Replaces all existing filters with a single length filter of count.
        filters = arrayOf(InputFilter.LengthFilter(count))
        // onDraw does not call super, so the usual text and background are not painted; the boxes
        // and characters come from onDraw alone.
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString().orEmpty()
                // The flag is true only when the text length equals the box count; shorter text,
                // including empty text, reports false.
                listener?.invoke(str, str.length == this@MNPasswordEditText.count)
            }
        })
    }

    fun setOnTextChangeListener(listener: (String, Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val str = text?.toString().orEmpty()
        // Splits the width evenly after the count - 1 gaps. Example: width 300, margin 12 and
        // count 6 give (300 - 60) / 6 = 40 per box.
        val itemWidth = (width - itemMargin * (count - 1)) / count
        // Insets each box by half the stroke, so the whole border lies inside the view.
        val half = borderPaint.strokeWidth / 2
        // Centres the text vertically: ascent is negative, so subtracting half of descent + ascent
        // from the mid-height puts the middle of the glyphs on it.
        val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until count) {
            val left = i * (itemWidth + itemMargin)
            box.set(left + half, half, left + itemWidth - half, height - half)
            // Highlights the box whose index equals the text length, the first empty one. When all
            // boxes are full, no box matches.
            borderPaint.color = if (i == str.length && isFocused) selectedColor else borderColor
            canvas.drawRoundRect(box, radius, radius, borderPaint)
            if (i < str.length) canvas.drawText(str[i].toString(), box.centerX(), baseline, textPaint)
        }
    }
}
