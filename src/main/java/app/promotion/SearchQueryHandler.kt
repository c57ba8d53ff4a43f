/*
 * A text-change callback that forwards each new value to the view model as a company
 * UserNameChanged event.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel

class SearchQueryHandler(
    private val viewModel: TransactionViewModel,
) : Function1<String, Unit> {
    override fun invoke(userName: String) {
        viewModel.onCompanyEvent(CompanyProfileEvent.UserNameChanged(userName))
    }
}
