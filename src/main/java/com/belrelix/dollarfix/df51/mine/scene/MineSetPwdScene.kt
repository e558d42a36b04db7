/*
 * Final step of the password reset. It shows the email from the arguments and checks that the two
 * entered passwords match and pass isPasswordValid. It then sends ForgetPassword with the email,
 * the verification code from the arguments and the new password through the scene-scoped
 * MineMessenger. initEvent parses the messenger's reply as JSON: code 0 opens a confirmation
 * dialog that leaves through onToolbarBack, and any other code shows the message as a toast. Each
 * eye icon switches its own field between two input types.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSetPwdBinding
import com.belrelix.dollarfix.df51.mine.scene.message.ForgetPassword
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import org.json.JSONObject

class MineSetPwdScene : MvvmScene<LayoutSetPwdBinding>() {

    private var mineMessenger: MineMessenger? = null

    private var type = 0

    private var email = ""
    private var verifiableCode = ""

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // Both "email" and "verifiable_code" must be present, since !! throws on a missing key. A
        // missing "type" reads as 0.
        email = bundle.getString("email")!!
        type = bundle.getInt("type")
        verifiableCode = bundle.getString("verifiable_code")!!
    }

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_set_pwd)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(resources.getString(com.evtavo.baseres.R.string.set_password))
        getBinding()?.run {
            tvCurrentEmail.text = email
            createConfirmNext.setOnClickListener {
                val pwd1 = etInputPwd.text.toString()
                val pwd2 = etInputPwdAgain.text.toString()
                // The match is checked first, so two equal but invalid passwords get the "Illegal
                // passwords" toast, and mismatched ones never reach the pattern check.
                if (pwd1 == pwd2) {
                    if (isPasswordValid(pwd1)) {
                        showLoading()
                        mineMessenger?.input(ForgetPassword(email, verifiableCode, pwd1))
                    } else {
                        showShortToast("Illegal passwords")
                    }
                } else {
                    showShortToast("Inconsistency in passwords entered twice")
                }
            }
            ivSee1.setOnClickListener {
                // The 0/1 state also sets the icon's image level, so the icon changes with each
                // toggle.
                if (curSeeLevel1 == 0) {
                    curSeeLevel1 = 1
                    etInputPwd.inputType = 144
                } else {
                    curSeeLevel1 = 0
                    etInputPwd.inputType = 225
                }
                // Changing the input type can reset the typeface and the cursor, so both are set
                // again after each toggle.
                etInputPwd.typeface = Typeface.SANS_SERIF
                ivSee1.setImageLevel(curSeeLevel1)
                etInputPwd.setSelection(etInputPwd.length())
            }
            ivSee2.setOnClickListener {
                if (curSeeLevel2 == 0) {
                    curSeeLevel2 = 1
                    etInputPwdAgain.inputType = 144
                } else {
                    curSeeLevel2 = 0
                    etInputPwdAgain.inputType = 225
                }
                etInputPwdAgain.typeface = Typeface.SANS_SERIF
                ivSee2.setImageLevel(curSeeLevel2)
                etInputPwdAgain.setSelection(etInputPwdAgain.length())
            }
        }
    }

    private var curSeeLevel1: Int = 0
    private var curSeeLevel2: Int = 0

    override fun onToolbarBack() {
        // Removes the verify-code and reset-email scenes from the navigation stack before popping
        // this one, so back lands on whatever scene lies beneath them instead of an earlier step
        // of the flow.
        val scenes: List<Scene> = requireNavigationScene().getSceneList()
        for (scene in scenes) {
            if (scene is AccountCancellationGetVerifyCodeScene || scene is MineResetPwdScene) {
                requireNavigationScene().remove(scene)
            }
        }
        pop()
    }

    override fun initEvent() {
        super.initEvent()
        mineMessenger?.output(this) { event ->
            hideLoading(this)
            // Every event on this output is treated as a JSON string, and any other type throws
            // ClassCastException here.
            event as String
            val jsonObject = JSONObject(event)
            // optInt returns 0 when "code" is absent, so a reply without a code takes the success
            // branch.
            val code = jsonObject.optInt("code")
            val message = jsonObject.optString("message")
            when (code) {
                0 -> {
                    // The dialog's only action calls onToolbarBack, which clears the reset steps
                    // and pops this scene.
                    showXpopup(CenterCustomDialog(requireActivity())
                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                            .setMsg(resources.getString(com.evtavo.baseres.R.string.password_changed_successfully))
                            .setCancelVisible(false)
                            .setOnActionListener { msg, confirm -> onToolbarBack() }, false)
                }
                else -> {
                    ToastUtils.showShort(message)
                }
            }
        }
    }

    // 自定义验证方法
    fun isPasswordValid(password: String): Boolean {
        // Allows 8 to 20 characters from letters, digits and the listed symbols. For example,
        // "abc12345" passes, but "abc1234" (7 characters) or any text with a space fails.
        val pattern = "^[A-Za-z0-9!@#￥%……*.()]{8,20}$"
        val regex = pattern.toRegex() // 将字符串转换成正则表达式对象
        return regex.matches(password) // 使用正则表达式进行密码验证
    }

}
