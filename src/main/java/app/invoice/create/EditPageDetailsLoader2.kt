/*
 * Loads invoice edit page details into the shared TaxCalculator, then publishes them to the UI
 * state. Taxes and tax groups are read once from the first values of their flows. Tax data,
 * discount config and the adjustment flag are all set before the state update, so anything that
 * reacts to the new details finds the calculator already configured.
 */
package app.invoice.create

import app.invoice.InvoiceEditPageDetails
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class EditPageDetailsLoader2(
    private val viewModel: InvoiceViewModel,
    private val details: InvoiceEditPageDetails?
) {

    suspend fun run() {
        // With null details nothing is loaded, and neither the calculator nor the UI state
        // changes.
        details ?: return

        val taxList = (viewModel.getAllTaxes().first()
            ?: ArrayList()) as ArrayList

        val taxGroups = (viewModel.buildTaxFlow().first()
            ?: ArrayList()) as ArrayList

        val exclusive = InvoiceCreationViewModel.isExclusive(details)

        TaxCalculator.setTaxData(
            taxList,
            taxGroups,
            details.taxRounding,
            exclusive
        )

        TaxCalculator.setConfig(
            discountValue = details.discount.orEmpty(),
            discountLevel =
                details.discountType ?: "no_discount",
            isPercent = details.isPercentDiscount,
            isTaxAfterDiscount =
                details.isDiscountBeforeTax
        )

        TaxCalculator.isAdjustmentEnabled = (
            viewModel.isGstEnabled()
        )

        viewModel.uiState.update {
            it.copy(details = details)
        }
    }
}
