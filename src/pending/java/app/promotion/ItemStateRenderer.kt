/*
 * A composable lambda of type (Composer, Int) -> Unit that renders ItemNameField for the view
 * model and item state it holds.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.company.details.ItemDetailsScreenData
import ui.transaction.TransactionViewModel

class ItemStateRenderer(
    private val viewModel: TransactionViewModel,
    private val itemState: ItemDetailsScreenData,
    flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value passed on is always updateChangedFlags(9), whatever the changed
        // argument or the flags parameter holds.
        ItemNameField(
            viewModel = viewModel,
            itemState = itemState,
            composer = composer,
            changed = updateChangedFlags(flags = 9)
        )
    }
}
