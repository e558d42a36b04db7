/*
 * Slides up a half-screen panel of tags that the user can toggle, then returns the whole tag list
 * as JSON. setData parses a JSON array into tagArrays, and onCreate builds the flow adapter over
 * that same list, drawing each item with the selected or unselected background. Tapping an item
 * flips its isSelected flag. The createTag button serialises every entry in tagArrays with Gson,
 * selected or not, passes the string to callback and closes the panel. addInnerContent registers a
 * ViewFitUtil callback on the host activity, and onDestroy removes it.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.databinding.DialogTagBottomBinding
import com.evtavo.baisc.widget.FastFlowAdapter
import org.json.JSONArray

class TagBottomDialog(
    context: Context,
    var title: String = "",
    private val callback: ((String) -> Unit)? = null
) : BottomPopupView(context) {

    private var fitCallback: ViewFitUtil.FitCallback? = null
    private val tagArrays = ArrayList<Data>()
    private lateinit var tagFlowAdapter: FastFlowAdapter<Data>
    private lateinit var vb: DialogTagBottomBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tag_bottom
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogTagBottomBinding.bind(popupImplView)
        tagFlowAdapter =
            FastFlowAdapter<Data>(R.layout.dialog_job_item, tagArrays, { view, item, position ->
                view.findViewById<TextView>(R.id.tv_info).text = item.classifyName
                if (item.isSelected) {
                    view.findViewById<ViewGroup>(R.id.ll_root_view)
                        .setBackground(context.getDrawable(R.drawable.shape_dialog_tag_bg))
                } else {
                    view.findViewById<ViewGroup>(R.id.ll_root_view)
                        .setBackground(context.getDrawable(R.drawable.shape_unselect_tag_bg))
                }
            }, { view, item, position ->
                item.isSelected = !item.isSelected
                tagArrays[position] = item
                if (item.isSelected) {
                    view.findViewById<ViewGroup>(R.id.ll_root_view)
                        .setBackground(context.getDrawable(R.drawable.shape_dialog_tag_bg))
                } else {
                    view.findViewById<ViewGroup>(R.id.ll_root_view)
                        .setBackground(context.getDrawable(R.drawable.shape_unselect_tag_bg))
                }
            })
        vb?.layoutTag?.adapter = tagFlowAdapter
        if (!TextUtils.isEmpty(title)) {
            vb.tv1?.text = title
        }
        vb?.close?.setOnClickListener {
            dismiss()
        }
        vb?.createTag?.setOnClickListener {
            callback?.invoke(Gson().toJson(tagArrays))
            dismiss()
        }
    }

    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight() / 2
    }

    fun setData(arrays: String) {
        // Clearing first means repeated calls replace the tags rather than add to them. Malformed
        // JSON makes JSONArray throw after the list has already been emptied.
        tagArrays.clear()
        JSONArray(arrays).apply {
            (0 until length()).forEach {
                this.getJSONObject(it).let {
                    // Entries whose type is 1 are skipped. Missing fields take the opt defaults,
                    // so {"id":3} becomes Data("", 3, false, 0).
                    if (it.optInt("type") != 1)
                        tagArrays.add(
                            Data(
                                it.optString("classifyName"),
                                it.optInt("id"),
                                it.optBoolean("isCheck"),
                                it.optInt("type")
                            )
                        )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }
    override fun addInnerContent() {
        super.addInnerContent()
        val view = bottomPopupContainer.getChildAt(0)
        // The instance is kept in fitCallback so that onDestroy can remove the same object it
        // added.
        fitCallback = object : ViewFitUtil.FitCallback(view, false, false, false, false){}
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }
}
