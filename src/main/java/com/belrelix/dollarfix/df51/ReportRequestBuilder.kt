/*
 * Fills the report upload request. It sets ReportClientConfig as the client, the save method and
 * the report fields, a Base64 URL-safe encoded dataJson, and the stored user's id. Because it is a
 * (BodyRequest) -> Unit, an instance can be passed wherever a request body block is expected.
 */
package com.belrelix.dollarfix.df51

import com.drake.net.request.BodyRequest
import com.google.gson.Gson
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DataJsonBean
import com.evtavo.baisc.db.entity.ThinkReport
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.diagnosebase.utils.EncryptUtil

import kotlin.jvm.internal.Ref

/**
 * dataJson is a mutable holder that is read only when invoke runs, so its content at call time is
 * what gets sent.
 */
class ReportRequestBuilder(
    private var report: ThinkReport,
    private var dataJson: Ref.ObjectRef<String>
) : ((BodyRequest) -> Unit) {

    override fun invoke(post: BodyRequest) {
        post.setClient(ReportClientConfig)
        post.param("method", "dndsoft.reportinfo.save")
        post.param("brand", report.car_brand)
        post.param("customer", report.customer)
        // Report types that contain ELM, in any letter case, are encoded as they are. Other types
        // are parsed into DataJsonBean and serialized again first, which keeps only what that bean
        // maps. Example: type "elm327" becomes "ELM327" and is sent raw.
        val reportType = report.report_type.toString().uppercase()
        post.param(
            "dataJson",
            if (!reportType.contains("ELM")) {
                val dataJsonBean: DataJsonBean = Gson().fromJson(dataJson.element,DataJsonBean::class.java)
                EncryptUtil.base64UrlSafeEncode(Gson().toJson(dataJsonBean).toString()) }
            else{
                EncryptUtil.base64UrlSafeEncode(dataJson.element)
            }
        )
        post.param("dataVersion", report.dataVersion)
        post.param("displacement", report.displacement)
        post.param("id", report.report_id)
        post.param("mileUnit", report.mileUnit)
        post.param("mileage", report.mileage)
        post.param("model", report.car_style)
        post.param("plate", report.plate)
        post.param("reportTime", report.reportTime)
        post.param("reportType", report.report_type.toString())
        post.param("sn", report.device_sn)
        post.param("softPackageId", report.softPackageId)
        post.param("tester", report.tester)
        post.param("repairState", "")
        post.param(
            "userId",
            EvtaVoDBManager.getDb().userInfoDao.userInfo!![0].id
        )
        post.param("version", report.version)
        post.param("vin", report.vin)
        post.param("year", report.car_year)
    }
}
