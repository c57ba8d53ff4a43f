package app.invoice.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.item.ItemDetails
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Observer to observe the add item result.
 * */
class ItemAddResultObserver(
    private val savedStateHandle: SavedStateHandle,
    private val invoiceViewModel: InvoiceCreationViewModel,
) : Function1<Boolean?, Unit> {
    override fun invoke(isUpdated: Boolean?) {
        // Only true is acted on; false and null leave everything untouched.
        if (isUpdated == true) {
            // Item is edited / added.
            invoiceViewModel.viewModelScope.launch {
                EditedItemUpdater(invoiceViewModel).run()
            }
            // The pending item is applied before it is cleared. The flag is then reset to false so
            // the same result is not handled twice. The launched update may still be running after
            // these lines.
            updateItemList(TaxCalculator.selectedTax)
            TaxCalculator.selectedTax = null
            savedStateHandle["update_item"] = false
        }
    }

    /**
     * Update the item list based on the result.
     * The invoice item list is updated accordingly.
     * @param pendingItem - item list data.
     **/
    private fun updateItemList(pendingItem: ItemDetails?) {
        // update may retry this lambda under concurrent writes, so the lambda builds a new list
        // and has no side effects.
        invoiceViewModel.uiState.update { uiState ->
            val itemDetails = uiState.details
            val items = itemDetails?.itemList
                ?.toMutableList() ?: mutableListOf()
            // An item with a valid position replaces the entry there; otherwise it is appended.
            if (pendingItem != null) {
                val size = items.size
                val index = pendingItem.itemPos ?: -1
                // For example, with size 3, itemPos 1 replaces the second entry, while a null
                // itemPos or itemPos 3 appends, giving size 4.
                if (index in 0..<size) {
                    items.removeAt(pendingItem.itemPos!!)
                    items.add(pendingItem.itemPos!!, pendingItem)
                } else {
                    items.add(pendingItem)
                }
            }

            // When details is null the rebuilt list is dropped and details stays null.
            uiState.copy(
                details = uiState.details?.copy(itemList = ArrayList(items)),
            )
        }
    }
}
