/*
 * Shows a bottom sheet listing car makers, with a search box that filters the list as the user
 * types and highlights an exact name match. Tapping a row sends that maker's English name and code
 * to the listener set with setOnResultListener, then closes the sheet. addInnerContent registers a
 * fit callback for the sheet's content view with ViewFitUtil, and onDestroy removes it, so the two
 * calls must stay paired.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.df51.mine.R
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.entity.MakerEntity

/**
 * 选择车品牌
 */
class MakeWheelDialog(
    context: Context,
    private var list: List<MakerEntity>,
    private var title: String = ""
) : BottomPopupView(context) {

    /**
     * Optional. With no listener set, a row tap only closes the sheet.
     */
    private var listener: OnResultListener? = null
    private var makeAdapter: MakeAdapter? = null
    private var etSearch: EditText? = null
    private var fitCallback: ViewFitUtil.FitCallback? = null

    var searchStr: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wheel_make
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // The first child of the bottom container is the inflated layout, and the fit callback is
        // built around it.
        val content = bottomPopupContainer.getChildAt(0)
        fitCallback =  WheelFitCallback(content)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        etSearch = findViewById(R.id.et_search)
        val ivClean = findViewById<ImageView>(R.id.iv_clean)
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        makeAdapter = MakeAdapter(R.layout.item_make_search)
        makeAdapter?.setList(list)
        rvList.adapter = makeAdapter
        tvTitle.text = title

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    val temp = ArrayList<MakerEntity>()
                    for (item in list) {
                        // Matching is a case-insensitive substring test of the trimmed name
                        // against the trimmed query. For example, typing " to" matches "TOYOTA"
                        // and any other name containing "TO" anywhere.
                        if (item.makerNameEn.trim().contains(str.trim().uppercase(), true)) {
                            temp.add(item)
                        }
                    }
                    makeAdapter?.setList(temp)
                    makeAdapter?.setSearch(str)
                } else {
                    // An empty box restores the full list passed to the constructor.
                    makeAdapter?.setList(list)
                }
            }
        })

        ivClean.setOnClickListener {
            // Clearing the text runs the watcher above, which restores the full list.
            etSearch?.setText("")
        }

        // adapter.data is the list currently shown, filtered or not, so the position indexes the
        // filtered results. The maker code is passed as the listener's second argument.
        makeAdapter?.setOnItemClickListener { adapter, _, position ->
            val indices  = adapter.data as MutableList<MakerEntity>
            listener?.onResult(indices[position].makerNameEn, indices[position].makerCode)
            dismiss()
        }

        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    fun setOnResultListener(listener: OnResultListener) {
        this.listener = listener
    }

    fun setCurPosition(name: String) {
    }

    /**
     * Setting the text runs the watcher, so the list is filtered by the content, and the cursor
     * then moves to the end. If this is called before onCreate, the view fields are still null and
     * only searchStr is stored.
     */
    fun setSearch(content: String) {
        searchStr = content
        etSearch?.setText(content)
        etSearch?.setSelection(content.length)
        makeAdapter?.setSearch(content)
    }

    interface OnResultListener {
        fun onResult(name: String, softPackageId: String)
    }

    class MakeAdapter(
        layoutResId: Int
    ) : BaseQuickAdapter<MakerEntity, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: MakerEntity) {
            holder.setText(R.id.tv_name, item.makerNameEn)
            // Highlighting needs an exact, case-sensitive match of the whole query. Typing "BMW"
            // highlights the BMW row, while "bmw" filters to it but leaves it in the normal
            // colour.
            if (searchStr == item.makerNameEn) {
                holder.setTextColorRes(R.id.tv_name, com.evtavo.baseres.R.color.text_color_ffcf24)
            } else {
                holder.setTextColorRes(R.id.tv_name, com.evtavo.baseres.R.color.text_color_2E2E33)
            }
        }

        var searchStr: String = ""

        /**
         * Rebinds every row so the highlight colours follow the new query.
         */
        fun setSearch(content: String) {
            searchStr = content
            notifyDataSetChanged()
        }
    }

}
