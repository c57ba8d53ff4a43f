/*
 * Stores every argument for ItemEditScreen, including its changed and defaults masks, so the call
 * can be replayed later as a composable lambda.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes [ItemEditScreen] with the captured arguments.
private class ItemUiStateContent(
    val viewModel: EditItemViewModel,
    val authorities: java.util.ArrayList<Tax>,
    val uiState: AddEditItemUiState,
    val isIgst: Boolean,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit of the stored mask is set before passing it on, so changed 8 becomes 9;
        // the incoming flags are unused.
        ItemEditScreen(viewModel, authorities, uiState, isIgst, composer, updateChangedFlags(changed or 1), defaults)
    }
}
