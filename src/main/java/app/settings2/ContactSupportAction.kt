/*
 * Sends the support message when the user submits it. The text must pass
 * NumberFormatUtil.isNotBlankString; if it does, a subject is built from the stored e-mail id and
 * the text is wrapped by SessionUtils.buildMessage. Both go to FeedbackHelper.sendFeedbackEmail
 * together with the picked attachment URIs, and a contact_support event is logged. The outcome is
 * written to error, null after sending and support_error otherwise, for the screen to show.
 */
package app.settings2

import com.zoho.invoicegenerator.R
import android.content.Context
import androidx.compose.runtime.MutableState
import app.session.SessionUtils
import app.settings.ui.AppticsHelper
import app.settings.ui.FeedbackHelper
import app.settings.ui.NumberFormatUtil

class ContactSupportAction(
    val mContext: Context,
    val viewModel: SettingsViewModel,
    val supportText: MutableState<String>,
    val error: MutableState<Int?>
) : Function0<Unit> {
    override fun invoke() {

        val imageUris = SettingsScreens.selectedImageUris
        val resourceId: Int?
        if (NumberFormatUtil.isNotBlankString(supportText.value)) {
            val feedbackSubject =
                mContext.getString(
                    R.string.invoicelite_feedback_subject,
                    viewModel.preferenceRepo.emailId
                )
            val message = SessionUtils.buildMessage(
                mContext,
                supportText.value,
                2
            )
            val finalUris = SettingsScreens.selectedImageUris
            with(FeedbackHelper) { mContext.sendFeedbackEmail(
                
                message,
                finalUris,
                feedbackSubject
            ) }
            // The attachment properties come from the same list that was sent: for 3 URIs they
            // read "true" and "3", and for none "false" and "0".
            val props = HashMap<String, String>()
            props["Contains Attachment"] = (finalUris.size > 0).toString()
            props["Attachment Count"] = finalUris.size.toString()
            AppticsHelper.logAnalyticsEvent(
                "contact_support",
                "settings_screen_i_lite",
                props
            )
            resourceId = null
        } else {
            resourceId = R.string.support_error
        }
        error.value = resourceId
    }
}
