/*
 * Builds a remembered StartActivityForResult launcher whose callback ignores the returned result.
 * On return it rechecks the WRITE_EXTERNAL_STORAGE permission and reports the outcome through the
 * given snackbar host. It shows an error snackbar when denied on API Q or lower, and otherwise
 * calls onPermissionGranted and shows a granted snackbar. Snackbars are launched on the supplied
 * coroutine scope because showing them suspends.
 */
package app.settings.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PermissionLauncherFactory {

    @Composable
    fun getSettingsLauncherForPermissionHandling(
        context: Context,
        mCoroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
        onPermissionGranted: () -> Unit = {}
    ): ManagedActivityResultLauncher<Intent, ActivityResult> {

        // The returned ActivityResult is unused; the outcome is read from the current permission
        // state instead.
        val onResult: (ActivityResult) -> Unit = { _ ->
            val isPermissionGranted =
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) false else true

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !isPermissionGranted) {
                // show snack bar that user not allowed
                mCoroutineScope.launch {
                    showErrorSnackbar(
                        snackBarHostState,
                        context,
                        R.string.storage_permission_not_granted
                    )
                }
            } else {
                // Also reached on any API above Q, whatever the permission state, because the
                // denial branch requires SDK_INT <= Q.
                onPermissionGranted()
                mCoroutineScope.launch {
                    showGrantedSnackbar(snackBarHostState, context)
                }
            }
        }

        // Must run inside composition; the launcher is remembered across recompositions.
        return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)
    }


}
