// Stand-in for ZDownloader (Z-P-J, not served by any registry): which downloader runs which kind of mission.
package com.zpj.downloader

import com.zpj.downloader.impl.DownloadMission
import com.zpj.downloader.impl.MissionDownloader

object ZDownloader {
    private val downloaders = HashMap<Class<out DownloadMission>, MissionDownloader>()

    @JvmStatic
    fun register(type: Class<out DownloadMission>, downloader: MissionDownloader) {
        downloaders[type] = downloader
    }
}
