/*
 * Opens the open-source licenses screen through an activity-result launcher and logs a settings
 * analytics event. If no activity can handle the intent, a toast reports the failure instead.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.invoice.details2.ToastUtils
import app.settings.ui.AppticsHelper
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zoho.invoicegenerator.R

internal class OpenLicensesAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : Function0<Unit> {
    override fun invoke() {
        try {
            launcher.launch(Intent(context, OssLicensesMenuActivity::class.java))
            // This runs only after launch returns, so a failed launch records no click event.
            AppticsHelper.logAnalyticsEvent(
                "acknowledgement_click",
                "Settings",
                null,
            )
        } catch (_: ActivityNotFoundException) {
            ToastUtils.showToast(
                context,
                context.getString(R.string.unable_to_licence_page),
                context,
            )
        }
    }
}
