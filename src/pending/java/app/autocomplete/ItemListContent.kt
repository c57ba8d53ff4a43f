/*
 * Fills a lazy list from paged autocomplete results. It emits an optional setup header, then one
 * row per paged item, then a trailing spacer. The header appears only when source is "invoice".
 * The same source value chooses the spacer's height, and each row is drawn by ItemsContent with
 * the shared view model and NavController.
 */
package app.autocomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import id.AutoCompleteObj

class ItemListContent(
    val source: String,
    val items: LazyPagingItems<AutoCompleteObj>,
    val viewModel: AutoCompleteViewModel,
    val navController: NavController
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(lazyListScope: LazyListScope) {
        // The comparison is exact, so any other source value, including a different case, gets no
        // SetupRoutes header.
        val isInvoice = source == "invoice"
        if (isInvoice)
            lazyListScope.item(
                content = composableLambdaInstance(39450826, true, SetupRoutes())
                    as @Composable LazyItemScope.() -> Unit
            )
        val itemsCount = items.itemCount
        // key is null, so rows are keyed by position. The count is read from itemCount when the
        // list content is built.
        lazyListScope.items(count = itemsCount,
            key = null,
            itemContent = composableLambdaInstance(
                -1278583908,
                true,
                ItemsContent(items, viewModel, navController)
            ) as @Composable LazyItemScope.(Int) -> Unit)

        // Always added last, after all paged rows. SpacerItem picks its height from source.
        lazyListScope.item(
            content = composableLambdaInstance(-1124312891, true, SpacerItem(source))
                as @Composable LazyItemScope.() -> Unit
        )
    }
}
