/*
 * Opens the shared view model's pdfUri as application/pdf, granting read permission on that URI,
 * by passing the intent to launcher.a. If no viewer exists, it shows a toast. The preview_pdf
 * event is tracked after either outcome.
 */
package app.invoice.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.invoice.analytics.AnalyticsUtil
import app.invoice.details2.ToastUtils
import app.invoice.viewmodel.SharedViewModel
import com.zoho.invoicegenerator.R

class OpenPdfAction(val context: Context, val launcher: c.j_2<Intent, ActivityResult>, val sharedViewModel: SharedViewModel) : () -> Unit {
    override fun invoke() {
        // pdfUri must be non-null before invoke; otherwise !! throws before any launch or tracking
        // happens.
        val url = sharedViewModel.pdfUri!!
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(url), "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            launcher.a(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, R.string.zohoinvoice_android_common_no_pdf_viewer, "getString(...)", context)
        }
        AnalyticsUtil.trackEvent("preview_pdf", "PDF_Actions", null)
    }
}
