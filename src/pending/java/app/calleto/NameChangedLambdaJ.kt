/*
 * Forwards each edited name string to the view model as a name-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class NameChangedLambdaJ(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.NameChanged(value))
    }
}
