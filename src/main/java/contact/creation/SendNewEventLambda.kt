/*
 * A function object that forwards each text it receives to the view model's handleInput as a
 * CityChanged event.
 */
package contact.creation

import app.organization.change.OrganizationChange as OrgChangeEvent

internal class SendNewEventLambda(private val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleInput(OrgChangeEvent.CityChanged(text))
    }

}
