/*
 * Sends a feedback email with the given subject, whose body is the failure's description and trace
 * wrapped in debug info.
 */
package app.signup2

import android.content.Context

import app.settings.ui.FeedbackHelper

class ErrorEmailAction(val context: Context, val errorInfo: TokenFailedState, val emailSubject : String) : () -> Unit {
    override fun invoke() {
        // A null error puts the text "null" in both parts of the message.
        val messageToSend = errorInfo.error?.description.toString() + "\n" + errorInfo.error?.trace

        with(FeedbackHelper) {
            context.sendFeedbackEmail(
            text = context.buildDebugInfo(messageToSend),
            subject = emailSubject
        ) }
    }
}
