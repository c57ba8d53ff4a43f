/*
 * Forwards a selected string to the transaction view model as a place-of-supply change on its
 * client event channel.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel

class ItemSelectedCallback(private val viewModel: TransactionViewModel) : Function1<String, Unit> {
  override fun invoke(selectedItem: String) {
    viewModel.onClientEvent(CompanyProfileEvent.PlaceOfSupplyChanged(selectedItem))
  }
}
