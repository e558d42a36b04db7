/*
 * Provides a text field with a clear icon and a drop-down arrow that opens a popup list under the
 * field. The list works in one of two modes. When an item-select listener is set, tapping an entry
 * fills the field and reports the tap. Otherwise entries are treated as saved user names: tapping
 * one fills the field and passes its stored password to OnUserNameSelectListener, and each row's
 * delete icon removes the name from the list and from stored preferences. The arrow does nothing
 * until data arrives through setList or setDataList, and every opening rebuilds the popup and its
 * adapter from a fresh copy of mListData.
 */
package com.evtavo.baisc.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.R
import com.evtavo.baisc.utils.StringUtils

import java.io.IOException
import java.io.StreamCorruptedException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Compound view: the inflated layout becomes this LinearLayout's children, and all behaviour is
 * wired once in initializeViews, whichever constructor runs.
 */
class DropDownEditText : LinearLayout {
    private var mClearListener: ClearListener? = null
    var editText: EditText? = null
        private set
    private var dropArrow: ImageView? = null
    private var clearIcon: ImageView? = null
    internal var mUserNameSelectListener: OnUserNameSelectListener? = null
    /**
     * Source of the popup entries; null or empty makes the arrow do nothing. setList stores a
     * copy, while setDataList stores the caller's list object itself.
     */
    internal var mListData: List<String>? = null
    private var mDropdownUsernameAdapter: DropdownUsernameAdapter? = null
    /**
     * Replaced by a new instance each time showPopupWindow runs.
     */
    internal var popupWindow: PopupWindow? = null
    private var mListView: ListView? = null

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initializeViews(context)
    }

    private fun initializeViews(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.base_drop_edit_view, this)
        editText = findViewById(R.id.edit_password)
        dropArrow = findViewById(R.id.iv_drop_arrow)
        clearIcon = findViewById(R.id.iv_clear)
        // The arrow is ignored until data exists, which is also what keeps the !! on mListData in
        // showPopupWindow from failing.
        dropArrow?.setOnClickListener {
            if (mListData.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showPopupWindow()
        }
        // Setting empty text fires the TextWatcher below, which hides this icon again; the
        // ClearListener is told afterwards.
        clearIcon?.setOnClickListener {
            editText?.setText("")
            mClearListener?.clearContent()
            editText?.requestFocus()
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The icon shows only while the field holds at least one character; INVISIBLE keeps
            // its space, so the layout does not shift.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length ?: 0 > 0) {
                    clearIcon?.visibility = View.VISIBLE
                } else {
                    clearIcon?.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // The watcher reacts only to later changes, so the icon's starting state is set here from
        // whatever text the inflated field already holds.
        if (editText?.text?.length ?: 0 > 0) {
            clearIcon?.visibility = View.VISIBLE
        } else {
            clearIcon?.visibility = View.INVISIBLE
        }
    }

    private fun showPopupWindow() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.base_layout_lonin_dropdown_view, null, false)
        mListView = popupView.findViewById<View>(R.id.lv_list) as ListView
        // The adapter gets its own copy, so deletions made in the popup change that copy and not
        // mListData.
        mDropdownUsernameAdapter = DropdownUsernameAdapter(ArrayList(mListData!!))
        mListView?.adapter = mDropdownUsernameAdapter
        listItemBg?.let { mListView?.setBackgroundResource(it) }
        // With itemSelectListener set, the choice path runs and returns; only when it is null does
        // the user-name path below run.
        mListView?.setOnItemClickListener { parent, _, position, id ->
            // a list of choices (not the user names): the choice fills the field and is reported
            itemSelectListener?.let { listener ->
                editText?.setText(mListData!![position])
                popupWindow?.dismiss()
                listener(parent, this, position, id)
                return@setOnItemClickListener
            }
            // Looks the tapped name up in the stored name-to-password map. A missing name or a
            // thrown exception leaves the password empty. For example, tapping "bob" with no
            // stored entry fills the field with "bob" and reports "".
            scopeNetLife {
                var mPassword = ""
                var temp: String = parent.getItemAtPosition(position) as String
                val registerInfoRecord = RegisterInfoRecord()
                try {
                    val hashMap = registerInfoRecord.userPassword
                    val value = hashMap[temp]
                    if (value!= null) {
                        mPassword = value
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                editText?.setText(temp)
                mUserNameSelectListener?.onUserNameSelect(mPassword)
                popupWindow?.dismiss()
            }
        }
        // The popup is as wide as this whole view and as tall as its list; focusable true lets it
        // take touch and key events.
        popupWindow = PopupWindow(
            popupView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // A background drawable is set so the focusable popup closes when touched outside it.
            setBackgroundDrawable(BitmapDrawable())
        }
        // Anchored below this view, aligned to its left edge.
        popupWindow?.showAsDropDown(this)
    }

    private var itemSelectListener: ((android.widget.AdapterView<*>?, View, Int, Long) -> Unit)? = null
    private var listItemBg: Int? = null

    /**
     * Makes the list one of choices: a tap on one fills the field and tells [listener] (the
     * view given is this field, with its tag).
     */
    fun setItemSelectOnListener(listener: (android.widget.AdapterView<*>?, View, Int, Long) -> Unit) {
        itemSelectListener = listener
    }

    /** The background (a colour or drawable resource) of the list. */
    fun setDropdownListItemBg(res: Int) {
        listItemBg = res
    }

    /** The choices of the list. */
    fun setList(list: List<String>) {
        mListData = ArrayList(list)
    }

    /** The field's least width in pixels. */
    var minWidth: Int
        get() = editText?.minWidth ?: 0
        set(value) {
            editText?.minWidth = value
        }

    /**
     * Passed on to the inner field, which would otherwise stay editable while this view is
     * disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText?.isEnabled = enabled
    }

    /**
     * 设置下拉数据
     */
    fun setDataList(list: ArrayList<String>) {
        mListData = list
    }

    /**
     * 获取内容
     */
    val text: String
        get() = editText!!.text.toString()

    /**
     * 设置内容
     */
    fun setText(text: String?) {
        editText!!.setText(text)
    }

    /**
     * 选中用户名密码后 可以回填密码
     */
    interface OnUserNameSelectListener {
        fun onUserNameSelect(password: String)
    }

    fun setUserNameSelectListener(listener: OnUserNameSelectListener) {
        mUserNameSelectListener = listener
    }

    fun setClearListener(clearListener: ClearListener) {
        mClearListener = clearListener
    }

    interface ClearListener {
        fun clearContent()
    }

    inner class DropdownUsernameAdapter(var list: ArrayList<String>) : BaseAdapter() {

        /**
         * The delete handler passes the same list object back in, so in practice this only
         * triggers notifyDataSetChanged.
         */
        private fun refreshData(list: ArrayList<String>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parentViewGroup: ViewGroup?
        ): View {
            val layoutInflater = LayoutInflater.from(context)
            val view: View
            val holder: ViewHolder
            // Row recycling: a new row stores its holder as its tag, and a recycled row reuses
            // that holder.
            if (convertView == null) {
                holder = ViewHolder()
                view = layoutInflater.inflate(R.layout.item_list_login_dropdown, null)
                holder.text = view.findViewById(R.id.tv_user_name)
                holder.icon = view.findViewById(R.id.delete)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.text!!.text = list[position]
            // choices are not deleted
            holder.icon!!.visibility = if (itemSelectListener != null) View.GONE else View.VISIBLE
            // The handler is reattached on each bind and reads the name from the row's own
            // TextView, so a recycled row deletes the name it currently shows.
            holder.icon!!.setOnClickListener {
                val key = holder.text!!.text.toString()
                list.remove(key)
                mDropdownUsernameAdapter?.refreshData(list)
                // If the deleted name is the one in the field, the field moves to the first
                // remaining name or empties. For example, deleting "a" from [a, b] while "a" is
                // shown leaves "b".
                if (editText?.text.toString() == key) {
                    if (list.isNotEmpty()) {
                        editText?.setText(list[0])
                    } else {
                        editText?.setText("")
                    }
                }
                // Remove the stored user name and its password in the background
                GlobalScope.launch(Dispatchers.IO) {
                    // The saved name list is read as a string under USERNAMELIST and decoded back
                    // into a list. A failure while decoding or reading userPassword is only
                    // printed, leaving usernameList null or the map empty.
                    val usernameListStr = SPUtils.getInstance().getString(USERNAMELIST)
                    var usernameList: MutableList<String>? = null
                    var mUserNameHashMap: HashMap<String, String> = HashMap()
                    val registerUserInfoRecord = RegisterInfoRecord()

                    try {
                        usernameList = StringUtils.base64Decode(usernameListStr) as MutableList<String>?
                        mUserNameHashMap = registerUserInfoRecord.userPassword
                    } catch (e: StreamCorruptedException) {
                        e.printStackTrace()
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // Removal works on whatever was loaded; on a null list the safe call skips it.
                    usernameList?.remove(key)
                    mUserNameHashMap.remove(key)
                    try {
                        val hashMapStr =
                            registerUserInfoRecord.hashMap2String(mUserNameHashMap)
                        // Both collections are written back: the map through usernamePassword and
                        // the list re-encoded under USERNAMELIST. Any preference keyed by the name
                        // itself is then dropped.
                        registerUserInfoRecord.usernamePassword = hashMapStr
                        SPUtils.getInstance()
                            .put(USERNAMELIST, StringUtils.base64Encode(usernameList))
                        SPUtils.getInstance().remove(key)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return view
        }

        /**
         * Caches the row's views so findViewById runs only when a row is first inflated.
         */
        inner class ViewHolder {
            var text: TextView? = null
            var icon: ImageView? = null
        }
    }

    companion object {
        /**
         * Preference key that holds the encoded list of saved user names.
         */
        const val USERNAMELIST = "username_list"
    }
}
