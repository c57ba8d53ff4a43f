package app.invoice.create

import app.invoice.create.TaxCalculator as InvoiceSharedState
import app.invoice.event.InvoiceEvent
import app.settings.ui.AppticsHelper

class DiscountTypeChangeHandler(
    private val uiState: InvoiceUiState,
    private val viewModel: InvoiceViewModel,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // p1 must be a Boolean, true meaning a percentage discount; any other type throws.
        val isPercentage = p1 as Boolean
        val current = uiState.details?.isPercentDiscount
        // Compares with the uiState snapshot given at construction. For example, a stored false
        // with a chosen true logs the event, and a stored true with a chosen true does not. A
        // missing value also logs.
        if (current == null || current != isPercentage) {
            AppticsHelper.logAnalyticsEvent("discount_type_changed", "invoice_creation_i_lite", null)
        }
        viewModel.handleIntent(InvoiceEvent.DiscountTypeChanged(isPercentage))
        // The shared loading flag is raised after the event is sent.
        InvoiceSharedState.isLoading.value = true
        return Unit
    }
}
