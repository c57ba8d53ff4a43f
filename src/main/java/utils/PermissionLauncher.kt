/*
 * Builds a Compose launcher that starts whatever intent it is given and waits for a result. When
 * that activity returns, it checks the legacy write-storage permission again. The returned result
 * is ignored: only the permission state at return decides whether a snackbar appears. The snackbar
 * is launched in the caller's scope because showSnackbar suspends.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.Intent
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

/**
 * Opens a settings page (the app's details, where storage permission is granted). Back from it,
 * a permission still missing where the app needs it (API 29 and lower) is told again.
 */
@Composable
fun rememberPermissionLauncher(
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState
): ManagedActivityResultLauncher<Intent, ActivityResult> =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
        // From API 30 up, no snackbar is ever shown, whatever the check returned.
        if (Build.VERSION.SDK_INT <= 29 && !granted) {
            scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.storage_permission_not_granted)) }
        }
    }
