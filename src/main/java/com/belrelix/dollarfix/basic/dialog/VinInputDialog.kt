package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.evtavo.baseres.R
import com.lxj.xpopup.core.CenterPopupView
import java.util.Locale

/**
 * Asks for a VIN: 17 letters and digits (I, O and Q excluded), upper-cased. Ok hands a valid VIN
 * to onVin and closes; an invalid one keeps the dialog open with a toast.
 */
class VinInputDialog(context: Context, private val onVin: (String) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_vin_input

    override fun onCreate() {
        super.onCreate()
        val input = findViewById<EditText>(R.id.et_vin_input)
        input.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(17))
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.ok).setOnClickListener {
            val vin = input.text.toString().trim().uppercase(Locale.ROOT)
            if (VIN.matches(vin)) {
                dismiss()
                onVin(vin)
            } else {
                Toast.makeText(context, R.string.incorrect_vin_code_input, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private val VIN = Regex("[A-HJ-NPR-Z0-9]{17}")
    }
}
