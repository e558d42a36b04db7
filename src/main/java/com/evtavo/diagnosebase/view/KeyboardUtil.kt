package com.evtavo.diagnosebase.view

import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.widget.EditText
import com.evtavo.tt.diagnosebases.R

/**
 * Types into [editText] with the keyboard view found in [keyboardView] (the view itself or its
 * child keyboard_view): hexadecimal digits when [isHex], else digits and letters. The system
 * keyboard stays hidden; OK hides this one.
 */
@Suppress("DEPRECATION")
open class KeyboardUtil(private val editText: EditText?, keyboardView: View?, isHex: Boolean, layout: Int = 0) {
    private var keyPressListener: KeyboardView.OnKeyboardActionListener? = null
    private val view: KeyboardView? = keyboardView as? KeyboardView ?: keyboardView?.findViewById(R.id.keyboard_view)

    init {
        val keys = if (layout != 0) layout else if (isHex) R.xml.diag_keyboard_hex else R.xml.diag_keyboard_letters
        view?.let { board ->
            board.keyboard = Keyboard(board.context, keys)
            board.isPreviewEnabled = false
            board.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
                override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                    type(primaryCode)
                    keyPressListener?.onKey(primaryCode, keyCodes)
                }
                override fun onPress(primaryCode: Int) {}
                override fun onRelease(primaryCode: Int) {}
                override fun onText(text: CharSequence?) {}
                override fun swipeLeft() {}
                override fun swipeRight() {}
                override fun swipeDown() {}
                override fun swipeUp() {}
            })
        }
        editText?.showSoftInputOnFocus = false
        editText?.setOnFocusChangeListener { _, hasFocus -> view?.visibility = if (hasFocus) View.VISIBLE else View.GONE }
    }

    /** Also told of every key, after it was typed. */
    fun setKeyPressListener(listener: KeyboardView.OnKeyboardActionListener?) {
        keyPressListener = listener
    }

    private fun type(code: Int) {
        val text = editText?.text ?: return
        val start = editText.selectionStart.coerceAtLeast(0)
        when (code) {
            Keyboard.KEYCODE_DELETE -> if (start > 0) text.delete(start - 1, start)
            Keyboard.KEYCODE_DONE -> view?.visibility = View.GONE
            else -> text.insert(start, code.toChar().toString())
        }
    }
}

/** The keyboard of a licence plate: digits and letters. */
class PlateKeyBoardUtil(editText: EditText?, keyboardView: KeyboardView?) :
    KeyboardUtil(editText, keyboardView, false, R.xml.diag_keyboard_letters)
