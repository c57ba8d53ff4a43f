/*
 * Callback that sends the negated tax-registered flag as a form event; a missing details or
 * taxSettings counts as false, so the first toggle sends true.
 */
package orgprofile

import app.form.state.FormEvent

class DetailsErrorToggle(
    val viewModel: BusinessDetailsViewModel,
    val uiState: OrgDetailsUiState
) : () -> Unit {
    override fun invoke() {
        viewModel.reduceAction(FormEvent.IsTaxRegistered(!(uiState.details?.taxSettings?.isTaxRegistered ?: false)))
    }
}
