/*
 * Draws the list row for one index of the paged results by handing the loaded item to
 * AutoCompleteContent. It passes along the view model's module, the NavController and the view
 * model.
 */
package app.autocomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import id.AutoCompleteObj

class ItemsContent(
    val items: LazyPagingItems<AutoCompleteObj>,
    val viewModel: AutoCompleteViewModel,
    val navController: NavController
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val autoCompleteObj = items[index]
        // Paging returns null for an item whose page is not loaded yet. In that case the row draws
        // nothing.
        if (autoCompleteObj != null) {
            AutoCompleteContent(
                viewModel.module,
                autoCompleteObj,
                navController,
                viewModel
            )
        }
    }
}
