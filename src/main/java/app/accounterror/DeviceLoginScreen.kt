/*
 * Shows a device-login help page: a scaffold with the app title bar hosts content that reads the
 * stored login email from private shared preferences, formats one of two HTML string resources
 * with it, and renders the result in a WebView. The removeDevice flag picks between the
 * device-removal steps and the account-verification text, and also picks which support mail
 * subject buildContactSubject builds. ErrorHtmlLambda creates the WebView and HtmlLoadAction
 * reloads it when the formatted text changes.
 */
package app.accounterror

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.zoho.invoicegenerator.R

@Composable
fun DeviceLoginScaffold(navController: NavController?, removeDevice: Boolean) {
    Scaffold(topBar = { AppNameTitle(navController).invoke(currentComposer, 0) }) { paddingValues ->
        Column(Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            DeviceLoginContent(removeDevice)
        }
    }
}
@Composable
fun DeviceLoginContent(removeDevice: Boolean) {
    val context = LocalContext.current
    val sharedPref = context.getSharedPreferences(
        "invoice_lite_preferences", Context.MODE_PRIVATE)
    // A missing key or a stored null both give an empty email, so the texts and the subject still
    // format.
    val emailId = sharedPref.getString("login_id", "") ?: ""
    val deviceLoginContent = if (removeDevice) {
        stringResource(
            R.string.steps_to_remove_device_login,
            stringResource(id = R.string.app_name),
            stringResource(id = R.string.support_email_address),
            buildContactSubject(emailId, true)
        )
    } else {
        stringResource(
            R.string.zb_account_verification_info,
            emailId,
            stringResource(id = R.string.support_email_address),
            buildContactSubject(emailId, false)
        )
    }
    // Both lambdas are remembered with the text as key, so a new factory and updater are made only
    // when the text changes; the updater loads the HTML again into the existing WebView.
    AndroidView(
        factory = remember(deviceLoginContent) { ErrorHtmlLambda(0, deviceLoginContent) },
        update = remember(deviceLoginContent) { HtmlLoadAction(deviceLoginContent) },
        modifier = Modifier
    )
}
@Composable
fun buildContactSubject(emailId: String, isErrorDeviceLogin: Boolean): String {
    val context = LocalContext.current
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // A null versionName gives an empty version in the subject.
    val appVersion: String = packageInfo.versionName ?: ""
    val appName = stringResource(R.string.app_name)
    val osVersion = Build.VERSION.SDK_INT.toString()
    // True selects the device-limit query suffix, false the account-verification suffix.
    val subjectResId =  if (isErrorDeviceLogin){
        R.string.zohofinance_device_login_exceeded_query
    } else { R.string.zohofinance_android_contact_account_verification
    }
    val contactSubjectSuffix = stringResource(subjectResId)

    // The subject resource is formatted with five arguments in this order: app name, version,
    // suffix, email, SDK level.
    return stringResource(
        R.string.zohofinance_android_contact_subject,
        appName, appVersion, contactSubjectSuffix, emailId, osVersion
    )
}
