/*
 * Shows a right-side drawer form for editing shop and report details, and fills its views from the
 * string entries of ShopInfoProperties when it is created. Tester names come from a Base64-encoded
 * list and can be replaced through EditTechnicianPopup. The country comes from ChooseCountryPopup,
 * and the picture path comes from a callback the caller supplies. Confirm writes the form into the
 * caller's JSONObject, saves every field back to ShopInfoProperties, then passes the object to the
 * confirm listener. Skip passes the object on unchanged. testerList and shopAvatar carry state
 * from loading, through the click handlers, to saving.
 */
package com.evtavo.diagnosebase.ui.popup

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.utils.base64DecodeList
import com.evtavo.diagnosebase.utils.base64EncodeList
import com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinnerAdapter
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagPopupEditShopInfoBinding
import java.io.File
import org.json.JSONObject

class EditShopInfoPopup(context: Context) : DrawerPopupView(context) {
    /**
     * File path of the shop picture. It starts empty, is filled from the stored "shopAvatar" entry
     * or from the photo picker, and is saved and sent on confirm even when it is still empty.
     */
    var shopAvatar = ""

    //工具人列表
    var testerList = mutableListOf<String>()
    /**
     * Bound in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vb: DiagPopupEditShopInfoBinding
    private var confirmListener: ((JSONObject) -> Unit)? = null
    private var skipListener: ((JSONObject) -> Unit)? = null
    /**
     * The caller's body receives a callback. Calling that callback with a file path makes the
     * popup store and show that picture.
     */
    private var choosePhotoListener: ((chooseListener: (String) -> Unit) -> Unit)? = null
    /**
     * Confirm writes into this same instance in place, so the caller's object passed through
     * setJsonObject is mutated.
     */
    private var jsonObject: JSONObject = JSONObject()
    fun setConfirmListener(body: (JSONObject) -> Unit) {
        confirmListener = body
    }

    fun setSkipListener(body: (JSONObject) -> Unit) {
        skipListener = body
    }

    fun setJsonObject(jsonObject: JSONObject) {
        this.jsonObject = jsonObject
    }

    fun setChoosePhoneListener(body: (listener: (String) -> Unit) -> Unit) {
        this.choosePhotoListener = body
    }

    override fun getImplLayoutId(): Int {
        return R.layout.diag_popup_edit_shop_info
    }

