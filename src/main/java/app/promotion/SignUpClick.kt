/*
 * Handles a sign-up click. It logs an analytics event, then checks whether there is an active,
 * connected network. With a connection, it opens sign-up through SignUpLauncher and asks the IAM
 * OAuth SDK to present its sign-up screen, with a SignUpTokenCallback reporting to the
 * SignupViewModel. Without a connection, it shows a network-error toast and starts nothing.
 */
package app.promotion

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.invoice.ui2.SnackBarToastHelper
import app.session.SignUpLauncher
import app.settings.ui.AppticsHelper
import app.signup2.SignupViewModel
import app.ui.base.BaseActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.invoicegenerator.R
import kotlin.Function0 as ComposeFunction0

class SignUpClick(private val activity: BaseActivity, private val signUpLauncher: SignupViewModel) :
    ComposeFunction0<Unit> {
    override operator fun invoke() {
        AppticsHelper.logAnalyticsEvent(
            "sign_up_for_free_click",
            "sign_up_bottom_sheet",
            null
        )
        val connMgr =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connMgr.getActiveNetworkInfo()
        // A null networkInfo means there is no active network, and a network that is known but not
        // connected is handled the same way, so both cases fall through to the toast.
        if (networkInfo != null && networkInfo.isConnected()) {
            SignUpLauncher.openSignUp(activity)
            // The cast needs an IAMOAuth2SDKImpl instance, or it throws ClassCastException. The
            // callback reports to signUpLauncher.
            val sdk = IAMOAuth2SDK.getInstance(activity)
            (sdk as IAMOAuth2SDKImpl).presentSignUpScreen(
                activity, SignUpTokenCallback(
                    activity,
                    signUpLauncher
                )
            )
        } else {
            SnackBarToastHelper.showToast(
                activity,
                activity.getString(R.string.zohoinvoice_android_common_networkErrorSubTitle)
            )
        }
    }


}
