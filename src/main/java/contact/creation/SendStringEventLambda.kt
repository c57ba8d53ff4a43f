/*
 * A function object that forwards each text it receives to the view model's handleInput as a
 * StateChanged event.
 */
package contact.creation

import app.organization.change.OrganizationChange as OrgChangeEvent

internal class SendStringEventLambda(private val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleInput(OrgChangeEvent.StateChanged(text))
    }

}
