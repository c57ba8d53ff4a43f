/*
 * Reacts to a newly picked transaction date by sending it to the view model, updating the tax
 * calculator's adjustment flag in some tax regions, and moving the due date when needed.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent
import app.settings.ui.DateUtils
import app.session.Country

class DateChangeHandler(
    val uiState: AddEditInvoiceUiState,
    val viewModel: InvoiceCreationViewModel,
    val dateFormat: String
) : (String?) -> Unit {

    override fun invoke(p1: String?) {
        // A null date is sent as an empty string.
        viewModel.handleIntent(
            InvoiceEvent.TransactionDateChanged(
                p1.orEmpty()
            )
        )

        val c = viewModel.preferenceRepo.getTaxRegion()
        if (c == Country.uae || c == Country.saudiarabia || c == Country.bahrain || c == Country.oman || c == Country.qatar || c == Country.kuwait) {
            TaxCalculator.isAdjustmentEnabled = viewModel.isGstEnabled()
        }
        // If isBeforeDate, given the format, current due date and new date, returns true, the due
        // date is set to the new date too.
        if (DateUtils.isBeforeDate(dateFormat, uiState.details?.dueDate, p1)) {
            viewModel.handleIntent(
                InvoiceEvent.DueDateChanged(
                    p1.orEmpty()
                )
            )
        }
    }
}
