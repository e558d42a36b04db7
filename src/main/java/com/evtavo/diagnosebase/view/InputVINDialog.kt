/*
 * Provides an abstract bottom-anchored dialog that collects either a VIN or a hex command line
 * through on-screen keyboards, with a drop-down of VINs entered earlier. The secondary constructor
 * stores title, message and mode, then calls initView, which wires the spinner, input length
 * limit, keyboards and listeners. The history lives in m_VinList and is saved through SPUtils
 * under "vin_list" as a base64-encoded list. Confirming saves a new valid VIN and passes the
 * uppercased text to yesOnClick, while cancel, scan and close paths call the other abstract
 * callbacks that subclasses supply.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.content.res.Configuration
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.evtavo.diagnosebase.utils.base64DecodeList
import com.evtavo.diagnosebase.utils.base64EncodeList
import com.evtavo.diagnosebase.utils.isVINLetter
import com.evtavo.diagnosebase.view.spinner.editspinner.EditSpinner
import com.evtavo.diagnosebase.view.spinner.editspinner.EditSpinnerAdapter
import com.evtavo.diagnosebase.view.widgets.SpecialKeyboardView
import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag
import com.evtavo.diagnosebase.view.widgets.keyboard.vinInput
import com.evtavo.tt.diagnosebases.R

import java.io.IOException

/**
 * Subclasses must implement yesOnClick, noOnClick, scanVIN and onCloseClick, which every button
 * and key path of the dialog calls.
 */
abstract class InputVINDialog(context: Context) : BaseDialog(context) {
    private var rootView: View? = null
    private var edit_vin_input: EditText? = null
    private var keyboardUtil: KeyboardUtil? = null
    private var image_scan_vin: ImageView? = null
    private var mEditSpinner: EditSpinner? = null
    /**
     * Shared by the spinner adapter, the delete listener and clickConfirm; newest entries sit at
     * index 0 because clickConfirm inserts there.
     */
    private var m_VinList: MutableList<String> = ArrayList()

    private var view_input_keyboard: ScrollView? = null
    private var isShowConfirmBtn = true
    private var bShowCancleBTN = true
    private var bShowScanBTN = true
    /**
     * INPUT_HEX_IN_DIAGNOSE gives a 500-character hex field with no history, and any other value
     * gives a 17-character VIN field with saved history.
     */
    var dataType: Int = INPUT_VIN_NOT_IN_DIAGNOSE
        private set
    var msg: String? = null
        private set
    var isResetDialogSize: Boolean = false

    fun setShowConfirmBtn(showConfirmBtn: Boolean) {
        isShowConfirmBtn = showConfirmBtn
    }

    val showCancelBTN: Boolean
        get() = bShowCancleBTN

    val showScanBTN: Boolean
        get() = bShowScanBTN

    fun setbShowCancleBTN(bShowCancleBTN: Boolean) {
        this.bShowCancleBTN = bShowCancleBTN
    }

    fun setbShowScanBTN(bShowScanBTN: Boolean) {
        this.bShowScanBTN = bShowScanBTN
    }


    /**
     * With isResetDialogSize set, this class's initWindow pins the dialog to the bottom at full
     * width; otherwise BaseDialog's sizing is used.
     */
    override fun onStart() {
        if (isResetDialogSize) {
            initWindow()
        } else {
            super.initWindow()
        }
    }

    /**
     * Omitted arguments default to an empty message and mode 0, which is
     * INPUT_VIN_NOT_IN_DIAGNOSE; initView runs last so it sees the stored msg and dataType.
     */
    @JvmOverloads
    constructor(
        context: Context,
        title: String?,
        msg: String? = "",
        dataType: Int = 0,
        isResetDialogSize: Boolean = false
    ) : this(context) {
        LogUtils.dTag(TAG, "构造")
        this.title = title
        this.msg = msg
        this.dataType = dataType
        this.isResetDialogSize = isResetDialogSize
        initView()
    }

    /**
     * Returns null because the content view is set in initRootView instead.
     */
    override fun createContentView(): View? {
        return null
    }

