/*
 * Shows a list of diagnostic fault codes passed in a Bundle and turns the user's actions on it
 * into messages for the diagnosis side. initView picks a grid or linear layout. initData reads the
 * codes, their type and flags, fills the list through setViewData and adds Report and Clear Code
 * buttons to the bottom bar. The row binder and click handlers are given this fragment and read
 * its state. Outgoing messages take one of two forms, chosen by the shared SysListTopViewUtils
 * singleton: a JSON object with mode "0x9101" when isOnLineDTCWithJson is set, otherwise a hex
 * string or byte frame sent through DiagnoseCreate. faultCodeType, faultCodeList and
 * selectPosition are the state the row handlers read, so initData must run before them.
 */
package com.evtavo.diagnosebase.ui.faultcode

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SysListTopViewUtils
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SystemDTCPublicBean
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeLife
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.extend.caseArray
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.diagnosebase.utils.extend.refreshBottomBar
import com.evtavo.diagnosebase.utils.report.saveFaultCodeReport
import com.evtavo.toolbar.bar.ITitleBarInterface
import com.evtavo.tt.diagnosebases.R

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 诊断故障码相关页面
 */
class FaultCodeFragment : BaseScene() {

    companion object{
        private const val TAG = "FaultCodeFragment"
    }

    private lateinit var mRecyclerView: RecyclerView
    private var toolbar: ITitleBarInterface? = null
    /**
     * Assigned only in initData when the bundle is non-null. getTranslateContent, onItemClick and
     * saveReport read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var faultCodeList : ArrayList<BasicFaultCodeBean>
    /**
     * Captured inside setViewData's setup block so translateFinish can rebind every row. It stays
     * null until then, which makes that refresh do nothing.
     */
    private var faultCodeAdapter : BindingAdapter? = null
    private fun getMainTitle(): String{
        return getString(R.string.diag_fragment_title_faultcodeshow)
    }
    /**
     * Steers routing in several places. "81" lists are recorded and make back press send an exit.
     * "710" switches the subtitle to Freeze and shows freeze buttons for data not from type 115.
     * FaultCodeOnBind also checks "760".
     */
    var faultCodeType = "" // 上行数据类型

    override fun getLayoutId(): Int = R.layout.diag_fragment_fault_code

    override fun initView() {
        mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        toolbar = initBottomBar()
        toolbar?.setTitle(getMainTitle())
        // A menuSize above 1 lays the codes out in that many columns with a custom divider, so 2
        // gives a two-column grid. A value of 1 or less gives a single list with a drawable
        // divider.
        if(ProjectConfigProperties.getInstance().menuSize>1){
            mRecyclerView.grid(ProjectConfigProperties.getInstance().menuSize)
                .divider(FaultCodeInitViewDivider())
        }else{
            mRecyclerView.linear()
                .divider(R.drawable.diag_divider_table)
        }
    }

    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            faultCodeList =
                caseArray<BasicFaultCodeBean>(
                    bundle.getSerializable("FaultCode"))

