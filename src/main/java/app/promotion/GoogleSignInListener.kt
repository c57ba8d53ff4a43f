/*
 * Relays a native Google sign-in token flow to the signup view model. Starting the fetch turns
 * loading on, a fetched token goes to onLoginSuccess tagged "google_login", and a failure first
 * calls setLoading(false, false) and then reports the error under the same tag.
 */
package app.promotion

import app.signup2.SignupViewModel
import app.signup2.onLoginSuccess
import app.ui.base.BaseActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback

internal class GoogleSignInListener(
  private val accountStore: BaseActivity,
  private val resultHandler: SignupViewModel,
) : GoogleNativeSignInCallback() {
  override fun onTokenFetchComplete(iamToken: IAMToken) {
    onLoginSuccess(iamToken, accountStore, resultHandler, "google_login")
  }

  override fun onTokenFetchFailed(error: IAMErrorCodes) {
    resultHandler.setLoading(false, false)
    resultHandler.onFailure("google_login", error)
  }

  override fun onTokenFetchInitiate() {
    resultHandler.setLoading(true, true)
  }
}
