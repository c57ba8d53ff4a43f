/*
 * Applies an edition chosen in the prompt. It first hides the dialog, then stores the edition for
 * the country through setInvoiceEditionForCountry, and finally logs an Apptics event in the
 * "Settings" group for the three country codes it recognises. Any other code is still stored, but
 * no event is logged for it.
 */
package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.setInvoiceEditionForCountry
import app.settings.ui.AppticsHelper

class EditionChangeAction(
    private val shouldShowEditionDialog: MutableState<Boolean>,
    private val context: Context,
    private val edition: String
) : () -> Unit {
    override fun invoke() {
        shouldShowEditionDialog.value = false
        setInvoiceEditionForCountry(context, edition)
        // Matching is exact and case-sensitive, so "ae" or "UAE" falls through without logging an
        // event.
        when (edition) {
            "AE" -> {
                AppticsHelper.logAnalyticsEvent(
                    event = "Edition_Change_To_UAE",
                    eventGroup = "Settings",
                    map = null
                )
            }

            "SA" -> {
                AppticsHelper.logAnalyticsEvent(
                    event = "Edition_Change_To_Saudi",
                    eventGroup = "Settings",
                    map = null
                )
            }

            "IN" -> {
                AppticsHelper.logAnalyticsEvent(
                    event = "Edition_Change_To_India",
                    eventGroup = "Settings",
                    map = null
                )
            }
        }
    }
}
