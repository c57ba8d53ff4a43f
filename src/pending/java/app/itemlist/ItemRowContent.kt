/*
 * Holds ItemRow's arguments so invoke can draw the same row again on the given composer. It passes
 * v2_2.a(73) instead of the incoming Int.
 */
package app.itemlist

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import app.entity.ItemEntity

// Restarts ItemRow when its recompose scope is invalidated.
class ItemRowContent(
    val itemViewModel: ItemsListViewModel,
    val item: ItemEntity,
    val clickAction: OpenItemAction,
    changed: Int,
) : (k_2, Int) -> Unit {
    override fun invoke(p1: k_2, p2: Int) {
        ItemRow(itemViewModel, item, clickAction, p1, v2_2.a(73))
    }
}
