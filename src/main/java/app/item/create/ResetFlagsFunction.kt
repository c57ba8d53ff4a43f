/*
 * Clears only the error in the apiState of the view model's uiState; the other apiState fields and
 * the details stay as they are.
 */
package app.item.create

import kotlinx.coroutines.flow.update

internal class ResetFlagsFunction(
    private val receiver: TaxSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.uiState.update {
            it.copy(
                apiState = it.apiState.copy(
                    errorState = null
                )
            )
        }
    }
}
