/*
 * Shows a loading tip, passes the file path from the arguments to RecordManager.readFile and then
 * waits on its callback. readFinish turns the read frames into a DataStreamPlaybackFragment added
 * into the content frame. readError replaces the tip with the error's message. Both callbacks post
 * to the view and do nothing once it is gone.
 */
package com.evtavo.diagnosebase.ui.datastream.playback

import android.os.Bundle
import android.widget.TextView
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.mycar.jni.RANGE_STRING
import com.cnlaunch.mycar.jni.X431Integer
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.record.ReadRecordCallback
import com.evtavo.diagnosebase.utils.record.RecordError
import com.evtavo.diagnosebase.utils.record.RecordManager
import com.evtavo.tt.diagnosebases.R

/** Reads a data stream record file, then plays it back; a file that cannot be read is said so. */
class DataStreamPlaybackChooseFragment : BaseScene(), ReadRecordCallback {
    override fun getLayoutId(): Int = R.layout.diag_fragment_playback_choose

    override fun initView() {
        findViewById<TextView>(R.id.tv_tip)?.setText(R.string.diag_progress_loading)
    }

    override fun initData(bundle: Bundle?) {
        // A missing path is passed as an empty string, so the read is still attempted rather than
        // skipped.
        RecordManager.readFile(bundle?.getString(KEY_PATH) ?: "", this)
    }

    override fun isNeedInitClickListener(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun readFinish(
        count: Int,
        streamInfo: X431Integer,
        dsTypes: IntArray?,
        dsRanges: ArrayList<RANGE_STRING>,
        listData: ArrayList<BasicSelectMenuBean>,
        dataList: ArrayList<Any>
    ) {
        // Each entry of dataList is cast to one frame, holding every stream's bean at one moment.
        val frames = ArrayList(dataList.map { it as ArrayList<BasicDataStreamBean> })
        view?.post {
            add(R.id.fl_content, DataStreamPlaybackFragment.newInstance(listData, frames), "playback")
        }
    }

    override fun readError(error: RecordError) {
        view?.post { findViewById<TextView>(R.id.tv_tip)?.text = error.getMessage() }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_PATH = "path"

        /** The playback of record file [path]; [id] names the recording. */
        fun newInstance(id: Long, path: String): DataStreamPlaybackChooseFragment = DataStreamPlaybackChooseFragment().apply {
            arguments = Bundle().apply {
                // DataStreamShowFragment passes the record file's last-modified time here.
                putLong(KEY_ID, id)
                putString(KEY_PATH, path)
            }
        }
    }
}
