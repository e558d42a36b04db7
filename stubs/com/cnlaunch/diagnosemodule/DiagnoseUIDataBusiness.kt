// Stand-in for the diagnostic module of the device maker (not served by any registry): turns the
// diagnosis' screen messages (the JSON of message 50, see service/StandInDiagnoseEngine) into the
// module's beans and hands them to the app's listener, which opens its screens; shows the module's
// own "please wait" box; tells the vehicle facts read (VIN, make) to the vehicle info callback.
package com.cnlaunch.diagnosemodule

import android.content.Context
import android.util.Log
import com.cnlaunch.diagnosemodule.bean.BasicBean
import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.diagnosemodule.bean.BasicSpeciaFunctionBean
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SystemDTCPublicBean
import com.cnlaunch.diagnosemodule.listener.IGetVehiclesInfoCallBack
import com.cnlaunch.diagnosemodule.listener.OnDiagnoseDataListener
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import org.json.JSONArray
import org.json.JSONObject

class DiagnoseUIDataBusiness(private val context: Context? = null) {
    /** Whether a screen of the diagnosis (beyond its first messages) has been shown. */
    var isDiagnoseFlagAfterMenuIsDisplay = false
    private var listener: OnDiagnoseDataListener? = null
    private var vehiclesInfo: IGetVehiclesInfoCallBack? = null
    private var canShowDialog = true
    private var notAllowReconnectDialog = false

    fun setCallbackListener(listener: OnDiagnoseDataListener?) {
        this.listener = listener
    }

    fun setGetVehiclesInfoCallBack(callBack: IGetVehiclesInfoCallBack?) {
        vehiclesInfo = callBack
    }

    fun setbCanShowDialog(can: Boolean) {
        canShowDialog = can
        if (!can) closeAlertDialog("100", true)
    }

    fun setNotAllowShowReconnectDialog(notAllow: Boolean) {
        notAllowReconnectDialog = notAllow
    }

    /** Closes the module's box of [type] ("100": the please-wait box), or every box when [all]. */
    fun closeAlertDialog(type: String, all: Boolean) {
        if (type == "100" || all) LoadDialog.dismiss(context)
    }

