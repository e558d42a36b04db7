/*
 * Modal dialog with one text field and confirm and cancel buttons that hands the entered text to
 * an OnListener. onStart makes it non-cancelable by back press or outside touch, so only the two
 * buttons close it. setListener must be called before a confirm with text.
 */
package com.evtavo.thinkim.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.thinkim.R

class InputDialog : DialogFragment() {

    private lateinit var confirm: TextView
    private lateinit var cancel: TextView
    private lateinit var etInput: EditText
    private lateinit var listener: OnListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.getWindow()
                ?.let { window ->
                    window.setDimAmount(0.5f)
                    // The transparent window background lets the layout's own background show over
                    // a half-dimmed screen.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_input_layout, container, false)

        etInput = view.findViewById(R.id.tv_input_message)
        confirm = view.findViewById(R.id.tv_ui_confirm)
        cancel = view.findViewById(R.id.tv_ui_cancel)
        confirm.setOnClickListener {
            // Empty text shows a toast and never reaches the listener; the dismiss below runs in
            // both cases, so the dialog closes either way.
            if (TextUtils.isEmpty(etInput.getText().toString())) {
                ToastUtils.showShort("请输入用户账号")
            } else {
                // Passes the dialog itself together with the text as typed, without trimming.
                listener.onConfirm(this, etInput.getText().toString())
            }
            dismiss()
        }

        cancel.setOnClickListener {
            dismiss()
        }
        return view
    }

    fun setListener(listener: OnListener) {
        this.listener = listener
    }

    interface OnListener {
        fun onConfirm(dialog: DialogFragment, content: String)
    }
}
