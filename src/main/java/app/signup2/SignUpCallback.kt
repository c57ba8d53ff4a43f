/*
 * Relays the SDK's sign-up token result to the SignupViewModel under the "sign_up" tag: initiation
 * sets loading, success goes to onLoginSuccess, and failure goes to onFailure. Each step first
 * notifies AppDelegate.onAuthEvent.
 */
package app.signup2

import com.zoho.AppDelegate
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback

import androidx.appcompat.app.AppCompatActivity

class SignUpCallback(
    val activity: AppCompatActivity,
    val callback: SignupViewModel
) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        AppDelegate.instance
        AppDelegate.onAuthEvent()
        onLoginSuccess(iamToken, activity, callback, "sign_up")
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        AppDelegate.instance
        AppDelegate.onAuthEvent()
        // Loading is not reset here; onFailure receives the raw error code.
        callback.onFailure("sign_up", errorCode)
    }

    override fun onTokenFetchInitiate() {
        callback.setLoading(true, true)
        AppDelegate.instance
        AppDelegate.onAuthEvent()
    }
}
