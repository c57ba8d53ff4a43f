/*
 * Finds the position of this exact item instance (reference equality) in the item list and returns
 * the delete callback's Boolean result. The position is -1 when the item is missing.
 */
package app.invoice.create

import app.model.item.ItemDetails

class ItemIndexLookup(
    private val indexCallback: InvoiceItemDeleteAction,
    private val uiState: InvoiceUiState,
    private val item: ItemDetails,
) : () -> Any {
    override fun invoke(): Any {
        val index = uiState.details?.itemList?.indexOfFirst { it === item } ?: -1
        return indexCallback(index) as Boolean
    }
}
