package com.evtavo.diagnosebase.ui.datastream.playback

import android.os.Bundle
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.basic.ui.BaseScene

/** A page of the data stream playback: it shows frame [frameIndex] of the recorded frames. */
abstract class ReplayBaseScene : BaseScene() {
    /** The recorded frames, each the values of every stream at one moment. */
    var allDataStreamList = ArrayList<ArrayList<BasicDataStreamBean>>()
        private set
    var isPlaying = false
        private set
    var frameIndex = 0
        private set

    fun initData(frames: ArrayList<ArrayList<BasicDataStreamBean>>) {
        allDataStreamList = frames
    }

    override fun initView() {}

    override fun initData(bundle: Bundle?) {}

    override fun isNeedInitClickListener(): Boolean = false

    /** Shows frame [frameIndex]; [isPlaying] says whether the frames run on. */
    open fun playback(isPlaying: Boolean, frameIndex: Int) {
        this.isPlaying = isPlaying
        this.frameIndex = frameIndex
    }
}
