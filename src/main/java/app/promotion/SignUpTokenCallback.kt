/*
 * Relays the sign-up token flow to the signup view model. Initiation calls setLoading(true, true),
 * a fetched token goes to onLoginSuccess tagged "sign_up", and a failure is passed to onFailure
 * under the same tag.
 */
package app.promotion

import app.signup2.SignupViewModel
import app.signup2.onLoginSuccess
import app.ui.base.BaseActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback

internal class SignUpTokenCallback(
  private val accountStore: BaseActivity,
  private val resultHandler: SignupViewModel,
) : IAMTokenCallback() {
  override fun onTokenFetchComplete(iamToken: IAMToken) {
    onLoginSuccess(iamToken, accountStore, resultHandler, "sign_up")
  }

  override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
    resultHandler.onFailure("sign_up", errorCode)

  }

  override fun onTokenFetchInitiate() {
    resultHandler.setLoading(true, true)
  }

}
