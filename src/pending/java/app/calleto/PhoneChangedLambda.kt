/*
 * Forwards each edited phone string to the view model as a phone-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class PhoneChangedLambda(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.PhoneChanged(value))
    }
}
