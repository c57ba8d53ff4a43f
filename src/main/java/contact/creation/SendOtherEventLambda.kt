/*
 * A function object that forwards each text it receives to the view model's handleInput as a
 * ZipCodeChanged event.
 */
package contact.creation

import app.organization.change.OrganizationChange as OrgChangeEvent

internal class SendOtherEventLambda(private val viewModel: CreateCustomerViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleInput(OrgChangeEvent.ZipCodeChanged(text))
    }

}
