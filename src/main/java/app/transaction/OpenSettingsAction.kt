/*
 * Runs one of two actions chosen by type, casting target and secondary to the matching types. Type
 * 0 opens the client screen unless a save is running; any other type opens this app's system
 * details settings page through the given result launcher.
 */
package app.transaction

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavHostController
import app.invoice.details2.ToastUtils
import app.navigation.SetupRoutes
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

class OpenSettingsAction(
    private val type: Int,
    private val target: Any,
    private val secondary: Any,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val navController = target as NavHostController
                val sharedViewModel = secondary as TransactionViewModel
                val destination = SetupRoutes.Client.route
                if (!sharedViewModel.isSaving()) {
                    navController.navigate(destination, null)
                }
            }
            else -> {
                val context = target as Context
                val launcher = secondary as ActivityResultLauncher<Intent>
                // The package: URI built from context.packageName points the settings screen at
                // this app.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts(
                        "package",
                        context.packageName,
                        null
                    )
                }
                // When no activity handles the intent, launch throws ActivityNotFoundException and
                // a toast tells the user settings could not be opened.
                try {
                    launcher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showToast(
                        context, context.getString(R.string.unable_to_open_settings)
                    )
                }
            }
        }
    }
}
