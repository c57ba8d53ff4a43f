/*
 * Passes each edited value to the view model as a tax authority change event.
 */
package contact.creation

import item.change.TaxChange

class TaxFieldUpdateHandler(private val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleAddressEvent(TaxChange.TaxAuthorityChange(value))
    }
}
