/*
 * Composable content that renders ItemContent for the stored view model and item screen data,
 * passing updateChangedFlags(9) as the change flags on every call.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.company.details.ItemDetailsScreenData
import ui.transaction.TransactionViewModel
import functions.ComposeFunction2

class ItemListContent(
    private val viewModel: TransactionViewModel,
    private val itemState: ItemDetailsScreenData,
    changed: Int
) : ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        ItemContent(viewModel, itemState, composer, updateChangedFlags(9))
    }
}
