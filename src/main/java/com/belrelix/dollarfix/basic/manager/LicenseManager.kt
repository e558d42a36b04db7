package com.belrelix.dollarfix.basic.manager

import androidx.lifecycle.scopeNetLife
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.blankj.utilcode.util.NetworkUtils
import com.drake.net.Post
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.entity.LicenseNewBean
import com.evtavo.baisc.http.url.DIAG_BIG_LICENSE
import com.evtavo.baisc.http.url.D_LICENSE_FOR_NEW_DIAG
import com.evtavo.baisc.http.url.NEW_DIAG_BIG_LICENSE
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.PathUtils
import java.io.File

/**
 * The licence of a vehicle software package on the device (the check before a diagnosis starts):
 * input() takes a LicenseMessageBean; the answer is a LicenseNewBean with state 1 (no network),
 * 2 (a licence for the device to check: the server's, or with isLocal the one kept on the phone;
 * code 0 when there is one, else the server's refusal).
 */
class LicenseManager : MviDispatcher<Any>() {

    override fun onHandle(intent: Any) {
        if (intent is LicenseMessageBean) license(intent)
    }

    private fun license(bean: LicenseMessageBean) {
        if (bean.isFirst) {
            val kept = File(PathUtils.getDiagLicensePath(bean.sn, bean.parentSoftPackId, bean.versionNo), "lx")
            val hex = if (kept.isFile) FileUtils.getFileByteHexString(kept.path) else null
            if (!hex.isNullOrEmpty()) {
                sendResult(LicenseNewBean(code = 0, data = hex, isLocal = true, state = 2))
                return
            }
        }
        if (!NetworkUtils.isConnected()) {
            sendResult(LicenseNewBean(state = 1))
            return
        }
        val url = when {
            DiagNameUtil.isDiag2License(bean.sn) -> D_LICENSE_FOR_NEW_DIAG
            DiagNameUtil.isNewLicense(bean.sn) -> NEW_DIAG_BIG_LICENSE
            else -> DIAG_BIG_LICENSE
        }
        scopeNetLife {
            val answer = Post<LicenseNewBean>(url) {
                param("sn", bean.sn)
                param("softName", bean.parentSoftPackId)
                param("versionNo", bean.versionNo)
                param("zyVersion", bean.zyVersion)
                param("random", bean.random)
            }.await()
            answer.state = 2
            sendResult(answer)
        }.catch {
            sendResult(LicenseNewBean(code = -1, state = 2))
        }
    }
}
