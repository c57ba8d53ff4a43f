/*
 * Composable lambda that holds one line item and its position, so lineItemCard can draw that row
 * with the view model, modifier and enabled flag.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.model.item.ItemDetails

internal class LineItemRowRenderer(
    private val item: ItemDetails,
    private val index: Int,
    private val viewModel: InvoiceCreationViewModel,
    private val modifier: Modifier,
    private val isEnabled: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Ignores the caller's changed argument and forwards a constant flag value together with
        // the captured arguments.
        lineItemCard(
            item,
            index,
            viewModel,
            modifier,
            isEnabled,
            composer,
            updateChangedFlags(
                521
            )
        )
    }
}
