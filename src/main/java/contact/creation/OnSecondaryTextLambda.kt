/*
 * Casts its single argument to String and sends it to the view model as a TaxAuthorityChanged
 * event, then returns Unit.
 */
package contact.creation

import app.organization.change.OrganizationChange

class OnSecondaryTextLambda(
    val viewModel: CreateCustomerViewModel
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        viewModel.onEvent(OrganizationChange.TaxAuthorityChanged(p1 as String))
        return Unit
    }
}
