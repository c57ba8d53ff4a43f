/*
 * Handles an item map delivered to the screen. When the map differs from the view model's tax rate
 * inputs, it stores the map and the ordered ids and requests details for those ids. Either way,
 * the saved item id keys are removed afterward.
 */
package app.invoice.create

import androidx.lifecycle.SavedStateHandle

class OrderedItemIdsObserver(
    private val savedStateHandle: SavedStateHandle,
    private val viewModel: InvoiceViewModel
) : (HashMap<String, String>) -> Unit {

    override fun invoke(itemMap: HashMap<String, String>) {
        // An empty map returns early and leaves the saved keys in place.
        if (itemMap.isEmpty()) {
            return
        }

        // Falls back to the map's own key order when no saved ordering exists
        val orderedIds = savedStateHandle.get<ArrayList<String>>(
            "ordered_item_ids"
        )?.takeIf { it.isNotEmpty() } ?: ArrayList(itemMap.keys)

        if (itemMap != viewModel.taxRateInputs) {
            viewModel.taxRateInputs = itemMap
            viewModel.pendingTaxIds = orderedIds

            // Each id gets a trailing comma, e.g. [a, b] becomes "a,b,".
            val idList = buildString {
                orderedIds.forEach { append("$it,") }
            }

            val loader = ItemDetailsLoader(
                viewModel = viewModel,
                itemIds = idList
            )

            viewModel.sendApiRequest(
                code = 3,
                isRefresh = true,
                block = loader
            )
        }

        savedStateHandle.remove<ArrayList<String>>("item_ids")
        savedStateHandle.remove<ArrayList<String>>("ordered_item_ids")
    }
}
