// Stand-in for ZDownloader (Z-P-J, not served by any registry): the downloader of DownloadMission.
package com.zpj.downloader.impl

open class MissionDownloader
