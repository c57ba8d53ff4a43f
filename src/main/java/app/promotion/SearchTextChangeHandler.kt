/*
 * Stores each new query, cast to String, in searchText and rebuilds filteredList from allItems,
 * keeping only entries that contain the query ignoring case.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class SearchTextChangeHandler(
    val searchText: MutableState<String>,
    val filteredList: SnapshotStateList<String>,
    val allItems: ArrayList<String>,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        this.searchText.value = p1 as String
        this.filteredList.clear()
        // Matches are collected here first and added with a single addAll after the clear,
        // preserving the order of allItems.
        val filteredItems = ArrayList<String>()
        for (item in this.allItems) {
            if (item.contains(this.searchText.value, true)) run { filteredItems.add(item) }
        }
        this.filteredList.addAll(filteredItems)
    }
}