            val list: ArrayList<SystemDTCPublicBean> = caseArray<SystemDTCPublicBean>(
                bundle.getSerializable("FaultCode_button"))
            faultCodeType = bundle.getString("FaultCode_Type", "")
            SysListTopViewUtils.getInstance().isDtcFromType115 = bundle.getBoolean("DtcFromType115", false)
            // Written before the type check below, because setFaultCodeDataTOSo returns early when
            // this flag is true.
            DiagnoseConstants.IS_SET_NO_DTC = bundle.getBoolean("isNoDTC", false)
            // Only "81" lists that do not come from type 115 are recorded and logged.
            if(faultCodeType == "81" && !SysListTopViewUtils.getInstance().isDtcFromType115){
                setFaultCodeDataTOSo(faultCodeList)
            }
            if (faultCodeType == "710") {
                DiagnoseCreate.diagnoseRunningInfo?.setSubTitle(getString(R.string.diag_btn_freeze))
            } else {
                DiagnoseCreate.diagnoseRunningInfo?.setSubTitle(getString(R.string.diag_fragment_title_faultcodeshow))
            }
            setViewData(faultCodeList)
            refreshBottomBar(list)
            toolbar?.addBtn(getString(R.string.diag_btn_report))
            toolbar?.addBtn(getString(R.string.diag_btn_clear_code))
            // Clear Code is added but stays hidden unless the system DTC button mask has the
            // SS_TCODE_CDTC bit.
            toolbar?.setVisible(getString(R.string.diag_btn_clear_code), isShowClearDTC())
            // the title bar of the codes shown (and their Translate), as the function tables refresh theirs
            refreshTitle()
        }
    }


    private fun setViewData(faultCodeList : ArrayList<BasicFaultCodeBean>){
        mRecyclerView.setup {
            // Kept so translateFinish can call notifyDataSetChanged on this adapter.
            faultCodeAdapter = this
            addType<BasicFaultCodeBean>(R.layout.diag_item_fault_code)
            onClick(R.id.title, FaultCodeTitleClick(this@FaultCodeFragment))
            onBind(FaultCodeOnBind(this@FaultCodeFragment))
            R.id.btn_ds.onClick(FaultCodeButtonClick(faultCodeList, this@FaultCodeFragment))
        }.models = faultCodeList
    }

    /**
     * 判断内容是否超出3行
     * @param textView
     * @return true: 超出 false：没超出
     */
    private fun judgeFull(textView: TextView): Boolean {
        //获取TextView中文字的画笔对象
        val paint = textView.paint
        //使用画笔中的方法，测量所要绘制文字宽度的最大值
        val width = paint.measureText(textView.text.toString())
        //计算出TextView中文字3行显示的有效宽度
        val validWidth = 3 * (textView.width - textView.paddingRight - textView.paddingLeft)
        // Compares the text's one-line pixel width with three times the content width, so word
        // wrapping is not counted. For example, a 200 px view with 10 px padding on each side
        // allows 540 px.
        return width > validWidth
    }

    /**
     * Requests the data stream for the row at pos, passing its code, description and status. In
     * JSON mode it sends butt_type 8 with one dtc_info entry. Otherwise it builds a byte frame
     * sent as type "82".
     */
    public fun onDTCDSClick(
        pos: Int,
        bean: BasicFaultCodeBean
    ) {
        val title = bean.getTitle()
        val status = bean.getStatus()
        val context = bean.getContext()
        if (SysListTopViewUtils.getInstance().isOnLineDTCWithJson) {
            var json = JSONObject()
            try {
                val mode = "0x9101"//cmd
                val codeVer = 2//code_ver
                val code = 0//code
                json.put("mode", mode)
                json.put("code_ver", codeVer)
                json.put("code", code)
                json.put("butt_type", 8) //阅读DS
                json.put("sel_num", 1)
                val dtc_info = JSONArray()
                val jsonObj = JSONObject()
                jsonObj.put("index", pos);//index
                jsonObj.put("code", title)
                jsonObj.put("desc", context);//desc
                jsonObj.put("sta", status);//sta
                dtc_info.put(jsonObj)
                json.put("dtc_info", dtc_info)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SysListTopViewUtils.getInstance().retJson2Diagnose(json.toString())
        } else {
            //诊断软件
            val titleStr :ByteArray = title.toByteArray()
            val statusStr : ByteArray = status.toByteArray()
            val contextStr : ByteArray = context.toByteArray()

            // Each of the three strings is followed by a 0x00 terminator, hence the three +1s. For
            // example, title "P0101" (5 bytes), status "A" (1) and description "abc" (3) give 12.
            val dataLenth = titleStr.size + 1 + statusStr.size + 1 + contextStr.size + 1

            // Adds the service id and the two pos bytes, so the example gives 15. This length goes
            // into bytes 1 and 2, big-endian (0x00, 0x0F).
            val totalLength = dataLenth + 3

            // Adds three bytes for the leading 0 and the 16-bit length, so the example array is 18
            // bytes long. Each write below ends exactly at its last byte.
            val byteData = ByteArray(totalLength + 3)
            byteData[0] = 0.toByte()
            byteData[1] = (totalLength shr 8 and 0xFF).toByte()
            byteData[2] = (totalLength and 0xFF).toByte()
            var currentIndex = 3
            byteData[currentIndex++] = 0x08 // serviceId

            // pos is split big-endian over two bytes, so values above 65535 lose their high bits.
            byteData[currentIndex++] = (pos shr 8 and 0xFF).toByte() // subCode

            byteData[currentIndex++] = (pos and 0xFF).toByte() // listIndex


            // Fields are written as title, description, status, which differs from the order of
            // the sum above. Only the total length depends on that sum.
            val titleBytes: ByteArray = title.toByteArray(Charsets.UTF_8)
            val titleLength = titleBytes.size

            System.arraycopy(title.toByteArray(Charsets.UTF_8), 0, byteData, currentIndex, titleLength)
            currentIndex += titleLength


            byteData[currentIndex++] = 0x00


            val contextBytes: ByteArray = context.toByteArray(Charsets.UTF_8)
            val contextLength = contextBytes.size

            System.arraycopy(context.toByteArray(Charsets.UTF_8), 0, byteData, currentIndex, contextLength)
            currentIndex += contextLength


            byteData[currentIndex++] = 0x00


            val statusBytes: ByteArray = status.toByteArray(Charsets.UTF_8)
            val statusLength = statusBytes.size

            System.arraycopy(status.toByteArray(Charsets.UTF_8), 0, byteData, currentIndex, statusLength)
            currentIndex += statusLength


            byteData[currentIndex++] = 0x00
            DiagnoseCreate.sendDiagnoseByteMessage("82",byteData)
        }
    }

    /**
     * Frames a function type and a list of row indices. Bytes 0–2 hold 0 and the 16-bit length,
     * followed by funType, a one-byte count and two big-endian bytes per index. For example,
     * funType 9 with [0, 3] gives length 6 and the bytes 00 00 06 09 02 00 00 00 03.
     */
    private fun feedBackDiagData(funType: Int, arrayList: ArrayList<Int>) {
        val dataLenth = 2 + arrayList.size * 2

        val byteData = ByteArray(dataLenth + 3)
        byteData[0] = 0.toByte()
        byteData[1] = (dataLenth shr 8 and 0xFF).toByte()
        byteData[2] = (dataLenth and 0xFF).toByte()
        var currentIndex = 3
        byteData[currentIndex++] = funType.toByte() // functionType

        // Only the low 8 bits of the count are kept. A list of 256 indices is therefore sent with
        // count 0, while all 512 index bytes still follow.
        byteData[currentIndex++] = (arrayList.size and 0xFF).toByte() // listLength
        for (i in arrayList){
            byteData[currentIndex++] = (i shr 8 and 0xFF).toByte() // listIndex
            byteData[currentIndex++] = (i and 0xFF).toByte() // listIndex
        }
        DiagnoseCreate.sendDiagnoseByteMessage("82",byteData)
    }

    /**
     * For type-115 data the freeze button follows the SS_TCODE_FRZ bit of the system button mask.
     * Otherwise only a "710" list shows it. FaultCodeOnBind also shows it for rows whose
     * hasFreeze() is true.
     */
    val isShowFreeze: Boolean
        get() = if (SysListTopViewUtils.getInstance().isDtcFromType115) {
            (SysListTopViewUtils.getInstance()
                .getBtnTypeInSystemDTC() and SysListTopViewUtils.SS_TCODE_FRZ) == SysListTopViewUtils.SS_TCODE_FRZ
        } else faultCodeType == "710"

    /**
     * Data-stream buttons appear only for type-115 data that has the SS_TCODE_RDS bit set.
     */
    val isShowDataStream: Boolean
        get() = if (!SysListTopViewUtils.getInstance().isDtcFromType115()) false else (SysListTopViewUtils.getInstance().getBtnTypeInSystemDTC() and SysListTopViewUtils.SS_TCODE_RDS) == SysListTopViewUtils.SS_TCODE_RDS

    private fun isShowClearDTC(): Boolean {
        return if (!SysListTopViewUtils.getInstance().isDtcFromType115()) false else (SysListTopViewUtils.getInstance().getBtnTypeInSystemDTC() and SysListTopViewUtils.SS_TCODE_CDTC) == SysListTopViewUtils.SS_TCODE_CDTC
    }

    /**
     * Records the list against the current system name id in DiagnoseProcessInfoUtil. It then
     * sends one JSON log message per code, in list order; an empty list sends nothing.
     */
    private fun setFaultCodeDataTOSo(
        listData: ArrayList<BasicFaultCodeBean>
    ){
        if (DiagnoseConstants.IS_SET_NO_DTC)return
        DiagnoseProcessInfoUtil.getInstance().
        addSysFaultCodeBeanInfo(listData,DiagnoseInfo.getInstance().sysNameId)
        for (i in listData.indices) {
            val logData: String = faultCodeBeanToJson(listData[i])
            DiagnoseCreate.sendDiagnoseMessage("2",logData,28)
        }
    }

    private fun faultCodeBeanToJson(faultCode: BasicFaultCodeBean): String {
        val json = JSONObject()
        try {
            json.put("faultTitle", faultCode.getTitle())
            json.put("faultContext", faultCode.getContext())
            json.put("faultStatus", faultCode.getStatus())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    /**
     * Handles bottom-bar buttons by comparing the clicked title with the same localized strings
     * used in initData's addBtn calls.
     */
    override fun onItemClick(title: String, index: Int) {
        super.onItemClick(title, index)
        StatisticsUtils.getInstance().diagnosisClick(title)
        if (title == getString(R.string.diag_btn_report)) {
            saveReport()
        } else if (title == getString(R.string.diag_btn_clear_code)) {
            val isShowClearDTC = isShowClearDTC()
            // When the CDTC bit is absent, clearing goes through event 0xC000 with an empty
            // payload.
            if (!isShowClearDTC) {
                DiagnoseCreate?.sendEventData2DiagSoft(0xC000, ByteArray(0))
            } else {
                if (SysListTopViewUtils.getInstance().isOnLineDTCWithJson) {
                    var json = JSONObject()
                    try {
                        val mode = "0x9101" //cmd
                        val codeVer = 2 //code_ver
                        val code = 0 //code
                        json.put("mode", mode)
                        json.put("code_ver", codeVer)
                        json.put("code", code)
                        json.put("butt_type", 9) //删码
                        json.put("sel_num", 0) //選擇數量為0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    SysListTopViewUtils.getInstance().retJson2Diagnose(json.toString())
                    // Returns here so the byte-based clearing below is not also sent.
                    return
                }
                // Without per-code info, a fixed clear command is sent. With it, only rows that
                // are isChoiced and carry the SS_TCODE_SCLR bit are listed. For example, chosen
                // rows 0 and 2, where only row 2 allows clearing, send [2] through
                // feedBackDiagData(9, ...).
                if (!SysListTopViewUtils.getInstance().isDTCDataFromCodeInfo) {
                    DiagnoseCreate?.sendDiagnoseMessage("82", "00000109", 3)
                } else {
                    // 设置删码数据
                    val msgArr = ArrayList<Int>()
                    var i = 0
                    val len = faultCodeList.size
                    while (i < len) {
                        if (faultCodeList!![i].isChoiced) {
                            if ((faultCodeList!![i].dtcBtnType
                                        and SysListTopViewUtils.SS_TCODE_SCLR) == SysListTopViewUtils.SS_TCODE_SCLR
                            ) {
                                msgArr.add(i)
                            }
                        }
                        i += 1
                    }

                    feedBackDiagData(9, msgArr)
                }
            }
        }

    }

    /**
     * Returns the title and then the context for each code, so n codes give 2n strings in list
     * order.
     */
    override fun getTranslateContent(): ArrayList<String> {
        val list = ArrayList<String>()
        for (basicFaultCodeBean in faultCodeList){
            list.add(basicFaultCodeBean.title)
            list.add(basicFaultCodeBean.context)
        }

        return list
    }

    override fun translateFinish(map: MutableMap<String, String>) {
        super.translateFinish(map)
        // Rebinding makes FaultCodeOnBind read translateMap again, so the rows show translated
        // text.
        faultCodeAdapter?.notifyDataSetChanged()
    }

    /**
     * 保存报告
     */
    private fun saveReport() {
        // scopeLife ties the report save to the fragment's lifecycle.
        scopeLife {
            saveFaultCodeReport(this@FaultCodeFragment,faultCodeList)
        }

    }

    /**
     * 返回在线诊断
     */
    private fun retDiagWithOnLineByBtnType(btnType: Int = 0) {
        // Sends a bare 0x9101 request with only butt_type and no dtc_info. The default 0 is the
        // value onKeyBack uses to leave the page.
        var json = JSONObject()
        try {
            val mode = "0x9101"//cmd
            val codeVer = 2//code_ver
            val code = 0//code
            json.put("mode", mode)
            json.put("code_ver", codeVer)
            json.put("code", code)
            json.put("butt_type", btnType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SysListTopViewUtils.getInstance().retJson2Diagnose(json.toString())
    }

    override fun onKeyBack(): Boolean {
        // For "81" lists the back press is consumed and the diagnosis side is told the page is
        // left, by JSON or by the "00000100" command. Other types fall back to the base behaviour.
        if (faultCodeType == "81") {
            StatisticsUtils.getInstance().diagnosisClick("故障码页面点击返回")
            if (SysListTopViewUtils.getInstance().isOnLineDTCWithJson) {
                retDiagWithOnLineByBtnType() //离开故障码界面时 发退出
                return true
            }
            DiagnoseCreate?.sendDiagnoseMessage("82", "00000100", 3)
            return true
        }
        return super.onKeyBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag on the shared singleton so later pages do not keep sending JSON requests
        // after this one is gone.
        if (SysListTopViewUtils.getInstance().isOnLineDTCWithJson) {
            SysListTopViewUtils.getInstance().setOnLineDTCWithJson(false)
        }
    }

    /**
     * The row position FaultCodeOnBind highlights; -1 matches no row.
     */
    var selectPosition = -1
}
