/*
 * Shows a screen where the user enters a VIN and picks values from dropdown groups. Each action is
 * passed to the diagnose software through DiagnoseCreate.sendEventData2DiagSoft as an event code
 * with a byte payload. initView wires up the VIN field, its on-screen keyboard and the scan
 * button. initData reads a title and a BasicChannelSelectBean from the bundle, then calls
 * refreshUi to rebuild the dropdown rows and bottom bar from that bean. refreshUi reads vb, which
 * only initView sets, so initView must run first.
 */
package com.evtavo.diagnosebase.ui.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.bean.BasicChannelSelectBean
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.InputFilterChar
import com.evtavo.diagnosebase.utils.extend.caseNullable
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.diagnosebase.utils.extend.refreshBottomBar
import com.evtavo.diagnosebase.utils.isLetterDigit
import com.evtavo.baisc.widget.DropDownEditText
import com.evtavo.diagnosebase.view.KeyboardUtil
import com.evtavo.toolbar.bar.ITitleBarInterface
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentChannelWindowsBinding
import java.nio.ByteBuffer

class ChannelWindowsFragment : BaseScene() {

    private lateinit var vb: DiagFragmentChannelWindowsBinding
    private var toolbar: ITitleBarInterface? = null
    private var keyBoardUtil: KeyboardUtil? = null
    private var title: String = ""
    private var dataBean: BasicChannelSelectBean = BasicChannelSelectBean()

    private val editTexts = ArrayList<DropDownEditText>()

    override fun getLayoutId() = R.layout.diag_fragment_channel_windows
    override fun initView() {
        vb = DiagFragmentChannelWindowsBinding.bind(requireView())
        toolbar = initBottomBar()
        vb.apply {
            scanButton.setOnClickListener {
                val vin = vinEditText.text.toString()
                // Only a VIN that passes isLetterDigit is sent; input that fails that check
                // does not reach the diagnose software.
                if (!vin.isLetterDigit()) {
                    return@setOnClickListener
                }
                try {
                    val data = vin.toByteArray(charset("UTF-8"))
                    // Send the entered VIN to the diagnose software
                    DiagnoseCreate.sendEventData2DiagSoft(41216, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            keyBoardUtil = KeyboardUtil(vinEditText, keyboardView, false)
            // Focus decides keyboard visibility; the click listener below also reopens it when the
            // field already has focus.
            vinEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    keyboardView.visibility = View.VISIBLE
                } else {
                    keyboardView.visibility = View.GONE
                }
            }
            vinEditText.setOnClickListener {
                keyboardView.visibility = View.VISIBLE
            }
            val inputFilterChar =
                InputFilterChar(requireActivity(), 17, "")
            vinEditText.filters = arrayOf(inputFilterChar)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Nothing is restored or drawn when the bundle is null. A missing "data" entry falls back
        // to an empty bean.
        savedInstanceState?.apply {
            title = getString("Title", "")
            val data = getSerializable("data")
                .caseNullable<BasicChannelSelectBean>()
            dataBean = data ?: BasicChannelSelectBean()
            refreshUi()
        }
    }

    /**
     * 刷新界面
     */
    private fun refreshUi() {
        vb.apply {
            // Keeps the first two children and removes the rows and spacer added by an earlier
            // refresh, so calling this again does not duplicate them.
            bodyLayout.removeViews(2, bodyLayout.childCount - 2)
            val defaults =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            defaults.topMargin = ConvertUtils.dp2px(10f)
            defaults.bottomMargin = ConvertUtils.dp2px(10f)

            // 布局按钮
            val arr = dataBean.getArrButton()
            val metrics = resources.displayMetrics
            // Half the screen width becomes the minimum width of the VIN field and of every
            // dropdown.
            val width = metrics.widthPixels / 2

            //VIN码
            vinEditText.setText(dataBean.getVin())
            vinEditText.minWidth = width
            scanButton.isEnabled = dataBean.getScanEnable()

            val dropList = dataBean.getStrChoice()
            //加载弹出选择框
            dropList.forEachIndexed { index, dropDownBean ->
                val inflaterDoc = LayoutInflater.from(requireActivity())
                val dropView =
                    inflaterDoc.inflate(R.layout.diag_layout_dropdown_edit_left_text, null)
                dropView.findViewById<TextView>(R.id.title_Text).text = dropDownBean.getTitle()
                val dropdownEditText =
                    dropView.findViewById<DropDownEditText>(R.id.dropdown_editText)
                with(dropdownEditText) {
                    isEnabled = false
                    setDropdownListItemBg(R.color.light_gray)
                    minWidth = width
                    setList(dropDownBean.getLists())
                    // The group index is stored in the tag so the shared selection callback can
                    // work out which group changed.
                    tag = index
                    // getSelectIndex must be a valid index into getLists, otherwise this lookup
                    // throws.
                    setText(dropDownBean.getLists()[dropDownBean.getSelectIndex()])
                    editTexts.add(this)
                    setItemSelectOnListener { _, view, position, _ ->
                        // Selected position as two bytes, big-endian, sent under the group's event code
                        val buffer = ByteBuffer.allocate(2)
                        // Expects the callback's view to carry the Int tag set above.
                        val groupIndex = view.tag as Int
                        // Each group gets its own code, for example group 2 sends 41474.
                        val cmd = 41472 + groupIndex
                        // High byte first, then low byte. For example, position 300 sends 0x01,
                        // 0x2C.
                        buffer.put((position shr 8).toByte())
                        buffer.put(position.toByte())
                        DiagnoseCreate.sendEventData2DiagSoft(cmd, buffer.array())
                    }
                    bodyLayout.addView(dropView, defaults)
                }
            }
            val view = View(requireActivity())
            // Adds a fixed 20 by 200 pixel blank view after the last row.
            bodyLayout.addView(view, LinearLayout.LayoutParams(20, 200))
            refreshBottomBar(arr)
        }
    }

    override fun onKeyBack(): Boolean {
        // A visible keyboard is closed first and the back press is consumed. Only a second press
        // sends the -1 event and goes back.
        if (vb.keyboardView.visibility == View.VISIBLE) {
            vb.keyboardView.visibility = View.GONE
            return true
        }
        DiagnoseCreate.sendEventData2DiagSoft(
            -1, byteArrayOf()
        )
        return super.onKeyBack()
    }

    override fun onDiagItemClick(title: String?, cmd: String?) {
        // Bottom-bar items are offset from 40960 by their numeric cmd: "3" sends 40963, and a null
        // cmd sends 40960. The scene is popped right after sending.
        DiagnoseCreate.sendEventData2DiagSoft(
            40960 + (cmd?.toInt() ?: 0),
            byteArrayOf()
        )
        requireNavigationScene().pop()
    }
}
