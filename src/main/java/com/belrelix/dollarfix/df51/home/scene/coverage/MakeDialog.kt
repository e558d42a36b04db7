/*
 * Shows a bottom popup listing ModelListBean.ResultBean entries, filters them as the user types,
 * and passes the tapped entry to a ClickSureListener before closing. An entry passes the filter
 * when every typed character appears in its upper-cased nameEn, in order, each after the previous
 * match. checkChar walks through the name using the shared fields str and index, so the caller
 * must reset both before testing each entry. The offsets gathered in index are stored on each
 * matching entry's inputIndex and are cleared again when the query becomes empty.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.scene.coverage.coverage.MakeAdapter
import com.belrelix.dollarfix.df51.home.scene.coverage.coverage.ModelListBean
import com.lxj.xpopup.core.BottomPopupView
import java.util.Locale
import java.util.regex.Pattern

/**
 * list is the full, unfiltered source; filtering never removes entries from it and only writes
 * inputIndex on its elements.
 */
class MakeDialog(
    context: Activity, var list: List<ModelListBean.ResultBean>,
    clickSureListener: ClickSureListener

) : BottomPopupView(context) {
    private val mClickSureListener: ClickSureListener?
    private val makeAdapter: MakeAdapter by lazy { MakeAdapter() }

    /**
     * Upper-cased part of the current name still left to search; checkChar shortens it after each
     * matched character.
     */
    var str = ""
    /**
     * Comma-terminated offsets of matched characters, each relative to the text left after the
     * previous match rather than to the whole name.
     */
    var index = ""
    override fun getImplLayoutId(): Int {
        return R.layout.diaglog_make_layout
    }

    override fun onCreate() {
        // Clears any offsets left on these bean objects from an earlier use.
        for (i in list.indices) {
            list[i].inputIndex = ""
        }
        // Reused for every non-empty query and cleared at the start of each filter pass.
        val newList: MutableList<ModelListBean.ResultBean> = ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val etName = findViewById<AppCompatEditText>(R.id.et_search)
        val ivClear = findViewById<ImageView>(R.id.iv_clear)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = makeAdapter
        makeAdapter.setData(list)
        makeAdapter.setOnItemClickListener { _, _, position ->
            mClickSureListener!!.click(makeAdapter.data[position])
            dismiss()
        }
        ivClear.setOnClickListener {
            etName.setText("")
            ivClear.visibility = View.GONE
            makeAdapter.setList(list)
        }
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s1: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Reads the field's text rather than s1, trims it and upper-cases it with the
                // default locale, as the names are upper-cased below.
                val all = etName.text.toString().trim { it <= ' ' }.uppercase(Locale.getDefault())
                if (!TextUtils.isEmpty(all)) {
                    newList.clear()
                    ivClear.visibility = View.VISIBLE
                    for (i in list.indices) {
                        val modelListBean = list[i]
                        str = modelListBean.nameEn.uppercase(Locale.getDefault())
                        index = ""
                        // Stays false only if the loop never runs, which cannot happen here
                        // because all is non-empty.
                        var b = false
                        for (l in 0 until all.length) {
                            val value = all[l].toString()
                            val nameEn = modelListBean.nameEn
                            // The loop stops at the first typed character not found after the
                            // previous match.
                            b = checkChar(value, str, nameEn)
                            if (!b) {
                                break
                            }
                        }
                        if (b) {
                            modelListBean.inputIndex = index
                            newList.add(modelListBean)
                        }
                    }
                    makeAdapter.setData(newList)
                    makeAdapter.notifyDataSetChanged()
                } else {
                    // An empty query restores the full list and wipes the offsets so no entry
                    // keeps data from an earlier search.
                    for (i in list.indices) {
                        list[i].inputIndex = ""
                    }
                    makeAdapter.setList(list)
                    ivClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        setClick()
    }

    /**
     * 查询字符
     */
    fun checkChar(checkVale: String, value: String, nameEn: String): Boolean {
        // Quotes the single typed character so a symbol such as a dot or bracket is matched
        // literally rather than as regex syntax.
        val pattern = Pattern.compile(Pattern.quote(checkVale))
        val matcher = pattern.matcher(value)
        val find = matcher.find()
        if (find) {
            val start = matcher.start()
            index = "$index$start,"
            // Drops everything up to and including the match so the next character must occur
            // later; for BMW and query BW, B at 0 leaves MW, then W at 1 leaves an empty string
            // and index ends as 0,1,.
            str = value.substring(start + 1)
            Log.e("xiong---nameEn", "" + nameEn)
            Log.e("xiong---index", "" + index)
        }
        return find
    }

    init {
        // Assigned once here; the item click handler force-unwraps it.
        mClickSureListener = clickSureListener
    }

    private fun setClick() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    interface ClickSureListener {
        fun click(modelListBean: ModelListBean.ResultBean)
    }
}
