/*
 * Shows the storage-permission-granted string in a snackbar with no action, suspending until it is
 * dismissed.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.zoho.invoicegenerator.R

internal suspend fun showGrantedSnackbar(snackbarHostState: SnackbarHostState, context: Context) {
    val message = context.getString(R.string.storage_permission_granted)
    snackbarHostState.showSnackbar(message)
}
