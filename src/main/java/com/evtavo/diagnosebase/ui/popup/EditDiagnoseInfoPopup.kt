/*
 * Shows a right-side drawer where the user enters vehicle and repair details for a diagnosis
 * report, prefilled from the current diagnosis session, and then passes them to a shop-info popup.
 * onCreate binds the views, fills both spinners, prefills the fields and wires the buttons. OK
 * writes eleven string fields into the shared jsonObject, while Skip first resets it to empty.
 * Either button then opens EditShopInfoPopup, whose result replaces jsonObject and goes to the
 * confirm listener.
 */
package com.evtavo.diagnosebase.ui.popup

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinnerAdapter
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagPopupEditDiagnoseInfoBinding
import org.json.JSONObject

class EditDiagnoseInfoPopup(context: Context) : DrawerPopupView(context) {

    companion object {
        private const val TAG = "EditDiagnoseInfoPopup"
    }


    private lateinit var vb: DiagPopupEditDiagnoseInfoBinding
    /**
     * Shared between the OK and Skip buttons and the shop popup callbacks; each shop result
     * replaces it rather than merging into it.
     */
    private var jsonObject = JSONObject()
    private var confirmListener: ((JSONObject) -> Unit)? = null
    /**
     * Takes a callback that accepts an image string, and is handed unchanged to the shop popup,
     * which is the only place it is read.
     */
    private var choosePhotoListener: (((String) -> Unit) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.diag_popup_edit_diagnose_info
    }

    override fun getPopupWidth(): Int {
        // Half the screen width, so a 1080 px wide screen gives a 540 px drawer.
        return (ScreenUtils.getScreenWidth() * 0.5).toInt()
    }


    override fun onCreate() {
        super.onCreate()
        LogUtils.dTag(TAG, "onCreate")
        vb = DiagPopupEditDiagnoseInfoBinding.bind(popupImplView)
        drawerLayout.setOnClickListener {
            dismissOrHideSoftInput()
        }
        // List order is the index saved as repair_state: 0 is pre-repair, 1 is post-repair and 2
        // is diagnostic.
        val dataRepairType = mutableListOf<String>().apply {
            add(StringUtils.getString(R.string.diag_pre_repair))
            add(StringUtils.getString(R.string.diag_post_repair))
            add(StringUtils.getString(R.string.diag_diagnostic))
        }
        // Index 0 is miles and 1 is km, which matches the indexes set in initDiagnoseInfo and
        // saved as mileage_unit.
        val dataMileageUnit = mutableListOf<String>().apply {
            add(StringUtils.getString(R.string.diag_miles))
            add(StringUtils.getString(R.string.diag_km))
        }
        vb.spRepairType.setAdapter(MaterialSpinnerAdapter(context, dataRepairType))
        vb.spMileageUnit.setAdapter(MaterialSpinnerAdapter(context, dataMileageUnit))
        initDiagnoseInfo()
        vb.btnSkip.setOnClickListener {
            // Skip drops everything typed here, so the shop popup starts from an empty object.
            jsonObject = JSONObject()
            showEditShopInfo()
            dismiss()
        }
        vb.btnOk.setOnClickListener {
            // Mileage is the only required field; a blank but non-empty value such as a single
            // space still passes.
            if (vb.etMileage.text?.toString().isNullOrEmpty()) {
                ToastUtils.showShort(R.string.diag_report_error_mileage)
                return@setOnClickListener
            }
            dismiss()
            // Spinner selections are stored as index strings such as "0", not as labels.
            jsonObject.put("repair_state", vb.spRepairType.selectedIndex.toString())
            jsonObject.put("brand", "${vb.etBrand.text}")
            jsonObject.put("model", "${vb.etModel.text}")
            jsonObject.put("year", "${vb.etYear.text}")
            jsonObject.put("mileage", "${vb.etMileage.text}")
            jsonObject.put("mileage_unit", vb.spMileageUnit.selectedIndex.toString())
            jsonObject.put("vin", "${vb.etVin.text}")
            jsonObject.put("license", "${vb.etLicense.text}")
            jsonObject.put("remarks", "${vb.etRemarks.text}")
            jsonObject.put("order_no", "${vb.etOrderNo.text}")
            jsonObject.put("service_fee", "${vb.etServiceFee.text}")
            showEditShopInfo()
        }

    }

