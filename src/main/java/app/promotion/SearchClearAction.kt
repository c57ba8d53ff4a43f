/*
 * Resets the search: empties the query text, then clears filteredList and refills it with every
 * entry of reorderedList, in that list's order.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class SearchClearAction(
    val searchText: MutableState<String>,
    val filteredList: SnapshotStateList<String>,
    val reorderedList: ArrayList<String>,
) : () -> Unit {
    override fun invoke() {
        this.searchText.value = ""
        this.filteredList.clear()
        this.filteredList.addAll(this.reorderedList)
    }
}
