/*
 * Handles a Google sign-up tap from the sign-up bottom sheet. It first logs an analytics event,
 * then checks the activity's connectivity service and either shows a network-error toast or starts
 * the sign-up flow. Google sign-in is presented with a GoogleSignInListener built from the same
 * activity and the SignupViewModel.
 */
package app.promotion

import android.net.ConnectivityManager
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity
import app.signup2.SignupViewModel
import app.session.SignUpLauncher
import app.invoice.ui2.SnackBarToastHelper
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.invoicegenerator.R

class GoogleSignUpClickHandler(
    val context: BaseActivity,
    val signInCallback: SignupViewModel,
) : () -> Unit {
    override fun invoke() {
        AppticsHelper.trackEvent("google_sign_up_click", "sign_up_bottom_sheet", null)
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null active network is treated as offline, just like one that is present but not
        // connected; online, openSignUp is called before presentGoogleSignIn on the same activity.
        if (activeNetworkInfo == null || activeNetworkInfo.isConnected.not()) run { SnackBarToastHelper.showToast(context, context.getString(R.string.zohoinvoice_android_common_networkErrorSubTitle)) } else run { SignUpLauncher.openSignUp(context); IAMOAuth2SDK.getInstance(context).presentGoogleSignIn(context, GoogleSignInListener(context, signInCallback)) }
    }
}
