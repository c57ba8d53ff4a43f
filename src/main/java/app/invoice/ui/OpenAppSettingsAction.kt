/*
 * Opens the system details-settings screen for this app's own package through the given result
 * launcher. If no activity handles that intent, it shows a toast with the unable_to_open_settings
 * string instead of letting ActivityNotFoundException escape.
 */
package app.invoice.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import app.invoice.details2.ToastUtils
import com.zoho.invoicegenerator.R

class OpenAppSettingsAction(val context: Context, val settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Uri.fromParts builds a package: URI from context.packageName, and that URI picks
            // which app's settings page opens.
            data = Uri.fromParts("package", context.packageName, null)
        }
        try {
            settingsLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, R.string.unable_to_open_settings, "getString(...)", context)
        }
    }
}