    override fun initRootView() {
        rootView =
            LayoutInflater.from(mContext).inflate(R.layout.diag_layout_dialog_input_vin, null)
        super.setContentView(
            rootView!!,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * The translucent status flag and transparent window background let the inflated layout supply
     * the visible background.
     */
    override fun initWindow() {
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.MarginLayoutParams.MATCH_PARENT
        params.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT
        window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window!!.attributes = params
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * 初始化控件信息
     */
    private fun initView() {
        // Needs rootView from initRootView; the non-null assertion later in this method throws if
        // inflation has not happened.
        mEditSpinner = rootView?.findViewById(R.id.et_vin_input)
        val tv: TextView? = rootView?.findViewById(R.id.sub_message)
        tv?.run {
            text = msg
        }
        edit_vin_input = mEditSpinner?.editText
        edit_vin_input?.maxLines = 1
        //添加一个删除事件
        mEditSpinner?.setOnDeleteListener {
            if (m_VinList.isNotEmpty()) {
                deleteVinCode(m_VinList[it])
                updateVinSpinner()
            }
        }
        mEditSpinner?.setAdapter(EditSpinnerAdapter(m_VinList)) // 设置适配器
        // Hex mode allows long command lines and hides the arrow because there is no history to
        // pick from.
        if (dataType == INPUT_HEX_IN_DIAGNOSE) {
            edit_vin_input?.run {
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            }

            mEditSpinner?.run {
                setArrowGone()
            }//隐藏下拉箭头
        } else {
            //获取历史VIN
            initVINList()
            //VIN码输入框最大长度
            edit_vin_input?.run {
                // A VIN is 17 characters, so longer input is cut off by the filter.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
            }
        }
        view_input_keyboard = rootView!!.findViewById(R.id.view_input_keyboard)
        view_input_keyboard?.run {
            visibility = View.VISIBLE
        }
        // The third argument is true only in hex mode.
        keyboardUtil = KeyboardUtil(
            edit_vin_input, rootView,
            dataType == INPUT_HEX_IN_DIAGNOSE
        )
        updateVinSpinner()

        initListener()
    }

    private fun updateVinSpinner() {
        mEditSpinner?.run {
            setItems(m_VinList)
        }
    }

    private fun initListener() {
        image_scan_vin?.run {
            setOnClickListener {
                scanVIN()
            }
        }

        // Uses dismissDiaglog rather than dismiss so the overridden dismiss cannot also fire
        // noOnClick.
        rootView?.findViewById<ImageView>(R.id.iv_exit_diagnose)?.run {
            setOnClickListener {
                onCloseClick()
                dismissDiaglog()
            }
        }

        rootView?.findViewById<SpecialKeyboardView>(R.id.special_key_board)?.run {

            setKeyboard(vinInput)
            edit_vin_input?.let {
                bindEditText(it)
            }

            // OK confirms, SKIP cancels and closes, and every other key is left to the bound
            // EditText.
            setKeyPressListener { key ->
                when (key.tag) {
                    KeyTag.OK -> clickConfirm()
                    KeyTag.SKIP -> {
                        noOnClick()
                        dismissDiaglog()
                    }
                    else -> {}
                }
            }
        }

        keyboardUtil?.run {
            // KEYCODE_CANCEL behaves like SKIP and KEYCODE_DONE like OK on the custom keyboard.
            setKeyPressListener(object : KeyboardView.OnKeyboardActionListener {
                override fun onPress(primaryCode: Int) {}
                override fun onRelease(primaryCode: Int) {}
                override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                    when (primaryCode) {
                        Keyboard.KEYCODE_CANCEL -> {
                            noOnClick()
                            dismissDiaglog()
                        }
                        Keyboard.KEYCODE_DONE -> clickConfirm()
                    }
                }

                override fun onText(text: CharSequence?) {}
                override fun swipeLeft() {}
                override fun swipeRight() {}
                override fun swipeDown() {}
                override fun swipeUp() {}
            })
        }
    }

    /**
     * 删除VIN码
     */
    private fun deleteVinCode(vinCode: String) {
        // Removes the first matching entry, then rewrites the whole stored list; a failed write is
        // only logged and the in-memory removal stays.
        m_VinList.remove(vinCode)
        try {
            SPUtils.getInstance().put(
                "vin_list",
                base64EncodeList(m_VinList)
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取VIN列表
     */
    private fun initVINList() {
        // Clears first so a second call, as from onConfigChange, does not duplicate entries; an
        // empty stored string or a decode failure leaves the list empty.
        m_VinList.clear()
        val vinListStr = SPUtils.getInstance().getString("vin_list", "")
        if (!TextUtils.isEmpty(vinListStr)) {
            try {
                //反序列化为VIN列表
                val vinList = base64DecodeList(vinListStr)
                vinList?.run { m_VinList.addAll(vinList) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 点击确定
     */
    private fun clickConfirm() {
        // Text is uppercased before checking, so "1abc" is both stored and reported as "1ABC".
        val vin = edit_vin_input?.text.toString().uppercase()
        if (dataType != INPUT_HEX_IN_DIAGNOSE) {
            // 十六进制下不检查VIN码
            if (isVINLetter(vin) && !m_VinList.contains(vin)) {
                //新输入的VIN码加入VIN码列表并保存在本地
                m_VinList.add(0, vin)
                SPUtils.getInstance().put(
                    "vin_list", base64EncodeList(m_VinList)
                )
            }
        }
        yesOnClick(vin)
    }

    /**
     * VIN输入确认事件
     * @param input 输入的VIN码
     */
    abstract fun yesOnClick(input: String)

    /**
     * VIN输入取消事件
     */
    abstract fun noOnClick()

    /**
     * 点击扫描VIN事件
     */
    abstract fun scanVIN()

    /**
     * 点击关闭事件
     */
    abstract fun onCloseClick()

    @JvmOverloads
    fun showDialog(autoDismiss: Boolean, resID: Int = R.string.diag_skip) {
        // The label resource defaults to diag_skip and is used for the cancel button.
        val strBeta = StringUtils.getString(resID)
        showDialog(autoDismiss, strBeta)
    }

    fun showDialog(
        autoDismiss: Boolean,
        betaText: String
    ) {
        // Each button is added only when its flag allows it; autoDismiss is passed through to the
        // base button setup.
        if (isShowConfirmBtn) {
            setAlphaOnClickListener(
                R.string.diag_sure,
                autoDismiss
            ) { view: View? -> clickConfirm() }
        }
        if (bShowCancleBTN) {
            setBetaOnClickListener(
                betaText,
                autoDismiss
            ) { view: View? ->
                noOnClick()
                dismissDiaglog()
            }
        }
        // Forced to false here, so the scan container is always hidden regardless of
        // setbShowScanBTN.
        bShowScanBTN = false
        if (image_scan_vin?.parent != null) {
            (image_scan_vin?.parent as View).visibility =
                if (bShowScanBTN) View.VISIBLE else View.GONE
        }
        setCanceledOnTouchOutside(false)
        show()
    }

    override fun dismiss() {
        super.dismiss()
        // noOnClick runs only if isShowing is still true after super.dismiss returns.
        if (isShowing) {
            noOnClick()
        }
    }

    fun dismissDiaglog() {
        // Closes without the noOnClick check in the overridden dismiss; used after a callback has
        // already been fired.
        super.dismiss()
    }

    override fun onConfigChange(newConfig: Configuration?) {
        if (isResetDialogSize) {
            // Resizes, then reruns initView, which reloads history and rebinds every listener.
            setDialogSize()
            initView()
        }
    }

    fun setDefaultValue(defaultValue: String?) {
        // A null or empty default leaves the current text unchanged.
        if (null != edit_vin_input && !TextUtils.isEmpty(defaultValue)) {
            edit_vin_input?.setText(defaultValue)
        }
    }

    /**
     * Only INPUT_HEX_IN_DIAGNOSE is compared by the code, so the two VIN modes behave the same
     * here.
     */
    companion object {
        private const val TAG: String = "InputVINDialog"

        /**
         * 在诊断界面外输入VIN码
         */
        var INPUT_VIN_NOT_IN_DIAGNOSE: Int = 0x0000

        /**
         * 在诊断界面内输入VIN码
         */
        var INPUT_VIN_IN_DIAGNOSE: Int = 0x0001

        /**
         * 在诊断输入十六进制命令行
         */
        var INPUT_HEX_IN_DIAGNOSE: Int = 0x0002
    }
}
