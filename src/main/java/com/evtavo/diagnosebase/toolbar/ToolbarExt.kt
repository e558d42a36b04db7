/*
 * Customises the diagnose title bar. It adds home and exit buttons, shows or hides the path and
 * title regions for each scene, manages a measure-type switch, and drives a search field whose
 * callbacks are replaced on each show. Most methods work on the toolbar held by AbstractToolbarExt
 * and do nothing when that toolbar or the view they look up is null. The tag string
 * "MeasureTypeSwitchButton" links the add, set and remove methods for the switch, so it must stay
 * the same in all three.
 */
package com.evtavo.diagnosebase.toolbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.cnlaunch.diagnosemodule.utils.AndroidToLan
import com.evtavo.DiagMainScene
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.AbstractToolbarExt
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.AutoDiagnoseFragment
import com.evtavo.diagnosebase.view.widgets.MeasureTypeSwitchButton
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.toolbar.bar.ITitleBarInterface
import com.evtavo.toolbar.bar.ToolbarPosition
import com.evtavo.tt.diagnosebases.R

object ToolbarExt : AbstractToolbarExt() {
    /** The search input's watcher of the last showSearchInput, taken off when it is shown again. */
    private var searchWatcher: TextWatcher? = null

    /**
     * Runs the base setup first and then appends the two right buttons. setCommonBtnVisible later
     * switches on the same tags but finds the buttons by their drawables.
     */
    override fun initToolbar(toolbar: ITitleBarInterface) {
        super.initToolbar(toolbar)
        // 按钮标记: 1010 主页, 1002 退出
        toolbar.addRightBtns(
            CommonBtn(
                R.drawable.toolbar_selector_btn_home,
                0, 0, null, 1010, 0
            ),
            CommonBtn(
                R.drawable.toolbar_selector_btn_exit,
                0, 0, null, 1002, 0
            )
        )
    }

    /**
     * Called for each scene. It hides the path text, sends the back arrow to the scene's
     * onKeyBack, and shows the title container for every scene except AutoDiagnoseFragment.
     */
    override fun refreshToolbarPath(scene: BaseScene, parentScene: DiagMainScene) {
        //隐藏路径信息
        parentScene.findViewById<TextView>(R.id.title_path)?.visibility = View.GONE
        //返回箭头点击事件
        parentScene.findViewById<AppCompatImageView>(R.id.title_bar_back)?.setOnClickListener {
            scene.onKeyBack()
        }
        //点击按键不弹出下方路径
        parentScene.findViewById<TextView>(R.id.tv_title)?.setOnClickListener {

        }
        //自动诊断中隐藏路径导航条
        if (scene is AutoDiagnoseFragment){
            parentScene.findViewById<FrameLayout>(R.id.scene_container_title)?.visibility =View.GONE
        }else{
            parentScene.findViewById<FrameLayout>(R.id.scene_container_title)?.visibility =View.VISIBLE
        }
        var carName: String = ""
        val info = parentScene.findViewById<TextView>(com.evtavo.diagserver.R.id.tv_car_info)
        // carInfo is kept unless it is blank once spaces are removed. Then carSoftName is used, or
        // softPackageid when carSoftName is null or empty, or "" when there is no running info.
        // For example, carInfo "  " with carSoftName "" gives softPackageid.
        carName = carInfo
        if (carName.replace(" ", "").isEmpty()) {
            carName = if (DiagnoseCreate.diagnoseRunningInfo?.carSoftName.isNullOrEmpty())
                DiagnoseCreate.diagnoseRunningInfo?.softPackageid ?: ""
            else
                DiagnoseCreate.diagnoseRunningInfo?.carSoftName ?: ""
        }
        MLog.e("weq", "车辆信息---$carName")
        if (parentScene.findViewById<TextView>(com.evtavo.diagserver.R.id.tv_path) != null) {
            MLog.e("weq", "path--$toolbarPathSpannableString")
        }

        // The translate button is added only when the scene has content to translate and the
        // upper-cased language is not in the list. For example, "de" becomes "DE", which is not
        // listed, so the button is added; "en" becomes "EN" and is skipped.
        if (scene.getTranslateContent().isNotEmpty()) {
            val zhFilter = listOf("ZH", "TW", "HK", "EN", "CN")
            if (!zhFilter.contains(AndroidToLan.getLanguage().uppercase())) {
                DiagnoseCreate.BottomBar()?.addBtn(
                    parentScene.getString(R.string.diag_translate)
                )
            }
        }
    }

