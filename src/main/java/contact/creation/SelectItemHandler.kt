/*
 * Forwards the chosen list text as a place-of-supply change; the item's position is not used.
 */
package contact.creation

import app.organization.change.OrganizationChange

class SelectItemHandler(private val viewModel: CreateCustomerViewModel) : (Int, String) -> Unit {
    override fun invoke(index: Int, selectedItem: String) {
        viewModel.handleInput(OrganizationChange.PlaceOfSupplyChanged(selectedItem))
    }

}
