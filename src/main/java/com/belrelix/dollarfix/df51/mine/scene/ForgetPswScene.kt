/*
 * Runs the forgot-password code step for an email address. getCode checks the format, then posts a
 * request built by checkEmailExists. If the reply is true, it posts one built by fetchCode, swaps
 * the email form for the code input and resend button, and starts a 60-step countdown that keeps
 * resend disabled. A fully entered code is handed to checkCodeRequest. countDownJob lets a new
 * request or a failure stop a running countdown.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneForgetPswBinding
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.extensions.countDown
import com.evtavo.baisc.extensions.hideKeyboard
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import kotlinx.coroutines.Job

class ForgetPswScene : MvvmScene<SceneForgetPswBinding>() {

    // 避免重复点击，可以拿到job，在每次点击时做判断
    var countDownJob: Job? = null

    override fun initData() {
        super.initData()

    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            this@ForgetPswScene.apply{
                // The email icon uses image level 1 while the field has focus, and 0 otherwise.
                etEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) ivEmail.setImageLevel(1) else ivEmail.setImageLevel(
                        0
                    )
                }
                //返回
                ivBack.setOnClickListener {
                    pop()
                }
                //获取验证码
                btnGetCode.setOnClickListener {
                    //邮箱
                    val emailStr = etEmail.text.toString()
                    // getCode repeats this check because the resend button calls it directly.
                    if (!RegexUtils.isEmail(emailStr)) {
                        showShortToast(com.evtavo.baseres.R.string.please_enter_email_address)
                        return@setOnClickListener
                    }

                    getCode(etEmail.text.toString() ,this@run,this )
                }
                //重新发送
                btnResend.setOnClickListener {
                    getCode(etEmail.text.toString() ,this@run,this )
                }
                // Verification starts only once the whole code is typed. The email is read from
                // the now-hidden field.
                pswYzmEt.setOnTextChangeListener { inputText, isFullFilled ->
                    if(isFullFilled){
                        val email = this@run.etEmail.text.toString()
                        checkCodeReq(email,"",code = inputText)
                    }
                }
                ivClean.setOnClickListener {
                    etEmail.setText("")
                }
            }

        }
    }

    private fun getCode(emailStr: String,sceneLoginBinding: SceneForgetPswBinding,forgetPswScene: ForgetPswScene) {
        // Cancelling first keeps two countdowns from driving btnResend at once.
        if (countDownJob?.isActive==true) {
            countDownJob?.cancel()

        }
        if (!RegexUtils.isEmail(emailStr)) {
            showShortToast(com.evtavo.baseres.R.string.please_enter_email_address)
            return
        }
        // Loading stays visible across both requests, and finally hides it on success, failure or
        // the early return.
        showLoading()
        scopeNetLife {
            val isExist = Post<Boolean>("") {
                param(checkEmailExists(emailStr))
            }.await()
            // A false reply ends here, with no code requested and the email form still shown.
            if(!isExist){
                showShortToast(com.evtavo.baseres.R.string.user_does_not_exist)
                return@scopeNetLife
            }
            val str = Post<String>("") {
                param(fetchCode(emailStr))
            }.await()
            binding?.let {
                it.tvLoginTitle.text = getString(com.evtavo.baseres.R.string.erification_code)
                it.tvRegisterTips.text = getString(com.evtavo.baseres.R.string.sent_to_your_email)
                it.llEmail.visibility = View.GONE
                it.btnGetCode.visibility = View.GONE
                it.pswYzmEt.visibility = View.VISIBLE
                it.btnResend.visibility = View.VISIBLE
                it.etPsw.hideKeyboard()
            }
            // The job is kept so a later getCode or the catch block can cancel it. Error or finish
            // re-enables resend.
            countDownJob = forgetPswScene.countDown(
                60,
                onCountTick = {
                    sceneLoginBinding.btnResend.isEnabled = false
                },
                onCountFinish = {
                    sceneLoginBinding.btnResend.isEnabled = true
                },
                onCountError = {
                    sceneLoginBinding.btnResend.isEnabled = true
                }
            )
        }.catch {
            // After a failed request, resend is enabled again so the user can retry.
            sceneLoginBinding.btnResend.isEnabled = true
            this@ForgetPswScene.countDownJob?.cancel()
        }.finally {
            hideLoading()
        }
    }

    /**
     * Only emailStr and code are passed on. Loading is shown around checkCodeRequest.
     */
    private fun checkCodeReq(emailStr: String, pswStr: String = "", code: String = "", type: Int = 3) {
        showLoading()
        scopeNetLife {
            checkCodeRequest(emailStr, code, this@ForgetPswScene)
        }.finally {
            hideLoading()
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_forget_psw)
    }

    override fun initViewModel() {

    }




    /**
     * The layout's ivBack handles going back with pop().
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

}
