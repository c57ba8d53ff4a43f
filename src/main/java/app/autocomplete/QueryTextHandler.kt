/*
 * Treats typed text as the quantity for one item, so a value not above zero unselects it.
 */
package app.autocomplete

import app.model.item.ItemListObj

class QueryTextHandler(
    private val viewModel: AutoCompleteViewModel,
    private val item: ItemListObj,
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.setItemQuantity(item.itemId, value)
    }
}
