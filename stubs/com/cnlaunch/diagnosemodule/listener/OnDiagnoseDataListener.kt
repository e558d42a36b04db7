// Stand-in for the diagnostic module of the device maker (not served by any registry): what the
// module's screen business (DiagnoseUIDataBusiness) tells the app for each screen the diagnosis
// asks for; the app opens its own screens for them.
package com.cnlaunch.diagnosemodule.listener

import com.cnlaunch.diagnosemodule.bean.BasicBean
import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.diagnosemodule.bean.BasicSpeciaFunctionBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SystemDTCPublicBean

interface OnDiagnoseDataListener {
    /** A table of [columns] columns ([titles]) with rows [values] and [buttons]; [mode] 0/1 single select, 2/3 multiple. */
    fun onDiagnoseSpeciaFunctionCallback(
        uiType: String, title: String, columns: Int, titles: ArrayList<BasicSpeciaFunctionBean>,
        values: ArrayList<ArrayList<BasicSpeciaFunctionBean>>, buttons: ArrayList<BasicButtonBean>, mode: Int,
    )

    /** The fault codes read, with the buttons of their page. */
    fun onDiagnoseFaultCodeDataCallback(uiType: String, codes: ArrayList<BasicFaultCodeBean>, buttons: ArrayList<SystemDTCPublicBean>?)

    /** The data streams the user may choose from. */
    fun onDiagnoseDatastreamSelectMenuDataCallback(uiType: String, beans: ArrayList<BasicSelectMenuBean>, checkAll: Boolean)

    /** A sample of the chosen data streams. */
    fun onDiagnoseDatastreamCallback(uiType: String, beans: ArrayList<BasicDataStreamBean>, title: String, page: String, count: String)

    /** An actuation test: its values and buttons. */
    fun onDiagnoseActiveTestCallback(uiType: String, title: String, values: ArrayList<BasicDataStreamBean>, buttons: ArrayList<BasicButtonBean>)

    /** A message box of [type] with [buttons]; the button pressed is answered under [type]. */
    fun onDiagnoseDialogCallback(type: String, title: String, message: String, buttons: ArrayList<BasicButtonBean>)

    /** Asks the user for a text (e.g. a VIN or a code) under [type]. */
    fun onDiagnoseInputCallback(type: String, uiType: String, title: String, hint: String)

    /** Data of the other kinds ([dataType] as the module numbers them). */
    fun onTransDiagInfo(type: String, dataType: String, listdata: ArrayList<BasicBean>)

    /** The emission (EP) data could not be read. */
    fun onEPError()

    /** The diagnosis ended on the module's side. */
    fun onDiagnoseExitCallback()
}
