/*
 * Shows a vehicle-information screen filled from an auto-detection result passed in through the
 * saved-state bundle, lets the user pick among several detected models or years, and starts a
 * diagnosis with the values shown. initView binds the layout first, and initData then writes
 * through that binding, so it must run after initView. When the mainland-China configuration flag
 * is set, a plate row appears whose value can come from an external scanner activity. On start,
 * the values displayed in the views, not the bean, are copied into shared diagnosis state before
 * control passes to DiagnoseCreate.
 */
package com.evtavo.diagnosebase.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.LogUtils
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.ktx.startActivityForResult
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants.API_CONFIG_CN
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants.CAR_BRAND
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants.LICENSEPLATE
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants.VIN_CODE
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.AutoCarBean
import com.evtavo.diagnosebase.ui.dialog.TPMSUnitChangePop
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentVehiclesInfoBinding

/**
 * Description: Car information entry
 */
class VehiclesInfoFragment : BaseScene() {
    companion object {
        /**
         * Request code for the plate-scanner activity; its result is handled by the lambda given
         * to startActivityForResult.
         */
        const val REQUEST_CODE_SCAN_PLATE = 0

        /**
         * The package and class name together form an explicit component, so the scanner is
         * launched only if that exact activity is installed.
         */
        const val PLATE_SCAN_PACKAGE_NAME = "com.evtavo.scanner"
        const val PLATE_SCAN_CLASS_NAME = "com.evtavo.scanner.activity.MainActivity"
    }

    private var mDiagnoseMode: Int = 0

    /**
     * Read back from the bundle and forwarded unchanged under the same key when diagnosis starts.
     */
    private var mAutoDiagnoseResultBean: AutoCarBean? = null
    private var mSoftPackageId: String? = null
    lateinit var mBinding: DiagFragmentVehiclesInfoBinding

    override fun getLayoutId() = R.layout.diag_fragment_vehicles_info

    override fun initView() {
        initBottomBar()?.setTitle(R.string.diag_Historical_records_title_txt)

        // checkNotNull throws if the root view has no data binding, and mBinding stays
        // uninitialised until this line runs.
        mBinding = checkNotNull(DataBindingUtil.bind(this.requireView()))

        // Both controls run the same action, so either one starts a diagnosis with whatever the
        // views show at that moment.
        mBinding.vDiagnosis.setOnClickListener {
            startDiagnose()
        }

        mBinding.vQuickAccess.setOnClickListener {
            startDiagnose()
        }
    }

