/*
 * Records the promotion download tap and sends the user to the other app's store page. The
 * analytics events and the viewed flag are written before the store intent is started.
 */
package app.promotion2

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.core.content.edit
import app.invoice.ui2.SnackBarToastHelper
import app.prefs.getPreferences
import app.prefs.putValue
import app.settings.ui.AppticsHelper
import app.settings.ui.StoreLinks.getStoreIntent
import app.settings.ui.StoreLinks.logPromotionOpenEvent

/**
 * The promotion's download button: opens the full invoicing app's store page, and marks the app as
 * viewed so that the usage prompt stops offering the promotion. caption is where the promotion was
 * opened from.
 */
internal class InstallAppAction(private val context: Context, private val caption: String?) : () -> Unit {
    override fun invoke() {
        // A null caption is reported as an empty source string.
        AppticsHelper.logAnalyticsEvent("promotion_download_click", "Promotions", mapOf("source" to caption.orEmpty()))
        logPromotionOpenEvent("Zoho Invoice")
        // This is written before startActivity, so the flag stays set even when no activity can
        // take the store intent.
        context.getPreferences().edit { putValue("viewed_invoice_app", true) }
        try {
            context.startActivity(context.getStoreIntent("com.zoho.invoice"))
        } catch (e: ActivityNotFoundException) {
            // The toast shows the exception's message, or empty text when it has none.
            SnackBarToastHelper.showToast(context, e.message.orEmpty())
        }
    }
}
