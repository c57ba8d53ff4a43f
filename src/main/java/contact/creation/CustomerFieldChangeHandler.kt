/*
 * Sets the view model's country to the new value, then reports that same value as a country-change
 * input.
 */
package contact.creation

import app.organization.change.OrganizationChange

class CustomerFieldChangeHandler(private val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setCountry(value)
        viewModel.handleInput(OrganizationChange.CountryChanged(value))
    }
}
