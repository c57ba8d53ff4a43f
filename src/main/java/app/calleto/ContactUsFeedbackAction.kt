/*
 * Handles a contact-us tap during organisation creation: logs an analytics event, then opens a
 * feedback email whose subject carries the stored organisation name.
 */
package app.calleto

import android.content.Context
import app.settings.ui.AppticsHelper
import app.settings.ui.FeedbackHelper
import com.zoho.invoicegenerator.R

internal class ContactUsFeedbackAction(
    private val context: Context,
    private val viewModel: CalleToViewModel,
) : () -> Unit {
    override fun invoke() {
        val context = context
        val viewModel = viewModel
        AppticsHelper.logAnalyticsEvent(
            "contact_us",
            "organization_creation",
            null,
        )
        // The subject resource is formatted with the organisation name kept in the preference
        // repository.
        val subject = context.getString(
            R.string.invoicelite_feedback_subject,
            viewModel.preferenceRepository.orgName,
        )
        FeedbackHelper.sendFeedbackEmail(
            context,
            with(FeedbackHelper) { context.buildDebugInfo() },
            null,
            subject,
            2,
        )
    }
}
