/*
 * Shows a five-column grid of the diagnostic software packages found under the device's vehicles
 * directory, and opens DiagMainScene for a package when its tile is tapped or when the OBD layer
 * reports a switch to that package. The adapter is created in onViewCreated, and onActivityCreated
 * then fills it from a background scan. The item decoration reads the adapter's item count, and
 * the OBD state callback looks up packages in the adapter's models, so the adapter must exist
 * before either runs. A bottom toolbar adds test entries that dispatch on their exact title
 * strings. A view-fit callback is registered when the view is created and removed when it is
 * destroyed.
 */
package com.evtavo

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.navigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeLife
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.diagnosebase.ui.DiagnoseHistoryFragment
import com.evtavo.diagnosebase.ui.FirmwareFixScene
import com.evtavo.diagnosebase.ui.container.ContainerScene
import com.evtavo.diagnosebase.ui.datastream.playback.DataStreamPlaybackChooseFragment
import com.evtavo.diagnosebase.utils.getMaxVersion
import com.evtavo.diagnosebase.utils.getPath
import com.evtavo.diagnosebase.utils.getVehiclesPath
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.diagserver.server.OBDFunctionType
import com.evtavo.diagserver.server.OBDStateInterface
import com.evtavo.toolbar.bar.BottomBarFunction
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.toolbar.bar.ITitleBarResultCallBack
import com.evtavo.toolbar.bar.getCustomBottomBtn
import com.evtavo.tt.diagnosebases.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Home scene of the diagnosis module. It hosts the package grid, the test toolbar and the OBD
 * state listener.
 */
internal class MainScene : GroupScene() {

    /**
     * Set once in onViewCreated. The grid decoration and the OBD switch callback both read it, and
     * the background scan replaces its models.
     */
    lateinit var adapter: BindingAdapter
    private lateinit var contentView: ViewGroup
    private lateinit var fitCallback: ViewFitUtil.FitCallback
    private var language: String = "EN"
    /**
     * Top-level folder names that are scanned one level deeper, with each child folder treated as
     * a separate package. Any other top-level folder can only become a package itself, through the
     * check at the end of the scan loop.
     */
    val area = arrayOf(
        "ASIA", "CHINA", "EUROPE",
        "USA", "NEW_ENERGY", "TC",
        "RESET", "HEAVYDUTY", "COMMON", "BMS", "IMMO"
    )

