/*
 * Binds one fault-code row each time the adapter set up in FaultCodeFragment.setViewData shows it,
 * and wires that row's freeze button. Text comes from the BasicFaultCodeBean, with translations
 * looked up through TranslateUtils and the fragment's translateMap and isTranslate. The fragment's
 * isShowFreeze, isShowDataStream, faultCodeType and selectPosition decide which controls appear
 * and where freeze requests go. Freeze requests use the same two paths as the fragment: a 0x9101
 * JSON object when isOnLineDTCWithJson is set, otherwise hex commands through DiagnoseCreate.
 */
package com.evtavo.diagnosebase.ui.faultcode

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SysListTopViewUtils
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.cnlaunch.diagnosemodule.utils.FeedbackUtil
import com.drake.brv.BindingAdapter
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.R

import org.json.JSONArray
import org.json.JSONObject

internal class FaultCodeOnBind(private val fragment: FaultCodeFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<BasicFaultCodeBean>()
        // Rewrites the bean itself, so later binds already see the localized text. That is why the
        // freeze click below checks both the raw and the localized string.
        if (model.context == "CONSULT HANDBOOK") model.context =
            fragment.getString(R.string.diag_diagnose_consult_handbook)
        var title: String = if (model.title != null) model.title else ""
        val value = ""
        // An ISO code is appended in parentheses, so title P0101 with titleISO X gives "P0101(X)".
        if (!model.titleISO.isNullOrEmpty()) title = model.title + "(" + model.titleISO + ")"
        var valueString = TranslateUtils.fixTranslateContent(fragment.translateMap,model.context,fragment.isTranslate) ?: value
        // When an ISO description exists, the translated context and the translated ISO text go on
        // two lines. trimMargin removes the indentation up to the '|'.
        if(!model.contextISO.isNullOrEmpty()){
            valueString = """${TranslateUtils.fixTranslateContent(fragment.translateMap,model.context,fragment.isTranslate)}
                        |${TranslateUtils.fixTranslateContent(fragment.translateMap, model.contextISO, fragment.isTranslate)}""".trimMargin()
        }

        val tvTitle = holder.findView<TextView>(R.id.title)
        // A title made only of spaces counts as empty. It shows "--", drops the title's compound
        // drawables and disables about_search below.
        if (title.replace(" ", "").isEmpty()) {
            tvTitle.setText("--")
            tvTitle.setCompoundDrawables(null, null, null, null)
        } else {
            tvTitle.setText(title)
        }
        val tvContext = holder.findView<TextView>(R.id.value)
        tvContext.text = valueString
        tvContext.setOnClickListener {
            val messageDialog =
                MessageDialog(fragment.requireActivity())
            messageDialog.show(
                fragment.getString(R.string.diag_app_dialog_title_default),
                tvContext.text
            )
        }
        holder.findView<View>(R.id.about_search).isEnabled = title.replace(" ", "").length > 0

        //DS数据流
        val btnDs = holder.findView<View>(R.id.btn_ds)
        //Freeze冻结桢
        val btnFreeze = holder.findView<View>(R.id.btn_freeze)

        val tvStatus = holder.findView<TextView>(R.id.tv_state)
        // A single space is treated like no status, so the view is hidden.
        if (model.status.isNullOrEmpty() || model.status == " ") {
            tvStatus.visibility = View.GONE
        } else {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = model.status
        }
        // The listener is set again on every bind, so a reused view always acts on its current
        // model and position.
        if (fragment.isShowFreeze || model.hasFreeze()) {
            StatisticsUtils.getInstance().diagnosisClick(title)
            btnFreeze.visibility = View.VISIBLE
            btnFreeze.isEnabled = true
            btnFreeze.setOnClickListener {
                StatisticsUtils.getInstance().diagnosisClick(title)
                if (fragment.faultCodeType == "81") {
                    if (SysListTopViewUtils.getInstance().isOnLineDTCWithJson) {
                        val json = JSONObject()
                        val mode = "0x9101"
                        json.put("mode", mode) //cmd
                        val codeVer = 2
                        json.put("code_ver", codeVer)
                        val code = 0
                        json.put("code", code)
                        json.put("butt_type", 7) // Freeze
                        json.put("sel_num", 1) //sel_num
                        val dtc_info = JSONArray()
                        val jsonObj = JSONObject()
                        jsonObj.put("index", holder.modelPosition) //index
                        jsonObj.put("code", model.getTitle())
                        jsonObj.put("desc", model.getContext()) //desc
                        jsonObj.put("sta", model.status) //sta
                        dtc_info.put(jsonObj)
                        json.put("dtc_info", dtc_info)
                        SysListTopViewUtils.getInstance().retJson2Diagnose(json.toString())
                    } else {
                        // The hex command is "000003", then "07" for type-115 data or "01"
                        // otherwise, then the row position as produced by
                        // ByteHexHelper.intToFourHexString, sent as type "82".
                        val dtcBtnType: String =
                            if (SysListTopViewUtils.getInstance().isDtcFromType115()) "07" else "01"
                        val sendDataFreeze =
                            ("000003" + dtcBtnType
                                    + ByteHexHelper.intToFourHexString(holder.modelPosition))
                        DiagnoseCreate?.sendDiagnoseMessage("82", sendDataFreeze, 3)
                    }
                } else if (fragment.faultCodeType == "760") {
                    // "760" lists send "02" plus the row position as type "93".
                    val sendDataFreeze = ("02"
                            + ByteHexHelper.intToFourHexString(holder.modelPosition))
                    DiagnoseCreate?.sendDiagnoseMessage("93", sendDataFreeze, 3)
                } else {
                    // A row whose description is the handbook placeholder, raw or localized, has
                    // no freeze data and gets a toast instead.
                    if (model.context == "CONSULT HANDBOOK" || model.context == fragment.getString(
                            R.string.diag_diagnose_consult_handbook
                        )
                    ) {
                        ToastUtils.showShort(R.string.diag_invalid_freeze)
                    } else {
                        // A negative position gets a dialog asking for a selection instead of a
                        // command.
                        if (holder.modelPosition > -1) DiagnoseCreate?.sendDiagnoseMessage(
                            FeedbackUtil.getFaultCodeFeedbackType(),
                            FeedbackUtil.getFaultCodeFeedbackCmd(holder.modelPosition),
                            3
                        ) else {
                            val mDialog = MessageDialog(fragment.requireActivity())
                            mDialog.show(
                                fragment.getString(R.string.diag_dialog_title_default),
                                fragment.getString(R.string.diag_toast_need_select_before)
                            )
                        }
                    }
                }
            }
        } else {
            btnFreeze.visibility = View.GONE
            btnFreeze.isEnabled = false
        }
        // The data-stream button is only shown and enabled here. Its click is attached in
        // setViewData with FaultCodeButtonClick.
        btnDs.isEnabled = fragment.isShowDataStream
        btnDs.visibility = if (fragment.isShowDataStream) View.VISIBLE else View.GONE
        // Highlights the row whose position equals fragment.selectPosition.
        holder.itemView.isSelected = fragment.selectPosition == holder.modelPosition
    }

}
