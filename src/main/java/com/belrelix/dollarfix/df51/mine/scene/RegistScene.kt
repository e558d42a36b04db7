/*
 * Builds the e-mail sign-up step in code, appending an e-mail field and a next button to the
 * layout's root. Next accepts only a well-formed, trimmed address, then asks for the agreements.
 * On agreement it pushes the verify-code scene with the e-mail and type 2, which
 * checkVerifyCodeRequest sends as a registration.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneRegisterBinding
import com.belrelix.dollarfix.df51.mine.dialog.AgreementDialog
import com.blankj.utilcode.util.RegexUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baseres.R as baseR

/**
 * Sign-up: the e-mail, the agreements accepted, then the code sent to it (type 2, register) on
 * AccountCancellationGetVerifyCodeScene, which goes on to the profile steps.
 */
class RegistScene : MvvmScene<SceneRegisterBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_register)
    }

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()
        // If the root is not a LinearLayout, the scene shows no form at all.
        val root = binding?.root as? LinearLayout ?: return
        val email = EditText(requireSceneContext()).apply {
            hint = getString(baseR.string.please_enter_email_address)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val next = Button(requireSceneContext()).apply { text = getString(baseR.string.mine_next) }
        root.addView(email, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(next, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Each tap re-reads the field, so edits made after a failed check are counted.
        next.setOnClickListener {
            val emailStr = email.text.toString().trim()
            // An empty or malformed address stops here with a toast, and nothing is pushed.
            if (!RegexUtils.isEmail(emailStr)) {
                showShortToast(baseR.string.please_enter_email_address)
                return@setOnClickListener
            }
            showXpopup(AgreementDialog(this, true).apply {
                // The push happens only inside the agree callback.
                setOnAgreeClickListener {
                    pushScene(AccountCancellationGetVerifyCodeScene::class.java, Bundle().apply {
                        putString("email", emailStr)
                        putInt("type", 2)
                    })
                }
            })
        }
    }
}
