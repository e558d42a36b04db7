/*
 * Collects a device name in a centered popup and hands it to an OnDeviceNameInputActionListener.
 * Callers chain the setters before the popup is shown. The setters only store strings, visibility
 * flags and a hint resource id, and onCreate later applies them all to the layout views in one
 * pass. Each setter turns a resource id into text when it runs, except the hint, which stays an
 * id. The ok button checks the length, then reports the text to onOk and dismisses; cancel
 * dismisses and then reports onCancel.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.ToastUtil

class DeviceNameInputDialog : CenterPopupView {
    private var title: String? = null
    private var msg: String? = null
    private var cancel: String? = null
    private var ok: String? = null
    /**
     * -1 means no hint was set, so onCreate leaves the layout's own hint in place.
     */
    private var mHintTextId = -1
    private var titleVisible = true
    private var msgVisible = true
    private var cancelVisible = true
    private var okVisible = true
    private var onActionListener: OnDeviceNameInputActionListener? = null

    constructor(context: Context) : super(context) {}

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_name_input
    }

    fun setTitle(resId: Int): DeviceNameInputDialog {
        title = context.getString(resId)
        return this
    }

    fun setMsg(resId: Int): DeviceNameInputDialog {
        msg = context.getString(resId)
        return this
    }

    fun setMsg(str: String): DeviceNameInputDialog {
        msg = str
        return this
    }

    fun setCancel(resId: Int): DeviceNameInputDialog {
        cancel = context.getString(resId)
        return this
    }

    fun setOk(resId: Int): DeviceNameInputDialog {
        ok = context.getString(resId)
        return this
    }

    fun setHintText(resId: Int): DeviceNameInputDialog {
        mHintTextId = resId
        return this
    }

    fun setOnActionListener(onActionListener: OnDeviceNameInputActionListener): DeviceNameInputDialog {
        this.onActionListener = onActionListener
        return this
    }

    fun setTitleVisible(visible: Boolean): DeviceNameInputDialog {
        titleVisible = visible
        return this
    }

    fun setMsgVisible(visible: Boolean): DeviceNameInputDialog {
        msgVisible = visible
        return this
    }

    fun setCancelVisible(visible: Boolean): DeviceNameInputDialog {
        cancelVisible = visible
        return this
    }

    fun setOkVisible(visible: Boolean): DeviceNameInputDialog {
        okVisible = visible
        return this
    }

    /**
     * A visible view with null text keeps whatever text the layout gives it. A hidden view is set
     * to GONE, so it takes no space, and its text is not touched.
     */
    private fun setView(target: TextView, visible: Boolean, txt: String?) {
        if (visible) {
            txt?.let { target.text = it }
        } else {
            target.visibility = GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        val title = findViewById<TextView>(R.id.title)
        val et_input = findViewById<EditText>(R.id.et_input)
        val tv_tips = findViewById<TextView>(R.id.tv_tips)
        val cancel = findViewById<TextView>(R.id.cancel)
        val ok = findViewById<TextView>(R.id.ok)
        // this.title and this.cancel refer to the stored strings, because local vals with the same
        // names shadow those fields here.
        setView(title, titleVisible, this.title)
        setView(tv_tips, msgVisible, msg)
        setView(cancel, cancelVisible, this.cancel)
        setView(ok, okVisible, this.ok)
        if (mHintTextId != -1) {
            et_input.setHint(mHintTextId)
        }
        cancel.setOnClickListener {
            dismiss()
            onActionListener?.onCancel()
        }
        ok.setOnClickListener {
            val s = et_input.text.toString()
            // The device name must be 1 to 11 characters long
            if (s.isEmpty() || s.length > 11) {
                // The popup stays open so the name can be edited. For example, a 12-character name
                // shows this toast, while a 7-character name goes on to onOk.
                ToastUtil.show(context, com.evtavo.baseres.R.string.bt_device_name_rule)
            } else {
                onActionListener?.let {
                    it.onOk(et_input.text.toString())
                    dismiss()
                }
            }
        }

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)

    }
}
