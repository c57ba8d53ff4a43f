/*
 * Forwards each edited customer-notes string to the invoice view model as an intent.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent

private class TextChangeHandler(
  private val viewModel: InvoiceCreationViewModel
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    viewModel.handleIntent(InvoiceEvent.CustomerNotesChanged(it))
  }
}
