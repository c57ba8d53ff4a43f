package app.settings.ui

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import dialogs.PermissionAlert

object StoragePermissionRequester {

    /**
     * Requests storage permission by displaying a dialog with a title, description, and permission details.
     * Utilizes `rememberLauncherForActivityResult` to handle permission requests and results.
     * The dialog is shown when `isAlertVisible` is true and dismisses after permission result handling.
     *
     * @param context The context used to access resources.
     * @param isAlertVisible State controlling the visibility of the dialog.
     * @param onPermissionResult Callback invoked with true if the permission is granted, false otherwise.
     */
    @Composable
    fun requestStoragePermission(context: Context?, isAlertVisible: MutableState<Boolean>, onPermissionResult: (Boolean) -> Unit) {
        // This map is rebuilt on every recomposition. The "permissions" value must stay a String,
        // because PermissionLauncherCallback casts it.
        val permissionParams = HashMap<String, Any>().apply {
            put("title", context!!.getString(R.string.storage_permission_title))
            put("description", context.getString(R.string.storage_permission_desc))
            put("permissions", Manifest.permission.WRITE_EXTERNAL_STORAGE)
            put("request_code", 1)
        }

        // The launcher is remembered across recompositions. Its result is forwarded, and then the
        // alert is hidden, whatever the outcome.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            onPermissionResult(isPermissionGranted)
            isAlertVisible.value = false
        }

        // The same map and visibility state go to both the alert and the launcher callback, so
        // either one can hide the dialog.
        PermissionAlert(permissionParams, isAlertVisible, PermissionLauncherCallback(permissionLauncher, permissionParams, isAlertVisible))
    }
}