    override fun addMeasureTypeSwitchButton(
        context: Context,
        toolbar: ITitleBarInterface, measureTypeChangeListener: (measureType: Int) -> Unit
    ) {
        // The tag set here is how setMeasureType and removeMeasureTypeSwitchButton find this view
        // again.
        val measureTypeSwitchButton = MeasureTypeSwitchButton(
            context
        )
        measureTypeSwitchButton.setTag("MeasureTypeSwitchButton")
        toolbar.addToolbarView(
            ToolbarPosition.RIGHT,
            measureTypeSwitchButton
        )
        // Read after addToolbarView has placed the view. Layout params of any type other than
        // RelativeLayout.LayoutParams are left as they are.
        val layoutParams: ViewGroup.LayoutParams? = measureTypeSwitchButton.getLayoutParams()
        if (layoutParams is RelativeLayout.LayoutParams) {
            val params: RelativeLayout.LayoutParams =
                layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The 38 dp height and 5 dp end margin are converted to pixels for the screen density.
            params.height = ConvertUtils.dp2px(38f)
            params.marginEnd = ConvertUtils.dp2px(5f)
        }
        measureTypeSwitchButton.setMeasureTypeChangeListener(measureTypeChangeListener)
    }

    override fun removeMeasureTypeSwitchButton(toolbar: ITitleBarInterface) {
        toolbar.removeToolbarView("MeasureTypeSwitchButton")
    }

    override fun setMeasureType(measureType: Int) {
        // Uses the base class's toolbar rather than a parameter. It does nothing until the switch
        // has been added.
        val button = toolbar?.getToolbarView()
            ?.findViewWithTag<MeasureTypeSwitchButton>("MeasureTypeSwitchButton")
        button?.type = measureType
    }

    /**
     * Shows the search row and binds new callbacks. A submit comes from either the search icon or
     * the Enter key, and both pass the field's current text.
     */
    override fun showSearchInput(
        hintText: String,
        textChangeListener: ((s: String) -> Unit)?,
        textEnterListener: ((s: String) -> Unit)?
    ) {
        toolbar?.let {
            val container = it.getToolbarView()?.findViewById<LinearLayout>(
                com.evtavo.diagserver.R.id.ll_search_input_view
            )
            // Each call replaces the TextWatcher of the call before and the key listener, so only
            // the last call's callbacks hear the input.
            if (container != null) {
                container.visibility = View.VISIBLE
                val iv: ImageView? = container.findViewById(R.id.iv_search)
                val et: AppCompatEditText = container.findViewById(com.evtavo.diagserver.R.id.et_search)
                // The text is cleared after the watcher before is taken off and before this call's
                // is attached, so this reset reaches no textChangeListener.
                et.removeTextChangedListener(searchWatcher)
                et.setText("")
                iv?.setOnClickListener {
                    textEnterListener?.invoke(et.text.toString())
                }
                et.apply {
                    this.hint = hintText
                    searchWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Only afterTextChanged reports, and it passes the whole text. Typing "ab"
                        // reports "a" and then "ab".
                        override fun afterTextChanged(s: Editable?) {
                            textChangeListener?.let {
                                it(s.toString())
                            }
                        }

                    }
                    addTextChangedListener(searchWatcher)
                    // Enter is consumed after it is reported. Every other key returns false, so
                    // the field handles it as usual.
                    setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            textEnterListener?.invoke(et.text.toString())
                            return@OnKeyListener true
                        }
                        false
                    })
                }
            }
        }
    }

    /**
     * Setting "" fires the watcher that is still attached, so textChangeListener receives an empty
     * string. The row stays visible.
     */
    override fun clearSearchInput() {
        toolbar?.let {
            val et = it.getToolbarView()?.findViewById<EditText>(
                com.evtavo.diagserver.R.id.et_search
            )
            et?.setText("")
        }
    }

    /**
     * Only hides the row. The text, watcher and key listener stay in place until the next
     * showSearchInput replaces them.
     */
    override fun hideSearchInput() {
        toolbar?.let {
            val container = it.getToolbarView()?.findViewById<LinearLayout>(
                com.evtavo.diagserver.R.id.ll_search_input_view
            )
            if (container != null) {
                container.visibility = View.GONE
            }
        }
    }

    override fun refreshTranslateState(toolbar: ITitleBarInterface?, isTranslate: Boolean) {
        // The two label strings are passed in opposite orders depending on isTranslate.
        toolbar?.let {
            if (isTranslate) {
                it.setText(StringUtils.getString(R.string.diag_translate),StringUtils.getString(R.string.diag_translated))
            } else {
                it.setText(StringUtils.getString(R.string.diag_translated),StringUtils.getString(R.string.diag_translate))
            }
        }
    }

    override fun setCommonBtnVisible(
        toolbar: ITitleBarInterface?,
        commonBtnTag: Int,
        isVisible: Boolean
    ) {
        // Maps the tags set in initToolbar to their drawables, which setRightVisible uses to find
        // the button. Any other tag is ignored.
        when (commonBtnTag) {
            1002 -> {
                toolbar?.setRightVisible(
                    R.drawable.toolbar_selector_btn_exit,
                    isVisible
                )
            }
            1010 -> {
                toolbar?.setRightVisible(
                    R.drawable.toolbar_selector_btn_home,
                    isVisible
                )
            }
        }
    }

    override fun initAutoDiagnoseToolBar(): Boolean {
        return false
    }

    override fun setDiagMainGone(isGone: Boolean, scene: BaseScene, parentScene: DiagMainScene) {
    }
}
