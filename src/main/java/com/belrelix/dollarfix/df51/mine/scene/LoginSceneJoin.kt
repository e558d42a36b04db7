package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBinding
import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.drake.net.scope.AndroidScope
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import com.evtavo.baseres.R as baseR

// The pieces LoginScene calls by name, joined to the blocks split out of it where they exist.

/** The e-mail and password login form, read by the forum converter. */
internal fun loginUserInfo(emailStr: String, pswStr: String): BodyRequest.() -> Unit = {
    json(mapOf("user_name" to emailStr, "password" to pswStr))
    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
}

internal fun loginThirdUserInfo(id: String, emailStr: String, type: String): BodyRequest.() -> Unit =
    { loginReqForThirdUserInfoBody(id, emailStr, type) }

internal suspend fun CoroutineScope.checkThirdRegisRequest(id: String, type: String, scene: LoginScene, email: String) =
    checkThirdRegis(scene, id, type, email)

internal fun AndroidScope.checkThirdRegisError(e: Throwable) = ThirdRegisCatchHandler(this, e)

internal fun handleImLoginCallback(userInfoEntity: UserInfoEntity, scene: LoginScene) =
    IMLoginCallback(userInfoEntity, scene)

/**
 * The code login: the e-mail and the code typed, as verifiable type 2. A wrong code clears the
 * input and says so.
 */
internal suspend fun CoroutineScope.verifyCodeFlow(scene: LoginScene, binding: SceneLoginBinding, code: String, email: String) {
    val userInfo = try {
        Post<UserInfoEntity>(BBS_LOGIN) {
            json(mapOf("user_name" to email, "password" to code, "verifiable_type" to 2))
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        }.await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        scene.hideLoading()
        binding.pswYzmEt.setText("")
        scene.showShortToast(baseR.string.verification_incorrect)
        return
    }
    scene.signInSuc(email, userInfo)
}

/** The server's device list, all on one page. */
internal fun deviceListRequest(): UrlRequest.() -> Unit = {
    param("method", "dndsoft.equipment.list")
    param("page", "1")
    param("pageSize", "10000")
}

/** The server's state of one local device. */
internal fun deviceResultRequest(device: DeviceListEntity): BodyRequest.() -> Unit = {
    param("method", "dndsoft.equipment.status")
    param("deviceSn", device.deviceSn)
}

/** A failed device sync is left for the next login. */
internal fun AndroidScope.syncDeviceListError(e: Throwable) {
}

internal val uploadReportsClient: OkHttpClient.Builder.() -> Unit = {
    addInterceptor(RetryInterceptor(2))
}

/** Uploads the stored reports one by one; the first failure ends the run. */
internal suspend fun CoroutineScope.uploadReportsFlow() {
    for (report in EvtaVoDBManager.getDb().thinkReportDao.reportListByCompany) {
        if (report.report_id.isBlank()) continue
        Post<String>("/report/api") {
            uploadReportsBody(report, Ref.ObjectRef<String>().apply { element = report.getDataJSON() })
        }.await()
    }
}

internal fun loadVehicleDao(): UserVehicleDao = EvtaVoDBManager.getDb().userVehicleDao

internal fun loadReportDao(): ThinkReportDao = EvtaVoDBManager.getDb().thinkReportDao

internal fun loadDeviceDao(): DeviceListDao = EvtaVoDBManager.getDb().carDeviceListDao

/** The signed-in user to its subscribers (the main scene). */
internal fun UserInfoEntity.post() = EventBus.getDefault().post(this)

/** The base fields of a statistics event, read as a property by the scenes of this package. */
internal val StatisticsUtils.dataJsonBaseParams: HashMap<String, String>
    get() = getDataJsonBaseParams()
