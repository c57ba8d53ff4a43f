/*
 * Sends the user's support message by email with every URI in the shared selectedImages collection
 * attached, and records a contact_support analytics event. Text that is empty or only whitespace
 * sends nothing and sets errorState to the support_error string resource, while a send clears
 * errorState to null.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import app.settings.ui.AppticsHelper as Analytics
import app.settings.ui.FeedbackHelper.buildDebugInfo
import app.settings.ui.FeedbackHelper.sendFeedbackEmail
import java.util.HashMap

class SendSupportRequestAction(
    val context: Context,
    val supportText: MutableState<String>,
    val errorState: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        val errorRes =
            if (supportText.value.isNotBlank()) {
                val supportMessage =
                    context.buildDebugInfo(
                        supportText.value,
                    )
                val selectedImages = app.settings.selectedImages
                context.sendFeedbackEmail(supportMessage, selectedImages)
                val eventProperties = HashMap<String, String>()
                // With two attachments the properties are Contains Attachment = "true" and
                // Attachment Count = "2"; with none they are "false" and "0".
                eventProperties["Contains Attachment"] = (selectedImages.size > 0).toString()
                eventProperties["Attachment Count"] = selectedImages.size.toString()
                Analytics.trackEvent("contact_support", "Settings", eventProperties)
                null
            } else {
                R.string.support_error
            }
        errorState.value = errorRes
    }
}
