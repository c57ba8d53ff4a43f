/*
 * Copies the details of each emitted state into savedStateHandle under the key "details".
 */
package app.item.create

class SaveUiStateCollector(private val viewModel: TaxSettingsViewModel) {
    suspend fun emit(value: AddEditItemUiState) {
        viewModel.savedStateHandle["details"] = value.details
    }
}
