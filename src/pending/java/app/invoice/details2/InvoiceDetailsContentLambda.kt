/*
 * Adapts a composable to a two-argument function. Kind 0 casts the stored values to the invoice
 * details view model, its state and a NavController, then renders DetailsContent. Any other kind
 * renders ListContent from a list view model, an ArrayList and a list state. The first argument
 * must be the Composer and the second is unused; a stored value of the wrong type throws
 * ClassCastException.
 */
package app.invoice.details2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import core.compose.ComposeFunction2
import core.viewmodel.BaseViewModel
import feature.list.ListContent
import feature.list.ListUiState
import feature.list.ListViewModel

internal class InvoiceDetailsContentLambda(
    private val viewModel: BaseViewModel,
    private val state: Any,
    private val extra: Any,
    private val kind: Int, // 0 = DetailsContent, otherwise ListContent
) : ComposeFunction2 {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> DetailsContent(
                viewModel as InvoiceDetailsViewModel,
                state as InvoiceDetailsUiState,
                extra as NavController,
                p1 as Composer,
                updateChangedFlags(585)
            )
            else -> ListContent(
                viewModel as ListViewModel,
                state as ArrayList<*>,
                extra as ListUiState,
                p1 as Composer,
                updateChangedFlags(585)
            )
        }
        return Unit
    }
}
