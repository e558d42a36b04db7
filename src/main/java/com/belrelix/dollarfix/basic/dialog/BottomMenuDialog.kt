/*
 * Lays out a bottom-sheet menu. addMenu and setOnMenuListener only record their arguments and
 * return the dialog, so calls can be chained. onCreate then adds one white, centred TextView of 52
 * dp height per SonMenu to ll_base_menu, going group by group in the order the groups were added.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView

/** A bottom menu: each addMenu call adds a group of rows, groups set apart by a gap. */
class BottomMenuDialog(context: Context) : BottomPopupView(context) {
    private val groups = mutableListOf<List<SonMenu>>()
    private var onMenuListener: OnMenuListener? = null

    override fun getImplLayoutId(): Int = R.layout.layout_bottom_menu_dialog

    fun addMenu(vararg menus: SonMenu): BottomMenuDialog = also { groups.add(menus.toList()) }

    fun setOnMenuListener(listener: OnMenuListener): BottomMenuDialog = also { onMenuListener = listener }

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<LinearLayout>(R.id.ll_base_menu)
        // Density turns dp into pixels: at density 3, a row is 156 px high and a gap is 24 px.
        val dp = resources.displayMetrics.density
        groups.forEachIndexed { i, group ->
            group.forEach { menu ->
                val tv = TextView(context).apply {
                    gravity = Gravity.CENTER
                    textSize = 16f
                    setBackgroundColor(Color.WHITE)
                    // When textRes or textColor is 0 the resource is skipped: the text stays empty
                    // and the colour falls back to #1A1A1A.
                    if (menu.textRes != 0) setText(menu.textRes)
                    setTextColor(if (menu.textColor != 0) context.getColor(menu.textColor) else Color.parseColor("#1A1A1A"))
                    // onClick returns Unit, so the dialog closes itself only when no listener is
                    // set; a listener must dismiss the dialog it is given.
                    setOnClickListener { onMenuListener?.onClick(menu.tag, this@BottomMenuDialog) ?: dismiss() }
                }
                list.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (52 * dp).toInt()).apply {
                    // The first row of every group after the first gets an 8 dp top margin, and
                    // every other row gets 1 dp. For groups [A, B] and [C], A and B get 1 dp and C
                    // gets 8 dp.
                    topMargin = (if (i > 0 && menu === group.first()) 8 * dp else dp).toInt()
                })
            }
        }
    }
}
