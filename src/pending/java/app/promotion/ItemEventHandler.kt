/*
 * A string callback that, for kind 0, sends the value as a company GstInNumberChanged event and,
 * for any other kind, as a TermsAndConditionsUpdated transaction event.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class ItemEventHandler(
    private val viewModel: TransactionViewModel,
    private val kind: Int
) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        when (kind) {
            0 -> viewModel.onCompanyEvent(CompanyProfileEvent.GstInNumberChanged(value))
            else -> viewModel.onMainScreenEvent(TransactionEvent.TermsAndConditionsUpdated(value))
        }
    }
}
