/*
 * Fills in the body of a report-save request from a single ThinkReport. It sets the report client
 * and the save method, then copies the report's fields as parameters. The data JSON is sent base64
 * URL-safe encoded: ELM reports send it unchanged, while others first go through DataJsonBean and
 * back with Gson, so only fields that bean maps are kept.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.request.BodyRequest
import com.google.gson.Gson
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DataJsonBean
import com.evtavo.baisc.db.entity.ThinkReport
import com.evtavo.diagnosebase.utils.EncryptUtil
import kotlin.jvm.internal.Ref

class ReportBeanBlock(private val report: ThinkReport, private var dataJson: Ref.ObjectRef<String>) :
    (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.setClient {
            reportClient()
        }
        request.param("method", "dndsoft.reportinfo.save")
        request.param("brand", report.car_brand)
        request.param("customer", report.customer)
        // Upper-casing makes the check ignore case, so "elm" and "Elm" both take the raw branch.
        val reportType = report.report_type.toString().uppercase()
        if (reportType.contains("ELM")) {
            request.param("dataJson", EncryptUtil.base64UrlSafeEncode(dataJson.element))
        } else {
            request.param(
                "dataJson", EncryptUtil.base64UrlSafeEncode(
                    Gson().toJson(
                        Gson().fromJson(
                            dataJson.element,
                            DataJsonBean::class.java
                        )
                    ).toString()
                )
            )
        }
        request.param("dataVersion", report.dataVersion)
        request.param("displacement", report.displacement)
        request.param("id", report.report_id)
        request.param("mileUnit", report.mileUnit)
        request.param("mileage", report.mileage)
        request.param("model", report.car_style)
        request.param("plate", report.plate)
        request.param("reportTime", report.reportTime)
        // Sent in its original case, unlike the upper-cased value used for the branch.
        request.param("reportType", report.report_type.toString())
        request.param("sn", report.device_sn)
        request.param("softPackageId", report.softPackageId)
        request.param("tester", report.tester)
        request.param("repairState", "")
        // Requires at least one stored user-info row and takes the id of the first one.
        request.param("userId", EvtaVoDBManager.db.userInfoDao.getUserInfo()[0].id)
        request.param("version", report.version)
        request.param("vin", report.vin)
        request.param("year", report.car_year)
    }
}
