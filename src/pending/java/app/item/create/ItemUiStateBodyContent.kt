/*
 * Stores the edit view model and UI state so that ItemFormRoute can be invoked later as a
 * composable lambda.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes [ItemFormRoute] with the captured arguments.
private class ItemUiStateBodyContent(
    private val viewModel: EditItemViewModel,
    private val uiState: AddEditItemUiState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The caller's flags are ignored; a fixed mask is used.
        ItemFormRoute(viewModel, uiState, composer, updateChangedFlags(73))
    }
}