    /**
     * Drawer width is 60% of the screen, e.g. 1080 px gives 648.
     */
    override fun getPopupWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.6).toInt()
    }



    override fun onCreate() {
        super.onCreate()
        LogUtils.dTag("EditShopInfoPopup", "onCreate")
        // Must run before initShopInfo, which reads every view through vb.
        vb = DiagPopupEditShopInfoBinding.bind(popupImplView)
        initShopInfo()
        vb.tvAddTester.setOnClickListener {
            val editTechnicianPopup = EditTechnicianPopup(context).apply {
                // The confirmed list replaces testerList and the spinner gets a new adapter. The
                // stored report_tester is then reselected by name.
                setConfirmListener {
                    saveTesterListToFile(it)
                    testerList.clear()
                    testerList.addAll(it)
                    vb.etTester.setAdapter(MaterialSpinnerAdapter(context, it))
                    testerList.forEachIndexed { index, string ->
                        if (ShopInfoProperties.get("report_tester") == string) {
                            vb.etTester.setSelectedIndex(index)
                            // This only ends the current lambda call, so the loop goes on. If a
                            // name appears twice, the last match stays selected.
                            return@forEachIndexed
                        }
                    }
                }
            }
            XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .asCustom(editTechnicianPopup)
                .show()
        }
        vb.btnSkip.setOnClickListener {
            // Skip neither reads the form nor saves anything.
            skipListener?.invoke(jsonObject)
        }
        vb.btnOk.setOnClickListener {
            jsonObject.put("shopName", "${vb.etShopName.text}")
            jsonObject.put("shopAvatar", "$shopAvatar")
            jsonObject.put("telephone", "${vb.etTelephone.text}")
            // Two address lines. A null text becomes "".
            val addressList = mutableListOf(vb.etAddress1.text?.toString() ?: "", vb.etAddress2.text?.toString() ?: "")
            //只含一个空格的地址用""替换
            for (i in addressList.indices) {
                // Only a value of exactly one space is cleared. Two spaces are kept.
                if (addressList[i] == " ") addressList[i] = ""
            }
            // The address is sent as a JSON array string, e.g. ["1 Main St",""].
            jsonObject.put("address", GsonUtils.toJson(addressList))
            jsonObject.put("email", "${vb.etEmail.text}")
            jsonObject.put("tester", vb.etTester.text.toString())
            jsonObject.put("customer", "${vb.etCustomer.text}")
            jsonObject.put("city", "${vb.etCity.text}")
            jsonObject.put("addressState", "${vb.etAddressState.text}")
            jsonObject.put("zipCode", "${vb.etZipCode.text}")
            jsonObject.put("country", vb.tvCountry.text.toString())
            // Saving comes before the listener runs, so the listener sees values already stored.
            saveShopInfoToProperties()
            confirmListener?.invoke(jsonObject)
        }
        vb.tvCountry.setOnClickListener {
            val chooseCountryPopup = ChooseCountryPopup(context).apply {
                setConfirmListener { country ->
                    vb.tvCountry.text = country
                }
            }
            XPopup.Builder(context).asCustom(chooseCountryPopup).show()
        }
        vb.ivShopPicture.setOnClickListener {
            try {
                // The drawer is dismissed before the picker runs. The callback later sets
                // shopAvatar and the image even though the popup is closed. A NoClassDefFoundError
                // here is only printed.
                dismiss()
                choosePhotoListener?.invoke { avatarPath ->
                    shopAvatar = avatarPath
                    vb.ivShopPicture.setImageURI(Uri.fromFile(File(avatarPath)))
                }
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each key is applied only when get returns non-null, so missing entries leave the layout
     * defaults.
     */
    private fun initShopInfo() = vb.run {
        ShopInfoProperties.get("company_zipcode")?.let { etZipCode.setText(it) }
        ShopInfoProperties.get("address_country")?.let { tvCountry.text = it }
        //工具人列表
        val testersJson = ShopInfoProperties.get("testers")
        // testerList is appended to, not cleared. Once entries load, the first one is selected by
        // default.
        if (!testersJson.isNullOrEmpty()) {
            base64DecodeList(testersJson)?.let { testersList ->
                testerList.addAll(testersList)
            }
            etTester.setAdapter(MaterialSpinnerAdapter(context, testerList))
            if (testerList.isNotEmpty())
                etTester.setSelectedIndex(0)
        }
        // A stored report_tester that matches a list entry overrides the default. With no match,
        // the first entry stays selected.
        ShopInfoProperties.get("report_tester")?.let { lastTester ->
            if (testerList.isNotEmpty()) {
                for (i in testerList.indices) {
                    if (testerList[i] == lastTester) {
                        etTester.setSelectedIndex(i)
                        break
                    }
                }
            }
        }
        // The logo path is shown first. A valid shopAvatar below replaces it. After one confirm,
        // report_logo_path is saved as "", so only shopAvatar shows.
        ShopInfoProperties.get("report_logo_path")?.let { logoPath ->
            if (FileUtils.isFileExists(logoPath)) {
                ivShopPicture.setImageURI(Uri.fromFile(File(logoPath)))
            }
        }
        ShopInfoProperties.get("shopAvatar")?.let { avatarPath ->
            if (avatarPath.isNotEmpty() && FileUtils.isFileExists(avatarPath)) {
                shopAvatar = avatarPath
                ivShopPicture.setImageURI(Uri.fromFile(File(shopAvatar)))
            }
        }
        ShopInfoProperties.get("address_line1")?.let { etAddress1.setText(it) }
        ShopInfoProperties.get("address_line2")?.let { etAddress2.setText(it) }
        ShopInfoProperties.get("address_province")?.let { etAddressState.setText(it) }
        ShopInfoProperties.get("companyPhoneNumber")?.let { etTelephone.setText(it) }
        ShopInfoProperties.get("address_city")?.let { etCity.setText(it) }
        ShopInfoProperties.get("report_customer_name")?.let { etCustomer.setText(it) }
        ShopInfoProperties.get("companyEmail")?.let { etEmail.setText(it) }
        ShopInfoProperties.get("companyName")?.let { etShopName.setText(it) }
    }

    /**
     * Writes the form and the tester list back. Several keys are always reset to "" on every
     * confirm.
     */
    private fun saveShopInfoToProperties() = vb.run {
        ShopInfoProperties.put("shopAvatar", shopAvatar)
        ShopInfoProperties.put("company_zipcode", etZipCode.text.toString())
        ShopInfoProperties.put("companyFax", "")
        ShopInfoProperties.put("store_type", "")
        // serialNum is read through a safe call, so null is stored when diagnoseRunningInfo is
        // null.
        ShopInfoProperties.put(
            "serialNo",
            DiagnoseCreate.diagnoseRunningInfo?.serialNum
        )
        ShopInfoProperties.put("address_country", tvCountry.text.toString())
        ShopInfoProperties.put("address_district", "")
        ShopInfoProperties.put("address_province_zh", "")
        // Encoded with base64EncodeList to match base64DecodeList in initShopInfo.
        ShopInfoProperties.put(
            "testers",
            base64EncodeList(testerList)
        )
        // Both last_tester and report_tester get the spinner text. Only report_tester is read back
        // when the form loads.
        ShopInfoProperties.put(
            "last_tester",
            etTester.text.toString()
        )
        ShopInfoProperties.put("report_logo_path", "")
        ShopInfoProperties.put(
            "report_tester",
            etTester.text.toString()
        )
        ShopInfoProperties.put(
            "address_line1",
            etAddress1.text.toString()
        )
        ShopInfoProperties.put(
            "address_line2",
            etAddress2.text.toString()
        )
        ShopInfoProperties.put("report_diag_service_fee", "")
        ShopInfoProperties.put("start_time", "")
        ShopInfoProperties.put("end_time", "")
        ShopInfoProperties.put(
            "address_province",
            etAddressState.text.toString()
        )
        ShopInfoProperties.put(
            "companyPhoneNumber",
            etTelephone.text.toString()
        )
        ShopInfoProperties.put(
            "address_city",
            etCity.text.toString()
        )
        ShopInfoProperties.put("companyAddress", "")
        ShopInfoProperties.put("factory_saved_state", "")
        ShopInfoProperties.put(
            "report_customer_name",
            etCustomer.text.toString()
        )

        // The same serial number is stored again under this key, replacing any earlier value.
        ShopInfoProperties.put(
            "factory_uploaded_serial_list",
            DiagnoseCreate.diagnoseRunningInfo?.serialNum
        )

        ShopInfoProperties.put(
            "companyEmail",
            etEmail.text.toString()
        )
        ShopInfoProperties.put(
            "companyName",
            etShopName.text.toString()
        )
    }
}
