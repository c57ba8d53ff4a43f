/*
 * Casts its argument to d0.h0_2 and calls b with the current filteredList.size and an ItemAtIndex
 * over filteredList. The third argument is a z0.e_2 wrapping CurrencyItemContent, built from both
 * lists, the view model, the close callback and the search text, with filteredList passed to it
 * twice.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ui.transaction.TransactionViewModel

class LazyListContentBuilder(
    val filteredList: SnapshotStateList<String>,
    val items: ArrayList<String>,
    val viewModel: TransactionViewModel,
    val onCloseClick: () -> Unit,
    val searchText: MutableState<String>,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        (p1 as d0.h0_2).b(filteredList.size, ItemAtIndex(filteredList), z0.e_2(-1091073711, CurrencyItemContent(filteredList, items, viewModel, filteredList, onCloseClick, searchText), true))
    }
}
