/*
 * Shows a short snackbar saying storage permission was not granted, with the grant_permission
 * string as its action label, and suspends until it is dismissed.
 */
package app.invoice.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.zoho.invoicegenerator.R

suspend fun SnackbarHostState.StoragePermissionSnackbar(context: Context) {
    val string = context.getString(R.string.storage_permission_not_granted)
    val string2 = context.getString(R.string.grant_permission)
    showSnackbar(string, string2, duration = SnackbarDuration.Short)
}
