/*
 * Forwards each edited address string to the view model as an address-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class AddressChangedLambda(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.AddressChanged(value))
    }
}
