/*
 * Fills a multipart form request that uploads one diagnose log zip, taking every field from the
 * first entry of the list it was built with. It is a function of BodyRequest, so an instance can
 * be passed wherever a request setup block is expected.
 */
package com.evtavo.diagnosebase.cloud

import com.cnlaunch.diagnosemodule.utils.AndroidToLan
import com.drake.net.request.BodyRequest
import com.evtavo.diagnosebase.basic.logic.GsonConverter
import com.evtavo.baisc.api.diagnose.bean.DiagnoseLogFileInfo
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

internal class DiagnoseLogUploadRequestInit(
    private val diagnoseLogFileInfo: MutableList<DiagnoseLogFileInfo>,
) : (BodyRequest) -> Unit {

    /**
     * Only index 0 is read, so the list needs at least one entry; any later entries are ignored.
     */
    override fun invoke(request: BodyRequest) {

        request.converter = GsonConverter()
        request.mediaType = "multipart/form-data".toMediaType()
        request.param("serialNo", diagnoseLogFileInfo[0].deviceSN)
        request.param("vehicleType", diagnoseLogFileInfo[0].vehicleSoftname)
        request.param("description", "auto upload")
        request.param("remark", "auto upload")
        request.param("logType", "0")
        request.param("lang", AndroidToLan.getLanguage().uppercase())
        // A null or empty model, year or vin is sent as an empty string instead, e.g. a vin of
        // null gives vin="".
        val model = if (diagnoseLogFileInfo[0].model.isNullOrEmpty()) "" else diagnoseLogFileInfo[0].model
        val year = if (diagnoseLogFileInfo[0].year.isNullOrEmpty()) "" else diagnoseLogFileInfo[0].year
        val vin = if (diagnoseLogFileInfo[0].vin.isNullOrEmpty()) "" else diagnoseLogFileInfo[0].vin
        request.param("model",model)
        request.param("year", year)
        request.param("vin", vin)
        request.param("file", File(diagnoseLogFileInfo[0].zipFilePath))
    }
}
