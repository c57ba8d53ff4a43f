/*
 * Wraps a call to ItemList in the (Composer?, Int) function shape, so it can be passed where such
 * a content lambda is expected. It hands on the captured navigation controller, list, view model,
 * scroll state and the two RemoveLineItemAction objects, plus the given composer.
 */
package app.transaction

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.company.details.ItemDetailsScreenData
import ui.transaction.TransactionViewModel

/**
 * ItemsListContent
 * Renders the list containing all line items with their actions
 */
class ItemsListContent(
    private val navController: NavController,
    private val itemsList: List<ItemDetailsScreenData>,
    private val sharedViewModel: TransactionViewModel,
    private val scrollState: ScrollState,
    private val itemActions: RemoveLineItemAction,
    private val footerState: RemoveLineItemAction.UpdateItemAmountAction,
    // Not read; the flags passed on are fixed.
    changedFlags: Int
) : (Composer?, Int) -> Unit {
    
    /**
     * The changed argument is ignored, and the constant 0x249 goes through updateChangedFlags
     * every time.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        ItemList(
            navController,
            itemsList,
            sharedViewModel,
            scrollState,
            itemActions,
            footerState,
            composer,
            updateChangedFlags(0x249)
        )
    }
}
