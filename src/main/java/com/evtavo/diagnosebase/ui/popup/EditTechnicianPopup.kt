/*
 * A side drawer, 40% of the screen wide, where technician names are listed, added and removed,
 * then handed to a confirm callback. onCreate binds the layout and calls initTesterInfo, which
 * wires the list and the buttons. The list starts from the saved testers. testerList is the one
 * list that row deletes, Add and OK all work on. OK only calls the listener set through
 * setConfirmListener and leaves the drawer open, does nothing if no listener was set, and Skip
 * only dismisses.
 */
package com.evtavo.diagnosebase.ui.popup

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.evtavo.diagnosebase.utils.base64DecodeList
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagPopupEditTechnicianBinding

class EditTechnicianPopup(context: Context) : DrawerPopupView(context) {
    private lateinit var vb: DiagPopupEditTechnicianBinding
    /**
     * Shared by the row delete buttons, the Add button and OK, so all three see the same names.
     */
    internal val testerList = mutableListOf<String>()
    private var confirmListener: ((List<String>) -> Unit)? = null
    override fun getImplLayoutId(): Int = R.layout.diag_popup_edit_technician

    override fun onCreate() {
        super.onCreate()
        LogUtils.dTag("EditTechnicianPopup", "onCreate")
        // vb is lateinit, so it must be bound here before initTesterInfo reads it, or the first
        // access throws.
        vb = DiagPopupEditTechnicianBinding.bind(popupImplView)
        initTesterInfo()
    }
    private fun initTesterInfo() {
        vb.rvTechnician.linear().setup {
            addType<String>(R.layout.diag_item_edit_tester)
            onBind {
                val data = getModel<String>()
                findView<TextView>(R.id.tv_tester).text = data
                findView<AppCompatImageView>(R.id.iv_clean).setOnClickListener {
                    // modelPosition is the tapped row's index in the models, so the name at that
                    // index is removed and the whole list is redrawn.
                    testerList.removeAt(modelPosition)

                    notifyDataSetChanged()
                }
            }
        }
        // Saved testers come back as one string that base64DecodeList turns into a list. The
        // models are attached whether or not any were saved, so a first name added shows.
        ShopInfoProperties.get("testers")?.let { str ->
            if (str.isNotEmpty()) {
                base64DecodeList(str)?.let {
                    testerList.addAll(it)
                }
            }
        }
        vb.rvTechnician.setModels(testerList)
        vb.btnAdd.setOnClickListener {
            val name = vb.editTechnician.text.toString()
            // Only an empty field is refused, so a name of just spaces is accepted.
            if (name.isNotEmpty()) {
                // Names are matched exactly, so "Ann" and "ann" both go in. A duplicate only shows
                // a toast and keeps the typed text.
                if(testerList.contains(name)){
                    ToastUtils.showShort(R.string.diag_technician_name_alread_exists)
                }else{
                    testerList.add(name)
                    vb.editTechnician.setText("")
                    vb.rvTechnician.adapter?.notifyDataSetChanged()
                }
            } else {
                ToastUtils.showShort(R.string.diag_please_enter_technician_name)
            }
        }
        vb.btnSkip.setOnClickListener {
            dismiss()
        }
        vb.btnOk.setOnClickListener {
            confirmListener?.invoke(testerList)
        }
    }
    fun setConfirmListener(body: (List<String>) -> Unit) {
        confirmListener = body
    }
    override fun getPopupWidth(): Int {
        // For example, a 1080-pixel-wide screen gives 432; toInt drops any fraction.
        return (ScreenUtils.getScreenWidth() * 0.4).toInt()
    }
}
