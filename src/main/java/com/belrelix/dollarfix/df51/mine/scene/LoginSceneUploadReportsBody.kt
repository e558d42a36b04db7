/*
 * Fills a report upload request with form parameters from a ThinkReport, the current user's id
 * from the local database, and the report's data JSON as URL-safe Base64. Every value goes through
 * param on the uploadReportsClient request, with method fixed to dndsoft.reportinfo.save.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.request.BodyRequest
import com.google.gson.Gson
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DataJsonBean
import com.evtavo.baisc.db.entity.ThinkReport
import com.evtavo.diagnosebase.utils.EncryptUtil
import kotlin.jvm.internal.Ref

/**
 * The dataJson holder's element must hold JSON text, and the user table needs at least one row, or
 * reading its first entry throws.
 */
internal val uploadReportsBody: BodyRequest.(
    report: ThinkReport,
    dataJson: Ref.ObjectRef<String>
) -> Unit =
    { report: ThinkReport, dataJson: Ref.ObjectRef<String> ->
        setClient(uploadReportsClient)
        param("method", "dndsoft.reportinfo.save")
        param("brand", report.car_brand)
        param("customer", report.customer)
        val i=report.report_type.toString().uppercase()
        val result = if(i.contains("ELM")) EncryptUtil.base64UrlSafeEncode(dataJson.element)
        else {
            // When the uppercased report type lacks ELM, the JSON is parsed into DataJsonBean and
            // serialized again, so only that class's fields are encoded.
            val dataJsonStr: String = Gson().toJson(Gson().fromJson(dataJson.element, DataJsonBean::class.java)).toString()
            EncryptUtil.base64UrlSafeEncode(dataJsonStr)
        }
        param("dataJson",result)
        param("dataVersion", report.dataVersion)
        param("displacement", report.displacement)
        param("id", report.report_id)
        param("mileUnit", report.mileUnit)
        param("mileage", report.mileage)
        param("model", report.car_style)
        param("plate", report.plate)
        param("reportTime", report.reportTime)
        param("reportType", report.report_type.toString())
        param("sn", report.device_sn)
        param("softPackageId", report.softPackageId)
        param("tester", report.tester)
        param("repairState", "")
        param("userId", EvtaVoDBManager.db.getUserInfoDao().getUserInfo()[0].id)
        param("version", report.version)
        param("vin", report.vin)
        param("year", report.car_year)
    }
