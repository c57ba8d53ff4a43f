/*
 * Text-change callback that sends each value to the view model as a user-name change.
 */
package contact.creation

import app.organization.change.OrganizationChange

class NameInputHandler(val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleInput(OrganizationChange.UserNameChanged(value))
    }
}
