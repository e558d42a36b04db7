/*
 * Shows an active-test screen: initData reads the data-stream rows, the buttons and the test type
 * from the arguments bundle, fills the table and either adds or refreshes a bottom toolbar.
 * initData relies on isSupportBack and mRecyclerViewTab, which initView sets. A receiver
 * registered in initData stores the IO test data and result strings, then checkIoTestData parses
 * them. Depending on the status text, it shows a failure dialog or uploads a report; a failed
 * upload offers a retry. Ending the upload flow sends diagnose message "6"/"00", and onDestroyView
 * unregisters the receiver.
 */
package com.evtavo.diagnosebase.ui.activetest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.JsonConstText
import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.cnlaunch.diagnosemodule.wiget.DiagnoseAlertDialog
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.ReceiverRegisterCompat
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.UploadIoTestBean
import com.evtavo.diagnosebase.utils.getDiagnoseBottomBtn
import com.evtavo.diagnosebase.utils.conversion.MeasureConversion
import com.evtavo.diagnosebase.view.table.ActiviteFunctionTable
import com.evtavo.tt.diagnosebases.R
import org.json.JSONObject

class ActiveTestFragment : BaseScene() {
    /**
     * Rows of the table. initData dereferences this with !!, so the bundle must supply it before
     * the table is filled.
     */
    private var activeTestList: ArrayList<BasicDataStreamBean>? = null
    /**
     * When back is supported and there is more than one button, initData replaces this with a view
     * that starts at index 1.
     */
    private var activeTestButton: List<BasicButtonBean>? = null
    private var mCurrentActiveType: String = ""
    private val linearLayoutTag = "linearLayoutTag"
    /**
     * Set in initView from the function config. It decides whether a single button gets a toolbar
     * with no function buttons.
     */
    private var isSupportBack: Boolean = false  //是否返回上一级功能

    var mRecyclerViewTab: ActiviteFunctionTable? = null

    /**
     * Sized in initData to one entry per row, with every entry '1'.
     */
    private var maskArray: Array<Char>? = null
    /**
     * Raw JSON of the tested items, read from the broadcast. It is kept so a retry can parse it
     * again.
     */
    private var mIoTestData: String? = null
    /**
     * Raw JSON status of the IO test. Its Const_Text_Data text decides whether the test has
     * finished or failed.
     */
    private var mIoTestResult: String? = null

    companion object {
        var bShowReportBtn = false
        const val IS_FACTORY_MODE_IO_TEST = "is_factory_mode"
        private val TAG: String = javaClass.simpleName

        var strIOTestTitle = ""
        var iIOTestState = 1
    }

    private var mBroadcastReceiver: IoTestBroadcastReceiver? = null


    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            //Gets the list of data flow processed by the Diagnose library
            activeTestList =
                bundle.getSerializable("ActiveTestList") as ArrayList<BasicDataStreamBean>
            //Get the list of buttons from the DIAGNOSE library
            activeTestButton =
                bundle.getSerializable("ActiveTestButton") as ArrayList<BasicButtonBean>
            //Active test type
            mCurrentActiveType = bundle.getString("ActiveTestType", "")

