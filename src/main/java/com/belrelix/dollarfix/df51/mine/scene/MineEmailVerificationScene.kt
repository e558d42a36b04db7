/*
 * Offers a send button that asks MineMessenger to email a verification code, and logs the interval
 * field of the reply. The messenger is fetched in initViewModel, taps push SendVerifyCodeByEmail
 * as input, and initEvent subscribes to its output.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.util.Log
import android.view.View
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineEmailVerificationBinding
import com.belrelix.dollarfix.df51.mine.scene.message.SendVerifyCodeByEmail
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class MineEmailVerificationScene : MvvmScene<LayoutMineEmailVerificationBinding>() {
    private var mineMessenger: MineMessenger? = null

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_mine_email_verification)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = "Email verification"


        binding?.run {
            tvSend.setOnClickListener {
                // Each tap sends a new request with the same address and type 1.
                mineMessenger?.input(SendVerifyCodeByEmail("tester@mail.example",1))
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        mineMessenger?.output(this){
            if(it is VerifyCodeBean){
                // The reply only reaches the log at error level; the screen does not change.
                Log.e("verifyCode",it.data?.interval.toString())
            }

        }
    }

}
