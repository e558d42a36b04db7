/*
 * Builds the popup's content when it is created: a white vertical list holding an optional title
 * row, then one padded row per item. Tapping an item row passes its text to onSelect and then
 * closes the popup.
 */
package com.evtavo.diagnosebase.ui.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView

/** A list of [items] (under [title], when given) next to a view; the item tapped goes to [onSelect] and the list closes. */
class TPMSUnitChangePop(
    context: Context,
    private val title: String,
    private val items: List<String>,
    private val onSelect: (String) -> Unit,
) : AttachPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // Converts 12dp to pixels, e.g. a density of 2.0 gives 24; toInt() drops any fraction.
        val pad = (12 * resources.displayMetrics.density).toInt()
        // An empty title adds no header row, and the header row has no click listener.
        if (title.isNotEmpty()) list.addView(TextView(context).apply { text = title; setPadding(pad, pad, pad, pad) })
        items.forEach { item ->
            list.addView(TextView(context).apply {
                text = item
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    // The callback runs before dismiss(), while the popup is still open.
                    onSelect(item)
                    dismiss()
                }
            })
        }
        attachPopupContainer.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
