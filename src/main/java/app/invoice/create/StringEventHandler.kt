/*
 * Routes a string to one of two view models chosen by handlerIndex. Index 0 sends it to the
 * invoice view model as a terms-and-conditions change; any other index sends it to the business
 * details view model as a time zone change.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent
import app.form.state.FormEvent
import core.viewmodel.BaseViewModel
import orgprofile.BusinessDetailsViewModel

private class StringEventHandler(
  private val viewModel: BaseViewModel,
  private val handlerIndex: Int
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // The casts throw ClassCastException if the view model does not match the index.
    when (handlerIndex) {
      0 -> always(viewModel as InvoiceCreationViewModel, it)
      else -> event(viewModel as BusinessDetailsViewModel, it)
    }
  }

  private  companion object {
    fun always(viewModel: InvoiceCreationViewModel, it: String) {
      viewModel.handleIntent(InvoiceEvent.TermAndConditionsChanged(it))
    }

    fun event(viewModel: BusinessDetailsViewModel, it: String) {
      viewModel.reduceAction(FormEvent.TimeZoneChanged(it))
    }
  }
}
