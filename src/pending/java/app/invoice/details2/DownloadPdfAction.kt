/*
 * Handles the download action by calling handleDownloadOrShare with true, where ShareInvoiceAction
 * passes false. It also passes the permission-alert and download flags, a DiscardStringCallback,
 * and an OpenPdfIntentHandler that wraps the context and the launcher.
 */
package app.invoice.details2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import android.content.Intent
import core.compose.ComposeFunction0

internal class DownloadPdfAction(
    private val uiState: InvoiceDetailsUiState,
    private val context: Context,
    private val shouldShowPermissionAlert: MutableState<Boolean>,
    private val downloadPDF: MutableState<Boolean>,
    private val onPdfLink: ActivityResultLauncher<Intent>,
) : ComposeFunction0 {
    override fun invoke(): Any {
        handleDownloadOrShare(
            true,
            this.uiState,
            this.context,
            this.shouldShowPermissionAlert,
            this.downloadPDF,
            DiscardStringCallback(),
            OpenPdfIntentHandler(this.context, this.onPdfLink)
        )
        return Unit
    }
}
