/*
 * A string callback whose target is picked by kind, sending the selected option to the view model
 * as either a company date format change or a customer notes update.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class SelectionHandler2(
    private val viewModel: TransactionViewModel,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(selectedOption: String) {
        // Only kind 0 changes the date format; any other value, such as 1 or -1, updates the
        // customer notes.
        when (kind) {
            0 -> {
                viewModel.onCompanyEvent(
                    CompanyProfileEvent.DateFormatChanged(selectedOption),
                )
            }

            else -> {
                viewModel.onMainScreenEvent(
                    TransactionEvent.CustomerNotesUpdated(selectedOption),
                )
            }
        }
    }
}
