/*
 * Handles a tap on an item row: in selection mode it toggles that item's selected flag, otherwise
 * it opens the item screen for itemIndex unless a save is running.
 */
package app.transaction

import androidx.navigation.NavHostController
import app.company.details.ItemDetailsScreenData
import app.company.details.TransactionDetailsScreenData
import app.navigation.SetupRoutes
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class EditItemAction(
    private val transactionState: TransactionDetailsScreenData,
    private val itemState: ItemDetailsScreenData,
    private val navController: NavHostController,
    private val itemIndex: Int,
    private val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        if (transactionState.shouldShowItemSelection.value) {
            itemState.isSelected.value = !itemState.isSelected.value
        } else {
            // Appends the index as a path segment, e.g. index 3 gives the item route followed by
            // /3.
            val destination = SetupRoutes.Item.route + "/" + itemIndex
            if (!sharedViewModel.isSaving()) {
                navController.navigate(destination, null)
            }
            // Logged even when a running save blocked navigation.
            AppticsHelper.logAnalyticsEvent(
                event = "edit_item",
                screenName = "transaction_creation"
            )
        }
    }
}
