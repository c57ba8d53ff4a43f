/*
 * Finishes any sign-in flow: the current user's e-mail and display name, the source and the
 * first-time flag are written to the preference repository before the organisation lookup starts.
 */
package app.signup2

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken

/**
 * What sign-in, sign-up and Google sign-in share once the token is there: the signed-in user's
 * e-mail is kept as the login id and its name as the current user's name, the flow ("login",
 * "sign_up" or "google_login") as the login source, and the organisation check starts.
 */
fun onLoginSuccess(iamToken: IAMToken, context: Context, viewModel: SignupViewModel, source: String) {
    // A null current user passes null to both setters.
    viewModel.preferenceRepo.setLoginId(IAMOAuth2SDK.getInstance(context).getCurrentUser()?.email)
    viewModel.preferenceRepo.setCurrentUserName(IAMOAuth2SDK.getInstance(context).getCurrentUser()?.displayName)
    viewModel.preferenceRepo.setAppLoginSource(source)
    // This runs on every successful sign-in, not only the first.
    viewModel.preferenceRepo.markFirstTimeUserDone()
    viewModel.getOrgList()
}
