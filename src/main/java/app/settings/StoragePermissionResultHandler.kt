/*
 * Receives the boolean outcome of a storage permission request. When it is granted, the handler
 * goes straight on to pickImages with the dialog state and the file-picker launcher. When it is
 * refused, the handler only shows a toast for the storage_permission_not_granted string, and no
 * picker is launched.
 */
package app.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import app.invoice.details2.ToastUtils as ToastHelper
import android.content.Intent
import androidx.activity.result.ActivityResult

class StoragePermissionResultHandler(
    val context: Context,
    val showPermissionDialog: MutableState<Boolean>,
    val pickFileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Boolean) -> Unit {
    override fun invoke(arg: Boolean) {
        val isGranted = arg
        if (isGranted) {
            pickImages(
                context,
                showPermissionDialog,
                pickFileLauncher,
            )
        } else {
            ToastHelper.showToast(
                context,
                R.string.storage_permission_not_granted,
                "getString(...)",
                context,
            )
        }
    }
}
