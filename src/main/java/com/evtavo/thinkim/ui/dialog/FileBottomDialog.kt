/*
 * Bottom sheet with one action, whose label comes from the arguments set by newInstance, and a
 * cancel entry. Cancel dismisses the sheet. The action only calls the listener, so the caller
 * decides whether to close.
 */
package com.evtavo.thinkim.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.evtavo.thinkim.R

/***
 *
 * 保存文件到本地操作提示dialog
 */
class FileBottomDialog : BaseBottomDialogFragment() {

    private lateinit var saveLocal: TextView
    private lateinit var cancel: TextView
    private lateinit var listener: () -> Unit


    override fun getLayoutResId(): Int = R.layout.dialog_bottom_file_layout

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {

        cancel = rootView!!.findViewById(R.id.cancel)
        saveLocal = rootView!!.findViewById(R.id.tv_save_local)

        val argument = arguments
        argument?.let {
            // Shows the string stored under "text"; without arguments the layout's own label
            // stays.
            saveLocal.setText("${it.get("text")}")
        }


        cancel.setOnClickListener { dismiss() }
        saveLocal.setOnClickListener {
            // setOnItemSelectListener must be called before this tap, or reading the uninitialized
            // listener throws.
            listener.invoke()
        }
    }

    fun setOnItemSelectListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance(actionText: String): FileBottomDialog {
            val bundle = Bundle()
            val fragment = FileBottomDialog()
            bundle.putString("text", actionText)
            fragment.setArguments(bundle)
            return fragment
        }

        interface OnItemSelectListener {
            fun onSaveLocal()
        }
    }
}
