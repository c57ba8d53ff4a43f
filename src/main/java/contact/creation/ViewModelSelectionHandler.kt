/*
 * Selection callback that sends each chosen value to the view model as a state change.
 */
package contact.creation

import app.organization.change.OrganizationChange

class ViewModelSelectionHandler(val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleInput(OrganizationChange.StateChanged(value))
    }
}
