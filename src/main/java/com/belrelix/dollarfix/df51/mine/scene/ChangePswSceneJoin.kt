package com.belrelix.dollarfix.df51.mine.scene

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.ktx.requireNavigationScene
import com.bytedance.scene.navigation.NavigationScene
import okhttp3.OkHttpClient

// The pieces ChangePswScene and ReportBeanBlock call by name.

/** The account and report server's client: the report upload's settings on this builder. */
internal fun OkHttpClient.Builder.reportClient(): OkHttpClient.Builder = apply(uploadReportsClient)

/** The builder the request uses: [configured], this builder after its settings. */
@Suppress("UNUSED_PARAMETER")
internal fun OkHttpClient.Builder.newClient(configured: OkHttpClient.Builder): OkHttpClient.Builder = configured

internal val Scene.sceneNavigator: NavigationScene get() = requireNavigationScene()

/** The customer of the reports uploaded after a login: the signed-in user. */
internal val customerStatus: String get() = SPUtils.getInstance().getString("user_id")

/** Signs a request's "a=1&b=2" parameters for the account server: their MD5, in lower-case hex. */
object CodeUtil {
    fun params(params: String): String = EncryptUtils.encryptMD5ToString(params).lowercase()
}
