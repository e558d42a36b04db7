/*
 * Holds the listeners and helpers that AccountSettingsScene wires to its profile controls. Each
 * profile change shows the loading indicator, builds an UpdateUserData around the scene's uid and
 * feeds it, wrapped in UpdateUserInfo, to the scene-scoped MineMessenger. The name, birthday and
 * avatar go through update, while the background builds its UpdateUserInfo directly with the
 * picture as its third argument.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.widget.ImageView
import com.belrelix.dollarfix.basic.dialog.OnSingleInputActionListener
import com.belrelix.dollarfix.df51.mine.databinding.MineLayoutAccountSettingsBinding
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserData
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserInfo
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.bumptech.glide.Glide
import com.drake.net.interceptor.RetryInterceptor
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.UserInfoDao
import com.evtavo.baisc.utils.showLoading
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCropImageEngine
import okhttp3.OkHttpClient

// The pieces AccountSettingsScene calls by name.

/** The signed-in user's table. */
internal fun UserInfoDaoFactory(): UserInfoDao = EvtaVoDBManager.getDb().userInfoDao

/** The client of the old profile server: retries twice. */
internal fun UpdateUserInfoClient(): OkHttpClient.Builder.() -> Unit = { addInterceptor(RetryInterceptor(2)) }

/** Sends a profile change of [scene]'s user; the answer refreshes the profile. */
private fun AccountSettingsScene.update(data: (String) -> UpdateUserData, avatarPath: String = "") {
    showLoading()
    // The data lambda receives uid here, so callers build the payload without fetching uid
    // themselves.
    getSceneScopeViewModel(MineMessenger::class.java).input(UpdateUserInfo(data(uid), avatarPath))
}

/** The new user name typed. */
internal class UsernameInputListener(private val scene: AccountSettingsScene) : OnSingleInputActionListener() {
    override fun onOk(s: String) {
        val name = s.trim()
        // A name that is empty after trimming, such as "   ", shows the name rule and sends
        // nothing.
        if (name.isEmpty()) return scene.showShortToast(com.evtavo.baseres.R.string.user_name_rule)
        scene.update({ UpdateUserData(it, name, null, null, null, null) })
    }
}

/** The birthday picked on the wheels, as "yyyy-MM-dd". */
internal class YearWheelHandler(
    private val scene: AccountSettingsScene,
    private val binding: MineLayoutAccountSettingsBinding
) : (String, String, String) -> Unit {
    override fun invoke(year: String, month: String, day: String) {
        // Only the day is padded: year "1990", month "03" and day "7" give "1990-03-07", and the
        // month is used as passed.
        val birthday = "$year-$month-${day.padStart(2, '0')}"
        binding.tvUserBirthday.text = birthday
        // The label changes before the request, so it shows the new date while the update is still
        // loading.
        scene.update({ UpdateUserData(it, null, null, null, null, birthday) })
    }
}

/** The picture chosen: type 1 the new avatar, type 2 the profile's background. */
internal class PicSelectResultListener(private val type: Int, private val scene: AccountSettingsScene) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result, or a first item with no path, ends here with nothing sent.
        val path = result.firstOrNull()?.availablePath ?: return
        if (type == 1) {
            scene.userIconPath = path
            scene.binding?.let { scene.circleImgLoader(path, it.ivUserIcon) }
            // The avatar travels as update's second argument, and the user data fields stay null.
            scene.update({ UpdateUserData(it, null, null, null, null, null) }, path)
        } else {
            scene.showLoading()
            scene.getSceneScopeViewModel(MineMessenger::class.java)
                .input(UpdateUserInfo(UpdateUserData(scene.uid, null, null, null, null, null), "", path))
        }
    }

    override fun onCancel() {
    }
}

/** Shows the picture being cropped. */
class CropImageEngine : UCropImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
