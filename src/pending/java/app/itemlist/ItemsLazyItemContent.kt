/*
 * Draws the entry at index p2 by looking up the item with itemsProvider.c(p2). A null result draws
 * nothing in that slot. Otherwise it builds an OpenItemAction from host, navController and the
 * item and passes it to ItemRow.
 */
package app.itemlist

import androidx.compose.runtime.k_2
import app.entity.ItemEntity
import d2.y4_2

class ItemsLazyItemContent(
    val itemsProvider: u5.a_2<ItemEntity>,
    val itemViewModel: ItemsListViewModel,
    val host: y4_2?,
    val navController: androidx.navigation.e_2,
) : (d0.d_2, Int, k_2, Int) -> Unit {
    override fun invoke(p1: d0.d_2, p2: Int, p3: k_2, p4: Int) {
        val flags = if ((p4 and 0x70) == 0) p4 or (if (p3.j(p2)) 32 else 16) else p4
        if ((flags and 0x2d1) == 144 && p3.t()) {
            p3.x()
        } else {
            val item = itemsProvider.c(p2)
            if (item != null) {
                p3.N(1495277360)
                val clickAction = OpenItemAction(host, navController, item)
                ItemRow(itemViewModel, item, clickAction, p3, 72)
                p3.E()
            }
        }
    }
}
