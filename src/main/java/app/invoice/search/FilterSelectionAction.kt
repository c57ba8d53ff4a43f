/*
 * Applies one invoice filter picked from the drop-down: stores it through the settings view model,
 * notifies the caller, logs an analytics event and closes the drop-down.
 */
package app.invoice.search

import androidx.compose.runtime.MutableState
import app.invoice.list.InvoiceFilter
import app.settings.ui.AppticsHelper
import app.settings2.SettingsViewModel

internal class FilterSelectionAction(
    private val filter: InvoiceFilter,
    private val viewModel: SettingsViewModel,
    private val onSelected: () -> Unit,
    private val showInvoiceFilterDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each stored string equals the enum constant's name, which FilterLabelContent compares
        // against to highlight the active filter.
        when (filter) {
            InvoiceFilter.ALL -> viewModel.selectFilter("ALL")
            InvoiceFilter.PAID -> viewModel.selectFilter("PAID")
            InvoiceFilter.UNPAID -> viewModel.selectFilter("UNPAID")
        }
        onSelected.invoke()
        AppticsHelper.logAnalyticsEvent(
            "filter_change",
            "invoice_list",
            null
        )
        showInvoiceFilterDropDown.value = false
    }
}
