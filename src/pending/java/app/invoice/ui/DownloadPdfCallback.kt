/*
 * Permission result callback for the PDF download. A grant sets the downloadPdf state to true. A
 * denial shows a short snackbar that offers to grant the permission. Unlike
 * StoragePermissionResultHandler, it touches no dialog flag and does no navigation.
 */
package app.invoice.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.anim.l6_2
import app.ui.anim.x6_2

class DownloadPdfCallback(
    val downloadPdf: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val snackBarHostState: x6_2,
    val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            // This callback never sets the flag back to false, and a denial leaves it as it was.
            this.downloadPdf.value = true
        } else {
            // The snackbar call suspends, so it is launched in the given scope and invoke returns
            // immediately.
            this.coroutineScope.launch {
                val message = context.getString(R.string.storage_permission_not_granted)
                val actionLabel = context.getString(R.string.grant_permission)
                snackBarHostState.showSnackbar(message, actionLabel, duration = l6_2.Short)
            }
        }
    }
}
