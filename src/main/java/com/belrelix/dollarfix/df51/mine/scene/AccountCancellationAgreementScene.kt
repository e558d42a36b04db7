/*
 * Gates account cancellation behind a consent checkbox. The cancel button starts disabled and
 * follows the checkbox state, and a tap on it pushes the verification-code step. A separate notice
 * row opens the cancellation notice in an X5 web scene.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationAgreementBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.x5web.X5WebScene

class AccountCancellationAgreementScene : MvvmScene<SceneAccountCancellationAgreementBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_account_cancellation_agreement)
    }

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.account_cancellation)

        // With no binding nothing is wired, so the screen has neither a consent gate nor click
        // handlers.
        val safeBinding = binding ?: return
        // Resetting both views here means that each time initData runs the user must tick the box
        // again before the button can be used.
        safeBinding.agreeCb.isChecked = false
        safeBinding.accountCancellationT.isEnabled = false
        safeBinding.agreeCb.setOnCheckedChangeListener { buttonView, isChecked ->
            safeBinding.accountCancellationT.isEnabled = isChecked
        }

        // 点击进入验证码页面
        safeBinding.accountCancellationT.setOnClickListener {
            pushScene(AccountCancellationGetVerifyCodeScene::class.java)
        }

        // 注销须知
        safeBinding.accountCancellationNoticeT.setOnClickListener {
            // X5WebScene reads the page address from "bundle_key_url" and the toolbar title from
            // "web_title".
            requireNavigationScene().push(X5WebScene::class.java, Bundle().apply {
              putString(
                "bundle_key_url",
                "https://h5.vendor.example/vueh5/online/297?type=3&lang=en&appid=YOUR_APP_ID"
              )
              putString("web_title", requireActivity().getString(com.evtavo.baseres.R.string.account_cancellation_notice))
            })
        }

    }


}
