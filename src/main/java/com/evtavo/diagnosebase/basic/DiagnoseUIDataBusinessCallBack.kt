/*
 * Turns each screen request of the diagnostic module into one of the app's scenes. Every callback
 * fills a Bundle and goes through open, which dismisses the current message box, keeps a given
 * title as the running diagnosis' sub title, removes the BaseScene screens stacked above the
 * diagnosis' main scene and then has mListener add the new scene. The stack handling works only
 * while mListener is a DiagEnterLogic; with any other listener closeScreens just drops the box and
 * shown reports nothing. The box field holds at most one message dialog, so a new dialog or screen
 * replaces the old one.
 */
package com.evtavo.diagnosebase.basic

import android.os.Bundle
import com.bytedance.scene.Scene
import com.cnlaunch.diagnosemodule.bean.BasicBean
import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.diagnosemodule.bean.BasicSpeciaFunctionBean
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SystemDTCPublicBean
import com.cnlaunch.diagnosemodule.listener.OnDiagnoseDataListener
import com.evtavo.diagnosebase.DiagEnterLogic
import com.evtavo.diagnosebase.basic.logic.TransDiagInfoLogic
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.ui.CustomFunctionFragment
import com.evtavo.diagnosebase.ui.activetest.ActiveTestFragment
import com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene
import com.evtavo.diagnosebase.ui.datastream.DataStreamSelectWithChildFragment
import com.evtavo.diagnosebase.ui.datastream.DataStreamShowFragment
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamManager
import com.evtavo.diagnosebase.ui.faultcode.FaultCodeFragment
import com.evtavo.diagnosebase.view.InputVINDialog
import com.evtavo.diagnosebase.view.MessageDialog

/**
 * The screen dispatcher of the running diagnosis: for each screen the diagnostic module asks for,
 * it opens the app's screen in place of the module's screen shown before (fault codes, data stream
 * choice and values, actuation test, special function tables, message boxes and input dialogs);
 * the screens answer the module through [mListener].
 */
class DiagnoseUIDataBusinessCallBack(listener: DiagnoseCallback?) : OnDiagnoseDataListener {
    /**
     * While this is null no screen is added and no answer reaches the module; the dialog and input
     * callbacks return at once because they need its context.
     */
    var mListener: DiagnoseCallback? = listener

    /** Whether an input's answer carries a leading flag digit (1 confirmed, 0 cancelled). */
    var mInputAfterMask = false

    /**
     * The one message box shown for the module: the next dialog replaces it, and any opened screen
     * or closeScreens dismisses it.
     */
    private var box: MessageDialog? = null

    override fun onDiagnoseSpeciaFunctionCallback(
        uiType: String, title: String, columns: Int, titles: ArrayList<BasicSpeciaFunctionBean>,
        values: ArrayList<ArrayList<BasicSpeciaFunctionBean>>, buttons: ArrayList<BasicButtonBean>, mode: Int,
    ) {
        open(CustomFunctionFragment(), title, Bundle().apply {
            putInt("Specia_colums", columns)
            putSerializable("SpeciaTitle", titles)
            putSerializable("SpeciaValue", values)
            putSerializable("SpeciaButton", buttons)
            putInt("mode", mode)
            putInt("selectId", -1)
        })
    }

    /**
     * Buttons may be null; they are passed as an empty list, so the scene always finds the
     * FaultCode_button key.
     */
    override fun onDiagnoseFaultCodeDataCallback(uiType: String, codes: ArrayList<BasicFaultCodeBean>, buttons: ArrayList<SystemDTCPublicBean>?) {
        // Set before the screen opens, so the running info records that this diagnosis reached
        // fault codes.
        mListener?.getDiagnoseRunningInfo()?.isFaultCode = true
        open(FaultCodeFragment(), null, Bundle().apply {
            putSerializable("FaultCode", codes)
            putSerializable("FaultCode_button", buttons ?: ArrayList<SystemDTCPublicBean>())
            putString("FaultCode_Type", uiType)
        })
    }

    override fun onDiagnoseDatastreamSelectMenuDataCallback(uiType: String, beans: ArrayList<BasicSelectMenuBean>, checkAll: Boolean) {
        // The module's flat menu is wrapped in a single group named after the vehicle software
        // (empty when there is no running info), so the selection screen with child groups can
        // show it.
        val group = BasicSelectDSWithClsBean().apply {
            clsName = mListener?.getDiagnoseRunningInfo()?.carSoftName.orEmpty()
            arrayListSelect = beans
        }
        open(DataStreamSelectWithChildFragment(), null, Bundle().apply {
            putSerializable("DataStreamSelect", arrayListOf(group))
            putBoolean("CheckAll", checkAll)
            putString("dataType", uiType)
        })
    }

