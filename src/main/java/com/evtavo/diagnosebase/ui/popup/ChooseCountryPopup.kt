/*
 * Shows a full-screen, searchable list of country names and hands the picked name to a listener.
 * The list comes from AreaUtils for the current language. It is sorted and bound to the recycler,
 * with CountryItemBinder drawing each row and handling the tap. countryList is the shared state:
 * it is empty until the AreaUtils callback fills it, and both the search box and the side letter
 * index read it.
 */
package com.evtavo.diagnosebase.ui.popup

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.evtavo.diagnosebase.utils.AreaUtils
import com.evtavo.diagnosebase.utils.getLanguage
import com.evtavo.diagnosebase.view.OnTouchingLetterChangedListener
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagPopupChooseCountryBinding

class ChooseCountryPopup(context: Context) : FullScreenPopupView(context) {

    private lateinit var vb: DiagPopupChooseCountryBinding
    private var countryList: MutableList<String> = mutableListOf()
    /**
     * This is internal so CountryItemBinder can call it on a row tap. It is set through
     * setConfirmListener.
     */
    internal var listener: ((String) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.diag_popup_choose_country
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.dTag("ChooseCountryPopup", "onCreate")
        vb = DiagPopupChooseCountryBinding.bind(popupImplView)
        vb.ivBack.setOnClickListener { dismiss() }

        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the search puts the full list back.
                if (s.isNullOrEmpty()) {
                    vb.rvCountry.setModels(countryList)
                } else {
                    val list = mutableListOf<String>()
                    countryList.forEach {
                        // The match is a case-insensitive substring test, so "an" keeps both
                        // "France" and "Japan".
                        if (it.lowercase().contains(s.toString().lowercase())) {
                            list.add(it)
                        }
                    }
                    vb.rvCountry.setModels(list)
                }
            }
        })

        vb.letterIndexView.setTouchingLetterChangedListener(object :
            OnTouchingLetterChangedListener {
            override fun onHit(letter: String) {
                vb.tvLetter.visibility = View.VISIBLE
                vb.tvLetter.text = letter
                // This finds the index of the first name whose first character equals the letter
                // exactly, case included. In ["Austria", "Belgium", "Brazil"], "B" gives 1.
                var pos = 0
                for (country in countryList) {
                    if (country.first().toString() == letter) {
                        break
                    }
                    pos++
                }
                vb.rvCountry.scrollToPosition(pos)
            }

            override fun onCancel() {
                vb.tvLetter.visibility = View.GONE
            }
        })

        AreaUtils.getCountryList(getLanguage()) {
            // The callback replaces the empty initial list.
            countryList = it as MutableList<String>
            // The list is sorted in place. The letter index depends on this alphabetical order so
            // that its first match is where that letter's block begins.
            countryList.sort()
            // The recycler is set up only once data has arrived, with transparent 10-unit gaps
            // between rows.
            vb.rvCountry.linear().divider {
                setColor(Color.TRANSPARENT)
                setDivider(10)
            }.setup {
                addType<String>(R.layout.diag_item_country)
                onBind(CountryItemBinder(this@ChooseCountryPopup))
            }.setModels(countryList)
        }
    }

    fun setConfirmListener(body: ((String) -> Unit)) {
        listener = body
    }
}
