/*
 * Maps an error code and message to the dialog or action shown to the user, logging analytics
 * events for logout, IAM token failures and account verification. ErrorScreen branches on
 * errorCode and, for code -3, also on the error text matched against IAM error descriptions;
 * unknown codes show the raw message in an OK dialog. AccountVerificationDialog shows a
 * confirmation dialog whose positive button sets a flag, and a LaunchedEffect reads that flag to
 * navigate to the info screen.
 */
package app.accounterror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.invoice.ui.DelayedAction
import app.invoice.ui2.showAlertDialog
import app.invoice.ui2.showConfirmationDialog
import app.invoice.ui2.showOkDialog
import app.navigation.Screen
import app.session.AccessTokenUtil
import app.settings.ui.AppticsHelper
import app.settings2.SettingsViewModel
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.invoicegenerator.R

@Composable
fun ErrorScreen(
    errorCode: Int?,
    error: String?,
    navigator: NavController?,
    onOkClick: () -> Unit
) {
    // The settings view model is handed to RefreshAction or DelayedAction for the branches that
    // end the session.
    val settingsViewModel = hiltViewModel<SettingsViewModel>()
    val context = LocalContext.current
    val accessTokenUtil = AccessTokenUtil
    when (errorCode) {
        // invalid token: log the user out
        57, 14 -> {
            // A null error is logged as an empty string.
            val hashMap = HashMap<String, String>(1)
            hashMap["failure"] = error ?: ""
            AppticsHelper.logAnalyticsEvent(
                "logout",
                "invalid_token", hashMap
            )
            accessTokenUtil.showErrorDialogs(context, onOkClick, RefreshAction(settingsViewModel))
        }
        // account needs verification; only 41 shows the verification message
        41, 6042 -> {
            // For 41 the fixed verification message is shown; for 6042 the error text from the
            // caller is shown instead.
            AccountVerificationDialog(error, errorCode, navigator, errorCode == 41)
        }
        // ask the user to contact support
        -4 -> {
            // The open state is remembered so the dialog stays open across recompositions;
            // InvalidRequestToast is given to showAlertDialog as its callback.
            var isDialogOpen = remember { mutableStateOf(true) }
            val title = stringResource(id = R.string.contact_support)
            showAlertDialog(error ?: "", isDialogOpen, title, false, InvalidRequestToast(context))
        }
        // IAM token fetch failed
        -3 -> {
            when (error) {
                // Unknown user, invalid mobile code and inactive refresh token all use the same
                // error dialogs as an invalid token, but with DelayedAction instead of
                // RefreshAction.
                IAMErrorCodes.no_user.description, IAMErrorCodes.invalid_mobile_code.description, IAMErrorCodes.inactive_refreshtoken.description -> accessTokenUtil.showErrorDialogs(
                    context,
                    onOkClick,
                    DelayedAction(1, settingsViewModel)
                )
                IAMErrorCodes.NETWORK_ERROR.description -> showOkDialog(message = stringResource(id = R.string.zohoinvoice_android_common_networkProblem), onOkClick = onOkClick)
                // Uses the default isResend, so the fixed verification message is shown.
                IAMErrorCodes.unconfirmed_user.description -> AccountVerificationDialog(error, errorCode, navigator)
                else -> showOkDialog(message = error ?: "", onOkClick = onOkClick)
            }
            // Logged for every -3 error, whichever dialog was shown; string interpolation records
            // a null error as "null".
            val hashMap = HashMap<String, String>()
            hashMap["error"] = "$error"
            AppticsHelper.logAnalyticsEvent(
                "failure",
                "iam_token_fetch", hashMap
            )
        }
        -5 -> showOkDialog(message = stringResource(id = R.string.zohoinvoice_android_common_networkProblem), onOkClick = onOkClick)
        -6 -> showOkDialog(message = stringResource(id = R.string.zf_common_error_try_again_message), onOkClick = onOkClick)
        -8, -7 -> showOkDialog(message = stringResource(id = R.string.common_network_error_server_connect), onOkClick = onOkClick)
        else -> showOkDialog(message = error ?: "", onOkClick = onOkClick)
    }
}

@Composable
fun AccountVerificationDialog(
    error: String?,
    errorCode: Int?,
    navigator: NavController?,
    isResend: Boolean = true
) {
    val hashMap = HashMap<String, String>()
    hashMap["error"] = "$error"
    hashMap["error_code"] = "$errorCode"
    // This runs in the composable body, so the event is logged on each composition of the dialog.
    AppticsHelper.logAnalyticsEvent(
        "account_verification_info",
        "settings_screen_i_lite", hashMap
    )
    val dialogMessage = if (isResend) stringResource(id = R.string.zohoinvoice_android_account_verification_message) else error ?: ""
    val isDialogOpen = remember { mutableStateOf(true) }
    val isNavigate = remember { mutableStateOf(false) }
   showConfirmationDialog(message = dialogMessage,
       title = stringResource(id = R.string.zohoinvoice_android_account_verification_title),
       positiveText = stringResource(id = R.string.zohoinvoice_android_account_verification_button),
       negativeText = stringResource(id = R.string.zohoinvoice_android_common_ok),
       onConfirm = { isNavigate.value = true },onDismiss = NoOpAction(), openDialog = isDialogOpen)
    // Resetting the flag first relaunches the effect with false, which does nothing, so each
    // confirm navigates once; a null navigator skips navigation.
    LaunchedEffect(isNavigate.value) {
        if (isNavigate.value) {
            isNavigate.value = false
            navigator?.navigate(Screen.InfoScreen.instance.route)
        }
    }
}
