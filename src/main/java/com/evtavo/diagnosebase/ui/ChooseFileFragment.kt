/*
 * Lets the user browse device folders and pick a file to read or a path to write, then reports the
 * choice through DiagnoseCreate. initData turns the bundle arguments into a start folder, a read
 * or save mode, a suffix filter and a reply format. getFileDir then lists a folder into fileInfos
 * and the list; tapping a row opens a folder or copies a file's path into the path field. Confirm
 * sends that path, either as a text message or as a length-prefixed byte buffer, while cancel or
 * back sends a fixed reply. initView must bind the views before initData runs, because the list
 * setup dereferences mRecyclerView with !!.
 */
package com.evtavo.diagnosebase.ui

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.utils.AndroidToLan
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.FileInfo
import com.evtavo.diagnosebase.utils.conversion.LanChaset
import com.evtavo.toolbar.bar.getCustomBottomBtn
import com.evtavo.tt.diagnosebases.R

import java.io.File
import java.nio.charset.Charset

/**
 * fileInfos always holds the same list handed to the adapter, so a clicked row's position indexes
 * it directly.
 */
class ChooseFileFragment : BaseScene() {

    /**
     * 当前展示目录路径
     */
    var currShowPath: String? = null

    /**
     * 根目录
     */
    private var rootPath: String? = null

    /**
     * 操作的文件类型，1：读  2：写
     */
    var pathType: String? = null

    /**
     * 所有文件
     */
    internal var fileInfos: List<FileInfo>? = null

    /**
     * 文件列表
     */
    var mRecyclerView: RecyclerView? = null

    /**
     * 底部按钮栏
     */
    var linearlayoutBottom: LinearLayout? = null

    /**
     * 是否保存文件，否：读取 是：写入
     */
    internal var bSaveFile = false

    /**
     * 默认的文件名
     */
    private var defFileName = ""

    /**
     * false: 老方式，true：新方式（发送字节串）
     */
    var bNewReturnData = false

    /**
     * 文件过滤，例如.log|.txt
     */
    var fileFlit: String? = null

    /**
     * Suffixes split from fileFlit on '|', so ".log|.txt" gives [".log", ".txt"]; when this is
     * null or empty, getFileDir lists every file.
     */
    var fileFlitArray: Array<String>? = null


    /**
     * Read mode shows the current folder or the picked file here, and confirm sends this text.
     */
    var mPathTextView:TextView? = null  // 路径显示
    /**
     * Save mode shows this field instead, so the user can type a new name; confirm sends its text.
     */
    var pathEdit: EditText? = null  // 输入框


