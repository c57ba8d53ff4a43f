/*
 * A composable lambda that renders PriceQuantityRow for the view model, item state and expanded
 * flag it holds.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.company.details.ItemDetailsScreenData
import ui.transaction.TransactionViewModel

class ItemStateWithFlagRenderer(
    flags: Int,
    private val itemState: ItemDetailsScreenData,
    private val viewModel: TransactionViewModel,
    private val expanded: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // index always gets updateChangedFlags(9); the flags constructor parameter and the changed
        // argument do not affect it.
        PriceQuantityRow(
            index = updateChangedFlags(flags = 9),
            itemState = itemState,
            composer = composer,
            viewModel = viewModel,
            expanded = expanded
        )
    }
}
