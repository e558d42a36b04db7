/*
 * Builds the publish pickers on one generic base, along with a category checklist and a notice
 * dialog. The base keeps the latest rows in a field, so rows handed in before the layout exists
 * are drawn once addInnerContent runs. Each picker subclass only supplies a row label and a
 * setList typed to its bean.
 */
package com.example.home_bbs_module.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.bean.SearchUserBean
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.messenger.PublishMessenger
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView

/*
 * The pickers of the publish screens. Each has a search box: typing hands the text to onSearch
 * (the screen asks the server), and the screen hands the answer to setList; a tap on a row
 * hands the row to onPick and closes the picker.
 */

/** A bottom sheet with a [title], a search box and the rows found ([label] of each). */
abstract class SearchPickDialog<T>(
    context: Context,
    private val title: String,
    private val onPick: (T) -> Unit,
    private val onSearch: (String) -> Unit
) : BottomPopupView(context) {
    /**
     * Null until addInnerContent runs; before then show only stores the rows.
     */
    private var rowsView: LinearLayout? = null
    /**
     * The latest rows are kept so that addInnerContent can draw results that arrived earlier.
     */
    private var rows: List<T> = emptyList()

    protected abstract fun label(item: T): String

    /**
     * Each call replaces all drawn rows with the new list, so an empty result clears the list.
     */
    protected fun show(items: List<T>) {
        rows = items
        val view = rowsView ?: return
        view.removeAllViews()
        items.forEach { item ->
            view.addView(TextView(context).apply {
                text = label(item)
                setPadding(0, 20, 0, 20)
                // Closes the sheet before calling onPick, so onPick runs with the picker already
                // closing.
                setOnClickListener { dismiss(); onPick(item) }
            })
        }
    }

    override fun addInnerContent() {
        val search = EditText(context).apply {
            setHint(R.string.bbs_search_hint)
            isSingleLine = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs after every edit, including each keystroke, with the text trimmed; a query
                // of only spaces arrives as "".
                override fun afterTextChanged(s: Editable?) = onSearch(s.toString().trim())
            })
        }
        // The container for the rows is created here, so show can draw rows only from this point
        // on.
        rowsView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        bottomPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            if (title.isNotEmpty()) addView(TextView(context).apply { text = title; textSize = 16f })
            addView(search)
            addView(rowsView)
        })
        // Draws any rows that setList stored before the layout existed.
        show(rows)
        // Asks for the unfiltered list as soon as the sheet is laid out, because the text watcher
        // fires only on edits.
        onSearch("")
    }
}

/** Picks one of the user's communities. */
class SelectCommunityDialog(
    context: Context,
    messenger: PublishMessenger?,
    title: String,
    onPick: (SelectCommunityBean.Record) -> Unit,
    onSearch: (String) -> Unit
) : SearchPickDialog<SelectCommunityBean.Record>(context, title, onPick, onSearch) {
    /**
     * The row shows the community name as it is.
     */
    override fun label(item: SelectCommunityBean.Record) = item.name

    fun setList(bean: SelectCommunityBean) = show(bean.records)
}

/** Picks a user to mention. */
class AdUserDialog(
    context: Context,
    messenger: PublishMessenger?,
    onPick: (SearchUserBean.Record) -> Unit,
    onSearch: (String) -> Unit
) : SearchPickDialog<SearchUserBean.Record>(context, "", onPick, onSearch) {
    /**
     * Shows the nickname with "@" in front, as it appears in a mention.
     */
    override fun label(item: SearchUserBean.Record) = "@" + item.nickName

    fun setList(bean: SearchUserBean) = show(bean.records)
}

/** Picks a topic. */
class TopicDialog(
    context: Context,
    messenger: PublishMessenger?,
    onPick: (SearchTopicBean.Record) -> Unit,
    onSearch: (String) -> Unit
) : SearchPickDialog<SearchTopicBean.Record>(context, "", onPick, onSearch) {
    /**
     * Removes every "#" in the name and then adds one in front, so "news#" shows as "#news".
     */
    override fun label(item: SearchTopicBean.Record) = "#" + item.topicName.replace("#", "")

    /**
     * Takes the records themselves, unlike the other pickers, which take the whole bean.
     */
    fun setList(records: List<SearchTopicBean.Record>) = show(records)
}

/** Ticks the categories of a post; OK hands the whole list (with isCheck set) to [onConfirm]. */
class SelectCategoryDialog(
    context: Context,
    private val categories: List<DynamicTagListBean.Record>,
    private val onConfirm: (List<DynamicTagListBean.Record>) -> Unit
) : BottomPopupView(context) {
    override fun addInnerContent() {
        bottomPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            categories.forEach { category ->
                addView(CheckBox(context).apply {
                    text = category.classifyName
                    // Each box starts from the record's current isCheck, so ticks from an earlier
                    // opening show again.
                    isChecked = category.isCheck
                    // Writes each tick straight into the caller's record, so the records change
                    // even if the sheet is closed without OK.
                    setOnCheckedChangeListener { _, checked -> category.isCheck = checked }
                })
            }
            addView(TextView(context).apply {
                setText(R.string.bbs_ok)
                setPadding(0, 24, 0, 24)
                // Passes every category, ticked or not; the caller filters on isCheck.
                setOnClickListener { dismiss(); onConfirm(categories) }
            })
        })
    }
}

/** Tells the user that posting into communities is closed to them. */
class PublicationIsProhibitedDialog(context: Context) : CenterPopupView(context) {
    override fun addInnerContent() {
        centerPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 24)
            // The OK text only dismisses the dialog; no callback is run.
            addView(TextView(context).apply { setText(R.string.unable_to_post_in_community) })
            addView(TextView(context).apply {
                setText(R.string.bbs_ok)
                setPadding(0, 32, 0, 8)
                setOnClickListener { dismiss() }
            })
        })
    }
}
