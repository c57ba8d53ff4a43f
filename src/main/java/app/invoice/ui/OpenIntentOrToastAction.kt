/*
 * Launches whatever intent is handed to invoke through the stored result launcher. If no activity
 * can handle it, it catches ActivityNotFoundException and shows a toast with the no_pdf_viewer
 * string, whatever kind of intent was passed.
 */
package app.invoice.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.invoice.details2.ToastUtils
import com.zoho.invoicegenerator.R

class OpenIntentOrToastAction(val context: Context, val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, R.string.zohoinvoice_android_common_no_pdf_viewer, "getString(...)", context)
        }
    }
}
