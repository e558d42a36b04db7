/*
 * Shows a centered popup where the user picks a feedback category from a collapsible list, types a
 * description, and reports the result to the caller. onCreate binds the views, wires the listeners
 * and fills the list. Tapping the category row opens or closes the list. Picking an entry stores
 * it, updates the label and closes the list. The feedback button and onDismiss share
 * mIsClickFeedback, so a submit reaches the caller as onResult only, and any other close reaches
 * it as onDismiss.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.home.R
import com.evtavo.baisc.base.mvvm.xpopup.CenterPopupWindow
import com.evtavo.baisc.entity.CommentTypeBean

/**
 * 反馈异常对话框
 */
class DtcSubmitDialog(context: Context,
                      commonTypeBean: CommentTypeBean?,
                      private val mComment: String?,
                      private val mCallback: CallbackListener) : CenterPopupWindow(context) {

    /**
     * Tracks whether the category list is open. The row's click handler flips it, and show/hide
     * also set it, so after a pick closes the list the next row tap opens it again.
     */
    private var mIsSelectTypeExpand = false
    private lateinit var typeLl: LinearLayout
    private lateinit var typeRv: RecyclerView
    private lateinit var typeT: TextView
    private lateinit var expandImg: ImageView
    private lateinit var descriptionEt: EditText
    private lateinit var descriptionLengthT: TextView
    private lateinit var feedbackT: TextView
    private lateinit var tcCancel: TextView
    /**
     * Set only by the feedback button, before dismissing, so onDismiss can tell a submit from a
     * cancel or other close.
     */
    private var mIsClickFeedback = false
    private lateinit var submitTypeListAdapter: SubmitTypeListAdapter

    /**
     * Starts as the caller's category, or category "1" when none is given. It is replaced whenever
     * an entry in the list is picked.
     */
    private var mCommentTypeBean: CommentTypeBean = commonTypeBean ?: CommentTypeBean("1")

    //反馈类型数据
    private val typeTextResIds: ArrayList<CommentTypeBean> = arrayListOf(
        CommentTypeBean("1"),
        CommentTypeBean("2"),
        CommentTypeBean("3"),
        CommentTypeBean("4"),
        CommentTypeBean("5"),
        CommentTypeBean("6"),
        CommentTypeBean("7"))


    /**
     * Implemented by the caller. onResult delivers the chosen category and the trimmed description
     * after a submit; onDismiss reports any other close.
     */
    interface CallbackListener {
        fun onResult(commentType: CommentTypeBean, commentContent: String)
        fun onDismiss()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dtc_submit
    }


    override fun onCreate() {
        super.onCreate()
        typeLl = findViewById(R.id.type_ll)
        typeT = findViewById(R.id.type_t)
        typeRv = findViewById(R.id.type_rv)
        expandImg = findViewById(R.id.expand_img)
        descriptionEt = findViewById(R.id.description_et)
        descriptionLengthT = findViewById(R.id.description_length_t)
        feedbackT = findViewById(R.id.feedback_t)
        tcCancel = findViewById(R.id.tv_cancel)
        // The counter shows the raw character count, spaces included, even though the submitted
        // text is trimmed. The watcher is attached before setText(mComment) below, so the counter
        // is also filled for a prefilled comment.
        descriptionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                descriptionLengthT.text = "${s.toString().length}"
            }
        })

        typeLl.setOnClickListener {
            mIsSelectTypeExpand = !mIsSelectTypeExpand
            if (mIsSelectTypeExpand) {
                showPopupWindow()
            } else {
                hideDropWindow()
            }
        }

        tcCancel.setOnClickListener {
            dismiss()
        }

        feedbackT.setOnClickListener {
            val text = descriptionEt.text.toString().trim()
            // The flag must be set before dismiss(), because dismissing runs onDismiss, which
            // would otherwise also fire the caller's onDismiss.
            mIsClickFeedback = true
            dismiss()
            mCallback.onResult(mCommentTypeBean, text)
        }

        // Shows the initial category label and any earlier comment before the list is built.
        typeT.text = CommentTypeBean.getName(context, mCommentTypeBean.id)
        descriptionEt.setText(mComment)
        initRecyclerView(typeRv)
    }


    private fun showPopupWindow() {
        mIsSelectTypeExpand = true
        typeRv.visibility = View.VISIBLE
        expandImg.setImageDrawable(context.resources.getDrawable(com.evtavo.baseres.R.drawable.folder_img))
    }


    private fun hideDropWindow() {
        mIsSelectTypeExpand = false
        typeRv.visibility = View.GONE
        expandImg.setImageDrawable(context.resources.getDrawable(com.evtavo.baseres.R.drawable.expand_img))
    }


    private fun initRecyclerView(typeRv: RecyclerView) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        typeRv.layoutManager = layoutManager
        // Picking an entry replaces the current category, relabels the row and closes the list.
        submitTypeListAdapter = SubmitTypeListAdapter(R.layout.item_drop_down_dialog_list, typeListCallback = {
            mCommentTypeBean = it
            typeT.text = CommentTypeBean.getName(context, mCommentTypeBean.id)
            hideDropWindow()

        })
        typeRv.adapter = submitTypeListAdapter
        submitTypeListAdapter.setList(typeTextResIds)
    }


    override fun onDismiss() {
        // Skipped after a submit, so the caller only hears about closes that sent nothing.
        if (!mIsClickFeedback) {
            mCallback.onDismiss()
        }
        super.onDismiss()
    }


    /**
     * Binds each category's localized name into its row and passes the tapped item to the dialog's
     * callback.
     */
    class SubmitTypeListAdapter(layoutResId: Int, private val typeListCallback: (CommentTypeBean) -> Unit) : BaseQuickAdapter<CommentTypeBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: CommentTypeBean) {
            val typeStr = CommentTypeBean.getName(context, item.id)
            holder.setText(R.id.type_t, typeStr)
            holder.itemView.setOnClickListener {
                typeListCallback.invoke(item)
            }
        }
    }


}
