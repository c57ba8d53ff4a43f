/*
 * Text-change callback that forwards each new string to the view model as a global tax label
 * change event.
 */
package app.transaction

import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class ItemTextChangedAction(
	private val viewModel: TransactionViewModel
) : (String) -> Unit {
	override fun invoke(newValue: String) {
		viewModel.onMainScreenEvent(
			TransactionEvent.GlobalTaxLabelChanged(newValue),
		)
	}
}
