/*
 * Shows the multi-page layout held by the MultiPageCompUtils singleton as swipeable ViewPager
 * tabs, one page per BasicPageBean, ordered by ascending page key. Each page is filled after a
 * short delay, once it has a size. Modules are placed by percentages of the page's width and
 * height, and each module's components are placed by percentages of the module's size. Component
 * views come from MultiPageBeanRefreshUtil. Page changes, script input and back presses are
 * reported to MultiPageCompUtils, through setCurrUIPageSn, setHtmlJsRet and
 * setbKeyCode_BackOnclick, as length-prefixed byte frames where data is sent.
 */
package com.evtavo.diagnosebase.ui.multi

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.BasicPageBean
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.BasicPageBean.PageModule
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.BasicPageCompBean
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.MultiPageBeanRefreshUtil
import com.evtavo.diagnosebase.utils.getPath
import com.evtavo.diagnosebase.utils.getProjectPath
import com.evtavo.diagnosebase.view.ClearEditText
import com.evtavo.diagnosebase.view.KeyboardUtil
import com.evtavo.diagnosebase.view.pager.CustomizePagerAdapter
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentMultiPageShowBinding
import kotlin.text.Charsets

class MultiPageShowFragment : BaseScene() {
    /**
     * One inflated page view per page, in the same order as pagesSN. Its size is compared with the
     * bean count to decide whether the pager must be rebuilt.
     */
    private val views: ArrayList<View> = ArrayList()
    private lateinit var beanRefreshUtil: MultiPageBeanRefreshUtil

    private lateinit var vb: DiagFragmentMultiPageShowBinding

    private lateinit var multiPageCompUtils: MultiPageCompUtils

    /**
     * Page beans keyed by page serial number. The map is replaced on each initData call, and the
     * delayed page builders read it when they run.
     */
    private var datas: HashMap<Int, BasicPageBean> = HashMap()

