/*
 * Forwards each edited email string to the view model as an email-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class EmailChangedLambda(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.EmailChanged(value))
    }
}
