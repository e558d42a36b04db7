/*
 * Fills a vinsystemconfig request: it sets VehicleOptionClient and sends the make, found as the
 * parent package of the vehicle's soft package, plus the model, year and VIN.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.drake.net.request.BodyRequest

class VehicleOptionRequest :(BodyRequest) -> Unit {

    private var scene: TabHomeScene

    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke(p1: BodyRequest) {
        p1.setClient(VehicleOptionClient)
        p1.param("method", "dndsoft.vinsystemconfig.get")
        // userVehicleEntity and its softPackageId must be non-null here, or the !! throws.
        p1.param(
            "make",
            scene.softPackageDao.getSelectVehicleSoftInfoBySoftId(scene.userVehicleEntity?.softPackageId!!)?.parentSoftPackId
        )
        p1.param("model", scene.userVehicleEntity?.vehicleModel)
        p1.param("year", scene.userVehicleEntity?.year)
        p1.param("vin", scene.userVehicleEntity?.vin)
    }

}
