/*
 * Copies every emitted UI state into savedStateHandle under three keys: details, the date
 * separator flag and the currency. Collecting a StateFlow never completes, so this suspends until
 * its coroutine is cancelled.
 */
package orgprofile

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BusinessDetailsViewModel.saveUiStateCoroutine(viewModel: BusinessDetailsViewModel) {
    viewModel.stateFlow.collectLatest { uiState ->
        viewModel.savedStateHandle.save(
            key = "details",
            value = uiState.details
        )
        viewModel.savedStateHandle.save(
            key = "should_Show_date_separator",
            value = uiState.shouldShowDateSeparator
        )
        viewModel.savedStateHandle.save(
            key = "currency_value",
            value = uiState.currency
        )
    }
}
