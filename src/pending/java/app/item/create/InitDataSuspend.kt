package app.item.create

import kotlinx.coroutines.flow.update

internal suspend fun InitDataSuspend(
    viewModel: EditItemViewModel,
    it: ItemDetails?
) {
    // The exemption fetch runs inside update, so a concurrent write repeats it.
    viewModel.uiState.update { state ->
        state.copy(
            details = it,
            taxExemptions = ListState(1, viewModel.interactor.getTaxExemptionExecute(), false)
        )
    }
}
