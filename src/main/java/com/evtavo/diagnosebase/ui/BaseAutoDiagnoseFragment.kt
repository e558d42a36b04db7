/*
 * Takes a vehicle VIN through decoding, a purchase or subscription check and then diagnosis,
 * leaving the screen-specific steps to subclasses. setCarVin records the VIN, package id and year,
 * then either asks for manual entry or sends the VIN into httpMessenger. Every reply arrives
 * through the single output callback registered in initData, which dispatches on the reply's
 * runtime type and, for DriverBuyBean, on its type field. That callback updates the shared vin,
 * softPackageId, year, model, brand and driverVinBean fields that later requests are built from.
 * initData must run before any method that touches httpMessenger.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.df51.mine.scene.message.CheckDriverReset
import com.belrelix.dollarfix.df51.mine.scene.message.DriverBuyFirst
import com.belrelix.dollarfix.df51.mine.scene.message.DriverCheckOrder
import com.belrelix.dollarfix.df51.mine.scene.message.DriverCheckOrderRenew
import com.belrelix.dollarfix.df51.mine.scene.message.DriverMakeSaleOrder
import com.belrelix.dollarfix.df51.mine.scene.message.GetDriverVinList
import com.belrelix.dollarfix.df51.mine.scene.messenger.AutoDiagnoseDataMessenger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.entity.DataVinBean
import com.evtavo.baisc.entity.DriverBuyBean
import com.evtavo.baisc.entity.DriverVinInfoBean
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.TimeUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.diagnosebase.basic.ui.DataBindingScene
import com.evtavo.diagnosebase.ui.popup.DriverVinFreeDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.R

abstract class BaseAutoDiagnoseFragment<VB : ViewDataBinding> : DataBindingScene<VB>() {
    /**
     * Assigned only in initData, so calling decodeVin, checkDriverVinBuy or any other sender
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var httpMessenger: AutoDiagnoseDataMessenger
    var vin : String = ""
    var softPackageId : String = ""
    var brand : String = ""
    var year: String = ""
    var model : String = ""

    /**
     * Holds the most recent DriverVinInfoBean reply and is handed to DriverVinFreeDialog when a
     * type 2 reply arrives.
     */
    var driverVinBean : DriverVinInfoBean = DriverVinInfoBean()



    override fun initData(bundle: Bundle?) {
        httpMessenger = getSceneScopeViewModel(AutoDiagnoseDataMessenger::class.java)
        // Replies are matched on their runtime type, and a type with no branch is ignored.
        httpMessenger.output(this) { data ->
            when (data) {
                is DataVinBean -> {
                    // Falls back to auto_code when car_brand is empty, so car_brand "" and
                    // auto_code "X" give brand "X".
                    brand = if (TextUtils.isEmpty(data.car_brand)) data.auto_code else data.car_brand
                    softPackageId = data.auto_code
                    year = data.year
                    model = data.car_model
                    // Success is judged only by auto_code, so a reply with a brand but no
                    // auto_code still shows the decode-failure dialog.
                    if (!TextUtils.isEmpty(data.auto_code)) {
                        decodeVinSuccess()
                    } else {
                        showVinDecodeFailDialog()
                    }
                }
                is String -> {
                    // A plain String reply carries no car data, so the outcome depends on whether
                    // softPackageId was already set, for example by setCarVin.
                    if (TextUtils.isEmpty(softPackageId)) {
                        showVinDecodeFailDialog()
                    } else {
                        decodeVinSuccess()
                    }
                }
                is DriverBuyBean -> {
                    // The type field picks the step of the purchase flow this reply answers, and
                    // values other than 1 to 5 do nothing.
                    when (data.type) {
                        1 -> {
                            checkFirstBuyResult(data)
                        }
                        2 -> {
                            // Only "100" gets past these checks, "-100" reports a connection
                            // failure and any other value reports an unsupported vehicle;
                            // return@output leaves the callback, not initData.
                            if (data.message == "-100") {
                                showMessageDialog(R.string.connect_failuer_toast)
                                return@output
                            }
                            if (data.message != "100") {
                                showMessageDialog(R.string.not_support_vehicle)
                                return@output
                            }
                            hideLoading(this)
                            // The dialog cannot be dismissed by back or an outside touch, and its
                            // confirm action requests an order check with the current vin and
                            // year.
                            showXpopup(DriverVinFreeDialog(activity!!, driverVinBean,{
                                httpMessenger.input(DriverCheckOrder(
                                    vin,
                                    getSoftPackId(),
                                    year,
                                    getSoftPackId()
                                ))
                            }),false)
                        }
                        3 -> {
                            if (data.message == "-100") {
                                showMessageDialog(R.string.connect_failuer_toast)
                                return@output
                            }
                            checkDriverCode(data.message)
                        }
                        4 -> {
                            // is_renew 0 goes straight to diagnosis; any other value lets the user
                            // choose between renewing and diagnosing anyway.
                            if (data.is_renew == 0){
                                startDiagnose()
                                return@output
                            }
                            hideLoading(this)
                            MessageDialog(activity!!,
                                activity!!.getString(R.string.diag_common_title_tips),
                                activity!!.getString(com.evtavo.baseres.R.string.need_renew),false).apply {
                                setAlphaOnClickListener(com.evtavo.baseres.R.string.renew_now, true) {
                                    driverCheckBuyNow()
                                }
                                setBetaOnClickListener(com.evtavo.baseres.R.string.diagnose, true) {
                                    startDiagnose()
                                }
                            }.show()

                        }
                        5 -> {
                            // Here "-100" shows the unsupported-vehicle message rather than the
                            // connection-failure one, and only code 0 opens the purchase page.
                            if (data.message == "-100") {
                                showMessageDialog(R.string.not_support_vehicle)
                                return@output
                            }
                            if (data.code == 0) {
                                driverBuyNow()
                            } else {
                                showMessageDialog(R.string.not_support_vehicle)
                            }
                        }
                    }
                }
                is DriverVinInfoBean -> {
                    // A free_num of exactly 10 stops here with the connection-failure dialog and
                    // leaves driverVinBean unchanged.
                    if (data.free_num == 10) {
                        showMessageDialog(R.string.connect_failuer_toast)
                        return@output
                    }
                    // Stored before the sale order is sent so that the later type 2 reply can show
                    // it in DriverVinFreeDialog.
                    driverVinBean = data
                    httpMessenger.input(
                        DriverMakeSaleOrder(
                            vin,
                            getSoftPackId(),
                            year,
                            getSoftPackId(),
                            data.days
                        )
                    )
                }
            }
        }
    }

    /**
     * In reset auto search mode this returns RESET_SOFT_PACKAGE_ID, unless the default serial is a
     * driver device and that id is "RESETBLEED" or "RESETSAS", in which case the decoded id is
     * used. For example, with the reset id "RESETSAS" on a driver device and the decoded id "X",
     * it returns "X"; outside reset mode it always returns softPackageId.
     */
    fun getSoftPackId() : String {
        if (DiagnoseConstants.START_RESET_AUTO_SEARCH){
            if (DiagNameUtil.isDriver(CarIconUtils.getInstance().defaultSn) && (DiagnoseConstants.RESET_SOFT_PACKAGE_ID == "RESETBLEED" || DiagnoseConstants.RESET_SOFT_PACKAGE_ID == "RESETSAS")){
                return softPackageId
            }
            return DiagnoseConstants.RESET_SOFT_PACKAGE_ID
        }
        return softPackageId
    }


    open fun decodeVin(vin: String) {
        httpMessenger.input(vin)
    }

    open fun driverCheckBuyNow() {
        // The reset check runs only when getSoftPackId resolved to the reset id; otherwise the
        // purchase page opens directly.
        if (DiagnoseConstants.START_RESET_AUTO_SEARCH && this.getSoftPackId() == DiagnoseConstants.RESET_SOFT_PACKAGE_ID){
            httpMessenger.input(CheckDriverReset(DiagnoseConstants.RESET_SOFT_PACKAGE_ID, softPackageId, this.year,model))
            return
        }
        driverBuyNow()

    }

    open fun driverBuyNow(){
        hideLoading(this)
        // When no car matches the resolved id, nothing opens beyond hiding the loading indicator.
        val carInfo = CarIconUtils.getInstance().diagGetCarBySoftId(getSoftPackId())

        var softwareType = 1
        // Any id containing "RESET" marks reset software, so "RESETSAS" gives 2 and "X" keeps 1.
        if (getSoftPackId().contains("RESET")){
            softwareType = 2
        }

        if (carInfo != null) {
            // Values are placed into the query string as they are, without URL encoding.
            startWebForUrl(
                "${THINK_H5_HOST}community_app/mallDetails?sku=${carInfo.sku}&softPackageID=${carInfo.softPackId}&versionNo=${carInfo.versionNo}&softName=${carInfo!!.softName}&expiration_end=${carInfo!!.link}&fileSize=${carInfo!!.size}&vin=${vin}&car_year=${year}&car_model=${carInfo!!.softPackId}&car_make=${carInfo!!.softPackId}&cloudSoftName=${carInfo!!.packageSoftName}&fileSize=${carInfo!!.size}&user_group_id=null&softwareType=${softwareType}",
                CarIconUtils.getInstance().defaultSn,
                getString(com.evtavo.baseres.R.string.software_detail)
            )
        }
    }

    /**
     * Does nothing by default; subclasses override it to begin the actual diagnosis.
     */
    open fun startDiagnose(){}

    /**
     * Loading is hidden first so the spinner does not stay above the dialog, and the OK button
     * only dismisses it.
     */
    fun showMessageDialog(message: Int){
        hideLoading(this)
        MessageDialog(activity!!,
            activity!!.getString(R.string.diag_common_title_tips),
            activity!!.getString(message),false).apply {
            setAlphaOnClickListener(com.evtavo.baseres.R.string.ok, true) {

            }
        }.show()
    }

    /**
     * Codes not listed here are ignored, leaving the flow with no further step.
     */
    fun checkDriverCode(code : String){
        when(code) {
            "1" -> startDiagnose()
            "1000" -> httpMessenger.input(DriverCheckOrderRenew(vin))
            "1003", "1004" -> showMessageDialog(R.string.not_support_vehicle)
            "1001", "1002" -> driverCheckBuyNow()
        }
    }

    /**
     * Shows loading before the request; the reply paths that end in a dialog or the web page hide
     * it again.
     */
    open fun checkDriverVinBuy(carBand: String, vin: String){
        showLoading(this)
        httpMessenger.input(DriverBuyFirst(vin,carBand))
    }

    /**
     * isCancel controls both back-press and outside-touch dismissal together, and drag is always
     * disabled.
     */
    fun showXpopup(wheelDialog: BasePopupView,isCancel : Boolean){
        XPopup.Builder(requireActivity()).enableDrag(false).dismissOnBackPressed(isCancel).
            dismissOnTouchOutside(isCancel)
            .asCustom(wheelDialog).show()
    }

    /**
     * "100" shows the reply content, and "200" appends the formatted days to it. Every other value
     * except "-100" skips the dialog and requests an order check straight away.
     */
    fun checkFirstBuyResult(bean : DriverBuyBean){
        var message : String = ""

        when (bean.message){
            "-100" -> {
                showMessageDialog(R.string.connect_failuer_toast)
                return
            }
            "100" -> {
                message = bean.content
            }
            "200" -> {
                // days is converted to a string before formatting, so it is passed to TimeUtils as
                // text.
                message = bean.content + TimeUtils.getTimeForAmerican(bean.days.toString())
            }
            else -> {
                httpMessenger.input(
                    DriverCheckOrder(
                        vin,
                        getSoftPackId(),
                        year,
                        getSoftPackId()
                    )
                )
                return
            }
        }

        MessageDialog(activity!!,
            activity!!.getString(R.string.diag_common_title_tips),
           message,false).apply {
            setAlphaOnClickListener(com.evtavo.baseres.R.string.ok, true) {
                // Confirming a "100" result requests the VIN list for the given days, whose
                // DriverVinInfoBean reply then creates a sale order in initData; confirming a
                // "200" result checks the order instead.
                if (bean.message =="100"){
                    httpMessenger.input(GetDriverVinList(bean.days))
                }else {
                    httpMessenger.input(
                        DriverCheckOrder(
                            vin,
                            getSoftPackId(),
                            year,
                            getSoftPackId()
                        )
                    )
                }

            }
            // Cancelling does not end the flow but moves on to the buy or reset check.
            setBetaOnClickListener(R.string.diag_cancel, true) {
                driverCheckBuyNow()
            }

        }.show()
    }

    /**
     * Offers manual VIN entry through enterVinInput, and cancelling ends the flow there.
     */
    fun showNoVinDialog(){
        MessageDialog(activity!!,
            activity!!.getString(R.string.diag_common_title_tips),
            activity!!.getString(com.evtavo.baseres.R.string.scanning_vin_information_failed),false).apply {
            setAlphaOnClickListener(com.evtavo.baseres.R.string.vin_input, true) {
                enterVinInput()
            }
            setBetaOnClickListener(R.string.diag_cancel, true) {
            }
        }.show()
    }

    fun showVinDecodeFailDialog(){
        MessageDialog(activity!!,
            activity!!.getString(R.string.diag_common_title_tips),
            activity!!.getString(com.evtavo.baseres.R.string.vin_code_analysis_failed),false).apply {
            setAlphaOnClickListener(com.evtavo.baseres.R.string.ok, true) {

            }
        }.show()
    }

    /**
     * All three fields are overwritten, so omitted arguments reset softPackageId and year to ""
     * before decoding starts.
     */
    open fun setCarVin(vin: String = "", softPackageId: String = "",year: String = ""){
        this.vin = vin
        this.softPackageId = softPackageId
        this.year = year
        if (TextUtils.isEmpty(vin)) {
            showNoVinDialog()
        } else {
            decodeVin(vin)
        }
    }

    /**
     * Called when the user chooses manual VIN entry from the no-VIN dialog.
     */
    abstract fun enterVinInput()

    /**
     * Called when decoding yields a package id, either from a DataVinBean or from a String reply
     * once softPackageId is already set.
     */
    abstract fun decodeVinSuccess()
}