            val array = Array(activeTestList!!.size) { '1' }
            maskArray = array
        }

        // The toolbar title is set before the table and buttons are built.
        val mBottomBar = DiagnoseCreate.BottomBar()
        mBottomBar?.setTitle(getMainTitle())

        //Initializes the broadcast receiver
        initBroadcast()

        mRecyclerViewTab?.setTitle()

        // Rows go through MeasureConversion.convertMeasure with mode 0 before display.
        mRecyclerViewTab?.setData(MeasureConversion.convertMeasure(0, activeTestList!!))

        // The fragment's root view must be a LinearLayout, or this cast throws.
        val linearLayout = requireView() as LinearLayout

        //Set bottom tab
        if (activeTestButton?.size == 1 && isSupportBack) {
            // A null tag means no toolbar has been added yet. After the check, the method returns
            // early so no function buttons are built.
            if (linearLayout.tag == null) {
                linearLayout.tag = linearLayoutTag

                val mBottomBar = DiagnoseCreate.BottomBar()
                linearLayout.addView(
                    mBottomBar?.initBottomToolBar(
                        null,
                        this, true
                    )
                )
            }
            return
        } else if (activeTestButton!!.size > 1 && isSupportBack) {
            // For example, [A, B, C] becomes [B, C]. subList returns a view backed by the original
            // list.
            activeTestButton = activeTestButton?.subList(1, activeTestButton!!.size)
        }

        val viewText = ArrayList<BasicButtonBean>()
        // The toolbar gets the buttons in reverse order; for example, [B, C] is passed as [C, B].
        viewText.addAll(activeTestButton?.reversed() ?: ArrayList<BasicButtonBean>())
        // More than one child plus a tag means an earlier call already appended the toolbar.
        // Refreshing here avoids adding a second one.
        if (linearLayout.childCount > 1 && linearLayout.tag != null) {
            //The bottom bar has already been added, so only its function buttons are refreshed
            val mBottomBar = DiagnoseCreate.BottomBar()
            mBottomBar?.refresh(getDiagnoseBottomBtn(viewText))
        } else {
            // The tag marks that the toolbar exists, so later calls take the refresh branch.
            linearLayout.tag = linearLayoutTag
            val mBottomBar = DiagnoseCreate.BottomBar()
            linearLayout.addView(
                mBottomBar?.initBottomToolBar(
                    getDiagnoseBottomBtn(viewText),
                    this, true
                )
            )
        }
    }

    private fun getMainTitle(): String {
        return getString(R.string.diag_fragment_title_activetest)
    }

    override fun initView() {
        isSupportBack = FuncfgUtil.getBackFunctionBoolean(DiagnoseConstants.DIAGNOSE_LIB_PATH)
        mRecyclerViewTab = findViewById(R.id.table)
        // Each rendered row gets a click listener that selects that row's modelPosition.
        mRecyclerViewTab?.setTrRenderIntercept {
            it.itemView.setOnClickListener { _ ->
                mRecyclerViewTab?.setSelectPosition(it.modelPosition)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_active_function
    }


    private fun initBroadcast() {
        // Registration happens only while the field is null. onDestroyView resets the field, so
        // each view lifetime registers at most once.
        if (mBroadcastReceiver == null) {
            Log.e(TAG, "注册广播....")
            val intentFilter = IntentFilter()
            mBroadcastReceiver = IoTestBroadcastReceiver()
            intentFilter.addAction("action_demo_io_test_result")
            ReceiverRegisterCompat.registerReceiver(
                requireActivity(),
                mBroadcastReceiver,
                intentFilter
            )
        }
    }

    /* *
     *检测IO测试结果
     * */
    private fun checkIoTestData() {
        // Any parse error, including null strings, is printed and dropped, and no dialog or upload
        // follows.
        try {
            val mRzObj = JSONObject(mIoTestData)
            val mDataObj = JSONObject(mIoTestResult)
            if (mDataObj.has(JsonConstText.Const_Text_Data)) {
                val sDataJson = mDataObj.getString(JsonConstText.Const_Text_Data)
                // Broadcasts whose status lacks these markers are ignored, so only a finished or
                // errored test is reported.
                if (sDataJson.contains("测试完成") || sDataJson.contains(
                        "Completed"
                    ) || sDataJson.contains("Error")
                ) {
                    val sbTipContent = StringBuilder()
                    if (mRzObj.has(JsonConstText.Const_Text_Data)) {
                        val sRzObj = mRzObj.getString(JsonConstText.Const_Text_Data)
                        val mInfoObj = JSONObject(sRzObj)
                        // Each item whose value contains Failure or 失败 adds "title," to the list.
                        // For example, items A (pass), B (Failure) and C (失败) give "B,C,".
                        val mArr = mInfoObj.getJSONArray(JsonConstText.Const_Text_Menudata)
                        val sArr = mArr.length();
                        for (index in 0 until sArr) {
                            var mb: JSONObject = mArr.getJSONObject(index)
                            if (mb.has(JsonConstText.Const_Text_Value)) {
                                var value: String = mb.getString(JsonConstText.Const_Text_Value)
                                var item: String = mb.getString(JsonConstText.Const_Text_Title)
                                if (value.contains("Failure") || value.contains("失败")) {
                                    sbTipContent.append("$item,")
                                }
                            }
                        }
                    }
                    // Error or 错误 shows the failure dialog, whose OK uploads with "-1". Otherwise
                    // the failed titles upload with "0". A status that contains both 测试完成 and 错误
                    // takes the dialog branch.
                    if (sDataJson.contains("Error") || sDataJson.contains("错误")) {
                        showFactoryErroResult(sbTipContent.toString())
                    } else {
                        uploadIoTestData(sbTipContent.toString(), "0")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun uploadIoTestData(errorData: String, isSuccess: String) {
        // Without a stored serial number, the method returns early: nothing is uploaded and no
        // dialog is shown.
        val sn = SPUtils.getInstance().getString("serialNo", "")

        if (TextUtils.isEmpty(sn)) {
            Log.e(TAG, "empty serialNo")
            return
        }

        LoadDialog.show(
            requireActivity(),
            getString(R.string.diag_progress_loading), true
        )

        //发送到服务器
        DiagnoseCreate.getNetRequest()?.uploadIoTestReport(sn, errorData, isSuccess) {
            // The loading dialog is dismissed first. Success needs an UploadIoTestBean with
            // appCode S0000 (case ignored) and success true; any other response offers a retry.
            Log.e(TAG, "responseResult: $it")
            LoadDialog.dismiss(requireActivity())
            if (it is UploadIoTestBean) {
                if (it.appCode.equals("S0000", true) && it.success == true) {
                    ToastUtils.showLong(getString(R.string.diag_upload_success))
                    // After a successful upload, the same message is sent as when the retry dialog
                    // is cancelled.
                    DiagnoseCreate.sendDiagnoseMessage(
                        "6",
                        "00",
                        3
                    )
                } else {
                    showRetryUploadDialog()
                }
            } else {
                showRetryUploadDialog()
            }
        }
    }

    private fun showRetryUploadDialog() {
        // Cancel gives up and sends message "6"/"00". OK runs checkIoTestData again on the stored
        // strings, so an Error status brings back the failure dialog, not a direct upload.
        DiagnoseAlertDialog.Builder(
            requireActivity(),
            com.evtavo.diagnosebase.R.style.DiagnoseMessageDialogTheme
        )
            .setMessage(getString(R.string.diag_upload_failed_try_reupload))
            .setTitle(
                getString(R.string.diag_common_title_tips)
            )
            .setNegativeButton(
                android.R.string.cancel
            ) { dialog, which ->
                dialog.dismiss()

                DiagnoseCreate.sendDiagnoseMessage(
                    "6",
                    "00",
                    3
                )
            }
            .setPositiveButton(
                android.R.string.ok
            ) { dialog, which ->
                checkIoTestData()
                dialog.dismiss() }
            .show()
    }

    /**
     * The failure dialog has only an OK button, which uploads the failed titles with result "-1".
     */
    private fun showFactoryErroResult(errorData: String) {
        DiagnoseAlertDialog.Builder(
            requireActivity(),
            com.evtavo.diagnosebase.R.style.DiagnoseMessageDialogTheme
        )
            .setMessage(errorData)
            .setTitle(
                getString(R.string.diag_unqualified)
            )
            .setPositiveButton(
                android.R.string.ok
            ) { _, _ -> uploadIoTestData(errorData, "-1") }
            .show()

    }

    /**
     * An inner class, so onReceive can write the fragment's IO test fields and call
     * checkIoTestData.
     */
    inner class IoTestBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            when (intent?.action) {
                "action_demo_io_test_result" -> {
                    // Both extras are stored before the check runs, and they replace any values
                    // from an earlier broadcast.
                    mIoTestResult = intent?.getStringExtra("io_test_result_data")
                    mIoTestData = intent?.getStringExtra("io_test_data")
                    checkIoTestData()
                }
                else -> {
                    Log.e(TAG, "Unknown broadcast action.")
                }
            }
        }
    }


    override fun onKeyBack(): Boolean {
        // The toast only warns when the back function is off; the base class handles the key in
        // every case.
        if (!FuncfgUtil.getBackFunctionBoolean(DiagnoseConstants.DIAGNOSE_LIB_PATH)) {
            ToastUtils.showShort(R.string.diag_dialog_exit_function)
        }
        return super.onKeyBack()
    }


    //Item click event
    override fun onDiagItemClick(title: String?, cmd: String?) {
        // A null cmd throws here, and so does a non-numeric one. The decimal command becomes a
        // two-character hex string before it is sent with type "9".
        val nextCommand = ByteHexHelper.intToTwoHexString(cmd!!.toInt())
        StatisticsUtils.getInstance().diagnosisClick(title.toString())
        DiagnoseCreate.sendDiagnoseMessage(
            "9",
            nextCommand,
            3
        )
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume.
        DiagnoseConstants.ACTIVE_TEST_REFRESH = true
    }

    override fun onDestroyView() {
        // The running-info flag is cleared when the view goes away.
        val manager = DiagnoseCreate.getDiagnoseRunningInfo()
        manager?.apply {
            this.activeTest = false
        }
        super.onDestroyView()

        // The stored demo_isauto flag is reset to false.
        SPUtils.getInstance().put("demo_isauto", false)
        //Unregister broadcast
        if (mBroadcastReceiver != null) {
            Log.e(TAG, "注册广播解除...")
            try {
                // Unregister errors are printed, and the finally block clears the field, so the
                // next initData registers a fresh receiver.
                requireActivity().unregisterReceiver(mBroadcastReceiver)
            } catch (iae: IllegalArgumentException) {
                iae.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mBroadcastReceiver = null
            }
        }
    }

    override fun getTranslateContent(): ArrayList<String> {
        var articles = ArrayList<String>()

        // The list starts with the three column headers, then adds each row title in row order.
        articles.add(getString(R.string.diag_tv_datastream_title))
        articles.add(getString(R.string.diag_tv_datastream_value))
        articles.add(getString(R.string.diag_tv_datastream_unit))

        var originDataStreamList  = activeTestList ?: ArrayList<BasicDataStreamBean>()

        for (content in originDataStreamList) {
            articles.add(content.title)
        }
        return articles
    }

    override fun translateFinish(map: MutableMap<String, String>) {
        super.translateFinish(map)
        //Visual translation
        mRecyclerViewTab?.translate(translateMap, isTranslate)
        //Refresh header
        mRecyclerViewTab?.setTitle()
    }
}
