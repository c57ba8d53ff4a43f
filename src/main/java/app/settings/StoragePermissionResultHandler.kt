package app.settings

import activity.LauncherHandle
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import helpers.ToastHelper

class StoragePermissionResultHandler(
    val context: Context,
    val showPermissionDialog: MutableState<Boolean>,
    val pickFileLauncher: LauncherHandle,
) : (Boolean) -> Unit {
    /**
     * A grant goes straight to the file picker. A refusal only shows a toast and leaves
     * showPermissionDialog untouched here.
     */
    override fun invoke(arg: Boolean) {
        val isGranted = arg
        if (isGranted) {
            ContactSupportScreen.pickFiles(
                context,
                showPermissionDialog,
                pickFileLauncher,
            )
        } else {
            ToastHelper.showStringToast(
                context,
                R.string.storage_permission_not_granted,
                "getString(...)",
                context,
            )
        }
    }
}
