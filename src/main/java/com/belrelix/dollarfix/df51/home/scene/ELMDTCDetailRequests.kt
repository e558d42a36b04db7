package com.belrelix.dollarfix.df51.home.scene

import android.view.View
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.baisc.entity.AddCommentParamBean
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/* The requests of ELMDTCDetailScene: the fault-code comment server and the fault-code lookup. */

private const val COMMENT_ADD = "https://api.dtc-service.example/api/fault_code_comment/add"
private const val COMMENT_DEL = "https://api.dtc-service.example/api/fault_code_comment/del"
private const val STATUS_LIKE = 1
private const val STATUS_DISLIKE = 2

internal fun buildUserVehicleDao(): UserVehicleDao = EvtaVoDBManager.getDb().carUserVehicleDao

internal fun buildUserInfoDao(): UserInfoDao = EvtaVoDBManager.getDb().userInfoDao

/** Shows a popup; dismissOnTouchOutside as the two-argument form, destroyOnDismiss frees it once closed. */
internal fun BaseScene.showXpopup(popup: BasePopupView, dismissOnTouchOutside: Boolean, destroyOnDismiss: Boolean) {
    XPopup.Builder(requireActivity()).dismissOnTouchOutside(dismissOnTouchOutside)
        .isDestroyOnDismiss(destroyOnDismiss).asCustom(popup).show()
}

/** The query of the like/dislike state: the code, its package and who asks. */
internal fun UrlRequest.likeCountResultBean(scene: ELMDTCDetailScene) {
    val bean = scene.getAddCommentParamBean(0, null, "")
    param("fault_code", bean.fault_code)
    param("soft_package_id", bean.soft_package_id)
    param("email", bean.email)
    param("device_sn", bean.deviceSn)
}

/**
 * Sends a like (status 1) or a dislike (status 2); the answer is the new comment's id. When the
 * other one was given before (isNeedCancelAnother), it is removed first and its count drops.
 */
internal suspend fun CoroutineScope.submitCommentBlock(
    isLike: Boolean, scene: ELMDTCDetailScene, isNeedCancelAnother: Boolean, paramBean: AddCommentParamBean
) {
    if (isNeedCancelAnother) {
        val other = if (isLike) scene.mDownId else scene.mUpId
        if (!other.isNullOrEmpty()) Post<String>(COMMENT_DEL) { json(cancelResult(other)) }.await()
        scene.setCommentCount(!isLike, false)
    }
    // a String answer is the whole envelope; the new comment's id is its data
    val id = JSONObject(Post<String>(COMMENT_ADD) { json(Gson().toJson(paramBean)) }.await()).optString("data")
    if (isLike) {
        scene.mUpId = id
        scene.mCurrentCommentStatus = STATUS_LIKE
        scene.vibrator()
    } else {
        scene.mDownId = id
        scene.mCommentTypeBean = paramBean.comment_type
        scene.mCommentContent = paramBean.comment
        scene.mCurrentCommentStatus = STATUS_DISLIKE
        scene.binding?.tvTipShareResult?.visibility = View.VISIBLE
    }
    scene.setCommentCount(isLike, true)
    scene.adjustCommentUI()
}

internal fun editDislikeResult(id: String?, commentType: String, commentContent: String): Map<String, Any?> =
    mapOf("id" to id, "comment_type" to commentType, "comment" to commentContent)

internal fun cancelResult(id: String): Map<String, Any?> = mapOf("id" to id)

/** The generic (OBD-II) explanation of the scene's code. */
internal fun BodyRequest.obdDetailBack(scene: ELMDTCDetailScene) {
    json(JSONObject().put("faultCode", scene.dtcId).put("carBrand", "OBD"))
}

/** The explanation of the scene's code for one make. */
internal fun BodyRequest.detailsBack(brand: String, scene: ELMDTCDetailScene) {
    json(JSONObject().put("faultCode", scene.dtcId).put("carBrand", brand))
}
