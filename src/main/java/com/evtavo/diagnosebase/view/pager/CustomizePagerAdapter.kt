/*
 * Serves a fixed list of views as pages, each page keyed by its own view.
 */
package com.evtavo.diagnosebase.view.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages [views] titled [titles], in that order. */
class CustomizePagerAdapter(private val views: List<View>, private val titles: Array<String?>) : PagerAdapter() {
    override fun getCount() = views.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * null when titles is shorter than views.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