    /**
     * Nothing is shown unless a bundle is supplied; with a null bundle the text views keep their
     * layout defaults.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            mAutoDiagnoseResultBean = savedInstanceState.getParcelable("AUTO_DIAGNOSE_RESULT")
            LogUtils.e(mAutoDiagnoseResultBean.toString())
            mSoftPackageId = savedInstanceState.getString("softPackageId")
            mDiagnoseMode = savedInstanceState.getInt("diagnose_mode")

            mAutoDiagnoseResultBean?.let {
                // Picks carBrand, then carVender, then autoCode; blank values and the literal text
                // "null" are skipped, so brand " " with vender "X" yields "X".
                val brand: String? = if (!TextUtils.isEmpty(it.ctAutoCodeResult?.carBrand?.trim()) && it.ctAutoCodeResult?.carBrand != "null") {
                    it.ctAutoCodeResult?.carBrand
                } else if (!TextUtils.isEmpty(it.ctAutoCodeResult?.carVender?.trim()) && it.ctAutoCodeResult?.carVender != "null") {
                    it.ctAutoCodeResult?.carVender
                } else {
                    it.ctAutoCodeResult?.autoCode
                }
                // Both a missing year and the literal "null" become an empty string.
                val year = if (it.ctAutoCodeResult?.year == "null") {
                    ""
                } else {
                    it.ctAutoCodeResult?.year ?: ""
                }
                // A null carModel also ends up as "", because null differs from "null" and the
                // elvis operator supplies the empty string.
                var model = ""
                if (it.ctAutoCodeResult?.carModel != "null") {
                    model = it.ctAutoCodeResult?.carModel ?: ""
                }
                val modelInfos = it.ctAutoCodeResult?.modelInfos
                // Entries lacking a model or year are filled in place with the top-level values,
                // then distinct non-empty values are collected in first-seen order.
                if (!modelInfos.isNullOrEmpty()) {
                    val listModels = java.util.ArrayList<String>()
                    val yearList = java.util.ArrayList<String>()
                    // For models "", "A", "A", "B" with top-level model "X", the list becomes X,
                    // A, B.
                    modelInfos.forEach { info ->
                        if (TextUtils.isEmpty(info.carModel)) {
                            info.carModel = model
                        }
                        if (!TextUtils.isEmpty(info.carModel) && !listModels.contains(info.carModel)) {
                            info.carModel?.let { it1 -> listModels.add(it1) }
                        }
                        if (TextUtils.isEmpty(info.year)) {
                            info.year = year
                        }
                        if (!TextUtils.isEmpty(info.year) && !yearList.contains(info.year)) {
                            info.year?.let { it1 -> yearList.add(it1) }
                        }
                    }

                    // The spinner icon and popup appear only when more than one distinct model
                    // exists; the first entry is the initial choice.
                    when (listModels.size) {
                        0 -> {
                            mBinding.ivSpinnerModel.visibility = View.GONE
                            mBinding.tvSpinnerModel.text = model
                        }
                        1 -> {
                            mBinding.ivSpinnerModel.visibility = View.GONE
                            mBinding.tvSpinnerModel.text = listModels[0]
                        }
                        else -> {
                            mBinding.ivSpinnerModel.visibility = View.VISIBLE
                            mBinding.tvSpinnerModel.text = listModels[0]
                            mBinding.ivSpinnerModel.setOnClickListener {
                                showPop(mBinding.tvSpinnerModel, listModels)
                            }
                            mBinding.tvSpinnerModel.setOnClickListener {
                                showPop(mBinding.tvSpinnerModel, listModels)
                            }
                        }
                    }

                    // Same rule for years: none falls back to the top-level year, one is shown
                    // fixed, several enable the popup.
                    when (yearList.size) {
                        0 -> {
                            mBinding.ivSpinnerYear.visibility = View.GONE
                            mBinding.tvSpinnerYear.text = year
                        }
                        1 -> {
                            mBinding.ivSpinnerYear.visibility = View.GONE
                            mBinding.tvSpinnerYear.text = yearList[0]
                        }
                        else -> {
                            mBinding.ivSpinnerYear.visibility = View.VISIBLE
                            mBinding.tvSpinnerYear.text = yearList[0]
                            mBinding.ivSpinnerYear.setOnClickListener {
                                showPop(mBinding.tvSpinnerYear, yearList)
                            }
                            mBinding.tvSpinnerYear.setOnClickListener {
                                showPop(mBinding.tvSpinnerYear, yearList)
                            }
                        }
                    }
                } else {
                    // Without model entries, the top-level year and model are shown directly.
                    mBinding.tvSpinnerYear.text = year
                    mBinding.tvSpinnerModel.text = model
                }
                mBinding.tvSpinnerBrand.text = brand
                // Shows the shared VIN value from DiagnoseConstants rather than a field of the
                // bean.
                mBinding.tvVinInfo.text = VIN_CODE

                // The plate row and camera button exist only in the mainland-China configuration;
                // elsewhere the row is hidden.
                if (API_CONFIG_CN) {
                    setPlateInfo(it.ctAutoCodeResult?.carPlate)
                    mBinding.groupPlate.visibility = View.VISIBLE
                    setPlateInfo(it.ctAutoCodeResult?.carPlate)
                    mBinding.btnCamera.setOnClickListener {
                        plateScan()
                    }

                } else {
                    mBinding.groupPlate.visibility = View.GONE
                }
            }

        }
    }

    private fun plateScan() {
        // Accepts the result only on RESULT_OK with a non-null "result" extra.
        val intent = Intent().setComponent(ComponentName(PLATE_SCAN_PACKAGE_NAME, PLATE_SCAN_CLASS_NAME))
        startActivityForResult(intent, REQUEST_CODE_SCAN_PLATE) { resultCode: Int, data: Intent? ->
            if (resultCode == Activity.RESULT_OK && data?.getStringExtra("result") != null) {
                // Text after a single "]" is the plate: "abc]XYZ" gives "XYZ", while text with no
                // "]" or with two of them is ignored.
                val str = data.getStringExtra("result")!!.split("]", ignoreCase = false)
                if (str.size == 2) {
                    LICENSEPLATE = str[1]
                    setPlateInfo(LICENSEPLATE)
                }
            }
        }
    }

    /**
     * An empty or null plate shows the scanning prompt string instead.
     */
    private fun setPlateInfo(plate: String?) {
        mBinding.tvPlateInfo.text = (if (TextUtils.isEmpty(plate)) {
            getString(R.string.diag_diagnose_car_scanning)
        } else {
            plate
        })
    }


    private fun startDiagnose() {
        val brand = mBinding.tvSpinnerBrand.text.toString()
        val model = mBinding.tvSpinnerModel.text.toString()
        val year = mBinding.tvSpinnerYear.text.toString()
        var plate = mBinding.tvPlateInfo.text.toString()
        // The prompt text means no plate was entered, so it is mapped back to an empty plate.
        if (plate == getString(R.string.diag_diagnose_car_scanning)) {
            plate = ""
        }
        // Copies the shown values into both the running-info object and the DiagnoseInfo
        // singleton, and brand and plate also go into the shared constants.
        DiagnoseCreate.getDiagnoseRunningInfo()?.carSoftName = brand
        DiagnoseInfo.getInstance().make = brand
        CAR_BRAND = brand
        DiagnoseCreate.getDiagnoseRunningInfo()?.car_series = model
        DiagnoseInfo.getInstance().model = model
        DiagnoseCreate.getDiagnoseRunningInfo()?.year = year
        DiagnoseInfo.getInstance().year = year
        LICENSEPLATE = plate

        val intent = Intent()
        // Input type "1" is sent as a string, together with the original bean and package id.
        intent.putExtra("softPackageId", mSoftPackageId)
        intent.putExtra("DiagInputType", "1")
        intent.putExtra("AUTO_DIAGNOSE_RESULT", mAutoDiagnoseResultBean as Parcelable?)
        // The cast throws ClassCastException if this scene's parent is not a GroupScene.
        DiagnoseCreate.dealDiagnoseWithVin(parentScene as GroupScene, intent)
    }


    private fun showPop(view: TextView, list: List<String>) {
        // Shows the picked entry in the clicked view
        val vehiclesInfoPop: (String) -> Unit = { view.text = it }
        // The empty string is passed as the popup's second argument; the callback writes the
        // chosen entry back into the same view.
        val popView = TPMSUnitChangePop(requireActivity(), "", list, vehiclesInfoPop)
        XPopup.Builder(requireActivity())
            .atView(view)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(popView)
            .show()
    }

    override fun onKeyBack(): Boolean {
        // Returning true marks the back key as handled here instead of by the default behaviour.
        DiagnoseCreate.exitDiagnose(4)
        return true
    }

}
