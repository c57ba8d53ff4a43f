/*
 * Handles a Google sign-in tap by logging an analytics event chosen by the source screen, then
 * checking connectivity. With a connected network it opens the sign-up launcher and presents the
 * SDK's Google sign-in, with a GoogleSignInCallback bound to the view model. With no active
 * network, or one that is not connected, it only shows a network error toast.
 */
package app.signup2

import android.content.Context
import android.net.ConnectivityManager

import androidx.appcompat.app.AppCompatActivity

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.invoicegenerator.R

import app.settings.ui.AppticsHelper

import app.session.SignUpLauncher

import app.invoice.ui2.SnackBarToastHelper

class GoogleSignInClickAction(
    val source: Int,
    val activity: AppCompatActivity,
    val viewModel: SignupViewModel
) : () -> Unit {
    override fun invoke() {
        // Sources 0, 1 and 2 map to the invoice, item and contact events; any other value, such as
        // 5, falls back to the invoice event.
        val (firstAnalyticsMessage, secondAnalyticsMessage) = when (source) {
            0 -> "google_click_from_invoice" to "more_modules"
            1 -> "google_click_from_item" to "more_modules"
            2 -> "google_click_from_contact" to "more_modules"
            else -> "google_click_from_invoice" to "more_modules"
        }

        AppticsHelper.logAnalyticsEvent(firstAnalyticsMessage, secondAnalyticsMessage, null)

        // Check network before proceeding with sign-in
        when (val networkInfo = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo) {
            null -> SnackBarToastHelper.showToast(activity, activity.getString(R.string.zohoinvoice_android_common_networkErrorSubTitle))
            else -> when (networkInfo.isConnected) {
                true -> {
                    SignUpLauncher.openSignUp(activity)
                    // SignUpLauncher.openSignUp runs before the SDK screen is presented, and
                    // results come back through GoogleSignInCallback.
                    IAMOAuth2SDK.getInstance(activity).presentGoogleSignIn(activity, GoogleSignInCallback(activity, viewModel))
                }
                else -> {
                    SnackBarToastHelper.showToast(activity, activity.getString(R.string.zohoinvoice_android_common_networkErrorSubTitle))
                }
            }
        }
    }
}
