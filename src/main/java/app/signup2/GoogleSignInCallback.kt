/*
 * Relays the SDK's Google native sign-in outcome to the SignupViewModel under the "google_login"
 * tag: initiation turns loading on, success passes the token to onLoginSuccess, and failure
 * reports the error. Each of the three callbacks also calls AppDelegate.onAuthEvent.
 */
package app.signup2

import com.zoho.AppDelegate
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback

import androidx.appcompat.app.AppCompatActivity

class GoogleSignInCallback(
    val activity: AppCompatActivity,
    val callback: SignupViewModel
) : GoogleNativeSignInCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        AppDelegate.instance
        AppDelegate.onAuthEvent()
        onLoginSuccess(iamToken, activity, callback, "google_login")
    }

    /**
     * Loading is cleared before the failure is reported.
     */
    override fun onTokenFetchFailed(error: IAMErrorCodes) {
        callback.setLoading(false, false)
        AppDelegate.instance
        AppDelegate.onAuthEvent()

        callback.onFailure("google_login", error)
    }

    override fun onTokenFetchInitiate() {
        callback.setLoading(true, true)
        AppDelegate.instance
        AppDelegate.onAuthEvent()
    }
}