    /**
     * Inflates the layout and registers fitCallback with the activity. onDestroyView removes this
     * same instance, so the field must not be reassigned between the two calls.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): ViewGroup {
        setTheme(R.style.diagnose_theme)
        val inflate = inflater.inflate(R.layout.diag_activity_main, container, false) as ViewGroup
        contentView = inflate
        fitCallback = OnCreateViewFitCallback(contentView)
        ViewFitUtil.Helper.addCallback(requireActivity(), fitCallback)
        return contentView
    }

    override fun onPostResume() {
        super.onPostResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes the back press, so back does not leave this scene while the
        // listener is attached.
        requireNavigationScene().addOnBackPressedListener(this) { true }
        val carSoftwareList = view.findViewById<RecyclerView>(R.id.car_software_list)
        // Five columns. setItemDecoration hard-codes the same column count of 5, so the two must
        // change together.
        adapter = carSoftwareList.grid(5).setup {
            addType<CarIcon>(R.layout.diag_item_software)
            onBind(OnBindHolder)
            onClick(R.id.rv_root) {
                // Serial number saved in SPUtils, or an empty string if it was never stored.
                // getCarSoftwareList uses the same key to find the vehicles directory.
                val sn = SPUtils.getInstance().getString("serialNo", "")
                val parcelable = getModel<CarIcon>()
                val diagScene = DiagMainScene::class
                // Arguments read by DiagMainScene. "lan" is fixed to CN on tap but to EN in
                // onObdSwitch. diagMode 1 is added only for the package whose id is TPMS.
                val diagArgs = Bundle().apply {
                    putString("sn", sn)
                    putString("lan", "CN")
                    putString("version", parcelable.maxversion)
                    putString("softName", parcelable.name)
                    putString("softPId", parcelable.softPackageId)
                    putString("softPath", parcelable.vehiclePath)
                    if (parcelable.softPackageId == "TPMS") {
                        putInt("diagMode", 1)
                    }
                }
                // The single-task predicate removes a DiagMainScene already on the stack before
                // pushing, so repeated opens do not pile up copies. Translucent keeps the scene
                // below drawn.
                val diagOption = PushOptions.Builder()
                    .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
                    .setTranslucent(true)
                    .build()
                navigationScene?.push(diagScene.java, diagArgs, diagOption)
            }
        }

        // Must run after adapter is assigned, because getItemOffsets calls adapter.itemCount.
        setItemDecoration(carSoftwareList)
        view.findViewById<LinearLayout>(R.id.bottom_layout).let {
            it.addView(
                BottomBarFunction(requireActivity()).setTheme_2(R.style.diagnose_theme).initBottomToolBar(
                    getCustomBottomBtn("数据流回放测试", "固件修复测试", "诊断历史记录测试","动作测试", "TPMS",
                        "TPMS0","TPMS1","TPMS2","TPMS3","TPMS4","TPMS5","TPMS6","TPMS7","TPMS8","TPMS9"),
                    object : ITitleBarResultCallBack {
                        override fun onTouch(title: String?, cmd: String?, event: Int) {}
                        override fun onCommonClick(res: Int, btn: CommonBtn) {}
                        override fun onDiagItemClick(title: String?, cmd: String?) {}
                        // Dispatches on the title text, so each branch must match a title passed
                        // to getCustomBottomBtn character for character. Titles with no branch,
                        // such as TPMS0 to TPMS9, do nothing.
                        override fun onItemClick(title: String, index: Int) {
                            when (title) {
                                "TPMS" -> {
                                    val sn = SPUtils.getInstance().getString("serialNo", "")
                                    // Unlike a grid tap, this branch ignores the scanned models.
                                    // It opens TPMS with a fixed version and a fixed path under
                                    // external storage, and sends tpmsMode instead of diagMode.
                                    val version = "V10.26"
                                    val diagScene = DiagMainScene::class
                                    val diagArgs = Bundle().apply {
                                        putString("sn", sn)
                                        putString("lan", "CN")
                                        putString("version", version)
                                        putString("softName", "TPMS")
                                        putString("softPId", "TPMS")
                                        putString(
                                            "softPath",
                                            PathUtils.getExternalStoragePath() + "/EvtaVo/ToolPro/960660003124/DIAGNOSTIC/VEHICLES/RESET/TPMS/V10.26/"
                                        )
                                        putInt("tpmsMode", 1)
                                    }
                                    val diagOption = PushOptions.Builder()
                                        .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
                                        .setTranslucent(true)
                                        .build()
                                    navigationScene?.push(diagScene.java, diagArgs, diagOption)
                                }

                                "固件修复测试" -> {
                                    // A global static flag. It is set before the push and stays
                                    // true afterwards for every later caller.
                                    DiagnoseConstants.API_CONFIG_CN = true
                                    navigationScene?.push(FirmwareFixScene::class.java, Bundle().apply {
                                        putInt("tpmsMode", 1)
                                    })
                                }

                                "数据流回放测试" -> {
                                    // The playback chooser is shown as the child of a
                                    // ContainerScene, with a fixed record id of 1 and a fixed file
                                    // path under external storage.
                                    val containerSceneVinTest = ContainerScene()
                                    val DataPlaybackSceneBun = DataStreamPlaybackChooseFragment.newInstance(1L,PathUtils.getExternalStoragePath()+"/EvtaVo/ToolPro/images/DEMO_960660003124_20230822095904.tc")
                                    containerSceneVinTest.childScene = DataPlaybackSceneBun as Scene
                                    requireNavigationScene().push(containerSceneVinTest)
                                }

                                "诊断历史记录测试" -> {
                                    // the history page takes its toolbar from its ContainerScene
                                    requireNavigationScene().push(ContainerScene().apply {
                                        childScene = DiagnoseHistoryFragment.newInstance()
                                    })
                                }

                                "动作测试" -> {}

                            }
                        }
                    }, true
                )
            )
        }

        findViewById<Button>(R.id.add)?.setOnClickListener {

        }

        // findViewById returns null when the layout has no such view, so the listener is skipped.
        // Results of the OBD function arrive through the OBDStateInterface registered below.
        findViewById<TextView>(R.id.onClick1)?.setOnClickListener {
            DiagnoseCreate.enterOBDFunction(OBDFunctionType.FAULT_CODE)
        }
        findViewById<TextView>(R.id.onClick2)?.setOnClickListener {
            DiagnoseCreate.enterOBDFunction(OBDFunctionType.DATA_STREAM)
        }

        // Opens VinTestScene with no arguments. It uses the same single-task and translucent push
        // options as the diagnosis scene.
        findViewById<TextView>(R.id.onClick5)?.setOnClickListener {
            val vinTestScene = VinTestScene::class
            val vinTestArgs = Bundle().apply {

            }
            val vinTestOption = PushOptions.Builder()
                .setRemovePredicate(PushOptions.SingleTaskPredicate(VinTestScene::class.java))
                .setTranslucent(true)
                .build()
            navigationScene?.push(vinTestScene.java, vinTestArgs, vinTestOption)
        }



        // Registers this scene as the OBD state listener. Of its callbacks, only onObdSwitch
        // changes the UI; the others only log or do nothing.
        DiagnoseCreate.setOBDStateFunction(object : OBDStateInterface {
            override fun onMenu() {

            }

            override fun onFirFixFinsh() {

            }

            override fun onConnection(isConnect: Boolean) {
                LogUtils.e("xlc", "onConnection")
            }

            override fun onSupportDiag(isSupport: Boolean) {
                LogUtils.e("xlc", "isSupport")
            }

            override fun onObdSwitch(obdFunctionError: OBDFunctionError, packageId: String?) {

                LogUtils.e("xlc", "onObdSwitch=" + obdFunctionError.name)
                // CONNECT_CANCEL opens nothing; every other result opens the diagnosis scene for
                // the loaded package whose id matches packageId, if there is one.
                if (obdFunctionError == OBDFunctionError.CONNECT_CANCEL) {

                } else {
                    val sn = SPUtils.getInstance().getString("serialNo", "")
                    // Takes the loaded model for the connected package; nothing opens if none matches.
                    val parcelable = adapter.models?.filterIsInstance<CarIcon>()
                        ?.firstOrNull { it.softPackageId == packageId } ?: return

                    val diagScene = DiagMainScene::class
                    // Same argument keys as a grid tap, so DiagMainScene receives a package opened
                    // either way in the same form, apart from the language.
                    val diagArgs = Bundle().apply {
                        putString("sn", sn)
                        putString("lan", "EN")
                        putString("version", parcelable?.maxversion)
                        putString("softName", parcelable?.name)
                        putString("softPId", parcelable?.softPackageId)
                        putString("softPath", parcelable?.vehiclePath)

                        if (parcelable?.softPackageId == "TPMS") {
                            putInt("diagMode", 1)
                        }
                    }

                    val diagOption = PushOptions.Builder()
                        .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
                        .setTranslucent(true)
                        .build()
                    navigationScene?.push(diagScene.java, diagArgs, diagOption)
                    // Logs the navigation stack after the push, for inspecting the single-task
                    // removal.
                    LogUtils.e("xlc", navigationScene?.stackHistory)
                }
            }

            override fun onVoltage(volt: String) {

            }

            override fun onCarInfo(make: String) {
                LogUtils.e("xlc", "onCarInfo=" + make)
            }

            override fun onImResultData(json: JSONObject?) {
                LogUtils.e("xlc", "onImResultData")
            }

            override fun showWaitDialog(onDismissListener: (Boolean) -> Unit) {
                LogUtils.e("xlc", "showWaitDialog")
            }

            override fun onObdStartCheck() {
                LogUtils.e("xlc", "onObdStartCheck")
            }

        })

    }


    /**
     * Spacing for the five-column grid. The first column gets a left inset, every cell gets a
     * right inset, the first row gets a larger top inset, and the last row gets a bottom inset.
     * Example with 12 items: lastRowPosition is 11 / 5 = 2. Position 10 is in row 2, column 0, so
     * it gets left 5dp, top 5dp, right 5dp and bottom 10dp. Position 3 gets 0, 10dp, 5dp, 0. With
     * 5 items or fewer, every cell takes the first-row branch, so the bottom inset stays 0.
     */
    private fun setItemDecoration(carSoftwareList: RecyclerView) {
        val groupDp = 5f
        val childDp = 5f
        val bottomDp = 10f
        val groupDecoration =
            SizeUtils.dp2px(groupDp)
        val childDecoration =
            SizeUtils.dp2px(childDp)
        val bottomDecoration = SizeUtils.dp2px(bottomDp)
        carSoftwareList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val count = adapter.itemCount
                val layoutParams: RecyclerView.LayoutParams =
                    view.layoutParams as RecyclerView.LayoutParams
                // A view with no layout position reports -1. The check below leaves such a view
                // with its offsets unchanged.
                val currentPosition = layoutParams.viewLayoutPosition
                val lastRowPosition = (count - 1) / 5
                if (currentPosition > -1) {
                    if (currentPosition in 0..4) {
                        if (currentPosition % 5 == 0) {
                            // Kotlin indexed assignment on Rect calls set(left, top, right,
                            // bottom), so the value after "=" is the bottom inset.
                            outRect[groupDecoration, bottomDecoration, groupDecoration] =
                                0
                        } else {
                            outRect[0, bottomDecoration, groupDecoration] =
                                0
                        }
                    } else {
                        // The row is position / 5. When it equals the row of the last item, this
                        // cell is in the last row and gets the 10dp bottom inset.
                        if (currentPosition / 5 == lastRowPosition) {
                            if (currentPosition % 5 == 0) {
                                outRect[groupDecoration, childDecoration.toInt(), groupDecoration] =
                                    bottomDecoration
                            } else {
                                outRect[0, childDecoration.toInt(), groupDecoration] =
                                    bottomDecoration
                            }
                        } else {
                            if (currentPosition % 5 == 0) {
                                outRect[groupDecoration, childDecoration.toInt(), groupDecoration] =
                                    0
                            } else {
                                outRect[0, childDecoration.toInt(), groupDecoration] =
                                    0
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Starts the package scan first. The scan does not wait for the permission result. unchecked()
     * tells XXPermissions to skip its manifest declaration check, and the request covers the
     * storage and bluetooth groups.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getCarSoftwareList()
        XXPermissions.with(requireActivity()).unchecked().permission(
                Permission.Group.STORAGE,
                Permission.Group.BLUETOOTH
            ).request(OnActivityCreatedPermissionCallback())
    }

    /**
     * Runs on the IO dispatcher in a scope bound to this scene's lifecycle. It builds a new list
     * of CarIcon and hands it to the adapter on the main thread. If the vehicles directory does
     * not exist, the grid receives an empty list.
     */
    private fun getCarSoftwareList() {
        scopeLife(dispatcher = Dispatchers.IO) {
            val sn = SPUtils.getInstance().getString("serialNo", "")

            val carSoftwarePath = getVehiclesPath(sn)
            val file = File(carSoftwarePath)
            val carSoftware = ArrayList<CarIcon>()
            if (file.exists()) {
                val areaList = file.list()
                if (areaList.isNotEmpty()) {
                    areaList.forEach {
                        // For an area folder, each child folder whose getMaxVersion result is
                        // non-empty becomes a package. For example, if RESET/TPMS yields V10.26,
                        // the icon gets the id and name TPMS and the getPath join of that folder
                        // and V10.26, with doubled slashes collapsed.
                        if (it in area) {
                            val areaPath = getPath(carSoftwarePath, it)
                            File(areaPath).list().forEach { softId ->
                                val carIcon = CarIcon()
                                val softPath = getPath(carSoftwarePath, it, softId)
                                Log.e("DiagPath", "getCarSoftwareList: $softPath")
                                val maxVersion = softPath.getMaxVersion()
                                if (maxVersion.isNotEmpty()) {
                                    carIcon.softPackageId = softId
                                    carIcon.name = softId
                                    carIcon.maxversion = maxVersion
                                    carIcon.vehiclePath = getPath(softPath, maxVersion)
                                        .replace("//", "/")
                                    carSoftware.add(carIcon)
                                }
                            }
                        }
                        // Runs for every top-level entry, area or not, so the entry itself also
                        // becomes a package whenever getMaxVersion finds a version directly inside
                        // it.
                        val carIcon = CarIcon()
                        val areaPath = getPath(carSoftwarePath, it)
                        val maxVersion = areaPath.getMaxVersion() ?: ""
                        if (maxVersion.isNotEmpty()) {
                            carIcon.softPackageId = it
                            carIcon.name = it
                            carIcon.maxversion = maxVersion
                            carIcon.vehiclePath = getPath(areaPath, maxVersion).replace("//", "/")
                            carSoftware.add(carIcon)
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Replaces the whole model list. It is assigned on the main thread because the
                // RecyclerView may only be updated there.
                adapter.models = carSoftware
            }
        }
    }

    /**
     * 可见时把根视图下的所有子视图重新设为 View.VISIBLE
     */
    override fun onVisibleChanged(visible: Boolean) {
        // The key listener below is set again on every visibility change, whether the scene
        // becomes visible or hidden.
        super.onVisibleChanged(visible)
        if (visible) {
            (view as ViewGroup).run {
                for (i in 0 until childCount) {
                    getChildAt(i).visibility = View.VISIBLE
                }
            }
        }

        view?.setOnKeyListener(OnVisibleChangedKeyListener())

    }

    /**
     * 暂停时阻止子视图获取焦点，onResume 时再恢复
     */
    override fun onPause() {
        super.onPause()
        (view as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun onResume() {
        super.onResume()
        (view as ViewGroup).descendantFocusability = android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the same callback instance that onCreateView registered, so the activity keeps
        // no reference to this scene's views.
        ViewFitUtil.Helper.removeCallback(requireActivity(), fitCallback)
    }

    fun Scene.foruseTrue(view: View) {}
}
