package app.signup2

import android.content.Context

import app.session.FeedbackMessageBuilder
import app.settings.ui.FeedbackHelper

class ErrorEmailAction(val context: Context, val errorInfo: LoginError, val emailSubject : String) : () -> Unit {
    override fun invoke() {
        // A null error still yields a message, because a null part is written as the text "null".
        val messageToSend = errorInfo.error?.e.toString() + "\n" + errorInfo.error?.f

        FeedbackHelper.sendFeedbackEmail(
            context = context,
            sub = FeedbackMessageBuilder.build(context, messageToSend, 2),
            mailSubject = emailSubject
        )
    }
}
