/*
 * Hands listScope the count from itemsProvider.d() together with a per-index lambda built on
 * ItemsLazyItemContent. It then hands over a second lambda built on ItemsListFooterContent, which
 * takes no item data.
 */
package app.itemlist

import app.entity.ItemEntity
import lazylist.g0_2
import lazylist.h0_2
import d2.y4_2

class ItemsLazyColumnContent(
    val itemsProvider: u5.a_2<ItemEntity>,
    val itemViewModel: ItemsListViewModel,
    val host: y4_2?,
    val navController: androidx.navigation.e_2,
) : (h0_2) -> Unit {
    override fun invoke(listScope: h0_2) {
        val count = itemsProvider.d()
        val itemContent = ItemsLazyItemContent(itemsProvider, itemViewModel, host, navController)
        val itemLambda = z0.e_2(-1278583908, itemContent, true)
        listScope.b(count, g0_2.e, itemLambda)
        val footerContent = ItemsListFooterContent()
        listScope.a(z0.e_2(-1124312891, footerContent, true))
    }
}
