/*
 * Removes one line item by index from both the displayed list and the invoice's items, and returns
 * whether it did. Before removal, a deselected copy of the item and its index is stored in the
 * view model's transaction details. A snackbar coroutine is then launched. An index of -1 returns
 * false and changes nothing.
 */
package app.transaction

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.company.details.ItemDetailsScreenData
import app.model2.InvoiceSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.transaction.TransactionViewModel

class RemoveLineItemAction(
	private val itemsList: MutableList<ItemDetailsScreenData>,
	private val invoice: InvoiceSummary,
	private val sharedViewModel: TransactionViewModel,
	private val coroutineScope: CoroutineScope,
	private val snackBarHostState: p0.x6_2,
	private val context: Context
) : (Int) -> Boolean {

	override fun invoke(index: Int): Boolean {
		// The index must be valid in both lists. For example, index 3 with 4 displayed items but 3
		// invoice items returns false.
		val removed = index in itemsList.indices && index >= 0 && index in invoice.items.indices && index >= 0

		if (removed) {
			// Keep a deselected copy of the removed item together with its position
			val updatedDetails = sharedViewModel.transactionDetails.copy(
				deletedItem = itemsList[index].copy(
					isSelected = mutableStateOf(false),
					deletedIndex = index
				)
			)

			// Replacing the whole state value, rather than mutating it, lets observers of
			// transactionDetailsState see the stored deleted item.
			sharedViewModel.transactionDetailsState.value = updatedDetails
			coroutineScope.launch {
				ItemRemovedSnackbar(
					snackBarHostState = snackBarHostState,
					context = context,
					sharedViewModel = sharedViewModel
				).invokeSuspend()
			}
			// Both lists drop the same position, which keeps them aligned for later index-based
			// lookups.
			invoice.items.removeAt(index)
			itemsList.removeAt(index)
		}

		return removed
	}
}
