/*
 * Checks the signed-in IAM user's session from Compose and turns the outcome into dialogs, and
 * fetches an OAuth access token for network calls. showErrorDialogs reads
 * IAMOAuth2SDKImpl.currentUser and runs checkAndLogout once per user inside a LaunchedEffect. It
 * hands a LogoutCheckCallback lambdas that flip two remembered flags, and each flip recomposes and
 * shows the matching dialog. getOauthToken reads the same currentUser and either returns the token
 * string, returns an empty string, or throws AccountsException.
 */
package app.session

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.network.exception.AccountsException
import app.invoice.ui2.showOkDialog
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity
import com.zoho.activities.MainNavigationActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.invoicegenerator.R

/**
 * Session checks and token access are done through IAMOAuth2SDK. Failures end up either as dialogs
 * or as an AccountsException.
 */
object AccessTokenUtil {

    /**
     * The context must be a BaseActivity whenever the session turns out expired, because the
     * expired dialog's OK handler casts it to finish the screen; any other Context throws
     * ClassCastException at that point.
     */
    @Composable
    fun showErrorDialogs(
        context: Context, clearError: () -> Unit,
        clearData: () -> Unit
    ) {
        // Both flags survive recomposition through remember and are only ever set to true, and
        // only from the callback.
        var showError by remember { mutableStateOf(false) }
        var showExpired by remember { mutableStateOf(false) }

        IAMOAuth2SDK.getInstance(context)
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.currentUser
        // When IAMOAuth2SDKImpl.currentUser is null, no check is made, so neither dialog can appear.
        LaunchedEffect(iamOAuth2SDKImpl) {
            iamOAuth2SDKImpl?.let {
                IAMOAuth2SDK.getInstance(context.applicationContext)
                        .checkAndLogout(it, LogoutCheckCallback(clearData, { showExpired = it }, { showError = it }))
            }
        }


        if (showError) {
            showOkDialog(
                message = stringResource(id = R.string.zf_common_error_try_again_message),
                onOkClick = { clearError() }
            )
        }

        if (showExpired) {
            // The dialog is not cancelable, so the user can leave only through OK, which opens
            // MainNavigationActivity and finishes the current activity.
            showOkDialog(
                message = stringResource(id = R.string.invoicelite_android_session_expired),
                isCancelable = false,
                onOkClick = {
                    context.startActivity(Intent(context, MainNavigationActivity::class.java))
                    (context as BaseActivity).finish()
                }
            )
        }
    }

    /**
     * Maps the SDK's check result onto the two flags; on the logout path local data is cleared
     * before the expired flag is set, so it is already gone when the dialog appears.
     */
    private class LogoutCheckCallback(
        private val clearData: () -> Unit,
        private val showExpired: (Boolean) -> Unit,
        private val showError: (Boolean) -> Unit
    ) : CheckAndLogoutCallBack {
        override fun onResult(accessToken: IAMToken?) {
            // Only invalid_mobile_code and no_user count as a dead session; any other result,
            // including a null token, takes the else branch and sets the generic error flag.
            if (accessToken != null && (accessToken.status == IAMErrorCodes.invalid_mobile_code || accessToken.status == IAMErrorCodes.no_user)) {
                val eventMap = hashMapOf(
                    "Error_Message" to accessToken.status.description,
                    "error_trace" to (accessToken.status.trace?.toString() ?: "")
                )
                AppticsHelper.logAnalyticsEvent("logoutUser", "iam_check_and_logout", eventMap)
                clearData()
                showExpired(true)
            } else {
                // The retainUser event is logged only when a status exists; with a null token
                // nothing is logged, but the error flag is still set.
                accessToken?.status?.let {
                    val eventMap = hashMapOf(
                        "Error_Message" to it.description,
                        "error_trace" to it.trace.toString()
                    )
                    AppticsHelper.logAnalyticsEvent("retainUser", "iam_check_and_logout", eventMap)
                }
                showError(true)
            }
        }

        /**
         * A closed account is handled like a dead session, except that the analytics event carries
         * no parameters.
         */
        override fun onAccountClosed() {
            AppticsHelper.logAnalyticsEvent("logoutUser", "iam_check_and_logout", null)
            clearData()
            showExpired(true)
        }
    }

    /**
     * Returns an empty string when IAMOAuth2SDKImpl.currentUser or the result of getToken() is null. Throws when
     * accessToken.status is anything other than IAMErrorCodes.OK.
     */
    suspend fun getOauthToken(context: Context): String {
        var oAuthToken = ""
        IAMOAuth2SDK.getInstance(context)
        IAMOAuth2SDKImpl.currentUser?.let { androidUserId ->
            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
            val accessToken = iamOAuth2SDK.getToken(androidUserId)

            accessToken?.let {
                if (accessToken.status != IAMErrorCodes.OK) {
                    // The message falls back to an empty string, and errorCodes keeps the full code
                    // so callers can branch on it.
                    throw AccountsException(accessToken.status.description ?: "").apply {
                        errorCodes = accessToken.status
                    }
                }
                oAuthToken = accessToken.token
            }
        }
        return oAuthToken
    }
}
