/*
 * Handles the edit action on invoice details: it logs one analytics event, picked by whether the
 * status is exactly paid, then opens the edit screen for that invoice.
 */
package app.invoice.details2

import androidx.navigation.NavController
import app.settings.ui.AppticsHelper

import app.navigation.Screen

internal class EditInvoiceAction(
    private val uiState: InvoiceDetailsUiState,
    private val navController: NavController,
) : () -> Any {
    override fun invoke(): Any {
        if (this.uiState.invoiceDetails?.status == "paid") {
            AppticsHelper.logAnalyticsEvent(
                "edit_paid_invoice",
                "invoice_details_i_lite",
                null
            )
        } else {
            AppticsHelper.logAnalyticsEvent(
                "edit_unpaid_invoice",
                "invoice_details_i_lite",
                null
            )
        }
        // The route is the edit screen's base route, a slash, then the loaded invoice's id.
        this.navController.navigate("${Screen.EditInvoiceScreen.instance.route}/${this.uiState.invoiceDetails?.invoiceId}")
        return Unit
    }
}
