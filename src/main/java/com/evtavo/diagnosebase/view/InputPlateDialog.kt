/*
 * A modal dialog for typing a license plate, with a drop-down history of previously confirmed
 * plates. The history is stored through SPUtils under the key plate_list, encoded by
 * base64EncodeList. onCreate sizes the window, loads the stored history into mPlateList before the
 * EditSpinner gets it, and then wires the buttons. Confirming a non-empty entry moves it to the
 * front of the history, saves the list and calls confirmAction; deleting a row in the spinner also
 * removes it and saves. The dialog never dismisses itself, so each action callback receives the
 * dialog in order to close it.
 */
package com.evtavo.diagnosebase.view

import android.app.Dialog
import android.content.Context
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.diagnosebase.utils.base64DecodeList
import com.evtavo.diagnosebase.utils.base64EncodeList
import com.evtavo.diagnosebase.view.spinner.editspinner.EditSpinner
import com.evtavo.diagnosebase.view.spinner.editspinner.EditSpinnerAdapter
import com.evtavo.tt.diagnosebases.R

import java.io.IOException

class InputPlateDialog(
    context: Context,
    var cancelAction: ((InputPlateDialog) -> Unit)? = null,
    var confirmAction: ((InputPlateDialog, String) -> Unit)? = null,
    private val scanAction: ((InputPlateDialog) -> Unit)? = null
) :
    Dialog(context) {
    private var mEtPlate: EditText? = null
    /**
     * Holds the newest plate first and has no size cap; the spinner items, the delete handler and
     * the saved preference value are all built from this one list.
     */
    private val mPlateList: MutableList<String> = mutableListOf()
    private var mEditSpinner: EditSpinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diag_layout_dialog_input_plate)
        initWindow()
        initView()
        initListener()
    }

    private fun initView() {
        mEditSpinner = findViewById(R.id.editSpinner)
        mEtPlate = mEditSpinner?.editText
        mEtPlate?.maxLines = 1
        // it is the position of the deleted row in mPlateList; after removal, the list is saved
        // and the spinner items are reset.
        mEditSpinner?.setOnDeleteListener {
            if (mPlateList.isNotEmpty()) {
                deletePlate(mPlateList[it])
                updateVinSpinner()
            }
        }
        initPlateList()
        mEditSpinner?.setAdapter(EditSpinnerAdapter(mPlateList))
        // Assigning filters replaces any existing ones and limits the field to 8 characters.
        mEtPlate?.filters = arrayOf(InputFilter.LengthFilter(8))
        PlateKeyBoardUtil(mEtPlate, findViewById<KeyboardView>(R.id.keyboard_view))
        updateVinSpinner()
        // Because onKeyDown also consumes the back key, only code such as the action callbacks can
        // close the dialog.
        setCanceledOnTouchOutside(false)
    }

    private fun initListener() {
        findViewById<View>(R.id.button_cancel).setOnClickListener {
            cancelAction?.invoke(this)
        }
        findViewById<View>(R.id.button_confirm).setOnClickListener {
            val text = mEtPlate?.text.toString()
            // Empty input shows a toast and returns without touching the history or calling
            // confirmAction.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort(context.getString(R.string.diag_not_empty,context.getString(R.string.diag_print_license_plate_number_txt)))
                return@setOnClickListener
            }
            // Example: for a history of [A, B, C], confirming B removes it and reinserts it at 0,
            // giving [B, A, C]; confirming D gives [D, A, B, C]. A failed save is only printed, so
            // the in-memory order still changes.
            if (!mPlateList.contains(text)) {
                mPlateList.add(0, text)
                try {
                    SPUtils.getInstance().put("plate_list", base64EncodeList(mPlateList))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                mPlateList.remove(text)
                mPlateList.add(0, text)
                try {
                    SPUtils.getInstance().put("plate_list", base64EncodeList(mPlateList))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // This runs after the list is saved, and the dialog stays open unless the callback
            // closes it.
            confirmAction?.invoke(this, text)
        }
        findViewById<View>(R.id.image_scan_plate).setOnClickListener {
            scanAction?.invoke(this)
        }
    }


    private fun updateVinSpinner() {
        mEditSpinner?.setItems(mPlateList)
    }

    private fun deletePlate(plate: String) {
        mPlateList.remove(plate)
        try {
            SPUtils.getInstance().put("plate_list", base64EncodeList(mPlateList))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun initPlateList() {
        // The empty default means nothing has been saved yet, so decoding is skipped.
        val string = SPUtils.getInstance().getString("plate_list", "")
        if (!TextUtils.isEmpty(string)) {
            try {
                // A null decode adds nothing, and any exception is caught, so unreadable stored
                // data leaves an empty history.
                base64DecodeList(string)?.let { mPlateList.addAll(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initWindow() {
        val layoutParams = window!!.attributes
        // Example: a 1080 x 1920 screen gives a window of 864 x 1670, because toInt drops the
        // fraction of 1670.4.
        layoutParams.width = (ScreenUtils.getScreenWidth() * 0.8).toInt() //设置宽度
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.87).toInt() //设置高度
        window!!.attributes = layoutParams
        window!!.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so it never reaches Dialog's default cancel
        // handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
            true
        } else super.onKeyDown(keyCode, event)
    }
}
