/*
 * Routes diagnostic packets, chosen by the numeric dataType string, to handlers that show a
 * fragment through the DiagnoseCallback, pass a Bundle carrying a RequestCode to
 * DiagnoseCreate.netRequest, or build a byte payload and send it under message type "82". Many
 * handlers first read the "login_state" preference. When that check fails, they hand a callback
 * holding the original data to DiagnoseCreate.reqLoginDialogInDiagnosing instead of making the
 * request. Every handler casts listdata elements to the bean class its dataType implies, so a list
 * of the wrong class throws ClassCastException. State kept between calls is the lazily built
 * fcaLogicUtils and the DiagnoseConstants auto-select flag that dealDataStream94TypeData toggles.
 * The hand-built payloads start with a zero byte followed by two bytes that hold the count of the
 * bytes after them.
 */
package com.evtavo.diagnosebase.basic.logic

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.cnlaunch.diagnosemodule.BasicFCADataBean
import com.cnlaunch.diagnosemodule.bean.BasicBean
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.BasicGetFTSysCfg
import com.cnlaunch.diagnosemodule.bean.BasicHTMLDialogBean
import com.cnlaunch.diagnosemodule.bean.BasicMultFileDownLoadBean
import com.cnlaunch.diagnosemodule.bean.BasicOnlineArithBean
import com.cnlaunch.diagnosemodule.bean.BasicOnlineCodeLib
import com.cnlaunch.diagnosemodule.bean.BasicQueryArgToWebSiteBean
import com.cnlaunch.diagnosemodule.bean.BasicQueryWebSiteBean
import com.cnlaunch.diagnosemodule.bean.BasicSaveAndQueryWithConditionBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.diagnosemodule.bean.BasicSoftIDBean
import com.cnlaunch.diagnosemodule.bean.BasicSystemStatusBean
import com.cnlaunch.diagnosemodule.bean.BatData.BatDataBaseInfo
import com.cnlaunch.diagnosemodule.bean.BatData.BatDataValueData
import com.cnlaunch.diagnosemodule.bean.BatData.BatDataValueInfo
import com.cnlaunch.diagnosemodule.bean.BatData.BatPackageInfo
import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.EP_CommonData
import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.EP_DiagnoseResult
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicDefDataStreamInfoBean
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicDefDataStreamValueBean
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SysListTopViewUtils
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.cnlaunch.diagnosemodule.utils.CarSoftPackTools
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.google.gson.Gson
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.DiagnoseMode
import com.evtavo.diagnosebase.basic.IReLoginResultCallback
import com.evtavo.diagnosebase.bean.OBFCMInfo
import com.evtavo.diagnosebase.config.DataStreamConfiguration
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.module.FCAModel.FCALogicUtils
import com.evtavo.diagnosebase.module.conditionData.ConditionDataUtils
import com.evtavo.diagnosebase.ui.EnvironmentalProtectionDataFragment
import com.evtavo.diagnosebase.ui.OBFCMFragment
import com.evtavo.diagnosebase.ui.QuickCheckPrintFragment
import com.evtavo.diagnosebase.ui.ShowHtmlDataFragment
import com.evtavo.diagnosebase.ui.SystemStatusCodeFragment
import com.evtavo.diagnosebase.ui.datastream.DataStreamSelectWithChildFragment
import com.evtavo.diagnosebase.ui.tpms.TpmsGunUtil
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.diagnosebase.utils.EmissionDetectionDataParseUtils
import com.evtavo.diagnosebase.utils.FragmentBundleUtils
import com.evtavo.diagnosebase.utils.getAdasInfo

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Singleton, so fcaLogicUtils and singlePool are shared by every caller in the process.
 */
