/*
 * Click action chosen by kind. Kind 0 lets the bottom sheet close on outside clicks and logs an
 * add-address analytics event. Any other kind builds debug information carrying the PDF-download
 * error text and opens a feedback email with it. The captured value must be a MutableState for
 * kind 0 and a Context otherwise.
 */
package app.promotion

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.settings.ui.FeedbackHelper
import com.zoho.invoicegenerator.R

class ClickActionInvoker(private val kind: Int, private val captured: Any?) : () -> kotlin.Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        val canCloseBottomSheetOnOutsideClick = captured as MutableState<Boolean>
        canCloseBottomSheetOnOutsideClick.value = true

        AppticsHelper.logAnalyticsEvent("add_address_clicked", "business_details", null)
      }
      else -> {
        val context = captured as Context
        val weiirdPdfErrorMessage = context.getString(
                R.string.unable_to_download_pdf
              )
        // The message is resolved through the context first, so the debug info carries the
        // localized error text.
        val body = FeedbackHelper.buildDebugInfo(context, errorMessage = weiirdPdfErrorMessage)

        FeedbackHelper.sendFeedbackEmail(context, emailBody = body)
      }
    }
  }
}
