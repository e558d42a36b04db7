/*
 * Supplies the login scene's agreement-dialog listener: on agree it checks rbEn, closes the
 * dialog, then requests a code for the email.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBinding
import com.belrelix.dollarfix.df51.mine.dialog.AgreementDialog
import com.belrelix.dollarfix.df51.mine.dialog.AgreementDialog.OnAgreeClickListener
import kotlin.jvm.internal.Ref

private val agreeListener: (
    binding: SceneLoginBinding,
    agreementDialog: AgreementDialog,
    thisA: LoginScene,
    emailStr: Ref.ObjectRef<String>
) -> OnAgreeClickListener = {
        binding: SceneLoginBinding,
        agreementDialog: AgreementDialog,
        thisA: LoginScene,
        emailStr: Ref.ObjectRef<String>
    ->
    object : OnAgreeClickListener {
        override fun onClick() {
            binding.rbEn.isChecked = true
            agreementDialog.dismiss()
            // The email is read from its holder at click time, not when the listener is built.
            thisA.getCode(emailStr.element, thisA)
        }
    }
}