    fun stdJsonToUI(json: String?) {
        if (json.isNullOrEmpty()) return
        val ui = try {
            JSONObject(json)
        } catch (e: Exception) {
            Log.w(TAG, "not a screen message: $json")
            return
        }
        val type = ui.optString(JsonConstText.Const_Text_Ui_type)
        val title = ui.optString(JsonConstText.Const_Text_Title)
        val data = ui.optJSONArray(JsonConstText.Const_Text_Menudata) ?: JSONArray()
        val buttons = buttons(ui.optJSONArray("button"))
        if (type != UI_TYPE_WAIT && type != UI_TYPE_VEHICLE_INFO) {
            closeAlertDialog("100", false)
            isDiagnoseFlagAfterMenuIsDisplay = true
        }
        when (type) {
            UI_TYPE_WAIT -> if (canShowDialog && context != null) LoadDialog.show(context, ui.optString("message"), false)
            UI_TYPE_VEHICLE_INFO -> vehiclesInfo?.let { v ->
                ui.optString("vin").takeIf { it.isNotEmpty() }?.let { v.setVin(it) }
                ui.optString("make").takeIf { it.isNotEmpty() }?.let { v.setMake(it) }
                ui.optString("sysName").takeIf { it.isNotEmpty() }?.let { v.setSysName(it) }
            }
            UI_TYPE_SPECIA_FUNCTION -> {
                val titles = ArrayList<BasicSpeciaFunctionBean>()
                val columns = ui.optJSONArray("column") ?: JSONArray()
                for (i in 0 until columns.length()) titles += BasicSpeciaFunctionBean().apply {
                    setTitle(columns.optString(i)); setScale("1"); setId(i.toString())
                }
                val rows = ArrayList<ArrayList<BasicSpeciaFunctionBean>>()
                for (r in 0 until data.length()) {
                    val cells = data.optJSONArray(r) ?: JSONArray()
                    rows += ArrayList((0 until cells.length()).map { c ->
                        BasicSpeciaFunctionBean().apply { setTitle(cells.optString(c)); setId(r.toString()) }
                    })
                }
                listener?.onDiagnoseSpeciaFunctionCallback(type, title, titles.size, titles, rows, buttons, ui.optInt("mode"))
            }
            UI_TYPE_FAULTCODE -> {
                val codes = ArrayList<BasicFaultCodeBean>()
                for (i in 0 until data.length()) data.optJSONObject(i)?.let { o ->
                    codes += BasicFaultCodeBean().apply {
                        setId(i.toString()); setTitle(o.optString("title")); setContext(o.optString("context")); setStatus(o.optString("status"))
                    }
                }
                val systemButtons = ArrayList(buttons.map { b ->
                    SystemDTCPublicBean().apply { setTitle(b.title); setCommand(b.command); setSystemName(title) }
                })
                listener?.onDiagnoseFaultCodeDataCallback(type, codes, systemButtons)
            }
            UI_TYPE_DATA_STREAM_SELECT -> {
                // streams grouped by class, as the module's "select with class" data (type 94)
                val classes = ArrayList<BasicBean>()
                for (i in 0 until data.length()) data.optJSONObject(i)?.let { o ->
                    val items = o.optJSONArray("items") ?: JSONArray()
                    classes += BasicSelectDSWithClsBean().apply {
                        setClsName(o.optString("class"))
                        setArrayListSelect(ArrayList((0 until items.length()).map { k ->
                            val item = items.getJSONObject(k)
                            BasicSelectMenuBean().apply { setTitle(item.optString("title")); setId(item.optString("id")); setDiagSn(item.optInt("sn")) }
                        }))
                    }
                }
                listener?.onTransDiagInfo("0", "94", classes)
            }
            UI_TYPE_DATA_STREAM -> {
                val beans = streams(data)
                listener?.onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW, beans, title, "0", beans.size.toString())
            }
            UI_TYPE_ACTIVE_TEST -> listener?.onDiagnoseActiveTestCallback(type, title, streams(data), buttons)
            UI_TYPE_DIALOG -> listener?.onDiagnoseDialogCallback(ui.optString("type"), title, ui.optString("message"), buttons)
            UI_TYPE_INPUT -> listener?.onDiagnoseInputCallback(ui.optString("type"), type, title, ui.optString("hint"))
            UI_TYPE_EXIT -> listener?.onDiagnoseExitCallback()
            else -> Log.w(TAG, "screen type $type not known")
        }
    }

    private fun buttons(array: JSONArray?): ArrayList<BasicButtonBean> {
        val list = ArrayList<BasicButtonBean>()
        if (array == null) return list
        for (i in 0 until array.length()) array.optJSONObject(i)?.let { o ->
            list += BasicButtonBean().apply { setTitle(o.optString("title")); setCommand(o.optString("id", i.toString())) }
        }
        return list
    }

    private fun streams(data: JSONArray): ArrayList<BasicDataStreamBean> {
        val list = ArrayList<BasicDataStreamBean>()
        for (i in 0 until data.length()) data.optJSONObject(i)?.let { o ->
            list += BasicDataStreamBean().apply {
                setId(o.optString("id", i.toString())); setSn(i.toString()); setTitle(o.optString("title"))
                setValue(o.optString("value")); setUnit(o.optString("unit")); setSrcUnit(o.optString("unit"))
                setStandardvalue(o.optString("standard"))
            }
        }
        return list
    }

    companion object {
        private const val TAG = "DiagnoseUIDataBusiness"

        /** The screen types of message 50 ("ui_type"). */
        const val UI_TYPE_WAIT = "90"
        const val UI_TYPE_VEHICLE_INFO = "VEHICLE_INFO"
        const val UI_TYPE_SPECIA_FUNCTION = "SPECIA_FUNCTION"
        const val UI_TYPE_FAULTCODE = "FAULTCODE"
        const val UI_TYPE_DATA_STREAM_SELECT = "DATA_STREAM_SELECT"
        const val UI_TYPE_DATA_STREAM = "DATA_STREAM"
        const val UI_TYPE_ACTIVE_TEST = "ACTIVE_TEST"
        const val UI_TYPE_DIALOG = "DIALOG"
        const val UI_TYPE_INPUT = "INPUT"
        const val UI_TYPE_EXIT = "EXIT"
    }
}
