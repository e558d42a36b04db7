package com.evtavo.diagnosebase.view

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.evtavo.connect.physics.DPUDownloadbinVersionManager
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.utils.getProjectPath
import com.evtavo.tt.diagnosebases.R

/**
 * The box a diagnosis shows while it links to the device or resets it: a spinner and what is
 * going on ([message]); with [showProgress] the spinner shows.
 */
class DiagnoseWaitDialog(
    context: Context,
    private val showProgress: Boolean,
    title: String?,
    message: String?,
    private val callback: DiagnoseCallback?,
) : BaseDialog(context) {
    private val spinner = ProgressBar(context)

    init {
        setTitle(title)
        setMessage(message)
    }

    override fun createContentView(): View? = spinner.apply { visibility = if (showProgress) View.VISIBLE else View.GONE }

    fun updateMessage(message: String?) {
        setMessage(message)
    }

    /** Adds the connector's download bin version (as kept for [serialNo]) to the message. */
    fun getDownloadBinVersion(serialNo: String?) {
        val version = DPUDownloadbinVersionManager.getInstance(getProjectPath()).getDownloadbinVersion(serialNo)
        if (!version.isNullOrEmpty()) {
            setMessage(vb.message.text.toString() + "\n" + context.getString(R.string.diag_connector_bin_version, version))
        }
    }
}
