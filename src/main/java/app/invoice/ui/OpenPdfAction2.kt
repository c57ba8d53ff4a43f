/*
 * Opens the PDF whose location the shared view model holds in lastError. It builds a view intent
 * typed as application/pdf from that string and starts it through the supplied result launcher. If
 * no app can handle the intent, a toast tells the user that no PDF viewer is available. The
 * preview_pdf analytics event is logged after the launch attempt, whether or not it succeeded.
 */
package app.invoice.ui

import androidx.activity.result.ActivityResult
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.invoice.details2.ToastUtils
import app.settings.ui.AppticsHelper
import com.zoho.invoicegenerator.R
import androidx.activity.compose.ManagedActivityResultLauncher
import ui.transaction.TransactionViewModel

class OpenPdfAction2(val context: Context, val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, val sharedViewModel: TransactionViewModel) :
    () -> Unit {
    override fun invoke() {
        // lastError must be non-null at this point; otherwise the !! throws NullPointerException
        // before any intent is built or launched.
        val filePath: String = this.sharedViewModel.lastError!!
        val uri: Uri = Uri.parse(filePath)
        val intent = Intent("android.intent.action.VIEW").apply {
            setDataAndType(uri, "application/pdf")
            addFlags(1)
        }

        try {
            this.launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(
                this.context,
                R.string.zohoinvoice_android_common_no_pdf_viewer,
                "getString(...)",
                this.context,
            )
        }

        AppticsHelper.logAnalyticsEvent("preview_pdf", "PDF_Actions", null)
    }
}
