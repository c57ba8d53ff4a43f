/*
 * Reads a one-shot navigation result and feeds it into the line edit as a tax change.
 */
package app.item.create

import androidx.lifecycle.SavedStateHandle
import item.change.ItemChange

/**
 * After the new-tax sheet closes: the line takes the tax it created (its id, left under
 * update_newly_added_tax), which also recomposes the tax list with the new tax in it; the result
 * is then cleared so it is applied once.
 */
fun ItemEditUpdateTax(viewModel: EditItemViewModel, savedStateHandle: SavedStateHandle) {
    // If the key is missing or holds a non-String value, the function returns before dispatching,
    // and nothing is removed.
    val taxId = savedStateHandle.get<Any?>("update_newly_added_tax") as? String ?: return
    viewModel.dispatchAction(ItemChange.TaxChanged(taxId, false))
    savedStateHandle.remove<Any?>("update_newly_added_tax")
}
