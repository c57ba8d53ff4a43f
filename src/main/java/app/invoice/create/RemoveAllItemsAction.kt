/*
 * Two-step remove action for invoice line items: the first call turns on item selection mode, and
 * a call while selection is showing deletes the selected items and logs how many were removed.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent
import app.settings.ui.AppticsHelper.logAnalyticsEvent
import kotlinx.coroutines.flow.update

class RemoveAllItemsAction(private val uiState: AddEditInvoiceUiState, private val viewModel: InvoiceCreationViewModel) : () -> Unit {
    override fun invoke() {
        val noOfItemSelected = uiState.selectedItemCount
        if (uiState.shouldShowItemSelection) {
            // "All Items Removed" is "true" only when the selected count equals the list size,
            // e.g. 3 items with 3 selected gives "true" and 3 with 2 gives "false"; a null list
            // counts as size 0.
            val properties = hashMapOf("All Items Removed" to ((uiState.details?.itemList?.size ?: 0) == noOfItemSelected).toString(),
                "Item count" to noOfItemSelected.toString())
            logAnalyticsEvent("remove", "invoice_creation_i_lite", properties)
            // The analytics figures come from the captured uiState, but this update works on the
            // current state: it keeps only non-null, unselected items in a new ArrayList and
            // resets the selected count to 0; null details stay null.
            viewModel.uiState.update {
                it.copy(
                    details = it.details?.copy(itemList = ArrayList(it.details?.itemList.orEmpty().filter { item ->
                        item != null && !item.isSelected
                    })), selectedItemCount = 0
                )
            }
        } else {
            logAnalyticsEvent("remove_all_items", "invoice_creation_i_lite", null)
            // Nothing is deleted on this path; it only turns selection mode on.
            viewModel.handleIntent(InvoiceEvent.ShowOrHideItemSelection(true, null))
        }
    }
}
