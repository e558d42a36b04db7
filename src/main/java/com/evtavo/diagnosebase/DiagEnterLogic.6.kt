package com.evtavo.diagnosebase

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.Scene
import com.cnlaunch.diagnosemodule.utils.CarSoftPackTools
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.logic.DiagnoseNetDataRequest
import com.evtavo.diagnosebase.bean.AutoCarBean
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.diagnosebase.bean.DiagConnectBean
import com.evtavo.diagnosebase.bean.ResultFromAutoSearch
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.ui.AutoDiagnoseFragment
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.diagnosebase.view.VinScanSelectVehiclesDialog
import com.evtavo.tt.diagnosebases.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Handles VIN-based diagnosis: it starts diagnosis from a VIN, lets the user pick among matched vehicles,
// and turns car-info lookup results into a diagnose screen or a download prompt.
class DiagEnterLogic constructor(
    val mContext: Context,
) : DiagnoseCallback, DefaultLifecycleObserver {
    companion object {
        val TAG: String = DiagEnterLogic::class.java.simpleName
    }

    lateinit var diagnoseType : DiagnoseMode
    private var bean: DiagConnectBean? = null

    private var vinScanSelectVehiclesDialog: VinScanSelectVehiclesDialog? = null

    /**
     * 通过VIN码进行车辆诊断
     * */
    private fun vinCarDiagnose(
        mActivity: Context,
        mVinArray: Array<String>
    ) {
        LoadDialog.dismiss(mActivity)
        // A single entry is taken as an already-resolved package id. The literal text "null" in
        // any letter case is rejected like an empty entry.
        if (mVinArray.size == 1 && !"null".equals(mVinArray[0], true) && !TextUtils.isEmpty(mVinArray[0])) {//vin解析车辆信息成功
            // Package ids are looked up in upper case, so "bmw" and "BMW" resolve to the same soft
            // info.
            val softPackageId = mVinArray[0].uppercase(Locale.getDefault())
            val strSN = SPUtils.getInstance().getString("serialNo")
            val softState = DiagnoseCreate.getSoftState()
            val softInfo = softState?.getSoftInfo(softPackageId)
            softInfo?.let {
                // If the package is not installed, nothing happens here and the loading dialog is
                // already gone.
                launchDiagnose(softInfo.first, softInfo.third, diagnoseType)
            }
        } else if (mVinArray.size > 1) {
            showSelectVehiclesDialogFromVINIdentify(mVinArray.toMutableList()) { _, info ->
                vinScanSelectVehiclesDialog?.dismiss()
                var softPackageId = info.softPackageId
                val strSN = SPUtils.getInstance().getString("serialNo")
                val softState = DiagnoseCreate.getSoftState()
                // The lookup uses the download package id derived from the selection, but
                // initDiagnoseInfo below gets the id as the user picked it.
                val softInfo = softState?.getSoftInfo(CarSoftPackTools.getDownLoadPackageID(softPackageId))
                if (softInfo != null) {
                    initDiagnoseInfo(
                        softInfo.first,
                        strSN,
                        softPackageId, softPackageId, softInfo.second, softInfo.third
                    )

                    launchDiagnose(softInfo.first, softInfo.third, diagnoseType)
                } else {
                    // ECUAID is not a brand, so it gets its own not-downloaded text instead of the
                    // generic download tip with the id.
                    val message =
                        if (softPackageId == "ECUAID") String.format(mContext.getString(R.string.diag_ecuaid_notdown),
                            mContext.getString(R.string.diag_ECUAID))
                        else mContext.getString(R.string.diag_vinscan_download_tip, softPackageId)

                    DiagnoseUtils.showDownloadDialogMessage(mContext, message) {
                        gotoSoftwapeStore(softPackageId)
                    }
                }
            }

        } else {
            // Clear the global VIN so a failed parse does not leak into the next diagnosis.
            DiagnoseConstants.VIN_CODE = ""
            ToastUtils.showLong(R.string.diag_vin_cararray_fail)
            LoadDialog.dismiss(mContext)
            sendEmptyVinMessage()
            showInputVinDialog()
        }
    }

    private fun showSelectVehiclesDialogFromVINIdentify(
        vehiclesArray: MutableList<String>,
        listener: (Int, CarIcon) -> Unit,
    ) {
        // An empty list logs an error and shows no dialog, so the caller's listener is never
        // called.
        if (vehiclesArray.isEmpty()) {
            MLog.e(TAG, "vehiclesArray is null")
            return
        }
        val dataList = mutableListOf<CarIcon>()
        // Close any earlier selection dialog so only one is ever on screen and the field holds the
        // visible one.
        vinScanSelectVehiclesDialog?.dismiss()
        vehiclesArray.forEach {
            // Blank entries are skipped, so the dialog may list fewer vehicles than the input had.
            if (!TextUtils.isEmpty(it)){
                var softID = it.uppercase(Locale.getDefault())
                val carIcon = CarIcon()
                // ECUAID is matched in any case and shown under a localized generic name, not a
                // car name looked up by package id.
                if (it.equals("ECUAID",true)){
                    carIcon.name = mContext.resources.getString(R.string.diag_other_name)
                    carIcon.name_zh = carIcon.name
                    carIcon.softPackageId = softID
                    carIcon.isDownload = true
                }else{
                    carIcon.softPackageId = softID
                    carIcon.name = CommonUtils.getCarNameByPackageID(softID)
                    carIcon.isDownload = true
                }
                dataList.add(carIcon)
            }
        }
        vinScanSelectVehiclesDialog = VinScanSelectVehiclesDialog(mContext, dataList, listener)
        // Not cancelable: the user has to pick a vehicle to leave the dialog.
        vinScanSelectVehiclesDialog?.setCancelable(false)
        vinScanSelectVehiclesDialog?.show()
    }


    /**
     * 通过Auto Search接口获取车辆信息（VIN）
     * */
    private fun getAutoSearchByVin(
        scene: Scene,
        vin: String,
        resultAutoSearch: ResultFromAutoSearch?,
        softId: String?,
        modelName: String? = "",
        year: String? = "",
        brand: String? = ""
    ) {
        val netDataRequest = DiagnoseNetDataRequest(scene.lifecycle)
        // The VIN is stored globally before the request, so the request and later screens read the
        // same value.
        DiagnoseConstants.VIN_CODE = vin
        val serialNo = SPUtils.getInstance().getString("serialNo")
        // When offline, this goes straight to the local auto-search result, the same path as an
        // empty server response.
        if (CommonUtils.isNetworkConnected(scene.requireActivity())) {
            netDataRequest.getVinByAutoSearch(serialNo,
                DiagnoseConstants.VIN_CODE,
                softId,
                false
            ) { response ->
                if (response != null) {
                    requestCarInfoByVinSuccess(vin, softId, response)
                } else {
                    requestCarInfoByVinFail(resultAutoSearch, softId, modelName, year, brand)
                }
            }
        } else {
            requestCarInfoByVinFail(
                resultAutoSearch,
                softId,
                modelName,
                year,
                brand
            )
        }
    }

    fun requestCarInfoByVinFail(
        resultAutoSearch: ResultFromAutoSearch?,
        softId: String?,
        model: String?,
        year: String?,
        carBrand: String?
    ) {
        // Requires resultAutoSearch and its list to be non-null. Two or more candidates ask the
        // user to pick a brand, one builds a single-model result, and zero asks for a VIN.
        when (resultAutoSearch?.autoSearchSoftInfoArrayList?.size!!) {
            in 2..Int.MAX_VALUE -> {
                val carBrandArrayList = arrayListOf<String>()
                for (brand in resultAutoSearch!!.autoSearchSoftInfoArrayList) {
                    carBrandArrayList.add(brand.softID)
                }
                showSelectCarBrand(carBrandArrayList) { position, _ ->
                    val softPackageId = resultAutoSearch!!.autoSearchSoftInfoArrayList[position].softID
                    val softInfo = DiagnoseCreate.getSoftState()?.getSoftInfo(softPackageId)
                    if (softInfo != null) {
                        launchDiagnose(softInfo.first, softInfo.third, diagnoseType)
                    }
                }
            }

            // A single candidate is wrapped as a one-model AutoCarBean. The brand is used as both
            // vendor and autoCode.
            1 -> {
                //send car info
                val autoCarBean = AutoCarBean()
                val dataBundle = Bundle()
                autoCarBean.ctAutoCodeResult = AutoCarBean.AiDiagnoseBean()
                autoCarBean.ctAutoCodeResult?.vinCode = resultAutoSearch!!.vin
                autoCarBean.ctAutoCodeResult?.carModel = model
                autoCarBean.ctAutoCodeResult?.year = year
                autoCarBean.ctAutoCodeResult?.carBrand = carBrand
                val modelInfo = AutoCarBean.AiDiagnoseBean.CarModel()
                modelInfo.carModel = model
                modelInfo.year = year
                modelInfo.carVender = carBrand
                modelInfo.autoCode = carBrand
                val modelList = mutableListOf<AutoCarBean.AiDiagnoseBean.CarModel>()
                modelList.add(modelInfo)
                autoCarBean.ctAutoCodeResult?.modelInfos = modelList
                dataBundle.putParcelable("AUTO_DIAGNOSE_RESULT", autoCarBean)
                dataBundle.putString("softPackageId",softId)
                // This flag tells AutoDiagnoseFragment that a VIN was obtained even though the
                // server lookup failed.
                dataBundle.putBoolean("AutoDiagnoseFragment.GET_VIN_SUCCESS", true)
                deleteAndAddFragment(AutoDiagnoseFragment(), dataBundle,false)
            }

            else -> {
                ToastUtils.showLong("input vin please")
            }
        }
    }


    /**
     * 通过VIN码获取车辆信息成功
     * */
    fun requestCarInfoByVinSuccess(
        vin: String?,
        packageId: String?,
        response: AutoCarBean?,
    ) {
        // The VIN that was sent overwrites any VIN in the response, so the empty-VIN check below
        // tests the request value.
        response?.ctAutoCodeResult?.vinCode = vin
        val autoCodeArraySize = response?.ctAutoCodeResult?.modelInfos?.size
        var autoCode = packageId
        // A server autoCode is preferred. Otherwise the passed packageId is used, and a
        // comma-separated id means several candidate vehicles.
        if (TextUtils.isEmpty(response?.ctAutoCodeResult?.autoCode)) {
            autoCode?.let {
                if (it.contains(",")) {
                    val autoCodeArray = it.split(",") as MutableList<String>
                    //多车型需要弹出车型选择框
                    showSelectVehiclesDialogFromVINIdentify(autoCodeArray) { _, info ->
                        val softId = info.softPackageId
                        // This runs only when the user picks a vehicle in the dialog.
                        autoCode = softId
                    }
                }
            }
        } else {
            autoCode = response?.ctAutoCodeResult?.autoCode.toString()
        }

        //vin码为空，提示用户输入vin码
        if (TextUtils.isEmpty(response?.ctAutoCodeResult?.vinCode)) {
            sendEmptyVinMessage()
            showInputVinDialog()
        } else {
            // Nothing is launched without a stored serial number. The only trace is a log entry.
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("serialNo", ""))) {
                Log.e(TAG, "empty serialNo!")
            } else {
                // True when the server returned no model infos. Both launch branches below require
                // it to be false.
                val toAutoCodeLocalCompare =
                    response?.ctAutoCodeResult?.modelInfos.isNullOrEmpty()
                val bundle = Bundle()
                if (!TextUtils.isEmpty(response?.ctAutoCodeResult?.autoCode)) {
                    autoCode = response?.ctAutoCodeResult?.autoCode.toString()
                }
                // The vehicle type comes from carBrand when present, otherwise from autoCode.
                val cartype = if (!TextUtils.isEmpty(response?.ctAutoCodeResult?.carBrand)) {
                    response?.ctAutoCodeResult?.carBrand
                } else {
                    autoCode
                }
                //检测是否支持该车型，直接进车
                if (!toAutoCodeLocalCompare && autoCodeArraySize == 1) {
                    // The main dispatcher is used because launching diagnosis and replacing
                    // fragments touch the UI.
                    GlobalScope.launch(Dispatchers.Main) {
                        val softPackageId = autoCode.toString()
                        val softState = DiagnoseCreate.getSoftState()
                        val softInfo = softState?.getSoftInfo(softPackageId)
                        // The type comes from the first two characters before any "@". For
                        // example, "0712@A" gives "07", which is OTA. Any prefix other than "02"
                        // or "07" is ECU.
                        val type = when (cartype.toString().split("@").first().take(2)) {
                            "02" -> DiagnoseMode.Diagnose_CAR
                            "07" -> DiagnoseMode.Diagnose_OTA
                            else -> DiagnoseMode.Diagnose_ECU
                        }
                        if (softInfo != null) {
                            initDiagnoseInfo(
                                softInfo.first,
                                SPUtils.getInstance().getString("serialNo"),
                                softPackageId, softPackageId, softInfo.second, softInfo.third
                            )
                            launchDiagnose(softInfo.first, softInfo.third, type)
                        }
                    }
                } else {
                    // With several models, the whole response goes to AutoDiagnoseFragment so the
                    // user can choose there. The type is passed under "AutoType".
                    if (!toAutoCodeLocalCompare && (autoCodeArraySize ?: 0) > 1) {
                        GlobalScope.launch(Dispatchers.Main) {
                            val type = when (cartype.toString().split("@").first().take(2)) {
                                "02" -> DiagnoseMode.Diagnose_CAR
                                "07" -> DiagnoseMode.Diagnose_OTA
                                else -> DiagnoseMode.Diagnose_ECU
                            }
                            bundle.putParcelable("AUTO_DIAGNOSE_RESULT", response)
                            bundle.putSerializable("AutoType", type)
                            bundle.putString("serialNo", SPUtils.getInstance().getString("serialNo"))
                            bundle.putString("softPackageId", autoCode)
                            bundle.putSerializable("VIN_CODE", vin)
                            deleteAndAddFragment(AutoDiagnoseFragment(), bundle, false)
                        }
                    } else {
                        //vin码解析车型失败，让用户输入vin码
                        if (!TextUtils.isEmpty(response?.ctAutoCodeResult?.vinCode)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // This branch derives the type from autoCode rather than cartype
                                // and passes it under the key "type".
                                val vinType = when (autoCode.toString().split("@").first().take(2)) {
                                    "02" -> DiagnoseMode.Diagnose_CAR
                                    "07" -> DiagnoseMode.Diagnose_OTA
                                    else -> DiagnoseMode.Diagnose_ECU
                                }
                                bundle.putParcelable("AUTO_DIAGNOSE_RESULT", response)
                                bundle.putSerializable("type", vinType)
                                bundle.putString("serialNo", SPUtils.getInstance().getString("serialNo"))
                                bundle.putSerializable("VIN_CODE", vin)
                                deleteAndAddFragment(AutoDiagnoseFragment(), bundle, false)
                            }
                        } else {
                            ToastUtils.showLong("input vin please.")
                        }
                    }
                }
            }
        }
    }
}
