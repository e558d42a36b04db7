/*
 * Shows a bottom sheet that lists apps able to receive a plain-text send, plus a row of extra
 * tools, and delivers shareContent to whichever entry is tapped. onCreate looks up the candidate
 * apps with a probe ACTION_SEND intent, fills two horizontal RecyclerViews through
 * ShareAppDialogAdapter, and wires the cancel button. Tapping an app starts an explicit send to
 * that app, while tapping the copy-link tool puts shareContent on the clipboard; both then
 * dismiss. addInnerContent registers a fit callback, and onDestroy removes it using the same
 * stored reference.
 */
package com.evtavo.baisc.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.AppInfo
import com.evtavo.baisc.utils.ShareUtil
import com.evtavo.baisc.utils.ToastUtil
import com.wt.mention.edit.util.ClipboardHelper

/**
 * Share applications
 */
class ShareAppDialog(
    context: Context,
    var shareContent: String,
    var callback: ((Long) -> Unit)? = null
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Add data to share
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.appsite.example")
        // shareContent is not on this probe intent; it is attached only once an app is picked, in
        // push.
        val mAppinfoList = ShareUtil.getShareAppList(context, shareIntent)
        initRv(mAppinfoList)
        initTools()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    private fun initRv(mAppinfoList: ArrayList<AppInfo>) {
        val rv = findViewById<RecyclerView>(R.id.rv)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv.layoutManager = linearLayoutManager
        val adapter = ShareAppDialogAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            val appInfo = adapter.data[position] as AppInfo
            push(appInfo)
        }
        adapter.setList(mAppinfoList)
        rv.adapter = adapter
    }

    private fun push(appInfo: AppInfo) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // An explicit component sends straight to the chosen activity without the system chooser;
        // if that package and class are not installed, startActivity throws
        // ActivityNotFoundException.
        shareIntent.component = ComponentName(appInfo.pkgName, appInfo.launchClassName)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
        context.startActivity(shareIntent)
        dismiss()
    }

    private fun initTools() {
        val mAppinfoList = mutableListOf<AppInfo>()
        mAppinfoList.add(
            AppInfo(
                "isCopyLink", "", "CopyLink", resources.getDrawable(
                    R.drawable.ic_shar_copy_link
                )
            )
        )
        val rv = findViewById<RecyclerView>(R.id.rv_tools)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv.layoutManager = linearLayoutManager
        val adapter = ShareAppDialogAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            val appInfo = adapter.data[position] as AppInfo
            // Only the copy-link entry has an action here, so any other item in this list would do
            // nothing when tapped.
            if (appInfo.pkgName == "isCopyLink") {
                ClipboardHelper.getInstance(context).copyText("label", shareContent)
                ToastUtil.show(context, "Copy success")
                dismiss()
            }
        }
        adapter.setList(mAppinfoList)
        rv.adapter = adapter
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same reference that addInnerContent registered; fitCallback is still null if
        // addInnerContent never ran.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    private var fitCallback: ViewFitUtil.FitCallback? = null
    override fun addInnerContent() {
        super.addInnerContent()
        // Runs after super.addInnerContent, so bottomPopupContainer already has a child at index 0
        // to wrap; setBottom is false.
        fitCallback = object : ViewFitUtil.FitCallback(bottomPopupContainer.getChildAt(0), setBottom = false) {}
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }
}
