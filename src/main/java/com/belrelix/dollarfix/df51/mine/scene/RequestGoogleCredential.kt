/*
 * Gets a credential from the CredentialManager for the scene's context and passes it to
 * handleGoogleSignIn. Only GetCredentialException is caught and logged.
 */
package com.belrelix.dollarfix.df51.mine.scene

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.evtavo.connect.physics.utils.MLog

internal suspend fun LoginScene.requestGoogleCredential(credentialManager: CredentialManager, request: GetCredentialRequest) {
    try {
        val context = requireSceneContext()
        val result =
            credentialManager.getCredential(
                request = request,
                context = context,
            )
        MLog.e("weq","resultresultresult")
        handleGoogleSignIn(result)
    } catch (e: GetCredentialException) {
        MLog.e("weq","GetCredentialException----"+e.message)
    }
}