    private fun showEditShopInfo() {
        // Both shop callbacks behave the same way: they adopt the returned object, notify
        // confirmListener, and call dismiss, which inside apply closes the shop popup.
        val asCustom = EditShopInfoPopup(context).apply {
            this@EditDiagnoseInfoPopup.choosePhotoListener?.let { setChoosePhoneListener(it) }
            setJsonObject(this@EditDiagnoseInfoPopup.jsonObject)
            setConfirmListener {
                this@EditDiagnoseInfoPopup.jsonObject = it
                this@EditDiagnoseInfoPopup.confirmListener?.invoke(this@EditDiagnoseInfoPopup.jsonObject)
                dismiss()
            }
            setSkipListener {
                this@EditDiagnoseInfoPopup.jsonObject = it
                this@EditDiagnoseInfoPopup.confirmListener?.invoke(this@EditDiagnoseInfoPopup.jsonObject)
                dismiss()
            }
        }
        // Outside touches are ignored, so only the shop popup's own buttons end the flow.
        XPopup.Builder(context)
            .popupPosition(PopupPosition.Right)
            .dismissOnTouchOutside(false)
            .asCustom(asCustom)
            .show()
    }


    private fun initDiagnoseInfo() {
        vb.spRepairType.selectedIndex = 0
        // Uses make if it is non-null, otherwise carSoftName.
        var  brand  = if (DiagnoseInfo.getInstance()?.make != null) DiagnoseInfo.getInstance()?.make else DiagnoseCreate.getDiagnoseRunningInfo()?.carSoftName

        // The name is kept only if it contains a newline, which becomes a space with trailing
        // spaces trimmed, e.g. "Audi\nA4\n" gives "Audi A4"; otherwise softPackageid replaces it,
        // even when make was present.
        if (brand?.contains("\n") == true){
            brand = brand.replace("\n"," ")
                .trimEnd()
        }else{
            brand = DiagnoseCreate.getDiagnoseRunningInfo()?.softPackageid
        }

        vb.etBrand.setText(brand)
        val model = DiagnoseInfo.getInstance()?.model
        // An empty or null model falls back to car_series, and the year below falls back the same
        // way.
        if (model.isNullOrEmpty()) {
            vb.etModel.setText(DiagnoseCreate.getDiagnoseRunningInfo()?.car_series ?: "")
        } else {
            vb.etModel.setText(model)
        }
        val year = DiagnoseInfo.getInstance()?.year
        if (year.isNullOrEmpty()) {
            vb.etYear.setText(DiagnoseCreate.getDiagnoseRunningInfo()?.year ?: "")
        } else {
            vb.etYear.setText(year)
        }
        // Spaces are stripped first, so "123 km" fills "123" with unit km (1); any other text,
        // e.g. "456miles", becomes "456" with unit miles (0).
        var mileageString = DiagnoseConstants.DIAG_ODO_DATA ?: ""
        mileageString = mileageString.replace(" ", "")
        if (mileageString.contains("km")) {
            vb.etMileage.setText(mileageString.replace("km",""))
            vb.spMileageUnit.selectedIndex = 1
        } else {
            vb.spMileageUnit.selectedIndex = 0
            vb.etMileage.setText(mileageString.replace("miles",""))
        }

        vb.etVin.setText(DiagnoseInfo.getInstance()?.vin)

    }

    /**
     * The body receives the final object only after the shop popup confirms or skips.
     */
    fun setConfirmListener(body: (jsonObject: JSONObject) -> Unit) {
        confirmListener = body
    }

    /**
     * 拍照选取图片
     */
    fun setChoosePhoneListener(body: ((String) -> Unit) -> Unit) {
        choosePhotoListener = body
    }

}
