/*
 * Handles the share action by calling handleDownloadOrShare with false, where DownloadPdfAction
 * passes true. It uses the same permission-alert and download flags, but with an
 * IgnoreStringCallback and an OpenPdfViewerLauncher that wraps the context and the launcher.
 */
package app.invoice.details2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import core.compose.ComposeFunction0

internal class ShareInvoiceAction(
    private val uiState: InvoiceDetailsUiState,
    private val context: Context,
    private val shouldShowPermissionAlert: MutableState<Boolean>,
    private val downloadPDF: MutableState<Boolean>,
    private val onPdfLink: ActivityResultLauncher<Intent>,
) : ComposeFunction0 {
    override fun invoke(): Any {
        handleDownloadOrShare(
            false,
            this.uiState,
            this.context,
            this.shouldShowPermissionAlert,
            this.downloadPDF,
            IgnoreStringCallback(),
            OpenPdfViewerLauncher(this.context, this.onPdfLink)
        )
        return Unit
    }
}
