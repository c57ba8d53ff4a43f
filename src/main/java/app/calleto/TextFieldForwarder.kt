/*
 * A one-argument function that turns typed text into a StateChanged form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class TextFieldForwarder(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleFormAction(OrgProfileChange.StateChanged(text))
    }
}
