/*
 * Clears the API error in the view model's UI state, leaving every other field unchanged.
 */
package app.calleto

import kotlinx.coroutines.flow.update

internal class ResetUiStateAction(
    private val viewModel: CalleToViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.stateFlow.update {
            it.copy(apiState = it.apiState.copy(error = null))
        }
    }
}
