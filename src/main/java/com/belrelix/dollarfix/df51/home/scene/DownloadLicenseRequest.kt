/*
 * Fills a license request body from the scene: it sets DownloadLicenseClient and the getLicense
 * method, then sends the serial and the selected soft info's parent package id and version.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.drake.net.request.BodyRequest

class DownloadLicenseRequest : (BodyRequest) -> Unit {

    private var scene: TabHomeScene

    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke(p1: BodyRequest) {
        p1.setClient(DownloadLicenseClient)
        p1.param("method", "dndcore.encryptinfo.getLicense")
        p1.param("sn", scene.sn)
        p1.param("softName", scene.selectVehicleSoftInfo?.parentSoftPackId)
        // cur_version is preferred; versionNo is sent only when cur_version is null.
        p1.param(
            "versionNo",
            scene.selectVehicleSoftInfo?.cur_version
                ?: scene.selectVehicleSoftInfo?.versionNo
        )
    }

}
