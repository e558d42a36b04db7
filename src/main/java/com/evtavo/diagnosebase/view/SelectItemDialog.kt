/*
 * Defines an abstract dialog that offers two or, optionally, three radio choices and passes the
 * text of the chosen one to the subclass's yesOnClick when the user confirms. The one-argument
 * constructor only inflates the layout. The longer constructors then look up the views, fill in
 * the button texts and set the starting choice in m_CurrentSelectItem. RadioChange keeps that
 * field in step with whichever button is checked. showDialog reads the field on confirm, so the
 * dialog must be built through one of the longer constructors before showDialog is called.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.evtavo.tt.diagnosebases.R

abstract class SelectItemDialog : BaseDialog {
    private val contentView: View
    private lateinit var radioGroup: RadioGroup
    private lateinit var btn_select_1: RadioButton
    private lateinit var btn_select_2: RadioButton
    private lateinit var btn_select_3: RadioButton
    private lateinit var tv_message: TextView
    private lateinit var mSelectItem_1: String
    private lateinit var mSelectItem_2: String
    /**
     * Holds the text that the next confirm will report; it is lateinit, so only the longer
     * constructors make it readable.
     */
    private lateinit var m_CurrentSelectItem: String

    constructor(context: Context) : super(context) {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.diag_dialog_select_item, null)
        LogUtils.dTag("SelectItemDialog", "init")
    }

    constructor(
        context: Context,
        selectItem_1: String, selectItem_2: String,
        isDefaultFirstItemSelected: Boolean
    ) : this(context) {
        this.mSelectItem_1 = selectItem_1
        this.mSelectItem_2 = selectItem_2
        radioGroup = contentView.findViewById(R.id.radioGroup)
        // The listener reads each button's text when the check changes, so the reported value is
        // always the label shown, even when the labels are swapped below.
        radioGroup.setOnCheckedChangeListener(RadioChange())
        btn_select_1 = contentView.findViewById(R.id.btn_select_1)
        btn_select_2 = contentView.findViewById(R.id.btn_select_2)
        tv_message = contentView.findViewById(R.id.tv_message)
        // When true, the first button shows the second item and the second button shows the first
        // item; the starting value is item 1, the label on the second button, and no button is
        // checked here.
        if (isDefaultFirstItemSelected) {
            btn_select_1.setText(mSelectItem_2)
            btn_select_2.setText(mSelectItem_1)
            this.m_CurrentSelectItem = mSelectItem_1
        } else {
            btn_select_1.setText(mSelectItem_1)
            btn_select_2.setText(mSelectItem_2)
            this.m_CurrentSelectItem = mSelectItem_2
        }

        setTitle(R.string.diag_custom_diaglog_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the base dialog's own message view; any message is shown in this layout's
        // tv_message.
        vb.message.setVisibility(View.GONE)
    }

    override fun createContentView(): View? {
        return contentView
    }

    fun showDialog(autoDismiss: Boolean) {
        // Calls yesOnClick with the current choice and then dismiss(); cancel only dismisses.
        setAlphaOnClickListener(R.string.diag_btn_confirm, autoDismiss) { v: View? ->
            yesOnClick(m_CurrentSelectItem)
            dismiss()
        }
        setBetaOnClickListener(context.getString(R.string.diag_app_cancel), autoDismiss) { v: View? -> dismiss() }
        // Only the two buttons can close the dialog, so a touch outside never skips the confirm
        // path.
        setCanceledOnTouchOutside(false)
        show()
    }

    constructor(
        context: Context,
        selectItem_1: String,
        selectItem_2: String,
        message: String?,
        title: String?
    ) :
            this(context, selectItem_1, selectItem_2, "", message, title)

    constructor(
        context: Context,
        selectItem_1: String,
        selectItem_2: String,
        otherSel: String?,
        message: String?,
        title: String?
    ) : this(
        context
    ) {
        this.mSelectItem_1 = selectItem_1
        this.mSelectItem_2 = selectItem_2
        radioGroup = contentView.findViewById(R.id.radioGroup)
        radioGroup.setOnCheckedChangeListener(RadioChange())
        btn_select_1 = contentView.findViewById(R.id.btn_select_1)
        btn_select_2 = contentView.findViewById(R.id.btn_select_2)
        tv_message = contentView.findViewById(R.id.tv_message)
        btn_select_1.isChecked = true
        btn_select_1.text = mSelectItem_1
        btn_select_2.text = mSelectItem_2
        this.m_CurrentSelectItem = mSelectItem_1
        // TextUtils.isEmpty is true for both null and empty, so in either case the third button is
        // never looked up or made visible.
        if (!TextUtils.isEmpty(otherSel)) {
            btn_select_3 = contentView.findViewById(R.id.btn_select_3)
            btn_select_3.text = otherSel
            btn_select_3.visibility = View.VISIBLE
        }
        setTitle(title)
        // A null or empty message removes the message row rather than showing a blank one.
        if (TextUtils.isEmpty(message)) {
            tv_message.setVisibility(View.GONE)
        } else {
            tv_message.text = message
        }
    }

    abstract fun yesOnClick(input: String?)
    inner class RadioChange : RadioGroup.OnCheckedChangeListener {
        // Any other id, such as -1 when the group is cleared, leaves the last choice unchanged.
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            if (checkedId == R.id.btn_select_1) {
                m_CurrentSelectItem = btn_select_1.text.toString() + ""
            } else if (checkedId == R.id.btn_select_2) {
                m_CurrentSelectItem = btn_select_2.text.toString() + ""
            } else if (checkedId == R.id.btn_select_3) {
                m_CurrentSelectItem = btn_select_3.text.toString() + ""
            }
        }
    }
}
