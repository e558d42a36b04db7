package com.belrelix.dollarfix.basic.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.util.spannabletext.ITextListener
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.evtavo.baseres.R

/**
 * Fills the info layout (layout_info_global: icon, close, texts tv1..tv4, action and bottom
 * action) found in view (none: the util does nothing), e.g. a scene's included info_global or a bottom dialog. Setters chain;
 * build() then shows the parts that got content and hides the rest; reset() empties it again.
 */
class InfoGlobalUtil(private val context: Context, view: View?) {
    private val root: View? = view?.findViewById(Ids.root) ?: view
    private val filled = mutableSetOf<Int>()
    private var tv4Style = TV4Style.Normal

    object Ids {
        val root = R.id.info_global
        val iconId = R.id.info_icon
        val closeId = R.id.info_close
        val tv1Id = R.id.info_tv1
        val tv2Id = R.id.info_tv2
        val tv3Id = R.id.info_tv3
        val tv4Id = R.id.info_tv4
        val actionId = R.id.info_action
        val actionBottomId = R.id.info_action_bottom
        internal val parts = intArrayOf(iconId, tv1Id, tv2Id, tv3Id, tv4Id, actionId, actionBottomId)
    }

    /** Shapebg puts tv4 on a rounded grey box. */
    enum class TV4Style { Normal, Shapebg }

    object Builder {
        fun buildBottomDialog(activity: Activity, init: (InfoGlobalUtil) -> Unit) =
            InfoGlobalBottomDialog(activity, init)
    }

    private fun <T : View> find(id: Int): T? = if (id == Ids.root) root as T? else root?.findViewById(id)

    fun reset(): InfoGlobalUtil {
        filled.clear()
        tv4Style = TV4Style.Normal
        for (id in Ids.parts) {
            val v = find<View>(id) ?: continue
            if (v is TextView) v.text = ""
            if (v is ImageView) v.setImageDrawable(null)
            v.setOnClickListener(null)
        }
        return this
    }

    fun setText(id: Int, resId: Int): InfoGlobalUtil = setText(id, context.getString(resId))

    fun setText(id: Int, text: CharSequence?): InfoGlobalUtil {
        find<TextView>(id)?.text = text
        if (text.isNullOrEmpty()) filled.remove(id) else filled.add(id)
        return this
    }

    fun setTextGravity(id: Int, gravity: Int): InfoGlobalUtil = also { find<TextView>(id)?.gravity = gravity }

    /**
     * tv id shows text (a string resource) whose parts (string resources) are links; tapping part
     * i calls onClick with "i".
     */
    fun setSpannableText(id: Int, onClick: (String) -> Unit, text: Int, parts: Array<Int>): InfoGlobalUtil {
        val tv = find<TextView>(id) ?: return this
        val partTexts = parts.map { context.getString(it) }
        val ids = parts.indices.map { it.toString() }
        SpannableText(context, ITextListener { onClick(it) })
            .setParam(context.getString(text), *(partTexts + ids).toTypedArray()).setTextView(tv)
        filled.add(id)
        return this
    }

    fun setSpannableText(id: Int, onClick: (String) -> Unit, text: Int, part: Int) =
        setSpannableText(id, onClick, text, arrayOf(part))

    fun setTV4Style(style: TV4Style): InfoGlobalUtil = also { tv4Style = style }

    fun setIconImageRes(resId: Int): InfoGlobalUtil {
        find<ImageView>(Ids.iconId)?.setImageResource(resId)
        filled.add(Ids.iconId)
        return this
    }

    /** Lets the caller set up the icon view itself (e.g. load an image into it). */
    fun setIconImage(block: (ImageView) -> Unit): InfoGlobalUtil {
        find<ImageView>(Ids.iconId)?.let(block)
        filled.add(Ids.iconId)
        return this
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener): InfoGlobalUtil =
        also { find<View>(id)?.setOnClickListener(listener) }

    fun setBackgroundColor(id: Int, color: Int): InfoGlobalUtil = also { find<View>(id)?.setBackgroundColor(color) }

    fun setPaddingBottom(id: Int, dimenRes: Int): InfoGlobalUtil = also {
        find<View>(id)?.apply { setPadding(paddingLeft, paddingTop, paddingRight, context.resources.getDimensionPixelSize(dimenRes)) }
    }

    fun build(): InfoGlobalUtil {
        for (id in Ids.parts) find<View>(id)?.visibility = if (id in filled) View.VISIBLE else View.GONE
        find<View>(Ids.tv4Id)?.background = if (tv4Style == TV4Style.Shapebg) GradientDrawable().apply {
            setColor(Color.parseColor("#F2F3F5"))
            cornerRadius = 8 * context.resources.displayMetrics.density
        } else null
        return this
    }
}
