/*
 * Sends a select-item intent for the stored index; the intent carries only the index, so checking
 * and unchecking send the same event.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent

class TaxToggleHandler(
    private val viewModel: InvoiceViewModel,
    private val taxIndex: Int
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        viewModel.handleIntent(
            InvoiceEvent.SetItemSelected(
                itemPos = taxIndex
            )
        )
    }
}
