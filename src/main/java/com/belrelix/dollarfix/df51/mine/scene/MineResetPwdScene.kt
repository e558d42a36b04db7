/*
 * Lets the user request a password-reset code by email. The email from the arguments prefills the
 * field. A click validates the field and sends a SendVerifyCodeByEmail request through the
 * scene-scoped MineMessenger, and initEvent listens on that same messenger for the VerifyCodeBean
 * reply. A reply with data pushes AccountCancellationGetVerifyCodeScene with the email, the
 * returned interval and type 3, while a reply without data shows its message as a toast. The
 * loading indicator appears on send and is hidden only when a VerifyCodeBean arrives.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineResetPwdBinding
import com.belrelix.dollarfix.df51.mine.scene.message.SendVerifyCodeByEmail
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading

class MineResetPwdScene : MvvmScene<LayoutMineResetPwdBinding>() {
    private var mineMessenger: MineMessenger? = null

    private var email = ""

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // The arguments must contain an "email" string, because !! throws on a missing key. An
        // empty string is allowed and just leaves the field blank.
        email = bundle.getString("email")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.run {
            if (!TextUtils.isEmpty(email)) {
                etEmail.setText(email)
            }
            btnResetPwd.setOnClickListener {
                // Reads the current field text rather than the argument, so an address the user
                // edited is the one that gets sent.
                var email = etEmail.text.toString()
                if (!TextUtils.isEmpty(email) && RegexUtils.isEmail(email)) {
                    showLoading()
                    // The 3 sent here is the same value later passed to the next scene as "type".
                    mineMessenger?.input(SendVerifyCodeByEmail(email, 3))
                } else {
                    ToastUtils.showShort(com.evtavo.baseres.R.string.baseres_mine_input_email_tip)
                }
            }
            ivBack.setOnClickListener {
                onToolbarBack()
            }
        }
    }

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_mine_reset_pwd)
    }

    override fun initEvent() {
        mineMessenger?.output(this) { event ->
            when (event) {
                is VerifyCodeBean -> {
                    hideLoading(this)
                    if (event.data != null) {
                        var bundle = Bundle()
                        // The email is read from the field again when the reply arrives, not taken
                        // from the value that was sent.
                        bundle.putString("email", getBinding()?.etEmail?.text.toString())
                        bundle.putInt("interval", event.data!!.interval)
                        bundle.putInt("type", 3)
                        pushScene(AccountCancellationGetVerifyCodeScene::class.java, bundle)
                    } else {
                        ToastUtils.showShort(event.message);
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }
}
