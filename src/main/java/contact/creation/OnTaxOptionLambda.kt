/*
 * Sends TaxableTypeChanged(true) when the first argument is 0 and false for any other Int; both
 * arguments are cast first, so a wrong type throws.
 */
package contact.creation

import app.organization.change.OrganizationChange

class OnTaxOptionLambda(
    val viewModel: CreateCustomerViewModel
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Int
        p2 as String
        viewModel.onEvent(OrganizationChange.TaxableTypeChanged(p1 == 0))
        return Unit
    }
}
