/*
 * Clears the shared TaxCalculator and then reloads its tax entries and tax groups from the first
 * values the view model's flows emit, so no earlier data remains.
 */
package app.invoice.create

import kotlinx.coroutines.flow.first

class EditedItemUpdater(
    private val viewModel: InvoiceViewModel
) {
    suspend fun run() {
        val taxList = (viewModel.getAllTaxes()
            .first()
            ?: ArrayList()) as ArrayList

        val taxGroups = (viewModel.buildTaxFlow()
            .first()
            ?: ArrayList()) as ArrayList

        TaxCalculator.clearData()

        TaxCalculator.taxEntries = taxList
        TaxCalculator.taxGroups = taxGroups
    }
}