    override fun initData(bundle: Bundle?) {
        bundle?.let {
            // getFileDir compares paths to this exact string, so a folder path with a trailing
            // slash is not treated as the root.
            rootPath = Environment.getExternalStorageDirectory().path

            currShowPath = it.getString("defPath")
            pathType = it.getString("getPathType")
            fileFlit = it.getString("fileFlit")
            bNewReturnData = it.getBoolean("newReturnData")
            if (!TextUtils.isEmpty(fileFlit)) {
                try {
                    fileFlitArray = fileFlit!!.split("\\|".toRegex())
                    .toTypedArray()
                }catch (exp:Exception){
                    exp.printStackTrace()
                }

            }
            // Only "2" enables the default-name split below; any other non-empty value except "1"
            // turns save mode on later, after the split is skipped.
            if (!TextUtils.isEmpty(pathType) && "2" == pathType) {
                bSaveFile = true
            }

            if (TextUtils.isEmpty(currShowPath)) {
                // From Android P on, the list starts at external storage instead of the filesystem
                // root.
                currShowPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Environment.getExternalStorageDirectory().path
                } else {
                    "/"
                }
            } else {
                if (bSaveFile) {
                    // For "/sdcard/logs/a.txt", i is 12 and name is "/a.txt", which keeps its
                    // slash; the dot sits at index 2, so defFileName becomes "/a.txt" and the
                    // folder becomes "/sdcard/logs".
                    val i = currShowPath!!.lastIndexOf("/")
                    if (i >= 0) {
                        val name = currShowPath!!.substring(i)
                        val iExt = name.indexOf(".", 0)
                        if (iExt > 0) {
                            defFileName = name
                            currShowPath = currShowPath!!.substring(0, i)
                        }
                    }
                }
            }
            // On P and above, "/" is never shown and is swapped for external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (TextUtils.equals(currShowPath, "/")) {
                    currShowPath = Environment.getExternalStorageDirectory().path
                }
            }
            if (!TextUtils.isEmpty(pathType) && "1" != pathType) {
                bSaveFile = true
            }
            // The views are already bound by initView, so their visibility can be switched here.
            if (bSaveFile) {
                pathEdit?.visibility = View.VISIBLE
                mPathTextView?.visibility = View.GONE
            }
        }
        // The adapter must exist before getFileDir hands it models.
        initRecycleView()
        getFileDir(currShowPath!!)
    }

    private fun initRecycleView() {
        mRecyclerView!!.linear().setup {
            addType<FileInfo>(R.layout.diag_item_select_file)
            onBind {
                val item = getModel<FileInfo>()
                val file = File(item.path)
                // The synthetic "root" and "back" entries are matched by name and given fixed
                // labels and icons.
                if ("root" == item.name) {
                    findView<TextView>(R.id.text).text = getString(R.string.diag_back_root)
                    findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_file_home_24)
                } else if ("back" == item.name) {
                    findView<TextView>(R.id.text).text = getString(R.string.diag_back_upper)
                    findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_file_backup)
                } else {
                    findView<TextView>(R.id.text).text = item.name
                    if (file.isDirectory) {
                        findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_folder_24)
                    } else {
                        findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_file_24)
                    }
                }
                itemView.setOnClickListener {
                    // Ignores a tap on a row whose position is past the current list, for example
                    // after a refresh.
                    if (adapterPosition >= fileInfos!!.size) {
                        return@setOnClickListener
                    }
                    try {
                        val filePath = fileInfos!![position].path
                        val newFile = File(filePath)
                        if (newFile.isDirectory) {
                            if (".android_secure" == newFile.name) {
                                return@setOnClickListener
                            }
                            getFileDir(fileInfos!![position].path)
                        } else {
                            // A tapped file only fills the path field; nothing is sent until
                            // confirm.
                            if (bSaveFile) {
                                pathEdit!!.setText(newFile.path)
                                pathEdit!!.setSelection(pathEdit!!.length())
                            } else {
                                mPathTextView?.text = newFile.path
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }.models = mutableListOf()
    }

    /**
     * @param filePath 当前目录
     */
    fun getFileDir(filePath: String) {
        try {
            if (bSaveFile) {
                // At "/" (length 1), the default name already starts with '/', so the folder is
                // not prepended; this avoids a result like "//a.txt".
                if (defFileName.isNotEmpty() && filePath.length == 1) {      // 路径为根目录
                    pathEdit!!.setText(defFileName)
                } else {
                    pathEdit!!.setText(filePath + defFileName)
                }
                pathEdit!!.setSelection(pathEdit!!.length())
            } else {
                mPathTextView?.text = filePath
            }
            val lstFile: MutableList<FileInfo> = mutableListOf()
            val f = File(filePath)
            val files = f.listFiles()
            // Outside the root folder, two navigation rows come first: one back to rootPath and
            // one to the parent folder.
            if (filePath != rootPath) {
                lstFile.add(FileInfo("root", rootPath, 0))
                lstFile.add(FileInfo("back", f.parent, 0))
            }
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        lstFile.add(FileInfo(file.name, file.path, file.lastModified()))
                    } else {
                        // Folders are always listed; files are listed only when their name ends
                        // with one of the filter suffixes.
                        if (fileFlitArray != null && fileFlitArray!!.isNotEmpty()) {     // 显示指定文件
                            for (i in fileFlitArray!!.indices) {
                                if (file.name.endsWith(fileFlitArray!![i])) {
                                    lstFile.add(FileInfo(file.name, file.path, file.lastModified()))
                                }
                            }
                        } else {    // 显示所有文件
                            lstFile.add(FileInfo(file.name, file.path, file.lastModified()))
                        }
                    }
                }
            }
            // The field and the adapter get the same list, keeping click positions consistent with
            // what is shown.
            fileInfos = lstFile
            mRecyclerView?.setModels(lstFile)
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (e: Exception) {
            Log.e("Norwick", "File Error:$e")
        }
    }

    override fun initView() {
        mPathTextView = findViewById(R.id.title_path)
        pathEdit = findViewById(R.id.path_edit_text)
        mRecyclerView = findViewById(R.id.list_report_file)
        linearlayoutBottom = findViewById(R.id.linearlayout_bottom_btn)
        // The bar is built with confirm and cancel buttons, and its presses come back through
        // onItemClick.
        linearlayoutBottom?.let {
            it.addView(
                DiagnoseCreate.BottomBar()?.initBottomToolBar(
                    getCustomBottomBtn(
                        R.string.diag_sure,
                        R.string.diag_cancel
                    ), this, true
                )
            )
        }
    }


    override fun onItemClick(title: String, index: Int) {
        // Buttons are told apart by comparing their label text with the string resources.
        if (title == getString(R.string.diag_sure)) {
            var fileName = ""
            if (bSaveFile) {
                fileName = pathEdit!!.text.toString()
            } else {
                fileName = mPathTextView?.text.toString()
            }
            val newFile = File(fileName)
            // If the path is still a folder, it is re-listed and a toast asks for a file name
            // (save) or a file choice (read), and nothing is sent.
            if (newFile.isDirectory) {
                getFileDir(fileName)
                if (bSaveFile) {
                    ToastUtils.showLong(R.string.diag_input_file_name)
                } else {
                    ToastUtils.showLong(R.string.diag_no_select_file)
                }
            } else {
                if (bNewReturnData) {    // 新版本返回方式(发送字节串)
                    // The path is encoded with the charset for the current diagnose language.
                    val str: String = LanChaset.getChaset(AndroidToLan.getLanguage())
                    val bs: ByteArray
                    var iLen: Int
                    try {
                        // iLen counts one extra byte for the terminating zero; if the charset name
                        // is not supported, the method returns without sending anything.
                        iLen = fileName.toByteArray(Charset.forName(str)).size + 1
                        bs = fileName.toByteArray(Charset.forName(str))
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                        return
                    }
                    // For a 6-byte name, iLen is 7 and the buffer has 13 bytes: [0]=0, [1..2]=10
                    // (iLen+3) big-endian, [3]=1, [4..5]=7, then the name at 6..11.
                    val bResultBuffer = ByteArray(4 + iLen + 2)
                    bResultBuffer[0] = 0
                    // iLen+3 equals the number of bytes from index 3 to the end, so in the example
                    // it is 13-3=10.
                    bResultBuffer[1] = (iLen + 3 shr 8 and 0xff).toByte()
                    bResultBuffer[2] = (iLen + 3 and 0xff).toByte()
                    bResultBuffer[3] = 1
                    bResultBuffer[4] = (iLen shr 8 and 0xff).toByte()
                    bResultBuffer[5] = (iLen and 0xff).toByte()
                    // Index iLen+5 is the last byte of the buffer, set to zero; with the 7-byte
                    // example this is index 12.
                    bResultBuffer[iLen + 4 + 1] = 0
                    System.arraycopy(bs, 0, bResultBuffer, 4 + 2, bs.size)
                    DiagnoseCreate.sendDiagnoseByteMessage("82", bResultBuffer)
                } else {
                    // The text reply marks a chosen path with "01", while cancel sends "00".
                    DiagnoseCreate.sendDiagnoseMessage("68", "01$fileName", 3)
                }
            }
        } else if (title == getString(R.string.diag_cancel)) {
            // Cancel replies exactly like the back key, and the Boolean result is ignored here.
            onKeyBack()
        }
    }

    override fun getLayoutId() = R.layout.diag_fragment_choose_file

    /**
     * Sends the cancel reply in the same format that confirm would use, then returns true on every
     * call.
     */
    override fun onKeyBack(): Boolean {
        if (bNewReturnData) {    // 新版本返回方式(发送字节串)
            DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf(0.toByte(), 0.toByte(), 1.toByte(), 0.toByte()))
        }else {
            DiagnoseCreate.sendDiagnoseMessage("68", "00", 3)
        }
        return true
    }

}