object TransDiagInfoLogic {
    /**
     * Built eagerly when the object is first accessed, as a single-thread scheduled executor, and
     * exposed as a public nullable var so callers can replace it.
     */
    var singlePool: ExecutorService? = Executors.newSingleThreadScheduledExecutor()
    /**
     * Created on the first dataType "105" packet from that call's listener context and soft
     * package id, then reused by all later "105" packets; clearDiaglog closes its dialog.
     */
    private var fcaLogicUtils: FCALogicUtils? = null
    /**
     * Entry point: dataType picks the handler, type is passed through to the handlers that accept
     * it, and listdata carries the parsed beans. Only some branches check listdata for null; the
     * "107" and "116" branches unwrap it with !! and throw NullPointerException on null.
     */
    fun onTransDiagInfo(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        // Branches with an empty body accept the dataType and do nothing, so no reply is sent for
        // them; any dataType missing from the list is only printed to standard output.
        when (dataType) {
            "19" -> dealWithSystemStatusData(type, dataType, listdata, listener)
            "22" -> {}
            "23" -> {}
            "26" -> dealWithSystemStatusData(type, dataType, listdata, listener)
            "27" -> dealWithDivisionSoftData(type, dataType, listdata, listener)
            "28" -> deal28TypeLogicFunction(listdata, listener)
            "64" -> dealWithFT_QueryData(type, dataType, listdata, listener)
            "65" -> dealWithFT_UpLoadData(type, dataType, listdata, listener)
            "67" -> dealWithFT_UpLoadData(type, dataType, listdata, listener)
            "68" -> dealWithFT_QueryData(type, dataType, listdata, listener)
            "70" -> dealWithADASFileLogic(listener)
            "80" -> dealWithOnLineArithData(type, dataType, listdata, listener)
            "81" -> dealWithOnLineFaultCodeData(type, dataType, listdata, listener)
            "83" -> dealWithOnLineFaultCodeData(type, dataType, listdata, listener)
            "84" -> dealWithHTMLdataEx(type, dataType, listdata, listener)
            "86" -> dealWithOnLineFaultCodeData(type, dataType, listdata, listener)
            "88" -> dealEPData(dataType, listdata, listener)
            "90" -> {}
            "91" -> {}
            "92" -> {}
            "93" -> {
                // A null or empty list for "93" still gets a reply: an empty "82" message is sent
                // through DiagnoseCreate rather than through the listener.
                if (listdata != null && listdata.isNotEmpty()) {
                    // Only the first element is read; it must be a BasicGetFTSysCfg, whose mode
                    // selects one of three paths below.
                    val basicGetFTSysCfg = listdata[0] as BasicGetFTSysCfg
                    val mode = basicGetFTSysCfg.getMode()
                    // Mode 0 only connects the driver and sends nothing here; mode 2 forwards the
                    // hex value; any other mode gets an empty "82" reply.
                    when (mode) {
                        0 -> {
                            DiagnoseCreate.connectDriverForTPMSDiagnose()
                        }
                        2 -> {
                            // In TPMS_GUN mode the hex string goes to the gun's current device,
                            // and the diagnose side is then answered with an empty "82" message.
                            if(DiagnoseCreate.TPMS_MODEL == DiagnoseMode.TPMS_GUN){
                                val hexString = basicGetFTSysCfg.strHexValue
                                TpmsGunUtil.getInstance().sendTpmsgunSoftInfo(TpmsGunUtil.getInstance().currentDevice, hexString)
                                DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf())

                            } else {
                                // Outside TPMS_GUN mode only the first assist physics entry
                                // receives the data; when the list is null or empty, no message is
                                // sent at all for this packet.
                                val assitsPhysicsList = DeviceFactoryManager.getInstance().getAssitsPhysicsList()
                                if(assitsPhysicsList != null && assitsPhysicsList.isNotEmpty()) {
                                    val basicPhysics = assitsPhysicsList.get(0).getPhysics()
                                    DownloadBinUpdate.convertHighFrequencyData(
                                        basicPhysics,
                                        basicGetFTSysCfg.strHexValue
                                    )
                                    // After the high-frequency data is converted for the device,
                                    // the value 2, encoded by ByteHexHelper.intToTwoHexBytes, is
                                    // sent back under message type "93" rather than "82".
                                    val channel = ByteHexHelper.intToTwoHexBytes(2)
                                    DiagnoseCreate.sendDiagnoseByteMessage("93", channel)
                                }
                            }
                        }
                        else -> {
                            DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf())
                        }
                    }
                } else {
                    DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf())
                }
            }
            "94" -> dealDataStream94TypeData(listdata, listener)
            "96" -> dealWithDivisionSoftData(type, dataType, listdata, listener)
            "98" -> {}
            "99" -> {}
            "105" -> dealFCADiagnoseData(type, dataType, listdata, listener)
            "106" -> dealWithHTMLdataEx(type, dataType, listdata, listener)
            "107" -> dealSaveAndQueryWithConditionData(listdata!!, listener)
            "108" -> {}
            "113" -> {}
            "114" -> {
                if(DiagnoseConstants.isVoltageShow || (listener?.getVoltage() ?: 0) > 0){
                    listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
                } else{
                    listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
                }

            }
            "116" -> dealWithMultiFileDownloadData(listdata!!, listener)
            "117" -> dealWithDiagnoseGetLoginState()
            "118" -> {}
            "128" -> dealWithAITSystemData(type, dataType, listdata, listener)
            "129" -> {
                MLog.e("", "")
                listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
                // Runs after the empty reply, so the UI business object may show dialogs again
                // from this point; with a null listener, both steps are skipped.
                listener?.getDiagnoseDataBusinessUtil()?.mDiagnoseUIDataBusiness?.setbCanShowDialog(true)
            }
            "130" -> {
                listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
            }
            "133" -> {}
            "134" -> {}
            "141" -> dealWithBatteryPackCheckData(type, dataType, listdata, listener)
            "255" -> dealWithVehicleData(type, dataType, listdata, listener)
            else -> {println("没有处理 onTransDigInfo dataType=$dataType type=$type")}
        }
    }
    /**
     * Closes the dialog of the cached fcaLogicUtils; if no "105" packet has arrived yet, the field
     * is null and nothing happens.
     */
    fun clearDiaglog(){
        fcaLogicUtils?.closeDialog()
    }

    /**
     * Handles "27" and "96". It collects the soft IDs from every BasicSoftIDBean and asks
     * softState to show the sub-package diagnosis for the running package and serial number.
     */
    private fun dealWithDivisionSoftData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val softIds = ArrayList<String>()
        val num = listdata!!.size
        var vciSoftID = ""
        for (i in 0 until num) {
            val basicSoftIDBean = listdata[i] as BasicSoftIDBean
            // For "96" each ID carries a two-character suffix that is split off. For example,
            // "ABCDEF12" adds "ABCDEF" to the list and sets vciSoftID to "12". Only the suffix of
            // the last non-empty ID is kept, and empty IDs are skipped. For "27" IDs are added
            // unchanged, empty ones included, and vciSoftID stays "".
            if (dataType == "96") {
                val oldSoftID = basicSoftIDBean.getSoftID()
                if(!TextUtils.isEmpty(oldSoftID)) {
                    vciSoftID = oldSoftID.substring( oldSoftID.length - 2)
                    val sort = oldSoftID.substring(0, oldSoftID.length - 2)
                    softIds.add(sort)
                }
            } else {
                val softID = basicSoftIDBean.getSoftID()
                softIds.add(softID)
            }
        }
        val loginState = SPUtils.getInstance().getString("login_state")
        // softPackageid and serialNum are unwrapped with !!, so a missing running info or a null
        // field throws; if softState is null, the whole call is skipped after the IDs are built.
        DiagnoseCreate.softState?.showSubPackDiag(
            DiagnoseCreate.diagnoseRunningInfo?.softPackageid!!,
            vciSoftID,
            DiagnoseCreate.diagnoseRunningInfo?.serialNum!!,
            softIds
        )
    }

    /**
     * Handles "64" and "68". Only a stored login state of exactly "0" triggers the re-login
     * dialog; any other value, an empty one included, goes straight to the web request.
     */
    private fun dealWithFT_QueryData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val loginState = SPUtils.getInstance().getString("login_state")
        if (loginState == "0") {
            val reLoginCallback: IReLoginResultCallback = DealWithFTQueryDataReLoginCallback(listdata, dataType, listener)
            DiagnoseCreate.reqLoginDialogInDiagnosing(reLoginCallback)
        } else {
            // The first element must be a BasicQueryWebSiteBean; its title becomes "db_key" and
            // its value "filePathBWM_FP_download" in request 60004, and the dataType is passed
            // along so the response can be told apart.
            val title: BasicQueryWebSiteBean = listdata?.get(0) as BasicQueryWebSiteBean
            val bundle = Bundle()
            bundle.putInt("RequestCode", 60004)
            bundle.putString("db_key", title.title)
            bundle.putString("data_type", dataType)
            bundle.putString("filePathBWM_FP_download", title.value)
            DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(bundle, listener)
        }
    }

    /**
     * Handles "65" and "67". The first element's queryWebSiteBean list must hold exactly two
     * entries for request 60005 to be made; any other size gets an empty "82" reply instead.
     */
    private fun dealWithFT_UpLoadData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val queryArgToWebSiteBean = listdata?.get(0) as BasicQueryArgToWebSiteBean
        if (queryArgToWebSiteBean.queryWebSiteBean.size == 2) {
            val bundle = Bundle()
            bundle.putInt("RequestCode", 60005)
            bundle.putSerializable("queryArgToWebSiteBean", queryArgToWebSiteBean)
            bundle.putString("data_type", dataType)
            DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(bundle, listener)
        } else {
            DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf())
        }
    }

    /**
     * Handles "19" and "26". All elements are cast to BasicSystemStatusBean and collected, then
     * the whole list goes either to the online request or to the local fault code screen.
     */
    private fun dealWithSystemStatusData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val beanList = ArrayList<BasicSystemStatusBean>()
        val num = listdata!!.size
        var hasOnline = false
        for (i in 0 until num) {
            val basicSystemStatusBean = listdata[i] as BasicSystemStatusBean
            beanList.add(basicSystemStatusBean)
            // A single bean flagged isFaultCodeOnline is enough to send the entire list, offline
            // beans included, through the online path.
            if (basicSystemStatusBean.isFaultCodeOnline) {
                hasOnline = true
            }
        }
        var strType = type
        var strContinue = "0"
        // For "26" a type such as "30001" is split into the base type "3000" and the continue
        // marker "1". Other types keep their value, and the marker defaults to "0".
        if (type.startsWith("3000") && dataType == "26") {
            strType = "3000"
            strContinue = type.substring(4)
        }
        if (hasOnline) {
            //联机查询
            doWithSystemStatusOnlineData(strType, dataType, beanList, strContinue, listener)
        } else {
            //单机查询
            showSystemStatusData(strType, dataType, beanList, strContinue, listener)
        }
    }


    /*处理联机互动查询逻辑*/
    fun doWithSystemStatusOnlineData(
        type: String?, dataType: String,
        beanList: ArrayList<BasicSystemStatusBean>, strContinue: String, listener: DiagnoseCallback?
    ) {
        // The marker is appended to the dataType, so "26" with marker "1" is sent as "261", while
        // "19" always becomes "190". Request code 600015 is shared with
        // dealWithOnLineFaultCodeData, which sends the unmodified dataType.
        var dataType: String? = dataType
        dataType += strContinue
        val bundle = Bundle()
        bundle.putInt("RequestCode", 600015)
        bundle.putSerializable("data", beanList)
        bundle.putString("data_type", dataType)
        DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(bundle, listener)
    }


    /*单机显示故障码数据*/
    fun showSystemStatusData(
        type: String?, dataType: String,
        beanList: ArrayList<BasicSystemStatusBean>, strContinue: String,
        listener: DiagnoseCallback?
    ) {
        // Nothing is shown unless FAULTCODE_REFRESH is set. The running info is unwrapped with !!,
        // so it must exist when that flag is on. Its isFaultCode flag is only ever switched on
        // here, never off.
        if (DiagnoseConstants.FAULTCODE_REFRESH) {
            if (!DiagnoseCreate.diagnoseRunningInfo!!.isFaultCode) DiagnoseCreate.diagnoseRunningInfo!!.isFaultCode =
                true
            val fragment = SystemStatusCodeFragment()
            val bundle = FragmentBundleUtils.getSystemStatusBundle(type, dataType, beanList)
            // Only "26" screens receive the "HasContinue" marker; "19" screens get the bundle
            // built by FragmentBundleUtils alone.
            if (dataType == "26") {
                bundle.putString("HasContinue", strContinue)
            }
            listener?.deleteAndAddFragment(fragment, bundle, false)
        }
    }

    /**
     * Handles "80" using only the first element, which must be a BasicOnlineArithBean.
     */
    private fun dealWithOnLineArithData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val basicOnlineArithBean = listdata?.get(0) as BasicOnlineArithBean
        val loginState = SPUtils.getInstance().getString("login_state")
        // Login is demanded only when the library lacks the "CalcLine" function and the stored
        // state is "0". A library that supports it, or any other login state, sends request 600016
        // directly.
        if (!FuncfgUtil.getVersionSupSomeFunBoolean(
                DiagnoseConstants.DIAGNOSE_LIB_PATH, "CalcLine"
            ) && "0" == loginState
        ) {
            val reLoginCallback: IReLoginResultCallback =
                OnLineArithReLoginCallback(basicOnlineArithBean, listener)
            DiagnoseCreate.reqLoginDialogInDiagnosing(reLoginCallback)
        } else {
            val bundle = Bundle()
            bundle.putInt("RequestCode", 600016)
            bundle.putSerializable("data", basicOnlineArithBean)
            DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(bundle, listener)
        }
    }

    /**
     * Handles "81", "83" and "86". A null list becomes an empty list instead of failing; each
     * element is cast to BasicOnlineCodeLib.
     */
    private fun dealWithOnLineFaultCodeData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val faultCodeOnlineList = ArrayList<BasicOnlineCodeLib>()
        if (listdata != null) {
            for (i in listdata.indices) {
                val basicOnlineCodeLib = listdata[i] as BasicOnlineCodeLib
                faultCodeOnlineList.add(basicOnlineCodeLib)
            }
        }
        val loginState = SPUtils.getInstance().getString("login_state")
        // "86" 与 "83" 不需要登录
        if (dataType == "86" || dataType == "83"
            || loginState.equals("1", true)
        ) {
            val bundle = Bundle()
            bundle.putInt("RequestCode", 600015)
            bundle.putSerializable("data", faultCodeOnlineList)
            bundle.putString("data_type", dataType)
            DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(bundle, listener)
        } else {
            val reLoginCallback: IReLoginResultCallback =
                OnLineFaultCodeReLoginCallback(faultCodeOnlineList, dataType, listener)
            DiagnoseCreate.reqLoginDialogInDiagnosing(reLoginCallback)
        }
    }

    /**
     * Builds local fault code entries without a web lookup. "83" only shows the help info with
     * null data. "81" and "86" convert the list below, and every other dataType returns without
     * any effect.
     */
    fun doWithNoLoginOnLineFaultCodeData(dataType: String, listdata: ArrayList<BasicOnlineCodeLib>?, listener: DiagnoseCallback?) {
        when (dataType) {
            "81", "86" -> {}
            "83" -> {
                DiagnoseCreate.netRequest?.showOnlineFaultCodeHelpInfo(null, listener)
                return
            }
            else -> return
        }
        val faultCodeOnlineList = ArrayList<BasicFaultCodeBean>()
        // listdata is unwrapped with !!, so "81" and "86" need a non-null list here even though
        // dealWithOnLineFaultCodeData tolerates null.
        for (i in listdata!!.indices) {
            val onlineFaultCode = listdata[i]
            val generalCode = onlineFaultCode.codeID
            // codeID is read as four two-character fields and needs at least eight characters, or
            // substring throws. For example, "12345678" gives the code "12,34,56,78", followed by
            // the status text that ByteHexHelper.getPCBUByDTCID returns for "56" and "78".
            val token = generalCode.substring(0, 2)
            val environment = generalCode.substring(2, 4)
            val occurrenceCounter = generalCode.substring(4, 6)
            val additional = generalCode.substring(6, 8)

            val code = "$token,$environment,$occurrenceCounter,$additional"
            val statusSubstring = ByteHexHelper.getPCBUByDTCID(generalCode.substring(4, 6), generalCode.substring(6, 8))
            val value = code + statusSubstring
            val title = BasicFaultCodeBean()
            title.id = generalCode
            title.title = value
            title.context = "CONSULT HANDBOOK"
            faultCodeOnlineList.add(title)
        }
        // During an online DTC system scan the entries go to SysListTopViewUtils; otherwise they
        // go to the UI fault code callback, with the dataType passed through.
        if (SysListTopViewUtils.getInstance().isOnLineDTCInSystemScanning) {
            SysListTopViewUtils.getInstance().setDTCsAfterQueryOnline(faultCodeOnlineList)
        } else {
            DiagnoseCreate.uiDataBusinessCallBack?.onDiagnoseFaultCodeDataCallback(dataType, faultCodeOnlineList, null)
        }
    }

    /**
     * Handles "28": the romNum from the first BasicGetFTSysCfg picks the H/L values, and the
     * resulting configuration bytes are sent under "82".
     */
    private fun deal28TypeLogicFunction(listdata: ArrayList<BasicBean>?, listener: DiagnoseCallback?) {
        val basicGetFTSysCfg = listdata!![0] as BasicGetFTSysCfg
        val mode = basicGetFTSysCfg.getMode()
        val romNum = basicGetFTSysCfg.romNum
        val sysFtCfgBytes = getDiagnoseSysFullConfigBytes(romNum, listener)
        DiagnoseCreate.sendDiagnoseByteMessage("82", sysFtCfgBytes)
    }

    /**
     * Picks the payload layout. DIAG_INPUT_TYPE "5" uses a fixed five-pair layout; every other
     * input type uses the layout from getSoftFunctionConfig.
     */
    private fun getDiagnoseSysFullConfigBytes(romNum: Int, listener: DiagnoseCallback?): ByteArray {
        val send: ByteArray
        if (DiagnoseConstants.DIAG_INPUT_TYPE == "5") {
            val runningInfo = listener?.getDiagnoseRunningInfo()
            val packageId = runningInfo?.softPackageid
            if (packageId != null && !StringUtils.isEmpty(packageId) && CarSoftPackTools.getDownLoadPackageID(
                    packageId
                ).equals("", true)
            ) {
                ByteHexHelper.getDataTestH(romNum, 2)
                ByteHexHelper.getDataTestL(romNum, 2)
                ByteHexHelper.getDataTestH(romNum, 3)
                ByteHexHelper.getDataTestL(romNum, 3)
                ByteHexHelper.getDataTestH(romNum, 4)
                ByteHexHelper.getDataTestL(romNum, 4)
                ByteHexHelper.getDataTestH(romNum, 5)
                ByteHexHelper.getDataTestL(romNum, 5)
            }
            // Layout: 0x00, then 0x00 and 14, the count of bytes that follow (4 fixed bytes plus 5
            // pairs of 2 = 14). Then 0xFF 0xFF, 0x00, the pair count 5, and the H/L bytes for
            // indices 1 to 5 of romNum.
            send = byteArrayOf(
                0x00,
                0x00,
                (10 + 4).toByte(),
                255.toByte(),
                255.toByte(),
                0x00,
                5,
                ByteHexHelper.getDataTestH(romNum, 1).toByte(),
                ByteHexHelper.getDataTestL(romNum, 1).toByte(),
                ByteHexHelper.getDataTestH(romNum, 2).toByte(),
                ByteHexHelper.getDataTestL(romNum, 2).toByte(),
                ByteHexHelper.getDataTestH(romNum, 3).toByte(),
                ByteHexHelper.getDataTestL(romNum, 3).toByte(),
                ByteHexHelper.getDataTestH(romNum, 4).toByte(),
                ByteHexHelper.getDataTestL(romNum, 4).toByte(),
                ByteHexHelper.getDataTestH(romNum, 5).toByte(),
                ByteHexHelper.getDataTestL(romNum, 5).toByte()
            )
        } else {
            val diagnoseRunningInfo = listener?.getDiagnoseRunningInfo()
            // softPackageid is unwrapped with !!, so a null listener or missing running info
            // throws here.
            val packageId = diagnoseRunningInfo?.softPackageid!!
            send = getSoftFunctionConfig(romNum, packageId)
        }
        return send
    }

    private fun getSoftFunctionConfig(romNum: Int, packageId: String): ByteArray {
        return getAllSysBaseFunc1(romNum)
    }

    /**
     * Eight-pair layout for indices 1 to 8: the third byte is 20, which is 4 fixed bytes plus 16
     * pair bytes, and the byte before the pairs is 8.
     */
    fun getAllSysFunc(romNum: Int): ByteArray {
        return byteArrayOf(
            0x00,
            0x00,
            (10 + 10).toByte(),
            255.toByte(),
            255.toByte(),
            0x00,
            8,
            ByteHexHelper.getDataTestH(romNum, 1).toByte(),
            ByteHexHelper.getDataTestL(romNum, 1).toByte(),
            ByteHexHelper.getDataTestH(romNum, 2).toByte(),
            ByteHexHelper.getDataTestL(romNum, 2).toByte(),
            ByteHexHelper.getDataTestH(romNum, 3).toByte(),
            ByteHexHelper.getDataTestL(romNum, 3).toByte(),
            ByteHexHelper.getDataTestH(romNum, 4).toByte(),
            ByteHexHelper.getDataTestL(romNum, 4).toByte(),
            ByteHexHelper.getDataTestH(romNum, 5).toByte(),
            ByteHexHelper.getDataTestL(romNum, 5).toByte(),
            ByteHexHelper.getDataTestH(romNum, 6).toByte(),
            ByteHexHelper.getDataTestL(romNum, 6).toByte(),
            ByteHexHelper.getDataTestH(romNum, 7).toByte(),
            ByteHexHelper.getDataTestL(romNum, 7).toByte(),
            ByteHexHelper.getDataTestH(romNum, 8).toByte(),
            ByteHexHelper.getDataTestL(romNum, 8).toByte()
        )
    }

    /**
     * Six-pair layout for indices 1 to 6: the third byte is 16 (4 + 12), and the pair count byte
     * is 6.
     */
    fun getAllSysBaseFunc(romNum: Int): ByteArray {
        MLog.e("DiagPath", "系统配置 全系统基本功能")
        return byteArrayOf(
            0x00,
            0x00,
            (10 + 6).toByte(),
            255.toByte(),
            255.toByte(),
            0x00,
            6,  //基本功能全
            ByteHexHelper.getDataTestH(romNum, 1).toByte(),
            ByteHexHelper.getDataTestL(romNum, 1).toByte(),
            ByteHexHelper.getDataTestH(romNum, 2).toByte(),
            ByteHexHelper.getDataTestL(romNum, 2).toByte(),
            ByteHexHelper.getDataTestH(romNum, 3).toByte(),
            ByteHexHelper.getDataTestL(romNum, 3).toByte(),
            ByteHexHelper.getDataTestH(romNum, 4).toByte(),
            ByteHexHelper.getDataTestL(romNum, 4).toByte(),
            ByteHexHelper.getDataTestH(romNum, 5).toByte(),
            ByteHexHelper.getDataTestL(romNum, 5).toByte(),
            ByteHexHelper.getDataTestH(romNum, 6).toByte(),
            ByteHexHelper.getDataTestL(romNum, 6).toByte()
        )
    }

    //系统配置功能下发
    private fun getAllSysBaseFunc1(romNum: Int): ByteArray {
        // Three outcomes. The two-group layout applies to BD6 devices. The six-pair layout applies
        // to other devices that are not a driver scan. Both require diag SN mode support from
        // LinkManager. All remaining cases, including driver-scan devices, fall to the seven-pair
        // layout below. The device name is the stored "letter_sn" string.
        var send: ByteArray? = null
        val deviceName = SPUtils.getInstance().getString("letter_sn")
        if (LinkManager.isSupportDiagSnMode()) {
            if (!DiagNameUtil.isDriverScan(deviceName)) {
                if (DiagNameUtil.isBD6(deviceName)) {
                    // The only layout without the 0xFF 0xFF bytes, and it holds two groups. The
                    // first is count 9 with indices 1 to 5, 8, 11, 12 and 13; the second is count
                    // 6 with indices 1 to 6. Its length is 2 + 18 + 2 + 12 = 34, written as 10 +
                    // 24.
                    send = byteArrayOf(
                        0x00,
                        0x00,
                        (10 + 24).toByte(),
                        0x00,
                        9,
                        ByteHexHelper.getDataTestH(romNum, 1).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 1).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 2).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 2).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 3).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 3).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 4).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 4).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 5).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 5).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 8).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 8).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 11).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 11).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 12).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 12).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 13).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 13).toByte(),
                        0x00,
                        6,  //基本功能全
                        ByteHexHelper.getDataTestH(romNum, 1).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 1).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 2).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 2).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 3).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 3).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 4).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 4).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 5).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 5).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 6).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 6).toByte()
                    )
                } else {
                    send = byteArrayOf(
                        0x00,
                        0x00,
                        (10 + 6).toByte(),
                        255.toByte(),
                        255.toByte(),
                        0x00,
                        6,  //基本功能全
                        ByteHexHelper.getDataTestH(romNum, 1).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 1).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 2).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 2).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 3).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 3).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 4).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 4).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 5).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 5).toByte(),
                        ByteHexHelper.getDataTestH(romNum, 6).toByte(),
                        ByteHexHelper.getDataTestL(romNum, 6).toByte()
                    )
                }
            }
        }
        // send stays null whenever diag SN mode is unsupported or the device is a driver scan, so
        // this layout is the default.
        if (send == null) {
            MLog.e("DiagPath", "系统配置 全系统基本功能+动作测试")
            // Seven pairs for indices 1 to 6 and 8, skipping 7: the third byte is 18, which is 4
            // fixed bytes plus 14 pair bytes.
            send = byteArrayOf(
                0x00,
                0x00,
                (10 + 8).toByte(),
                255.toByte(),
                255.toByte(),
                0x00,
                7,  //基本功能+动作测试
                ByteHexHelper.getDataTestH(romNum, 1).toByte(),
                ByteHexHelper.getDataTestL(romNum, 1).toByte(),
                ByteHexHelper.getDataTestH(romNum, 2).toByte(),
                ByteHexHelper.getDataTestL(romNum, 2).toByte(),
                ByteHexHelper.getDataTestH(romNum, 3).toByte(),
                ByteHexHelper.getDataTestL(romNum, 3).toByte(),
                ByteHexHelper.getDataTestH(romNum, 4).toByte(),
                ByteHexHelper.getDataTestL(romNum, 4).toByte(),
                ByteHexHelper.getDataTestH(romNum, 5).toByte(),
                ByteHexHelper.getDataTestL(romNum, 5).toByte(),
                ByteHexHelper.getDataTestH(romNum, 6).toByte(),
                ByteHexHelper.getDataTestL(romNum, 6).toByte(),
                ByteHexHelper.getDataTestH(romNum, 8).toByte(),
                ByteHexHelper.getDataTestL(romNum, 8).toByte()
            )
        }
        return send
    }



    /**
     * Sends a config file and its path as one "82" payload: 0x00, the two-byte total length, the
     * two-byte file length, the file bytes, the two-byte path length, then the path.
     */
    internal fun ADASFileData2Diangnose(cfgPath: String?) {
        // The whole file is read into memory, and its length must fit in two bytes; longer files
        // keep only the low 16 bits of their length in the header.
        val bytes = FileIOUtils.readFile2BytesByStream(cfgPath)
        val len_bytes = bytes.size
        // The path length counts one extra byte. Only length - 1 bytes are copied, so the last
        // array byte keeps its zero from allocation and ends the path. For an ASCII path the
        // character count equals the byte count.
        val len_path = cfgPath!!.length + 1
        // Example: a 100-byte file and an 8-character path give len_path 9, dataLen 4 + 100 + 9 =
        // 113 and a 116-byte array. The file fills indices 5 to 104, the path length sits at 105
        // and 106, the path at 107 to 114, and index 115 stays zero.
        val dataLen = 4 + len_bytes + len_path
        val send = ByteArray(3 + dataLen)
        send[0] = 0x00
        send[1] = (dataLen shr 8 and 0xFF).toByte()
        send[2] = (dataLen and 0xFF).toByte()
        //文件数据内容
        send[3] = (len_bytes shr 8 and 0xFF).toByte()
        send[4] = (len_bytes and 0xFF).toByte()
        System.arraycopy(bytes, 0, send, 5, len_bytes)
        var index = 5 + len_bytes
        //文件路径
        send[index++] = (len_path shr 8 and 0xFF).toByte()
        send[index++] = (len_path and 0xFF).toByte()
        val path = cfgPath.toByteArray(charset("UTF-8"))
        System.arraycopy(path, 0, send, index, len_path - 1)
        DiagnoseCreate.sendDiagnoseByteMessage("82", send)
    }

    /**
     * Handles "70". A cached file for the listener's serial number is sent at once. Without one, a
     * logged-in session downloads it through ADASFileCallback, and any other login state gets an
     * empty "82" reply.
     */
    private fun dealWithADASFileLogic(listener: DiagnoseCallback?) {
        val info = listener?.getDiagnoseRunningInfo()
        val serialNum = info?.serialNum

        // A null serial number is replaced by "", so the path is still built from ADAS_TYPE.
        val adasInfoPath = getAdasInfo(serialNum ?: "", DiagnoseConstants.ADAS_TYPE)

        if (FileUtils.isFileExists(adasInfoPath)) {
            ADASFileData2Diangnose(adasInfoPath)
        } else {
            val loginState = SPUtils.getInstance().getString("login_state")
            if (loginState == "1") {
                // The download uses the serial number from DiagnoseCreate, not the listener's.
                // When that serial number is null, neither a download nor a reply happens.
                val runningSerialNum = DiagnoseCreate.diagnoseRunningInfo?.serialNum
                runningSerialNum?.let {
                    DiagnoseCreate.netRequest?.getAdasFile(
                        it, ADASFileCallback(listener, runningSerialNum)
                    )
                }
            } else {
                listener?.SendByteDataFeedbackMessage(
                    "82",
                    byteArrayOf()
                )
            }
        }
    }

    /**
     * Handles "116". Any login state other than "1" (case ignored) opens the re-login dialog with
     * the list kept in MultiFileDownloadReLoginCallback; otherwise the first element is sent as
     * request 600037.
     */
    private fun dealWithMultiFileDownloadData(listdata: ArrayList<BasicBean>, listener: DiagnoseCallback?) {
        val loginState = SPUtils.getInstance().getString("login_state")
        if (!loginState.equals("1", ignoreCase = true)) {
            //弹出重新登录处理逻辑
            val reLoginCallback: IReLoginResultCallback = MultiFileDownloadReLoginCallback(listdata, listener)
            DiagnoseCreate.reqLoginDialogInDiagnosing(reLoginCallback)
        } else {
            val data = listdata[0] as BasicMultFileDownLoadBean
            val bundle = Bundle()
            bundle.putInt("RequestCode", 600037)
            bundle.putSerializable("data", data)
            DiagnoseCreate.netRequest?.setDiagDataForRequsetWebService(bundle, listener)
        }
    }

    private fun dealSaveAndQueryWithConditionData(
        listdata: ArrayList<BasicBean>,
        listener: DiagnoseCallback?
    ) {
        // Handles "107"; only the first element is read, and it must be a
        // BasicSaveAndQueryWithConditionBean.
        val saveAndQueryWithConditionBean =
            listdata[0] as BasicSaveAndQueryWithConditionBean
        if (saveAndQueryWithConditionBean.isbShowUI()) {
            val bundle = Bundle()
            bundle.putSerializable("ConditionData", saveAndQueryWithConditionBean)
        } else {
            // When no UI is requested, ConditionDataUtils is created per call from the listener's
            // context and does the work itself.
            val conditionDataUtils = ConditionDataUtils(listener?.getContext(), listener)
            conditionDataUtils.dealNoUILogic(saveAndQueryWithConditionBean)
        }
    }

    /**
     * Handles "117". Whatever the stored state is, the handler answers with the payload built by
     * loginSuccessForGetLoginState.
     */
    private fun dealWithDiagnoseGetLoginState() {
        val loginState = SPUtils.getInstance().getString("login_state")
        loginSuccessForGetLoginState()
    }

    /**
     * Sends a stored user value and a stored token: 0x00, a two-byte length, the flag 0x01, a
     * two-byte length plus the "cc" string, then a two-byte length plus the token.
     */
    private fun loginSuccessForGetLoginState() {
        val username = SPUtils.getInstance().getString("cc")
        val infoToken = SPUtils.getInstance().getString("golo_token")
        val len0: Int = infoToken.length
        val len2: Int = username.length
        val send = ByteArray(3 + 3 + len0 + len2 + 2)
        var index = 0
        send[index++] = 0x00
        // The header length is 5 + len0 + len2 (flag plus two length pairs plus both strings). For
        // example, a 4-character name and a 10-character token give 19, an array of 22 bytes, and
        // the bytes 0x00, 0, 19, 0x01, 0, 4, then the name, 0, 10, then the token. Lengths are
        // character counts, equal to the UTF-8 byte counts only for ASCII text.
        send[index++] = ((len0 + len2 + 2 + 3) / 255 and 0xFF).toByte()
        send[index++] = ((len0 + len2 + 2 + 3) and 0xFF).toByte()
        //登录成功
        send[index++] = 0x01
        send[index++] = (len2 / 255 and 0xFF).toByte()
        send[index++] = (len2 and 0xFF).toByte()
        var data = username.toByteArray(charset("UTF-8"))
        System.arraycopy(data, 0, send, index, len2)
        index += len2
        send[index++] = (len0 / 255 and 0xFF).toByte()
        send[index++] = (len0 and 0xFF).toByte()
        data = infoToken.toByteArray(charset("UTF-8"))
        System.arraycopy(data, 0, send, index, len0)
        DiagnoseCreate.sendDiagnoseByteMessage("82", send)
    }

    /**
     * Handles "94". The class of the first element decides the whole branch, and every other
     * element is cast to that same class; a null or empty list gets no reply.
     */
    private fun dealDataStream94TypeData(listdata: ArrayList<BasicBean>?, listener: DiagnoseCallback?) {
        if (listdata != null && listdata.size > 0) {
            if (listdata[0] is BasicSelectDSWithClsBean) {
                val beanList = ArrayList<BasicSelectDSWithClsBean>()
                val num = listdata.size
                for (i in 0 until num) {
                    beanList.add(listdata[i] as BasicSelectDSWithClsBean)
                }
                val fragment: DataStreamSelectWithChildFragment = DataStreamSelectWithChildFragment()
                val bundle = Bundle()
                bundle.putSerializable("DataStreamSelect", beanList)
                bundle.putBoolean("CheckAll", false)
                bundle.putString(
                    "dataType",
                    DiagnoseConstants.UI_TYPE_DATA_STREAM_SELECT_NEW_WITH_CLS
                )
                // With auto-select on, packets alternate through the static flag. On the first,
                // the fragment is filled and sends the selection without being shown. On the next,
                // it backs out and clears the flag, and so on. Without auto-select, the fragment
                // is shown for manual choice.
                if (ProjectConfigProperties.getInstance().isDataStreamAutoSelect) {
                    if (!DiagnoseConstants.IS_DATA_STREAM_AUTO_SELECT_BACK_OPEN) {
                        DiagnoseConstants.IS_DATA_STREAM_AUTO_SELECT_BACK_OPEN = true
                        fragment.initData(bundle)
                        fragment.sendSelectStream()
                    } else {
                        DiagnoseConstants.IS_DATA_STREAM_AUTO_SELECT_BACK_OPEN = false
                        fragment.onKeyBack()
                    }
                } else {
                    listener?.deleteAndAddFragment(fragment, bundle, false)
                }
            } else if (listdata[0] is BasicSelectMenuBean) {
                val beanList = ArrayList<BasicSelectMenuBean>()
                val num = listdata.size
                for (i in 0 until num) {
                    beanList.add(listdata[i] as BasicSelectMenuBean)
                }
                DiagnoseCreate.uiDataBusinessCallBack?.onDiagnoseDatastreamSelectMenuDataCallback(
                    DiagnoseConstants.UI_TYPE_DATA_STREAM_SELECT_NEW,
                    beanList,
                    false
                )
            } else if (listdata[0] is BasicDefDataStreamInfoBean) {
                // The info bean is stored in DiagnoseProcessInfoUtil before the reply is built,
                // because getReturnForDSAllInfor reads from that stored state.
                DiagnoseProcessInfoUtil.getInstance()
                    .setDefDataStreamInfoBean(listdata[0] as BasicDefDataStreamInfoBean)

                // Each stream entry is converted with toDataStreamBean; the resulting count is
                // stored as dataStreamCount and sent as the last callback argument.
                val streamBeanList = (listdata[0] as BasicDefDataStreamInfoBean).arrDs

                val beanList = ArrayList(streamBeanList.map { it.toDataStreamBean() })
                val num = beanList.size
                //当前数据流个数
                listener?.getDiagnoseRunningInfo()?.dataStreamCount = num
                //回调数据
                DiagnoseCreate.uiDataBusinessCallBack?.onDiagnoseDatastreamCallback(
                    DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                    beanList,
                    "",
                    "0",
                    "$num"
                )

                // Page sizes of 8 and 12 become 10 and 14 before the reply is built; any other
                // size is used as is. The reply covers items from 0 up to that count.
                var pageItemCount: Int = DataStreamConfiguration.getPageItemCount()
                if (pageItemCount == 8 || pageItemCount == 12) {
                    pageItemCount += 2
                }
                val data = DiagnoseProcessInfoUtil.getInstance().getReturnForDSAllInfor(0, pageItemCount)
                listener?.SendByteDataFeedbackMessage("82", data)
            } else if (listdata[0] is BasicDefDataStreamValueBean) {
                // Value updates are processed on a new thread, and the reply and the UI callback
                // are then posted to the main thread together.
                val finalListdata: ArrayList<BasicDefDataStreamValueBean> =
                    listdata as ArrayList<BasicDefDataStreamValueBean>
                object : Thread() {
                    override fun run() {
                        val streamBeanList =
                            DiagnoseProcessInfoUtil.getInstance()
                                .setValueInfoForNewDataStream(finalListdata)
                        val isDataStreamRecord = DiagnoseCreate.diagnoseRunningInfo?.isDatastreamRecord
                        var value: ByteArray? = null
                        // With isDatastreamRecord null, no return data is built and a null payload
                        // is passed to SendByteDataFeedbackMessage; otherwise the record flag
                        // picks the first argument of getRefDsRet.
                        if (isDataStreamRecord != null) {
                            value = if (isDataStreamRecord) {
                                DiagnoseProcessInfoUtil.getInstance().getRefDsRet(true, false)
                            } else
                            {
                                DiagnoseProcessInfoUtil.getInstance().getRefDsRet(false, false)
                            }
                        }
                        val finalValue: ByteArray? = value
                        ThreadUtils.runOnUiThread(Runnable {
                            listener?.SendByteDataFeedbackMessage("82", finalValue)
                            DiagnoseCreate.uiDataBusinessCallBack?.onDiagnoseDatastreamCallback(
                                DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                                streamBeanList,
                                "",
                                "",
                                ""
                            )
                        })
                    }
                }.start()
            }
        }
    }

    /**
     * Handles "105". The helper is built once from the first listener's context and soft package
     * id; later packets reuse it even when they come with a different listener.
     */
    private fun dealFCADiagnoseData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        //判断变量是否有值
        if (fcaLogicUtils == null) {
            val softPackageid = listener?.getDiagnoseRunningInfo()?.softPackageid
            fcaLogicUtils = FCALogicUtils(listener?.getContext(), softPackageid)
        }
        if (listdata != null && listdata.size > 0) {
            val data = listdata[0] as BasicFCADataBean
            fcaLogicUtils?.writeLog("------FCA START---------子模式:" + data.getFunType() + "----")

            fcaLogicUtils?.writeLog(
                "****dealFCADiagnoseData FunType:"
                        + data.getFunType() + ""
                        + data.getVin() + " Certificate:"
                        + data.getHexCertificate() + ""
                        + data.getHexUUID() + " PolicyType:"
                        + data.getPolicyType() + ""
                        + data.getSgwSn() + "***"
            )
            // FunType 1 to 10 each call one fcaLogicUtils feedback method; any other FunType was
            // only logged above. Text fields are trimmed of spaces and control characters
            // (anything up to ' '), and null or empty fields become "" through TextUtils.isEmpty.
            if (1 == data.getFunType()) {//登录FCA
                fcaLogicUtils?.feedBackLoginFCAResult()
            } else if (2 == data.getFunType()) { //AD initiate
                fcaLogicUtils?.feedBackADinitiateResult(
                    if (!TextUtils.isEmpty(data.getVin())) data.getVin().trim { it <= ' ' } else "",
                    if (!TextUtils.isEmpty(data.getPolicyType())) data.getPolicyType().trim { it <= ' ' } else "",
                    if (!TextUtils.isEmpty(data.getHexUUID())) data.getHexUUID().trim { it <= ' ' } else "",
                    if (!TextUtils.isEmpty(data.getSgwSn())) data.getSgwSn().trim { it <= ' ' } else ""
                )
            } else if (3 == data.getFunType()) { //AD request
                fcaLogicUtils?.feedBackADRequestResult(
                    if (!TextUtils.isEmpty(data.getHexCertificate())) data.getHexCertificate()
                        .trim { it <= ' ' } else ""
                )
            } else if (4 == data.getFunType()) { //AD CR
                fcaLogicUtils?.feedBackADCRResult(
                    if (!TextUtils.isEmpty(data.getVin())) data.getVin().trim { it <= ' ' } else ""
                )
            } else if (5 == data.getFunType()) {
                fcaLogicUtils?.feedBackEuropeSigningCertificate(data.getArrCmdData())
            } else if (6 == data.getFunType()) {
                fcaLogicUtils?.feedBackEuropeSigningCertificate2(
                    if (!TextUtils.isEmpty(data.getHexCertificate())) data.getHexCertificate()
                        .trim { it <= ' ' } else ""
                )
            } else if (7 == data.getFunType()) { //Track查询
                fcaLogicUtils?.feedBackTrackResponse(
                    if (!TextUtils.isEmpty(data.getHexCertificate())) data.getHexCertificate()
                        .trim { it <= ' ' } else ""
                )
            } else if (8 == data.getFunType()) { //WEB联网reqCertificate命令处理
                fcaLogicUtils?.feedBackWebLevel3AuthDiagCertResponse(data)
            } else if (9 == data.getFunType()) { //WEB联网Sign authChallenge命令处理
                fcaLogicUtils?.feedBackWebLevel3SignedChallengeResponse(data)
            } else if (10 == data.getFunType()) {//WEB联网Track查询
                fcaLogicUtils?.feedBackWebTrackResponse(data)
            }
        }
    }

    private fun dealEPData(
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        // Handles "88"; a null or empty list does nothing. Type "15" with result "0" reports an
        // error and stops, while other results fall through to the generic fragment at the end.
        if (listdata != null && listdata.isNotEmpty()) {
            val type = listdata[0].getType()
            if (type == "15") {
                val result = listdata[0] as? EP_DiagnoseResult
                if (result?.result == "0") {
                    DiagnoseCreate.uiDataBusinessCallBack?.onEPError()
                    return
                }
            } else if (type == "255") {
                // For type "255" the hex data's first byte selects the report kind, read through
                // EmissionDetectionDataParseUtils.getDBData at offset 0.
                val epCommonData: EP_CommonData? = listdata[0] as? EP_CommonData
                if (epCommonData != null) {
                    val hexBytes = ByteHexHelper.hexStringToBytes(epCommonData.getHexData())
                    // A first byte of 3, 2 or 6 ends the handler inside its branch. Any other
                    // value, or a first element that is not EP_CommonData, falls through to the
                    // generic data fragment below.
                    if(EmissionDetectionDataParseUtils.getDBData(hexBytes,0) == 3){
                        val odiliReportInfo = EmissionDetectionDataParseUtils.getOdiliReportData(epCommonData)
                        val bundle = Bundle()
                        bundle.putSerializable("reportInfo",odiliReportInfo)
                        return
                    } else if (EmissionDetectionDataParseUtils.getDBData(hexBytes, 0) == 2) {
                        val odiliEmissionDiagnoseInfo = EmissionDetectionDataParseUtils.getOdiliDiagnoseData(epCommonData)
                        val bundle = Bundle()
                        bundle.putSerializable("diagnoseInfo", odiliEmissionDiagnoseInfo)
                        return
                    } else if(EmissionDetectionDataParseUtils.getDBData(hexBytes,0) == 6){
                       // For kind 6 the string is read from byte 1 over size - 1 bytes, skipping
                       // the kind byte, and then parsed by Gson into OBFCMInfo; text that is not
                       // valid JSON makes Gson throw JsonSyntaxException.
                       val obfcmInfoStr = EmissionDetectionDataParseUtils.getOBFCMString(hexBytes, 1,hexBytes.size - 1)
                        if (!TextUtils.isEmpty(obfcmInfoStr) && obfcmInfoStr.contains("")) {
                            val info: OBFCMInfo = Gson().fromJson(obfcmInfoStr, OBFCMInfo::class.java)

                            val bundle = Bundle()
                            bundle.putSerializable("", info)
                            listener?.deleteAndAddFragment(OBFCMFragment(), bundle, false)
                        } else {
                            // An empty OBFCM string is answered with an empty "82" reply instead
                            // of opening the fragment.
                            listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
                        }
                        return
                    }
                }
            }
            // The flag is switched on only when running info exists and reads false; with no
            // running info it is left untouched.
            if (listener != null && listener.getDiagnoseRunningInfo()?.isEPDatastream == false) {
                listener.getDiagnoseRunningInfo()!!.isEPDatastream = true
            }
            val bundle = Bundle()
            bundle.putSerializable("", listdata)
            // The whole list, not just the first element, goes to
            // EnvironmentalProtectionDataFragment.
            listener?.deleteAndAddFragment(EnvironmentalProtectionDataFragment(), bundle, false)
        }
    }

    private fun dealWithBatteryPackCheckData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        // Handles "141", using the first element's class to choose the path; a null or empty list
        // does nothing.
        if (listdata != null && listdata.size > 0) {
            if (listdata[0] is BatDataBaseInfo) { //电池包
                val baseInfo: BatDataBaseInfo = listdata[0] as BatDataBaseInfo
                // Data type 0x20 gets an empty reply. 0x10 stores the base info and answers with
                // the first page of battery stream info, with 8 or 12 items widened by 2 as in the
                // "94" path. Any other data type gets no reply.
                if (baseInfo.getDataType() == 0x20) {
                    listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
                } else if (baseInfo.getDataType() == 0x10) {
                    DiagnoseProcessInfoUtil.getInstance().setDefBatDataStreamInfoBean(baseInfo)
                    val bundle = Bundle()
                    bundle.putSerializable("Data", baseInfo)
                    var pageItemCount: Int = DataStreamConfiguration.getPageItemCount()
                    if (pageItemCount == 8 || pageItemCount == 12) {
                        pageItemCount += 2
                    }
                    listener?.SendByteDataFeedbackMessage(
                        "82",
                        DiagnoseProcessInfoUtil.getInstance().getReturnForBatDSAllInfor(0, pageItemCount)
                    )
                }
            } else if (listdata[0] is BatPackageInfo) {
                val bundle = Bundle()
                val packageInfo = listdata[0] as BatPackageInfo
                bundle.putSerializable("checkData", packageInfo)
            } else if (listdata[0] is BatDataValueInfo) {
                // Value updates are stored first, since getRefBatDsRet builds its reply from the
                // stored battery stream.
                val valueInfo: BatDataValueInfo = listdata[0] as BatDataValueInfo
                val valueDatas: ArrayList<BatDataValueData> = valueInfo.getArrValue()
                DiagnoseProcessInfoUtil.getInstance().setValueInfoForBatDataStream(valueDatas)
                listener?.SendByteDataFeedbackMessage("82", DiagnoseProcessInfoUtil.getInstance().getRefBatDsRet())
            }
        }
    }

    /**
     * Handles "128". The first element must be a BasicSystemStatusBean. An empty "82" reply is
     * sent whether or not the quick-check print screen is shown.
     */
    private fun dealWithAITSystemData(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val systemStatusBean = listdata?.get(0) as BasicSystemStatusBean
        systemStatusBean.getIsNew()
        if (DiagnoseConstants.IS_QUICK_CHECK_PRINT) {
            // The bean is both appended to the scan list and stored as the current systemScanBean
            // before the print fragment opens with a null bundle.
            DiagnoseUtils.addSystemScanBean(systemStatusBean)
            DiagnoseUtils.systemScanBean = systemStatusBean
            val fragment = QuickCheckPrintFragment()
            listener?.deleteAndAddFragment(fragment, null, false)
        }
        listener?.SendByteDataFeedbackMessage("82", byteArrayOf())
    }

    /**
     * Handles "84" and "106". The first BasicHTMLDialogBean and the dataType are placed in a
     * bundle that is set as the fragment's arguments and also passed to deleteAndAddFragment.
     */
    private fun dealWithHTMLdataEx(
        type: String,
        dataType: String,
        listdata: ArrayList<BasicBean>?,
        listener: DiagnoseCallback?
    ) {
        val hTMLDialogBean = listdata?.get(0) as BasicHTMLDialogBean
        val fragment = ShowHtmlDataFragment()
        val bundle = Bundle()
        bundle.putSerializable("data", hTMLDialogBean)
        bundle.putString("dataType", dataType)
        fragment.arguments = bundle
        listener?.deleteAndAddFragment(fragment, bundle, false)
    }

    private fun dealWithVehicleData(type: String?, dataType: String?, listdata: ArrayList<BasicBean>?, listener: DiagnoseCallback?) {

    }

}
