/*
 * Keeps ItemListScreen's view model, expanded state and nav controller so invoke can run the
 * screen again on the given composer. The incoming Int is replaced by v2_2.a(569).
 */
package app.itemlist

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.y1_2

// Restarts ItemListScreen when its recompose scope is invalidated.
class ItemListScreenContent(
    val itemViewModel: ItemsListViewModel,
    val expandedState: y1_2<Boolean>,
    val navController: androidx.navigation.e_2,
    changed: Int,
) : (k_2, Int) -> Unit {
    override fun invoke(p1: k_2, p2: Int) {
        ItemListScreen(itemViewModel, expandedState, navController, p1, v2_2.a(569))
    }
}
