/*
 * Shows a centered popup built in code, with a fixed heading and a GO button. The texts are
 * literal English strings, not resources.
 */
package com.example.home_bbs_module.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells a signed-in user that a lucky draw is waiting; the button dismisses and runs onGo (opens
 * the draw page).
 */
class TabBbsHomeLuckDrawDialog(context: Context, private val onGo: () -> Unit) : CenterPopupView(context) {

    override fun addInnerContent() {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
        }
        // Fixed strings, so this popup doesn't follow the app's language.
        box.addView(TextView(context).apply { text = "Lucky draw"; textSize = 18f; gravity = Gravity.CENTER })
        box.addView(TextView(context).apply {
            text = "GO"
            textSize = 16f
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 0)
            // Dismisses first and then runs onGo, so the popup is already closing when whatever
            // onGo opens appears. The popup has no other button, so it can also be closed without
            // running onGo.
            setOnClickListener {
                dismiss()
                onGo()
            }
        })
        centerPopupContainer.addView(box)
    }
}
