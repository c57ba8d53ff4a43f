/*
 * Text-change callback that sends each value to the view model as a phone-number change.
 */
package contact.creation

import app.organization.change.OrganizationChange

class AddressInputHandler(val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleInput(OrganizationChange.PhoneNumberChanged(value))
    }
}
