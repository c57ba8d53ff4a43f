/*
 * Reloads the view model with the value as place of supply, then sends the same value as a country
 * change.
 */
package contact.creation

import app.organization.change.OrganizationChange

class ContactFieldChangeHandler(private val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.reload(placeOfSupply = value)
        viewModel.handleInput(OrganizationChange.CountryChanged(value))
    }

}
