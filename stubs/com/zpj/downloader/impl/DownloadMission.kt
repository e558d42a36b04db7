// Stand-in for ZDownloader (Z-P-J, not served by any registry): a download mission.
package com.zpj.downloader.impl

open class DownloadMission
