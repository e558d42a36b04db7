package com.evtavo.diagnosebase.view

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.evtavo.tt.diagnosebases.R

/**
 * The diagnosis' dialog: a title, a message, the content of the subclass and up to two buttons
 * (alpha and beta). A button's listener runs, then the dialog closes when the button was set to.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {
    protected val mContext: Context = context

    /** The views of the dialog's frame. */
    class Views(val root: View) {
        val title: TextView = root.findViewById(R.id.tv_dialog_title)
        val message: TextView = root.findViewById(R.id.tv_dialog_message)
        val content: FrameLayout = root.findViewById(R.id.fl_dialog_content)
        val alpha: TextView = root.findViewById(R.id.btn_dialog_alpha)
        val beta: TextView = root.findViewById(R.id.btn_dialog_beta)
        val flContent: FrameLayout get() = content
    }

    val vb = Views(LayoutInflater.from(context).inflate(R.layout.diag_dialog_message, null))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initRootView()
    }

    /** The subclass' own content under the message, or null. */
    abstract fun createContentView(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView()?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            vb.content.addView(it)
        }
    }

    /** Sets the dialog's root, while it is constructed (a subclass' views are there for its constructor): the frame, or a subclass' own root. */
    open fun initRootView() {
        setContentView(vb.root)
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    /** A window of most of the screen's width on a transparent background. */
    open fun initWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = (context.resources.displayMetrics.widthPixels * 0.85f).toInt()
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    open fun onConfigChange(newConfig: Configuration?) {}

    /** Sizes the window again, as when it starts. */
    fun setDialogSize() = initWindow()

    /** The title shown at the top. */
    var title: String? = null
        set(value) {
            field = value
            setTitle(value as CharSequence?)
        }

    override fun setTitle(title: CharSequence?) {
        vb.title.text = title
        vb.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setTitle(titleId: Int) = setTitle(context.getString(titleId))

    fun setMessage(message: CharSequence?) {
        vb.message.text = message
        vb.message.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(messageId: Int) = setMessage(context.getString(messageId))

    /** Shows or hides the title line. */
    fun setTitleLyoutVisiable(visible: Boolean) {
        vb.title.visibility = if (visible && !vb.title.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** Shows or hides the message line. */
    fun setMessageVisible(visible: Boolean) {
        vb.message.visibility = if (visible && !vb.message.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setMessageGravity(gravity: Int) {
        vb.message.gravity = gravity
    }

    /** The title line's background colour. */
    fun resetTitleBackground(color: Int) {
        vb.title.setBackgroundColor(color)
    }

    /** Which button stands out: 1 the alpha button, 2 the beta button (e.g. Cancel beside a risky action). */
    fun setButtonBackground(emphasis: Int) {
        val strong = if (emphasis == 2) vb.beta else vb.alpha
        val plain = if (emphasis == 2) vb.alpha else vb.beta
        strong.setTypeface(null, android.graphics.Typeface.BOLD)
        plain.setTypeface(null, android.graphics.Typeface.NORMAL)
    }

    /** The alpha button was pressed; [num] is the button's number (0). */
    open fun doningAlphaClick(v: View?, num: Int) {}

    open fun doningBetaClick(v: View?, num: Int) {}

    fun setAlphaOnClickListener(textId: Int, dismiss: Boolean, listener: View.OnClickListener?) =
        setAlphaOnClickListener(context.getString(textId), dismiss, listener)

    fun setAlphaOnClickListener(text: String, dismiss: Boolean, listener: View.OnClickListener?) {
        setButton(vb.alpha, text, dismiss, listener) { doningAlphaClick(it, 0) }
    }

    fun setBetaOnClickListener(textId: Int, dismiss: Boolean, listener: View.OnClickListener?) =
        setBetaOnClickListener(context.getString(textId), dismiss, listener)

    fun setBetaOnClickListener(text: String, dismiss: Boolean, listener: View.OnClickListener?) {
        setButton(vb.beta, text, dismiss, listener) { doningBetaClick(it, 1) }
    }

    private fun setButton(button: TextView, text: String, dismiss: Boolean, listener: View.OnClickListener?, hook: (View) -> Unit) {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            hook(it)
            listener?.onClick(it)
            if (dismiss) dismiss()
        }
    }

    /** Shows [title] and [message] with an OK button that closes the dialog. */
    @JvmOverloads
    fun show(title: CharSequence?, message: CharSequence?, cancelable: Boolean = true) {
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
        if (vb.alpha.visibility != View.VISIBLE) {
            setAlphaOnClickListener(android.R.string.ok, true, null)
        }
        show()
    }

    fun finish() {
        if (isShowing) dismiss()
    }
}