    /**
     * Maps pager position to page serial number: pagesSN[position] is the key of the page shown at
     * that position.
     */
    private var pagesSN = intArrayOf()

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_multi_page_show
    }

    override fun initView() {
        vb = DiagFragmentMultiPageShowBinding.bind(requireView())
        multiPageCompUtils = MultiPageCompUtils.getInstance()
        multiPageCompUtils.setmContext(requireActivity())
        // The refresh helper is handed the focus listener and this fragment before any page is
        // built, because component views created by refresh rely on them.
        beanRefreshUtil = MultiPageBeanRefreshUtil.getInstance(requireActivity())
        beanRefreshUtil.setEditFocusChangeListener(editFocusChangeListener)
        beanRefreshUtil.setJavescriptHandleObject(this)
        
    }

    override fun initData(bundle: Bundle?) {
        // Views already exist only when the scene is being reloaded, so any stored script return
        // frame from the previous showing is cleared first.
        if (views.isNotEmpty()) /*Reload the page*/{
            multiPageCompUtils.setHtmlJsRet(null)
        }
        datas = multiPageCompUtils.getArrPageBean()

        // Pages are rebuilt only when the page count changes. With the same count, the existing
        // views, adapter and listener are kept as they are.
        if (datas.size != views.size) {
            views.clear()
            val inflater: LayoutInflater =
                requireActivity().layoutInflater
            val msg = arrayOfNulls<String>(datas.size)
            pagesSN = IntArray(datas.size)
            // Sorting the keys makes tab order follow page serial number. For keys {5, 2, 9},
            // pagesSN becomes [2, 5, 9].
            val keys = datas.keys.sorted()
            for ((index, key) in keys.withIndex()) {
                val view =
                    inflater.inflate(R.layout.diag_item_multipage_viewpage, null)
                views.add(view)
                // Building is delayed 100 ms because initSinglePage sizes modules from the page's
                // width and height, which are 0 until the page has been laid out.
                view.postDelayed({ initSinglePage(view as RelativeLayout, datas[key]) }, 100)
                val pageData: BasicPageBean = datas[key]!!
                msg[index] = pageData.getTitle()
                pagesSN[index] = key
            }


            //填充ViewPager的数据适配器
            val mPagerAdapter: PagerAdapter =
                CustomizePagerAdapter(views, msg)
            vb.pager.setAdapter(mPagerAdapter)
            // Keeping every page off-screen stops the pager from destroying pages, and so the
            // components built into them, when the user swipes away.
            vb.pager.setOffscreenPageLimit(keys.size)
            vb.table.setupWithViewPager(vb.pager)
            // Opens the pager on the page MultiPageCompUtils reports as current. If that serial
            // number is not among the pages, it falls back to the first tab.
            if (views.size > 0) vb.pager.currentItem =
                findPagePosition(
                    multiPageCompUtils.getCurrPageSn()
                )
            vb.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Reports the serial number, not the pager position, so MultiPageCompUtils
                    // sees the same identifiers it supplied.
                    multiPageCompUtils.setCurrUIPageSn(pagesSN[position])
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

    }

    /**
     * 点击页面超链接
     */
    @JavascriptInterface
    fun onHrefClick(ret: String?) {
        // Throws if ret is null, because the non-null assertion fails before any frame is built.
        val bRetDiagnose = getRetDiagnoseBytes(ret!!)
        val multiPageCompUtils: MultiPageCompUtils = MultiPageCompUtils.getInstance()
        multiPageCompUtils.setHtmlJsRet(bRetDiagnose)
    }

    /*网页输入参数函数，js调用该函数将网页输入框中的值传给诊断请求命令，获取相应的诊断数据。*/
    @JavascriptInterface
    fun onGetHtmlInput(listRetdata: Array<String?>) {
        // Frame layout: byte 0 is 0, bytes 1-2 hold retsize big-endian, byte 3 is 1, byte 4 is the
        // low 8 bits of the entry count, and then each entry follows as UTF-8 bytes plus a 0
        // terminator.
        val len = listRetdata.size
        var retsize = 0
        for (s: String? in listRetdata) {
            // A null entry fails the assertion, the exception is caught, and it keeps size 1. It
            // counts only its 0 terminator, which matches the write loop below.
            var size = 1
            try {
                size = s!!.toByteArray(Charsets.UTF_8).size + 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
            retsize += size
        }
        // Worked example: for ["AB", null] the sizes are 3 and 1, so retsize is 7 and the array
        // has 9 bytes: 0, 0, 7, 1, 2, 'A', 'B', 0, 0.
        retsize += 3
        // The 5 header bytes plus the entry bytes equal 2 + retsize, because retsize already
        // includes 3 of the header bytes.
        val bRetDiagnose = ByteArray(2 + retsize)

        var index = 0
        bRetDiagnose[index++] = 0
        bRetDiagnose[index++] = (retsize shr 8 and 0xff).toByte()
        bRetDiagnose[index++] = (retsize and 0xff).toByte()
        bRetDiagnose[index++] = 1
        bRetDiagnose[index++] = (len and 0xff).toByte()
        for (i in 0 until len) {
            val str: String? = listRetdata[i]
            var size = 0
            // A null entry writes only its terminator, so the following entries stay in the
            // positions sized by the first loop.
            if (str != null) {
                try {
                    val temp = str.toByteArray(Charsets.UTF_8)
                    size = temp.size
                    System.arraycopy(temp, 0, bRetDiagnose, index, size)
                } catch (e: Exception) {
                    e.printStackTrace()
                    size = 0
                }
            }
            bRetDiagnose[index + size] = 0
            index += 1 + size
        }
        // Goes through getInstance() rather than the field, so it also works on a call that
        // arrives before initView has run.
        MultiPageCompUtils.getInstance().setHtmlJsRet(bRetDiagnose)
    }

    /**
     * Builds a single-string frame: 0, then len + 3 as a big-endian 16-bit value, then the bytes 2
     * and 1, the UTF-8 text, and a closing 0.
     */
    private fun getRetDiagnoseBytes(retData: String): ByteArray {
        val temp = retData.toByteArray(Charsets.UTF_8)
        val len = temp.size
        // Worked example: "ab" gives len 2 and an 8-byte array 0, 0, 5, 2, 1, 'a', 'b', 0.
        val bRetDiagnose = ByteArray(len + 6)
        var index = 0
        bRetDiagnose[index++] = 0
        bRetDiagnose[index++] = (len + 3 shr 8 and 0xff).toByte()
        bRetDiagnose[index++] = (len + 3 and 0xff).toByte()
        bRetDiagnose[index++] = 2
        // index is not advanced here. The text is copied at offset 5 explicitly, right after this
        // byte.
        bRetDiagnose[index] = 1
        bRetDiagnose[len + 5] = 0
        System.arraycopy(temp, 0, bRetDiagnose, 5, len)
        return bRetDiagnose
    }

    /**
     * Places modules left to right in rows, using percentages of the page size. The width and
     * height are read here, so this must run after layout.
     */
    private fun initSinglePage(pageView: RelativeLayout, pageData: BasicPageBean?) {
        if (null == pageData) {
            return
        }

        if (pageData.getArrPageModule().size > 0) {
            pageView.removeAllViews()
            // If the page has not been measured yet, these are 0 and every module is sized and
            // placed at 0.
            val spanCount = pageView.width
            val rowSize = pageView.height
            var hhindex = 0
            var vvindex = 0
            for (i in pageData.getArrPageModule().indices) {
                val dim =
                    (pageData.getArrPageModule()[i] as PageModule)
                val moduleHorRadios = dim.getHorizontalRadios()
                val moduleVerRadios = dim.getVerticalRadios()
                // 一行已排满时，回到行首并定位到下一行的纵向偏移
                if (hhindex >= 100) {
                    // When a row reaches 100% width, earlier modules are scanned. Those of full
                    // height (vertical >= 100) push the new row's start right by their width, and
                    // the first shorter one sets the top offset to its height. Example:
                    // A(50w,100h), B(50w,40h) and C(50w,60h) put C at left 50%, top 40%.
                    hhindex = 0
                    for (j in 0 until i) {
                        if ((pageData.getArrPageModule()
                                .get(j) as PageModule).getVerticalRadios() >= 100
                        ) {
                            hhindex += (pageData.getArrPageModule()[j] as PageModule)
                                .getHorizontalRadios()
                            continue
                        }
                        vvindex = (pageData.getArrPageModule()
                            .get(j) as PageModule).getVerticalRadios()
                        break
                    }
                }
                // Integer division truncates. On a 1001 px wide page, a 50% offset becomes 500 px.
                val offsetH = spanCount * hhindex / 100
                val offsetV = rowSize * vvindex / 100
                val moduleView = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.diag_layout_multipage_module, null)
                val mRoot = moduleView.findViewById<LinearLayout>(R.id.root)
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                lp.width = spanCount * moduleHorRadios / 100
                lp.height = rowSize * moduleVerRadios / 100
                lp.leftMargin = offsetH
                lp.topMargin = offsetV
                mRoot.setOrientation(LinearLayout.VERTICAL)
                // The offsets decide whether the separator strip shows. Modules at the page's left
                // or top edge get no line on that side.
                moduleView.background =
                    getModuleBackground(dim.getModuleAtt(), offsetH, offsetV)

                pageView.addView(
                    moduleView,
                    lp as ViewGroup.LayoutParams
                )

                // Advancing after placement means the next module starts right after this one. The
                // row-full check runs before the next module is placed.
                hhindex += moduleHorRadios
                if (dim.getArrPageCompSn() != null) {
                    val module: PageModule = dim
                    // Posted so the module is laid out before its components are sized from its
                    // width and height.
                    moduleView.post {
                        initModuleView(
                            mRoot,
                            module.getArrPageCompSn(),
                            pageData.getMapCompSn2Comp(),
                            module.getModuleAtt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Suppresses the system keyboard on focus and shows the in-layout keyboardView. The focused
     * view must be an EditText whose tag is its Int component type, or the casts throw.
     */
    private val editFocusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { // 隐藏系统软键盘
                val imm = requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                val compType: Int = (v.tag as Int).toInt()
                // Hex-key components get the hex variant of the custom keyboard, selected by
                // passing true.
                if (compType == BasicPageCompBean.STDD_COMPKEY_HEX) {
                    KeyboardUtil(v as EditText, vb.keyboardView, true)
                } else {
                    KeyboardUtil(v as EditText, vb.keyboardView, false)
                }
                vb.keyboardView.visibility = View.VISIBLE
            } else { //收回软键盘
                vb.keyboardView.visibility = View.GONE
            }
        }


    /**
     * Linear search from the first position. It returns 0 when the serial number is absent or
     * there are no pages.
     */
    private fun findPagePosition(sn: Int): Int {
        val pageSize: Int = pagesSN.size
        for (i in 0 until pageSize) {
            if (pagesSN[i] == sn) return i
        }
        return 0
    }


    /**
     * @param moduleView   模块视图的界面控件对象
     * @param indexs       模块内包含的控件组件编号数组
     * @param pageAllComp  内存中当前页面的所有控件
     * @param moduleModule 模块视图的模块特征属性
     */
    private fun initModuleView(
        moduleView: LinearLayout, indexs: ArrayList<Int>,
        pageAllComp: HashMap<Int, BasicPageCompBean>, moduleModule: Int
    ) {
        // Allows only the first table component per module. Later type-1 components are skipped
        // entirely, neither attributed nor added.
        var bContainTable = false
        val moduleWidth = moduleView.width
        val moduleHeight = moduleView.height
        // The module starts with one horizontal row. A component with a horizontal split ratio of
        // 0 opens a new row below.
        var rv: LinearLayout = LinearLayout(this.requireActivity())
        val layoutInflater = getActivity()!!.layoutInflater
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rv.setOrientation(LinearLayout.HORIZONTAL)
        rv.setLayoutParams(lp)
        moduleView.addView(rv)
        for (i in indexs.indices) {
            // Every index in indexs must exist in pageAllComp. A missing one makes the assertion
            // below throw.
            val compData: BasicPageCompBean? = pageAllComp[indexs[i]]

            if (compData!!.getHorizontalSplitRadios() == 0) {
                rv = LinearLayout(this.requireActivity())
                rv.setLayoutParams(lp)
                rv.setOrientation(LinearLayout.HORIZONTAL)
                moduleView.addView(rv)
            }
            val lpComp = LinearLayout.LayoutParams(-1, -2)
            lpComp.width = compData.getHorizontalRadios() * moduleWidth / 100
            // A vertical ratio of 255 leaves the height as WRAP_CONTENT and both margins at 0.
            // Only the width stays derived from the module.
            if (compData.getVerticalRadios() != 255) {
                lpComp.height = compData.getVerticalRadios() * moduleHeight / 100
                lpComp.leftMargin =
                    compData.getHorizontalSplitRadios() * moduleWidth / 100
                lpComp.topMargin =
                    compData.getVerticalSplitRadios() * moduleHeight / 100
            }
            var compView: View = View(this.requireActivity())
            // Types 1 to 13 all get their view from refresh with the computed size. Any other type
            // keeps the blank placeholder View.
            when (compData.getCompType()) {
                1 -> { //----------------表格组件类型，每个模块只显示一个
                    if (bContainTable) continue
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                    bContainTable = true
                }
                2 -> { //----------------XY脚本和图形控件
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                3 -> { //----------------按钮组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)

                }
                4 -> { //----------------数据输入框组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                5 -> { //----------------组合显示和输入框组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                6 -> { //----------------超链接框组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                7 -> { //----------------文本显示框组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                8 -> { //----------------checkbox复选框
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                9 -> {//----------------进度条组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                10 -> {//----------------数据滚动框组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                11 -> {//----------------刻度盘组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                12 -> {//----------------MJPEG组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                13 -> {//----------------网络视频组件类型
                    compView = beanRefreshUtil.refresh(compData, lpComp.width, lpComp.height, indexs, pageAllComp)
                }
                else -> {}
            }
            setCompAttr(compData.getCompType(), compView, compData.getCompAttributes())
            // Adding a view that already has a parent throws IllegalStateException, so a view
            // returned already attached is left where it is.
            if (compView.getParent() == null) {
                rv.addView(compView, lpComp)
            }
        }
    }


    private fun setCompAttr(type: Int, v: View, compAtt: Int) {
        // Each test ANDs the flag constant with compAtt, shifts the result right by the bit's
        // position, and compares it with 1.
        if (BasicPageCompBean.STDD_COMPATTR_ENABLE and compAtt == 1) //Enable
        {
            when (type) {
                3 -> { //----------------按钮组件类型
                    v.isEnabled = true
                }
                4 -> { //----------------数据输入框组件类型
                    val input = v.findViewById<ClearEditText>(R.id.content)
                    input.isEnabled = true
                    input.setClearIconVisible(true)
                }
                8 -> { //----------------checkbox复选框
                    val checkBox = v.findViewById<CheckBox>(R.id.checkbox)
                    checkBox.isEnabled = true
                }
            }
        }
        if (BasicPageCompBean.STDD_COMPATTR_DISABL and compAtt shr 1 == 1) //Disable
        {
            when (type) {
                3 -> { //----------------按钮组件类型
                    v.isEnabled = false
                }
                4 -> { //----------------数据输入框组件类型
                    val clearEditText = v.findViewById<ClearEditText>(R.id.content)
                    clearEditText.isEnabled = false
                    clearEditText.setClearIconVisible(false)
                }
                8 -> { //----------------checkbox复选框
                    val checkBox = v.findViewById<CheckBox>(R.id.checkbox)
                    checkBox.isEnabled = false
                }
            }
            if (BasicPageCompBean.STDD_COMPATTR_CENT and compAtt shr 2 == 1) //居中
            {
                if (v is LinearLayout) {
                    v.gravity = Gravity.CENTER
                } else if (v is TextView) {
                    v.gravity = Gravity.CENTER
                }
            }
            if (BasicPageCompBean.STDD_COMPCOMB_INPUT and compAtt shr 4 == 1) //可输入(组合显示和输入框)
            {
                when (type) {
                    5 -> {
                        val esInput = v.findViewById<EditText>(R.id.content)
                        esInput.isEnabled = true
                    }
                    else -> {}
                }
            }
            if (BasicPageCompBean.STDD_COMPCOMB_VER and compAtt shr 6 == 1) //变量名编辑框
            {
            }
            if (BasicPageCompBean.STDD_COMPTEXT_UPPER and compAtt shr 7 == 1) //强制大写
            {
                when (type) {
                    4, 5 -> {
                        val input = v.findViewById<EditText>(R.id.content)
                        input.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Builds a two-layer background. Layer 1 can be inset 2 dp from the left and top, so layer 0
     * shows as a strip along those edges.
     */
    private fun getModuleBackground(
        moduleatriut: Int,
        leftrb: Int,
        toprb: Int
    ): Drawable {
        // Both layers default to the plain module background. The line style only changes the
        // lower layer, which forms the visible strip.
        val bgs: Array<Drawable?> = arrayOfNulls<Drawable>(2)
        bgs[0] =
            ContextCompat.getDrawable(requireActivity(), R.drawable.diag_module_bg)
        bgs[1] =
            ContextCompat.getDrawable(requireActivity(), R.drawable.diag_module_bg)
        /*点划线*/if (BasicPageBean.STDD_MCS_DOTL and moduleatriut shr 2 == 1) {
            bgs[0] = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.diag_module_bg_line_dash
            )
            /*连续线*/
        } else if (BasicPageBean.STDD_MCS_FULL and moduleatriut shr 3 == 1) {
            bgs[0] = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.diag_module_bg_line_dash
            )
        }
        val colorLayer = LayerDrawable(bgs)
        // The left inset applies only for the vertical-line flag and a module not at the page's
        // left edge. The top inset applies only for the horizontal-line flag and a module below
        // the page's top edge.
        colorLayer.setLayerInset(
            1,
            if (BasicPageBean.STDD_MCS_VERL and moduleatriut shr 0 == 1 && leftrb > 0) ConvertUtils.dp2px(
                2f
            ) else 0,
            if (BasicPageBean.STDD_MCS_HORL and moduleatriut shr 1 == 1 && toprb > 0) ConvertUtils.dp2px(
                2f
            ) else 0,
            0,
            0
        )
        return colorLayer
    }

    override fun onKeyBack(): Boolean {
        // A back press with the custom keyboard open only closes it and clears focus, and returns
        // true to consume the event.
        if (vb.keyboardView.visibility == View.VISIBLE) {
            vb.keyboardView.visibility = View.GONE
            val currFocus = activity!!.window.decorView.findFocus()
            currFocus?.clearFocus()
            return true
        }
        // Records the back press in MultiPageCompUtils before normal back handling runs.
        multiPageCompUtils.setbKeyCode_BackOnclick(true)
        return super.onKeyBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the page-bean map from MultiPageCompUtils. A later initData then sees no pages
        // until new ones are supplied.
        MultiPageCompUtils.getInstance().getArrPageBean().clear()

        try {
            // Removes the "multi" folder under the project path. Failures are printed and ignored,
            // so teardown continues.
            FileUtils.delete(getPath(getProjectPath(), "multi"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
