/*
 * Collects helpers for one diagnosis session. It parses the brace-delimited auto-search reply into
 * a ResultFromAutoSearch, checks vehicle and ECUAID packages on disk, shows download and VIN-entry
 * dialogs, and maps the server's latest-software list to SoftPackageBean objects. It also keeps
 * process-wide state that callers share: two system-scan lists, the current scan bean and a
 * first-VIN flag. initSystemScanBean must seed the full list before addSystemScanBean has any
 * effect. The VIN callback accepts only the first non-DEMO VIN until setFirstGetVIN(true) is
 * called again.
 */
package com.evtavo.diagnosebase.utils

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.Scene
import com.cnlaunch.diagnosemodule.bean.BasicSystemStatusBean
import com.cnlaunch.diagnosemodule.listener.IGetVehiclesInfoCallBack
import com.cnlaunch.diagnosemodule.utils.CarSoftPackTools
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagEnterLogic
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.logic.DiagnoseNetDataRequest
import com.evtavo.diagnosebase.bean.AutoSearchSoftInfo
import com.evtavo.diagnosebase.bean.NewSoftListModel
import com.evtavo.diagnosebase.bean.ResultFromAutoSearch
import com.evtavo.diagnosebase.bean.SoftPackageBean
import com.evtavo.diagnosebase.ui.QuickCheckPrintFragment
import com.evtavo.diagnosebase.view.InputVINDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.R
import java.io.File
import java.util.ArrayList

object DiagnoseUtils {
    private val TAG = "DiagnoseUtils"

    /**
     * Gate for getVehiclesInfoByVIN: cleared by the first non-DEMO VIN, and only setFirstGetVIN
     * sets it back to true.
     */
    private var isFirstGetVIN = true
    private val IS_NEED_ECUAID = "IS_NEED_ECUAID"
    /**
     * Holds every scan entry, including the initializing placeholder and wait-message beans from
     * addSystemScanBeanForScanMessage. The getter hands out this same list, so callers see later
     * additions and clears.
     */
    private val mSystemScanList = ArrayList<BasicSystemStatusBean>()
    /**
     * Holds only beans added through addSystemScanBean, so the placeholder never appears here.
     */
    private val mSystemScanListWithoutWaitMsg = ArrayList<BasicSystemStatusBean>()
    private var mSystemScanBean: BasicSystemStatusBean? = null
    /**
     * Set to the placeholder bean by initSystemScanBean; clearSystemScanList does not reset it.
     */
    var systemScanBean: BasicSystemStatusBean?
        get() = mSystemScanBean
        set(systemScanBean) {
            mSystemScanBean = systemScanBean
        }

    fun isFirstGetVIN(): Boolean {
        return isFirstGetVIN
    }

    fun setFirstGetVIN(firstGetVIN: Boolean) {
        isFirstGetVIN = firstGetVIN
    }

