/*
 * Handles the granted or denied result of a storage permission request. Both outcomes first set
 * the dialog flag to false; RequestStoragePermission launches the request on every composition
 * while that flag is true. On a grant, the handler pops the current destination and then passes
 * the nav controller to the view model. On a denial, it launches a coroutine that shows a short
 * snackbar offering to grant the permission.
 */
package app.invoice.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import ui.transaction.TransactionViewModel

class StoragePermissionResultHandler(
    val showPermissionAlertDialog: MutableState<Boolean>,
    val navController: androidx.navigation.NavController,
    val sharedViewModel: TransactionViewModel,
    val coroutineScope: CoroutineScope,
    val snackBarHostState: SnackbarHostState,
    val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            this.showPermissionAlertDialog.value = false
            // The pop happens before onPermissionGranted, so that call receives a controller whose
            // back stack has already lost its top entry.
            this.navController.popBackStack()
            this.sharedViewModel.onPermissionGranted(this.navController)
        } else {
            this.showPermissionAlertDialog.value = false
            // showSnackbar suspends, so it runs in a coroutine started in the given scope, and
            // invoke returns at once.
            this.coroutineScope.launch {
                val message = context.getString(R.string.storage_permission_not_granted)
                val actionLabel = context.getString(R.string.grant_permission)
                snackBarHostState.showSnackbar(message, actionLabel, duration = SnackbarDuration.Short)
            }
        }
    }
}
