/*
 * Holds the edit view model, tax list and UI state so that IgstSelector can later be invoked as a
 * composable lambda taking a Composer and a flags integer.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes [IgstSelector] with the captured arguments.
internal class ItemAuthoritiesContent(
    private val viewModel: EditItemViewModel,
    private val items: ArrayList<Tax>,
    private val uiState: AddEditItemUiState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming flags are ignored; a fixed mask is passed through updateChangedFlags
        // instead.
        IgstSelector(
            viewModel,
            items,
            uiState,
            composer,
            updateChangedFlags(585)
        )
    }
}
