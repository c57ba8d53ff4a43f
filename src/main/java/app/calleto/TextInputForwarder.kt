/*
 * Forwards text as a StateChanged form action, exactly as TextFieldForwarder does.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class TextInputForwarder(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleFormAction(OrgProfileChange.StateChanged(text))
    }
}
