/*
 * Holds the view model, tax list and UI state so that GstSelector can later be invoked as a
 * composable lambda taking a Composer and a flags integer.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes [GstSelector] with the captured arguments.
internal class AuthorityListContent(
    private val viewModel: CreateItemViewModel,
    private val authorities: ArrayList<Tax>,
    private val uiState: AddEditItemUiState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming flags are ignored; a fixed mask is passed through updateChangedFlags
        // instead.
        GstSelector(
            viewModel,
            authorities,
            uiState,
            composer,
            updateChangedFlags(585)
        )
    }
}
