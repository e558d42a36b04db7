/*
 * Shows a bottom popup that lists the given names and lets the user pick one, with a search box
 * that filters the list while they type. onCreate wraps each name in a VehicleCoverageBean and
 * wires up the adapter. It also attaches a TextWatcher that keeps only the names containing the
 * typed characters in order, using checkChar with the shared str and index fields as scratch
 * state. Tapping a row hands its name to the ClickSureListener and dismisses the popup, while the
 * clear icon or an emptied box brings back the full list. addInnerContent registers a fit
 * callback, and onDestroy removes it.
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
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.scene.coverage.coverage.VehicleCoverageBean
import com.lxj.xpopup.core.BottomPopupView
import java.util.regex.Pattern

class VehicleCoverageDialog(context: Activity, var list: List<String>, clickSureListener: ClickSureListener) :
    BottomPopupView(context) {
    private var fitCallback: ViewFitUtil.FitCallback? = null
    override fun getImplLayoutId(): Int {
        return R.layout.diaglog_make_layout
    }
    private val vehicleAdapter by lazy { VehicleAdapter() }
    /**
     * Scratch state for checkChar: str holds the uppercase part of the current name not yet
     * consumed, and index holds the match offsets joined by commas; onTextChanged resets both for
     * each name.
     */
    var str:String = ""
    var index = ""
    /**
     * The full, unfiltered list is built once in onCreate, and both the filter and the clear
     * action return to it.
     */
    val vehicleCoverageList: MutableList<VehicleCoverageBean> = ArrayList()


    override fun onCreate() {
        list.forEach{
            val vehicleCoverageBean = VehicleCoverageBean()
            vehicleCoverageBean.name = it
            vehicleCoverageList.add(vehicleCoverageBean)
        }
        // The filter result is reused: it is cleared on every non-empty search and set as the
        // adapter data, so the adapter keeps showing this same list instance.
        val vehicleList: MutableList<VehicleCoverageBean> = ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val etSearch = findViewById<AppCompatEditText>(R.id.et_search)
        val ivClear = findViewById<ImageView>(R.id.iv_clear)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = vehicleAdapter
        vehicleAdapter.data = vehicleCoverageList
        // The name is read from the adapter's current data, so while a search is active the
        // position refers to the filtered list.
        vehicleAdapter.setOnItemClickListener { _, _, position ->
            val name = vehicleAdapter.data[position].name
            mClickSureListener!!.click(name)
            dismiss()
        }
        ivClear.setOnClickListener {
            etSearch.setText("")
            ivClear.visibility = View.GONE
            vehicleAdapter.setList(vehicleCoverageList)
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Both the query and each name are uppercased, so matching ignores case, and
                // spaces around the query are dropped.
                val finalStr = etSearch.text.toString().trim().uppercase()
                if (!TextUtils.isEmpty(finalStr)) {
                    vehicleList.clear()
                    ivClear.visibility = View.VISIBLE
                    vehicleCoverageList.forEach {
                        val vehicleCoverageBean = it
                        str = it.name.uppercase()
                        index = ""
                        var isMatch = true
                        // Each query character must be found in the rest of the name after the
                        // previous hit, so the query matches as an in-order subsequence. For
                        // example, query BW against BMW finds B at 0, then W at 1 in MW, giving
                        // inputIndex "0,1,", while WB fails.
                        for (i in finalStr.indices) {
                            val checkValue = finalStr[i].toString()
                            isMatch = checkChar(checkValue, str, it.name);
                            if (isMatch) {
                                continue
                            }else{
                                break
                            }
                        }
                        if (isMatch) {
                            vehicleCoverageBean.inputIndex = index
                            vehicleList.add(vehicleCoverageBean)
                        }
                    }
                    vehicleAdapter.data = vehicleList
                    vehicleAdapter.notifyDataSetChanged()
                } else {
                    // Clears the match offsets that earlier searches left on the shared beans
                    // before the full list is shown again.
                    vehicleCoverageList.forEach {
                        it.inputIndex = ""
                    }
                    vehicleAdapter.setList(vehicleCoverageList)
                    ivClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        setClick()
    }

    /**
     * Finds the first occurrence of checkVale in value, taken literally through Pattern.quote. It
     * appends that offset, which is relative to value and not to the full name, plus a comma to
     * index. It then cuts str to the text after the hit, so the next character searches only
     * beyond it. When nothing is found it returns false and leaves index and str unchanged.
     */
    fun checkChar(checkVale: String, value: String, nameEn:String): Boolean {
        val pattern = Pattern.compile(Pattern.quote(checkVale))
        val m = pattern.matcher(value)
        // 当条件满足时，将返回true，否则返回false
        if(m.find()){
            val start = m.start()
            index = index + "$start"+","
            str = value.substring(start + 1)
            Log.e("dorian---nameEn","$nameEn")
            Log.e("dorian---index","$index")
            return true
        }else{
            return false
        }
    }

    /**
     * Assigned in init; this initializer runs first because it is declared above init, so the
     * listener is already set by the time a row can be tapped.
     */
    private var mClickSureListener: ClickSureListener? = null

    init {
        mClickSureListener = clickSureListener
    }

    interface ClickSureListener {
        fun click(name: String)
    }

    private fun setClick() {
        val ivCLose = findViewById<ImageView>(R.id.iv_close)
        ivCLose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // The callback wraps the popup's first content child; it is registered here and removed in
        // onDestroy, so the two calls must stay paired.
        fitCallback = object : ViewFitUtil.FitCallback(bottomPopupContainer.getChildAt(0),false, false, false, false) {}
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }
}
