/*
 * Shows the account security screen. onViewCreated shows a loading indicator and asks
 * MineMessenger for user info, and the handler set up in initEvent puts the returned email into
 * the view and hides the loader. The rows lead to password reset, which carries the displayed
 * email, to a web page for account cancellation, and to the blocked-account scene.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAccountSecitiryBinding
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserInfo
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.x5web.X5WebScene

class AccountSecutiryScene : MvvmScene<LayoutAccountSecitiryBinding>() {
    /**
     * The messenger is null until initViewModel assigns it, and every use goes through a safe
     * call.
     */
    private var mineMessenger: MineMessenger? = null
    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_account_secitiry)
    }

    override fun initData() {
        super.initData()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.toolbar.setTitle(resources.getString(com.evtavo.baseres.R.string.mine_account_security))
        binding?.let { it ->
            showLoading()
            mineMessenger?.input(GetUserInfo())
            //修改密码
            it.llPassword.setOnClickListener { _ ->
                val email = it.tvEmail.text.toString()
                val bundle = Bundle().apply {
                    putString("email", email)
                }
                pushScene(MineResetPwdScene::class.java, args = bundle)
            }
            // 注销账号
            it.llAccountCancellation.setOnClickListener {
                // The web scene gets a boolean flag, a fixed title and a page address built on
                // THINK_H5_HOST.
                requireNavigationScene().push(
                    X5WebScene::class.java,
                    Bundle().apply {
                        putBoolean("need_fix_android_bug_5497", true)
                        putString("web_title", "Account Cancellation")
                        putString(
                            "bundle_key_url",
                            "${THINK_H5_HOST}vueh5/account/login?cssType=white&appid=YOUR_APP_ID"
                        )
                    }
                )
            }
            //账号封禁
            it.llBlock.setOnClickListener {
                pushScene(BlockedAccountScene())
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // A UserInfoBean fills in the email, while any other message only hides the loader, so the
        // indicator is cleared either way.
        mineMessenger?.output(this) {
            when (it) {
                is UserInfoBean -> {
                    hideLoading()
                    binding?.tvEmail?.text = it.email
                }

                else -> hideLoading()
            }
        }
    }
}
