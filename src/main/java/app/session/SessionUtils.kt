package app.session

import android.content.Context
import app.settings.ui.FeedbackHelper

/** Texts of the signed-in session. */
object SessionUtils {
    /**
     * The support mail's body: the typed text followed by the app and device details that support
     * needs. type names the kind of mail (2: contact support).
     */
    fun buildMessage(context: Context, text: String, type: Int): String =
        with(FeedbackHelper) { context.buildDebugInfo(text) }
}