    override fun onDiagnoseDatastreamCallback(uiType: String, beans: ArrayList<BasicDataStreamBean>, title: String, page: String, count: String) {
        // Each frame records its item count. The screen opens only when it is not already on top,
        // so repeated frames feed the same DataStreamShowFragment instead of rebuilding it; either
        // way the frame goes to DataStreamManager stamped with its arrival time.
        mListener?.getDiagnoseRunningInfo()?.dataStreamCount = beans.size
        if (shown() !is DataStreamShowFragment) {
            open(DataStreamShowFragment(), title, Bundle().apply { putString(DataStreamGraphScene.KEY_DATA_STREAM_TYPE, uiType) })
        }
        DataStreamManager.getInstance().onDataStream(System.currentTimeMillis(), beans)
    }

    override fun onDiagnoseActiveTestCallback(uiType: String, title: String, values: ArrayList<BasicDataStreamBean>, buttons: ArrayList<BasicButtonBean>) {
        mListener?.getDiagnoseRunningInfo()?.activeTest = true
        open(ActiveTestFragment(), title, Bundle().apply {
            putSerializable("ActiveTestList", values)
            putSerializable("ActiveTestButton", buttons)
            putString("ActiveTestType", uiType)
        })
    }

    override fun onDiagnoseDialogCallback(type: String, title: String, message: String, buttons: ArrayList<BasicButtonBean>) {
        // Without a context no box shows and the module gets no answer.
        val context = mListener?.getContext() ?: return
        box?.dismiss()
        val dialog = MessageDialog(context, title, message, false)
        // Only the first two buttons get handlers; each sends its own command back under the
        // dialog's type as mode 3, and any further buttons are ignored.
        buttons.getOrNull(0)?.let { b -> dialog.setAlphaOnClickListener(b.title, true) { mListener?.SendFeedbackMessage(type, b.command, 3) } }
        buttons.getOrNull(1)?.let { b -> dialog.setBetaOnClickListener(b.title, true) { mListener?.SendFeedbackMessage(type, b.command, 3) } }
        // Kept so that the next dialog or screen can dismiss it.
        box = dialog
        dialog.show()
    }

    override fun onDiagnoseInputCallback(type: String, uiType: String, title: String, hint: String) {
        val context = mListener?.getContext() ?: return
        // The input dialog is given this dispatcher, so its answer goes back to the module through
        // mListener.
        DiagnoseUIDataBusinessCallBackInputDialog(title, hint, this, type, uiType, context, InputVINDialog.INPUT_HEX_IN_DIAGNOSE)
            .showDialog(false)
    }

    override fun onTransDiagInfo(type: String, dataType: String, listdata: ArrayList<BasicBean>) {
        TransDiagInfoLogic.onTransDiagInfo(type, dataType, listdata, mListener)
    }

    override fun onEPError() {
        // An EP error is answered with an empty byte message of type 82.
        mListener?.SendByteDataFeedbackMessage("82", byteArrayOf())
    }

    /** The module ended the diagnosis: its screens close and the diagnosis leaves at once. */
    override fun onDiagnoseExitCallback() {
        // The screens close first so no module screen stays over the main scene while the exit
        // with reason 4 runs.
        closeScreens()
        mListener?.exitDiagnoseRunning(4)
    }

    /** Closes the diagnosis' screens and boxes open over its main scene (all of them once the main scene is gone). */
    fun closeScreens() {
        box?.dismiss()
        box = null
        // Only BaseScene entries after the main scene are removed: a stack of home, main, A, B
        // loses A and B. When the main scene is no longer in the list, indexOf gives -1 and every
        // BaseScene in the stack is removed.
        val main = (mListener as? DiagEnterLogic)?.groupScene ?: return
        val navigation = main.navigationScene ?: return
        val list = navigation.sceneList
        val from = list.indexOf(main)
        (if (from >= 0) list.drop(from + 1) else list)
            .filterIsInstance<BaseScene>()
            .forEach { navigation.remove(it) }
    }

    /** The module's screen on top, or null when the diagnosis' main scene is. */
    private fun shown(): Scene? {
        // Only a BaseScene on top counts as a module screen. The main scene or any other scene
        // gives null, which makes the data stream callback open a new screen.
        val main = (mListener as? DiagEnterLogic)?.groupScene ?: return null
        val top = main.navigationScene?.currentScene
        return if (top is BaseScene) top else null
    }

    /** Shows [scene] in place of the module's screens shown before. */
    private fun open(scene: Scene, title: String?, args: Bundle) {
        box?.dismiss()
        box = null
        // A null or empty title keeps the previous sub title, so the toolbar path still names the
        // last titled screen.
        if (!title.isNullOrEmpty()) mListener?.getDiagnoseRunningInfo()?.subTitle = title
        // The old screens go before the new one is added, so the new scene replaces them rather
        // than stacking on them.
        closeScreens()
        mListener?.deleteAndAddFragment(scene, args, false, false)
    }
}
