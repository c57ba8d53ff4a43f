/*
 * Turns biometric prompt outcomes into login steps: errors are forwarded to the lock callback's
 * onError with their code and text, a failed attempt is reported as code -1 with a fixed
 * description, and success completes login with the callback's user data and the SDK auth scope.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import com.zoho.accounts.zohoaccounts.IAMErrorCodes.device_lock_authentication_failed
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl

class BiometricAuthCallback(private val lockCallback: ShowAccountLockForLoginCallback) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        lockCallback.onError(errorCode, errString.toString())
    }
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        lockCallback.onError(-1, device_lock_authentication_failed.description)
    }
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        lockCallback.impl.completeLogin(lockCallback.userData, IAMOAuth2SDKImpl.authScope)
    }
}
