/*
 * Supplies the shared lifecycle, status-bar styling, analytics and toolbar handling for scenes
 * hosted in the diagnosis flow, which subclasses extend by supplying a layout, initView and
 * initData. The framework drives the order: onCreate sets up analytics, onCreateView inflates
 * getLayoutId, onViewCreated runs initView and hooks back presses, and onActivityCreated runs
 * initData with the scene's arguments. The scene registers itself with the bottom bar as its click
 * listener, so toolbar callbacks for translate, exit, diagnosis items and the launcher button land
 * here. The translation state (translateMap, isTranslate) is kept per scene and is read by the
 * toolbar refresh after each translate run.
 */
package com.evtavo.diagnosebase.basic.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.evtavo.DiagMainScene
import com.evtavo.baisc.base.core.scene.BaseSceneActivity
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.common.ViewModelScope
import com.evtavo.baisc.utils.ToastUtil
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.toolbar.ToolbarExt
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.toolbar.bar.ITitleBarResultCallBack
import com.evtavo.tt.diagnosebases.R
import statusbar.StatusBarUtil
import com.evtavo.baseres.R as BaseR

abstract class BaseScene : GroupScene(),
    ITitleBarResultCallBack {


    /**
     * The setter is private, so the map changes only through translateFinish or cleanTranslate,
     * and each call replaces the whole map rather than merging into it.
     */
    var translateMap: MutableMap<String, String> = HashMap()
        private set

    private val mViewModelScope = ViewModelScope()
    var mConfig: DataBindingConfig? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Read by the translate callbacks after TranslateUtils.doTranslate returns, to choose the
     * toolbar or button state.
     */
    var isTranslate = false

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // firebaseAnalytics is lateinit, so onPostResume and logEvent fail if they run before
        // onCreate has set it.
        firebaseAnalytics = Firebase.analytics
        MLog.e("display","current_scene-----"+this::class.java.simpleName)
    }


    @CallSuper
    override fun onCreateView(
        inflate: LayoutInflater,
        p1: ViewGroup,
        p2: Bundle?
    ): ViewGroup {

        LogUtils.d("scene", "创建=" + javaClass.name)
        // The theme is set before layoutInflater is used, so the inflation below runs with it; p1
        // supplies layout params only, since attachToRoot is false, and the layout root must be a
        // ViewGroup or the cast fails.
        setTheme(R.style.diagnose_theme)
        return layoutInflater.inflate(
            getLayoutId(),
            p1, false
        ) as ViewGroup
    }

    abstract fun getLayoutId(): Int
    abstract fun initData(bundle: Bundle?)
    abstract fun initView()

    /**
     * Get the holder of the status bar
     */
    protected val sbHolder: View?
        get() {
            // The holder exists only when the direct parent is a DiagMainScene; in every other
            // case this returns null, which is why callers use ?.
            if (parentScene is DiagMainScene) {
                return (parentScene as DiagMainScene).sbholder
            }
            return null
        }


    /**
     * Get the holder of the navigation bar
     */
    protected val nbHolder: View?
        get() {
            if (parentScene is DiagMainScene) {
                return (parentScene as DiagMainScene).nbholder
            }
            return null
        }


    /**
     * According to the ViewModel that created by the lifecycle of the current Scene
     */
    protected fun <T : ViewModel?> getSceneScopeViewModel(modelClass: Class<T>): T {
        return mViewModelScope.getSceneScopeViewModel(this, modelClass)
    }

    /**
     * According to the ViewModel that is created by the lifecycle of the Application
     */
    protected fun <T : ViewModel?> getApplicationScopeViewModel(modelClass: Class<T>): T {
        return mViewModelScope.getApplicationScopeViewModel(modelClass)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The listener's result is whatever onKeyBack returns, so subclasses change back handling
        // by overriding onKeyBack.
        requireNavigationScene().addOnBackPressedListener(this) {
            onKeyBack()
        }
        StatusBarUtil.setColor(requireActivity(), Color.parseColor("#FF1A1A1A"), 0)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs after initView, which ran in onViewCreated, so views are ready when the
        // arguments are applied.
        initData(arguments)

        // Also done in onVisibleChanged, so the bottom bar is pointed at this scene again each
        // time it becomes visible.
        if (isNeedInitClickListener()) {
            DiagnoseCreate.BottomBar()?.setBarClickListener(this)
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        // Screen name is the simple class name and screen class the fully qualified name, logged
        // on every resume.
        val params = bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to this::class.java.simpleName,
            FirebaseAnalytics.Param.SCREEN_CLASS to this::class.java.name)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        // Matched by simple class name: only a scene class named AutoDiagnoseFragment gets dark
        // mode and the colored holder, and all others get light mode and white.
        if(this::class.java.simpleName == "AutoDiagnoseFragment"){
            StatusBarUtil.setDarkMode(requireActivity())
            sbHolder?.setBackgroundColor(resources.getColor(BaseR.color.line_color_ffcf24))
        }else{
            StatusBarUtil.setLightMode(requireActivity())
            sbHolder?.setBackgroundColor(resources.getColor(BaseR.color.color_withe))
        }
        // Runs for every scene after the branch above.
        setAppearanceLightStatusBars(true)
        nbHolder?.setBackgroundColor(resources.getColor(BaseR.color.color_withe))
    }

    open fun isNeedInitClickListener(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
    }

    open fun refreshTitle() {
        // a screen pushed over the diagnosis' main scene takes the running diagnosis' one
        (parentScene as? DiagMainScene ?: DiagnoseCreate.diagEnterLogic?.groupScene as? DiagMainScene)?.let {
            ToolbarExt.refreshToolbarPath(this, it)
        }
    }

    fun setDiagMainGone(isGone: Boolean = true) {
        // Requires the direct parent to be a DiagMainScene; otherwise the cast throws
        // ClassCastException.
        ToolbarExt.setDiagMainGone(isGone, this, parentScene as DiagMainScene)

    }

    /**
     * Records a click statistic and sends a diagnose message with type 5, then reports the press
     * as handled.
     */
    open fun onKeyBack(): Boolean {
        StatisticsUtils.getInstance().diagnosisClick("点击返回按钮");
        DiagnoseCreate.sendDiagnoseMessage(null,null,5);
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d("scene", "销毁=" + javaClass.name)
    }



    fun setAppearanceLightStatusBars(light:Boolean){

        // The host activity must be a BaseSceneActivity or the cast throws; if
        // insertControllerCompat is null, nothing is applied.
        requireActivity().let {
            (it as BaseSceneActivity).viewFitUtil.insertControllerCompat?.setAppearanceLightStatusBars(light)
        }

    }

    open fun isShowPathView(): Boolean {
        return true
    }


    override fun onItemClick(title: String, index: Int) {
        // Both titles take the same path, so one tap toggles translation whichever state the menu
        // shows; the toolbar refresh reads isTranslate when the callback runs.
        if (title == getString(R.string.diag_translate)) {
            TranslateUtils.doTranslate(this) {
                ToolbarExt.refreshTranslateState(DiagnoseCreate.BottomBar(), isTranslate)
            }
        } else if (title == getString(R.string.diag_translated)) {
            TranslateUtils.doTranslate(this) {
                ToolbarExt.refreshTranslateState(DiagnoseCreate.BottomBar(), isTranslate)
            }
        }
    }

    override fun onDiagItemClick(title: String?, cmd: String?) {
        StatisticsUtils.getInstance().diagnosisClick(title.toString());
        // Only sent when DiagnoseCreate.isNewFrame is false; cmd must be non-null and parse as an
        // Int, or this throws.
        if (!DiagnoseCreate.isNewFrame) {
            val intToFourHexString = ByteHexHelper.intToFourHexString(cmd!!.toInt())
            DiagnoseCreate.sendDiagnoseMessage("36", intToFourHexString, 3)
        }
    }

    override fun onTouch(title: String?, cmd: String?, event: Int) {}

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        LogUtils.e("onVisibleChanged")
        if (visible) {
            StatisticsUtils.getInstance().screenPage(this::class.java.simpleName)
            if (isNeedInitClickListener()) {
                DiagnoseCreate.BottomBar()?.setBarClickListener(this)
            }
        }
    }

    open fun getTranslateContent(): ArrayList<String> {
        return arrayListOf()
    }

    open fun translateFinish(map: MutableMap<String, String>) {
        // Keeps the caller's map as is, so later changes to it by the caller show up here.
        this.translateMap = map
    }

    open fun cleanTranslate(){
        this.translateMap = HashMap()
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        // Any one of the two drawables or tag 1002 triggers exit.
        if (res == BaseR.drawable.icon_close || res == R.drawable.toolbar_selector_btn_exit || btn.tag == 1002) {
            StatisticsUtils.getInstance().diagnosisClick("点击退出诊断")
            DiagnoseCreate.exitDiagnose()
        } else if (res == R.drawable.toolbar_right_translate_normal || btn.tag == 1003) {
            // The button background follows isTranslate as it stands once translation finishes.
            TranslateUtils.doTranslate(this) {
                if (isTranslate) {
                    btn.view?.setBackgroundResource(R.drawable.toolbar_right_translate_press)
                } else {
                    btn.view?.setBackgroundResource(R.drawable.toolbar_right_translate_normal)
                }
            }
        }
        // A separate check rather than an else branch, so tag 1010 is tested even after the exit
        // or translate branches ran.
        if (btn.tag == 1010) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("launcher://com.evtavo.launcher/home"))
            // Opens the launcher URI only when some activity can handle it, with a fade
            // transition.
            if (IntentUtils.isIntentAvailable(intent)) {
                requireActivity().startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
            } else {
                // Fallback when no activity can handle the intent: the navigation stack is walked
                // by class name, DiagScene and HomeScene are kept, and every other scene is
                // removed.
                requireNavigationScene().sceneList.forEach { it ->
                    Log.e("SceneList", it.javaClass.name)
                    if(it.javaClass.name=="com.evtavo.diagnose.ui.DiagScene" || it.javaClass.name=="com.evtavo.thinktool.page.HomeScene") {
                        if(it.javaClass.name=="com.evtavo.diagnose.ui.DiagScene") {
                            // DiagScene is kept on the stack but made see-through and
                            // non-clickable, with each of its direct children hidden.
                            it.requireView().background = null
                            it.requireView().isClickable = false
                            for (v in (it.requireView() as ViewGroup).children) {
                                v.visibility = View.GONE
                            }
                        }
                    }else{
                        it.getNavigationScene()?.remove(it)
                    }

                }
            }
        }
    }

    fun showShortToast(msg: String) {
        ToastUtil.show(requireActivity(), msg)
    }

    fun showShortToast(@StringRes res: Int) {
        ToastUtil.show(requireActivity(), getString(res))
    }

    fun showLongToast(msg: String) {
        ToastUtil.showLong(msg)
    }

    fun showLongToast(@StringRes res: Int) {
        ToastUtil.showLong(getString(res))
    }

    open fun logEvent(keyEvent: String, params: Bundle? = null) {
        // A passed-in Bundle is written to directly, so the caller's Bundle gains the sn,
        // downloadVer and possibly userID entries.
        val bundle = params ?: Bundle()
        bundle.putString("sn", LinkManager.letterSn)
        bundle.putString("downloadVer", LinkManager.getDownloadVer())
        // userID is added only when the IS_LOGIN preference is true.
        if (SPUtils.getInstance().getBoolean("IS_LOGIN")) {
            bundle.putString("userID", SPUtils.getInstance().getString("user_id"))
        }
        firebaseAnalytics.logEvent(keyEvent, bundle)
    }
}
