package app.item.create

import contact.creation.AutoCompleteState
import kotlinx.coroutines.flow.update

class UpdateTaxDetailsContinuation(private val viewModel: TaxSettingsViewModel) {
    suspend operator fun invoke() {
        // The exemptions are fetched again whenever the state changed during the fetch
        viewModel.uiState.update {
            // Only taxExemptions is replaced. All other state fields carry over from the current
            // value.
            it.copy(
                taxExemptions = AutoCompleteState(
                    1,
                    viewModel.repository.fetchTaxExemptions(),
                    false
                )
            )
        }
    }
}
