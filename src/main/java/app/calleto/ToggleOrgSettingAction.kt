/*
 * Sends the inverse of the captured tax-registered flag as a form change; missing details count as
 * false, so true is sent.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class ToggleOrgSettingAction(
    private val uiState: CalleToUiState,
    private val viewModel: CalleToViewModel,
) : () -> Unit {
    override fun invoke() {
        val toggleOrgSetting = !(uiState.details?.isTaxRegistered ?: false)
        viewModel.handleFormAction(OrgProfileChange.IsTaxRegistered(toggleOrgSetting))
    }
}
