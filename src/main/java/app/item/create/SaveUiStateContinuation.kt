/*
 * Collects uiStateFlow and saves the details of each new state through SaveUiStateCollector.
 */
package app.item.create

import kotlinx.coroutines.flow.collectLatest

class SaveUiStateContinuation(private val viewModel: TaxSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.uiStateFlow.collectLatest(SaveUiStateCollector(viewModel)::emit)
    }
}