    /**
     * 自动搜索取值
     */
    fun getResultFromAutoSearch(strRet: String): ResultFromAutoSearch {
        // The reply is read left to right as "Key:value}" fields, each cut out up to the first
        // remaining "}", after which strRet is trimmed past that brace. Fields must therefore come
        // in this order, each ending in its own brace. Example:
        // "VIN:A1}SupNum:2}SoftId:X}Mode:M}Year:Y}SoftId:Z}Mode:N}Year:W}" gives vin "A1", soft
        // IDs "X,Z" and two info entries.
        var strRet = strRet
        val resultFromAutoSearch = ResultFromAutoSearch()
        var autoSearchSoftInfo: AutoSearchSoftInfo? = null
        // Comma-joined IDs; the last index adds no comma, so two IDs X and Z give "X,Z".
        var softIDs = ""
        val listSoft = ArrayList<AutoSearchSoftInfo>()
        val softArray: Array<String?>
        try {
            var VIN = ""
            var SupNumStr: String = ""
            var SupNum: Int = 0
            var SoftIDString: String = ""
            var SoftMode: String = ""
            var SoftYear: String = ""
            var ErrorCodeStr: String = ""
            var ErrStr: String = ""
            if (strRet.contains("VIN:")) {
                VIN = strRet.substring(
                    strRet.indexOf("VIN:") + "VIN:".length,
                    strRet.indexOf("}")
                )
                strRet = strRet.substring(strRet.indexOf("}") + 1)
            }
            resultFromAutoSearch.setVin(VIN)
            if (strRet.contains("SupNum:")) {
                SupNumStr = strRet.substring(
                    strRet.indexOf("SupNum:") + "SupNum:".length,
                    strRet.indexOf("}")
                )
                // A non-numeric count throws here; the outer catch then returns a result with only
                // the VIN and an empty info list.
                SupNum = Integer.valueOf(SupNumStr)
                strRet = strRet.substring(strRet.indexOf("}") + 1)
            }
            // A missing or zero SupNum gives an empty array, and neither soft IDs nor the soft
            // array is set on the result.
            softArray = arrayOfNulls(SupNum)
            if (SupNum > 0) {
                for (i in 0 until SupNum) {
                    autoSearchSoftInfo = AutoSearchSoftInfo()
                    if (strRet.contains("SoftId:")) {
                        SoftIDString = strRet.substring(
                            strRet.indexOf("SoftId:") + "SoftId:".length,
                            strRet.indexOf("}")
                        )
                        autoSearchSoftInfo.softID = SoftIDString
                        strRet = strRet.substring(strRet.indexOf("}") + 1)
                    }
                    softIDs += if (i == SupNum - 1) {
                        autoSearchSoftInfo.softID
                    } else {
                        autoSearchSoftInfo.softID + ","
                    }
                    softArray[i] = autoSearchSoftInfo.softID
                    if (strRet.contains("Mode:")) {
                        SoftMode = strRet.substring(
                            strRet.indexOf("Mode:") + "Mode:".length,
                            strRet.indexOf("}")
                        )
                        autoSearchSoftInfo.model = SoftMode
                        strRet = strRet.substring(strRet.indexOf("}") + 1)
                    }
                    if (strRet.contains("Year:")) {
                        SoftYear = strRet.substring(
                            strRet.indexOf("Year:") + "Year:".length,
                            strRet.indexOf("}")
                        )
                        autoSearchSoftInfo.year = SoftYear
                        strRet = strRet.substring(strRet.indexOf("}") + 1)
                    }
                    listSoft.add(autoSearchSoftInfo)
                }
                resultFromAutoSearch.setSoftIds(softIDs)
                resultFromAutoSearch.setSoftArray(softArray)
            }
            if (strRet.contains("ErrorCode:")) {
                ErrStr = strRet.substring(strRet.indexOf("ErrorCode:"))
                // Adds the key's index to the brace's offset inside ErrStr, giving the first "}"
                // after "ErrorCode:" in strRet even if earlier braces remain.
                val temp = strRet.indexOf("ErrorCode:") + ErrStr.indexOf("}")
                ErrorCodeStr = strRet.substring(
                    strRet.indexOf("ErrorCode:") + "ErrorCode:".length,
                    temp
                )
                strRet.substring(temp + 1)
                resultFromAutoSearch.setErrorCode(ErrorCodeStr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The info list is set whatever happened above, so it is empty rather than null on
        // failure.
        resultFromAutoSearch.setAutoSearchSoftInfoArrayList(listSoft)
        return resultFromAutoSearch
    }

    /**
     * // 检查车型是否存在
     *
     * @return true 软件存在 false 软件不存在
     */
    fun checkVehicleSoftExist(packageId: String): Boolean {
        // The first element of the soft info is the local package path. The !! throws if there is
        // no soft state or no info for packageId.
        val softPackageCurrentPath =
            DiagnoseCreate.getSoftState()?.getSoftInfo(packageId)!!
        if (isEmpty(softPackageCurrentPath.first)) {
            return false
        }
        // True only when the path is non-empty, the file exists and the license data check on it
        // passes.
        return FileUtils.isFileExists(softPackageCurrentPath.first) && CarSoftPackTools.isLicenseNormalDat(
            softPackageCurrentPath.first
        )
    }

    /**
     * 本地软件路径为空时，以 isSupport 的结果为准（未知时视为支持），其余情况均视为支持
     */
    fun iSupport(packageId: String): Boolean {
        // Returns false in one case only: info exists, its path is an empty string and isSupport
        // reports exactly false. An empty path with isSupport null gives true, and so does a
        // missing soft state.
        val softPackageCurrentPath = DiagnoseCreate.getSoftState()?.getSoftInfo(packageId)
        val SupportInfo: Boolean? = DiagnoseCreate.getSoftState()?.isSupport(packageId)
        return if (softPackageCurrentPath != null) {
            if (softPackageCurrentPath.first != null && isEmpty(softPackageCurrentPath.first)) {
                if (SupportInfo != false) {
                    true
                } else {
                    false
                }
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * 判断路径是否有效（规则：路径存在，且版本号不为空，且路径下版本文件夹下存在数据流即可认为路径有效）
     */
    private fun checkPathIsVail(packageSoftPath: String): Boolean {
        // Valid means: the path exists, it has a non-empty max version, and that version folder
        // holds at least one regular file. Subfolders are ignored.
        var softExt = false
        // 判断本地软件路径是否存在
        val isExist = File(packageSoftPath).exists()
        if (isExist) {
            // 如果软件路径存在 判断最大版本号
            val maxVersion = CarSoftPackTools.getMaxVersion(packageSoftPath)
            if (TextUtils.isEmpty(maxVersion)) {
                return false
            }
            // The version is appended with no separator, so packageSoftPath must already end with
            // one, as checkEcuidSoftExist's path does.
            val maxPath = packageSoftPath + maxVersion
            val vehicleFiles = File(maxPath)
            if (vehicleFiles.isDirectory) {
                val fileList: Array<File> = vehicleFiles.listFiles()
                val dataLanguage = ArrayList<File>()
                for (file in fileList) {
                    if (!file.isDirectory) {
                        dataLanguage.add(file)
                    }
                }
                if (dataLanguage.size > 0) {
                    softExt = true
                }
            }
        }
        return softExt
    }

    /**
     * 是否需要ECUAID软件更新
     */
    fun isConfigEcuid(): Boolean {
        // Any failure reading the project config counts as not needing ECUAID.
        return try {
            ProjectConfigProperties.getInstance().IS_NEED_ECUAID
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查ECUAID路径是否存在
     */
    fun checkEcuidSoftExist(): Boolean {
        // Builds <vehicles path>/CHINA/ECUAID/ for the stored serial number, with a trailing
        // separator so checkPathIsVail can append the version folder.
        val serialNo = SPUtils.getInstance().getString("serialNo")
        val path =
            getVehiclesPath(serialNo) + File.separator + "CHINA" + File.separator + "ECUAID" + File.separator
        return checkPathIsVail(path)
    }

    /**
     * 显示下载提示对话框
     */
    fun showDownloadTipsDialog(context: Context,messageTips:String, softPackageId: String) {
        // Both buttons dismiss the dialog, and the download button does nothing more.
        val messageDialog = MessageDialog(context,messageTips)
        messageDialog.setAlphaOnClickListener(context.getString(R.string.diag_download),true,{
            messageDialog?.dismiss();
            if (TextUtils.isEmpty(softPackageId)) {
            }
        })
        messageDialog.setBetaOnClickListener(R.string.diag_app_cancel,true,{
            messageDialog?.dismiss()
        })
        messageDialog.show()
    }

    fun showDownloadDialogMessage(context: Context,message: String?, result: (()-> Unit) ){
        // Cancel ends the diagnosis session through DiagnoseCreate.destory before dismissing.
        // Download dismisses first and then runs result.
        val messageDialogPlus = MessageDialog(context,context.getString(R.string.diag_app_dialog_title_default),message,true)
        messageDialogPlus.setBetaOnClickListener(R.string.diag_app_cancel,false,{
            DiagnoseCreate.destory()
            messageDialogPlus?.dismiss()
        })
        messageDialogPlus.setAlphaOnClickListener(R.string.diag_app_soft_download,false,{
            messageDialogPlus?.dismiss()
            result.let { it.invoke() }
        })
        messageDialogPlus.setButtonBackground(2)
        messageDialogPlus.show()
    }


    fun showVinInputDialog(context: Context, title: String, content: String, isResetDialogSize: Boolean = false, task:(VIN: String)->Unit): InputVINDialog?{
        // Confirm passes the typed VIN to task, and scanning is a no-op. The dialog is returned so
        // the caller can dismiss it, since no callback here does.
        var inputVINDialog = InputVINDialog.INPUT_VIN_IN_DIAGNOSE
        // A cancel or close answers "-1".
        var mVinInputDialog = object : InputVINDialog(context, title, content, inputVINDialog, isResetDialogSize) {
            override fun yesOnClick(vin: String) {
                task(vin)
            }

            override fun noOnClick() {
                task("-1")
            }

            override fun scanVIN() {}

            override fun onCloseClick() {
                task("-1")
            }
        }
        mVinInputDialog.setbShowCancleBTN(false)
        mVinInputDialog.setShowConfirmBtn(false)
        mVinInputDialog.setTitleLyoutVisiable(false)
        mVinInputDialog.setMessageVisible(false)
        mVinInputDialog.showDialog(true, R.string.diag_app_cancel)
        MLog.d(TAG, "show InputVINDialog")
        return mVinInputDialog as InputVINDialog?
    }

    /**
     * Unlike the first overload, no "-1" marker is sent. Cancel and close both go to
     * closeFunction, and every callback receives the dialog so the caller decides when to dismiss
     * it.
     */
    fun showVinInputDialog(context: Context, title: String, content: String, isResetDialogSize: Boolean = false, inputFunction:(VIN: String, inputVINDialog: InputVINDialog)->Unit, closeFunction:(inputVINDialog: InputVINDialog)->Unit): InputVINDialog?{
        var inputVINDialog = InputVINDialog.INPUT_VIN_IN_DIAGNOSE
        var mVinInputDialog = object : InputVINDialog(context, title, content, inputVINDialog, isResetDialogSize) {
            override fun yesOnClick(vin: String) {
                inputFunction(vin, this)
            }

            override fun noOnClick() {
                closeFunction(this)
            }

            override fun scanVIN() {}

            override fun onCloseClick() {
                closeFunction(this)
            }
        }
        mVinInputDialog.setbShowCancleBTN(false)
        mVinInputDialog.setShowConfirmBtn(false)
        mVinInputDialog.setTitleLyoutVisiable(false)
        mVinInputDialog.setMessageVisible(false)
        mVinInputDialog.showDialog(true, R.string.diag_app_cancel)
        return mVinInputDialog as InputVINDialog?
    }


    /**
     * The request is tied to the scene's lifecycle. resultResponse receives null when the reply is
     * not a successful NewSoftListModel. A successful reply with no results gives an empty list,
     * so callers can tell failure from an empty result.
     */
    fun queryLatestSoft(scene: Scene, serialNo: String?, languageId: String, packageId: String, resultResponse: ((listSoftPackageBean: List<SoftPackageBean>?) -> Unit)){
        DiagnoseNetDataRequest(scene.lifecycle).getLatestDownloadSoftList(serialNo, languageId, packageId){
            MLog.d(TAG, "softListModel: $it")
            if (it is NewSoftListModel && it.success == true){
                val listSoftPackageBean: MutableList<SoftPackageBean> = java.util.ArrayList()
                val result: MutableList<NewSoftListModel.ResultDTO>? = it.result

                if (result != null && result.isNotEmpty()) {
                    val length = result.size
                    for (i in 0 until length) {
                        val softPackageBean =  SoftPackageBean()
                        softPackageBean.setUrl(result[i].getDownloadLink())
                        softPackageBean.setSoftId(result[i].getSoftId())
                        // File size and soft type are converted to Int for the bean.
                        softPackageBean.setFileSize(result[i].getFileSize().toInt())
                        softPackageBean.setSoftPackageID(result[i].getSoftPackageID())
                        softPackageBean.setSoftName(result[i].getSoftName())
                        softPackageBean.setType(result[i].getSoftType().toInt())
                        softPackageBean.setLanId(result[i].getLanId())
                        softPackageBean.setVersionNo(result[i].getVersionNo())
                        softPackageBean.setVersionDetailId(result[i].getVersionDetailId())
                        softPackageBean.setFreeUseEndTime(result[i].getFreeUseEndTime())
                        softPackageBean.setSoftUpdateTime(result[i].getSoftUpdateTime())
                        softPackageBean.setIsNewPath(result[i].getIsNewPath())
                        listSoftPackageBean.add(softPackageBean)
                    }
                    if (listSoftPackageBean.isNotEmpty()) {
                        for (softPackageBean in listSoftPackageBean) {
                            MLog.i(TAG, "诊断软件：$softPackageBean")
                            // The entry whose package ID matches the requested packageId has its
                            // server type overwritten with 3.
                            if (softPackageBean.getSoftPackageID() == packageId) {
                                softPackageBean.type = 3
                            }
                        }
                    }
                }
                resultResponse.let { it.invoke(listSoftPackageBean) }
            }else{
                resultResponse.let { it.invoke(null) }
            }
        }
    }

    private fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /**
     * Always returns false.
     */
    fun isQuickCheckPrint(): Boolean{
        return false
    }
    fun getSystemScanList():ArrayList<BasicSystemStatusBean>{
        return mSystemScanList
    }
    fun getSystemScanListWithoutWaitMsg():ArrayList<BasicSystemStatusBean>{
        return mSystemScanListWithoutWaitMsg
    }

    fun addSystemScanBean(bean : BasicSystemStatusBean){
        // Entries are de-duplicated by systemName, and a new one goes into both lists. If the full
        // list is still empty the bean is dropped, so initSystemScanBean must seed it first.
        var exist = false
        if (mSystemScanList.isNotEmpty()){
            for (scanBean in mSystemScanList){
                if (scanBean.systemName == bean.systemName){
                    exist = true
                    continue
                }
            }
            if (!exist){
                mSystemScanList.add(bean)
                mSystemScanListWithoutWaitMsg.add(bean)
            }
        }
    }

    fun addSystemScanBeanForScanMessage(bean : BasicSystemStatusBean){
        // Appends to the full list only, with no duplicate check.
        mSystemScanList.add(bean)
    }

    fun initSystemScanBean(enterLogic: DiagEnterLogic){
        // Builds a placeholder entry with an initializing title, current number -1 and a total of
        // 100000, and makes it the current scan bean. It then swaps in QuickCheckPrintFragment
        // through enterLogic.
        val systemScanBean = BasicSystemStatusBean()
        systemScanBean.systemName = Utils.getApp().getString(R.string.diag_tcar_full_system_scan_initializing)
        systemScanBean.currentNum = -1
        systemScanBean.setTotleCount(100000)
        systemScanBean.isNew = 255
        addSystemScanBeanForScanMessage(systemScanBean)
        this.systemScanBean = systemScanBean
        val fragment = QuickCheckPrintFragment()
        enterLogic.deleteAndAddFragment(fragment, null, false)
    }

    fun clearSystemScanList(){
        // Empties both lists but leaves systemScanBean as it is.
        mSystemScanList.clear()
        mSystemScanListWithoutWaitMsg.clear()
    }

    /**
     * Only setVin acts; every other vehicle field from the diagnosis is ignored.
     */
    val iGetVehiclesInfoFromDiagCallBack: IGetVehiclesInfoCallBack = object : IGetVehiclesInfoCallBack{
        override fun setSysName(sysName: String) {
        }

        override fun setVin(content: String) {
            getVehiclesInfoByVIN(content)
        }

        override fun setModel(content: String) {
        }

        override fun setODOData(content: String) {
        }

        override fun setDisplacement(content: String) {
        }

        override fun setMake(content: String) {
        }

        override fun setEngine(content: String) {
        }

        override fun setYear(content: String) {
        }

    }

    private fun getVehiclesInfoByVIN(vinContent: String) {
        // An empty VIN is ignored. Otherwise all spaces are removed, so " AB 12 " becomes "AB12".
        var vinStr = vinContent
        if (TextUtils.isEmpty(vinStr)) {
            return
        }
        vinStr = vinStr.trim()
        vinStr = vinStr.replace(" ".toRegex(), "")
        val softPackageId = DiagnoseCreate.getDiagnoseRunningInfo()?.getSoftPackageid()
        // In the DEMO package the VIN is stored on every call, without touching the first-VIN flag
        // or the network.
        if ("DEMO" == softPackageId) {
            DiagnoseConstants.VIN_CODE = vinStr
            DiagnoseInfo.getInstance().setVin(vinStr)
            return
        }
        // Outside DEMO only the first VIN is stored and searched. Later ones return here until the
        // flag is set again.
        if (!DiagnoseUtils.isFirstGetVIN()) return
        DiagnoseUtils.setFirstGetVIN(false)
        DiagnoseConstants.VIN_CODE = vinStr
        DiagnoseInfo.getInstance().setVin(vinStr)

        // The serial number defaults to an empty string. The auto-search result is only logged,
        // not applied.
        val serialNo = SPUtils.getInstance().getString("serialNo", "")
        DiagnoseCreate.getNetRequest()?.getVinByAutoSearch(
            serialNo,
            vinStr, "", false, 1
        ) { result ->
            MLog.d(TAG, "getVinByAutoSearch $vinStr: $result")
        }
    }

}
