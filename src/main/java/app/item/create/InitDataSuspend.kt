/*
 * Replaces the sheet's details with the given item, null included, and loads the tax-exemption
 * suggestions from the repository in the same state update.
 */
package app.item.create

import app.model.item.ItemDetails
import contact.creation.AutoCompleteState
import kotlinx.coroutines.flow.update

internal suspend fun InitDataSuspend(
    viewModel: EditItemViewModel,
    it: ItemDetails?
) {
    viewModel.uiState.update { state ->
        state.copy(
            details = it,
            taxExemptions = AutoCompleteState(data = viewModel.interactor.getTaxExemptionExecute())
        )
    }
}
