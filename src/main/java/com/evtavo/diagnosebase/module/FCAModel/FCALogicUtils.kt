package com.evtavo.diagnosebase.module.FCAModel

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.cnlaunch.diagnosemodule.BasicFCADataBean
import com.evtavo.diagnosebase.DiagnoseCreate

/**
 * The FCA secure gateway steps of a diagnosis of package [softPackageId] (login, authorisation,
 * certificates): each needs the FCA access this app's account has not bought (the validity the
 * server gives is 0), so each answers the module that it could not be done, and the gateway
 * stays locked.
 */
class FCALogicUtils(private val context: Context?, private val softPackageId: String?) {
    fun writeLog(text: String) {
        LogUtils.dTag("FCA", "$softPackageId: $text")
    }

    private fun refused(step: String) {
        writeLog("$step: no FCA access")
        DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf(0))
    }

    fun feedBackLoginFCAResult() = refused("login")

    fun feedBackADinitiateResult(vin: String, policyType: String, uuid: String, sgwSn: String) = refused("AD initiate $vin")

    fun feedBackADRequestResult(certificate: String) = refused("AD request")

    fun feedBackADCRResult(vin: String) = refused("AD CR $vin")

    fun feedBackEuropeSigningCertificate(data: Any?) = refused("signing certificate")

    fun feedBackEuropeSigningCertificate2(certificate: String) = refused("signing certificate 2")

    fun feedBackTrackResponse(certificate: String) = refused("track")

    fun feedBackWebLevel3AuthDiagCertResponse(data: BasicFCADataBean) = refused("level 3 certificate")

    fun feedBackWebLevel3SignedChallengeResponse(data: BasicFCADataBean) = refused("level 3 challenge")

    fun feedBackWebTrackResponse(data: BasicFCADataBean) = refused("web track")

    /** No box of its own is open. */
    fun closeDialog() {}
}
