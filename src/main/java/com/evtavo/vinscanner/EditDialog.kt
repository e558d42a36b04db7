/*
 * Shows dialog_edit_vin with the camera picture and the VIN text filled in. On confirm, the text
 * is trimmed and uppercased, then checked. Only text that passes is handed to the listener, and
 * then the dialog is dismissed; otherwise a toast asks for a correct VIN and the dialog stays
 * open. create sets the bitmap and VIN on a new instance. setOnConfirmListener has to be called
 * before confirm for the result to reach a caller.
 */
package com.evtavo.vinscanner

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils

/**
 * Lets the user correct a VIN read from the camera, beside the picture it was read from; only a
 * valid VIN (17 letters and digits, no I, O or Q) is confirmed.
 */
class EditDialog : DialogFragment() {
    /**
     * Receives the checked, uppercased 17-character VIN.
     */
    interface OnConfirmListener {
        fun onConfirm(editText: String?)
    }

    private var bitmap: Bitmap? = null
    /**
     * Empty until create sets it, so the field then starts blank.
     */
    private var vin: String = ""
    private var listener: OnConfirmListener? = null

    companion object {
        /**
         * Sets the fields directly on the new fragment, before it is shown.
         */
        fun create(bitmap: Bitmap?, vin: String) = EditDialog().apply {
            this.bitmap = bitmap
            this.vin = vin
        }
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * Shows the dialog under the fixed tag "EditDialog".
     */
    fun show(manager: FragmentManager) = show(manager, "EditDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_edit_vin, container, false)
        // With a null bitmap, the preview image keeps whatever the layout gives it.
        bitmap?.let { view.findViewById<ImageView>(R.id.img_preview).setImageBitmap(it) }
        val etVin = view.findViewById<EditText>(R.id.et_vin)
        etVin.setText(vin)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // For example, " 1hgcm82633a004352 " becomes "1HGCM82633A004352", which passes all
            // three checks below.
            val text = etVin.text.toString().trim().uppercase()
            // The text is rejected if it is not exactly 17 characters, if any character is not a
            // letter or digit (Char.isLetterOrDigit is Unicode-aware), or if it contains I, O or
            // Q.
            if (text.length != 17 || !text.all { it.isLetterOrDigit() } || text.any { it in "IOQ" }) {
                ToastUtils.showShort(R.string.please_enter_the_correct_vin)
            } else {
                // If no listener is set, the VIN is dropped, but the dialog still closes.
                listener?.onConfirm(text)
                dismiss()
            }
        }
        return view
    }
}
